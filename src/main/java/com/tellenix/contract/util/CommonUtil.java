package com.tellenix.contract.util;

import java.util.Collection;

public class CommonUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 非空且至少有一项
     */
    public static boolean isSafeSize(Collection<?> collection) {
        return !isEmpty(collection);
    }
}

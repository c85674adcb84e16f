/*
 * Thin wrapper over CollectionUtils for checking whether a collection is empty.
 */
package com.tellenix.contract.util;

import com.tellenix.util.CollectionUtils;

import java.util.Collection;

public class CommonUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return CollectionUtils.isEmpty(collection);
    }

    /**
     * 非空且至少有一项
     */
    public static boolean isSafeSize(Collection<?> collection) {
        // True only when the collection is non-null and has at least one item.
        return !isEmpty(collection);
    }
}

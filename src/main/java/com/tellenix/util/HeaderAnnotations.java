package com.tellenix.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口参数上的请求头标记
 */
public class HeaderAnnotations {
    /**
     * 标记Cache-Control请求头参数
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.PARAMETER)
    public @interface CacheHeader {
    }
}

/*
 * Holds every product as parsed, in a public list of ListBean entries whose fields are also public
 * and assigned directly, without accessors.
 */
package com.tellenix.shell_basic.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 全部科目
 */
@Keep
public class ProductList {
    public List<ListBean> list;

    @Keep
    public static class ListBean {
        /**
         * 科目类型代码
         */
        public String product_name;
        /**
         * 科目中文名
         */
        public String product_cname;
        public String id;
    }
}

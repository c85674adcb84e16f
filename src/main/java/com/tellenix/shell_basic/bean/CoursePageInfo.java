/*
 * Holds the course page for a product: a shared basepath plus lists of ads and priced courses,
 * each one a nested read-only bean. Every class has only getters, so values come from parsing
 * alone. The ad image in Ad.pic and the course image in Price.adpic are combined with basepath to
 * form image addresses.
 */
package com.tellenix.shell_basic.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 接口响应：科目的在售课程与广告位；图片为basepath加文件名
 */
@Keep
public class CoursePageInfo {
    private String basepath;
    private List<Ad> ads;
    private List<Price> prices;

    public String getBasepath() {
        return basepath;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public List<Price> getPrices() {
        return prices;
    }

    @Keep
    public static class Ad {
        private String pic;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 一门课程：id即价格id，url为课程导购页面的H5地址
     */
    @Keep
    public static class Price {
        private String id;
        private String name;
        private String memo;
        /**
         * The price stays a String, so it is shown exactly as received and is never parsed as a
         * number.
         */
        private String price;
        private int buyCount;
        private String adpic;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMemo() {
            return memo;
        }

        public String getPrice() {
            return price;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public String getAdpic() {
            return adpic;
        }

        public String getUrl() {
            return url;
        }
    }
}

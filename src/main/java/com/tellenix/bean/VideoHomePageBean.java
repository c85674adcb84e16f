/*
 * Read-only mapping of the video home page response: a base path and the purchased course entries,
 * each with a price and an integer status. Fields are set only by deserialization.
 */
package com.tellenix.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 接口响应
 */
@Keep
public class VideoHomePageBean {
    private String basepath;
    private List<VipsBean> vips;

    public String getBasepath() {
        return basepath;
    }

    public List<VipsBean> getVips() {
        return vips;
    }

    /**
     * 用户购买的课程，status为1时有效
     */
    @Keep
    public static class VipsBean {
        private PricesBean price;
        private int status;

        public PricesBean getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }
    }
}

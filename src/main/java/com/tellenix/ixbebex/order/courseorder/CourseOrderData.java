/*
 * Package-private pair of a VIP course list and the address prefix for its images, both final and
 * set only by the constructor without null checks.
 */
package com.tellenix.ixbebex.order.courseorder;

import com.tellenix.bean.VideoHomePageBean;

import java.util.List;

/**
 * 课程订单与图片的地址前缀
 */
class CourseOrderData {
    final String basePath;
    final List<VideoHomePageBean.VipsBean> vips;

    CourseOrderData(String basePath, List<VideoHomePageBean.VipsBean> vips) {
        this.basePath = basePath;
        this.vips = vips;
    }
}

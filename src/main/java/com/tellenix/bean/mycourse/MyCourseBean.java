package com.tellenix.bean.mycourse;

import androidx.annotation.Keep;

/**
 * 接口响应
 */
@Keep
public class MyCourseBean {
}

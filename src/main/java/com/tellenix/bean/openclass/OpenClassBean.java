package com.tellenix.bean.openclass;

import androidx.annotation.Keep;

/**
 * 接口响应
 */
@Keep
public class OpenClassBean {}

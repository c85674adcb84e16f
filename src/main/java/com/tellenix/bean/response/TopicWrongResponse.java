package com.tellenix.bean.response;

import androidx.annotation.Keep;

/**
 * 接口响应
 */
@Keep
public class TopicWrongResponse {}

package com.tellenix.bean.watchwithstudy;

import androidx.annotation.Keep;

/**
 * 接口响应
 */
@Keep
public class WatchWithStudyTopicTimeBean {}

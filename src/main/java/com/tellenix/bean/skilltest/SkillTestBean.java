package com.tellenix.bean.skilltest;

import androidx.annotation.Keep;

/**
 * 接口响应
 */
@Keep
public class SkillTestBean {}

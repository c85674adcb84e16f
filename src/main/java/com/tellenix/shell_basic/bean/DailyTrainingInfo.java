package com.tellenix.shell_basic.bean;

import androidx.annotation.Keep;

/**
 * 接口响应
 */
@Keep
public class DailyTrainingInfo {
}

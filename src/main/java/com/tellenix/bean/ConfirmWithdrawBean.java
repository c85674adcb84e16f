package com.tellenix.bean;

import androidx.annotation.Keep;

/**
 * 接口响应
 */
@Keep
public class ConfirmWithdrawBean {}

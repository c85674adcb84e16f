/*
 * Response whose entity is the original id as a plain string.
 */
package com.tellenix.bean.wechat;

import androidx.annotation.Keep;

/**
 * 接口响应：科目对应公众号的原始id
 */
@Keep
public class WeChatOriginalId {
    public String entity;
}

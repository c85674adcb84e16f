package com.tellenix.bean.wechat;

import androidx.annotation.Keep;

/**
 * 接口响应
 */
@Keep
public class WeChatFollowStatus {
}

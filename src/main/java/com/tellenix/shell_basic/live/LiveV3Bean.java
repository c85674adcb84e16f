package com.tellenix.shell_basic.live;

import androidx.annotation.Keep;

/**
 * 接口响应
 */
@Keep
public class LiveV3Bean {
}

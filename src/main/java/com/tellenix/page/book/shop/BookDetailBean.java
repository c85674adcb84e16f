package com.tellenix.page.book.shop;

import androidx.annotation.Keep;

/**
 * 接口响应
 */
@Keep
public class BookDetailBean {}

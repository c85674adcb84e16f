package com.tellenix.contract.viewmodel;

import androidx.lifecycle.MutableLiveData;

/**
 * 页面数据：内容，或者加载失败时的错误信息
 */
public class LiveViewData<T> extends MutableLiveData<T> {
    public final MutableLiveData<String> error = new MutableLiveData<>();

    public void setContent(T content) {
        setValue(content);
    }

    public void setError(String message) {
        error.setValue(message);
    }
}

/*
 * LiveData of a page's load state for a StateFrameLayout. The loaded content is kept beside it in
 * a field that only setContent writes.
 */
package com.tellenix.contract.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pokercc.views.StateFrameLayout;

/**
 * 页面数据的加载状态，CONTENT时带着内容
 */
public class LiveViewData<T> extends MutableLiveData<StateFrameLayout.ViewState> {
    private T content;

    public void setLoading() {
        setValue(StateFrameLayout.ViewState.LOADING);
    }

    public void setNetError() {
        setValue(StateFrameLayout.ViewState.NET_ERROR);
    }

    public void setEmpty() {
        setValue(StateFrameLayout.ViewState.EMPTY);
    }

    /**
     * 加载失败
     */
    public void setError(String message) {
        setValue(StateFrameLayout.ViewState.OTHER_ERROR);
    }

    public void setContent(T content) {
        // The content is stored before CONTENT is emitted, so observers that call getContent see
        // the new value.
        this.content = content;
        setValue(StateFrameLayout.ViewState.CONTENT);
    }

    public T getContent() {
        return content;
    }

    /**
     * 已成功加载过(有内容或为空)
     */
    public boolean loadSuccess() {
        // Reads only the current state. EMPTY counts as success, while LOADING and the error
        // states do not.
        return getValue() == StateFrameLayout.ViewState.CONTENT || getValue() == StateFrameLayout.ViewState.EMPTY;
    }
}

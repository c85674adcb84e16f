package com.tellenix.ui.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表中一行：构造时加载{@link #getLayoutId()}，{@link #bind(Object)}时显示一项数据
 */
public abstract class BaseItemViewHolder<T> {
    protected final View rootView;
    protected T data;

    public BaseItemViewHolder(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public View getRootView() {
        return rootView;
    }

    public View getItemView() {
        return rootView;
    }

    public void bind(T data) {
        this.data = data;
        bindData(data);
    }

    public abstract int getLayoutId();

    public abstract void bindData(T data);
}

/*
 * Callback for an action on one list item, given the item, its position and an action code.
 */
package com.tellenix.common.listener;

/**
 * 列表中的产品被操作
 */
public interface ProductSelectListener<T> {
    void onItemAction(T item, int position, int action);
}

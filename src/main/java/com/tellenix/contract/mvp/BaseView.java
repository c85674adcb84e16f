package com.tellenix.contract.mvp;

/**
 * MVP中的View
 */
public interface BaseView {
}

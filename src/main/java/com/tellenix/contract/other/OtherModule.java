/*
 * ARouter service from another module that supplies two ready dialog fragments: chat with customer
 * service and join a QQ group.
 */
package com.tellenix.contract.other;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 其他模块提供的对话框
 */
public interface OtherModule extends IProvider {
    Fragment getChatWithServiceDialog();

    /**
     * The QQ group number is passed in and shown by the returned fragment.
     */
    Fragment getJoinQQGroupFragment(String qqGroupNum);
}

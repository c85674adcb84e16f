/*
 * Implements OtherModule at ARouter path /other/other_module. It returns new dialog fragments: a
 * service-chat dialog and a group-join dialog. init needs no setup.
 */
package com.tellenix.ixbebex.other;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellenix.contract.other.OtherModule;
import com.tellenix.ui.dialog.ChatWithServiceDialog;

@Route(path = "/other/other_module")
public class OtherModuleImpl implements OtherModule {
    @Override
    public void init(Context context) {

    }

    @Override
    public Fragment getChatWithServiceDialog() {
        return ChatWithServiceDialog.newInstance();
    }

    @Override
    public Fragment getJoinQQGroupFragment(String qqGroupNum) {
        // qqGroupNum goes unchanged to QQJoinDialog.newInstance.
        return QQJoinDialog.newInstance(qqGroupNum);
    }
}

/*
 * Registers a customer-service chat dialog under an ARouter path, inheriting all behaviour from
 * ChatWithServiceDialog.
 */
package com.tellenix.ixbebex.other;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tellenix.ui.dialog.ChatWithServiceDialog;

@Route(path = "/other/kefuzixun", name = "客服咨询")
public class CustomerServiceDialog extends ChatWithServiceDialog {

}

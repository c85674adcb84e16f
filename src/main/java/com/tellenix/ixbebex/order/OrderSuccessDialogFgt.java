/*
 * Dialog for a finished order. create stores the product name and price text in the arguments;
 * onCreateDialog shows them on two lines with an OK button that only dismisses. Keeping them in
 * arguments lets the dialog be rebuilt after recreation.
 */
package com.tellenix.ixbebex.order;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tellenix.func.shop.order.OrderDoorBell;

/**
 * 订单完成：商品与实付金额
 */
public class OrderSuccessDialogFgt extends DialogFragment {
    static OrderSuccessDialogFgt create(String productName, String priceText, OrderDoorBell doorBell) {
        OrderSuccessDialogFgt dialog = new OrderSuccessDialogFgt();
        Bundle args = new Bundle();
        args.putString("product_name", productName);
        args.putString("price", priceText);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * A fixed tag lets the fragment manager find this dialog by name.
     */
    void show(FragmentManager manager) {
        show(manager, "OrderSuccessDialogFgt");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle("订单完成")
                .setMessage(requireArguments().getString("product_name") + "\n" + requireArguments().getString("price"))
                .setPositiveButton(android.R.string.ok, null).create();
    }
}

/*
 * Lets fragments show a toast; requireContext throws unless the fragment is attached.
 */
package com.tellenix.ui.fragment.base;

import androidx.fragment.app.Fragment;

import com.tellenix.contract.util.ToastUtil;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {
    public void showMessage(String message) {
        ToastUtil.show(requireContext(), message);
    }
}

package com.tellenix.tuozhan.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellenix.tuozhan.binding.MineFragmentBinding;
import com.tellenix.ui.fragment.base.BaseFragment;

/**
 * 我的标签页
 */
public class MineFragment extends BaseFragment {
    private MineFragmentBinding binding;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MineFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}

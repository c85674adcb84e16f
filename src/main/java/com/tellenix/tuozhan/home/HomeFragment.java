package com.tellenix.tuozhan.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellenix.tuozhan.binding.HomePageFragmentBinding;
import com.tellenix.ui.fragment.base.BaseFragment;

/**
 * 主页标签页
 */
public class HomeFragment extends BaseFragment {
    private HomePageFragmentBinding binding;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HomePageFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}

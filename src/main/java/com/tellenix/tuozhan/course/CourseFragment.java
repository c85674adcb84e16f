package com.tellenix.tuozhan.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellenix.tuozhan.binding.CourseFragmentBinding;
import com.tellenix.ui.fragment.base.BaseFragment;

/**
 * 上课标签页
 */
public class CourseFragment extends BaseFragment {
    private CourseFragmentBinding binding;

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CourseFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}

/*
 * Shows a week of live classes and a watch-progress tip, driven by CourseViewModel LiveData. The
 * view model is created and subscribed in onCreate, so its loads survive view recreation;
 * onViewCreated wires the list, the week dialog and refresh to loadLives and requestWatchProgress,
 * then observes the results.
 */
package com.tellenix.tuozhan.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.ixbebex.course.mycourse.MyCourseActivity;
import com.tellenix.shell_basic.live.LiveListActivity;
import com.tellenix.tuozhan.binding.CourseFragmentBinding;
import com.tellenix.ui.fragment.base.BaseFragment;

/**
 * 上课标签页：一周的直播课表(点标题换周)、看课进度提示
 */
public class CourseFragment extends BaseFragment {
    private CourseFragmentBinding binding;
    private CourseViewModel viewModel;

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        // 当前用户与科目立即发出一次，之后每次变化都重新加载本周
        viewModel.subscribeUserAndProduct();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CourseFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LiveItemAdapter adapter = new LiveItemAdapter();
        binding.tvLiveRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter.bindToRecyclerView(binding.tvLiveRecyclerView);
        // Each button moves one week from the view model's current offset, e.g. from 0 "上一周" loads
        // -1 and "下一周" loads 1.
        binding.tvLive.setOnClickListener(v -> new AlertDialog.Builder(requireContext())
                .setTitle("切换直播周")
                .setNegativeButton("上一周", (dialog, which) -> viewModel.loadLives(viewModel.getWeekOffset() - 1))
                .setPositiveButton("下一周", (dialog, which) -> viewModel.loadLives(viewModel.getWeekOffset() + 1))
                .setNeutralButton("预约与试听", (dialog, which) -> startActivity(new Intent(requireContext(), LiveListActivity.class)))
                .show());
        binding.clMyCourse.setOnClickListener(v -> MyCourseActivity.start(requireContext()));
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(layout -> reload());
        binding.stateFrameLayout.setOnReloadListener(v -> reload());
        // The week title is redrawn on every view-state change, using the offset the view model
        // reports at that moment.
        viewModel.getViewStateMutableLiveData().observe(getViewLifecycleOwner(), state -> {
            binding.stateFrameLayout.showViewState(state);
            binding.tvLive.setText(weekTitle(viewModel.getWeekOffset()));
            // Content, empty and error all end the pull-to-refresh spinner; only LOADING keeps it
            // running.
            if (state != StateFrameLayout.ViewState.LOADING) {
                binding.refreshLayout.finishRefresh();
            }
        });
        viewModel.getLiveItemBeanMutableLiveData().observe(getViewLifecycleOwner(), adapter::setNewData);
        viewModel.getWatchProgressLiveData().observe(getViewLifecycleOwner(), tips -> {
            // first decides whether the tip row is shown, second is its text.
            binding.llTips.setVisibility(tips.first ? View.VISIBLE : View.GONE);
            binding.tvTips.setText(tips.second);
        });
    }

    /**
     * Pull-to-refresh and the error page's reload both reload the current week and the watch
     * progress.
     */
    private void reload() {
        viewModel.loadLives(viewModel.getWeekOffset());
        viewModel.requestWatchProgress();
    }

    /**
     * 0 gives "直播课表 · 本周 ▾", -2 gives "前2周" and 3 gives "后3周" in the title.
     */
    private static String weekTitle(int weekOffset) {
        String week = weekOffset == 0 ? "本周" : (weekOffset < 0 ? "前" : "后") + Math.abs(weekOffset) + "周";
        return "直播课表 · " + week + " ▾";
    }
}

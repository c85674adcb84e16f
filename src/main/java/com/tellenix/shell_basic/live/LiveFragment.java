/*
 * Shows the live schedule in a list backed by LiveViewModel. The view model's liveListData drives
 * both the state layout and the adapter data, reloads go to viewModel.refresh, and taps pass the
 * tapped item to LiveItemClickDelegate. The view model and the delegate are created in onCreate,
 * before onViewCreated wires the listeners that use them, and the delegate is disposed in
 * onDestroy. LiveAdapter renders each lesson's title, teacher, time range and a status label
 * picked by its LiveStatus ordinal.
 */
package com.tellenix.shell_basic.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pokercc.views.StateFrameLayout;
import com.sytatia.escode.R;
import com.tellenix.shell_basic.bean.LivePageBean;
import com.tellenix.ui.fragment.base.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 本周直播课表；点一节课按它的状态进直播间、试听、预约或看回放
 */
public class LiveFragment extends BaseFragment {
    private LiveViewModel viewModel;
    private LiveItemClickDelegate delegate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model and its data outlive a recreated view but not
        // the fragment.
        viewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        delegate = new LiveItemClickDelegate(requireContext(), viewModel, this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.shell_fragment_live, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        StateFrameLayout stateLayout = view.findViewById(R.id.live_state_layout);
        RecyclerView recyclerView = view.findViewById(R.id.live_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        LiveAdapter adapter = new LiveAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // The item is looked up by position at click time, so it comes from the data the adapter
        // holds at that moment.
        adapter.setOnItemClickListener((a, v, position) -> delegate.onItemClick(adapter.getItem(position)));
        stateLayout.setOnReloadListener(v -> viewModel.refresh());
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so a recreated view does not stack duplicate observers.
        viewModel.liveListData.observe(getViewLifecycleOwner(), state -> {
            stateLayout.showViewState(state);
            // The list is replaced only in the CONTENT state; any other state only switches the
            // layout and leaves the old data in the adapter.
            if (state == StateFrameLayout.ViewState.CONTENT) {
                adapter.setNewData(viewModel.liveListData.getContent());
            }
        });
        // The emitted item is ignored, and the whole list is rebound.
        viewModel.reservedItemData.observe(getViewLifecycleOwner(), item -> adapter.notifyDataSetChanged());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded on every resume, including the first one after creation.
        viewModel.onResume();
    }

    @Override
    public void onDestroy() {
        // The delegate is released before the fragment's own teardown runs.
        delegate.dispose();
        super.onDestroy();
    }

    /**
     * Binds one LiveItemBean per row of tz_live_item; its five status texts pair with the five
     * LiveStatus constants.
     */
    static class LiveAdapter extends BaseQuickAdapter<LivePageBean.LiveItemBean, BaseViewHolder> {
        /**
         * 按LiveStatus的顺序
         */
        private static final String[] STATUS_TEXTS = {"直播中", "已预约", "可预约", "回放上传中", "看回放"};

        LiveAdapter() {
            super(R.layout.tz_live_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, LivePageBean.LiveItemBean item) {
            // The time shows the start month and day, two spaces, then start and end times, e.g.
            // "09:00-10:30"; the end date is never shown. The status label indexes by ordinal, so
            // PLAY_BACK_PREPARING (ordinal 3) shows "回放上传中". Locale.CHINA keeps this format the
            // same on every device locale.
            holder.setText(R.id.tv_live_title, item.getTitle())
                    .setText(R.id.tv_speaker_name, item.getTeacherName())
                    .setText(R.id.tv_live_time, new SimpleDateFormat("MM月dd日  HH:mm", Locale.CHINA).format(new Date(item.getStartTime()))
                            + new SimpleDateFormat("-HH:mm", Locale.CHINA).format(new Date(item.getEndTime())))
                    .setText(R.id.tv_live_status, STATUS_TEXTS[item.getTeachCastStatus().ordinal()]);
        }
    }
}

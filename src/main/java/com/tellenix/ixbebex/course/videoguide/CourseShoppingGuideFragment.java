/*
 * Course shopping guide page: a player on top, categories on the left, the selected category's
 * chapters on the right, and a buy button. onCreateView wires the views and asks the view model to
 * load the guide for the price id. When the guide arrives, the first category is selected and
 * selectChapter(false, 0, "") requests the intro; the view model's playing-chapter LiveData then
 * drives play, which queues only audition-enabled videos. leftIndex holds the selected category so
 * chapter clicks can pass it back. The player follows the fragment's resume, stop and view
 * destruction.
 */
package com.tellenix.ixbebex.course.videoguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.bean.CourseShoppingGuideBean;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.util.ToastUtil;
import com.tellenix.ixbebex.course.R;
import com.tellenix.ixbebex.course.VideoPlayerFactory;
import com.tellenix.ixbebex.course.videoguide.adapter.VideoCategoryAdapter;
import com.tellenix.ixbebex.course.videoguide.adapter.VideoChapterAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pokercc.android.cvplayer.PlayerView;
import pokercc.android.cvplayer.PlayerViewContract;
import pokercc.android.cvplayer.VideoPlayer;
import pokercc.android.cvplayer.entity.VideoEntity;

/**
 * 描述:课程导购：上面播放介绍或试听视频，左边课程分类，右边分类下的章节，下面购买按钮
 */
public final class CourseShoppingGuideFragment extends Fragment {
    /**
     * Stands in the place of a Kotlin companion object; newInstance puts only the price id into
     * the arguments.
     */
    @NotNull
    public static final Companion Companion = new Companion();
    private static final String ARG_PRICE_ID = "price_id";
    /**
     * 订单类型：视频课
     */
    private static final int ORDER_TYPE_VIDEO_COURSE = 0;

    private CourseGuideViewModel viewModel;
    private VideoPlayer player;
    /**
     * Position of the selected category. It is reset to 0 when new guide data arrives, and chapter
     * clicks send it with the chapter name so the view model can find the chapter.
     */
    private int leftIndex;

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final Fragment newInstance(@NotNull String priceId, @NotNull String productUrl) {
            // These calls reject null arguments with an exception that names the parameter.
            Intrinsics.checkNotNullParameter(priceId, "priceId");
            Intrinsics.checkNotNullParameter(productUrl, "productUrl");
            Bundle args = new Bundle();
            args.putString(ARG_PRICE_ID, priceId);
            CourseShoppingGuideFragment fragment = new CourseShoppingGuideFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.course_fragment_shopping_guide, container, false);
        // Read from the arguments set by newInstance; requireArguments throws if the fragment was
        // created without them.
        final String priceId = requireArguments().getString(ARG_PRICE_ID);
        // Scoped to this fragment, so the loaded guide outlives configuration changes while the
        // views are rebuilt.
        viewModel = ViewModelProviders.of(this).get(CourseGuideViewModel.class);

        player = VideoPlayerFactory.createDefaultPlayer(inflater.getContext());
        PlayerView playerView = new PlayerView(inflater.getContext());
        ((ViewGroup) root.findViewById(R.id.guide_player_container)).addView(playerView);
        // The player renders into a PlayerView added in code to the container from the layout.
        player.attachPlayerView(playerView);
        playerView.setPlayerViewClickListener(new PlayerViewContract.PlayerViewClickListener() {
            @Override
            public void onBackClick(View view) {
                // Back in the player controls acts like system back on the host activity.
                requireActivity().onBackPressed();
            }

            @Override
            public void onMenuClick() {
            }
        });

        final VideoCategoryAdapter categoryAdapter = new VideoCategoryAdapter();
        final VideoChapterAdapter chapterAdapter = new VideoChapterAdapter();
        RecyclerView categoryList = root.findViewById(R.id.guide_category_list);
        categoryList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        categoryList.setAdapter(categoryAdapter);
        RecyclerView chapterList = root.findViewById(R.id.guide_chapter_list);
        chapterList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        chapterList.setAdapter(chapterAdapter);
        // On a category click: remember it, highlight it, and swap the chapter list to that
        // category's chapters.
        categoryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            leftIndex = position;
            categoryAdapter.setSelectedPosition(position);
            chapterAdapter.setNewData(categoryAdapter.getItem(position).getChapters());
        });
        // 整行与试听按钮都试听本章
        chapterAdapter.setOnItemChildClickListener((adapter, view, position) ->
                viewModel.selectChapter(true, leftIndex, chapterAdapter.getItem(position).getCharpterName()));

        StateFrameLayout stateFrameLayout = root.findViewById(R.id.guide_state_frame_layout);
        // Retrying after an error reloads with the same price id.
        stateFrameLayout.setOnReloadListener(view -> viewModel.loadShoppingGuide(priceId));
        viewModel.getViewStateLiveData().observe(getViewLifecycleOwner(), stateFrameLayout::showViewState);
        // Each delivery resets the selection to the first category. With no categories the
        // selection step is skipped, but the intro is still requested.
        viewModel.getCourseShoppingGuideLiveData().observe(getViewLifecycleOwner(), bean -> {
            leftIndex = 0;
            categoryAdapter.setNewData(bean.getVideos());
            if (!bean.getVideos().isEmpty()) {
                categoryAdapter.setSelectedPosition(0);
                chapterAdapter.setNewData(bean.getVideos().get(0).getChapters());
            }
            // 先播放课程介绍
            viewModel.selectChapter(false, 0, "");
        });
        // The chosen chapter, either the intro or an audition, arrives here and is played.
        viewModel.getPlayingChapterLiveData().observe(getViewLifecycleOwner(), this::play);
        root.findViewById(R.id.btn_buy).setOnClickListener(view -> buy(priceId));
        viewModel.loadShoppingGuide(priceId);
        return root;
    }

    /**
     * 只播放本章可以试听的视频；没有时提示购买
     */
    private void play(@Nullable CourseShoppingGuideBean.VideoCategory.ChaptersBean chapter) {
        List<VideoEntity> videos = new ArrayList<>();
        if (chapter != null) {
            for (CourseShoppingGuideBean.VideoCategory.ChaptersBean.VideoItemBean video : chapter.getVideos()) {
                if (video.enableAudition()) {
                    // Each entity carries the video's id and title; the middle argument is null.
                    videos.add(new VideoEntity(video.getPolyvId(), null, video.getTitle()));
                }
            }
        }
        // When the chapter is null or has no audition videos, the buy prompt toast shows and the
        // player keeps its current playlist.
        if (videos.isEmpty()) {
            ToastUtil.show(requireContext(), "购买课程后即可观看");
            return;
        }
        player.setPlayList(videos);
        // Playback starts from the chapter's first audition video.
        player.playAt(0);
    }

    private void buy(String priceId) {
        // Buying needs the loaded guide for its name and price; until it loads, the button does
        // nothing.
        CourseShoppingGuideBean bean = viewModel.getCourseShoppingGuideLiveData().getValue();
        if (bean != null) {
            // Opens the order page through the app's navigator with the guide name, the guide
            // price and the video-course order type.
            AppComponent.obtain(requireContext()).getPageNavigator().startOrder(requireContext(), priceId,
                    bean.getName(), ORDER_TYPE_VIDEO_COURSE, bean.getPrice(), bean.getPrice(), null, 1, false, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        player.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        player.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released together with the view because the player is made in onCreateView; a rebuilt
        // view creates a new one.
        player.release();
    }
}

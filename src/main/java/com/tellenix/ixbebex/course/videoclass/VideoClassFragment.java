/*
 * Builds the screen for one video class: it reads the class id, chapter id and isOpen from the
 * fragment arguments, creates the player, and hands the player, the API and the user and product
 * info to an activity-scoped VideoClassViewModel. The view observes the view model's view state to
 * switch the StateFrameLayout and the back button, and observes its chapter to build the
 * "class:chapter" title. The class info is loaded once per created view and again on each reload.
 * The player is created in onAttach and released in onDestroy, and it resumes in onResume and
 * pauses in onStop.
 */
package com.tellenix.ixbebex.course.videoclass;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.pokercc.views.StateFrameLayout;
import com.tellenix.bean.VideoClass;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.net.api.RetrofitFactory;
import com.tellenix.ui.adapter.pager.BaseFragmentPagerAdapter;
import com.tellenix.video.db.VideoDBManager;
import com.tellenix.ixbebex.course.VideoPlayerFactory;
import com.sytatia.escode.R;

import java.util.Arrays;
import java.util.List;

import pokercc.android.cvplayer.PlayerEvents;
import pokercc.android.cvplayer.PlayerView;
import pokercc.android.cvplayer.PlayerViewContract;
import pokercc.android.cvplayer.VideoPlayer;

public class VideoClassFragment extends Fragment {
    /**
     * Argument keys, written by newInstance and read back in onAttach.
     */
    private static final String ARG_CLASS_ID = "class_id";
    private static final String ARG_CHAPTER_ID = "chapter_id";
    private static final String ARG_IS_OPEN = "isOpen";

    private String classId;

    /**
     * The requested chapter; when it is null or matches no chapter, selectChapter picks the first
     * chapter, but only if no chapter is selected yet.
     */
    @Nullable
    private String chapterId;

    private int isOpen;

    /**
     * Comes from the activity's ViewModelProvider, so it outlives this fragment's view and is
     * shared with anything in the same activity that asks for VideoClassViewModel.
     */
    private VideoClassViewModel viewModel;

    private PlayerView playerView;

    private VideoPlayer player;

    /**
     * Becomes true on the first progress callback and is never reset while the fragment lives.
     */
    private boolean hasPlayed;

    /**
     * chapterId may be null; isOpen is passed through unchanged to the class-info request.
     */
    public static VideoClassFragment newInstance(String classId, @Nullable String chapterId, int isOpen) {
        Bundle args = new Bundle();
        args.putString(ARG_CLASS_ID, classId);
        args.putString(ARG_CHAPTER_ID, chapterId);
        args.putInt(ARG_IS_OPEN, isOpen);
        VideoClassFragment fragment = new VideoClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no arguments the three fields keep their defaults of null, null and 0.
        if (getArguments() != null) {
            classId = getArguments().getString(ARG_CLASS_ID);
            chapterId = getArguments().getString(ARG_CHAPTER_ID);
            isOpen = getArguments().getInt(ARG_IS_OPEN);

        }
        // The resolver runs at play time, not here, so it can read viewModel even though viewModel
        // is assigned further down; it returns null while no chapter is selected.
        player = VideoPlayerFactory.createPlayerWithResolver(context, new VideoPlayerFactory.ChapterResolver() {
            @Override
            public String resolveChapterId(String videoId) {
                VideoClass.Chapter value = viewModel.chapter.getValue();
                return value != null ? value.chapterId : null;
            }
        });
        player.setProgressListener(new PlayerEvents.ProgressListener() {
            @Override
            public void onProgress(String videoId, long positionMs, long durationMs) {
                hasPlayed = true;
            }
        });
        // This must run before onCreateView, which writes inputMethodLayout into the view model,
        // and before onViewCreated, which calls loadClassInfo.
        viewModel = ViewModelProviders.of(requireActivity()).get(VideoClassViewModel.class);
        viewModel.setUserApi(RetrofitFactory.createMobileApi());
        viewModel.setPlayer(player);
        IAppInfoBridge appInfoBridge = AppComponent.obtain(requireContext())
                .getAppInfoBridge();
        // setClassParams must come before any loadClassInfo call, because the request is built
        // from these stored values.
        viewModel.setClassParams(appInfoBridge.getUserInfo().getUsername(),
                appInfoBridge.getProductInfo().getProductType(), classId, chapterId, isOpen);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.video_class_fragment, container, false);
        // The chapter-selection overlay below is added into this same container.
        viewModel.inputMethodLayout = layout.findViewById(R.id.hide_input_method);
        View backButton = layout.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        // A reload repeats the full request, and that request sets the state to LOADING again.
        final StateFrameLayout stateFrameLayout = layout.findViewById(R.id.state_frame_layout);
        stateFrameLayout.setOnReloadListener(new StateFrameLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                viewModel.loadClassInfo();
            }
        });
        // Bound to the view lifecycle, so a recreated view does not keep the observers of the old
        // one; a null pair or a null state is ignored.
        viewModel.viewState.observe(getViewLifecycleOwner(), new Observer<Pair<StateFrameLayout.ViewState, String>>() {
            @Override
            public void onChanged(@Nullable Pair<StateFrameLayout.ViewState, String> viewStateStringPair) {
                if (viewStateStringPair == null || viewStateStringPair.first == null) {
                    return;
                }
                stateFrameLayout.showViewState(viewStateStringPair.first, viewStateStringPair.second, null);
                // This back button is shown only while loading or on an error; while content is
                // shown, back goes through the player view's onBackClick.
                backButton.setVisibility(viewStateStringPair.first == StateFrameLayout.ViewState.CONTENT ? View.GONE : View.VISIBLE);
            }
        });
        // Each click adds a new ChapterSelectionFragment on top, inside the hide_input_method
        // container.
        final TextView chapterNameText = layout.findViewById(R.id.chapterNameText);
        // 选择章节的弹层
        chapterNameText.setOnClickListener(v -> getChildFragmentManager().beginTransaction()
                .add(R.id.hide_input_method, new ChapterSelectionFragment()).commit());
        // Both values are needed; loadClassInfo sets videoClass before it selects the chapter, so
        // this observer sees the class. For example, class "Math" and chapter "Intro" show "Math:"
        // in gray followed by "Intro" in black.
        viewModel.chapter.observe(getViewLifecycleOwner(), new Observer<VideoClass.Chapter>() {
            @Override
            public void onChanged(@Nullable VideoClass.Chapter chapter) {
                VideoClass videoClass = viewModel.videoClass.getValue();
                if (chapter == null || videoClass == null) {
                    return;
                }
                SpannableString className = new SpannableString(videoClass.classBean.className + ":");
                className.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColorGray)), 0, className.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                SpannableString chapterName = new SpannableString(chapter.title);
                chapterName.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColorBlack)), 0, chapterName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                chapterNameText.setText(new SpannableStringBuilder().append(className).append(chapterName));
            }
        });
        ViewPager viewPager = layout.findViewById(R.id.view_pager);
        // The pager holds a single tab, the chapter list.
        List<androidx.core.util.Pair<String, Fragment>> items = Arrays.asList(
                new androidx.core.util.Pair<String, Fragment>("课程",
                        new VideoChapterFragment())
        );
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), items));

        // The player view is built in code and inserted at index 0 of ll_root, so it sits above
        // the other children, at full width and with its height set by its content.
        playerView = new PlayerView(inflater.getContext());
        LinearLayout root = layout.findViewById(R.id.ll_root);
        root.addView(playerView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Attached only after insertion, so the player draws into a view that is already in the
        // layout.
        player.attachPlayerView(playerView);

        playerView.setPlayerViewClickListener(new PlayerViewContract.PlayerViewClickListener() {
            @Override
            public void onBackClick(View view) {
                requireActivity().onBackPressed();
            }

            @Override
            public void onMenuClick() {

            }
        });
        return layout;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The message is sent only if a progress callback arrived.
        if (hasPlayed) {
            VideoDBManager.getInstance(requireContext()).sendMessageVideoPlayInfoChange();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player, created in onAttach, lives as long as the fragment, so a recreated view
        // attaches to a working player.
        player.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pausing happens in onStop rather than onPause, so playback goes on while the screen is
        // visible but not in front.
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has registered the observers, so the LOADING, error or CONTENT
        // states reach this view; a recreated view triggers a fresh request.
        viewModel.loadClassInfo();
    }

}

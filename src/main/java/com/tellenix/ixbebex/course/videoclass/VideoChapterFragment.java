/*
 * Shows the videos of the current chapter and relays changes between the list, the activity-scoped
 * VideoListViewModel and the player held by the shared VideoClassViewModel. When the shared
 * chapter changes, it is copied into the list model and loaded as the player's playlist. The list
 * model's chapter, locate, played and playing values then update the adapter. Tapping a row sets
 * selectedVideoId, which asks the player to play that video. Both view models are fetched in
 * onAttach, all observers are tied to the view lifecycle, and the view bindings are released in
 * onDestroyView.
 */
package com.tellenix.ixbebex.course.videoclass;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tellenix.bean.VideoClass;
import com.sytatia.escode.R;

import rx.internal.util.SubscriptionList;

public class VideoChapterFragment extends Fragment {
    private static final String TAG = "VideoItemListFragment";
    final SubscriptionList subscriptions = new SubscriptionList();
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_class_upgrade)
    ImageView mClassUpgrade;
    @BindView(R.id.effect_container)
    FrameLayout mEffectContainer;
    @BindView(R.id.fire_effect)
    ImageView mFireEffect;
    /**
     * Created with the fragment, so it outlives its views. Its listener uses listViewModel, which
     * onAttach sets before any row can exist.
     */
    private final VideoItemListAdapter chapterAdapter = new VideoItemListAdapter(new VideoItemListViewHolder.ItemClickListener() {
        @Override
        public void onItemClick(int position, String id) {
            listViewModel.selectedVideoId.setValue(id);
        }
    });
    private VideoClassViewModel sharedViewModel;
    private VideoListViewModel listViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Activity scope gives every fragment in the same activity the same view model instances.
        ViewModelProvider provider = ViewModelProviders.of(requireActivity());
        sharedViewModel = provider.get(VideoClassViewModel.class);
        listViewModel = provider.get(VideoListViewModel.class);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.video_item_list_fragment, container,false);
        unbinder = ButterKnife.bind(this, root);
        recyclerView.setLayoutManager(new VideoListLayoutManager(getContext()));
        recyclerView.setAdapter(chapterAdapter);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.clear();
        // Unbinding nulls the bound views, so nothing may touch them after this point.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_class_upgrade)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_class_upgrade) {
            mEffectContainer.setVisibility(View.VISIBLE);
            mClassUpgrade.setVisibility(View.GONE);
            // The fire view's drawable must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            AnimationDrawable anim = (AnimationDrawable) mFireEffect.getDrawable();
            anim.start();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //视频章节变化，更新课程列表
        listViewModel.chapter.observe(getViewLifecycleOwner(), new Observer<VideoClass.Chapter>() {
            @Override
            public void onChanged(@Nullable VideoClass.Chapter chapter) {
                // A null chapter leaves the current rows in place.
                if (chapter != null) {
                    chapterAdapter.setNewData(chapter.videos);
                }
            }
        });

        //定位到视频章节
        listViewModel.locateEvent.observe(getViewLifecycleOwner(), new Observer<VideoListViewModel.PositionEvent>() {
            @Override
            public void onChanged(@Nullable VideoListViewModel.PositionEvent positionEvent) {
                if (positionEvent != null) {
                    // Marks the row in the adapter and scrolls it into view. The position indexes
                    // the current chapter's videos.
                    chapterAdapter.setLocatedPosition(positionEvent.position);
                    recyclerView.scrollToPosition(positionEvent.position);
                }
            }
        });

        //视频已播放
        listViewModel.playedEvent.observe(getViewLifecycleOwner(), new Observer<VideoListViewModel.PositionEvent>() {
            @Override
            public void onChanged(@Nullable VideoListViewModel.PositionEvent positionEvent) {
                if (positionEvent != null) {
                    chapterAdapter.setPlayedPosition(positionEvent.position);
                }
            }
        });

        //视频当前播放
        listViewModel.playingEvent.observe(getViewLifecycleOwner(), new Observer<VideoListViewModel.PositionEvent>() {
            @Override
            public void onChanged(@Nullable VideoListViewModel.PositionEvent positionEvent) {
                if (positionEvent != null) {
                    chapterAdapter.setPlayingPosition(positionEvent.position);
                }
            }
        });
        // The shared chapter is the source: each new value feeds listViewModel.chapter above and
        // replaces the player's playlist with the same video list.
        sharedViewModel.chapter.observe(getViewLifecycleOwner(), new Observer<VideoClass.Chapter>() {
            @Override
            public void onChanged(@Nullable VideoClass.Chapter chapter) {
                if (null != chapter) {
                    listViewModel.setChapter(chapter);
                    sharedViewModel.player.setPlayList(chapter.videos);
                }
            }
        });
        // The list model and the selection observer below both work on the shared model's player,
        // so the list and the rest of the activity drive one player instance.
        listViewModel.bindPlayer(sharedViewModel.player);
        listViewModel.selectedVideoId.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String videoId) {
                // A null id is ignored.
                if (videoId != null) {
                    sharedViewModel.player.playVideo(videoId);
                }
            }
        });
    }
}

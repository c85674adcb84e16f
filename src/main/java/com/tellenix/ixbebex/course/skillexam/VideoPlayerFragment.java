/*
 * Fragment that plays one video and builds its player and player view in code rather than from a
 * layout. newInstance stores the video id and title in the arguments, and onCreateView creates the
 * player and attaches the view. onViewCreated then reads the arguments into a one-entry playlist
 * and starts it. Playback pauses in onStop and resumes in onResume, the player is released when
 * the view is destroyed, and the player view's back button removes the fragment.
 */
package com.tellenix.ixbebex.course.skillexam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

import com.tellenix.ixbebex.course.VideoPlayerFactory;

import pokercc.android.cvplayer.VideoPlayer;
import pokercc.android.cvplayer.entity.VideoEntity;
import pokercc.android.cvplayer.PlayerViewContract;

public class VideoPlayerFragment extends Fragment {
    public static final String VIDEO_ID = "video_id";
    public static final String VIDEO_TITLE = "video_title";
    /**
     * Null from onDestroyView until the next onCreateView, which is why onResume and onStop check
     * it.
     */
    private VideoPlayer player;
    private pokercc.android.cvplayer.PlayerView playerView;

    public static VideoPlayerFragment newInstance(String videoID, String videoTitle) {
        Bundle args = new Bundle();
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        args.putString(VIDEO_ID, videoID);
        args.putString(VIDEO_TITLE, videoTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {


        player = VideoPlayerFactory.createDefaultPlayer(inflater.getContext());
        playerView = new pokercc.android.cvplayer.PlayerView(inflater.getContext());
        player.attachPlayerView(playerView);
        playerView.setPlayerViewClickListener(new PlayerViewContract.PlayerViewClickListener() {
            @Override
            public void onBackClick(View view) {
                dismiss();
            }

            @Override
            public void onMenuClick() {

            }
        });
        // An empty click listener makes the view clickable, so it consumes taps instead of letting
        // them reach views behind it.
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return playerView;
    }

    private void dismiss() {
        // getFragmentManager returns null once the fragment is detached, so a late back click does
        // nothing instead of failing.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction()
                    .remove(this).commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.release();
        // Nulling the reference lets onResume and onStop skip the released player.
        player = null;
    }

    @Override
    public void onResume() {
        super.onResume();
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

        // getArguments is assumed to be non-null, so the fragment must be created through
        // newInstance.
        final String videoId = getArguments().getString(VIDEO_ID);
        String videoTitle = getArguments().getString(VIDEO_TITLE);

        player.setPlayList(Arrays.asList(new VideoEntity(videoId,
                null,
                videoTitle)));

        // The playlist has exactly one entry, so 0 is the only valid index here.
        player.playAt(0);
    }
}

/*
 * Adapter for the video rows of a chapter, driven by a list of Video items and one selected index.
 * A full bind passes each item and the selected index to VideoItemListViewHolder. Partial rebinds
 * use the integer payloads to update only a row's play state or its progress. The play flags are
 * written onto the shared Video objects, so the caller's list sees the same changes.
 */
package com.tellenix.ixbebex.course.videoclass;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellenix.bean.VideoClass;
import com.tellenix.ui.adapter.BaseRecyclerAdapter;
import com.tellenix.util.CollectionUtils;
import com.sytatia.escode.R;

import java.util.ArrayList;
import java.util.List;

class VideoItemListAdapter extends BaseRecyclerAdapter<VideoItemListViewHolder> {
    private final List<VideoClass.Video> items = new ArrayList<>();
    /**
     * Passed to every row on a full bind; changing it rebinds all rows.
     */
    private int selectedIndex = 0;

    /**
     * Integer payloads passed to notifyItemChanged and read back in the payload overload of
     * onBindViewHolder.
     */
    static final int PAYLOAD_UPDATE_STATE = 0;
    static final int PAYLOAD_UPDATE_PROGRESS = 1;

    private VideoItemListViewHolder.ItemClickListener listener;

    public VideoItemListAdapter(VideoItemListViewHolder.ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(VideoItemListViewHolder holder, int position) {
        holder.bind(items.get(position), selectedIndex);
        // The listener is set again on each bind because holders are recycled.
        holder.setListener(listener);
        holder.refresh();
    }

    @Override
    public void onBindViewHolder(VideoItemListViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Entries that are not Integers are skipped; when several payloads are merged into one
        // bind, they are applied in order.
        if (CollectionUtils.isEmpty(payloads)) {
            return;
        }
        for (Object object : payloads) {
            if (!(object instanceof Integer)) {
                continue;
            }
            int payload = (int) object;
            if (payload == PAYLOAD_UPDATE_STATE) {
                holder.updateState();
            } else if (payload == PAYLOAD_UPDATE_PROGRESS) {
                holder.updateProgress();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VideoItemListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false);
        return new VideoItemListViewHolder(view);
    }

    public void updateProgress(int index) {
        notifyItemChanged(index, PAYLOAD_UPDATE_PROGRESS);
    }

    public void updateState(int index) {
        notifyItemChanged(index, PAYLOAD_UPDATE_STATE);
    }

    /**
     * Rebinds every row, because the old selected index is not kept and that row also needs
     * redrawing.
     */
    public void setSelectedIndex(int newIndex) {
        this.selectedIndex = newIndex;
        notifyDataSetChanged();
    }

    public void setLocatedPosition(int position) {
        setSelectedIndex(position);
    }

    /**
     * For example, setPlayedPosition(2) sets item 2 to playing=false and played=true and redraws
     * only that row; an index out of range throws.
     */
    public void setPlayedPosition(int position) {
        items.get(position).playing = false;
        items.get(position).played = true;
        updateState(position);
    }

    /**
     * Other items' playing flags are left as they are.
     */
    public void setPlayingPosition(int position) {
        items.get(position).playing = true;
        updateState(position);
    }

    /**
     * A null or empty list is ignored, so this method cannot clear the adapter; selectedIndex
     * keeps its value across new data.
     */
    public void setNewData(List<VideoClass.Video> newVideos) {
        if (CollectionUtils.isEmpty(newVideos)) {
            return;
        }
        items.clear();
        items.addAll(newVideos);
        notifyDataSetChanged();
    }
}

/*
 * Full-size ViewPager2 banner that loads each image URL with Picasso into a center-cropped
 * ImageView. It auto-advances one page every four seconds and wraps from the last page to the
 * first. setImages replaces the list, refreshes the adapter, hides the view when the list is
 * empty, and restarts the timer. The timer stops when the view leaves the window. Clicks report
 * the page's adapter position to the listener passed with the images.
 */
package com.tellenix.contract.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：每张图一页，每4秒翻到下一张，点击交给OnBannerClickListener
 */
public class ESBanner extends FrameLayout {
    /**
     * Delay in milliseconds between page turns.
     */
    private static final long INTERVAL = 4000;
    private final ViewPager2 pager;
    private final List<String> images = new ArrayList<>();
    private OnBannerClickListener listener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // The modulo wraps the last page back to 0. For example, with 3 images, page 2
                // goes to (2+1)%3 = 0. With one image or none, the page never moves.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            // Reposts itself every time, so the loop runs until removeCallbacks stops it.
            postDelayed(this, INTERVAL);
        }
    };

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    public ESBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Picasso.with(getContext()).load(images.get(position)).into((ImageView) holder.itemView);
                // Reads the binding position at click time, so the reported index follows later
                // adapter changes instead of the position captured at bind.
                holder.itemView.setOnClickListener(v -> listener.onBannerClick(holder.getBindingAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
    }

    /**
     * 换成这些图片(地址)，没有图片时隐藏
     */
    public void setImages(List<String> urls, OnBannerClickListener listener) {
        this.listener = listener;
        images.clear();
        images.addAll(urls);
        pager.getAdapter().notifyDataSetChanged();
        setVisibility(images.isEmpty() ? GONE : VISIBLE);
        // Removing the pending turn first keeps repeated calls from running parallel timers.
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(turn);
    }
}

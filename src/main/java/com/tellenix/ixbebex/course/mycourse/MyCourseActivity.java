/*
 * Shows the user's courses as one pager page per class, each page a RecyclerView of chapters.
 * MyCourseViewModel delivers a MyCourseWrapper through LiveData; each delivery replaces the
 * wrapper field, refreshes the pages and jumps to the saved class, while the page adapter scrolls
 * that class's list to the saved chapter. Tab titles read class names from the same wrapper, and a
 * click on a chapter row's child view opens VideoClassActivity at that class and chapter.
 */
package com.tellenix.ixbebex.course.mycourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayoutMediator;
import com.tellenix.bean.mycourse.MyCourseBean;
import com.tellenix.ixbebex.course.binding.MyCourseBinding;
import com.tellenix.ixbebex.course.binding.MyCourseRecyclerBinding;
import com.tellenix.ixbebex.course.videoclass.VideoClassActivity;
import com.tellenix.ui.activity.base.BaseActivity;

/**
 * 我的课程：每个班次一页，列出其章节；点章节或"继续学习"进入视频课
 */
public class MyCourseActivity extends BaseActivity {
    private MyCourseBinding binding;
    /**
     * Starts empty so the adapter and tab mediator can read it before data arrives, giving zero
     * pages rather than a null dereference.
     */
    private MyCourseWrapper wrapper = new MyCourseWrapper(0, 0, java.util.Collections.<MyCourseBean.ClassBean>emptyList());

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCourseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyCourseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        PageAdapter pageAdapter = new PageAdapter();
        binding.viewPager.setAdapter(pageAdapter);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(wrapper.getPageData().get(position).className)).attach();

        MyCourseViewModel viewModel = ViewModelProviders.of(this).get(MyCourseViewModel.class);
        binding.stateFrameLayout.setOnReloadListener(view -> viewModel.loadMyCourse(false));
        viewModel.getViewStateLiveData().observe(this, binding.stateFrameLayout::showViewState);
        viewModel.getMyCourseLiveData().observe(this, myCourseWrapper -> {
            // Replaced before notifying, so the adapter and tabs read the new pages.
            wrapper = myCourseWrapper;
            pageAdapter.notifyDataSetChanged();
            // false jumps without a scroll animation, using the index from the new wrapper.
            binding.viewPager.setCurrentItem(wrapper.getClassIndex(), false);
        });
        viewModel.subscribeToUnitChanges();
    }

    private static final class PageHolder extends RecyclerView.ViewHolder {
        final MyCourseRecyclerBinding binding;

        PageHolder(MyCourseRecyclerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        }
    }

    private final class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PageHolder(MyCourseRecyclerBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            // A new chapter adapter is built on each bind, so a recycled page never keeps another
            // class's chapters.
            MyCourseChapterAdapter chapterAdapter = new MyCourseChapterAdapter(wrapper.getPageData().get(position).chapters);
            // Reacts to clicks on child views inside a chapter row, not on the row itself.
            chapterAdapter.setOnItemChildClickListener((adapter, view, index) -> {
                MyCourseBean.ClassBean.ChaptersBean chapter = chapterAdapter.getItem(index);
                VideoClassActivity.start(MyCourseActivity.this, chapter.classId, chapter.chapterId, 0);
            });
            holder.binding.recyclerView.setAdapter(chapterAdapter);
            // Only the saved class's page scrolls; e.g. classIndex 2 and chapterIndex 5 scroll
            // page 2 to row 5 and leave other pages at the top.
            if (position == wrapper.getClassIndex()) {
                holder.binding.recyclerView.scrollToPosition(wrapper.getChapterIndex());
            }
        }

        @Override
        public int getItemCount() {
            return wrapper.getPageData().size();
        }
    }
}

/*
 * Shows three tabs in a ViewPager2: the first uses FreeTopicFragment, the other two
 * VipTopicFragment for the matching PageSet. TabLayoutMediator names the tabs from the titles
 * array, and an extra picks the opening tab. Activity title changes are copied into the custom
 * title view.
 */
package com.tellenix.ixbebex.topic;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tellenix.ixbebex.topic.legacy.FreeTopicFragment;
import com.tellenix.ixbebex.topic.legacy.VipTopicFragment;
import com.tellenix.tuozhan.binding.TopicListActivityBinding;
import com.tellenix.ui.activity.base.BaseActivity;

/**
 * 题库练习：章节练习、模拟考试、历年真题三个标签页；extra page_set为打开时所在页(PageSet的序号)。
 * 标题显示列表页设置的页面标题。
 */
@Route(path = "/tiku/topic_list", name = "题库练习")
public class TopicListActivity extends BaseActivity {
    public static final String EXTRA_PAGE_SET = "page_set";
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopicListActivityBinding binding = TopicListActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        tvTitle = binding.tvTitle;
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // Title order must follow PageSet declaration order, because createFragment indexes
        // values() by position and the tab count is this array's length.
        final String[] titles = {getString(R.string.chapter_practice), getString(R.string.practice_exams),
                getString(R.string.calendar_years_exams)};
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Example: position 1 maps to PRACTICE_EXAMS and so to a VipTopicFragment for that
                // page.
                PageSet pageSet = PageSet.values()[position];
                return pageSet == PageSet.FREE_TOPIC ? FreeTopicFragment.newInstance(null)
                        : VipTopicFragment.newInstance(pageSet, null);
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(titles[position])).attach();
        // Set after the adapter and mediator are attached; false skips the scroll animation, and
        // ViewPager2 clamps an index outside 0 to 2.
        binding.viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_PAGE_SET, 0), false);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The check covers title callbacks that arrive before onCreate assigns tvTitle.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }
}

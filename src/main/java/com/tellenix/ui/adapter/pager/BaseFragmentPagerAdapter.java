/*
 * ViewPager adapter over a list of (title, fragment) pairs: a position indexes the list for both
 * the page's fragment and its tab title, and the count is the list's size.
 */
package com.tellenix.ui.adapter.pager;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面为(标题, Fragment)的ViewPager适配器
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Pair<? extends CharSequence, ? extends Fragment>> pages;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<? extends Pair<? extends CharSequence, ? extends Fragment>> pages) {
        // With this behaviour only the visible page is resumed; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).second;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).first;
    }
}

package com.tellenix.ui.adapter;

import androidx.core.n.j;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.i;

import com.tellenix.ui.adapter.pager.BaseFragmentPagerAdapter;

import java.util.List;

/**
 * Passes the manager and page list straight to BaseFragmentPagerAdapter and adds no behavior.
 */
public class TabFragmentAdapter  extends BaseFragmentPagerAdapter{

    public TabFragmentAdapter(i fm, List<j<CharSequence, Fragment>> pages) {
        super(fm, pages);
    }
}

/*
 * Passes the fragment manager and the title–fragment page pairs straight to
 * BaseFragmentPagerAdapter, adding no behaviour of its own.
 */
package com.tellenix.ui.adapter;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tellenix.ui.adapter.pager.BaseFragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter  extends BaseFragmentPagerAdapter{

    public TabFragmentAdapter(FragmentManager fm, List<Pair<CharSequence, Fragment>> pages) {
        super(fm, pages);
    }
}

/*
 * Ties a CommonTabLayout to a fragment container. bindTabLayout gives the tabs to the layout and
 * routes each selection to showTab, and showTab works in one transaction: it adds the chosen tab's
 * fragment on first use, shows it, hides every other fragment already added, and then notifies the
 * listener. currentPosition is the shared state: it starts at 0, bindTabLayout restores it, and
 * setOnTabSelectedListener reports it.
 */
package com.tellenix.shell_basic;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 把底部标签与容器里的页面连起来：选中一个标签时显示它的页面，隐藏其余页面
 */
public class TabController {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<TabEntity> tabs;
    private OnTabSelectedListener listener;
    /**
     * Defaults to 0, so the first tab is shown when bindTabLayout runs before any selection.
     */
    private int currentPosition;

    public TabController(FragmentManager fragmentManager, int containerId, List<TabEntity> tabs) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.tabs = tabs;
    }

    public void bindTabLayout(CommonTabLayout tabLayout) {
        // A new ArrayList is built because setTabData takes an ArrayList of CustomTabEntity, and a
        // List of TabEntity cannot be passed as one.
        tabLayout.setTabData(new ArrayList<CustomTabEntity>(tabs));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            // Reselecting the visible tab does nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });
        // The layout is set to the remembered tab, and showTab is called directly so the container
        // holds that tab's fragment from the moment of binding.
        tabLayout.setCurrentTab(currentPosition);
        showTab(currentPosition);
    }

    /**
     * 设置后立即以当前标签回调一次
     */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
        // The listener is invoked at once with currentPosition, so a null argument throws here,
        // and a listener set after binding learns the visible tab immediately.
        listener.onTabSelected(currentPosition);
    }

    private void showTab(int position) {
        currentPosition = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Example with three tabs, position 1, and only tab 0 added so far: tab 0 is hidden, tab 1
        // is added and shown, and tab 2 stays untouched. Fragments of tabs never visited are never
        // attached, and hidden ones stay added rather than being removed.
        for (int i = 0; i < tabs.size(); i++) {
            TabEntity tab = tabs.get(i);
            Fragment fragment = tab.getFragment();
            if (i == position) {
                if (!fragment.isAdded()) {
                    // Each fragment is added only once, with its tab's path as the tag.
                    transaction.add(containerId, fragment, tab.getPath());
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets a selection made after the host saved its state go through
        // instead of throwing, though such a change may be lost on restore.
        transaction.commitAllowingStateLoss();
        // Unlike setOnTabSelectedListener, this path allows a null listener.
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}

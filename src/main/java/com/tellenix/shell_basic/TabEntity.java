/*
 * Describes one bottom tab, with every field final and set by the constructor. CommonTabLayout
 * reads the title and the two icon resources through the three overridden getters. TabController
 * uses getFragment and getPath to attach the page, so each tab is bound to a single fragment
 * instance for its whole lifetime.
 */
package com.tellenix.shell_basic;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 底部标签：标题、两种图标与标签对应的页面
 */
public class TabEntity implements CustomTabEntity {
    private final String title;
    private final int unselectedIcon;
    private final int selectedIcon;
    private final Fragment fragment;
    private final String path;

    public TabEntity(String title, int unselectedIcon, int selectedIcon, Fragment fragment, String path) {
        this.title = title;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * 页面的路径，用作Fragment的tag
     */
    public String getPath() {
        return path;
    }
}

/*
 * My-orders screen with two tabs, course orders and textbook orders, sharing one container. The
 * course page is added at start. Each tab selection replaces the container with a new instance of
 * that tab's fragment, so switching tabs reloads its data.
 */
package com.tellenix.ixbebex.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.tellenix.ixbebex.order.courseorder.CourseOrderFragment;
import com.tellenix.ui.activity.base.BaseActivity;
import com.sytatia.escode.R;

/**
 * 我的订单：课程订单与教材订单两页
 */
@Route(path = "/ixbebex_order/my_order", name = "我的订单")
public class MyOrderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        TabLayout tabs = findViewById(R.id.tab_my_order);
        tabs.addTab(tabs.newTab().setText("课程订单"));
        tabs.addTab(tabs.newTab().setText("教材订单"));
        // The listener is added after the tabs, so the first tab's initial selection does not fire
        // it; the course page is added here instead, and commitNow applies it at once.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_my_order, CourseOrderFragment.newInstance()).commitNow();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the course tab; any other position gets the textbook page.
                Fragment page = tab.getPosition() == 0 ? CourseOrderFragment.newInstance() : new BookOrderFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_order, page).commitNow();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}

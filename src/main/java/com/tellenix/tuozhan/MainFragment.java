/*
 * Hosts the main three-tab screen. The inflated view supplies the tab bar; on the first resume a
 * TabController attaches the home, course and mine fragments to the sh_container area and starts
 * listening for tab changes. Each selection then restyles the activity's status bar for the chosen
 * tab.
 */
package com.tellenix.tuozhan;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.flyco.tablayout.CommonTabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tellenix.shell_basic.TabController;
import com.tellenix.shell_basic.TabEntity;
import com.tellenix.tuozhan.home.HomeFragment;
import com.tellenix.tuozhan.mine.MineFragment;
import com.tellenix.ui.fragment.base.BaseFragment;

import java.util.Arrays;
import java.util.List;

@com.alibaba.android.arouter.facade.annotation.Route(
        name = "主页面",
        path = "/shell/main_fragment"
)
public class MainFragment extends BaseFragment {
    private CommonTabLayout tabLayout;
    private TabController tabManager;
    private void bindTabLayout(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setIconMargin(-4);
    }

    /**
     * The child fragments are created together with this fragment, in tab order; the listener's
     * position indexes this order, so reordering the list changes which tab gets the special
     * status bar.
     */
    private final List<TabEntity> tabs = Arrays.asList(new TabEntity("首页", R.drawable.tz_mian_topic, R.drawable.tz_main_topic_focus, HomeFragment.newInstance(), "/shell/home"),
            new TabEntity("上课", R.drawable.tz_main_course, R.drawable.tz_main_course_focus, com.tellenix.tuozhan.course.CourseFragment.newInstance(), "/shell/course"),
            new TabEntity("我的", R.drawable.tz_main_mine, R.drawable.tz_main_mine_focus, MineFragment.newInstance(), "/shell/mine")
    );

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tz_fragment_main, container, false);
        bindTabLayout(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check makes the controller, its fragments and the listener be set up once
        // rather than on every resume.
        if (tabManager == null) {
            tabManager = new TabController(getChildFragmentManager(),
                    R.id.sh_container, tabs);
            tabManager.bindTabLayout(tabLayout);
            tabManager.setOnTabSelectedListener(tabSelectListener);
        }
    }

    final TabController.OnTabSelectedListener tabSelectListener = new TabController.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            Window window;
            // Position 2 is the third entry, the mine tab: it gets dark status bar mode on the
            // primary colour, while positions 0 and 1 get light mode on a light grey bar.
            if (position == 2) {
                QMUIStatusBarHelper.setStatusBarDarkMode(requireActivity());
                window = requireActivity().getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.xtk_color_primary));

            } else {
                QMUIStatusBarHelper.setStatusBarLightMode(requireActivity());
                window = requireActivity().getWindow();
                window.setStatusBarColor(Color.parseColor("#F5F5F5"));
            }
        }
    };

}

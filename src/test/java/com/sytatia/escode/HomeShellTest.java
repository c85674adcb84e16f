/*
 * Checks the main screen's bottom tabs. After the inherited setup, launch lands on MainActivity
 * with the home page visible. Each tab tap makes its fragment visible and hides the one before it.
 * The window's status bar colour follows the tab: #F5F5F5 on the home tab and the primary colour
 * on the mine tab.
 */
package com.sytatia.escode;

import android.graphics.Color;
import android.view.View;

import com.sytatia.escode.host.AppHost;
import com.tellenix.tuozhan.course.CourseFragment;
import com.tellenix.tuozhan.home.HomeFragment;
import com.tellenix.tuozhan.mine.MineFragment;

import org.junit.Before;
import org.junit.Test;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeShellTest extends AppTest {
    @Before
    public void setUp() {
        agreed();
        product("CHUJI_KUAIJI", "初级会计");
        loggedIn("u1");
    }

    /**
     * Searches two levels, the activity's fragments and then each one's child fragments, because
     * the tab pages sit inside a host fragment. It returns the first match or null, so an
     * assertion on a tab that is not there fails with a NullPointerException.
     */
    private static Fragment shown(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment main : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : main.getChildFragmentManager().getFragments()) {
                if (type.isInstance(tab)) {
                    return tab;
                }
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchPagesAndStatusBar() {
        AppHost host = AppHost.launch();
        FragmentActivity home = (FragmentActivity) host.topActivity();
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(shown(home, HomeFragment.class).isVisible());
        assertEquals(Color.parseColor("#F5F5F5"), home.getWindow().getStatusBarColor());

        host.tap("上课");
        assertTrue(shown(home, CourseFragment.class).isVisible());
        assertFalse(shown(home, HomeFragment.class).isVisible());

        host.tap("我的");
        Fragment mine = shown(home, MineFragment.class);
        assertTrue(mine.isVisible());
        assertEquals(View.VISIBLE, mine.getView().findViewById(com.tellenix.tuozhan.R.id.rl_my_order).getVisibility());
        assertEquals(home.getResources().getColor(R.color.xtk_color_primary), home.getWindow().getStatusBarColor());
    }
}

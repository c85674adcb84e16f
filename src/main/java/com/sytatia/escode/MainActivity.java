/*
 * Home screen registered at /app/home. On first creation it adds the main fragment fetched through
 * ARouter, plus a HomeFragmentService fragment added by tag with no container.
 */
package com.sytatia.escode;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tellenix.func.home.HomeFragmentService;
import com.tellenix.ui.activity.base.BaseActivity;

/**
 * 首页，承载主页面(三个标签)
 */
@Route(path = "/app/home", name = "首页")
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragments it already holds, so adding
        // them again would duplicate them.
        if (savedInstanceState == null) {
            Fragment mainFragment = (Fragment) ARouter.getInstance().build("/shell/main_fragment").navigation(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, mainFragment)
                    .add(new HomeFragmentService(), "HomeFragmentService")
                    .commit();
        }
    }
}

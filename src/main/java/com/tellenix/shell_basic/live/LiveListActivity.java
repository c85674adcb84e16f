/*
 * Hosts LiveFragment as the activity's whole content.
 */
package com.tellenix.shell_basic.live;

import android.os.Bundle;

import com.tellenix.ui.activity.base.BaseActivity;

/**
 * 承载直播课表(预约、试听、回放)
 */
public class LiveListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LiveFragment())
                    .commit();
        }
    }
}

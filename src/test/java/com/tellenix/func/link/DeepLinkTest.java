/*
 * Checks how encrypted app links built by AppHost.link reach their screen: opened cold into a
 * fresh host, delivered while home is already running, and with params that are not JSON. Each
 * test reads the top activity and the text that describe() prints to see where the link landed.
 */
package com.tellenix.func.link;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.sytatia.escode.AppTest;
import com.sytatia.escode.MainActivity;
import com.sytatia.escode.host.AppHost;
import com.tellenix.page.comment.CommentDetailActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeepLinkTest extends AppTest {
    @Before
    public void setUp() {
        agreed();
        product("CHUJI_KUAIJI", "初级会计");
        loggedIn("zhangsan");
    }

    @Test
    public void aColdLinkOpensItsScreenOnceHomeIsUp() throws Exception {
        // Opened cold, the comment screen ends on top, and the extra feed_id passes through to it;
        // an activity started in the same batch beneath it is only created when it reaches the
        // top.
        AppHost host = AppHost.open(AppHost.link("/basic_function/comment_detail", "{\"feed_id\":\"1\"}"));
        assertEquals(CommentDetailActivity.class, host.topActivity().getClass());
        assertEquals("1", host.topActivity().getIntent().getStringExtra("feed_id"));
        host.topActivity().finish();
        // settle pops the finished screen, so the activity under it, home here, becomes the top.
        host.settle();
        assertEquals(MainActivity.class, host.topActivity().getClass());
    }

    @Test
    public void aLinkWithHomeOpenOpensItsScreenAtOnce() throws Exception {
        AppHost host = AppHost.launch();
        assertEquals(MainActivity.class, host.topActivity().getClass());
        host.deliver(AppHost.link("/basic_function/comment_detail", "{\"feed_id\":\"f1\"}"));
        host.settleUntilQuiet(Duration.ofSeconds(10));
        assertEquals(CommentDetailActivity.class, host.topActivity().getClass());
        assertTrue(((LifecycleOwner) host.topActivity()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        assertTrue(host.describe(), host.describe().contains("明天继续"));
    }

    @Test
    public void aLinkWhoseParamsDoNotDecodeLeavesHomeAsItWas() throws Exception {
        AppHost host = AppHost.launch();
        host.settleUntilQuiet(Duration.ofSeconds(5));
        String home = host.describe();
        // The helper wraps this as {"params":not json}, which is not valid JSON, so decoding the
        // params fails.
        host.deliver(AppHost.link("/course/buy", "not json"));
        host.settleUntilQuiet(Duration.ofSeconds(5));
        assertEquals(MainActivity.class, host.topActivity().getClass());
        // The screen text taken after the first quiet wait must match exactly, so nothing on home
        // changed.
        assertEquals(home, host.describe());
    }
}

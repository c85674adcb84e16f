/*
 * Follows the app's start-up. On first run the privacy sheet comes first, and agreeing records
 * consent, initializes UMConfigure and stacks product selection over login over home. Declining
 * finishes the app. A splash paused and resumed before its delay starts its three screens once.
 * Stored consent, subject and login skip the sheet and route straight to login or home.
 */
package com.sytatia.escode;

import android.app.Dialog;
import android.os.Looper;

import com.sytatia.escode.host.AppHost;
import com.tellenix.contract.util.PrivacySPUtil;
import com.tellenix.ixbebex.user.TuoZhanLoginActivity;
import com.tellenix.tuozhan.ProductSelectActivity;
import com.tellenix.ui.activity.SplashActivity;
import com.tellenix.ui.dialog.PrivacyTipsDialog;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {
    @Test
    public void firstRunAgreeStoresConsentAndStacksProductOverLoginOverHome() {
        AppHost host = AppHost.launch();
        assertTrue(host.topDialog() instanceof PrivacyTipsDialog);
        // the sheet's links open and come back to one sheet, and one agreement routes once
        host.tap("《用户协议》");
        host.back();
        host.tap("《隐私策略》");
        host.back();
        // Counting only dialogs still showing catches a second sheet left open after the link
        // pages return.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());

        host.tap("btn_agree");

        assertTrue(PrivacySPUtil.getInstance(RuntimeEnvironment.getApplication()).hasAgreePrivacyAgreement());
        assertTrue(UMConfigure.isInit());
        assertEquals(ProductSelectActivity.class, host.topActivity().getClass());
        host.back(); // no product chosen yet: back stays on product selection
        assertEquals(ProductSelectActivity.class, host.topActivity().getClass());
        // Finishing each screen, rather than pressing back, uncovers what lies beneath, first
        // login and then home.
        host.topActivity().finish();
        host.settle();
        assertEquals(TuoZhanLoginActivity.class, host.topActivity().getClass());
        host.topActivity().finish();
        host.settle();
        assertEquals(MainActivity.class, host.topActivity().getClass());
        // Back on home, with nothing under it, ends the app, which isFinished reports.
        host.back();
        assertTrue(host.isFinished());
    }

    @Test
    public void disagreeEndsTheApp() {
        AppHost host = AppHost.launch();
        host.tap("btn_dis_agree");
        assertTrue(host.isFinished());
        assertFalse(PrivacySPUtil.getInstance(RuntimeEnvironment.getApplication()).hasAgreePrivacyAgreement());
    }

    @Test
    public void aSplashPausedBeforeItsDelayRoutesOnce() {
        agreed();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The pause and resume happen before the delay runs out; the test requires that the
        // screens are still started only once.
        splash.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int started = 0;
        // getNextStartedActivity removes one recorded intent per call, so the loop counts every
        // intent the splash started.
        while (shadowOf(splash.get()).getNextStartedActivity() != null) {
            started++;
        }
        assertEquals(3, started); // home, login and subject choice, once
    }

    @Test
    public void storedStateRoutesWithoutAsking() {
        agreed();
        product("CHUJI_KUAIJI", "初级会计");
        // With consent and a subject stored but no user, launch skips the sheet and opens login;
        // after loggedIn, a fresh launch goes straight to home.
        AppHost host = AppHost.launch();
        assertNull(host.topDialog());
        assertEquals(TuoZhanLoginActivity.class, host.topActivity().getClass());

        loggedIn("u1");
        host = AppHost.launch();
        assertEquals(MainActivity.class, host.topActivity().getClass());
    }
}

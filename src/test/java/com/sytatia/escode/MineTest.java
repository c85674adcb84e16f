/*
 * Exercises the mine tab and the screens it opens against the test server. home logs a user in and
 * launches to MainActivity. The helpers read the screen description, the latest toast and a text
 * view found by resource name. The tests cover the account rows and the logged-out state with its
 * update mark. They cover the settings for cache, bank reset, about and logout, and the complaint
 * and soft feedback submits. They also cover the official-account dialog on a test RxJava clock
 * and the group prompt shown once. The endpoint classes both set server data and record what the
 * app sent.
 */
package com.sytatia.escode;

import android.app.Activity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.sytatia.escode.host.AppHost;
import com.sytatia.escode.server.AppServer;
import com.sytatia.escode.server.OtherEndpoints;
import com.sytatia.escode.server.TikuEndpoints;
import com.sytatia.escode.server.UpdateEndpoints;
import com.tellenix.global.UserInfo;
import com.tellenix.global.UserInfoManager;
import com.tellenix.ixbebex.other.AboutSoftActivity;
import com.tellenix.ixbebex.other.ComplaintFeedbackActivity;
import com.tellenix.ixbebex.other.EsBrowserActivity;
import com.tellenix.ixbebex.other.SettingActivity;
import com.tellenix.ixbebex.other.SoftFeedbackActivity;
import com.tellenix.ixbebex.user.TuoZhanLoginActivity;
import com.tellenix.ui.dialog.QQJoinHelper;
import com.tellenix.ui.dialog.WeChatPublicAccountDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The mine tab and the screens it opens: settings, about, complaint and soft feedback, customer
 * service; the WeChat official-account dialog and the QQ group prompt, which no screen starts,
 * through their public API.
 */
public class MineTest extends AppTest {
    /**
     * Set by home and by one test directly; the helpers below read it, so a launch must come
     * first.
     */
    private AppHost host;

    @Before
    public void setUp() {
        agreed();
        product("CHUJI_KUAIJI", "初级会计");
    }

    @After
    public void resetRx() {
        // Removes the computation scheduler handler one test installs, so later tests get the real
        // schedulers back.
        RxJavaPlugins.reset();
    }

    private void home(String username) {
        loggedIn(username);
        host = AppHost.launch();
        assertEquals(MainActivity.class, host.topActivity().getClass());
    }

    private void quiet() {
        // Lets pending work settle, with half a second as the bound.
        host.settleUntilQuiet(Duration.ofMillis(500));
    }

    private String screen() {
        return host.describe();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(String id) {
        // Resolves the id by name in the top activity's package on every call, so it reads
        // whichever screen is on top; an unknown name gives id 0, no view and a
        // NullPointerException.
        return ((TextView) host.topActivity().findViewById(host.topActivity().getResources()
                .getIdentifier(id, "id", host.topActivity().getPackageName()))).getText().toString();
    }

    @Test
    public void mineTabShowsTheAccountAndEachRowOpensItsScreen() {
        home("zhangsan");
        host.tap("我的");
        quiet();
        // The description lists account, subject and membership lines in this order.
        assertTrue(screen(), screen().contains("[tv_account] zhangsan\n[tv_profession] 初级会计\n[tv_vip] 非会员"));

        host.tap("rl_feed_back");
        assertEquals(ComplaintFeedbackActivity.class, host.topActivity().getClass());
        host.back();

        host.tap("rl_consult");
        quiet();
        // The consult dialog shows the contact numbers; tapping the consult button then only
        // toasts, because nothing can handle it.
        assertTrue(screen(), screen().contains("客服QQ：800012345 客服电话：400-000-1234"));
        host.tap("QQ咨询");
        assertEquals("请先安装QQ", toast());

        host.tap("rl_update");
        quiet();
        // The server has no newer release here, so the update row toasts that the app is current.
        assertEquals("已是最新版本", toast());

        host.tap("设置");
        assertEquals(SettingActivity.class, host.topActivity().getClass());
    }

    @Test
    public void loggedOutMineTabLogsInOnTapAndMarksANewerApp() {
        // A newer release than the installed 1.0.0 is published before launch; the launch check
        // offers it and is dismissed, and the mine tab then keeps iv_update_tips visible.
        UpdateEndpoints.release("TUOZHAN", "1.1.0", 2, 1, "新版本");
        host = AppHost.launch();
        host.topActivity().finish(); // the login screen over home
        quiet();
        host.tap("以后再说"); // the launch update check
        host.tap("我的");
        assertTrue(screen(), screen().contains("[tv_account] 点击登录"));
        assertEquals(View.VISIBLE, host.topActivity().findViewById(com.tellenix.tuozhan.R.id.iv_update_tips).getVisibility());
        host.tap("rl_feed_back");
        // Without a login, the feedback row shows a login prompt instead of the complaint screen,
        // and back dismisses it.
        assertTrue(screen(), screen().contains("您还没有登录，请先登录"));
        host.back();
        host.tap("点击登录");
        assertEquals(TuoZhanLoginActivity.class, host.topActivity().getClass());
    }

    @Test
    public void settingsClearTheCacheResetTheBankAboutAndExit() throws IOException {
        // A 3000-byte file in the cache gives a known size that the settings screen must format as
        // Formatter does; clearing must delete it and show zero.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3000]);
        }
        home("zhangsan");
        host.tap("我的");
        host.tap("设置");
        Activity app = host.topActivity();
        assertEquals(Formatter.formatFileSize(app, 3000), text("tv_cache_size"));
        host.tap("cl_clear_cache");
        assertFalse(cached.exists());
        assertEquals(Formatter.formatFileSize(app, 0), text("tv_cache_size"));

        assertEquals("1.0", text("tv_resource_version"));
        // Publishing bank version 1.2 for the subject makes the reset fetch it, and the shown
        // version goes from 1.0 to 1.2 once the success dialog is closed.
        TikuEndpoints.publish("CHUJI_KUAIJI", 1.2, 1);
        host.tap("cl_reset_resource");
        quiet();
        assertTrue(screen(), screen().contains("更新成功"));
        host.tap("OK");
        assertEquals("1.2", text("tv_resource_version"));

        host.tap("关于我们");
        assertEquals(AboutSoftActivity.class, host.topActivity().getClass());
        assertEquals("1.0.0 official", text("tv_version"));
        host.tap("隐私政策");
        assertEquals(EsBrowserActivity.class, host.topActivity().getClass());
        assertEquals("http://app.example/ht/policy.html", host.topActivity().getIntent().getStringExtra("url"));
        // Two backs return from the browser and about screens to settings, where logout is.
        host.back();
        host.back();

        host.tap("退出登录");
        assertEquals(TuoZhanLoginActivity.class, host.topActivity().getClass());
        // app is the settings activity, used here only as a context for reading the login flag.
        assertFalse(UserInfoManager.getInstance(app).isLogin());
    }

    @Test
    public void complaintRefusesEmptyFieldsThenSubmits() {
        home("zhangsan");
        host.tap("我的");
        host.tap("rl_feed_back");
        host.tap("btn_submit");
        assertEquals("请输入联系方式", toast());
        host.type("et_contact_way", "13800000001");
        host.tap("btn_submit");
        assertEquals("请输入内容", toast());
        host.type("et_content", "题目答案有误");
        // An offline submit must toast failure and keep the typed content; back online, the same
        // tap succeeds, clears the field and the server records the fields.
        AppServer.start().setOffline(true);
        host.tap("btn_submit");
        quiet();
        assertEquals("提交失败", toast());
        assertEquals("题目答案有误", text("et_content"));

        AppServer.start().setOffline(false);
        host.tap("btn_submit");
        quiet();
        assertEquals("提交成功", toast());
        assertEquals("", text("et_content"));
        Map<String, String> sent = OtherEndpoints.complaints().get(0);
        // The four sent fields are joined with spaces, so one comparison checks them all.
        assertEquals("zhangsan CHUJI_KUAIJI 13800000001 题目答案有误", sent.get("username") + " " + sent.get("producttype")
                + " " + sent.get("contact") + " " + sent.get("suggest"));
    }

    @Test
    public void softFeedbackSendsCategoriesAdviceEmailAndBankVersion() {
        home("zhangsan");
        // The screen is opened through its ARouter path and settled so that it is on top.
        ARouter.getInstance().build("/other/soft_feedback").navigation(host.topActivity());
        host.settle();
        assertEquals(SoftFeedbackActivity.class, host.topActivity().getClass());
        host.tap("tv_submit");
        assertEquals("请选择问题类别或填写建议", toast());
        host.tap("答案有误");
        host.type("et_advice", "第3题");
        host.type("et_email", "zs@example.com");
        host.tap("tv_submit");
        quiet();
        assertEquals("提交成功", toast());
        assertFalse(host.topActivity() instanceof SoftFeedbackActivity);
        Map<String, String> sent = OtherEndpoints.advices().get(0);
        // Expects the chosen category in brackets before the advice, then the email, bank version
        // 1.0 and questionId -1.
        assertEquals("[答案有误]第3题 zs@example.com 1.0 -1", sent.get("advice") + " " + sent.get("extraInfo") + " "
                + sent.get("resourceVersion") + " " + sent.get("questionId"));
    }

    private WeChatPublicAccountDialog weChat(AtomicInteger bound) {
        // The callback counts binds; quiet lets the dialog's first request settle before any time
        // is advanced.
        WeChatPublicAccountDialog dialog = new WeChatPublicAccountDialog(host.topActivity(), bound::incrementAndGet);
        dialog.showCentered();
        quiet();
        return dialog;
    }

    @Test
    public void weChatDialogBindsANewFollowerAndExpires() {
        TestScheduler clock = new TestScheduler();
        // Computation scheduler work runs on this TestScheduler, so the dialog's polls and expiry
        // move only on advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        home("zhangsan");
        AtomicInteger bound = new AtomicInteger();
        WeChatPublicAccountDialog dialog = weChat(bound);
        // Five seconds pass with nobody scanning, so the polls find nothing.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        quiet();
        assertTrue(dialog.isShowing()); // nobody has scanned yet

        String follower = OtherEndpoints.scan("小明");
        ShadowToast.reset();
        clock.advanceTimeBy(10, TimeUnit.SECONDS); // two polls find the follow before it is bound
        quiet();
        assertEquals("开通提醒成功", toast());
        assertEquals(1, ShadowToast.shownToastCount()); // one bind, asked once
        assertEquals(1, bound.get());
        assertFalse(dialog.isShowing());
        // The server ties the follower to the logged-in user's id, 10001 here.
        assertEquals("10001", OtherEndpoints.boundUser(follower));

        dialog = weChat(bound);
        // A fresh dialog left for 280 seconds shows the expiry text, and tv_close then closes it.
        clock.advanceTimeBy(280, TimeUnit.SECONDS);
        quiet();
        assertTrue(screen(), screen().contains("二维码已过期,请重新获取"));
        host.tap("tv_close");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void qqGroupPromptShowsTheGroupNumberOnceInFiveDays() {
        home("zhangsan");
        quiet(); // home's login check saves the server's profile, without uid and session id
        // Replaces the stored profile with one carrying uid 77 and session s1 before the prompt
        // runs.
        UserInfo user = new Gson().fromJson("{\"username\":\"zhangsan\",\"uid\":\"77\",\"sessionId\":\"s1\"}", UserInfo.class);
        UserInfoManager.getInstance(host.topActivity()).saveUserInfo(user);
        QQJoinHelper.showJoinDialog((AppCompatActivity) host.topActivity());
        // Polls by the wall clock, at most 15 seconds in 200 ms steps, because the dialog appears
        // only after the server replies.
        long end = System.currentTimeMillis() + 15_000; // it asks the server first
        while (!screen().contains("欢迎加入学员交流QQ群") && System.currentTimeMillis() < end) {
            host.settle(Duration.ofMillis(200));
        }
        assertTrue(screen(), screen().contains("欢迎加入学员交流QQ群：612345678"));
        host.tap("以后再说");
        // A second call right after dismissing must show no dialog.
        QQJoinHelper.showJoinDialog((AppCompatActivity) host.topActivity());
        quiet();
        assertNull(host.topDialog());
    }
}

/*
 * Robolectric tests of the course tab's weekly live timetable and of the reserve-and-trial list,
 * run on a 1000dp-tall screen. Setup agrees to privacy, picks a product, logs a user in, and
 * points the live room, replay, order and course-buy routes at RouteTarget. A tap that would leave
 * the app therefore lands on RouteTarget, where its intent extras can be checked. Each test
 * launches the app, steps past the login screen if it shows, and opens the tab by tapping its
 * label.
 */
package com.sytatia.escode;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytatia.escode.host.AppHost;
import com.sytatia.escode.server.AppServer;
import com.tellenix.global.AppProduct;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.shell_basic.live.LiveListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The course tab's week of lives and the timetable behind it (reserve, trial), over the server
 * replacement's lives (stubs/server/data/lives.json). The live room, replay, order and course
 * guide screens have their own tests: their routes open RouteTarget, whose intent is checked.
 */
@Config(qualifiers = "h1000dp")
public class CourseTabTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        agreed();
        product("CHUJI_KUAIJI", "初级会计");
        loggedIn("u1");
        routeToTarget("/bokecc_live_new/live_room", "/bokecc_live_new/replay", "/ixbebex_order/order", "/course/buy");
    }

    private static AppHost courseTab() {
        AppHost host = AppHost.launch();
        // A logged-in launch can still put the login screen over home; finishing it reveals
        // MainActivity.
        if (!(host.topActivity() instanceof MainActivity)) {
            host.topActivity().finish(); // the login screen over home
            host.settle();
        }
        host.tap("上课");
        host.settleUntilQuiet(Duration.ofSeconds(5));
        return host;
    }

    private static void tapAndWait(AppHost host, String target) {
        // tap returns whether it found the target, and the target name becomes the failure
        // message.
        assertTrue(target, host.tap(target));
        host.settleUntilQuiet(Duration.ofSeconds(5));
    }

    private static void assertShows(AppHost host, String... texts) {
        String screen = host.describe();
        for (String text : texts) {
            assertTrue(text + " in\n" + screen, screen.contains(text));
        }
    }

    private static String dialogMessage(AppHost host) {
        Dialog dialog = host.topDialog();
        // Reads the standard alert message view of the top dialog, or returns null when no dialog
        // is open; String.valueOf turns a null text into "null".
        return dialog == null ? null : String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    private static Intent routed(AppHost host) {
        // Only a route pointed at RouteTarget passes; the returned intent carries the extras the
        // app put on the route.
        assertEquals(RouteTarget.class, host.topActivity().getClass());
        return host.topActivity().getIntent();
    }

    @Test
    public void weekShowsStatusesAndBannerAndSwitches() {
        AppHost host = courseTab();

        assertShows(host, "直播课表 · 本周 ▾", "已看3/12节直播，共135分钟，继续加油",
                "会计基础直播课", "直播中", "实务第一章", "看回放", "实务第二章", "回放上传中", "财务管理导学", "未开始");
        assertFalse(host.describe().contains("上周回顾：总论"));

        tapAndWait(host, "tv_live");
        // Each switch first reopens the week picker through tv_live; one step back and then two
        // steps forward go from the previous week to this week to the next.
        tapAndWait(host, "上一周");
        assertShows(host, "直播课表 · 前1周 ▾", "上周回顾：总论", "看回放");
        tapAndWait(host, "tv_live");
        tapAndWait(host, "下一周");
        assertShows(host, "直播课表 · 本周 ▾", "会计基础直播课");
        tapAndWait(host, "tv_live");
        tapAndWait(host, "下一周");
        assertShows(host, "直播课表 · 后1周 ▾", "下周预告：税法");
        assertFalse(host.describe().contains("会计基础直播课"));
    }

    @Test
    public void eachStatusOpensItsScreenOrSaysWhy() {
        AppHost host = courseTab();
        tapAndWait(host, "会计基础直播课");
        Intent live = routed(host);
        assertEquals("room101", live.getStringExtra("room_id"));
        assertEquals("123456", live.getStringExtra("password"));
        assertEquals("101", live.getStringExtra("everstar_live_id"));
        assertEquals("u1", live.getStringExtra("username"));
        assertEquals("CHUJI_KUAIJI", live.getStringExtra("productType"));
        assertEquals("http://mobile.example/upload/t1.png", live.getStringExtra("live_teacher_icon"));
        // The end time must lie in the future, as it does for a live in progress.
        assertTrue(live.getLongExtra("live_end_time", 0) > System.currentTimeMillis());
        assertNull(live.getStringExtra("recommend_product_Id"));
        host.back();

        tapAndWait(host, "经济法冲刺班");
        // A paid live the user has not bought stays on home and explains itself with a toast
        // instead of routing.
        assertEquals(MainActivity.class, host.topActivity().getClass());
        assertEquals("您需要购买课程才能观看", ShadowToast.getTextOfLatestToast());

        tapAndWait(host, "实务第一章");
        Intent replay = routed(host);
        assertEquals("实务第一章", replay.getStringExtra("title"));
        // The replay gets one room id per recording, repeated here because both recordings share a
        // room.
        assertEquals(Arrays.asList("room103", "room103"), replay.getStringArrayListExtra("room_ids"));
        assertEquals(Arrays.asList("rec1", "rec2"), replay.getStringArrayListExtra("record_ids"));
        host.back();

        tapAndWait(host, "实务第二章");
        // Statuses without a screen answer with a toast: replay still uploading, or live not yet
        // started.
        assertEquals("回放视频正在准备中，请耐心等待", ShadowToast.getTextOfLatestToast());
        tapAndWait(host, "财务管理导学");
        assertEquals("直播尚未开始", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reserveOnceThenReservedAndPaidOnesNeedTheCourse() {
        AppHost host = courseTab();
        tapAndWait(host, "tv_live");
        tapAndWait(host, "预约与试听");
        assertEquals(LiveListActivity.class, host.topActivity().getClass());

        tapAndWait(host, "财务管理导学");
        // Reserving asks for confirmation first; afterwards the row shows as reserved and a tap
        // only says the live has not started.
        assertEquals("您要预约直播课吗？", dialogMessage(host));
        tapAndWait(host, "预约");
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertShows(host, "已预约");
        tapAndWait(host, "财务管理导学");
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());

        // the server keeps it: a new timetable shows it reserved
        host.back();
        tapAndWait(host, "tv_live");
        tapAndWait(host, "预约与试听");
        assertShows(host, "已预约");

        tapAndWait(host, "审计精讲班");
        tapAndWait(host, "预约");
        // A course that must be bought refuses the reservation, and confirming routes to the
        // course-buy screen with id 8.
        assertEquals("您需要购买课程才能预约课程", dialogMessage(host));
        tapAndWait(host, "OK");
        assertEquals("8", routed(host).getStringExtra("id"));
    }

    @Test
    public void liveEntryAndPaidTrialThroughAnOrder() {
        AppHost host = courseTab();
        tapAndWait(host, "tv_live");
        tapAndWait(host, "预约与试听");
        tapAndWait(host, "会计基础直播课");
        assertEquals("room101", routed(host).getStringExtra("room_id"));
        host.back();

        tapAndWait(host, "经济法冲刺班");
        // A paid trial first asks for the service teacher's phone, then for the 9.9 price;
        // confirming routes to an order of type 3 for product lv102 whose extra names the live.
        assertEquals("为了更好的为您服务，请输入您的服务老师的手机号", dialogMessage(host));
        tapAndWait(host, "OK");
        assertEquals("您需要支付9.9元，进入试听", dialogMessage(host));
        tapAndWait(host, "OK");
        Intent order = routed(host);
        assertEquals("lv102", order.getStringExtra("product_id"));
        assertEquals(3, order.getIntExtra("order_type", 0));
        assertEquals(9.9, order.getDoubleExtra("price", 0), 0);
        assertTrue(order.getStringExtra("extra").contains("经济法冲刺班"));
    }

    @Test
    public void netErrorThenReloadOnProductChange() {
        UserInfoManager.getInstance(RuntimeEnvironment.getApplication()).setLoginState(0); // no login check on home
        AppServer.start().setOffline(true);
        AppHost host = courseTab();
        assertShows(host, "网络异常，点击重试");
        // The tips strip stays hidden while the load has failed.
        assertEquals(View.GONE, host.topActivity().findViewById(com.tellenix.tuozhan.R.id.ll_tips).getVisibility());

        AppServer.start().setOffline(false);
        // Setting the current product again, once back online, is what triggers the reload; no
        // retry tap is made.
        ProductManager.getInstance(RuntimeEnvironment.getApplication()).setCurrentProduct(new AppProduct("CHUJI_KUAIJI", "初级会计", "1"));
        host.settleUntilQuiet(Duration.ofSeconds(5));
        assertShows(host, "会计基础直播课");
        assertFalse(host.describe().contains("网络异常"));
    }
}

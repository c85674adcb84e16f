/*
 * Drives the order screens through AppHost as a user would, and checks both the screen text and
 * the orders that the stubbed server keeps in OrderEndpoints.orders(). checkout and myOrders start
 * a screen from the application context, which only records the intent; they take that intent from
 * the application's shadow and open it in a new host, so each call gets its own host. tap and
 * assertShows work on the text of describe(), and dialogText reduces the top dialog to
 * "title|message" so one assertion covers both.
 */
package com.tellenix.ixbebex.order;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytatia.escode.AppTest;
import com.sytatia.escode.host.AppHost;
import com.sytatia.escode.server.OrderEndpoints;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.IWxMiniProgramComponent;
import com.tellenix.contract.communicate.IOrderManager;
import com.tellenix.func.shop.order.OrderDoorBell;
import com.tellenix.func.shop.order.OrderManagerHolder;
import com.tellenix.func.shop.order.OrderType;
import com.tellenix.global.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout opened by IPageNavigator.startOrder, its gates and its payment (which ends unpaid), the
 * orders screen (course and book orders with courier tracking) and the mini-program component,
 * over the server replacement (stubs/server/data/orders.json).
 */
@Config(qualifiers = "h1000dp")
public class OrderTest extends AppTest {
    /**
     * Used as the context for every start, so the started intent lands on the application's
     * shadow, where the helpers read it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        agreed();
        product("CHUJI_KUAIJI", "初级会计");
    }

    /** Checkout of course 57 as the page navigator opens it; 990 is the privilege price. */
    private AppHost checkout(boolean needAddress) {
        AppComponent.obtain(app).getPageNavigator().startOrder(app, "57", "初级会计全程班", 0, 1280,
                990, "老学员优惠", 1, needAddress, null);
        // getNextStartedActivity also removes the intent it returns, so each of several checkouts
        // in one test opens its own start.
        return quiet(AppHost.open(shadowOf(app).getNextStartedActivity()));
    }

    private AppHost myOrders() {
        ARouter.getInstance().build("/ixbebex_order/my_order").navigation(app);
        return quiet(AppHost.open(shadowOf(app).getNextStartedActivity()));
    }

    private static AppHost quiet(AppHost host) {
        // Waits up to three seconds past idle, so replies of the screen's network calls are shown
        // before the checks.
        host.settleUntilQuiet(Duration.ofSeconds(3));
        return host;
    }

    private static void tap(AppHost host, String target) {
        assertTrue(target, host.tap(target));
        // tap itself settles about one second; the extra quiet wait lets the results of calls that
        // the tap started reach the screen.
        host.settleUntilQuiet(Duration.ofSeconds(3));
    }

    private static void assertShows(AppHost host, boolean shown, String... texts) {
        String screen = host.describe();
        for (String text : texts) {
            // The message carries the whole screen, and with shown false each text must be absent.
            assertEquals(text + " in\n" + screen, shown, screen.contains(text));
        }
    }

    private static String dialogText(AppHost host) {
        Dialog dialog = host.topDialog();
        // Without a dialog this gives "", so startsWith and endsWith checks fail instead of
        // throwing; with one it joins the alert title and message views.
        return dialog == null ? "" : ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText()
                + "|" + ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    @Test
    public void checkoutPaysByAlipayAndTheOrderStaysUnpaid() {
        loggedIn("zhangsan");
        AppHost host = checkout(false);
        assertEquals(OrderActivity.class, host.topActivity().getClass());
        // The privilege box starts checked: 1280 shows as the original price and 990 as the amount
        // paid.
        assertShows(host, true, "初级会计全程班", "原价：￥1280.0", "点券：3", "实付：￥990.0");
        assertShows(host, false, "添加收货地址");
        tap(host, "cb_privilege");
        assertShows(host, true, "实付：￥1280.0");
        // A second tap checks the box again, so the order sent below carries 990.
        tap(host, "cb_privilege");

        tap(host, "立即支付");
        assertEquals("支付失败|用户中途取消，再给一次机会我们一定会成功的！(●′ω`●)", dialogText(host));
        OrderEndpoints.Order order = OrderEndpoints.orders().values().iterator().next();
        // Fields of the one recorded order: user, price id 57, 990.0 paid of 1280.0, and not
        // marked paid.
        assertEquals("zhangsan 57 990.0 1280.0 false", order.username + " " + order.priceId + " "
                + order.actualAmount + " " + order.totalAmount + " " + order.paid);
        tap(host, "再试一次");
        assertTrue(dialogText(host).startsWith("支付失败|"));
        // paying again from the same checkout sends its order again, which is still the one order
        tap(host, "Cancel");
        tap(host, "立即支付");
        assertTrue(dialogText(host).startsWith("支付失败|"));
        assertEquals(1, OrderEndpoints.orders().size());
    }

    @Test
    public void aDoorBellWithoutDataOpensCheckout() {
        loggedIn("zhangsan");
        OrderActivity.start(app, new OrderDoorBell(OrderType.VideoCourse, "57", "初级会计全程班", 1280, false, 990,
                "老学员优惠", 1, null));
        // Same check as checkout, but for a door bell given to OrderActivity.start directly.
        assertShows(quiet(AppHost.open(shadowOf(app).getNextStartedActivity())), true, "初级会计全程班", "实付：￥990.0");
    }

    @Test
    public void onlyAPaidOrderIsConfirmed() {
        loggedIn("zhangsan");
        AppHost host = checkout(false);
        tap(host, "立即支付");
        List<IOrderManager.IOrderInfo> notified = new ArrayList<>();
        // Subscribed after the first pay, so only notifications from the confirmations below are
        // collected.
        OrderManagerHolder.getInstance(app).observeOrderInfo().subscribe(notified::add);
        OrderActivity activity = (OrderActivity) host.topActivity();

        // the test's own Alipay success: the server has no payment for the order
        activity.alipayTask.onPostExecute(Collections.singletonMap("resultStatus", "9000"));
        host.settleUntilQuiet(Duration.ofSeconds(3));
        // While the server order is unpaid, confirmation is refused even though the payment result
        // reports success, and nothing is notified.
        assertTrue(dialogText(host).startsWith("确认订单失败|您已支付成功"));
        assertTrue(notified.isEmpty());

        OrderEndpoints.orders().values().iterator().next().paid = true; // as the payment's notice would
        activity.alipayTask.onPostExecute(Collections.singletonMap("resultStatus", "9000"));
        host.settleUntilQuiet(Duration.ofSeconds(3));
        // Once the server order is paid, the same result completes the order: the dialog shows the
        // course name and the 990.0 paid, and exactly one notice is sent.
        assertEquals("订单完成|初级会计全程班\n￥990.0", dialogText(host));
        assertEquals(1, notified.size());
        assertEquals(0, notified.get(0).getOrderType());
    }

    @Test
    public void gatesRefuseLoggedOutAndTrialAndAskForTheAddress() {
        // No user is logged in here, since setUp does not call loggedIn.
        AppHost host = checkout(false);
        tap(host, "立即支付");
        assertTrue(dialogText(host).endsWith("|您还没有登录，请先登录"));

        loggedIn("trial_ok");
        host = checkout(false);
        tap(host, "立即支付");
        // assertShows reads describe(), which also lists the newest toast, so the refusal is found
        // whether a view or a toast shows it.
        assertShows(host, true, "试用账号不能购买，请登录正式账号");

        loggedIn("zhangsan");
        host = checkout(true);
        tap(host, "立即支付");
        assertShows(host, true, "请填写收货地址");
        // The address gate stops payment before any order reaches the server.
        assertTrue(OrderEndpoints.orders().isEmpty());

        tap(host, "添加收货地址");
        assertEquals(InputMailAddressActivity.class, host.topActivity().getClass());
        host.type("et_mail_name", "张三");
        host.type("et_mail_phone", "13800000001");
        host.type("et_mail_region", "北京市海淀区");
        host.type("et_mail_street", "中关村大街1号");
        // Saving returns to checkout, which then shows the name, phone and the region joined to
        // the street.
        tap(host, "保存");
        assertShows(host, true, "张三 13800000001 北京市海淀区中关村大街1号");
        tap(host, "立即支付");
        assertTrue(dialogText(host).startsWith("支付失败|"));
        // The server keeps region and street joined, without the name or phone.
        assertEquals("北京市海淀区中关村大街1号", OrderEndpoints.orders().values().iterator().next().address);
    }

    @Test
    public void myOrdersListCourseAndBookOrdersAndTrackingToggles() {
        loggedIn("zhangsan");
        AppHost host = myOrders();
        assertEquals(MyOrderActivity.class, host.topActivity().getClass());
        assertShows(host, true, "初级会计全程班（含教材）", "有效", "经济法精讲班", "暂停");
        assertShows(host, false, "中级财务管理班");

        tap(host, "教材订单");
        assertShows(host, true, "初级会计实务教材", "已发货", "收货人：张三", "合计:￥59.9(含运费)",
                "经济法基础习题册", "待发货", "收货人：未知");
        // Tracking stays hidden until its toggle is tapped; tapping the expanded header folds it
        // away again.
        assertShows(host, false, "北京海淀中关村网点派件中");
        tap(host, "查看物流");
        assertShows(host, true, "物流信息", "物流状态：在路上", "承运来源：百世快递", "运单编号：BS70010001",
                "北京海淀中关村网点派件中", "上海仓已揽收");
        tap(host, "物流信息");
        assertShows(host, true, "查看物流");
        assertShows(host, false, "北京海淀中关村网点派件中", "承运来源");

        loggedIn("lisi");
        host = myOrders();
        // Orders belong to the logged-in user, and lisi has none.
        assertShows(host, true, "暂无订单");
    }

    @Test
    public void miniProgramFindsNoWeChat() {
        IWxMiniProgramComponent component = ARouter.getInstance().navigation(IWxMiniProgramComponent.class);
        // Robolectric's package manager has no WeChat installed, so the check returns false.
        assertFalse(component.isWeChatAppInstalled(app, "YOUR_WX_APP_ID"));
        // Starting the mini program must then return without throwing.
        component.onStartWxMiniProgramFromH5(app, "pages/index", "CHUJI_KUAIJI");
    }
}

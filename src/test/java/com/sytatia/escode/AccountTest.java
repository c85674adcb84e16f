/*
 * Robolectric tests that drive the account tasks directly against the test server and check what
 * their callbacks report and which screens or dialogs appear. Each test starts on the login
 * screen, with privacy already agreed and a product chosen. Tasks report through a Recorder into a
 * shared event list. next() advances simulated time until an event arrives, so assertions read the
 * events in the order the callbacks fired. The login guard test first leaves the login screen to
 * reach home.
 */
package com.sytatia.escode;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytatia.escode.host.AppHost;
import com.tellenix.contract.user.UserModule;
import com.tellenix.global.UserInfoManager;
import com.tellenix.ixbebex.user.SmsVerifyHelper;
import com.tellenix.ixbebex.user.TuoZhanLoginActivity;
import com.tellenix.ixbebex.user.UnbindTelephoneTask;
import com.tellenix.ixbebex.user.UnbindTelephoneTask2;
import com.tellenix.ixbebex.user.UserModuleImpl;
import com.tellenix.ixbebex.user.VerifyCodeViewModel;
import com.tellenix.net.UserLoginTask;
import com.tellenix.net.UserRegisterTask;
import com.tellenix.net.async.RegisterVipTask;
import com.tellenix.ui.activity.LoginGuard;
import com.tellenix.ui.dialog.RemindLoginDialog;
import com.tellenix.util.PasswordEncoder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account tasks that no screen of the first commit starts, called as their public API says, from
 * the login screen, and the login guard.
 */
public class AccountTest extends AppTest {
    /**
     * Callback events as strings, oldest first; next() consumes them from the front, so each
     * assertion must match the order in which the tasks report.
     */
    private final List<String> events = new ArrayList<>();
    private AppHost host;
    private Activity activity;

    /** Records every callback of the login, register and unbind tasks. */
    private class Recorder implements UserLoginTask.LoginCallback, UserRegisterTask.RegisterCallback,
            UnbindTelephoneTask2.UnbindResultCallback {
        /**
         * The callbacks that carry no outcome (onStart, onFinish) record nothing, so they never
         * show up in next().
         */
        public void onSuccess() { events.add("success"); }
        public void onStart() { }
        public void onResult(UserLoginTask.LoginResult result, String phoneNumber) { events.add(result + " " + phoneNumber); }
        public void onFinish(boolean isSuccess) { }
        public void onNetError() { events.add("net error"); }
        public void onUserExists() { events.add("user exists"); }
        public void onParametersError() { events.add("parameters error"); }
        public void onServerError() { events.add("server error"); }
        public void onError(UnbindErrorCause cause) { events.add(cause.name()); }
    }

    @Before
    public void setUp() {
        // The privacy agreement and the product are stored before launch, so the launched app
        // starts with them; the assertion pins the login page as the first screen.
        agreed();
        product("CHUJI_KUAIJI", "初级会计");
        host = AppHost.launch();
        activity = host.topActivity();
        assertEquals(TuoZhanLoginActivity.class, activity.getClass());
    }

    private void until(BooleanSupplier done) {
        // Advances simulated time in 100 ms steps, at most 200 of them (about 20 seconds), and
        // stops as soon as the condition holds; on timeout it returns silently and leaves the
        // caller's assertion to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            host.settle(Duration.ofMillis(100));
        }
    }

    private String next() {
        until(() -> !events.isEmpty());
        // If no event came within the wait, remove(0) on the empty list throws
        // IndexOutOfBoundsException.
        return events.remove(0);
    }

    private void login(String name, String password) {
        // The password goes through PasswordEncoder before the task sees it, as it also does for
        // the register and unbind calls.
        new UserLoginTask(activity, new UserLoginTask.LoginCredentials(name, PasswordEncoder.encode(password)).setFlag(true),
                new Recorder()).startWork();
    }

    @Test
    public void passwordLoginAsksForTheBoundPhoneThenToUnbindTheOldDevice() {
        login("zhangsan", "zs123456");
        // An onResult event is the result's string form and the phone number joined by a space, so
        // a missing phone shows as "null".
        assertEquals("ERRPR_SHOULD_USE_BINDPHONENUMER 13800000001", next());
        login("13800000001", "wrong");
        assertEquals("ERROR_SERVICE_ERROR null", next());
        login("13800000001", "zs123456");
        assertEquals("ERROR_NEED_UNBIND zhangsan", next());

        // Unbinding the phone from its old device is what lets the same login succeed next.
        new UnbindTelephoneTask2(activity, new Recorder(), "13800000001", PasswordEncoder.encode("zs123456")).startWork();
        assertEquals("success", next());
        login("13800000001", "zs123456");
        assertEquals("success", next());
        UserInfoManager user = UserInfoManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(user.isLogin());
        assertEquals("张三", user.getNickName());
        assertEquals(10001, user.getUserId());
    }

    @Test
    public void unbindingIsLimited() {
        new UnbindTelephoneTask2(activity, new Recorder(), "13800000002", PasswordEncoder.encode("ls123456")).startWork();
        assertEquals("UNBIND_COUNT_RUN_OUT", next());
        // This task variant takes no callback and reports the used-up unbind count in an alert
        // dialog instead.
        new UnbindTelephoneTask(activity, null, "13800000002", PasswordEncoder.encode("ls123456"), "lisi").startWork();
        until(() -> host.topDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(host.describe().contains("手机解绑定次数已用完"));
        // code 11 (wrong password) sends the user on through the user module's provider
        assertTrue(ARouter.getInstance().navigation(UserModule.class) instanceof UserModuleImpl);
    }

    @Test
    public void registeredNameLogsInAndCannotRegisterTwice() {
        new UserRegisterTask(activity, new UserLoginTask.LoginCredentials("wangwu", PasswordEncoder.encode("ww1234")), new Recorder()).startWork();
        assertEquals("success", next());
        new UserRegisterTask(activity, new UserLoginTask.LoginCredentials("wangwu", PasswordEncoder.encode("other")), new Recorder()).startWork();
        assertEquals("user exists", next());
        login("wangwu", "ww1234");
        assertEquals("success", next());
    }

    @Test
    public void activationCodeIsRefused() {
        // This task shows its outcome only as a toast, so the test waits for any toast text to
        // appear.
        new RegisterVipTask(activity, "激活", "1").startWork();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("激活码不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifyCodeViewModelRequestsACode() {
        VerifyCodeViewModel model = new VerifyCodeViewModel();
        model.setManager(new SmsVerifyHelper(activity));
        model.sendVerifyCode("13900000000");
        until(() -> model.contentData.getValue() != null);
        assertEquals("获取验证码成功", model.contentData.getContent());
        // The code the test server issued for that number has four characters.
        assertEquals(4, LoginTest.issuedCode("13900000000").length());
    }

    @Test
    public void loginGuardRunsForAUserAndRemindsAGuest() {
        // A one-element array lets the lambda set the flag, since captured locals must be
        // effectively final.
        boolean[] ran = {false};
        activity.finish(); // back to home
        host.settle();
        Activity home = host.topActivity();
        LoginGuard.runIfLoggedIn(home, () -> ran[0] = true);
        host.settle();
        // For a guest the action does not run; a reminder dialog fragment is shown under its tag
        // instead.
        assertFalse(ran[0]);
        assertTrue(((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("RemindLoginDialog") instanceof RemindLoginDialog);
        host.tap("去登录");
        assertEquals(TuoZhanLoginActivity.class, host.topActivity().getClass());

        loggedIn("u1");
        LoginGuard.runIfLoggedIn(home, () -> ran[0] = true);
        assertTrue(ran[0]);
    }
}

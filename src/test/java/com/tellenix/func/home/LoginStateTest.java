/*
 * Runs login checks against a home screen launched with a stored login: the silent re-validation
 * task and the trial-account login task, both answered from the test server's account records. A
 * test stores the user and binds the server account to this device's meId, then launches home.
 * Where needed it changes the server record, and it runs a task and settles until the outcome
 * shows, either a dialog message or a stored nickname. The host field is set by home or launch,
 * and it must be set before settleUntil or dialogMessage is called.
 */
package com.tellenix.func.home;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sytatia.escode.AppTest;
import com.sytatia.escode.MainActivity;
import com.sytatia.escode.R;
import com.sytatia.escode.host.AppHost;
import com.sytatia.escode.server.AppServer;
import com.sytatia.escode.server.UserEndpoints;
import com.tellenix.contract.util.PrivacySPUtil;
import com.tellenix.global.UserInfo;
import com.tellenix.global.UserInfoManager;
import com.tellenix.ixbebex.user.TuoZhanLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The silent re-validation that home starts (HomeFragmentService runs CheckLoginStateTask with
 * silent=true when logged in) and the trial account's re-login, on home as an earlier login left it.
 */
public class LoginStateTest extends AppTest {
    private final UserInfoManager user = UserInfoManager.getInstance(RuntimeEnvironment.getApplication());

    /** Home, with this user stored as logged in; the server binds the account to this device. */
    private AppCompatActivity home(String username, String phone) {
        loggedIn(username, phone);
        host = AppHost.launch();
        assertEquals(MainActivity.class, host.topActivity().getClass());
        return (AppCompatActivity) host.topActivity();
    }

    private void loggedIn(String username, String phone) {
        PrivacySPUtil.getInstance(RuntimeEnvironment.getApplication()).setAgreePrivacyAgreement(true);
        product("CHUJI_KUAIJI", "初级会计");
        UserInfo info = new UserInfo();
        info.setUsername(username);
        info.setBindPhoneNumber(phone);
        user.saveUserInfo(info);
        user.setLoginState(1);
        // Copying this device's meId into the server account makes the server treat the login as
        // coming from the same device.
        UserEndpoints.account(username).meId = user.getMeId();
    }

    private AppHost host;

    /** Settles until the task's outcome shows: this dialog message, or else the stored profile. */
    private void settleUntil(String message) {
        // Polls 200 times in 100 ms steps, about 20 seconds; with null it waits for a stored
        // nickname, otherwise for a dialog with exactly that message.
        for (int i = 0; i < 200; i++) {
            if (message == null ? user.getNickName() != null : host.topDialog() != null && message.equals(dialogMessage())) {
                break;
            }
            host.settle(Duration.ofMillis(100));
        }
        // A last settle lets work queued after the outcome finish before the assertions.
        host.settle();
    }

    private String dialogMessage() {
        return ((TextView) host.topDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void revalidationKeepsTheLoginOnTheSameDevice() {
        new CheckLoginStateTask(home("zhangsan", "13800000001"), true).execute();
        settleUntil(null);
        assertNull(host.topDialog());
        assertTrue(user.isLogin());
        assertEquals("张三", user.getNickName());
    }

    @Test
    public void anAccountMovedToAnotherDeviceIsLoggedOutAndSentToLogin() {
        AppCompatActivity home = home("zhangsan", "13800000001");
        // Changing the server's meId after launch makes the check see the account bound elsewhere.
        UserEndpoints.account("zhangsan").meId = "another-device";
        new CheckLoginStateTask(home, true).execute();
        settleUntil("您的账号已在其他设备登录，请重新登录");
        assertEquals("您的账号已在其他设备登录，请重新登录", dialogMessage());
        assertFalse(user.isLogin());
        host.tap(home.getString(R.string.relogin));
        assertEquals(TuoZhanLoginActivity.class, host.topActivity().getClass());
    }

    @Test
    public void aFailedRevalidationOffersARetryThenLogsOut() {
        new CheckLoginStateTask(home("zhangsan", ""), true).execute(); // no phone to log in with
        settleUntil("登录失效，请点击重试");
        assertTrue(user.isLogin());
        // The first failure keeps the login and offers a retry; the second logs out.
        host.tap("重试");
        settleUntil("登录失效，请重新登录");
        assertFalse(user.isLogin());
    }

    @Test
    public void closingHomeCancelsItsRunningCheck() {
        loggedIn("zhangsan", "13800000001");
        synchronized (AppServer.start()) { // the launch's check waits for the server until home has closed
            host = AppHost.launch();
            // The record changes while the server is held, so a check that still ran would report
            // another device; no dialog and an intact login show it was cancelled.
            UserEndpoints.account("zhangsan").meId = "another-device";
            host.back();
            assertTrue(host.isFinished());
        }
        host.settleUntilQuiet(Duration.ofSeconds(3));
        assertNull(host.topDialog());
        assertTrue(user.isLogin());
    }

    @Test
    public void trialLoginKeepsAValidTrialAndEndsAnExpiredOne() {
        AppCompatActivity home = home("trial_ok", "");
        new AuditionLoginTask(home, false).startWork();
        settleUntil(null);
        assertTrue(user.isLogin());
        assertEquals("试用学员", user.getNickName());

        // The stored user becomes an expired trial account while the same home stays open.
        user.saveUserInfo(userNamed("trial_old"));
        new AuditionLoginTask(home, false).startWork();
        settleUntil(home.getString(R.string.auditionAccountLoginTimeout));
        assertEquals(home.getString(R.string.auditionAccountLoginTimeout), dialogMessage());
        assertFalse(user.isLogin());
    }

    @Test
    public void trialAccountOnAnotherDeviceIsWarned() {
        AppCompatActivity home = home("trial_ok", "");
        UserEndpoints.account("trial_ok").meId = "another-device";
        new AuditionLoginTask(home, false).startWork();
        settleUntil(home.getString(R.string.yourAccountHasLoginOnOthersDevice));
        assertEquals(home.getString(R.string.yourAccountHasLoginOnOthersDevice), dialogMessage());
        assertFalse(user.isLogin());
    }

    private static UserInfo userNamed(String username) {
        UserInfo info = new UserInfo();
        info.setUsername(username);
        return info;
    }
}

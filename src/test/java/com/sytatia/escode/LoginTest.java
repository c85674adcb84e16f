/*
 * Tests SMS login against the test server. issuedCode reads a phone's code from the SMSSDK log.
 * smsLogin walks the phone form, the code screen and the loading dialog. The tests check form
 * validation and a wrong code. They check the stored profile and the device upload after login,
 * and the resend countdown. They also check a device bound to another phone and a server error for
 * an unknown subject.
 */
package com.sytatia.escode;

import android.app.Activity;
import android.widget.TextView;

import com.pokercc.views.LoadingDialog;
import com.sytatia.escode.host.AppHost;
import com.sytatia.escode.server.UserEndpoints;
import com.tellenix.global.UserInfoManager;
import com.tellenix.ixbebex.user.TuoZhanLoginActivity;
import com.tellenix.ixbebex.user.VerifyCodeActivity;
import com.tellenix.ui.activity.LoginGuard;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {
    @Before
    public void setUp() {
        agreed();
        product("CHUJI_KUAIJI", "初级会计");
    }

    static UserInfoManager user() {
        return UserInfoManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The last code that the SMS SDK stand-in printed for this phone. */
    static String issuedCode(String phone) {
        String code = null;
        // Scans every log line of the tag and keeps the last match, so a later code replaces an
        // earlier one; it returns null if none was logged for the phone.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            if (item.msg.startsWith("SMSSDK stand-in: code for " + phone + " is ")) {
                // Takes the last four characters of the message, which fits only four-digit codes.
                code = item.msg.substring(item.msg.length() - 4);
            }
        }
        return code;
    }

    /** From the login screen: phone, agreement, get code, type the issued code, log in. */
    static void smsLogin(AppHost host, String phone) {
        host.type("et_phone", phone);
        host.tap("acb_agree");
        host.tap("btn_get_code");
        assertEquals(VerifyCodeActivity.class, host.topActivity().getClass());
        host.type("et_code", issuedCode(phone));
        host.tap("btn_login");
        waitForLoading(host);
    }

    /** Settles while a loading dialog shows (the tasks show one until they end). */
    static void waitForLoading(AppHost host) {
        // Waits while a LoadingDialog is on top, at most 100 steps of 200 ms (20 seconds); the
        // final settle runs whatever is still queued after it closes.
        for (int i = 0; i < 100 && host.topDialog() instanceof LoadingDialog; i++) {
            host.settle(Duration.ofMillis(200));
        }
        host.settle();
    }

    @Test
    public void smsLoginChecksTheFormThenLandsOnHomeLoggedIn() {
        AppHost host = AppHost.launch();
        assertEquals(TuoZhanLoginActivity.class, host.topActivity().getClass());
        host.tap("btn_get_code");
        // An empty phone field fails the check, and so does the seven-digit number below.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        host.type("et_phone", "1390000");
        // Clearing toasts makes the next assertion see a new toast rather than the one left by the
        // empty-field check.
        ShadowToast.reset();
        host.tap("btn_get_code");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        host.type("et_phone", "13900000000");
        host.tap("btn_get_code");
        // A valid number now passes, and the unchecked agreement is the next refusal.
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());

        host.tap("acb_agree");
        host.tap("btn_get_code");
        Activity verify = host.topActivity();
        assertEquals(VerifyCodeActivity.class, verify.getClass());
        // The code screen shows the number with +86 put before it.
        assertEquals("已发送验证码至 +8613900000000", ((TextView) verify.findViewById(com.tellenix.ixbebex.user.R.id.tv_phone)).getText().toString());

        host.type("et_code", "0000"); // never issued: the stand-in issues 1000-9999
        host.tap("btn_login");
        // A wrong code keeps the code screen open and leaves the user logged out.
        assertEquals(VerifyCodeActivity.class, host.topActivity().getClass());
        assertFalse(user().isLogin());

        host.type("et_code", issuedCode("13900000000"));
        host.tap("btn_login");
        waitForLoading(host);
        assertEquals(MainActivity.class, host.topActivity().getClass());
        assertTrue(user().isLogin());
        // The stored username is the phone number prefixed with m, while the bound phone is the
        // bare number.
        assertEquals("m13900000000", user().getUsername());
        assertEquals("13900000000", user().getBindPhoneNumber());
        assertEquals("学员0000", com.tellenix.contract.AppComponent.getInstance().getAppInfoBridge().getUserInfo().getNickName());
        assertTrue(com.tellenix.contract.AppComponent.getInstance().getAppInfoBridge().getUserInfo().getUserId() > 0);
        // DeviceInfoUploader, a login listener, sends the device to the server in the new session
        for (int i = 0; i < 50 && UserEndpoints.account("m13900000000").device == null; i++) {
            host.settle(Duration.ofMillis(100));
        }
        assertEquals("Android", UserEndpoints.account("m13900000000").device.get("os"));
    }

    @Test
    public void resendingTheCodeRestartsTheCountdown() {
        AppHost host = AppHost.launch();
        host.type("et_phone", "13900000000");
        host.tap("acb_agree");
        host.tap("btn_get_code");
        TextView countdown = host.topActivity().findViewById(com.tellenix.ixbebex.user.R.id.tv_time);
        // The resend control is disabled while counting down and enabled again within 36 seconds;
        // a tap disables it again and shows a number of seconds.
        assertFalse(countdown.isEnabled());
        host.settle(Duration.ofSeconds(36));
        assertTrue(countdown.isEnabled());
        host.tap("tv_time");
        assertFalse(countdown.isEnabled());
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("\\d+s"));
    }

    @Test
    public void aDeviceBoundToAnotherPhoneIsToldWhichPhoneToUse() {
        AppHost host = AppHost.launch();
        smsLogin(host, "13900000000");
        // Clearing the login state and starting login again lets a second phone log in on the same
        // device, which the server refuses.
        user().setLoginState(0);
        LoginGuard.startLogin(host.topActivity());
        host.settle();
        smsLogin(host, "13900000001");
        assertEquals(VerifyCodeActivity.class, host.topActivity().getClass());
        // The message masks the bound phone 13900000000 as 139****0000.
        assertEquals("您的账号已绑定:139****0000请使用绑定手机号登录.",
                ((TextView) host.topDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(user().isLogin());
    }

    @Test
    public void aServerErrorShowsTheServiceErrorDialog() {
        // A subject the server does not know makes login fail with the service error message, and
        // the user stays logged out.
        product("NO_SUCH_SUBJECT", "无");
        AppHost host = AppHost.launch();
        smsLogin(host, "13900000000");
        assertEquals(VerifyCodeActivity.class, host.topActivity().getClass());
        assertEquals(host.topActivity().getString(R.string.loging_notice_service_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(user().isLogin());
    }
}

/*
 * Drives the launched app through choosing a subject and through two kinds of update offer,
 * question-bank packages and app releases, which the test server's endpoints publish first. Each
 * test stores the agreement and usually a chosen subject, reaches home, reads the top dialog's
 * message and taps its buttons. It then checks the installed version, the current product or the
 * downloaded file. The tests publish before calling home, and a changed offer is only seen after a
 * fresh home.
 */
package com.sytatia.escode;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixbebex.update.UpdateUtils;
import com.sytatia.escode.host.AppHost;
import com.sytatia.escode.server.TikuEndpoints;
import com.sytatia.escode.server.UpdateEndpoints;
import com.tellenix.func.resource.ResourceChecker;
import com.tellenix.func.resource.ResourceStore;
import com.tellenix.func.resource.TopicResourceVersion;
import com.tellenix.global.ProductManager;
import com.tellenix.ixbebex.user.TuoZhanLoginActivity;
import com.tellenix.tuozhan.ProductSelectActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SubjectAndUpdateTest extends AppTest {
    /**
     * Reads the message view of the standard alert layout, so it fails on a null dialog or one
     * without android.R.id.message.
     */
    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Reads the version code from the version file the resource store keeps for a subject, so it
     * reflects what was installed.
     */
    private static double installedVersion(String type) throws Exception {
        File file = new ResourceStore(RuntimeEnvironment.getApplication(), type).getVersionFile();
        return new TopicResourceVersion(new FileInputStream(file)).getVersionCode();
    }

    private static void chosen() {
        agreed();
        product("CHUJI_KUAIJI", "初级会计");
    }

    /**
     * A user who is not logged in: home under login.
     */
    private static AppHost home() {
        // Without a login the launch leaves the login screen above home, and finishing it must
        // uncover MainActivity.
        AppHost host = AppHost.launch();
        host.topActivity().finish();
        host.settleUntilQuiet(Duration.ofSeconds(5));
        assertEquals(MainActivity.class, host.topActivity().getClass());
        return host;
    }

    @Test
    public void choosingSubjectsDownloadsAndInstallsTheirPackages() throws Exception {
        AppHost host = AppHost.launch();
        host.tap("btn_agree");
        host.back();
        // Back is refused with a toast until a subject is chosen.
        assertEquals("请选择您的考试科目", ShadowToast.getTextOfLatestToast());

        host.tap("中级会计");
        host.settleUntilQuiet(Duration.ofSeconds(5));
        assertEquals(TuoZhanLoginActivity.class, host.topActivity().getClass());
        assertEquals("ZHONGJI_KUAIJI", ProductManager.getCurrentProduct().getProductType());
        assertEquals("中级会计", ProductManager.getCurrentProduct().getProductName());
        assertEquals(1.0, installedVersion("ZHONGJI_KUAIJI"), 0);

        // later, from home: a second subject, and back is allowed now
        host = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ProductSelectActivity.class));
        host.tap("初级会计");
        host.settleUntilQuiet(Duration.ofSeconds(5));
        // Opened from home, the selection screen closes itself once the second subject is
        // installed.
        assertTrue(host.isFinished());
        assertEquals("CHUJI_KUAIJI", ProductManager.getCurrentProduct().getProductType());
        assertTrue(ResourceChecker.isInstalled(RuntimeEnvironment.getApplication(), "CHUJI_KUAIJI"));
    }

    @Test
    public void subjectWithoutPackageIsUnderMaintenance() {
        agreed();
        AppHost host = AppHost.launch();
        host.tap("二级建造师");
        host.settleUntilQuiet(Duration.ofSeconds(5));
        assertEquals(ProductSelectActivity.class, host.topActivity().getClass());
        assertEquals("此专业题目正在维护当中", text(host.topDialog()));
        // A subject with no package leaves no product recorded.
        assertFalse(ProductManager.getInstance(RuntimeEnvironment.getApplication()).hadSelectedProduct());

        host.tap("重试");
        host.settleUntilQuiet(Duration.ofSeconds(5));
        assertEquals("此专业题目正在维护当中", text(host.topDialog()));
    }

    @Test
    public void homeOffersANewerQuestionBankAndReinstallsIt() throws Exception {
        chosen();
        TikuEndpoints.publish("CHUJI_KUAIJI", 1.04, 1); // under the 0.05 step: no offer
        AppHost host = home();
        assertNull(host.topDialog());

        TikuEndpoints.publish("CHUJI_KUAIJI", 1.05, 1);
        // 1.05 over the installed 1.0 reaches the 0.05 step, so this fresh home offers it with its
        // version number.
        host = home();
        assertTrue(text(host.topDialog()).contains("版本号:1.05"));
        host.tap("OK");
        host.settleUntilQuiet(Duration.ofSeconds(5));
        assertEquals("更新成功", text(host.topDialog()));
        assertEquals(1.05, installedVersion("CHUJI_KUAIJI"), 0);
    }

    @Test
    public void missingPackageIsOfferedForReinstall() {
        agreed();
        product("JIANZAOSHI", "二级建造师"); // chosen before the subject went under maintenance
        AppHost host = home();
        // The subject is stored as chosen but was never installed, so home asks for a re-download,
        // which ends in failure.
        assertEquals("题库数据未安装成功，请重新下载!", text(host.topDialog()));
        host.tap("OK");
        host.settleUntilQuiet(Duration.ofSeconds(5));
        assertEquals("更新失败", text(host.topDialog()));
    }

    @Test
    public void forcedQuestionBankUpdateCannotBeDismissed() {
        chosen();
        // Publishing with 2 as the last argument, where the offered update used 1, gives an offer
        // that back cannot close.
        TikuEndpoints.publish("CHUJI_KUAIJI", 2.0, 2);
        AppHost host = home();
        Dialog offer = host.topDialog();
        host.back();
        assertTrue(offer.isShowing());
    }

    @Test
    public void launchOffersANewerAppAndDownloadsIt() throws Exception {
        chosen();
        UpdateEndpoints.release("TUOZHAN", "1.1.0", 2, 1, "修复已知问题");
        AppHost host = home();
        assertEquals("修复已知问题", text(host.topDialog()));
        host.tap("立即更新");
        host.settleUntilQuiet(Duration.ofSeconds(5));
        assertEquals("新版本下载完成", text(host.topDialog()));
        File apk = UpdateUtils.getApkFile(RuntimeEnvironment.getApplication(), "1.1.0");
        assertEquals("escode 1.1.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void aNewerForcedVersionMakesTheLatestUpdateForced() {
        chosen();
        // The older release carries a 2 and the newer one a 1; the dialog shows the newest notes
        // yet stays forced.
        UpdateEndpoints.release("TUOZHAN", "1.1.0", 2, 2, "必须更新");
        UpdateEndpoints.release("TUOZHAN", "1.2.0", 3, 1, "新功能");
        AppHost host = home();
        Dialog offer = host.topDialog();
        assertEquals("新功能", text(offer));
        // tap returns false because the postpone button cannot be tapped on this offer.
        assertFalse(host.tap("以后再说"));
        host.back();
        assertTrue(offer.isShowing());
    }
}

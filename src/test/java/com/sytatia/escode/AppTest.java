package com.sytatia.escode;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import com.sytatia.escode.host.AppHost;
import com.sytatia.escode.host.HostTestRunner;
import android.accounts.NetworkErrorException;

import com.google.gson.Gson;
import com.ixbebex.update.AppVersionManager;
import com.sytatia.escode.server.AppServer;
import com.sytatia.escode.server.UserEndpoints;
import com.tellenix.contract.util.PrivacySPUtil;
import com.tellenix.func.link.AppOpenManager;
import com.tellenix.func.resource.ProductInstaller;
import com.tellenix.global.AppProduct;
import com.tellenix.global.CookieManager;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfo;
import com.tellenix.global.UserInfoManager;
import com.tellenix.shell_basic.RetrofitServiceHolder;
import com.tellenix.topic.db.TopicDatabase;
import com.tellenix.topicbank.TopicBankManager;
import com.tellenix.util.FileDownloader;
import com.tellenix.util.NetUtil;
import com.tellenix.util.ProductFileUtils;
import com.tellenix.video.db.VideoDBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's singletons outlive one Robolectric application, which is made before each test: they
 * are dropped after each test, so that the next application makes its own. Each test starts with
 * the server replacement's data as shipped. Tests also set here the stored state that an earlier
 * run of the app would have left.
 */
@RunWith(HostTestRunner.class)
public abstract class AppTest {
    private static final Class<?>[] SINGLETONS = {UserInfoManager.class, ProductManager.class,
            PrivacySPUtil.class, CookieManager.class, NetUtil.class, RetrofitServiceHolder.class,
            TopicBankManager.class, TopicDatabase.class, AppVersionManager.class,
            VideoDBManager.class};

    /**
     * Stands for a screen that other tests cover: the routes given to routeToTarget open it.
     */
    public static class RouteTarget extends Activity {
    }

    private final Map<String, Map<Object, Object>> savedRoutes = new HashMap<>();

    @Before
    public void resetServer() {
        AppServer.start().reset();
    }

    @After
    public void dropSingletons() throws InterruptedException {
        // background work still running ends in this test, so that no late result reaches the next one
        for (int i = 0; i < 100 && AppHost.busy(); i++) {
            Thread.sleep(50);
        }
        try {
            for (Class<?> type : SINGLETONS) {
                Field field = type.getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            }
            // androidx keeps the first Application in its AndroidViewModel factory
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            // the link dispatcher keeps the home activity and a link not yet opened
            for (String name : new String[]{"mainActivityRef", "pendingUri"}) {
                Field field = AppOpenManager.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * These routes open RouteTarget in this test; ARouter's tables are put back after it.
     */
    protected void routeToTarget(String... paths) throws Exception {
        for (String table : new String[]{"routes", "groupsIndex"}) {
            savedRoutes.putIfAbsent(table, new HashMap<>(warehouse(table)));
        }
        for (String path : paths) {
            String group = path.split("/")[1];
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                    RouteMeta.build(RouteType.ACTIVITY, RouteTarget.class, path, group, -1, Integer.MIN_VALUE)));
        }
    }

    @After
    public void restoreRoutes() throws Exception {
        for (Map.Entry<String, Map<Object, Object>> table : savedRoutes.entrySet()) {
            warehouse(table.getKey()).clear();
            warehouse(table.getKey()).putAll(table.getValue());
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> warehouse(String table) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(table);
        field.setAccessible(true);
        return (Map<Object, Object>) field.get(null);
    }

    protected static void agreed() {
        PrivacySPUtil.getInstance(RuntimeEnvironment.getApplication()).setAgreePrivacyAgreement(true);
    }

    /**
     * The chosen product, with its question-bank package installed from the server when it has one.
     */
    protected static void product(String type, String name) {
        AppProduct product = new AppProduct(type, name, "1");
        ProductManager.getInstance(RuntimeEnvironment.getApplication()).setCurrentProduct(product);
        try {
            new FileDownloader(product.getFileIndex(RuntimeEnvironment.getApplication()).getDownloadUrl(), null)
                    .download(ProductFileUtils.getResourcePath(type));
            new ProductInstaller(RuntimeEnvironment.getApplication(), type).installDownloaded();
        } catch (NetworkErrorException e) {
            // the subject has no package
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logged in on this device as a login leaves it: the server's account is bound to the device.
     */
    protected static void loggedIn(String username) {
        UserInfoManager manager = UserInfoManager.getInstance(RuntimeEnvironment.getApplication());
        UserEndpoints.Account account = UserEndpoints.loggedInOn(username, manager.getMeId());
        UserInfo info = new Gson().fromJson(new Gson().toJson(account), UserInfo.class);
        info.setBindPhoneNumber(account.phone);
        manager.saveUserInfo(info);
        manager.setLoginState(1);
    }
}

package com.sytatia.escode;

import androidx.lifecycle.ViewModelProvider;

import com.sytatia.escode.host.HostTestRunner;
import com.sytatia.escode.server.AppServer;
import com.tellenix.contract.util.PrivacySPUtil;
import com.tellenix.global.AppProduct;
import com.tellenix.global.CookieManager;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfo;
import com.tellenix.global.UserInfoManager;
import com.tellenix.shell_basic.RetrofitServiceHolder;
import com.tellenix.util.NetUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The app's singletons outlive one Robolectric application, which is made before each test: they
 * are dropped after each test, so that the next application makes its own. Each test starts with
 * the server replacement's data as shipped. Tests also set here the stored state that an earlier
 * run of the app would have left.
 */
@RunWith(HostTestRunner.class)
public abstract class AppTest {
    private static final Class<?>[] SINGLETONS = {UserInfoManager.class, ProductManager.class,
            PrivacySPUtil.class, CookieManager.class, NetUtil.class, RetrofitServiceHolder.class};

    @Before
    public void resetServer() {
        AppServer.start().reset();
    }

    @After
    public void dropSingletons() {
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void agreed() {
        PrivacySPUtil.getInstance(RuntimeEnvironment.getApplication()).setAgreePrivacyAgreement(true);
    }

    static void product(String type, String name) {
        ProductManager.getInstance(RuntimeEnvironment.getApplication()).setCurrentProduct(new AppProduct(type, name, "1"));
    }

    static void loggedIn(String username) {
        UserInfo info = new UserInfo();
        info.setUsername(username);
        UserInfoManager manager = UserInfoManager.getInstance(RuntimeEnvironment.getApplication());
        manager.saveUserInfo(info);
        manager.setLoginState(1);
    }
}

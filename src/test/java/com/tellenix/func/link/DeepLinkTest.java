package com.tellenix.func.link;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.sytatia.escode.AppTest;
import com.sytatia.escode.MainActivity;
import com.sytatia.escode.host.AppHost;
import com.tellenix.page.comment.CommentDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;

public class DeepLinkTest extends AppTest {
    @Before
    public void setUp() {
        agreed();
        product("CHUJI_KUAIJI", "初级会计");
        loggedIn("zhangsan");
    }

    /** A link of the app's scheme whose params are encrypted as the link format does. */
    private static Intent link(String path, String paramsJson) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(
                MobLinkUtil.getDecodeKey().getBytes(StandardCharsets.UTF_8), 16), "AES"));
        String params = Base64.encodeToString(cipher.doFinal(("{\"params\":" + paramsJson + "}")
                .getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        Uri uri = new Uri.Builder().scheme("everstar").authority("link").path(path)
                .appendQueryParameter("params", params).build();
        return new Intent(Intent.ACTION_VIEW, uri).setClass(RuntimeEnvironment.getApplication(), BridgeActivity.class);
    }

    @Test
    public void aColdLinkOpensItsScreenOnceHomeIsUp() throws Exception {
        AppHost host = AppHost.open(link("/basic_function/comment_detail", "{\"feed_id\":\"1\"}"));
        assertEquals(CommentDetailActivity.class, host.topActivity().getClass());
        assertEquals("1", host.topActivity().getIntent().getStringExtra("feed_id"));
        host.topActivity().finish();
        host.settle();
        assertEquals(MainActivity.class, host.topActivity().getClass());
    }

    @Test
    public void aLinkWithHomeOpenOpensItsScreenAtOnce() throws Exception {
        AppHost host = AppHost.launch();
        assertEquals(MainActivity.class, host.topActivity().getClass());
        host.topActivity().startActivity(link("/basic_function/comment_detail", "{\"feed_id\":\"2\"}"));
        host.settle();
        assertEquals(CommentDetailActivity.class, host.topActivity().getClass());
        assertEquals("2", host.topActivity().getIntent().getStringExtra("feed_id"));
    }
}

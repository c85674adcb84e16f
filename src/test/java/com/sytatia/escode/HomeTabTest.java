/*
 * Drives the home tab against the test server. The home helper reaches MainActivity and lets
 * loading settle, and assertShows matches strings in AppHost.describe(). The tests check the
 * subject header, practice progress and the course list of the current subject. They check that
 * each entry opens its screen with the expected extras and comes back to home. They also check
 * that an offline server keeps the local entries and offers a retry that loads the courses.
 */
package com.sytatia.escode;

import android.app.Activity;
import android.view.View;

import com.sytatia.escode.host.AppHost;
import com.sytatia.escode.server.AppServer;
import com.tellenix.global.UserInfoManager;
import com.tellenix.ixbebex.topic.ShoucangAndBijiActivity;
import com.tellenix.ixbebex.topic.TopicListActivity;
import com.tellenix.ixbebex.topic.TopicWrongSetActivity;
import com.tellenix.topic.db.ChapterRecorder;
import com.tellenix.topic.db.TopicDatabase;
import com.tellenix.tuozhan.ProductSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab over the installed question bank and the server replacement's ads and courses
 * (stubs/server/data/home.json). The course guide screen has its own tests: its route opens
 * RouteTarget, whose intent is checked.
 */
public class HomeTabTest extends AppTest {
    @Before
    public void setUp() throws Exception {
        agreed();
        product("CHUJI_KUAIJI", "初级会计");
        loggedIn("u1");
        routeToTarget("/course/buy");
    }

    private static AppHost home() {
        AppHost host = AppHost.launch();
        if (!(host.topActivity() instanceof MainActivity)) {
            host.topActivity().finish(); // the login screen over home
        }
        // Lets the home requests settle, with five seconds as the bound, so the assertions see
        // loaded content rather than a loading state.
        host.settleUntilQuiet(Duration.ofSeconds(5));
        return host;
    }

    private static void assertShows(AppHost host, boolean shown, String... texts) {
        String screen = host.describe();
        for (String text : texts) {
            // The message carries the whole screen description, so a failure shows what was on
            // screen; with shown false the same loop checks that each text is absent.
            assertEquals(text + " in\n" + screen, shown, screen.contains(text));
        }
    }

    @Test
    public void showsSubjectEntriesProgressAndCoursesOfTheCurrentSubject() {
        ChapterRecorder record = new ChapterRecorder(); // a practice of 3 questions, 1 left unanswered
        record.username = "u1";
        record.productType = "CHUJI_KUAIJI";
        record.id = "101";
        record.topicMode = 1;
        record.topicCount = 3;
        // With three questions and one unanswered, the assertion below expects 已做2题, two done of
        // these three.
        record.notAnswerCount = 1;
        TopicDatabase.getInstance(RuntimeEnvironment.getApplication()).chapterRecorderDao().insert(record);
        AppHost host = home();
        assertShows(host, true, "[tv_product_type] 初级会计", "[tv_zhuanye] 初级会计", "切换科目", "章节练习", "历年真题",
                "模拟考试", "我的错题", "我的收藏", "[tv_total] 共7题", "已做2题",
                "初级会计全程班", "实务+经济法全程精讲", "342人已购买", "¥398", "经济法基础冲刺班", "¥198");
        assertEquals(View.VISIBLE, host.topActivity().findViewById(R.id.banner).getVisibility());

        // Switching the subject must refresh home in place: the second subject's course and total
        // appear, while the first subject's course and this record's progress, stored under
        // CHUJI_KUAIJI, disappear.
        product("ZHONGJI_KUAIJI", "中级会计");
        host.settleUntilQuiet(Duration.ofSeconds(5));
        assertShows(host, true, "[tv_product_type] 中级会计", "中级会计实务精讲", "¥598", "[tv_total] 共2题");
        assertShows(host, false, "初级会计全程班", "已做2题");
    }

    @Test
    public void entriesOpenTheirScreens() {
        AppHost host = home();
        // Each row holds the view id or text to tap, the expected activity class, and then an
        // extra key and value to check, or nulls when no extra is checked; three entries open
        // TopicListActivity with page_set 0, 1 and 2, and btn_into opens it with 0 like
        // tv_basis_practice.
        Object[][] entries = {{"tv_choose_product", ProductSelectActivity.class, null, null},
                {"tv_basis_practice", TopicListActivity.class, "page_set", 0},
                {"tv_simulation", TopicListActivity.class, "page_set", 1},
                {"tv_zhenti", TopicListActivity.class, "page_set", 2},
                {"btn_into", TopicListActivity.class, "page_set", 0},
                {"tv_wrong_topic", TopicWrongSetActivity.class, null, null},
                {"tv_collection", ShoucangAndBijiActivity.class, "is_collection_set", true},
                {"经济法基础冲刺班", RouteTarget.class, "id", "8"}};
        for (Object[] entry : entries) {
            String target = (String) entry[0];
            assertTrue(target, host.tap(target));
            Activity screen = host.topActivity();
            assertEquals(target, entry[1], screen.getClass());
            if (entry[2] != null) {
                assertEquals(target, entry[3], screen.getIntent().getExtras().get((String) entry[2]));
            }
            if (screen instanceof RouteTarget) {
                assertEquals("http://m.examapp.example/course/8.html", screen.getIntent().getStringExtra("product_url"));
            }
            // Going back and settling must return to MainActivity every time, so a screen that
            // stays open fails on its own row rather than on a later one.
            host.back();
            host.settle();
            assertEquals(MainActivity.class, host.topActivity().getClass());
        }
    }

    @Test
    public void netErrorKeepsTheEntriesAndReloads() {
        UserInfoManager.getInstance(RuntimeEnvironment.getApplication()).setLoginState(0); // no login check on home
        // Taking the server offline before launch makes the home requests fail from the start.
        AppServer.start().setOffline(true);
        AppHost host = home();
        // The header and the entries still show while the course list is absent.
        assertShows(host, true, "网络异常，点击重试", "[tv_product_type] 初级会计", "我的错题");
        assertShows(host, false, "初级会计全程班");

        // Back online, tapping the retry text must load the courses and remove the error message.
        AppServer.start().setOffline(false);
        assertTrue(host.tap("网络异常，点击重试"));
        host.settleUntilQuiet(Duration.ofSeconds(5));
        assertShows(host, true, "初级会计全程班");
        assertShows(host, false, "网络异常");
    }
}

/*
 * Walks the video-course screens for the buyer described above: my courses, a chapter's videos and
 * its chapter picker, the lock on expired, disabled and unbought classes, the shopping guide with
 * auditions and the buy route, and the skill-exam upload. Each test logs the buyer in first. The
 * local helpers settle for up to ten seconds after opening or tapping, and they dump the screen
 * description into any failing assertion. The upload test also listens on EventBus for the events
 * the upload posts.
 */
package com.sytatia.escode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytatia.escode.host.AppHost;
import com.tellenix.contract.AppComponent;
import com.tellenix.ixbebex.course.mycourse.MyCourseActivity;
import com.tellenix.ixbebex.course.skillexam.upload.UploadEvent;
import com.tellenix.ixbebex.course.videoclass.VideoClassActivity;
import com.tellenix.ixbebex.course.videoguide.CourseShoppingGuideActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * courses.json: zhangsan (初级会计) bought 初级会计实务精讲班 (c1: chapters 第一章 会计概述 with 3
 * videos, 第二章 会计要素 with 2.1 资产 and 2.2 负债), 经济法基础冲刺班 (c2, expired) and 往年真题班
 * (c3, disabled), not 初级会计全程班 (c4, sold as price 7, which the live timetable names).
 */
public class VideoCourseTest extends AppTest {
    @Before
    public void buyer() {
        agreed();
        product("CHUJI_KUAIJI", "初级会计");
        loggedIn("zhangsan");
    }

    private static AppHost open(Class<? extends Activity> screen) {
        AppHost host = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), screen));
        host.settleUntilQuiet(Duration.ofSeconds(10));
        return host;
    }

    private static void tap(AppHost host, String target) {
        // Fails at once, with the screen dump, when the target is not on screen, rather than
        // leaving a later check to fail with less to go on.
        assertTrue(target + " in\n" + host.describe(), host.tap(target));
        host.settleUntilQuiet(Duration.ofSeconds(10));
    }

    private static void assertShows(AppHost host, String... texts) {
        String screen = host.describe();
        for (String text : texts) {
            assertTrue(text + " in\n" + screen, screen.contains(text));
        }
    }

    @Test
    public void myCoursesOpenAChapterWithItsVideosAndChapterPicker() {
        AppHost host = AppHost.launch();
        tap(host, "上课");
        tap(host, "我的课程");
        assertTrue(host.topActivity() instanceof MyCourseActivity);
        // Only bought courses are listed, so c4 is absent, and nothing shows 继续学习 before any video
        // is played.
        assertShows(host, "初级会计实务精讲班", "经济法基础冲刺班", "往年真题班", "第一章 会计概述", "0节/3节", "0节/2节");
        assertFalse(host.describe().contains("初级会计全程班"));
        assertFalse(host.describe().contains("继续学习"));

        tap(host, "第二章 会计要素");
        assertTrue(host.topActivity() instanceof VideoClassActivity);
        assertShows(host, "初级会计实务精讲班:第二章 会计要素", "2.1 资产", "2.2 负债", "未播放");
        assertFalse(host.describe().contains("上次看到"));
        tap(host, "2.2 负债");
        // The video being played shows 正在播放, and once another is chosen it turns to 已播放.
        assertShows(host, "播放中：2.2 负债", "正在播放");
        tap(host, "2.1 资产");
        assertShows(host, "播放中：2.1 资产", "已播放");
        tap(host, "iv_class_upgrade");
        assertEquals(View.VISIBLE, host.topActivity().findViewById(R.id.effect_container).getVisibility());

        // Tapping the title opens the chapter picker; choosing a chapter closes it and loads that
        // chapter's videos.
        tap(host, "初级会计实务精讲班:第二章 会计要素");
        assertShows(host, "选择章节", "第一章 会计概述");
        tap(host, "第一章 会计概述");
        assertFalse(host.describe().contains("选择章节"));
        assertShows(host, "初级会计实务精讲班:第一章 会计概述", "1.1 会计概念", "1.3 会计假设");

        // back in my courses, the chapter last played shows its record and the way back to it
        host.back();
        host.settleUntilQuiet(Duration.ofSeconds(10));
        assertTrue(host.topActivity() instanceof MyCourseActivity);
        // Chapter two now shows 1节/2节 and a 继续学习 entry that reopens it at 2.1, the video last
        // played there.
        assertShows(host, "0节/3节", "1节/2节", "继续学习");
        tap(host, "继续学习");
        assertShows(host, "初级会计实务精讲班:第二章 会计要素", "2.1 资产\n[tv_video_state] 上次看到");
    }

    @Test
    public void expiredDisabledAndUnboughtClassesStayLocked() {
        AppHost host = open(MyCourseActivity.class);
        tap(host, "往年真题班");
        tap(host, "第一章 真题精讲");
        assertShows(host, "课程过期或者已经被停用");
        assertFalse(host.describe().contains("1.1 单选题"));
        host.back();
        tap(host, "经济法基础冲刺班");
        tap(host, "第一章 总论");
        assertShows(host, "课程过期或者已经被停用");
        host.back();
        // c4 was never bought, so starting its class directly is locked too.
        VideoClassActivity.start(host.topActivity(), "c4", null, 0);
        host.settleUntilQuiet(Duration.ofSeconds(10));
        assertShows(host, "课程过期或者已经被停用");
    }

    @Test
    public void shoppingGuideListsChaptersPlaysAuditionsAndBuys() {
        AppHost host = open(MyCourseActivity.class);
        // Product id 7 is c4 as sold; the guide starts on the course introduction.
        AppComponent.obtain(host.topActivity()).getPageNavigator().startCourseShopGuide(host.topActivity(), "7", null, null);
        host.settleUntilQuiet(Duration.ofSeconds(10));
        assertTrue(host.topActivity() instanceof CourseShoppingGuideActivity);
        assertShows(host, "播放中：课程介绍", "初级会计实务", "经济法基础", "第一章 会计概述", "试听", "第二章 资产");
        assertFalse(host.describe().contains("第三章 经济法总论"));

        tap(host, "试听");
        assertShows(host, "播放中：1.1 会计概念");
        tap(host, "第二章 资产"); // no audition: locked
        assertEquals("购买课程后即可观看", ShadowToast.getTextOfLatestToast());
        assertShows(host, "播放中：1.1 会计概念");
        tap(host, "经济法基础");
        assertShows(host, "第三章 经济法总论");
        assertFalse(host.describe().contains("第一章 会计概述"));

        tap(host, "立即购买");
        // The order route is resolved to its activity class, so the check does not depend on the
        // order screen's name.
        Postcard route = ARouter.getInstance().build("/ixbebex_order/order");
        LogisticsCenter.completion(route);
        Activity order = host.topActivity();
        assertEquals(route.getDestination(), order.getClass());
        assertEquals("7", order.getIntent().getStringExtra("product_id"));
        assertEquals("初级会计全程班", order.getIntent().getStringExtra("product_name"));
        assertEquals(0, order.getIntent().getIntExtra("order_type", -1));
        // The order carries c4's id, name, order type 0 and price 398.
        assertEquals(398.0, order.getIntent().getDoubleExtra("price", 0), 0);
    }

    public static final class UploadEvents {
        /**
         * A copy-on-write list lets the subscriber add while the test reads, without locking.
         */
        final List<UploadEvent> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(UploadEvent event) {
            events.add(event);
        }
    }

    @Test
    public void skillExamUploadsAVideoAnswerAndSubmitsIt() throws Exception {
        AppHost host = AppHost.open(AppHost.link("/course/skill_exam", "{}"));
        host.settleUntilQuiet(Duration.ofSeconds(10));
        assertShows(host, "填制记账凭证", "编制试算平衡表", "未上传");
        tap(host, "看示范");
        assertShows(host, "播放中：示范：填制记账凭证");
        tap(host, "〈");
        assertFalse(host.describe().contains("示范：填制记账凭证"));
        tap(host, "提交答案");
        assertEquals("请先上传实操视频", ShadowToast.getTextOfLatestToast());

        File video = File.createTempFile("answer", ".mp4");
        Files.write(video.toPath(), new byte[1000]);
        UploadEvents upload = new UploadEvents();
        // Registered only around the upload and unregistered in finally, because the default bus
        // is shared by the process and a leftover subscriber would collect later events.
        EventBus.getDefault().register(upload);
        try {
            tap(host, "上传视频");
            assertTrue(host.pick(video));
            host.settleUntilQuiet(Duration.ofSeconds(10));
        } finally {
            EventBus.getDefault().unregister(upload);
        }
        assertShows(host, "已上传");
        // progress, then one "uploaded" with the video's id, at the end
        assertEquals(5, upload.events.size());
        assertEquals(100, upload.events.get(3).progress);
        assertEquals("UPLOADED", upload.events.get(4).status.name());
        // The uploaded event's message is the video id, 32 characters long.
        assertEquals(32, upload.events.get(4).message.length());

        tap(host, "提交答案");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertShows(host, "已提交", "未上传");
    }
}


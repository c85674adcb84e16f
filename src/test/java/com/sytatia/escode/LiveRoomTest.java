/*
 * Tests the live room and replay screens, opened directly with intents. room builds the room's
 * extras. With password 123456 the room loads within two seconds, while 654321 shows the enter
 * error. The tests cover chat, rotating while loading, the full-screen controls, closing video,
 * the confirm before leaving, the evaluation prompt near the end time and switching between replay
 * parts.
 */
package com.sytatia.escode;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.sytatia.escode.host.AppHost;
import com.tellenix.bokecc_live_new.R;
import com.tellenix.bokecc_live_new.activity.LiveActivity;
import com.tellenix.bokecc_live_new.activity.ReplayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LiveRoomTest extends AppTest {
    /**
     * One hour in milliseconds, the unit of live_end_time as built from System.currentTimeMillis()
     * below.
     */
    private static final long HOUR = 3600_000L;

    /**
     * The extras that IPageNavigator.startBokeccLive puts on the room's route.
     */
    private static Intent room(String password, long endTime) {
        return new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("cc_id", "escode").putExtra("room_id", "room101").putExtra("password", password)
                .putExtra("everstar_live_id", "101").putExtra("user_id", 7L).putExtra("username", "13800000000")
                .putExtra("nick_name", "小明").putExtra("live_end_time", endTime)
                .putExtra("live_teacher_name", "王老师").putExtra("productType", "CHUJI_KUAIJI");
    }

    /**
     * Returns View.VISIBLE, INVISIBLE or GONE for a view of the top activity; an id not in that
     * layout gives a NullPointerException rather than a failed assertion.
     */
    private static int shown(AppHost host, int id) {
        return host.topActivity().findViewById(id).getVisibility();
    }

    /**
     * Reads the standard message view, so it works only for dialogs that lay out
     * android.R.id.message, as AlertDialog does.
     */
    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Opens a room with the accepted password and lets two seconds pass, so loading has finished
     * before the test acts.
     */
    private static AppHost ready(long endTime) {
        AppHost host = AppHost.open(room("123456", endTime));
        host.settle(Duration.ofSeconds(2));
        return host;
    }

    @Test
    public void enteringTheRoomLoadsThenShowsTeacherViewersAndChat() {
        AppHost host = AppHost.open(room("123456", System.currentTimeMillis() + 2 * HOUR));
        // Before any time passes, the loading overlay covers the room and chat is hidden.
        assertEquals(View.VISIBLE, shown(host, R.id.rl_loading));
        assertEquals(View.GONE, shown(host, R.id.rl_chat_layout));

        host.settle(Duration.ofSeconds(2));
        assertEquals(View.GONE, shown(host, R.id.rl_loading));
        String screen = host.describe();
        // The view id prefix and the trailing newline pin each text to a whole line, so 1人在线 would
        // not match a longer count.
        assertTrue(screen, screen.contains("[tv_teacher_name] 王老师\n"));
        assertTrue(screen, screen.contains("[tv_user_count] 1人在线\n"));
        assertTrue(screen, screen.contains("[tv_live_tag] 直播中\n"));
        assertEquals(View.VISIBLE, shown(host, R.id.rl_chat_layout));

        host.type("et_chat", "老师好");
        host.tap("tv_chat_send");
        // Chat lines read nick_name, a colon and the message, so 小明 comes from the intent's
        // nick_name.
        assertTrue(host.describe().contains("小明: 老师好\n"));
    }

    @Test
    public void turningTheScreenWhileTheRoomLoadsKeepsIt() {
        AppHost host = AppHost.open(room("123456", System.currentTimeMillis() + 2 * HOUR));
        assertEquals(View.VISIBLE, shown(host, R.id.rl_loading));
        // The orientation change comes while loading still shows; after two seconds the room must
        // neither have finished nor still show the overlay.
        host.topActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        host.settle(Duration.ofSeconds(2));
        assertFalse(host.isFinished());
        assertEquals(View.GONE, shown(host, R.id.rl_loading));
    }

    @Test
    public void aWrongPasswordShowsTheEnterErrorUntilGivenUp() {
        AppHost host = AppHost.open(room("654321", System.currentTimeMillis() + 2 * HOUR));
        host.settle(Duration.ofSeconds(2));
        assertEquals("密码错误", text(host.topDialog()));

        // A retry with the same password fails the same way and shows the error again; cancel,
        // read from the platform string, then finishes the room.
        host.tap("重试");
        host.settle(Duration.ofSeconds(2));
        assertEquals("密码错误", text(host.topDialog()));
        host.tap(RuntimeEnvironment.getApplication().getString(android.R.string.cancel));
        assertTrue(host.isFinished());
    }

    @Test
    public void fullScreenShowsTheLandscapeControlsAndBackAsksBeforeLeaving() {
        AppHost host = ready(System.currentTimeMillis() + 2 * HOUR);
        host.tap("全屏");
        assertEquals(View.VISIBLE, shown(host, R.id.rl_landscape_layout));
        assertEquals(View.GONE, shown(host, R.id.rl_chat_layout));
        // The text typed in full screen must also reach the chat list, which is checked after back
        // leaves full screen.
        host.type("et_danmu", "666");
        host.tap("tv_danmu_send");

        // In full screen, the first back only leaves landscape; the later back from portrait asks
        // before leaving.
        host.back();
        assertEquals(View.GONE, shown(host, R.id.rl_landscape_layout));
        assertTrue(host.describe().contains("小明: 666\n"));

        host.tap("关闭视频");
        assertEquals("视频画面已关闭", ShadowToast.getTextOfLatestToast());
        // With the video closed, the portrait layout's tv_switch is disabled.
        assertFalse(host.topActivity().findViewById(R.id.rl_portrait_layout).findViewById(R.id.tv_switch).isEnabled());

        host.back();
        assertEquals("确定要退出直播间吗？", text(host.topDialog()));
        host.tap("取消");
        assertFalse(host.isFinished());
        host.back();
        host.tap("确定");
        assertTrue(host.isFinished());
    }

    @Test
    public void theEvaluationOpensHalfAnHourBeforeTheEndAndIsSubmitted() {
        // The end time is half an hour plus three seconds away, so the button is expected about
        // three seconds in; the loop polls in 250 ms steps for at most 150 × 250 ms = 37.5
        // seconds.
        AppHost host = ready(System.currentTimeMillis() + HOUR / 2 + 3000);
        assertEquals(View.GONE, shown(host, R.id.iv_portrait_evaluate));
        for (int i = 0; i < 150 && shown(host, R.id.iv_portrait_evaluate) != View.VISIBLE; i++) {
            host.settle(Duration.ofMillis(250));
        }
        assertEquals(View.VISIBLE, shown(host, R.id.iv_portrait_evaluate));

        host.tap("iv_portrait_evaluate");
        assertEquals("您对本次直播满意吗？", text(host.topDialog()));
        host.tap("满意");
        // After a successful submit the button is hidden again.
        host.settleUntilQuiet(Duration.ofSeconds(3));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(host, R.id.iv_portrait_evaluate));
    }

    @Test
    public void theReplayOpensEachRecordedPart() {
        // Both parts share room103 and differ only in record id, so part 2 playing shows that
        // switching follows record_ids.
        AppHost host = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ReplayActivity.class)
                .putExtra("title", "实务第一章")
                .putStringArrayListExtra("room_ids", new ArrayList<>(Arrays.asList("room103", "room103")))
                .putStringArrayListExtra("record_ids", new ArrayList<>(Arrays.asList("rec1", "rec2"))));
        String screen = host.describe();
        // Right after opening, the title, one row per part and the opening status for part 1 are
        // listed in this order.
        assertTrue(screen, screen.contains("实务第一章\n第1节\n第2节\n[tv_replay_status] 正在打开第1节\n"));
        host.settle(Duration.ofSeconds(2));
        assertTrue(host.describe().contains("正在播放第1节\n"));
        host.tap("第2节");
        host.settle(Duration.ofSeconds(2));
        assertTrue(host.describe().contains("正在播放第2节\n"));
    }
}

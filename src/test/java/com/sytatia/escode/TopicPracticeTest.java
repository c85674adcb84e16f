/*
 * Runs the question-bank screens of an installed subject end to end under a logged-in user, and
 * also calls the storage operators, URL builders and one view directly. Screens are reached by
 * following ARouter routes from a launched home. Lists load asynchronously, so each check first
 * waits until an expected text appears in the host's screen description. The UI tests trace
 * answers through practice, the section report, the list's progress line, the wrong-question set,
 * and collections and notes. The later tests work on the database directly to check the wrong-set
 * status queue, sync and the answer flags.
 */
package com.sytatia.escode;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sytatia.escode.host.AppHost;
import com.tellenix.bean.TopicEntity;
import com.tellenix.bean.response.TopicWrongResponse.TopicWrongItem;
import com.tellenix.database.TopicCountHelper;
import com.tellenix.enumerate.DoTopicInfoSerializeType;
import com.tellenix.enumerate.TopicAnswerSerializeType;
import com.tellenix.func.resource.ResourceStore;
import com.tellenix.global.AppProduct;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.ixbebex.topic.TopicActivity;
import com.tellenix.ixbebex.topic.ScoreBar;
import com.tellenix.ixbebex.topic.TopicPayActivity;
import com.tellenix.ixbebex.topic.modes.TopicModePerformer;
import com.tellenix.net.api.RetrofitFactory;
import com.tellenix.net.api.Urls;
import com.tellenix.net.async.ResetScheduleTask;
import com.tellenix.topic.db2.TopicAnswerOperator;
import com.tellenix.topic.db2.TopicWrongSetOperator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class TopicPracticeTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws IOException {
        agreed();
        product("CHUJI_KUAIJI", "初级会计");
        loggedIn("u1");
    }

    /** from home, follows a route */
    private static AppHost open(Postcard route, String shows) {
        // Callers get a screen that has finished loading, because the route is followed and then
        // its text awaited.
        AppHost host = AppHost.launch();
        route.navigation(host.topActivity());
        waitFor(host, shows);
        return host;
    }

    /** settles until the screen shows this text: a loading list looks the same until it ends */
    private static void waitFor(AppHost host, String text) {
        // Settles in 200 ms steps for at most 100 rounds, about 20 seconds; the assertion prints
        // the whole screen when the text never shows.
        for (int i = 0; i < 100 && !host.describe().contains(text); i++) {
            host.settle(Duration.ofMillis(200));
        }
        assertTrue(host.describe(), host.describe().contains(text));
    }

    private static Postcard topicList(int pageSet) {
        // page_set 0 opens the chapter list and 1 the mock papers, as the tests that use them
        // show.
        return ARouter.getInstance().build("/tiku/topic_list").withInt("page_set", pageSet);
    }

    @Test
    public void chapterPracticeReportProgressAndWrongSet() {
        AppHost host = open(topicList(0), "第一章 会计概述（共5题）");
        host.tap("第一章 会计概述（共5题）");
        host.tap("会计概念与目标（共3题）");
        assertEquals(TopicActivity.class, host.topActivity().getClass());
        // B is right for the first question and B wrong for the second; practice judges each
        // answer on tap.
        host.tap("B. 核算与监督");
        assertTrue(host.describe().contains("回答正确"));
        host.tap("btn_next");
        host.tap("B. 时间范围");
        assertTrue(host.describe().contains("回答错误  正确答案：A"));

        host.back();
        String report = host.describe();
        // Two of three answered with one right gives 50: the percentage is over answered questions
        // (1 of 2), not over all three.
        for (String line : new String[]{"[tv_topic_count] 共3题", "[topic_num] 2", "[tv_paper_percent] 50",
                "[tv_right_count] 1", "[tv_wrong_count] 1"}) {
            assertTrue(report, report.contains(line));
        }
        host.tap("btn_exit");
        waitFor(host, "已做2/3，答对1");
        // reopened, the section has its answers and position back, and its report counts them all
        host.tap("会计概念与目标（共3题）");
        // Reopening restores position 2/3 and the earlier wrong answer.
        assertTrue(host.describe(), host.describe().contains("2/3") && host.describe().contains("回答错误  正确答案：A"));
        host.tap("btn_next");
        host.tap("C. 1月1日至12月31日");
        host.back();
        // After the third answer the report counts all three, with two right, including answers
        // from the first visit.
        assertTrue(host.describe(), host.describe().contains("[tv_topic_count] 共3题") && host.describe().contains("[tv_right_count] 2"));
        host.tap("btn_exit");
        waitFor(host, "已做3/3，答对2");

        host.topActivity().finish();
        host.settle();
        ARouter.getInstance().build("/tiku/cuoti").navigation(host.topActivity());
        waitFor(host, "共1道题");
        // Only the missed question is in the wrong set, so it is 100% not mastered.
        assertTrue(host.describe().contains("未掌握 100%"));
        host.tap("章节练习");
        assertTrue(host.describe().contains("会计主体假设界定了会计核算的"));
        host.tap("A. 空间范围");
        // Answering it right here moves it from 未掌握 to 待强化 and leaves nothing to practise.
        host.back();
        host.tap("btn_exit");
        waitFor(host, "待强化 100%");
        assertTrue(host.describe().contains("暂无题目"));

        host.tap("tv_clear_wrong");
        host.tap("OK");
        waitFor(host, "待强化 0%");
        // With -1 for both filters every row is counted, as the sync test also shows with two
        // rows.
        assertEquals(0, TopicWrongSetOperator.countWrongItems(-1, -1));
    }

    @Test
    public void paidExamShowsBuyPromptAndExamJudgesOnSubmit() {
        AppHost host = open(topicList(1), "初级会计实务模拟卷");
        host.tap("初级会计实务模拟卷");
        host.tap("模拟卷二（共1题）");
        // The second paper is locked without VIP, and buying leads to the pay screen.
        assertTrue(host.describe().contains("购买VIP，更多精选题目"));
        host.tap("购买");
        assertEquals(TopicPayActivity.class, host.topActivity().getClass());
        host.back();

        host.tap("模拟卷一（共2题）");
        host.tap("B. 应付账款");
        // In an exam a tap only selects; judging waits for btn_submit.
        assertFalse(host.describe().contains("回答正确"));
        host.tap("btn_submit");
        assertTrue(host.describe().contains("回答正确"));
        host.back();
        host.tap("btn_exit");
        waitFor(host, "已做1/2，答对1");
    }

    @Test
    public void collectionsAndNotesListMarkedQuestions() {
        AppHost host = open(topicList(0), "第一章 会计概述（共5题）");
        host.tap("第一章 会计概述（共5题）");
        host.tap("会计基本假设（共2题）");
        host.tap("tv_collect");
        host.tap("btn_next");
        host.tap("tv_note");
        host.type("et_note", "持续经营是分期的前提");
        host.tap("保存");
        assertTrue(host.describe().contains("[tv_note] 已记笔记"));
        host.back();

        ARouter.getInstance().build("/tiku/shoucang_biji").withBoolean("is_collection_set", true).navigation(host.topActivity());
        waitFor(host, "下列不属于会计基本假设的是：");
        // Only the first question was collected, so the collection list omits the second.
        assertFalse(host.describe().contains("会计分期的前提是："));
        host.back();
        ARouter.getInstance().build("/tiku/shoucang_biji").withBoolean("is_collection_set", false).navigation(host.topActivity());
        waitFor(host, "持续经营是分期的前提");
        host.tap("会计分期的前提是：");
        assertEquals(TopicActivity.class, host.topActivity().getClass());
        assertTrue(host.describe().contains("[tv_note] 已记笔记"));
    }

    @Test
    public void listWaitsForPackageAndReadsEachSubjectsOwn() throws IOException {
        // Only the current product is switched, with no package for it, so the list shows its
        // placeholder until product is called and the placeholder tapped.
        ProductManager.getInstance(app).setCurrentProduct(new AppProduct("ZHONGJI_KUAIJI", "中级会计", "2"));
        AppHost host = open(topicList(0), "题目正在更新中");
        product("ZHONGJI_KUAIJI", "中级会计");
        host.tap("题目正在更新中");
        waitFor(host, "第一章 总论（共2题）");
    }

    @Test
    public void clearingWithoutAccountFailsAndKeepsWrongSet() {
        TopicEntity topic = TopicModePerformer.queryTopics("SELECT * FROM DataBaseTest WHERE QuestionId=10101").get(0);
        topic.setUserAnswer("A");
        TopicWrongSetOperator.recordAnswer(topic, 1);
        // With no account left, clearing fails with a network-error toast and the recorded wrong
        // item stays.
        UserInfoManager.getInstance(app).setLoginState(0);
        UserInfoManager.getInstance(app).clearUserInfo();
        AppHost host = open(ARouter.getInstance().build("/tiku/cuoti"), "共1道题");
        host.tap("tv_clear_wrong");
        host.tap("OK");
        host.settleUntilQuiet(Duration.ofSeconds(5));
        assertEquals("网络错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, TopicWrongSetOperator.countWrongItems(1, 0));
    }

    @Test
    public void cancelledProgressResetClosesItsDialog() {
        AppHost host = AppHost.launch();
        // onReset is empty so only the progress dialog is observed; cancelling must dismiss it.
        ResetScheduleTask task = new ResetScheduleTask(host.topActivity(), "1", TopicAnswerSerializeType.PRACTICE,
                DoTopicInfoSerializeType.PRACTICE) {
            @Override
            protected void onReset() {
            }
        };
        task.startWork();
        assertTrue(host.describe().contains("正在清除数据..."));
        task.cancel();
        host.settleUntilQuiet(Duration.ofSeconds(3));
        assertFalse(host.describe(), host.describe().contains("正在清除数据..."));
    }

    @Test
    public void reportRingStaysInsideItsView() {
        ScoreBar bar = new ScoreBar(app); // strokes of 8 and 4 px, no padding
        bar.layout(0, 0, 100, 100);
        List<RectF> arcs = new ArrayList<>();
        bar.draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                // Copies each oval so later changes to the passed RectF cannot alter what was
                // recorded.
                arcs.add(new RectF(oval));
            }
        });
        // The widest stroke is 8 px, so the ring is inset by half of it: 0 + 4 and 100 - 4 give
        // (4, 4, 96, 96).
        assertEquals(new RectF(4, 4, 96, 96), arcs.get(0));
    }

    @Test
    public void requestsPutEachValueUnderItsName() {
        // Each URL checks that arguments land under the right query names, such as page 2 under
        // pageNo and the user under username.
        assertEquals("http://www.testprep.example/testpaper/CHUJI_KUAIJI/list.do?username=u1&pageNo=2",
                Urls.getTestPaperUrl("CHUJI_KUAIJI", "list", "u1", 2));
        assertEquals("http://mobile.examapp.example/note/user/u1.do?phoneId=p1&dbType=1&time=5",
                Urls.getNoteUserDbUrl("p1", "u1", 1, 5));
        assertEquals("http://mobile.examapp.example/mobileUser/userDatas.do?username=u1&meId=p1&productType=CHUJI_KUAIJI",
                Urls.getUserDatasUrl("p1", "u1", "CHUJI_KUAIJI"));
        // The progress-report call is only built, not executed.
        assertNotNull(RetrofitFactory.createShopApi().reportStudyProgress("v1", "u1", 30));
    }

    @Test
    public void wrongSetQueueSyncAndAnswerFlags() {
        List<TopicEntity> topics = TopicModePerformer.queryTopics(
                "SELECT * FROM DataBaseTest WHERE QuestionId IN (10101, 10201, 100101) ORDER BY QuestionId");
        TopicEntity basics = topics.get(0);
        // A counts as wrong for 10101 and B as right, as the counts after each recording show.
        basics.setUserAnswer("A");
        TopicWrongSetOperator.recordAnswer(basics, 1);
        assertEquals(1, TopicWrongSetOperator.countWrongItems(1, 0));
        assertEquals(0, TopicWrongSetOperator.countWrongItems(2, 0));
        basics.setUserAnswer("B");
        TopicWrongSetOperator.recordAnswer(basics, 1);
        assertEquals("01", TopicWrongSetOperator.queryStatusQueue(10101));
        TopicWrongSetOperator.recordAnswer(basics, 1);
        TopicWrongSetOperator.recordAnswer(basics, 1);
        // Each recording appends one mark, so wrong, right, right, right becomes 0122.
        assertEquals("0122", TopicWrongSetOperator.queryStatusQueue(10101));
        TopicEntity exam = topics.get(2);
        exam.setUserAnswer("B");
        TopicWrongSetOperator.recordAnswer(exam, 1);
        // The exam topic gets no status queue, yet after its second answer two items await
        // syncing.
        assertEquals(null, TopicWrongSetOperator.queryStatusQueue(100101));
        exam.setUserAnswer("A");
        TopicWrongSetOperator.recordAnswer(exam, 1);
        assertEquals(2, TopicWrongSetOperator.queryUnsyncedItems().size());

        // the server's list replaces the local one: absent rows deleted, present ones updated or added
        TopicWrongSetOperator.syncWrongItems(Arrays.asList(new TopicWrongItem(10101, 0), new TopicWrongItem(10201, 1)));
        assertEquals("20", TopicWrongSetOperator.queryStatusQueue(10101));
        assertEquals("1", TopicWrongSetOperator.queryStatusQueue(10201));
        assertEquals(null, TopicWrongSetOperator.queryStatusQueue(100101));
        assertEquals(2, TopicWrongSetOperator.countWrongItems(-1, -1));
        assertEquals(1, TopicWrongSetOperator.countWrongItems(1, 1));
        assertTrue(TopicWrongSetOperator.queryUnsyncedItems().isEmpty());

        // Saving the same topic twice under PRACTICE counts once, so three saves leave two
        // unsynced answers.
        TopicAnswerOperator.saveAnswer(basics, TopicAnswerSerializeType.PRACTICE, null);
        TopicAnswerOperator.saveAnswer(basics, TopicAnswerSerializeType.PRACTICE, null);
        TopicAnswerOperator.saveAnswer(exam, TopicAnswerSerializeType.EXAM, "3");
        assertEquals(2, TopicAnswerOperator.queryUnsyncedAnswers(app).size());
        TopicAnswerOperator.markAllSynced(app);
        assertTrue(TopicAnswerOperator.queryUnsyncedAnswers(app).isEmpty());

        // The ids go in as one comma-separated string; of these three, two are counted.
        assertEquals(2, TopicAnswerOperator.countByQuestionIds(app, "10101,10102,99"));
        assertEquals(3, TopicCountHelper.getTopicCount(app, 101));
        assertEquals(7, TopicCountHelper.getPageTopicCount(app, 1));
    }
}

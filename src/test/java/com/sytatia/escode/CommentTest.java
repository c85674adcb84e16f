/*
 * Robolectric tests of the comment detail screen over the test server's feeds. They cover paging
 * and pull-to-refresh, posting with a sensitive-word refusal, per-user likes on comments and
 * replies, the reply sheet, resending after a failure, and the login prompt for guests. Each test
 * opens the screen with an intent carrying a feed id, lets background work settle, and then reads
 * the adapters' data lists rather than the drawn rows. Reopening the screen checks that the server
 * kept a change, not just the screen.
 */
package com.sytatia.escode;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytatia.escode.host.AppHost;
import com.sytatia.escode.server.AppServer;
import com.tellenix.ixbebex.user.TuoZhanLoginActivity;
import com.tellenix.page.comment.Comment;
import com.tellenix.page.comment.CommentDetailActivity;
import com.tellenix.page.comment.Reply;
import com.tellenix.page.comment.ReplyBottomDialog;
import com.tellenix.ui.dialog.RemindLoginDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Feed f1 (comments.json) has 12 comments, newest first "明天继续" (c12, liked by zhangsan and
 * lisi, replies "同感" and "一起加油"), then "这个公式要背下来" (no replies); feed f9 has none.
 */
public class CommentTest extends AppTest {
    private static AppHost open(String feedId) {
        // The feed id travels as the "feed_id" extra; the settle afterwards lets the first page
        // load before tests read the list.
        AppHost host = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class)
                .putExtra("feed_id", feedId));
        host.settleUntilQuiet(Duration.ofSeconds(10));
        return host;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(AppHost host, int listId) {
        RecyclerView list = host.topWindow().findViewById(listId);
        // Reads the adapter's data list, so assertions see loaded items whether or not their rows
        // are on screen.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static List<Comment> comments(AppHost host) {
        return rows(host, R.id.rc_item_comment);
    }

    private static List<Reply> replies(AppHost host) {
        return rows(host, R.id.recycler_view);
    }

    /** Scrolls the row into view (binding the last row asks for the next page). */
    private static View scrollTo(AppHost host, int listId, int position) {
        RecyclerView list = host.topWindow().findViewById(listId);
        list.scrollToPosition(position);
        host.settleUntilQuiet(Duration.ofSeconds(10));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // relies on the scroll having brought the row in.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(AppHost host, int listId, int position, int viewId) {
        // The click goes to a child view of the row, such as its like button, not to the row
        // itself.
        scrollTo(host, listId, position).findViewById(viewId).performClick();
        host.settleUntilQuiet(Duration.ofSeconds(10));
    }

    private static void pullDown(AppHost host) {
        View view = host.topWindow().findViewById(R.id.swipe_refresh);
        long t = SystemClock.uptimeMillis();
        // Event times are t plus the y offset, so the 24 move events from y=25 to y=600 land 25 ms
        // apart and the release comes at t+700.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 5, 0));
        for (int y = 25; y <= 600; y += 25) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // On a device the spinner's animation ends in a draw pass, which calls the spinner's
        // onAnimationEnd and so starts the refresh; Robolectric runs the animation without it.
        host.settle();
        ViewGroup swipe = (ViewGroup) view;
        for (int i = 0; i < swipe.getChildCount(); i++) {
            // The spinner is found by its class's simple name, and its onAnimationEnd is called
            // reflectively, as a draw pass would call it.
            if (swipe.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                try {
                    Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(swipe.getChildAt(i));
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        host.settleUntilQuiet(Duration.ofSeconds(10));
    }

    private static String text(AppHost host, int id) {
        return ((TextView) host.topWindow().findViewById(id)).getText().toString();
    }

    @Test
    public void listPagesLoadMoreAndPullToRefresh() {
        AppHost host = open("f1");
        List<Comment> comments = comments(host);
        // The first page holds 10 of the 12 comments, newest first; each row shows a reply preview
        // and the total reply count.
        assertEquals(10, comments.size());
        assertEquals("明天继续", comments.get(0).getContent());
        assertTrue(host.describe().contains("lisi:同感"));
        assertTrue(host.describe().contains("查看全部2条评论"));

        scrollTo(host, R.id.rc_item_comment, 9);
        // Binding row 9, the last row of page 1, loads page 2 with the remaining 2 comments,
        // making 12.
        assertEquals(12, comments(host).size());
        assertEquals("这道题的解析很清楚", comments(host).get(11).getContent());
        scrollTo(host, R.id.rc_item_comment, 11); // page 3 is empty: the list stays
        assertEquals(12, comments(host).size());

        scrollTo(host, R.id.rc_item_comment, 0);
        pullDown(host);
        // A refresh replaces the list with page 1 alone, so the count is back to 10.
        assertEquals(10, comments(host).size());
        scrollTo(host, R.id.rc_item_comment, 9); // paging starts again after the refresh
        assertEquals(12, comments(host).size());
    }

    @Test
    public void submitsCommentAndRefusesSensitiveWord() {
        loggedIn("u1");
        AppHost host = open("f9");
        assertTrue(host.describe().contains("暂无数据"));
        host.type("et_comment", "第一条评论");
        host.tap("btn_send");
        host.settleUntilQuiet(Duration.ofSeconds(10));
        assertEquals(1, comments(host).size());
        // The new comment's creator is the logged-in user, and the input box is cleared after a
        // successful send.
        assertEquals("u1", comments(host).get(0).getCreator_id());
        assertEquals("", text(host, R.id.et_comment));

        host.type("et_comment", "欢迎广告推广");
        host.tap("btn_send");
        host.settleUntilQuiet(Duration.ofSeconds(10));
        assertTrue(host.describe().contains("评论失败,包含敏感词汇"));
        // A refused comment stays in the box and is not added to the list.
        assertEquals("欢迎广告推广", text(host, R.id.et_comment));
        host.tap("btn_send"); // the send button works again
        // Sending the refused text again adds no row, and a freshly opened screen shows that the
        // server kept only the first comment.
        assertEquals(1, comments(host).size());
        assertEquals(1, comments(open("f9")).size());
    }

    @Test
    public void likesAndUnlikesPerUser() {
        loggedIn("lisi"); // lisi likes c12 (row 0, with zhangsan), not c11 (row 1, liked by zhangsan)
        AppHost host = open("f1");
        assertTrue(comments(host).get(0).isLike());
        assertFalse(comments(host).get(1).isLike());
        tapRow(host, R.id.rc_item_comment, 0, R.id.tv_comments_like);
        assertFalse(comments(host).get(0).isLike());
        tapRow(host, R.id.rc_item_comment, 1, R.id.tv_comments_like);
        assertTrue(comments(host).get(1).isLike());

        host = open("f1");
        assertFalse(comments(host).get(0).isLike());
        // After reopening, the unliked comment has dropped from 2 likes to 1 and the newly liked
        // one has risen from 1 to 2, so the server stored both changes for this user.
        assertEquals(1, comments(host).get(0).getLike_count());
        assertTrue(comments(host).get(1).isLike());
        assertEquals(2, comments(host).get(1).getLike_count());
    }

    @Test
    public void repliesReplyAndReplyLike() {
        loggedIn("wangwu");
        AppHost host = open("f1");
        host.tap("这个公式要背下来");
        // Tapping a comment's text opens the reply bottom sheet; a comment without replies shows
        // the empty message.
        assertTrue(host.topDialog() instanceof ReplyBottomDialog);
        assertTrue(host.describe().contains("还没有任何回复"));
        host.back();

        host.tap("明天继续");
        host.settleUntilQuiet(Duration.ofSeconds(10));
        assertEquals(2, replies(host).size());
        tapRow(host, R.id.recycler_view, 1, R.id.tv_comments_like);
        assertTrue(replies(host).get(1).isLike());
        host.type("et_comment", "我也来回复");
        host.tap("btn_send");
        host.settleUntilQuiet(Duration.ofSeconds(10));
        // The sent reply is appended at the end, after the 2 existing ones.
        assertEquals(3, replies(host).size());
        assertEquals("我也来回复", replies(host).get(2).content);
        host.back();
        // Back on the list, the comment row's reply count has followed the new reply from 2 to 3.
        assertTrue(host.describe().contains("查看全部3条评论"));

        host = open("f1");
        host.tap("明天继续");
        host.settleUntilQuiet(Duration.ofSeconds(10));
        assertTrue(replies(host).get(1).isLike());
        assertEquals(3, replies(host).size());
    }

    @Test
    public void aFailedReplyCanBeSentAgainAndALikeLeavesASendingReply() {
        loggedIn("wangwu");
        AppHost host = open("f1");
        host.tap("明天继续");
        host.settleUntilQuiet(Duration.ofSeconds(10));
        View send = host.topWindow().findViewById(R.id.btn_send);
        host.type("et_comment", "我也来回复");
        // With the server offline the send fails, and the send button is expected to be enabled
        // again afterwards.
        AppServer.start().setOffline(true);
        host.tap("btn_send");
        host.settleUntilQuiet(Duration.ofSeconds(10));
        assertTrue(send.isEnabled());

        AppServer.start().setOffline(false);
        // Both taps happen while this thread holds the server's monitor; once it is released and
        // the screen settles, the list has 3 replies, so the like left the pending reply in place.
        synchronized (AppServer.start()) { // the reply waits for the server while a reply is liked
            host.tap("btn_send");
            RecyclerView list = host.topWindow().findViewById(R.id.recycler_view);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comments_like).performClick();
        }
        host.settleUntilQuiet(Duration.ofSeconds(10));
        assertEquals(3, replies(host).size());
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() {
        AppHost host = open("f1");
        // A guest's like brings up the login prompt instead; back closes the prompt before the
        // guest tries to comment.
        tapRow(host, R.id.rc_item_comment, 0, R.id.tv_comments_like);
        assertTrue(host.describe().contains("请先登录"));
        host.back();
        host.type("et_comment", "没登录也想评论");
        host.tap("btn_send");
        assertTrue(host.describe().contains("请先登录"));
        host.tap("去登录");
        assertEquals(TuoZhanLoginActivity.class, host.topActivity().getClass());
        // The guest's tap changed nothing: the first comment still has 2 likes on the server.
        assertEquals(2, comments(open("f1")).get(0).getLike_count());
    }
}

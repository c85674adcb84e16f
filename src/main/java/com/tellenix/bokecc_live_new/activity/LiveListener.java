/*
 * Receives the live SDK's callbacks for one LiveActivity. Callbacks that touch views post a small
 * Runnable task through activity.runOnUiThread, and each task reaches back through this listener's
 * activity field. Vote, practice and roll-call callbacks go straight to the activity's
 * PracticeManager on the calling thread. The userNames map is shared with the chat tasks, which
 * fill it. Callbacks with empty bodies are ignored.
 */
package com.tellenix.bokecc_live_new.activity;

import android.text.TextUtils;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo;
import com.tellenix.bokecc_live_new.module.ChatEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class LiveListener implements DWLiveListener {
    final LiveActivity activity;
    /**
     * Maps each user id to the latest name seen. Only the chat tasks write it, on the UI thread,
     * so a repeated id overwrites its earlier name.
     */
    Map<String, String> userNames;

    LiveListener(LiveActivity activity) {
        this.activity = activity;
        userNames = new HashMap<>();
    }

    /**
     * Converts an SDK chat message into a chat list entry. Private is the inverse of isPublic.
     * Publisher is true only when the sender id equals the current viewer's id as compared by
     * TextUtils.equals, which also treats two nulls as equal.
     */
    final ChatEntity toChatEntity(ChatMessage msg) {
        ChatEntity entity = new ChatEntity();
        entity.setUserId(msg.getUserId());
        entity.setUserName(msg.getUserName());
        entity.setPrivate(!msg.isPublic());
        // dwLive.getViewer() is called for every message, so a viewer must be set by the time chat
        // messages arrive.
        if (TextUtils.equals(msg.getUserId(), activity.dwLive.getViewer().getId())) {
            entity.setPublisher(true);
        } else {
            entity.setPublisher(false);
        }
        entity.setMsg(msg.getMessage());
        entity.setTime(msg.getTime());
        entity.setUserAvatar(msg.getAvatar());
        return entity;
    }

    @Override
    public void onInitFinished(int currentLine, final List<QualityInfo> qualityInfo) {
        // Posted to the UI thread because the task updates the quality-line views.
        activity.runOnUiThread(new InitFinishedTask(this, currentLine, qualityInfo));
    }

    /**
     * 发布答题卡
     */
    @Override
    public void onVoteStart(int voteCount, int voteType) {
        Log.e("LiveActivity", "收到答题卡请求,voteCount--->" + voteCount + "----VoteType-->" + voteType);
        // Passed on to PracticeManager on the calling thread, without runOnUiThread.
        activity.practiceManager.onVoteStart(voteCount, voteType);
    }

    /**
     * 结束答题卡
     */
    @Override
    public void onVoteStop() {
        Log.e("LiveActivity", "收到结束答题卡请求,----------->");
        activity.practiceManager.onVoteStop();
    }

    /**
     * 收到结束答题卡结果
     *
     * @param jsonObject 答题卡结果信息
     */
    @Override
    public void onVoteResult(JSONObject jsonObject) {
        Log.e("LiveActivity", "收到结束答题卡结果,----------->" + jsonObject.toString());
        activity.practiceManager.onVoteResult(jsonObject);
    }

    @Override
    public void onStreamEnd(boolean isLive) {
        activity.runOnUiThread(new StreamEndTask(this));
    }

    @Override
    public void onException(DWLiveException e) {

    }

    @Override
    public void onChatMessageStatus(String status) {

    }

    @Override
    public void onPublicChatMessage(final ChatMessage chatMessage) {
        // Chat goes to the UI thread because the task adds danmu and chat rows.
        activity.runOnUiThread(new PublicChatTask(this, chatMessage));
    }

    @Override
    public void onPrivateChat(PrivateChatInfo privateChatInfo) {

    }

    @Override
    public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {

    }

    @Override
    public void onBroadcastMsg(final String content) {
        // Null or empty broadcasts never reach the chat list.
        if (content == null || content.isEmpty()) {
            return;
        }
        activity.runOnUiThread(new BroadcastTask(this, content));
    }

    @Override
    public void onHistoryChatMessage(final ArrayList<ChatMessage> chatMessages) {
        // chatMessages.size() is read for logging before any check, so the SDK must pass a
        // non-null list.
        Log.e("LiveActivity", "onHistoryChatMessage-------->历史消息的数量-->" + chatMessages.size());
        // History is applied once per room setup: initLiveRoom resets historyLoaded to false, and
        // the first non-empty batch sets it.
        if (activity.historyLoaded) {
            return;
        }

        // An empty batch leaves the flag false, so a later non-empty batch can still load.
        if (chatMessages.size() == 0) {
            return;
        }

        // The flag is set here, before the task is posted, so a second batch that arrives before
        // the task runs is already dropped.
        activity.historyLoaded = true;
        activity.runOnUiThread(new HistoryChatTask(this, chatMessages));
    }

    @Override
    public void isPlayedBack(boolean b) {

    }

    @Override
    public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> arrayList) {

    }

    @Override
    public void onKickOut(int i) {
        // The kick code is not passed on; every kick shows the same dialog.
        activity.runOnUiThread(new KickOutTask(this));
    }

    @Override
    public void onLiveStatus(final DWLive.PlayStatus playStatus) {
        // LiveStatusTask changes the UI only for PREPARING and PLAYING.
        activity.runOnUiThread(new LiveStatusTask(this, playStatus));
    }

    @Override
    public void onAnnouncement(final boolean isOpen, final String content) {
        activity.runOnUiThread(new AnnouncementTask(this, isOpen, content));
    }

    @Override
    public void onQuestion(Question question) {

    }

    @Override
    public void onAnswer(Answer answer) {

    }

    @Override
    public void onInformation(String content) {

    }

    @Override
    public void onUserCountMessage(final int count) {
        // Both orientation managers get the count.
        activity.runOnUiThread(new UserCountTask(this, count));
    }

    @Override
    public void onBanChat(int i) {

    }

    @Override
    public void onUnbanStream() {

    }

    @Override
    public void onUnBanChat(int i) {

    }

    @Override
    public void onBanStream(String s) {

    }

    @Override
    public void onExeternalQuestionnairePublish(String s, String s1) {

    }

    @Override
    public void onQuestionnaireStop(String s) {

    }

    @Override
    public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {

    }

    @Override
    public void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo) {

    }

    @Override
    public void onRoomSettingInfo(SettingInfo settingInfo) {

    }

    @Override
    public void onPracticePublish(PracticeInfo practiceInfo) {
        // This and the following practice callbacks forward their argument unchanged to the
        // matching PracticeManager method.
        activity.practiceManager.onPracticePublish(practiceInfo);
    }

    @Override
    public void onPracticeStop(String id) {
        activity.practiceManager.onPracticeStop(id);
    }

    @Override
    public void onPracticeClose(String id) {
        activity.practiceManager.onPracticeClose(id);
    }

    @Override
    public void onPracticStatis(PracticeStatisInfo practiceStatisInfo) {
        activity.practiceManager.onPracticeStatis(practiceStatisInfo);
    }

    @Override
    public void onPracticRanking(PracticeRankInfo practiceRankInfo) {
        activity.practiceManager.onPracticeRanking(practiceRankInfo);
    }

    @Override
    public void onPracticeSubmitResult(PracticeSubmitResultInfo practiceSubmitResultInfo) {
        activity.practiceManager.onPracticeSubmitResult(practiceSubmitResultInfo);
    }

    @Override
    public void onPrizeSend(int i, String s, String s1) {

    }

    @Override
    public void onLotteryResult(boolean b, String s, String s1, String s2) {

    }

    @Override
    public void onStartLottery(String s) {

    }

    @Override
    public void onStopLottery(String s) {

    }

    @Override
    public void onPublishQuestion(String s) {

    }

    @Override
    public void onCustomMessage(String s) {

    }

    @Override
    public void onNotification(String s) {

    }

    @Override
    public void onStatisticsParams(Map<String, String> map) {

    }

    @Override
    public void onPageChange(String s, String s2, int i, int i1, int i2, int i3) {

    }

    @Override
    public void onSwitchVideoDoc(final boolean visible) {
        // visible (the SDK's isVideoMain) is inverted below. When it is true, the video becomes the
        // full view and the doc the small one.
        Log.e("Dasdsa--->", String.valueOf(visible));
        activity.runOnUiThread(new SwitchVideoDocTask(this, visible));
    }

    @Override
    public void onOnlineTeachers(List<TeacherInfo> list) {

    }

    @Override
    public void onSwitchSource(String s) {

    }

    @Override
    public void onLivePlayedTime(int i) {

    }

    @Override
    public void onLivePlayedTimeException(Exception e) {

    }

    @Override
    public void onRollCall(int rollcallId) {
        // Roll-call ids go straight to PracticeManager, on the calling thread.
        activity.practiceManager.onRollCall(rollcallId);
    }

    @Override
    public void onSilenceUserChatMessage(ChatMessage chatMessage) {

    }

}

// Stand-in for the BokeCC live SDK's DWLiveListener (not served): the callbacks the app's listener
// implements.
package com.bokecc.sdk.mobile.live;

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

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface DWLiveListener {
    void onInitFinished(int currentLine, List<QualityInfo> qualityInfo);

    void onVoteStart(int voteCount, int voteType);

    void onVoteStop();

    void onVoteResult(JSONObject result);

    void onStreamEnd(boolean isLive);

    void onException(DWLiveException e);

    void onChatMessageStatus(String status);

    void onPublicChatMessage(ChatMessage msg);

    void onPrivateChat(PrivateChatInfo info);

    void onPrivateChatSelf(PrivateChatInfo info);

    void onBroadcastMsg(String content);

    void onHistoryChatMessage(ArrayList<ChatMessage> msgs);

    void isPlayedBack(boolean playedBack);

    void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> msgs);

    void onKickOut(int type);

    void onLiveStatus(DWLive.PlayStatus status);

    void onAnnouncement(boolean isOpen, String content);

    void onQuestion(Question question);

    void onAnswer(Answer answer);

    void onInformation(String content);

    void onUserCountMessage(int count);

    void onBanChat(int mode);

    void onUnbanStream();

    void onUnBanChat(int mode);

    void onBanStream(String reason);

    void onExeternalQuestionnairePublish(String title, String url);

    void onQuestionnaireStop(String id);

    void onQuestionnairePublish(QuestionnaireInfo info);

    void onQuestionnaireStatis(QuestionnaireStatisInfo info);

    void onRoomSettingInfo(SettingInfo info);

    void onPracticePublish(PracticeInfo info);

    void onPracticeStop(String id);

    void onPracticeClose(String id);

    void onPracticStatis(PracticeStatisInfo info);

    void onPracticRanking(PracticeRankInfo info);

    void onPracticeSubmitResult(PracticeSubmitResultInfo info);

    void onPrizeSend(int type, String viewerId, String viewerName);

    void onLotteryResult(boolean win, String code, String id, String name);

    void onStartLottery(String id);

    void onStopLottery(String id);

    void onPublishQuestion(String id);

    void onCustomMessage(String message);

    void onNotification(String message);

    void onStatisticsParams(Map<String, String> params);

    void onPageChange(String docId, String docName, int width, int height, int page, int total);

    void onSwitchVideoDoc(boolean isVideoMain);

    void onOnlineTeachers(List<TeacherInfo> teachers);

    void onSwitchSource(String source);

    void onLivePlayedTime(int seconds);

    void onLivePlayedTimeException(Exception e);

    void onRollCall(int duration);

    void onSilenceUserChatMessage(ChatMessage msg);
}

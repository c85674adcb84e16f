/*
 * Clears the progress of one chapter: doInBackground asks the server to reset the answers, then,
 * whether that succeeded or failed, deletes the local chapter record and chapter answers. A
 * loading dialog is shown in onPreExecute and dismissed in onPostExecute or onCancelled;
 * onPostExecute then calls the subclass's onReset whatever the server said, while cancellation
 * skips onReset.
 */
package com.tellenix.net.async;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IUserInfoManager;
import com.tellenix.enumerate.DoTopicInfoSerializeType;
import com.tellenix.enumerate.TopicAnswerSerializeType;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.net.api.Urls;
import com.tellenix.util.Logger;
import com.tellenix.topic.db.TopicDatabase;
import com.tellenix.topic.db2.TopicAnswerOperator;
import com.tellenix.util.NetUtil;
import com.pokercc.views.LoadingDialog;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 清除测试卷/练习卷进度
 *
 */
public abstract class ResetScheduleTask extends InfiniteAsyncTask {

    public static final String TAG = "ResetTestAndPracticeScheduleTask";
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final TopicAnswerSerializeType answerType;
    private final DoTopicInfoSerializeType doTopicType;
    private final String chapterId;
    private LoadingDialog progressDialog;

    public ResetScheduleTask(Context context, String chapterId,
                             TopicAnswerSerializeType answerType, DoTopicInfoSerializeType doTopicType) {
        this.context = context;
        this.chapterId = chapterId;
        this.answerType = answerType;
        this.doTopicType = doTopicType;
    }

    /**
     * Returns true only when the reply's ret field is the string "true"; a reply that is not JSON
     * throws, and the caller treats that as failure.
     */
    private boolean requestReset(String chapterId) throws JSONException {

        FormBody body = new FormBody.Builder()
                .add("username", UserInfoManager.getInstance(context).getUsername())
                .add("productType", ProductManager.getCurrentProduct().getProductType())
                .add("charpterId", chapterId)
                .add("type", "" + answerType.getLocalId())
                .build();


        String json = NetUtil.getInstance(context).post(Urls.RESET_ANS_URL, body);
        return "true".equals(new JSONObject(json).optString("ret"));
    }

    protected abstract void onReset();

    @Override
    protected Object doInBackground(Object... params) {
        // Starts false, so any exception leaves the result false.
        Boolean result = false;
        try {
            result = requestReset(chapterId);
        } catch (Exception e) {
            Logger.error(TAG, e);
        } finally {
            IUserInfoManager.IUserInfo userInfo = AppComponent.obtain(context).getAppInfoBridge().getUserInfo();
            TopicDatabase.getInstance(context).chapterRecorderDao().delete(userInfo.getUsername(),
                    ProductManager.getCurrentProduct().getProductType(), doTopicType.getLocalId(), chapterId);
            TopicAnswerOperator.deleteChapterAnswers(context, chapterId, answerType);
        }

        // The result reaches onPostExecute but is not read there.
        return result;

    }

    @Override
    protected void onPostExecute(Object o) {
        // progressDialog is assigned in onPreExecute, which AsyncTask runs before this method.
        progressDialog.dismiss();
        onReset();
    }

    @Override
    protected void onCancelled() {
        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = LoadingDialog.show(context, "正在清除数据...");
    }
}

package com.tellenix.net.async;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IUserInfoManager;
import com.tellenix.db.AppDatabase;
import com.tellenix.enumerate.DoTopicInfoSerializeType;
import com.tellenix.enumerate.TopicAnswerSerializeType;
import com.tellenix.global.ProductManager;
import com.tellenix.global.UserInfoManager;
import com.tellenix.net.api.Urls;
import com.tellenix.util.Logger;
import com.tellenix.util.NetUtil;
import com.tellenix.util.dialog.LoadingProgressDialog;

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
    private LoadingProgressDialog progressDialog;

    public ResetScheduleTask(Context context, String chapterId,
                             TopicAnswerSerializeType answerType, DoTopicInfoSerializeType doTopicType) {
        this.context = context;
        this.chapterId = chapterId;
        this.answerType = answerType;
        this.doTopicType = doTopicType;
    }

    private boolean requestReset(String chapterId) throws JSONException {

        FormBody body = new FormBody.Builder()
                .add("username", UserInfoManager.getInstance(context).getUsername())
                .add("productType", ProductManager.getInstance(context).getProductInfo().getProductType())
                .add("charpterId", chapterId)
                .add("type", "" + answerType.getLocalId())
                .build();


        String json = NetUtil.getInstance(context).post(Urls.RESET_ANS_URL, body);
        return "true".equals(new JSONObject(json).optString("ret"));
    }

    protected abstract void onReset();

    @Override
    protected Object doInBackground(Object... params) {
        Boolean result = false;
        try {
            result = requestReset(chapterId);
        } catch (Exception e) {
            Logger.error(TAG, e);
        } finally {
            IUserInfoManager.IUserInfo userInfo = AppComponent.obtain(context).getAppInfoBridge().getUserInfo();
            AppDatabase db = AppDatabase.getInstance(context);
            db.doTopicInfoDao().delete(userInfo.getUsername(), doTopicType, chapterId);
            db.answerItemDao().delete(chapterId, answerType);
        }

        return result;

    }

    @Override
    protected void onPostExecute(Object o) {
        progressDialog.dismiss();
        onReset();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new LoadingProgressDialog(context);
        progressDialog.show("正在清除数据...");
    }
}

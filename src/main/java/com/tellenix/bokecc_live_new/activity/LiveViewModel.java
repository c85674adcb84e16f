/*
 * Keeps the live room's state as LiveData. enterRoom logs in through DWLive and reports loading,
 * readiness or the error. submitEvaluate and saveLiveRecord post forms to the app's server on the
 * network executor. init supplies the room login values and setLiveParams supplies the viewer
 * fields the two forms need, so each must run before the calls that read it.
 */
package com.tellenix.bokecc_live_new.activity;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.tellenix.contract.util.AppExecutors;
import com.tellenix.net.api.Urls;
import com.tellenix.util.NetUtil;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;

/**
 * Enters the live room through the live SDK and sends the room's evaluation and record to the
 * app's server.
 */
public class LiveViewModel extends ViewModel {
    /**
     * The only two outcomes posted to evaluateResult.
     */
    public enum EvaluateResult {Success, Failure}

    /**
     * True while the login is pending; false once it succeeds or fails.
     */
    final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    final MutableLiveData<Boolean> roomReady = new MutableLiveData<>();
    /**
     * Holds the SDK exception when entering the room fails.
     */
    final MutableLiveData<DWLiveException> enterError = new MutableLiveData<>();
    final MutableLiveData<EvaluateResult> evaluateResult = new MutableLiveData<>();

    private String ccId;
    private String roomId;
    private String username;
    private String password;
    private String nickName;
    private LiveParams liveParams;

    /**
     * Must run before enterRoom, whose login reads these fields.
     */
    void init(String ccId, String roomId, String username, String password, String nickName, String productType) {
        this.ccId = ccId;
        this.roomId = roomId;
        this.username = username;
        this.password = password;
        this.nickName = nickName;
    }

    void setLiveParams(LiveParams.LiveParamsBuilder builder) {
        liveParams = builder.build();
    }

    /**
     * Logs in to the room under the user's nick name, or the username when there is none.
     */
    void enterRoom() {
        // setValue runs on the caller's thread, so enterRoom must be called on the main thread.
        // The callbacks use postValue, which any thread may call.
        loading.setValue(true);
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                loading.postValue(false);
                roomReady.postValue(true);
            }

            @Override
            public void onException(DWLiveException e) {
                loading.postValue(false);
                enterError.postValue(e);
            }
        }, ccId, roomId, TextUtils.isEmpty(nickName) ? username : nickName, password);
        // The login parameters go in first, and startLogin then uses them.
        DWLive.getInstance().startLogin();
    }

    /**
     * support: 1 satisfied, 0 not.
     */
    void submitEvaluate(Context context, int support, String liveId) {
        // Reads liveParams, so setLiveParams must have run first or this throws a
        // NullPointerException.
        final NetUtil net = NetUtil.getInstance(context);
        final FormBody body = new FormBody.Builder()
                .add("username", liveParams.username)
                .add("userId", String.valueOf(liveParams.userId))
                .add("productType", liveParams.productType)
                .add("liveId", liveId)
                .add("support", String.valueOf(support))
                .build();
        // net.post returns the answer directly, so it runs on the network executor; the result is
        // posted back as Success or Failure.
        AppExecutors.networkIO().execute(() -> evaluateResult.postValue(
                succeeded(net.post(Urls.MOBILE_HOST + "/live/evaluate.do", body)) ? EvaluateResult.Success : EvaluateResult.Failure));
    }

    /**
     * The room shows no live info from the app's server: nothing to load.
     */
    void loadLiveInfo(String liveId) {
    }

    /**
     * The live's state comes from the live SDK alone: nothing to sync with the app's server.
     */
    void syncLiveState(String liveId) {
    }

    /**
     * Records on the app's server that the user attended this live.
     */
    void saveLiveRecord(Context context, String liveId) {
        final NetUtil net = NetUtil.getInstance(context);
        final FormBody body = new FormBody.Builder()
                .add("username", liveParams.username)
                .add("productType", liveParams.productType)
                .add("liveId", liveId)
                .build();
        // The answer is discarded, so nothing is posted back for this request.
        AppExecutors.networkIO().execute(() -> net.post(Urls.MOBILE_HOST + "/live/saveLiveRecord.do", body));
    }

    private static boolean succeeded(String answer) {
        try {
            // Only JSON with code 0 counts as success: {"code":0} gives true, while {"code":200},
            // or a missing code (read as -1), gives false.
            return answer != null && new JSONObject(answer).optInt("code", -1) == 0;
        } catch (JSONException e) {
            // A body that is not JSON counts as a failure instead of throwing.
            return false;
        }
    }
}

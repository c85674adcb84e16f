/*
 * Keeps the signed-in user's profile and a login flag in one private SharedPreferences file, and
 * announces every change. Profile getters parse the stored JSON again on each call, so no
 * in-memory copy can go stale. Login changes go through setLoginFlag and setLoginState, which
 * write the flag, call the registered LoginListeners and push the manager itself into a
 * BehaviorSubject so subscribers re-query. One process-wide instance is bound to the application
 * context.
 */
package com.tellenix.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tellenix.contract.AppComponent;


import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 当前用户的资料与登录状态，保存在SharedPreferences中
 */
public class UserInfoManager {
    private static final String PREFS_NAME = "user_info";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_LOGIN_STATE = "login_state";
    private static final String KEY_LOGIN_EXPIRED = "login_expired";
    /**
     * The level string that counts as VIP; it is compared with UserInfo's VIPLevel by exact string
     * equality, so "09" or " 9" would not match.
     */
    private static final String VIP_LEVEL = "9";
    private static UserInfoManager instance;

    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    /**
     * Copy-on-write lets a listener be added while a login or logout notification is iterating,
     * without ConcurrentModificationException.
     */
    private final List<LoginListener> loginListeners = new CopyOnWriteArrayList<>();
    /**
     * The subject replays its latest value, so each new subscriber gets the manager at once; the
     * value is always this same instance and serves only as a signal to re-read.
     */
    private final BehaviorSubject<UserInfoManager> changes = BehaviorSubject.create();

    private UserInfoManager(Context context) {
        // Only the application context is kept, because the singleton outlives any Activity passed
        // in.
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Seeds the subject so observeChanges emits immediately, even before any login or profile
        // change.
        changes.onNext(this);
    }

    /**
     * Synchronized so two first callers can't build two instances; after the first call the
     * context argument is ignored.
     */
    public static synchronized UserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoManager(context);
        }
        return instance;
    }

    public static UserInfoManager getInstance() {
        return getInstance(AppComponent.getInstance().getContext());
    }

    /**
     * 发出当前状态，之后每次登录、退出或资料变化再发出
     */
    public Observable<UserInfoManager> observeChanges() {
        return changes.asObservable();
    }

    /**
     * Returns null when nothing is saved; each call re-parses, so code needing several fields can
     * take one getUser() result.
     */
    private UserInfo readUserInfo() {
        String json = preferences.getString(KEY_USER_INFO, null);
        return json == null ? null : gson.fromJson(json, UserInfo.class);
    }

    public void saveUserInfo(UserInfo userInfo) {
        preferences.edit().putString(KEY_USER_INFO, gson.toJson(userInfo)).apply();
        changes.onNext(this);
    }

    public void clearUserInfo() {
        preferences.edit().remove(KEY_USER_INFO).apply();
        changes.onNext(this);
    }

    /**
     * Needs both a non-zero flag and a stored profile; clearing the profile alone makes this false
     * even while the flag is still 1.
     */
    public boolean isLogin() {
        return preferences.getInt(KEY_LOGIN_STATE, 0) != 0 && readUserInfo() != null;
    }

    /**
     * 0为未登录；退出时清除Cookie并通知监听者
     */
    public void setLoginState(int state) {
        // apply() writes to disk later but updates the in-memory preferences at once, so listeners
        // called below already see the new state.
        preferences.edit().putInt(KEY_LOGIN_STATE, state).apply();
        // Only 0 counts as logout; other values are stored and announced to observers without
        // calling listeners.
        if (state == 0) {
            CookieManager.getInstance(context).clearCookie();
            for (LoginListener listener : loginListeners) {
                listener.onLogout(state);
            }
        }
        changes.onNext(this);
    }

    /**
     * 登录成功后置为已登录并通知；false为退出登录
     */
    public void setLoginFlag(boolean login) {
        if (!login) {
            setLoginState(0);
            return;
        }
        // Writes 1 directly rather than through setLoginState, so cookies are kept and listeners
        // get onLogin instead of onLogout.
        preferences.edit().putInt(KEY_LOGIN_STATE, 1).apply();
        notifyLoginSuccess();
    }

    public void notifyLoginSuccess() {
        for (LoginListener listener : loginListeners) {
            // This path always reports silentLogin as false.
            listener.onLogin(this, false);
        }
        changes.onNext(this);
    }

    /**
     * Only stores the flag; nothing shown reads it back or emits a change.
     */
    public void setLoginExpired(boolean expired) {
        preferences.edit().putBoolean(KEY_LOGIN_EXPIRED, expired).apply();
    }

    /**
     * 保存的VIP级别改变后通知观察者
     */
    public void updateVipState() {
        changes.onNext(this);
    }

    public boolean isVip() {
        UserInfo info = readUserInfo();
        // isLogin() reads the profile again, so the JSON is parsed twice; the result is true only
        // when logged in and the level equals VIP_LEVEL.
        return isLogin() && info != null && VIP_LEVEL.equals(info.getVIPLevel());
    }

    public String getUsername() {
        UserInfo info = readUserInfo();
        // Gives "" rather than null when there is no profile or no username, unlike getNickName,
        // getUid and getSessionId, which give null.
        return info == null || info.getUsername() == null ? "" : info.getUsername();
    }

    public String getBindPhoneNumber() {
        UserInfo info = readUserInfo();
        return info == null || info.getBindPhoneNumber() == null ? "" : info.getBindPhoneNumber();
    }

    public String getNickName() {
        UserInfo info = readUserInfo();
        return info == null ? null : info.getNickName();
    }

    public String getUid() {
        UserInfo info = readUserInfo();
        return info == null ? null : info.getUid();
    }

    public String getSessionId() {
        UserInfo info = readUserInfo();
        return info == null ? null : info.getSessionId();
    }

    public UserInfo getUser() {
        return readUserInfo();
    }

    /**
     * 点券数量不随用户资料保存，下单时再查询
     */
    public boolean isCouponLoaded() {
        // Always false, so callers that check it always take the not-loaded path.
        return false;
    }

    public long getUserId() {
        UserInfo info = readUserInfo();
        // 0 stands for no stored profile.
        return info == null ? 0 : info.getUserId();
    }

    /**
     * 设备标识，保存在应用目录的文件中
     */
    public String getMeId() {
        // The id file sits in the app's private files directory, so it goes away when app data is
        // cleared.
        return UuidProvider.getUuid(context, new File(context.getFilesDir(), ".device_id").getPath());
    }

    public void addLoginListener(LoginListener listener) {
        loginListeners.add(listener);
    }

    /**
     * onLogout receives the state passed to setLoginState, which is always 0 when it is called.
     */
    public interface LoginListener {
        void onLogout(int result);

        void onLogin(UserInfoManager userInfoManager, boolean silentLogin);
    }
}

/*
 * Process-wide wrapper around SMSSDK that allows one pending verification request at a time. Each
 * public request first calls AppExecutors.checkMainThread. It then fails through assertIdle if a
 * callback is still stored, stores its own callback, re-registers the shared event handler and
 * calls the SDK. SDK events arrive in afterEvent and are reposted to the main thread. There they
 * are routed by event type to the matching callback, after which all three callback fields are
 * cleared so the next request can start.
 */
package com.tellenix.ixbebex.user;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.tellenix.contract.util.AppExecutors;
import com.tellenix.util.StringUtils;

import org.json.JSONObject;

/**
 * 验证码管理类
 */
public class SmsVerifyManager {
    private static final String EMPTY = "";
    private static SmsVerifyManager instance;

    public interface SendCodeCallback {
        void onError(@NonNull String message);

        void onSuccess();
    }

    public interface SubmitCallback {
        void onError(@NonNull String message);

        void onSuccess();
    }

    private final Context context;
    /**
     * At most one of these three is non-null while a request is pending, and dispatchEvent is the
     * only place that clears them.
     */
    private SubmitCallback submitCallback;
    private SendCodeCallback sendCallback;
    private SendCodeCallback voiceCallback;
    private final EventHandler eventHandler = new EventHandler() {
        @MainThread
        private void dispatchEvent(int event, final int result, Object data) {
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码请求
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (submitCallback != null) {
                        submitCallback.onSuccess();
                    }
                } else if (result == SMSSDK.RESULT_ERROR) {
                    if (submitCallback != null) {
                        submitCallback.onError(parseErrorMessage(((Throwable) data), ""));
                    }

                }
            } else if (event == SMSSDK.EVENT_GET_VOICE_VERIFICATION_CODE) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (voiceCallback != null) {
                        voiceCallback.onSuccess();
                    }
                } else if (result == SMSSDK.RESULT_ERROR) {
                    if (voiceCallback != null) {
                        voiceCallback.onError(parseErrorMessage((Throwable) data, ""));
                    }
                }
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (sendCallback != null) {
                        sendCallback.onSuccess();
                    }
                } else if (result == SMSSDK.RESULT_ERROR) {
                    if (sendCallback != null) {
                        sendCallback.onError(parseErrorMessage((Throwable) data, ""));
                    }

                }
            }

            submitCallback = null;
            sendCallback = null;
            voiceCallback = null;
        }

        // Takes the message from a JSON body in the throwable's message. A null throwable, a
        // non-JSON message or an empty field ends in the catch or the finally, which fall back to
        // defaultMessage.
        private String parseErrorMessage(Throwable throwable, String defaultMessage) {
            String errorMessage = null;
            try {
                throwable.printStackTrace();
                final JSONObject jsonObject = new JSONObject(throwable.getMessage());
                errorMessage = jsonObject.optString("");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (StringUtils.isEmpty(errorMessage)) {
                    errorMessage = org.apache.commons.lang3.StringUtils.defaultIfEmpty(defaultMessage, "");
                }
            }

            return errorMessage;
        }

        @Override
        public void afterEvent(final int event, final int result, final Object data) {

            // Reposting to the main thread keeps reads and writes of the callback fields on the
            // same thread as the public request methods.
            AppExecutors.mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    dispatchEvent(event, result, data);
                }
            });

        }
    };

    private SmsVerifyManager(Context context) {
        this.context = context;
    }

    /**
     * Guards the one-request rule: a second request before the SDK answers the first throws
     * instead of overwriting the first callback.
     */
    private void assertIdle() {
        if (voiceCallback != null || sendCallback != null || submitCallback != null) {
            throw new RuntimeException("");
        }
    }

    /**
     * Keeps the application context, so the singleton holds no activity. The first caller creates
     * the instance, and contexts passed by later callers are ignored.
     */
    public static SmsVerifyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SmsVerifyManager.class) {
                if (instance == null) {
                    instance = new SmsVerifyManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void registerHandler() {
        // Unregistering first keeps repeated requests from stacking registrations of the same
        // handler.
        SMSSDK.unregisterEventHandler(eventHandler);
        SMSSDK.registerEventHandler(eventHandler);
    }

    public void unregisterHandler() {
        // Stops event delivery until the next request calls registerHandler again.
        SMSSDK.unregisterEventHandler(eventHandler);
    }


    /**
     * 发送验证码
     */
    public void sendVerifyCode(@NonNull String phone, SendCodeCallback callback) {
        AppExecutors.checkMainThread();
        assertIdle();
        this.sendCallback = callback;
        registerHandler();
        SMSSDK.getVerificationCode(EMPTY, phone);
    }

    /**
     * 获取语音验证码
     */
    public void sendVoiceVerifyCode(@NonNull String phone, SendCodeCallback callback) {
        AppExecutors.checkMainThread();
        assertIdle();
        this.voiceCallback = callback;
        registerHandler();
        SMSSDK.getVoiceVerifyCode(EMPTY, phone);
    }


    public void submitVerifyCode(@NonNull String phone, @NonNull String code, SubmitCallback callback) {
        AppExecutors.checkMainThread();
        assertIdle();
        this.submitCallback = callback;
        registerHandler();
        SMSSDK.submitVerificationCode(EMPTY, phone, code);
    }
}

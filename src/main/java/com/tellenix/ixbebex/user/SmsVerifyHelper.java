/*
 * Wraps SMSSDK to send SMS or voice verification codes and to check a code the user enters. Each
 * request must be made on the main thread while no other request is pending. A request stores one
 * callback, registers the shared event handler and starts the SDK call. The SDK result is posted
 * to the main thread and routed to the callback for that event. All callbacks are then cleared so
 * the next request can start.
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

public class SmsVerifyHelper {

    private static final String EMPTY = "";

    /**
     * afterEvent may be called on an SDK thread; it only hands the event to the main thread, where
     * the callbacks are read and cleared.
     */
    private final EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {

            AppExecutors.mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    dispatchEvent(event, result, data);
                }
            });


        }

        // Only the callback matching the event type is called, and only for RESULT_COMPLETE or
        // RESULT_ERROR. Any other event or result still falls through and clears every callback.
        @MainThread
        private void dispatchEvent(int event, int result, Object data) {
            // 提交验证码
            if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (verifyCallback != null) {
                        verifyCallback.onSuccess();
                    }
                } else if (result == SMSSDK.RESULT_ERROR) {
                    if (verifyCallback != null) {
                        verifyCallback.onError(parseErrorMessage((Throwable) data, EMPTY));
                    }
                }
            // 语音验证码
            } else if (event == SMSSDK.EVENT_GET_VOICE_VERIFICATION_CODE) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (voiceCodeCallback != null) {
                        voiceCodeCallback.onSuccess();
                    }
                } else if (result == SMSSDK.RESULT_ERROR) {
                    if (voiceCodeCallback != null) {
                        voiceCodeCallback.onError(parseErrorMessage((Throwable) data, EMPTY));
                    }
                }
            // 短信验证码
            } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (sendCodeCallback != null) {
                        sendCodeCallback.onSuccess();
                    }
                } else if (result == SMSSDK.RESULT_ERROR) {
                    if (sendCodeCallback != null) {
                        sendCodeCallback.onError(parseErrorMessage((Throwable) data, EMPTY));
                    }
                }
            }
            // Clearing all three callbacks ends the pending request, so assertIdle lets the next
            // request through even if the event matched no callback.
            verifyCallback = null;
            sendCodeCallback = null;
            voiceCodeCallback = null;
        }

        // Reads one field from the error message parsed as JSON. If parsing throws, for example on
        // a plain-text message, or the field is empty, the default is returned. That result then
        // reaches onError, which requires a non-null message.
        private String parseErrorMessage(Throwable error, String defaultError) {

            String messg = null;
            try {
                error.printStackTrace();
                messg = new JSONObject(error.getMessage()).optString("");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (StringUtils.isEmpty(messg)) {
                    messg = org.apache.commons.lang3.StringUtils.defaultIfEmpty(defaultError, "");
                }

            }
            return messg;

        }
    };
    private final Context context;
    private SendCodeCallback sendCodeCallback;
    private SendCodeCallback voiceCodeCallback;
    private VerifyCodeCallback verifyCallback;

    public SmsVerifyHelper(Context context) {
        this.context = context;
    }

    /**
     * Any stored callback means an earlier request has not yet received its event, so a second
     * request throws instead of overwriting that callback.
     */
    private void assertIdle() {
        if (voiceCodeCallback != null || sendCodeCallback != null || verifyCallback != null) {
            throw new RuntimeException("");
        }
    }

    private void registerEventHandler() {
        // Unregistering first stops repeated requests from attaching the same handler more than
        // once.
        SMSSDK.unregisterEventHandler(eventHandler);//防止注册多个
        SMSSDK.registerEventHandler(eventHandler);
    }

    /**
     * Detaches the shared handler, so later SDK results no longer reach this helper's callbacks.
     */
    public void unregisterEventHandler() {
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    /**
     * 发送短信验证码
     *
     * @param phone    电话
     * @param callback 回调函数 需要在主线程注册
     */
    public void requestVerificationCode(@NonNull String phone, SendCodeCallback callback) {
        AppExecutors.checkMainThread();
        // The callback is stored before the handler is registered and the SDK is called, so a
        // result cannot arrive while no callback is set.
        assertIdle();
        sendCodeCallback = callback;
        registerEventHandler();
        SMSSDK.getVerificationCode("", phone);
    }

    /**
     * 发送语音验证码
     *
     * @param phone    电话
     * @param callback 回调函数 需要在主线程注册
     */
    public void requestVoiceVerifyCode(@NonNull String phone, SendCodeCallback callback) {
        AppExecutors.checkMainThread();
        assertIdle();
        voiceCodeCallback = callback;
        registerEventHandler();
        SMSSDK.getVoiceVerifyCode("", phone);
    }

    /**
     * 提交验证码
     *
     * @param phone    电话
     * @param code     验证码
     * @param callback 回调函数 需要在主线程注册
     */
    public void submitVerificationCode(@NonNull String phone, @NonNull String code, VerifyCodeCallback callback) {
        AppExecutors.checkMainThread();
        assertIdle();
        verifyCallback = callback;
        registerEventHandler();
        SMSSDK.submitVerificationCode("", phone, code);
    }

    /**
     * Used for both SMS and voice code requests; on error, desc comes from parseErrorMessage.
     */
    public interface SendCodeCallback {
        void onSuccess();

        void onError(@NonNull String desc);
    }

    public interface VerifyCodeCallback {
        void onSuccess();

        void onError(@NonNull String desc);
    }

}

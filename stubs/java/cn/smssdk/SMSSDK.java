// Stand-in for the Mob SMS SDK (not served): only the members this app calls.
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Offline verification codes. Requesting a code (SMS or voice) issues a random 4-digit code for the
 * phone and prints it to the log; submitting succeeds only with the code last issued for that
 * phone. Results reach the registered EventHandlers on a background thread. No network is used.
 */
public class SMSSDK {
    public static final int RESULT_ERROR = 0;
    public static final int RESULT_COMPLETE = -1;

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int EVENT_GET_VOICE_VERIFICATION_CODE = 8;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> issuedCodes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SMSSDK-stand-in");
            thread.setDaemon(true);
            return thread;
        }
    });

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        issueCode(EVENT_GET_VERIFICATION_CODE, phone);
    }

    public static void getVoiceVerifyCode(String country, String phone) {
        issueCode(EVENT_GET_VOICE_VERIFICATION_CODE, phone);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String issued = phone == null ? null : issuedCodes.get(phone);
        if (issued != null && issued.equals(code)) {
            Map<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            dispatch(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    error(issued == null ? "No code was requested for this phone" : "Wrong verification code"));
        }
    }

    private static void issueCode(int event, String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            dispatch(event, RESULT_ERROR, error("Phone number is empty"));
            return;
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        issuedCodes.put(phone, code);
        String line = "SMSSDK stand-in: code for " + phone + " is " + code;
        Log.i(TAG, line);
        System.out.println(line);
        dispatch(event, RESULT_COMPLETE, Boolean.TRUE);
    }

    /** A Throwable whose message is a JSON object describing the error. */
    private static Throwable error(String description) {
        // description is one of the constant texts above, with no characters that need escaping.
        return new Throwable("{\"status\":\"error\",\"description\":\"" + description + "\"}");
    }

    private static void dispatch(final int event, final int result, final Object data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : handlers) {
                    try {
                        handler.afterEvent(event, result, data);
                    } catch (RuntimeException e) {
                        Log.e(TAG, "EventHandler failed", e);
                    }
                }
            }
        });
    }
}

// Stand-in for the Umeng analytics SDK (not served): only the member this app calls. It sends
// nothing; it records that analytics was started and logs it.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean initialized;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
        Log.i("UMConfigure", "analytics started, channel " + channel);
    }

    public static boolean isInit() {
        return initialized;
    }
}

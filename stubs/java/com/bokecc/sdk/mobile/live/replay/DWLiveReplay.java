// Stand-in for the BokeCC live SDK's DWLiveReplay (not served): only the members this app calls. It
// plays nothing. A recording exists when its room id and record id are letters and digits; the
// answer comes on the main thread 1.5 seconds later, as over a network.
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();

    private DWLiveReplayLoginListener listener;
    private String roomId;
    private String recordId;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, String roomId, String recordId) {
        this.listener = listener;
        this.roomId = roomId;
        this.recordId = recordId;
    }

    public void startLogin() {
        final DWLiveReplayLoginListener answer = listener;
        final boolean found = roomId != null && roomId.matches("[A-Za-z0-9]+")
                && recordId != null && recordId.matches("[A-Za-z0-9]+");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (found) {
                    answer.onLogin(new TemplateInfo("4"));
                } else {
                    answer.onException(new DWLiveException("回放不存在"));
                }
            }
        }, 1500);
    }
}

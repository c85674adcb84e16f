// Stand-in for the BokeCC live SDK's DWLive (not served): only the members this app calls. It
// streams nothing. The rooms it knows are a fixed rule: every room id of letters and digits names
// a room, and every room takes the viewer password 123456 (the one the app's live lists pass). A
// room has the template "4" (video and document), is live (PLAYING) on two lines, starting on the
// first, and has one viewer: the one who logged in. The chat a viewer sends comes back to the room
// as public chat. Answers come on the main thread, a login 1.5 seconds later, as over a network.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class DWLive {
    public enum DocModeType {NORMAL_MODE}

    public enum PlayMode {VIDEO, SOUND}

    public enum PlayStatus {PREPARING, PLAYING}

    private static final DWLive INSTANCE = new DWLive();

    private DWLiveLoginListener loginListener;
    private String roomId;
    private String viewerName;
    private String password;
    private TemplateInfo templateInfo;
    private Viewer viewer;
    private DWLiveListener listener;
    private DWLivePlayer player;
    private int line;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, String userId, String roomId, String viewerName,
                                     String password) {
        this.loginListener = listener;
        this.roomId = roomId;
        this.viewerName = viewerName;
        this.password = password;
    }

    public void startLogin() {
        final DWLiveLoginListener answer = loginListener;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (roomId == null || !roomId.matches("[A-Za-z0-9]+")) {
                    answer.onException(new DWLiveException("直播间不存在"));
                } else if (!"123456".equals(password)) {
                    answer.onException(new DWLiveException("密码错误"));
                } else {
                    templateInfo = new TemplateInfo("4");
                    viewer = new Viewer(roomId + ":" + viewerName, viewerName);
                    answer.onLogin(templateInfo, viewer, new RoomInfo(), new PublishInfo());
                }
            }
        }, 1500);
    }

    public void setDWLivePlayParams(DWLiveListener listener, Context context, DocView docView, DWLivePlayer player) {
        this.listener = listener;
        this.player = player;
    }

    public void changeDocModeType(DocModeType type) {
    }

    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public Viewer getViewer() {
        return viewer;
    }

    /**
     * Reports the room and prepares the player; nothing is drawn on the surface.
     */
    public void start(Surface surface) {
        if (viewer == null || listener == null) {
            return;
        }
        listener.onInitFinished(line, Arrays.asList(new QualityInfo(), new QualityInfo()));
        listener.onLiveStatus(PlayStatus.PLAYING);
        listener.onUserCountMessage(1);
        player.prepared();
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void onDestroy() {
        listener = null;
        player = null;
        viewer = null;
        templateInfo = null;
    }

    public void setDefaultPlayMode(PlayMode mode) {
    }

    public void changePlaySource(int line) {
        this.line = line;
    }

    public void sendPublicChatMsg(final String msg) {
        final DWLiveListener room = listener;
        final Viewer sender = viewer;
        if (room == null || sender == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String time = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
                room.onPublicChatMessage(new ChatMessage(sender.getId(), sender.getName(), "student", msg, true, time, ""));
            }
        });
    }
}

// Stand-in for pokercc's cvplayer PlayerView (not served): only the members this app calls. It
// shows no picture: a back control and a line telling which video the player has and whether it plays.
package pokercc.android.cvplayer;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PlayerView extends LinearLayout {
    private final TextView state;
    private PlayerViewContract.PlayerViewClickListener listener;

    public PlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        TextView back = new TextView(context);
        back.setText("〈");
        back.setTextColor(Color.WHITE);
        back.setPadding(32, 32, 32, 32);
        addView(back);
        state = new TextView(context);
        state.setTextColor(Color.WHITE);
        state.setPadding(0, 32, 32, 32);
        addView(state);
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick(v);
            }
        });
        show(null, false);
    }

    public void setPlayerViewClickListener(PlayerViewContract.PlayerViewClickListener listener) {
        this.listener = listener;
    }

    void show(String title, boolean playing) {
        state.setText(title == null ? "未播放" : (playing ? "播放中：" : "已暂停：") + title);
    }
}

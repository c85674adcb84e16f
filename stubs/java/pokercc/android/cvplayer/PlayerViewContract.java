// Stand-in for pokercc's cvplayer (not served): the player view's controls this app listens to.
package pokercc.android.cvplayer;

import android.view.View;

public interface PlayerViewContract {
    interface PlayerViewClickListener {
        void onBackClick(View view);

        void onMenuClick();
    }
}

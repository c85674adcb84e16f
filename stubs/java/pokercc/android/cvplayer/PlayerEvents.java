// Stand-in for pokercc's cvplayer (not served): the player's events this app listens to.
package pokercc.android.cvplayer;

public interface PlayerEvents {
    interface ProgressListener {
        void onProgress(String videoId, long positionMs, long durationMs);
    }
}

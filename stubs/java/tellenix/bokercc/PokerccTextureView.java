// Stand-in for the app's bokercc support module (not in the commit): only the members this app calls.
package tellenix.bokercc;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The video surface. It draws nothing: it makes a surface while attached to a window and reports
 * it after the view's first layout pass (as a texture view does once drawn), and null when detached.
 */
public class PokerccTextureView extends View {
    public interface SurfaceStateListener {
        void onSurfaceChanged(@Nullable Surface surface);
    }

    private SurfaceStateListener listener;
    private SurfaceTexture texture;
    private Surface surface;

    public PokerccTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSurfaceStateChangeListener(SurfaceStateListener listener) {
        this.listener = listener;
        post(this::report);
    }

    public void setVideoSize(int width, int height) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        texture = new SurfaceTexture(0);
        surface = new Surface(texture);
        post(this::report);
    }

    private void report() {
        if (listener != null && surface != null) {
            listener.onSurfaceChanged(surface);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        surface.release();
        texture.release();
        surface = null;
        if (listener != null) {
            listener.onSurfaceChanged(null);
        }
        super.onDetachedFromWindow();
    }
}

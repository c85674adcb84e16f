// Stand-in for the app's bokercc support module (not in the commit): only the members this app calls.
package tellenix.bokercc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The video area: 16:9 to its width, or the whole space it is given when fullscreen.
 */
public class AutoHeightVideoViewContainer extends RelativeLayout {
    private boolean fullscreen;

    public AutoHeightVideoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = fullscreen ? View.MeasureSpec.getSize(heightMeasureSpec)
                : View.MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}

// Stand-in for pokercc's danmu library DanMuSurfaceView (not served): only the members this app
// calls. It draws no danmu.
package pokercc.android.danmu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class DanMuSurfaceView extends View {
    public DanMuSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDanMus(List<DanMuModel> danMus) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void release() {
    }
}

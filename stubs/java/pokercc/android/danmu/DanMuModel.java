// Stand-in for pokercc's danmu library DanMuModel (not served): only the members this app calls.
package pokercc.android.danmu;

public class DanMuModel {
    public int lineHeight;
    public float textSize;
    public int textColor;
    public CharSequence text;
    private int displayType;
    private int priority;

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}

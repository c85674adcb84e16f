// Stand-in for androidx.viewbinding (not served): the interface the generated bindings implement.
package androidx.viewbinding;

import android.view.View;

/** A binding class for a layout; getRoot() is the layout's root view. */
public interface ViewBinding {
    View getRoot();
}

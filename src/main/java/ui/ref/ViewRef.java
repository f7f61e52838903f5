/*
 * A View held weakly, so holding it does not prevent garbage collection.
 */
package ui.ref;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference<View> {
    public ViewRef(View referent) {
        super(referent);
    }
}

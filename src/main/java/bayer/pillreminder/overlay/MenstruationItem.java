/*
 * Keeps the menstruation buttons as an exclusive group: activating or deactivating one view first
 * resets every view seen so far, then records the given view. Views join the set through addView
 * or either setter, and the HashSet ignores repeats.
 */
package bayer.pillreminder.overlay;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class MenstruationItem {
    private Set<View> views = new HashSet<>();

    public void setActivated(View view) {
        if (view != null) {
            clearActivated();
            view.setActivated(true);
            views.add(view);
        }
    }

    public void setDeactivated(View view) {
        if (view != null) {
            clearActivated();
            view.setActivated(false);
            views.add(view);
        }
    }

    private void clearActivated() {
        for (View v : views) {
            v.setActivated(false);
        }
    }

    public void addView(View v) {
        views.add(v);
    }


}

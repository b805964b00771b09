/*
 * Gives a RecyclerView, in one call, a vertical linear layout, the item styling from ItemViewUtils
 * and the adapter.
 */
package bayer.pillreminder.base.databinding.recycler.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bayer.pillreminder.base.databinding.recycler.simplicity.SimpleAdapter;

public class RecyclerViewUtils {

    public static void setSimpleView(RecyclerView recyclerView, SimpleAdapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Lets the view's own size change as items are added or removed.
        recyclerView.setHasFixedSize(false);
        ItemViewUtils.setDefaultAnimator(recyclerView);
        ItemViewUtils.addShadowDecoration(recyclerView);
        ItemViewUtils.addDividerDecoration(recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public static boolean supportsViewElevation() {
        // Reports elevation support unconditionally; ItemViewUtils.addShadowDecoration skips its
        // shadow whenever this is true.
        return true;
    }
}

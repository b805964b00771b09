/*
 * Base class for row view models: SimpleAdapter sets the row's own item and the whole list before
 * binding, and these setters raise no change notifications.
 */
package bayer.pillreminder.base.databinding.recycler.simplicity;

import androidx.databinding.BaseObservable;

import java.util.List;

public abstract class SimpleViewModel<Model> extends BaseObservable {

    private List<Model> mItems;
    private Model mItem;

    public List<Model> getItems() {
        return mItems;
    }

    public void setItems(List<Model> mItems) {
        this.mItems = mItems;
    }

    public Model getItem() {
        return mItem;
    }

    public void setItem(Model mItem) {
        this.mItem = mItem;
    }
}

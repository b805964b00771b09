/*
 * Binds a list of models to RecyclerView rows through Android data binding, giving each row its
 * own copy of a template view model that is filled from that row's model. Callers construct it
 * with a row layout and a binding variable id, then call setModels and setViewModel before the
 * list is laid out. onCreateViewHolder inflates one binding per holder, and onBindViewHolder
 * reuses it for each position.
 */
package bayer.pillreminder.base.databinding.recycler.simplicity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rits.cloning.Cloner;

import java.util.List;

import org.modelmapper.ModelMapper;

public abstract class SimpleAdapter<Model, ViewModel extends SimpleViewModel<Model>> extends RecyclerView.Adapter<SimpleAdapter.ViewHolder> {

    private Activity mActivity;
    private int mResource;
    /**
     * Data binding variable id that receives the per-row view model in onBindViewHolder.
     */
    private int mBindingResource;
    private List<Model> mModels;
    private ViewModel mViewModel;

    public SimpleAdapter(Activity context, int resource, int bindingResource) {
        mActivity = context;
        mResource = resource;
        mBindingResource = bindingResource;
    }

    /**
     * Keeps the list by reference and does not notify the adapter, so a caller that changes the
     * list afterwards must announce the change itself.
     */
    public void setModels(List<Model> models) {
        mModels = models;
    }

    /**
     * Serves only as a template: every bind clones it rather than binding this instance.
     */
    public void setViewModel(ViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewDataBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), mResource, parent, false);
        // The binding is stored on the holder right away, so onBindViewHolder can always read it.
        final ViewHolder holder = new ViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mViewModel == null) {
            throw new UnsupportedOperationException("ViewModel must be SET.");
        }
        // The shallow clone gives each row its own view model object, while anything the template
        // references is still shared. ModelMapper then copies the model's matching properties onto
        // that copy.
        final ViewModel viewModel = new Cloner().shallowClone(mViewModel);
        new ModelMapper().map(mModels.get(position), viewModel);
        viewModel.setItem(mModels.get(position));
        viewModel.setItems(mModels);

        final ViewDataBinding binding = holder.getBinding();

        binding.setVariable(mBindingResource, viewModel);
        // Applies the new values at once, so a recycled row does not briefly show the previous
        // item.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The count is needed before any row is bound, so setModels must be called before the
        // first layout.
        if (mModels == null) {
            throw new UnsupportedOperationException("List<Model> must be SET.");
        }
        return mModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public ViewHolder(View v) {
            super(v);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }
}

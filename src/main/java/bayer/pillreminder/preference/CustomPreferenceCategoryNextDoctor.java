/*
 * A category header drawn with row_preference_header_next that shows a title and an optional
 * summary. Both are filled in when the view is created, not at bind time. Without a title, the
 * text is cleared and the title's own top padding is halved, with its bottom padding set to zero.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.databinding.RowPreferenceHeaderNextBinding;

import com.bayer.ph.qlairaApp.R;

public class CustomPreferenceCategoryNextDoctor extends PreferenceCategory {

    public CustomPreferenceCategoryNextDoctor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);

        RowPreferenceHeaderNextBinding binding = (RowPreferenceHeaderNextBinding) DataBindingUtil.inflate(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.row_preference_header_next, parent, false);

        if (getTitle() != null) {
            binding.title.setText(getTitle());
        } else {
            binding.title.setText("");
            // Example: a title with 20 px top padding keeps 10 px on top and 0 px at the bottom.
            binding.title.setPadding(
                    binding.title.getPaddingLeft(), binding.title.getPaddingTop() / 2, binding.title.getPaddingRight(), 0);
        }

        // The summary is made visible only when one is set; with a null summary its visibility
        // stays as the layout declares it.
        if (getSummary() != null) {
            binding.summary.setText(getSummary());
            binding.summary.setVisibility(View.VISIBLE);
        }
        return binding.getRoot();
    }
}

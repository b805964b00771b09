/*
 * A category header drawn with row_preference_header, with its title filled in at bind time.
 * Without a title, the text is cleared and the title view takes the row's left and right padding,
 * half of its top padding and no bottom padding.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.databinding.RowPreferenceHeaderBinding;

import com.bayer.ph.qlairaApp.R;

public class CustomPreferenceCategory extends PreferenceCategory {

    public CustomPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);

        RowPreferenceHeaderBinding binding = (RowPreferenceHeaderBinding) DataBindingUtil.inflate(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.row_preference_header, parent, false);

        return binding.getRoot();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The inflated header layout must contain a TextView with the id title, or the cast or the
        // setText below fails.
        final TextView titleView = (TextView) view.findViewById(R.id.title);
        if (getTitle() != null) {
            titleView.setText(getTitle());
        } else {
            titleView.setText("");
            // Example: a row with 16 px top padding gives the title 8 px on top and 0 px at the
            // bottom, which tightens an untitled header.
            titleView.setPadding(
                    view.getPaddingLeft(), view.getPaddingTop() / 2, view.getPaddingRight(), 0);
        }
    }
}

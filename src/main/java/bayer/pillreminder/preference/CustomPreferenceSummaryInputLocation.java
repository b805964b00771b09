/*
 * A category used as a non-interactive row drawn with row_preference_summary, showing the title
 * and summary set in XML. A null title becomes empty text, and a null summary leaves the text the
 * layout already has.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.databinding.RowPreferenceSummaryBinding;

import com.bayer.ph.qlairaApp.R;

public class CustomPreferenceSummaryInputLocation extends PreferenceCategory {

    public CustomPreferenceSummaryInputLocation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);

        // The superclass view is discarded; only this binding's root is shown for the row.
        RowPreferenceSummaryBinding binding = (RowPreferenceSummaryBinding) DataBindingUtil.inflate(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.row_preference_summary, parent, false);

        if (getTitle() != null) {
            binding.title.setText(getTitle());
        } else {
            binding.title.setText("");
        }

        if (getSummary() != null) {
            binding.summary.setText(getSummary());
        }
        return binding.getRoot();
    }
}

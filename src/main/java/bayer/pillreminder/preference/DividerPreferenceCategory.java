/*
 * Preference category whose header view is replaced by the inflated row_divider_category layout
 * instead of the standard category header.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.databinding.RowDividerCategoryBinding;

import com.bayer.ph.qlairaApp.R;

public class DividerPreferenceCategory extends PreferenceCategory {

	public DividerPreferenceCategory(Context context) {
		super(context);
	}

	public DividerPreferenceCategory(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		// The superclass view is created and thrown away; only the binding's root is returned,
		// unattached because attachToRoot is false.
		super.onCreateView(parent);
		LayoutInflater inflater =
				(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RowDividerCategoryBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_divider_category, parent, false);
		return binding.getRoot();
	}
}

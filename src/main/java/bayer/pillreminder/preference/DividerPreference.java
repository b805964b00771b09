/*
 * Preference row that shows only a divider, using the inflated row_divider_subcategory layout in
 * place of the standard preference view.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.databinding.RowDividerSubcategoryBinding;

import com.bayer.ph.qlairaApp.R;

public class DividerPreference extends Preference {

	public DividerPreference(Context context) {
		super(context);
	}

	public DividerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		// The default view is built but discarded; attachToRoot false leaves adding the row to the
		// parent to the caller.
		super.onCreateView(parent);
		LayoutInflater inflater =
				(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RowDividerSubcategoryBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_divider_subcategory, parent, false);
		return binding.getRoot();
	}
}

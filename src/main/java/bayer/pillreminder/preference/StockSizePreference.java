/*
 * Shows a list preference for choosing a stock count and refuses any choice above the stored
 * package size. Field injection happens in onAttachedToActivity. onCreateView then builds the row
 * and calls populateData, which reads the stored stock from the shared preferences, rebuilds the
 * choices and writes the stored value back, so the row must be created after attachment. In the
 * dialog, a single tap either confirms a choice, updating the summary and saving it through
 * onDialogClosed, or shows a warning and saves nothing. refresh lets callers rerun populateData
 * after the stored values change.
 */
package bayer.pillreminder.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import javax.inject.Inject;

import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.databinding.RowPreferenceItemBinding;
import bayer.pillreminder.settings.SettingsFragment;

import com.bayer.ph.qlairaApp.R;

public class StockSizePreference extends BaseListPreference {
    @Inject
    SharedPreferences mSharedPreferences;
    @Inject
    BlisterManager mBlisterManager;

    private TextView mTitle;
    private TextView mSummary;

    /**
     * Fails fast at inflation: title, key, entries and entry values must all be set in the XML
     * attributes, or a RuntimeException names the missing one.
     */
    public StockSizePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (null == getTitle()) {
            throw new RuntimeException(StockSizePreference.class.getSimpleName() + " Title must be SET.");
        }
        if (null == getKey()) {
            throw new RuntimeException(StockSizePreference.class.getSimpleName() + " Key must be SET.");
        }
        if (null == getEntries()) {
            throw new RuntimeException(StockSizePreference.class.getSimpleName() + " Entries must be SET.");
        }
        if (null == getEntryValues()) {
            throw new RuntimeException(StockSizePreference.class.getSimpleName() + " EntryValues must be SET.");
        }
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();

        // Fills mSharedPreferences and mBlisterManager; populateData reads mSharedPreferences, so
        // nothing that calls it may run before this.
        SettingsFragment.getComponent(getContext()).inject(this);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);

        final LayoutInflater layoutInflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RowPreferenceItemBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.row_preference_item, parent, false);

        binding.title.setText(getTitle());
        binding.summary.setText(getEntry());

        // mSummary is stored before populateData so that method can overwrite the summary with the
        // stored stock id instead of the initial entry text.
        mSummary = binding.summary;
        populateData();

        // An empty summary is hidden, so the row shows only its title.
        if (mSummary.getText().toString().length() == 0) {
            mSummary.setVisibility(View.GONE);
        } else {
            mSummary.setVisibility(View.VISIBLE);
        }

        return (binding.getRoot());
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Index -1 means no allowed choice was made (the saved value matched no entry, or the
        // tapped count exceeded the package size), so nothing is saved; callChangeListener can
        // also veto the value.
        if (positiveResult && mClickedDialogEntryIndex >= 0) {
            String value = getEntryValues()[mClickedDialogEntryIndex].toString();
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

    /**
     * Warning shown when the tapped stock count is larger than the package size; its OK button
     * only dismisses it.
     */
    private void showDialogAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getString(R.string.stock_size_can_not_greate));
        builder.setPositiveButton(getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Index of the tapped choice in the entries; reset to -1 whenever a choice is rejected.
     */
    private int mClickedDialogEntryIndex = -1;

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        if (getEntries() == null || getEntries() == null) {
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array.");
        }
        // Preselects the currently saved value; findIndexOfValue gives -1 when that value is not
        // among the entries.
        mClickedDialogEntryIndex = findIndexOfValue(getValue());
        builder.setSingleChoiceItems(getEntries(), mClickedDialogEntryIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Compares the tapped count with the stored package size, which falls back
                        // to 3 when unset. Example: with package size 3, tapping 5 gives 5 > 3, so
                        // the index becomes -1 and the warning is shown; tapping 2 sets the index
                        // and the summary to 2. parseInt throws if either text is not a number.
                        int packageSize = Integer.parseInt(mSharedPreferences.getString(getContext().getString(R.string.package_size_pref), "3"));
                        int value = Integer.parseInt(getEntries()[which].toString());
                        if (value > packageSize) {
                            mClickedDialogEntryIndex = -1;
                            showDialogAlert();
                        } else {
                            mClickedDialogEntryIndex = which;
                            mSummary.setText(String.valueOf(value));
                            // Passes the tap on as a positive-button click before the dismiss
                            // below, so a single tap stands in for pressing OK.
                            StockSizePreference.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // No OK button: confirmation happens through the single-choice tap above.
        builder.setPositiveButton(null, null);
    }

    private void populateData() {
        int size = 0;
        // The stored stock id, default 3, decides the range. Stock 0 gives size 7 and entries 0 to
        // 6 (slot i - 0). Any other value gives size 6 and entries 1 to 6 (slot i - 1), so the
        // array is filled exactly.
        String stockId = mSharedPreferences.getString(getContext().getString(R.string.blister_stock_pref), "3");
        int start = 1;
        int min = 0;
        if (Integer.parseInt(stockId) == 0) {
            start = 0;
            min = 0;
            size = 7;
        } else {
            start = 1;
            min = 1;
            size = 6;
        }

        String[] strings = new String[size];
        for (int i = start; i < 7; i++) {
            strings[i - min] = String.valueOf(i);
        }
        setEntries(strings);
        setEntryValues(strings);

        // mSummary is null until onCreateView has assigned it.
        if (mSummary != null)
            mSummary.setText(stockId);
        // Entries and values are the same strings, so the stored id becomes the selected value; an
        // id outside the built range matches no entry.
        setValue(stockId);

    }

    public void refresh() {
        populateData();
    }
}

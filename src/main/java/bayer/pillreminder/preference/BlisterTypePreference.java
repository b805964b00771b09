/*
 * Shows the blister-type choice as a settings row with a selection dialog whose options depend on
 * the device locale. The SharedPreferences instance is injected when the preference attaches to
 * its activity, and populateData reads it, so attachment must come before the view is built or
 * refresh is called. populateData trims the entry and value arrays in step, selects the value
 * stored under blister_type_pref and updates the summary. Confirming a choice copies it to the
 * next-blister-type entry, restores the current selection and shows a notice.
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

import bayer.pillreminder.base.android.ScreenUtils;
import bayer.pillreminder.databinding.RowPreferenceItemBinding;
import bayer.pillreminder.settings.SettingsFragment;

import com.bayer.ph.qlairaApp.R;

import java.util.ArrayList;
import java.util.List;

public class BlisterTypePreference extends BaseListPreference {
    /**
     * Injected in onAttachedToActivity and null until then; both populateData and onDialogClosed
     * read it.
     */
    SharedPreferences mSharedPreferences;
    /**
     * Kept so that populateData can update the summary text once the row exists; it is null before
     * the first onCreateView.
     */
    private TextView mSummary;

    /**
     * Constructor of this class
     *
     * @param context context of the activity
     * @param attrs   attribute set to {@link BlisterTypePreference}
     */
    public BlisterTypePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All four attributes must come from XML. populateData later replaces the entries and
        // values, but the check still requires them at construction.
        if (getTitle() == null) {
            throw new RuntimeException(BlisterTypePreference.class.getSimpleName() + " " + "Title must be SET.");
        }
        if (getKey() == null) {
            throw new RuntimeException(BlisterTypePreference.class.getSimpleName() + " " + "Key must be SET.");
        }
        if (getEntries() == null) {
            throw new RuntimeException(BlisterTypePreference.class.getSimpleName() + " " + "Entries must be SET.");
        }
        if (getEntryValues() == null) {
            throw new RuntimeException(BlisterTypePreference.class.getSimpleName() + " " + "EntryValues must be SET.");
        }
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final RowPreferenceItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_preference_item, parent, false);
        binding.title.setText(getTitle());
        // This sets the summary from the untrimmed lists; populateData then overwrites it through
        // mSummary.
        binding.summary.setText(getEntry());
        mSummary = binding.summary;
        populateData();
        if (mSummary.getText().toString().length() == 0) {
            mSummary.setVisibility(View.GONE);
        } else {
            mSummary.setVisibility(View.VISIBLE);
        }

        return binding.getRoot();
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // When the change listener accepts the pick, the parent has already persisted it under
        // this preference's key. getPersistedString therefore returns the pick (default "5"), and
        // it is copied to next_blister_type_pref. The stored value and the selection are then
        // reset to whatever blister_type_pref holds, so the row shows that entry rather than the
        // pick, and a notice follows.
        if (positiveResult) {
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(getContext().getString(R.string.next_blister_type_pref), getPersistedString("5"));
            editor.apply();
            persistString(mSharedPreferences.getString(getContext().getString(R.string.blister_type_pref), "5"));
            setValueIndex(findIndexOfValue(mSharedPreferences.getString(getContext().getString(R.string.blister_type_pref), "5")));
            showConfirm();
        }
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        // Adds a Cancel button that only dismisses the dialog; closing it this way gives a
        // negative result, so onDialogClosed stores nothing.
        builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void populateData() {
        String[] data = getContext().getResources().getStringArray(R.array.blister_type);
        List<String> listArray = new ArrayList<>();
        for (int index = 0; index < data.length; index++) {
            listArray.add(data[index]);
        }

        // For locales that are neither PT nor Hong Kong, items are removed by their original
        // position. Germany drops 6, 4 and 3, removed high to low so earlier indices do not shift.
        // For Switzerland, three remove(2) calls drop originals 2, 3 and 4, then remove(3) hits
        // original 6. Any other locale drops only 3. Each branch needs at least seven items.
        if ((!ScreenUtils.checkIsLocalePT(getContext())) && !ScreenUtils.isHongKongCountryInLocale(getContext())) {
            if ((ScreenUtils.isGermanyCountryInLocale(getContext()))) {
                listArray.remove(6);
                listArray.remove(4);
                listArray.remove(3);
            } else if (ScreenUtils.isSwitzerlandCountryInLocale(getContext())) {
                listArray.remove(2);
                listArray.remove(2);
                listArray.remove(2);
                listArray.remove(3);
            } else {
                listArray.remove(3);
            }
        }


        data = new String[listArray.size()];
        for (int index = 0; index < listArray.size(); index++) {
            data[index] = listArray.get(index);
        }

        setEntries(data);

        String[] value = getContext().getResources().getStringArray(R.array.blister_value);
        listArray = new ArrayList<>();
        for (int index = 0; index < value.length; index++) {
            listArray.add(value[index]);
        }

        // The same removals run on the values, so each remaining entry keeps its matching value at
        // the same index.
        if ((!ScreenUtils.checkIsLocalePT(getContext())) && !ScreenUtils.isHongKongCountryInLocale(getContext())) {
            if ((ScreenUtils.isGermanyCountryInLocale(getContext()))) {
                listArray.remove(6);
                listArray.remove(4);
                listArray.remove(3);
            } else if (ScreenUtils.isSwitzerlandCountryInLocale(getContext())) {
                listArray.remove(2);
                listArray.remove(2);
                listArray.remove(2);
                listArray.remove(3);
            } else {
                listArray.remove(3);
            }
        }

        value = new String[listArray.size()];
        for (int index = 0; index < listArray.size(); index++) {
            value[index] = listArray.get(index);
        }
        setEntryValues(value);
        // Selects the stored blister type, defaulting to "5". If that value is not among the
        // trimmed values, getEntry returns null and the summary shows nothing.
        this.setValue(mSharedPreferences.getString(getContext().getString(R.string.blister_type_pref), "5"));
        if (mSummary != null) {
            mSummary.setText(getEntry());
        }
    }

    /**
     * Rebuilds both lists and re-reads the stored type; this needs the injected preferences, so it
     * only works after attachment.
     */
    public void refresh() {
        populateData();
    }

    private void showConfirm() {
        AlertDialog.Builder b = new AlertDialog.Builder(getContext());
        b.setMessage(getContext().getString(R.string.your_change_will_effect));

        b.setPositiveButton(getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.create().show();
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();
        // Fills mSharedPreferences; populateData and onDialogClosed both depend on this having
        // run.
        SettingsFragment.getComponent(getContext()).inject(this);
    }

}

/*
 * An edit text preference drawn with the shared title and summary row layout, with a Cancel button
 * in its dialog. It reads a hint and extra header and description strings from app attributes in
 * the XML. Its SharedPreferences field is filled by the settings component once the preference is
 * attached to an activity.
 */
package bayer.pillreminder.preference;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import bayer.pillreminder.databinding.RowPreferenceItemBinding;
import bayer.pillreminder.settings.SettingsFragment;

import com.bayer.ph.qlairaApp.R;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CustomEditTextPreference extends BaseEditTextPreference {
    protected TextView mTvSummary;
    protected Observable<String> mPreferenceObservable;
    private static final String NAME_SPACE = "http://schemas.android.com/apk/res-auto";
    private String mHeader;
    private String mDescription;
    private String mHint;
    @Inject
    SharedPreferences mSharedPreferences;
    private Dialog mDialog;

    /**
     * Title and key are required, and inflation throws if either is missing. The three custom
     * attributes may be absent, which leaves their fields null.
     */
    public CustomEditTextPreference(Context context, AttributeSet attrs) {

        super(context, attrs);
        if (getTitle() == null) {
            throw new RuntimeException(CustomPickerPreference.class.getSimpleName() + " Title must be SET.");
        }
        if (getKey() == null) {
            throw new RuntimeException(CustomPickerPreference.class.getSimpleName() + " Key must be SET.");
        }
        mHeader = attrs.getAttributeValue(NAME_SPACE, "header");
        mDescription = attrs.getAttributeValue(NAME_SPACE, "description");
        mHint = attrs.getAttributeValue(NAME_SPACE, "hint");
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        RowPreferenceItemBinding binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.row_preference_item, parent, false);
        binding.title.setText(getTitle());
        mTvSummary = binding.summary;
        // The hint goes on the dialog's edit text each time the row view is built.
        getEditText().setHint(mHint);

        return binding.getRoot();
    }

    @Override
    protected void onAttachedToActivity() {
        super.onAttachedToActivity();
        // Injection happens here rather than in the constructor, so mSharedPreferences stays null
        // until the preference is attached.
        SettingsFragment.getComponent(getContext()).inject(this);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {

        super.onPrepareDialogBuilder(builder);
        // Cancel only dismisses the dialog, so the entered text is not saved.
        builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }


}

/*
 * Common parent for the app's text-entry preferences. All four constructors mirror
 * EditTextPreference's, and both overrides only call super, so dialog creation and dismiss
 * handling are exactly the platform's.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base Class for EditText Preference
 */
public class BaseEditTextPreference extends EditTextPreference {


    public BaseEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BaseEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditTextPreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateDialogView() {
        return super.onCreateDialogView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


}

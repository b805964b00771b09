/*
 * Gives the app's dialog preferences a common parent class. Every constructor and override here
 * only forwards to DialogPreference, so behavior matches the platform's. Subclasses can override
 * these hooks and still reach the default path through super.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base Class For Dialog Preference
 */
public class BaseDialogPreference extends DialogPreference {

    public BaseDialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BaseDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDialogPreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateDialogView() {
        return super.onCreateDialogView();
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


}

/*
 * Common parent for the app's list preferences, such as the blister-type row. Every constructor
 * and override forwards straight to ListPreference, so clicks and the dialog's creation, showing
 * and dismissal behave as on the platform. Subclasses add their own hooks on top.
 */
package bayer.pillreminder.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base Class for List  Preference
 */
public class BaseListPreference extends ListPreference {

    public BaseListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BaseListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseListPreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateDialogView() {
        return super.onCreateDialogView();
    }

    @Override
    protected void onClick() {
        super.onClick();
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

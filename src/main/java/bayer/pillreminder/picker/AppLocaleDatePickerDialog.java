package bayer.pillreminder.picker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.ContextThemeWrapper;

import bayer.pillreminder.utils.LocaleHelper;

/**
 * A DatePickerDialog whose month and weekday names follow the app's chosen locale rather than
 * the device's. The picker handed to the OnDateSetListener is {@link #getDatePicker()}, so a tag
 * set on it tells the caller which picker answered.
 */
public class AppLocaleDatePickerDialog extends DatePickerDialog {

    public AppLocaleDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(withAppLocale(context), listener, year, month, dayOfMonth);
    }

    /**
     * Wraps the context so its resources use the app locale. The wrapper keeps the caller's theme
     * and window (the dialog is shown on the caller's activity).
     */
    private static Context withAppLocale(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(LocaleHelper.getLocale(context));
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, context.getTheme());
        wrapper.applyOverrideConfiguration(configuration);
        return wrapper;
    }
}

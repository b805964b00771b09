/*
 * Always answers with the German locale for Germany, whatever the device settings are.
 */
package bayer.pillreminder.application;

import android.content.Context;

import java.util.Locale;

public class MainApplication extends BaseApplication {

    @Override
    protected Locale getDesiredLocale(Context base) {
        return Locale.GERMANY;
    }

}

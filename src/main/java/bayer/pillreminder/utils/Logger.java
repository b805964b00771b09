/*
 * Writes debug and error messages, with an optional throwable, to Android's log under the one tag
 * PillReminder.
 */
package bayer.pillreminder.utils;

import android.util.Log;

/**
 * Debug and error logging under one tag.
 */
public class Logger {

    private static final String TAG = "PillReminder";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}

/*
 * Hard-coded feature flags: of the three checks, only the last reports true.
 */
package bayer.pillreminder.base.android;

public class FeatureUtils {

    public static boolean isPillenalarm() {
        return false;
    }

    public static boolean isPillreminder() {
        return false;
    }

    public static boolean isQlaira() {
        return true;
    }
}

/*
 * Brings app data up to date by running an ordered list of patches and recording progress in its
 * own private preferences file. upgrade reads the stored level, applies each patch from that index
 * onward, and always writes back the level it reached, even when a patch throws.
 */
package bayer.pillreminder.application.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import bayer.pillreminder.application.upgrade.patches.PreferencesStartAndSetupFlagsUpdate;

public class UpgradeService implements IUpgradeService {

    private static final String LOG_TAG = UpgradeService.class.getSimpleName();
    private static final String PREFERENCES_FILE        = "upgrade_service";
    private static final String PREFERENCES_PATCH_LEVEL = "patch_level";

    public static void performUpgrade(final Context context) throws UpgradeException {
        UpgradeService us = new UpgradeService(context);
        us.upgrade(context);
    }

    private SharedPreferences mUpgradePreferences;
    /**
     * The stored level is an index into this array, so new patches belong at the end; inserting or
     * reordering would make upgraded installs skip or repeat steps.
     */
    private IPatch[]          PATCHES = { new PreferencesStartAndSetupFlagsUpdate() };

    public UpgradeService(Context context) {
        mUpgradePreferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    private IPatch[] getPatches() {
        return PATCHES;
    }

    public void upgrade(final Context context) throws UpgradeException {
        int currentPatchLevel = getPatchLevel();
        IPatch[] patches = getPatches();
        try {
            for (; currentPatchLevel < patches.length; ++currentPatchLevel) {
                patches[currentPatchLevel].apply(context);
            }
        } finally {
            // If patch i throws, the counter is not incremented, so i is saved and that patch runs
            // first next time; with one patch and level 0, success saves 1 and later runs apply
            // nothing.
            setPatchLevel(currentPatchLevel);
        }
    }

    private void setPatchLevel(int level) {
        mUpgradePreferences.edit().putInt(PREFERENCES_PATCH_LEVEL, level).apply();
    }

    private int getPatchLevel() {
        return mUpgradePreferences.getInt(PREFERENCES_PATCH_LEVEL, 0);
    }
}

/*
 * Template for a single upgrade step: apply asks the subclass whether its change is already
 * present, runs applyImpl only if it is not, and logs each outcome under the subclass's tag. Any
 * exception from isApplied or applyImpl is logged and rethrown as an UpgradeException naming the
 * concrete class, which stops UpgradeService at that patch's level.
 */
package bayer.pillreminder.application.upgrade.patches;

import android.content.Context;
import android.util.Log;

import bayer.pillreminder.application.upgrade.IUpgradeService;
import bayer.pillreminder.application.upgrade.UpgradeException;

abstract class Patch implements IUpgradeService.IPatch {

    @Override
    public void apply(final Context context) throws UpgradeException {
        try {
            Log.d(getLogTag(), "Check if patch applied.");
            if (!isApplied(context)) {
                Log.d(getLogTag(), "Start apply patch.");
                applyImpl(context);
                Log.d(getLogTag(), "Patch applied successfully.");
            } else {
                Log.d(getLogTag(), "Already applied. Skipping...");
            }
        } catch (Exception e) {
            Log.e(getLogTag(), "Fail to apply patch.", e);
            throw new UpgradeException("Fail to apply patch: " + this.getClass().getSimpleName(), e);
        }
    }

    protected abstract boolean isApplied(final Context context) throws Exception;
    protected abstract boolean applyImpl(final Context context) throws Exception;
    protected abstract String getLogTag();

}

/*
 * Declares the upgrade contract: one entry point that runs single-step patches, each applied with
 * a Context.
 */
package bayer.pillreminder.application.upgrade;

import android.content.Context;

public interface IUpgradeService {
    public interface IPatch {
        public void apply(final Context context) throws UpgradeException;
    }

    public void upgrade(Context context) throws UpgradeException;
}

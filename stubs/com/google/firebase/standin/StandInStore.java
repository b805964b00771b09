/*
 * Stand-in support, not part of any Firebase library: the folder on this machine where the local
 * stand-ins for Firebase Auth (com.google.firebase.auth), Cloud Firestore
 * (com.google.firebase.firestore), Cloud Storage (com.google.firebase.storage) and FirebaseUI Auth
 * (com.firebase.ui.auth) keep their data.
 *
 * Setting: the system property "cloud.standin.dir" names the folder when it is set. Otherwise the
 * folder is "cloud-standin" in the files dir of the running application, which is found through
 * android.app.ActivityThread.currentApplication() (on a device and under Robolectric, where each
 * test has its own files dir). The folder is looked up on every use, never cached.
 */
package com.google.firebase.standin;

import android.content.Context;

import java.io.File;

public final class StandInStore {

    /** System property that overrides the folder of the stand-ins. */
    public static final String DIR_PROPERTY = "cloud.standin.dir";

    private static final String DEFAULT_DIR_NAME = "cloud-standin";

    private StandInStore() {
    }

    /**
     * @return the running application, as a Context
     * @throws IllegalStateException if no application is running in this process
     */
    public static Context getContext() {
        Object application;
        try {
            application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot look up the running application", e);
        }
        if (application == null) {
            throw new IllegalStateException("No running application; set -D" + DIR_PROPERTY);
        }
        return (Context) application;
    }

    /**
     * @param area sub-folder of one stand-in, e.g. "auth", "firestore" or "storage"
     * @return the folder of that stand-in (not created here)
     */
    public static File getDir(String area) {
        String dir = System.getProperty(DIR_PROPERTY);
        File root = dir != null && dir.length() > 0
                ? new File(dir)
                : new File(getContext().getFilesDir(), DEFAULT_DIR_NAME);
        return new File(root, area);
    }
}

package bayer.pillreminder.database;

import android.content.Context;

/**
 * Name and schema version of the app's SQLite database. The open helper and the backup code read
 * both from here, so they always agree on the file.
 */
public class DatabaseProperties {
    private static final String DATABASE_NAME = "pillreminder.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseProperties(Context context) {
    }

    /**
     * File name of the database, as passed to Context.getDatabasePath.
     */
    public String getName() {
        return DATABASE_NAME;
    }

    public int getVersion() {
        return DATABASE_VERSION;
    }
}

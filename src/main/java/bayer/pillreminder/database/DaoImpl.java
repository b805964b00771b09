package bayer.pillreminder.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * ORMLite DAO over the app's single SQLite database. All instances share one open helper per
 * application, so any number of DAOs can be created. The do* methods rethrow SQLException as
 * RuntimeException.
 */
public class DaoImpl<T, ID> extends BaseDaoImpl<T, ID> implements Dao<T, ID> {
    private static DatabaseHelper sHelper;

    /**
     * Creates the entity's table if it does not exist yet.
     */
    public DaoImpl(Context context, Class<T> clazz) throws SQLException {
        super(getHelper(context).getConnectionSource(), clazz);
        TableUtils.createTableIfNotExists(getConnectionSource(), clazz);
    }

    /**
     * Returns the shared helper, opening it for the given context's application when there is
     * none for it yet.
     */
    private static synchronized DatabaseHelper getHelper(Context context) {
        Context appContext = context.getApplicationContext();
        if (sHelper == null || sHelper.mContext != appContext) {
            sHelper = new DatabaseHelper(appContext);
        }
        return sHelper;
    }

    @Override
    public T doQueryForId(ID id) {
        try {
            return queryForId(id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<T> doQueryForAll() {
        try {
            return queryForAll();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ID doCreate(T data) {
        try {
            create(data);
            return extractId(data);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void doCreate(List<T> datas) {
        try {
            create(datas);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Inserts a new row or updates the row with the same id, and returns the id.
     */
    @Override
    public ID doCreateOrUpdate(T data) {
        try {
            createOrUpdate(data);
            return extractId(data);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void doCreateOrUpdate(List<T> datas) {
        try {
            for (T data : datas) {
                createOrUpdate(data);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void doDelete(T data) {
        try {
            delete(data);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void doDelete(List<T> datas) {
        try {
            delete(datas);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void doDeleteById(ID id) {
        try {
            deleteById(id);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens the database named by DatabaseProperties. Tables are created by the DAOs themselves,
     * and there is only schema version 1, so there is nothing to upgrade.
     */
    private static class DatabaseHelper extends OrmLiteSqliteOpenHelper {
        private final Context mContext;

        DatabaseHelper(Context context) {
            this(context, new DatabaseProperties(context));
        }

        private DatabaseHelper(Context context, DatabaseProperties properties) {
            super(context, properties.getName(), null, properties.getVersion());
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        }
    }
}

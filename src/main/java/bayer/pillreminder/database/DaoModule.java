package bayer.pillreminder.database;

import android.content.Context;

import java.sql.SQLException;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class DaoModule {

    /**
     * The DAO cannot be built without its database, so a SQLException is rethrown unchecked.
     */
    @Singleton
    @Provides
    public CalendarDao provideCalendarDao(Context context) {
        try {
            return new CalendarDao(context);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}

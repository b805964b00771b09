/*
 * Adapts DaoModule.provideCalendarDao to Dagger's Provider interface. create stores the module and
 * a Context provider, and each get hands the current Context to the static provideCalendarDao,
 * which calls the module.
 */
package bayer.pillreminder.database;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Each get() fetches the Context from its provider again and builds a CalendarDao through the
 * module. Nothing is cached here.
 */
public final class DaoModule_ProvideCalendarDaoFactory implements Provider<CalendarDao> {
  /**
   * One module instance serves every get call.
   */
  private final DaoModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public DaoModule_ProvideCalendarDaoFactory(DaoModule module,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CalendarDao get() {
    return provideCalendarDao(module, contextProvider.get());
  }

  public static DaoModule_ProvideCalendarDaoFactory create(DaoModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new DaoModule_ProvideCalendarDaoFactory(module, contextProvider);
  }

  public static CalendarDao provideCalendarDao(DaoModule instance, Context context) {
    // A null from the module becomes a NullPointerException here, so callers of get never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideCalendarDao(context));
  }
}

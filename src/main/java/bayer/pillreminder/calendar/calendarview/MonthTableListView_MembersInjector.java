/*
 * Supplies the BlisterManager to a MonthTableListView through Dagger's MembersInjector. create
 * wraps a Provider, and injectMembers takes an instance from it and writes it straight into the
 * view's field through the static injectMBlisterManager, which is why that field cannot be
 * private.
 */
package bayer.pillreminder.calendar.calendarview;

import bayer.pillreminder.common.blister.BlisterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthTableListView_MembersInjector implements MembersInjector<MonthTableListView> {
  private final Provider<BlisterManager> mBlisterManagerProvider;

  public MonthTableListView_MembersInjector(Provider<BlisterManager> mBlisterManagerProvider) {
    this.mBlisterManagerProvider = mBlisterManagerProvider;
  }

  public static MembersInjector<MonthTableListView> create(
      Provider<BlisterManager> mBlisterManagerProvider) {
    return new MonthTableListView_MembersInjector(mBlisterManagerProvider);
  }

  @Override
  public void injectMembers(MonthTableListView instance) {
    // Calls get on every injection, so whether views share one manager depends on how the provider
    // is scoped.
    injectMBlisterManager(instance, mBlisterManagerProvider.get());
  }

  public static void injectMBlisterManager(
      MonthTableListView instance, BlisterManager mBlisterManager) {
    instance.mBlisterManager = mBlisterManager;
  }
}

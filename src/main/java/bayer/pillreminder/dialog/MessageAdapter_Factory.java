/*
 * Builds MessageAdapter instances for dependency injection: get() takes an Activity and an item
 * view model from the two providers and hands them to the constructor through newInstance. create
 * wires the providers in, and newInstance also lets a caller build an adapter from values it
 * already holds.
 */
package bayer.pillreminder.dialog;

import android.app.Activity;

import dagger.internal.Provider;

/**
 * Unscoped: every get() builds a new adapter from the current activity and a new item view model.
 */
public final class MessageAdapter_Factory implements Provider<MessageAdapter> {
  private final javax.inject.Provider<Activity> activityProvider;

  private final javax.inject.Provider<MessageViewModel.ItemViewModel> itemViewModelProvider;

  public MessageAdapter_Factory(javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<MessageViewModel.ItemViewModel> itemViewModelProvider) {
    this.activityProvider = activityProvider;
    this.itemViewModelProvider = itemViewModelProvider;
  }

  @Override
  public MessageAdapter get() {
    return newInstance(activityProvider.get(), itemViewModelProvider.get());
  }

  public static MessageAdapter_Factory create(javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<MessageViewModel.ItemViewModel> itemViewModelProvider) {
    return new MessageAdapter_Factory(activityProvider, itemViewModelProvider);
  }

  /**
   * The constructor installs the given item view model as the adapter's row view model, so two
   * adapters given the same view model share its callback.
   */
  public static MessageAdapter newInstance(Activity activity,
      MessageViewModel.ItemViewModel itemViewModel) {
    return new MessageAdapter(activity, itemViewModel);
  }
}

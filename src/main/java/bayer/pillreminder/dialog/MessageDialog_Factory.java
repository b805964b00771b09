/*
 * Builds MessageDialog instances for dependency injection. get() constructs the dialog with its
 * no-argument constructor, then sets the view model and button adapter through the static setters
 * of MessageDialog_MembersInjector, each value fetched from its provider on that call. create
 * wires the two providers in.
 */
package bayer.pillreminder.dialog;

import dagger.internal.Provider;

/**
 * Unscoped: every get() builds a new dialog and injects a new view model and adapter into it.
 */
public final class MessageDialog_Factory implements Provider<MessageDialog> {
  private final javax.inject.Provider<MessageViewModel> mMessageViewModelProvider;

  private final javax.inject.Provider<MessageAdapter> mMessageAdapterProvider;

  public MessageDialog_Factory(javax.inject.Provider<MessageViewModel> mMessageViewModelProvider,
      javax.inject.Provider<MessageAdapter> mMessageAdapterProvider) {
    this.mMessageViewModelProvider = mMessageViewModelProvider;
    this.mMessageAdapterProvider = mMessageAdapterProvider;
  }

  @Override
  public MessageDialog get() {
    MessageDialog instance = newInstance();
    MessageDialog_MembersInjector.injectMMessageViewModel(instance, mMessageViewModelProvider.get());
    MessageDialog_MembersInjector.injectMMessageAdapter(instance, mMessageAdapterProvider.get());
    return instance;
  }

  public static MessageDialog_Factory create(
      javax.inject.Provider<MessageViewModel> mMessageViewModelProvider,
      javax.inject.Provider<MessageAdapter> mMessageAdapterProvider) {
    return new MessageDialog_Factory(mMessageViewModelProvider, mMessageAdapterProvider);
  }

  /**
   * The dialog comes back with neither field set; shown as is, its onCreateView finds the view
   * model null and dismisses itself.
   */
  public static MessageDialog newInstance() {
    return new MessageDialog();
  }
}

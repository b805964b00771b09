/*
 * Injects the view model and button adapter into an existing MessageDialog. injectMembers fetches
 * one value from each provider and passes it to the matching static setter, which writes the
 * field; the setters can also be used alone, as MessageDialog_Factory does right after
 * constructing a dialog.
 */
package bayer.pillreminder.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for MessageDialog. Both fields are assigned directly, so they must stay
 * non-private.
 */
public final class MessageDialog_MembersInjector implements MembersInjector<MessageDialog> {
  private final Provider<MessageViewModel> mMessageViewModelProvider;

  private final Provider<MessageAdapter> mMessageAdapterProvider;

  public MessageDialog_MembersInjector(Provider<MessageViewModel> mMessageViewModelProvider,
      Provider<MessageAdapter> mMessageAdapterProvider) {
    this.mMessageViewModelProvider = mMessageViewModelProvider;
    this.mMessageAdapterProvider = mMessageAdapterProvider;
  }

  public static MembersInjector<MessageDialog> create(
      Provider<MessageViewModel> mMessageViewModelProvider,
      Provider<MessageAdapter> mMessageAdapterProvider) {
    return new MessageDialog_MembersInjector(mMessageViewModelProvider, mMessageAdapterProvider);
  }

  @Override
  public void injectMembers(MessageDialog instance) {
    // Each call fetches fresh values, so injecting the same dialog twice replaces the view model
    // and adapter it already had.
    injectMMessageViewModel(instance, mMessageViewModelProvider.get());
    injectMMessageAdapter(instance, mMessageAdapterProvider.get());
  }

  public static void injectMMessageViewModel(MessageDialog instance,
      MessageViewModel mMessageViewModel) {
    instance.mMessageViewModel = mMessageViewModel;
  }

  public static void injectMMessageAdapter(MessageDialog instance,
      MessageAdapter mMessageAdapter) {
    instance.mMessageAdapter = mMessageAdapter;
  }
}

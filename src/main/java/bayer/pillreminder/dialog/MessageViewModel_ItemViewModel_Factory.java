/*
 * Supplies ItemViewModel instances through the dagger Provider interface. Each get() pulls a
 * Fragment from the injected javax.inject provider and passes it to the ItemViewModel constructor,
 * which adopts it as click callback only if it implements Callback. create() builds a new factory
 * on each call.
 */
package bayer.pillreminder.dialog;

import androidx.fragment.app.Fragment;

import dagger.internal.Provider;

public final class MessageViewModel_ItemViewModel_Factory implements Provider<MessageViewModel.ItemViewModel> {
  private final javax.inject.Provider<Fragment> fragmentProvider;

  public MessageViewModel_ItemViewModel_Factory(javax.inject.Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public MessageViewModel.ItemViewModel get() {
    return newInstance(fragmentProvider.get());
  }

  public static MessageViewModel_ItemViewModel_Factory create(javax.inject.Provider<Fragment> fragmentProvider) {
    return new MessageViewModel_ItemViewModel_Factory(fragmentProvider);
  }

  public static MessageViewModel.ItemViewModel newInstance(Fragment fragment) {
    return new MessageViewModel.ItemViewModel(fragment);
  }
}

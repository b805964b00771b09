/*
 * Supplies MessageViewModel instances through the dagger Provider interface. create() returns one
 * shared factory held in a lazily initialized holder class, while get() and newInstance() build a
 * new view model on every call.
 */
package bayer.pillreminder.dialog;

import dagger.internal.Provider;

public final class MessageViewModel_Factory implements Provider<MessageViewModel> {
  @Override
  public MessageViewModel get() {
    return newInstance();
  }

  public static MessageViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageViewModel newInstance() {
    return new MessageViewModel();
  }

  private static final class InstanceHolder {
    private static final MessageViewModel_Factory INSTANCE = new MessageViewModel_Factory();
  }
}

/*
 * Builds the home screen's object graph. The Builder collects the fragment, home and overlay
 * modules plus the parent MainComponent, and build() hands them to HomeComponentImpl. initialize
 * wires one Provider per dependency, wrapping most in DoubleCheck so each object is created once
 * and shared for the life of this component. The message-dialog chain and the parent-backed
 * BlisterManager and CalendarDao providers instead build or look up a value on every get. The
 * inject methods push these values into HomeFragment and four overlay fragments, so fragments
 * injected from one component share the same scoped view model instances.
 */
package bayer.pillreminder.home;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bayer.pillreminder.application.MainComponent;
import bayer.pillreminder.base.dagger.module.FragmentModule;
import bayer.pillreminder.base.dagger.module.FragmentModule_ProvideActivityFactory;
import bayer.pillreminder.base.dagger.module.FragmentModule_ProvideFragmentFactory;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.dialog.MessageAdapter;
import bayer.pillreminder.dialog.MessageAdapter_Factory;
import bayer.pillreminder.dialog.MessageDialog;
import bayer.pillreminder.dialog.MessageDialog_Factory;
import bayer.pillreminder.dialog.MessageDialog_MembersInjector;
import bayer.pillreminder.dialog.MessageViewModel;
import bayer.pillreminder.dialog.MessageViewModel_Factory;
import bayer.pillreminder.dialog.MessageViewModel_ItemViewModel_Factory;
import bayer.pillreminder.overlay.MenstruationFragment;
import bayer.pillreminder.overlay.MenstruationFragment_MembersInjector;
import bayer.pillreminder.overlay.OverlayAdapter;
import bayer.pillreminder.overlay.OverlayFragment;
import bayer.pillreminder.overlay.OverlayModule;
import bayer.pillreminder.overlay.OverlayModule_ProvideFragmentManagerFactory;
import bayer.pillreminder.overlay.OverlayModule_ProvideOverlayAdapterFactory;
import bayer.pillreminder.overlay.OverlayModule_ProvideOverlayFragmentFactory;
import bayer.pillreminder.overlay.OverlayModule_ProvideOverlayViewModelFactory;
import bayer.pillreminder.overlay.OverlayViewModel;
import bayer.pillreminder.overlay.SexFragment;
import bayer.pillreminder.overlay.SexFragment_MembersInjector;
import bayer.pillreminder.overlay.SymptomFragment;
import bayer.pillreminder.overlay.SymptomFragment_MembersInjector;
import bayer.pillreminder.overlay.TextSymptomFragment;
import bayer.pillreminder.overlay.TextSymptomFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerHomeComponent {
  /**
   * Instances come only through builder().
   */
  private DaggerHomeComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private HomeModule homeModule;

    private MainComponent mainComponent;

    private OverlayModule overlayModule;

    private Builder() {}

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder overlayModule(OverlayModule overlayModule) {
      this.overlayModule = Preconditions.checkNotNull(overlayModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * fragmentModule, overlayModule and mainComponent must have been set, or
     * checkBuilderRequirement throws. Only homeModule is optional and falls back to a new
     * HomeModule.
     */
    public HomeComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      Preconditions.checkBuilderRequirement(overlayModule, OverlayModule.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new HomeComponentImpl(fragmentModule, homeModule, overlayModule, mainComponent);
    }
  }

  /**
   * Holds the wired providers. Scoped objects are created on the first get from an inject call and
   * reused by every later one.
   */
  private static final class HomeComponentImpl implements HomeComponent {
    private Provider<BlisterManager> blisterManagerProvider;

    private Provider<CalendarDao> calendarDaoProvider;

    private Provider<MessageViewModel.ItemViewModel> itemViewModelProvider;

    private Provider<MessageAdapter> messageAdapterProvider;

    private Provider<MessageDialog> messageDialogProvider;

    private Provider<Activity> provideActivityProvider;

    private Provider<BlisterViewModel> provideBlisterViewModelProvider;

    private Provider<BoardViewModel> provideBoardViewModelProvider;

    private Provider<FragmentManager> provideFragmentManagerProvider;

    private Provider<Fragment> provideFragmentProvider;

    private Provider<HomeRefreshAction> provideHomeRefreshActionProvider;

    private Provider<HomeViewModel> provideHomeViewModelProvider;

    private Provider<OverlayAdapter> provideOverlayAdapterProvider;

    private Provider<OverlayFragment> provideOverlayFragmentProvider;

    private Provider<OverlayViewModel> provideOverlayViewModelProvider;

    private final HomeComponentImpl homeComponentImpl = this;

    /**
     * Kept for the direct sharedPreferences() and blisterManager() calls made while injecting
     * HomeFragment.
     */
    private final MainComponent mainComponent;

    private HomeComponentImpl(FragmentModule fragmentModule, HomeModule homeModule, OverlayModule overlayModule,
        MainComponent mainComponent) {
      this.mainComponent = mainComponent;
      initialize(fragmentModule, homeModule, overlayModule, mainComponent);
    }

    /**
     * Unscoped: every call builds a new item view model bound to the shared fragment.
     */
    private MessageViewModel.ItemViewModel getItemViewModel() {
      return new MessageViewModel.ItemViewModel(provideFragmentProvider.get());
    }

    private MessageAdapter getMessageAdapter() {
      return new MessageAdapter(provideActivityProvider.get(), getItemViewModel());
    }

    /**
     * Each call yields a new dialog with its own MessageViewModel and adapter, and nothing caches
     * it.
     */
    private MessageDialog getMessageDialog() {
      return injectMessageDialog(MessageDialog_Factory.newInstance());
    }

    /**
     * Assignment order matters. Each factory captures the provider fields passed to it when it is
     * created, so a dependency must be assigned before the factory that needs it, or a null
     * provider would be captured.
     */
    @SuppressWarnings("unchecked")
    private void initialize(FragmentModule fragmentModule, HomeModule homeModule, OverlayModule overlayModule,
        MainComponent mainComponent) {
      // DoubleCheck memoizes the first get, so the fragment and activity are resolved once per
      // component.
      this.provideFragmentProvider =
          DoubleCheck.provider(FragmentModule_ProvideFragmentFactory.create(fragmentModule));
      this.provideActivityProvider =
          DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModule));
      // Not memoized: each get asks MainComponent again and throws if it returns null.
      this.blisterManagerProvider = new BlisterManagerProvider(mainComponent);
      this.itemViewModelProvider = MessageViewModel_ItemViewModel_Factory.create(provideFragmentProvider);
      this.messageAdapterProvider = MessageAdapter_Factory.create(provideActivityProvider, itemViewModelProvider);
      // The dialog chain is left unscoped. HomeViewModel's factory therefore gets a provider that
      // makes a new MessageDialog on each get, separate from the one getMessageDialog gives
      // HomeFragment.
      this.messageDialogProvider =
          MessageDialog_Factory.create(MessageViewModel_Factory.create(), messageAdapterProvider);
      this.provideHomeViewModelProvider =
          DoubleCheck.provider(
              HomeModule_ProvideHomeViewModelFactory.create(
                  homeModule, provideFragmentProvider, blisterManagerProvider, messageDialogProvider));
      // BoardViewModel depends on the scoped HomeViewModel provider, so both hold the same
      // HomeViewModel instance.
      this.provideBoardViewModelProvider =
          DoubleCheck.provider(
              HomeModule_ProvideBoardViewModelFactory.create(
                  homeModule, provideFragmentProvider, provideHomeViewModelProvider));
      this.calendarDaoProvider = new CalendarDaoProvider(mainComponent);
      // BlisterViewModel also receives the shared HomeViewModel, plus CalendarDao looked up from
      // the parent.
      this.provideBlisterViewModelProvider =
          DoubleCheck.provider(
              HomeModule_ProvideBlisterViewModelFactory.create(
                  homeModule, provideFragmentProvider, provideHomeViewModelProvider, calendarDaoProvider));
      this.provideOverlayViewModelProvider =
          DoubleCheck.provider(
              OverlayModule_ProvideOverlayViewModelFactory.create(overlayModule, calendarDaoProvider));
      // The refresh action receives the same scoped providers that feed the fragments, so it holds
      // the instances that are injected into them.
      this.provideHomeRefreshActionProvider =
          DoubleCheck.provider(
              HomeModule_ProvideHomeRefreshActionFactory.create(
                  homeModule, provideActivityProvider, blisterManagerProvider, provideHomeViewModelProvider,
                  provideBoardViewModelProvider, provideBlisterViewModelProvider, provideOverlayViewModelProvider));
      // The FragmentManager comes from OverlayModule and backs the overlay adapter below.
      this.provideFragmentManagerProvider =
          DoubleCheck.provider(OverlayModule_ProvideFragmentManagerFactory.create(overlayModule));
      this.provideOverlayAdapterProvider =
          DoubleCheck.provider(
              OverlayModule_ProvideOverlayAdapterFactory.create(overlayModule, provideFragmentManagerProvider));
      // The overlay fragment is built once per component from the scoped adapter and CalendarDao.
      this.provideOverlayFragmentProvider =
          DoubleCheck.provider(
              OverlayModule_ProvideOverlayFragmentFactory.create(
                  overlayModule, provideOverlayAdapterProvider, calendarDaoProvider));
    }

    @Override
    public Fragment fragment() {
      // Returns the memoized fragment from FragmentModule.
      return provideFragmentProvider.get();
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(MenstruationFragment menstruationFragment) {
      injectMenstruationFragment(menstruationFragment);
    }

    @Override
    public void inject(SymptomFragment symptomFragment) {
      injectSymptomFragment(symptomFragment);
    }

    @Override
    public void inject(TextSymptomFragment textSymptomFragment) {
      injectTextSymptomFragment(textSymptomFragment);
    }

    @Override
    public void inject(SexFragment sexFragment) {
      injectSexFragment(sexFragment);
    }

    private MessageDialog injectMessageDialog(MessageDialog messageDialog) {
      MessageDialog_MembersInjector.injectMMessageViewModel(messageDialog, new MessageViewModel());
      MessageDialog_MembersInjector.injectMMessageAdapter(messageDialog, getMessageAdapter());
      return messageDialog;
    }

    private HomeFragment injectHomeFragment(HomeFragment homeFragment) {
      // The refresh action is injected first. Getting it forces HomeViewModel, BoardViewModel,
      // BlisterViewModel and OverlayViewModel into existence, and the later gets return those same
      // instances.
      HomeFragment_MembersInjector.injectMRefresh(homeFragment, provideHomeRefreshActionProvider.get());
      // SharedPreferences and BlisterManager come straight from MainComponent. A null from it
      // throws instead of being injected.
      HomeFragment_MembersInjector.injectMSharedPreferences(homeFragment,
          Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      HomeFragment_MembersInjector.injectMBlisterManager(homeFragment,
          Preconditions.checkNotNullFromComponent(mainComponent.blisterManager()));
      HomeFragment_MembersInjector.injectMHomeViewModel(homeFragment, provideHomeViewModelProvider.get());
      HomeFragment_MembersInjector.injectMBoardViewModel(homeFragment, provideBoardViewModelProvider.get());
      HomeFragment_MembersInjector.injectMBlisterViewModel(homeFragment, provideBlisterViewModelProvider.get());
      HomeFragment_MembersInjector.injectMOverlayFragment(homeFragment, provideOverlayFragmentProvider.get());
      // The dialog is the only member built fresh here rather than taken from a scoped provider.
      HomeFragment_MembersInjector.injectMMessageDialog(homeFragment, getMessageDialog());
      return homeFragment;
    }

    private MenstruationFragment injectMenstruationFragment(MenstruationFragment menstruationFragment) {
      // Every overlay fragment receives the one scoped OverlayViewModel, so they share state
      // through the same instance. MenstruationFragment also gets the shared BlisterViewModel.
      MenstruationFragment_MembersInjector.injectMOverlayViewModel(menstruationFragment,
          provideOverlayViewModelProvider.get());
      MenstruationFragment_MembersInjector.injectMBlisterViewModel(menstruationFragment,
          provideBlisterViewModelProvider.get());
      return menstruationFragment;
    }

    private SymptomFragment injectSymptomFragment(SymptomFragment symptomFragment) {
      SymptomFragment_MembersInjector.injectMOverlayViewModel(symptomFragment, provideOverlayViewModelProvider.get());
      return symptomFragment;
    }

    private TextSymptomFragment injectTextSymptomFragment(TextSymptomFragment textSymptomFragment) {
      TextSymptomFragment_MembersInjector.injectMOverlayViewModel(textSymptomFragment,
          provideOverlayViewModelProvider.get());
      return textSymptomFragment;
    }

    private SexFragment injectSexFragment(SexFragment sexFragment) {
      SexFragment_MembersInjector.injectMOverlayViewModel(sexFragment, provideOverlayViewModelProvider.get());
      return sexFragment;
    }

    /**
     * Adapts the parent component to a Provider. Each get re-reads mainComponent.blisterManager()
     * rather than caching it.
     */
    private static final class BlisterManagerProvider implements Provider<BlisterManager> {
      private final MainComponent mainComponent;

      BlisterManagerProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public BlisterManager get() {
        return Preconditions.checkNotNullFromComponent(mainComponent.blisterManager());
      }
    }

    /**
     * Same pattern for CalendarDao: a fresh lookup on the parent for each get, with a null check.
     */
    private static final class CalendarDaoProvider implements Provider<CalendarDao> {
      private final MainComponent mainComponent;

      CalendarDaoProvider(MainComponent mainComponent) {
        this.mainComponent = mainComponent;
      }

      @Override
      public CalendarDao get() {
        return Preconditions.checkNotNullFromComponent(mainComponent.calendarDao());
      }
    }
  }
}

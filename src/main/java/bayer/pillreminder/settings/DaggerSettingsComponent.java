/*
 * Builds the settings dependency graph. A Builder collects a FragmentModule and a MainComponent,
 * and build() turns them into a SettingsComponentImpl that serves the settings screens and
 * preferences. The component supplies only the Fragment from FragmentModule itself.
 * BlisterManager, SharedPreferences and the calendar DAO are fetched from MainComponent on each
 * request. Each inject method passes its target to a private helper that writes the needed fields
 * through the matching MembersInjector's static setters. Both builder values must be set before
 * build(), and injection must run before a target reads those fields.
 */
package bayer.pillreminder.settings;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import bayer.pillreminder.application.MainComponent;
import bayer.pillreminder.base.dagger.module.FragmentModule;
import bayer.pillreminder.base.dagger.module.FragmentModule_ProvideFragmentFactory;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.preference.BlisterTypePreference;
import bayer.pillreminder.preference.BlisterTypePreference_MembersInjector;
import bayer.pillreminder.preference.CustomEditTextPreference;
import bayer.pillreminder.preference.CustomEditTextPreference_MembersInjector;
import bayer.pillreminder.preference.CustomInactivePreference;
import bayer.pillreminder.preference.CustomInactivePreference_MembersInjector;
import bayer.pillreminder.preference.CustomPickerPreference;
import bayer.pillreminder.preference.CustomPickerPreference_MembersInjector;
import bayer.pillreminder.preference.CustomSwitchPreference;
import bayer.pillreminder.preference.CustomTimePreference;
import bayer.pillreminder.preference.CustomTimePreference_MembersInjector;
import bayer.pillreminder.preference.DayCyclePreference;
import bayer.pillreminder.preference.DayCyclePreference_MembersInjector;
import bayer.pillreminder.preference.LengthMenstruationPreference;
import bayer.pillreminder.preference.LengthMenstruationPreference_MembersInjector;
import bayer.pillreminder.preference.PackageSizePreference;
import bayer.pillreminder.preference.PackageSizePreference_MembersInjector;
import bayer.pillreminder.preference.ResetPreference;
import bayer.pillreminder.preference.ResetPreference_MembersInjector;
import bayer.pillreminder.preference.StockSizePreference;
import bayer.pillreminder.preference.StockSizePreference_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Holds no state; the private constructor leaves builder() as the only way to obtain a component.
 */
public final class DaggerSettingsComponent {
  private DaggerSettingsComponent() {
  }

  /**
   * Each call returns a new, empty Builder, so separate components never share module or parent
   * state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two inputs; the setters may be called in any order and more than once, and the
   * last value wins.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private MainComponent mainComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a missing module surfaces here rather
     * than when the fragment is first requested.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder mainComponent(MainComponent mainComponent) {
      this.mainComponent = Preconditions.checkNotNull(mainComponent);
      return this;
    }

    /**
     * Fails with an IllegalStateException naming the missing class if either setter was skipped.
     * Otherwise each call yields a fresh component with its own memoized fragment provider, so two
     * builds from one Builder do not share that cache.
     */
    public SettingsComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new SettingsComponentImpl(fragmentModule, mainComponent);
    }
  }

  /**
   * Keeps the parent component for on-demand lookups plus one memoized fragment provider; no other
   * objects are cached here.
   */
  private static final class SettingsComponentImpl implements SettingsComponent {
    private final MainComponent mainComponent;

    private final SettingsComponentImpl settingsComponentImpl = this;

    /**
     * Wrapped in DoubleCheck, so the module is asked for the Fragment at most once and every later
     * fragment() call returns that same instance.
     */
    private Provider<Fragment> provideFragmentProvider;

    private SettingsComponentImpl(FragmentModule fragmentModuleParam,
        MainComponent mainComponentParam) {
      this.mainComponent = mainComponentParam;
      initialize(fragmentModuleParam, mainComponentParam);

    }

    /**
     * Only the fragment provider needs setup; parent bindings are read lazily through the stored
     * mainComponent field, so the MainComponent parameter goes unused here.
     */
    private void initialize(FragmentModule fragmentModuleParam,
        final MainComponent mainComponentParam) {
      this.provideFragmentProvider = DoubleCheck.provider(FragmentModule_ProvideFragmentFactory.create(fragmentModuleParam));
    }

    @Override
    public Fragment fragment() {
      return provideFragmentProvider.get();
    }

    @Override
    public BlisterManager blisterManager() {
      // Delegates to the parent on every call; a null from MainComponent becomes a
      // NullPointerException instead of being returned.
      return Preconditions.checkNotNullFromComponent(mainComponent.blisterManager());
    }

    @Override
    public SharedPreferences sharedPreferences() {
      return Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences());
    }

    /**
     * SettingsFragment receives both the blister manager and the shared preferences.
     */
    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);

    }

    /**
     * Targets such as this one have no members to inject here, so the call returns without
     * touching the object.
     */
    @Override
    public void inject(CustomSwitchPreference customSwitchPreference) {

    }

    @Override
    public void inject(BuyNewPillFragment buyNewPillFragment) {

    }

    @Override
    public void inject(CustomEditTextPreference customEditTextPreference) {
      injectCustomEditTextPreference(customEditTextPreference);

    }

    @Override
    public void inject(CustomTimePreference customTimePreference) {
      injectCustomTimePreference(customTimePreference);

    }

    @Override
    public void inject(CustomPickerPreference customPickerPreference) {
      injectCustomPickerPreference(customPickerPreference);

    }

    @Override
    public void inject(DayCyclePreference dayCyclePreference) {
      injectDayCyclePreference(dayCyclePreference);

    }

    @Override
    public void inject(BlisterTypePreference blisterTypePreference) {
      injectBlisterTypePreference(blisterTypePreference);

    }

    @Override
    public void inject(LengthMenstruationPreference lengthMenstruationPreference) {
      injectLengthMenstruationPreference(lengthMenstruationPreference);

    }

    @Override
    public void inject(ResetPreference resetPreference) {
      injectResetPreference(resetPreference);

    }

    @Override
    public void inject(StockSizePreference stockSizePreference) {
      injectStockSizePreference(stockSizePreference);

    }

    @Override
    public void inject(PackageSizePreference packageSizePreference) {
      injectPackageSizePreference(packageSizePreference);

    }

    @Override
    public void inject(CityFragment cityFragment) {

    }

    @Override
    public void inject(DoctorDataFragment doctorDataFragment) {
      injectDoctorDataFragment(doctorDataFragment);

    }

    @Override
    public void inject(DoctorReminderFragment doctorReminderFragment) {

    }

    @Override
    public void inject(PackageSizeFragment packageSizeFragment) {

    }

    @Override
    public void inject(PillReminderFragment pillReminderFragment) {
      injectPillReminderFragment(pillReminderFragment);

    }

    @Override
    public void inject(ReportBugFragment reportBugFragment) {

    }

    @Override
    public void inject(BackupFragment backupFragment) {
      injectBackupFragment(backupFragment);

    }

    @Override
    public void inject(CustomInactivePreference customInactivePreference) {
      injectCustomInactivePreference(customInactivePreference);

    }

    @Override
    public void inject(WhatsNewWebviewFragment whatsNewWebviewFragment) {

    }

    /**
     * Every helper follows one pattern: fetch each dependency fresh from MainComponent, null-check
     * it, assign it through the static injector setter, then return the same instance. Whether the
     * same objects come back each time depends on MainComponent's own scoping.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectMBlisterManager(instance, Preconditions.checkNotNullFromComponent(mainComponent.blisterManager()));
      SettingsFragment_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      return instance;
    }

    private CustomEditTextPreference injectCustomEditTextPreference(
        CustomEditTextPreference instance) {
      CustomEditTextPreference_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      return instance;
    }

    private CustomTimePreference injectCustomTimePreference(CustomTimePreference instance) {
      CustomTimePreference_MembersInjector.injectMBlisterManager(instance, Preconditions.checkNotNullFromComponent(mainComponent.blisterManager()));
      CustomTimePreference_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      return instance;
    }

    private CustomPickerPreference injectCustomPickerPreference(
        CustomPickerPreference instance) {
      CustomPickerPreference_MembersInjector.injectMBlisterManager(instance, Preconditions.checkNotNullFromComponent(mainComponent.blisterManager()));
      CustomPickerPreference_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      return instance;
    }

    private DayCyclePreference injectDayCyclePreference(DayCyclePreference instance) {
      DayCyclePreference_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      DayCyclePreference_MembersInjector.injectMBlisterManager(instance, Preconditions.checkNotNullFromComponent(mainComponent.blisterManager()));
      return instance;
    }

    private BlisterTypePreference injectBlisterTypePreference(BlisterTypePreference instance) {
      BlisterTypePreference_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      return instance;
    }

    /**
     * This target gets the calendar DAO alongside the blister manager and receives no shared
     * preferences.
     */
    private LengthMenstruationPreference injectLengthMenstruationPreference(
        LengthMenstruationPreference instance) {
      LengthMenstruationPreference_MembersInjector.injectMBlisterManager(instance, Preconditions.checkNotNullFromComponent(mainComponent.blisterManager()));
      LengthMenstruationPreference_MembersInjector.injectMCalendarDao(instance, Preconditions.checkNotNullFromComponent(mainComponent.calendarDao()));
      return instance;
    }

    /**
     * The only target that receives all three parent dependencies: preferences, calendar DAO and
     * blister manager.
     */
    private ResetPreference injectResetPreference(ResetPreference instance) {
      ResetPreference_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      ResetPreference_MembersInjector.injectMCalendarDao(instance, Preconditions.checkNotNullFromComponent(mainComponent.calendarDao()));
      ResetPreference_MembersInjector.injectMBlisterManager(instance, Preconditions.checkNotNullFromComponent(mainComponent.blisterManager()));
      return instance;
    }

    private StockSizePreference injectStockSizePreference(StockSizePreference instance) {
      StockSizePreference_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      StockSizePreference_MembersInjector.injectMBlisterManager(instance, Preconditions.checkNotNullFromComponent(mainComponent.blisterManager()));
      return instance;
    }

    private PackageSizePreference injectPackageSizePreference(PackageSizePreference instance) {
      PackageSizePreference_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      PackageSizePreference_MembersInjector.injectMBlisterManager(instance, Preconditions.checkNotNullFromComponent(mainComponent.blisterManager()));
      return instance;
    }

    /**
     * Only shared preferences are needed; DoctorDataFragment calls edit() on them right after
     * injection.
     */
    private DoctorDataFragment injectDoctorDataFragment(DoctorDataFragment instance) {
      DoctorDataFragment_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      return instance;
    }

    private PillReminderFragment injectPillReminderFragment(PillReminderFragment instance) {
      PillReminderFragment_MembersInjector.injectMBlisterManager(instance, Preconditions.checkNotNullFromComponent(mainComponent.blisterManager()));
      PillReminderFragment_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      return instance;
    }

    private BackupFragment injectBackupFragment(BackupFragment instance) {
      BackupFragment_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      return instance;
    }

    private CustomInactivePreference injectCustomInactivePreference(
        CustomInactivePreference instance) {
      CustomInactivePreference_MembersInjector.injectMBlisterManager(instance, Preconditions.checkNotNullFromComponent(mainComponent.blisterManager()));
      CustomInactivePreference_MembersInjector.injectMSharedPreferences(instance, Preconditions.checkNotNullFromComponent(mainComponent.sharedPreferences()));
      return instance;
    }
  }
}

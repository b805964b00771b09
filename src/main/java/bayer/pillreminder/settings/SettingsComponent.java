/*
 * Declares the Dagger component, scoped per fragment, that settings fragments and custom
 * preferences use to receive their injected fields. Its bindings come from FragmentModule, built
 * around one fragment, and from MainComponent, whose exposed objects it can pass on. Initializer
 * builds one instance for a given fragment, and callers then invoke the matching inject overload
 * on the object to fill.
 */
package bayer.pillreminder.settings;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import dagger.Component;

import bayer.pillreminder.application.MainComponent;
import bayer.pillreminder.base.dagger.annotation.PerFragment;
import bayer.pillreminder.base.dagger.module.FragmentModule;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.preference.BlisterTypePreference;
import bayer.pillreminder.preference.CustomEditTextPreference;
import bayer.pillreminder.preference.CustomInactivePreference;
import bayer.pillreminder.preference.CustomPickerPreference;
import bayer.pillreminder.preference.CustomSwitchPreference;
import bayer.pillreminder.preference.CustomTimePreference;
import bayer.pillreminder.preference.DayCyclePreference;
import bayer.pillreminder.preference.LengthMenstruationPreference;
import bayer.pillreminder.preference.PackageSizePreference;
import bayer.pillreminder.preference.ResetPreference;
import bayer.pillreminder.preference.StockSizePreference;

@PerFragment
@Component(modules = FragmentModule.class, dependencies = MainComponent.class)
public interface SettingsComponent {

    void inject(SettingsFragment settingsFragment);
    void inject(PillReminderFragment pillReminderFragment);
    void inject(DoctorReminderFragment doctorReminderFragment);
    void inject(BuyNewPillFragment buyNewPillFragment);
    void inject(BackupFragment backupFragment);
    void inject(ReportBugFragment reportBugFragment);
    void inject(WhatsNewWebviewFragment whatsNewWebviewFragment);
    void inject(PackageSizeFragment packageSizeFragment);
    void inject(DoctorDataFragment doctorDataFragment);

     void inject(CustomInactivePreference customInactivePreference);
    void inject(PackageSizePreference preference);
    void inject(CustomTimePreference customTimePreference);
    void inject(DayCyclePreference dayCyclePreference);
    void inject(CustomPickerPreference customPickerPreference);
    void inject(CustomEditTextPreference customEditTextPreference);
    void inject(StockSizePreference stockSizePreference);
    void inject(BlisterTypePreference blisterTypePreference);
    void inject(CustomSwitchPreference customSwitchPreference);
    void inject(LengthMenstruationPreference lengthMenstruationPreference);
    void inject(CityFragment cityFragment);
    void inject(ResetPreference resetPreference);

    /**
     * Provision methods expose these objects to holders of the component and to any component that
     * depends on it.
     */
    BlisterManager blisterManager();

    SharedPreferences sharedPreferences();

    Fragment fragment();

    final class Initializer {

        /**
         * Both the main component and the fragment module are supplied here. Each call creates a
         * separate component, so objects scoped per fragment are shared only within that one
         * instance.
         */
        public static SettingsComponent init(MainComponent mainComponent, Fragment fragment) {
            return DaggerSettingsComponent.builder()
                    .mainComponent(mainComponent)
                    .fragmentModule(new FragmentModule(fragment))
                    .build();
        }
    }
}

/*
 * Declares the per-fragment injector for the home screen. It depends on MainComponent for app-wide
 * objects, combines the fragment, home and overlay modules, and exposes the fragment plus inject
 * methods for HomeFragment and four overlay fragments. Initializer.init builds one with every
 * module supplied and gives OverlayModule the fragment's child FragmentManager. Each call yields a
 * new component, so its fragment-scoped instances are not shared with other calls.
 */
package bayer.pillreminder.home;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.Component;

import bayer.pillreminder.application.MainComponent;
import bayer.pillreminder.base.dagger.annotation.PerFragment;
import bayer.pillreminder.base.dagger.module.FragmentModule;
import bayer.pillreminder.overlay.MenstruationFragment;
import bayer.pillreminder.overlay.OverlayModule;
import bayer.pillreminder.overlay.SexFragment;
import bayer.pillreminder.overlay.SymptomFragment;
import bayer.pillreminder.overlay.TextSymptomFragment;

@PerFragment
@Component(dependencies = MainComponent.class,
        modules = {FragmentModule.class, HomeModule.class, OverlayModule.class})
public interface HomeComponent {

    Fragment fragment();
    void inject(HomeFragment homeFragment);
    void inject(MenstruationFragment homeFragment);
    void inject(SymptomFragment targetFragment);
    void inject(TextSymptomFragment targetFragment);
    void inject(SexFragment targetFragment);

    final class Initializer {
        /**
         * The fragment must already be attached, because getChildFragmentManager fails on a
         * fragment that has no host.
         */
        public static HomeComponent init(MainComponent mainComponent, Fragment fragment, Context context) {
            return DaggerHomeComponent.builder()
                    .mainComponent(mainComponent)
                    .fragmentModule(new FragmentModule(fragment))
                    .homeModule(new HomeModule())
                    .overlayModule(new OverlayModule(fragment.getChildFragmentManager(), context)).build();
        }
    }
}

/*
 * Dagger module that supplies the home screen's three view models and its refresh action, each
 * marked with the PerFragment scope annotation. HomeViewModel sits at the root: BoardViewModel and
 * BlisterViewModel each take it, and HomeRefreshAction takes all three plus the overlay view
 * model.
 */
package bayer.pillreminder.home;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import bayer.pillreminder.base.dagger.annotation.PerFragment;
import bayer.pillreminder.common.blister.BlisterManager;
import bayer.pillreminder.database.CalendarDao;
import bayer.pillreminder.dialog.MessageDialog;
import bayer.pillreminder.overlay.OverlayViewModel;
import dagger.Module;
import dagger.Provides;

/**
 * Class contains provider methods for home screen object trees
 */
@Module
public class HomeModule {
    @PerFragment
    @Provides
    public HomeViewModel provideHomeViewModel(Fragment fragment, BlisterManager blisterManager, MessageDialog messageDialog) {
        return new HomeViewModel(fragment, blisterManager, messageDialog);
    }

    @PerFragment
    @Provides
    public BoardViewModel provideBoardViewModel(Fragment fragment, HomeViewModel homeViewModel) {
        return new BoardViewModel(fragment, homeViewModel);
    }

    @PerFragment
    @Provides
    public BlisterViewModel provideBlisterViewModel(Fragment fragment, HomeViewModel homeViewModel, CalendarDao calendarDao) {
        return new BlisterViewModel(fragment, homeViewModel, calendarDao);
    }

    @PerFragment
    @Provides
    public HomeRefreshAction provideHomeRefreshAction(Activity activity, BlisterManager blisterManager,
                                                      HomeViewModel homeViewModel, BoardViewModel boardViewModel,
                                                      BlisterViewModel blisterViewModel, OverlayViewModel overlayViewModel) {
        return new HomeRefreshAction(activity, blisterManager, homeViewModel, boardViewModel, blisterViewModel, overlayViewModel);
    }
}

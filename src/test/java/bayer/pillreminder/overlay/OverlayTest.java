/*
 * Enters today's menstruation, symptoms, sex and note through the overlay that the Home buttons
 * show, and reads each value back from today's record in the calendar DAO. setUp opens the tabs
 * and takes the overlay from the home fragment's fragment_top container. tap finds a view by
 * content description under a given root, clicks it and idles. today queries the record for the
 * current standard date.
 */
package bayer.pillreminder.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bayer.pillreminder.AppDriver;
import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.application.BaseApplication;
import bayer.pillreminder.common.MenstruationState;
import bayer.pillreminder.common.SymptomType;
import bayer.pillreminder.database.PRCalendarDate;
import bayer.pillreminder.home.HomeFragment;

import com.bayer.ph.qlairaApp.R;

/**
 * Today's entries through the overlay that the Home buttons open, as the calendar then reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private TabActivity mTabs;
    private Fragment mOverlay;

    @Before
    public void setUp() {
        AppDriver.reset();
        mTabs = AppDriver.setUpAndOpenTabs();
        // The overlay is a child fragment of the home fragment, held in fragment_top and hidden
        // until a Home button shows it.
        mOverlay = HomeFragment.sHomeFragment.getChildFragmentManager().findFragmentById(R.id.fragment_top);
    }

    @Test
    public void menstruationIsStoredForTodayAndTappingItAgainClearsIt() {
        assertTrue(mOverlay.isHidden());
        tap(HomeFragment.sHomeFragment.requireView(), R.string.binding_home_menstruation);
        assertFalse(mOverlay.isHidden());
        assertEquals(MenstruationState.LIGHT, today().getMenstruationState()); // opening page 0

        tap(mOverlay.requireView(), R.string.binding_overlay_normal);
        assertEquals(MenstruationState.NORMAL, today().getMenstruationState());
        // Saving also sends a broadcast with this action to the application, which the shadow
        // records.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .map(Intent::getAction).anyMatch("bayer.pillreminder.DATABASE_CHANGED_DACH"::equals));
        // Tapping the chosen level again clears it to NONE.
        tap(mOverlay.requireView(), R.string.binding_overlay_normal);
        assertEquals(MenstruationState.NONE, today().getMenstruationState());

        // The up arrow hides the overlay again.
        mOverlay.requireView().findViewById(R.id.iv_img_up).performClick();
        AppDriver.idle();
        assertTrue(mOverlay.isHidden());
    }

    @Test
    public void symptomsSexAndNoteAreStoredForToday() {
        tap(HomeFragment.sHomeFragment.requireView(), R.string.binding_home_symptoms);
        tap(mOverlay.requireView(), R.string.binding_overlay_headache);
        tap(mOverlay.requireView(), R.string.binding_overlay_skin);
        // Two symptoms are stored as one combined value; tapping headache again removes it and
        // leaves SKIN.
        assertEquals(SymptomType.HEADACHE_SKIN, today().getSymptom());
        tap(mOverlay.requireView(), R.string.binding_overlay_headache);
        assertEquals(SymptomType.SKIN, today().getSymptom());

        tap(HomeFragment.sHomeFragment.requireView(), R.string.binding_home_sex);
        // The overlay's sex button shares its description with the Home button, so the root passed
        // to tap decides which one is clicked.
        tap(mOverlay.requireView(), R.string.binding_home_sex);
        assertTrue(today().isHaveSex());

        ((CustomViewPager) mOverlay.requireView().findViewById(R.id.vp)).setCurrentItem(3); // a swipe
        AppDriver.idle();
        EditText note = mOverlay.requireView().findViewById(R.id.edt_symptom);
        note.setText("Kopfweh seit Mittag");
        // The record is read right after setText without idling, so the note must be stored as the
        // text changes.
        assertEquals("Kopfweh seit Mittag", today().getAnnotation());
    }

    /** Today's record as the calendar reads a day. */
    private PRCalendarDate today() {
        // Queries the DAO afresh on each call, so every check sees the latest stored state.
        return BaseApplication.getComponent(mTabs).calendarDao()
                .doQueryForDate(PRCalendarDate.getStandardDate(System.currentTimeMillis()));
    }

    private void tap(View root, int description) {
        find(root, mTabs.getString(description)).performClick();
        AppDriver.idle();
    }

    private static View find(View view, String description) {
        // Only content descriptions are matched here, not text; String.valueOf turns a null
        // description into "null".
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), description);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

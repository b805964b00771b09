package bayer.pillreminder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import org.robolectric.RuntimeEnvironment;

import bayer.pillreminder.activity.TabActivity;
import bayer.pillreminder.common.blister.BlisterType;
import bayer.pillreminder.home.HomeFragment;
import bayer.pillreminder.setuptour.BlisterDescriptionFragment;
import bayer.pillreminder.setuptour.SetUpTourActivity;
import bayer.pillreminder.setuptour.UtilsSetupTour;

import com.bayer.ph.qlairaApp.R;

/**
 * Drives the app as its user does, for the tests: the setup tour from behind the access-code check
 * to the tabs.
 */
public final class AppDriver {

    private static final TimeZone ZONE = TimeZone.getDefault();

    private AppDriver() {
    }

    /**
     * Sets the phone's clock to the given local time of today, through its time zone, so that a
     * test does not depend on the time of day it runs at. reset() puts the zone back.
     */
    public static void clockAt(int hour, int minute) {
        long day = 24 * 60 * 60 * 1000L;
        long wanted = (hour * 60 + minute) * 60 * 1000L;
        long offset = Math.floorMod(wanted - System.currentTimeMillis() % day, day);
        long minutes = Math.round((offset > day / 2 ? offset - day : offset) / 60000.0);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
    }

    /**
     * Robolectric gives each test a new application but keeps the classes, so the app's process
     * singletons are cleared before each test, as a new process would start without them, and the
     * clock's zone is put back.
     */
    public static void reset() {
        TimeZone.setDefault(ZONE);
        try {
            for (String[] field : new String[][]{
                    {"bayer.pillreminder.common.blister.BlisterManager", "blisterManager"},
                    {"bayer.pillreminder.alarm.SchedulingManager", "mInstance"},
                    {"bayer.pillreminder.backup.BackupHelper", "instance"},
                    {"bayer.pillreminder.alarm.BayerJobIntentService", "mCallback"}}) {
                java.lang.reflect.Field f = Class.forName(field[0]).getDeclaredField(field[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
            HomeFragment.sHomeFragment = null;
            HomeFragment.sObservers.clear();
            TabActivity.isActive = false;
            // Robolectric's native graphics sets up its NIO classes on first use, unsafely across threads: do it here first.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
            // WorkManager, which the system starts with the app: one that does its work at once.
            Executor now = Runnable::run;
            if (WorkManagerImpl.getInstance() != null) {
                WorkManagerImpl.getInstance().getWorkDatabase().close();
            }
            WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(),
                    new Configuration.Builder().setExecutor(now).build(), new WorkManagerTaskExecutor(now), true));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen on top: the last fragment of the deepest fragment manager that holds one. */
    public static Fragment currentStep(FragmentActivity activity) {
        Fragment top = null;
        FragmentManager fm = activity.getSupportFragmentManager();
        while (true) {
            Fragment next = fm.findFragmentById(R.id.fragment_container);
            if (next == null) {
                return top;
            }
            top = next;
            fm = next.getChildFragmentManager();
        }
    }

    /** Taps a view of the screen on top and lets the main looper run. */
    public static void click(FragmentActivity activity, int id) {
        View view = currentStep(activity).requireView().findViewById(id);
        view.performClick();
        idle();
    }

    /**
     * Opens the setup tour as a fresh install does, agrees to the terms, and stands behind the
     * access-code check: the state its passing leaves, the blister description step with the
     * arguments it hands on. The check itself is not passed here.
     */
    public static SetUpTourActivity openTourBehindAccessCheck() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetUpTourActivity.class)
                .putExtra("KEY_FIRST_TIME_START", true);
        SetUpTourActivity tour = Robolectric.buildActivity(SetUpTourActivity.class, intent).setup().get();
        tour.findViewById(R.id.btn_agree_terms).performClick();
        idle();
        Bundle arguments = new Bundle();
        arguments.putString(UtilsSetupTour.BLISER_TYPE, BlisterType.PR_BLISTER_TYPE_24_AND_PLACEBO.getValue().toString());
        Fragment blisterDescription = new BlisterDescriptionFragment();
        blisterDescription.setArguments(arguments);
        currentStep(tour).getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, blisterDescription).commitNow();
        tour.pushFragment(blisterDescription);
        idle();
        return tour;
    }

    /** Goes through the remaining steps with their defaults and taps start on the last one. */
    public static void finishTour(SetUpTourActivity tour) {
        click(tour, R.id.btn_edit_next);   // blister description
        click(tour, R.id.btn_edit_next);   // cycle
        click(tour, R.id.btn_edit_next);   // age
        click(tour, R.id.btn_active_next); // reminder
        click(tour, R.id.btn_active_next); // backup
        click(tour, R.id.start_pill_reminder_button);
    }

    /** Starts the activity that the given one started last, and lets it come up. */
    public static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        return startNextController(from, expected).get();
    }

    /** As startNext, with the controller, for tests that pause and resume the activity. */
    public static <T extends Activity> ActivityController<T> startNextController(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        idle();
        return controller;
    }

    /** A finished setup tour and the first start of the tabs after it. */
    public static TabActivity setUpAndOpenTabs() {
        return setUpAndStartTabs().get();
    }

    /** As setUpAndOpenTabs, with the tabs' controller. */
    public static ActivityController<TabActivity> setUpAndStartTabs() {
        SetUpTourActivity tour = openTourBehindAccessCheck();
        finishTour(tour);
        return startNextController(tour, TabActivity.class);
    }
}

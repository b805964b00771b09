/*
 * The two tests differ only in the state before launch: one starts as a fresh install, the other
 * first drives AppDriver through the setup tour to the tabs. launch then walks the chain of
 * activities. It builds the launcher's activity and, for each activity, lets the main looper run,
 * records it, and builds the explicit activity it started last, stopping once an activity starts
 * none.
 */
package bayer.pillreminder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as the launcher does, with Robolectric as its host, and follows it: prints each
 * activity that comes up and writes a picture of its screen to target/screens/. Run it with
 * {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** A fresh install: the launcher leads to the setup tour. */
    @Test
    public void freshInstall() throws IOException {
        launch("fresh");
    }

    /** After a finished setup tour the launcher leads to the tabs. */
    @Test
    public void afterSetup() throws IOException {
        AppDriver.setUpAndOpenTabs();
        launch("after-setup");
    }

    private static void launch(String run) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives the launcher entry the manifest declares, so the first
        // activity is whichever one the app names as its launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        for (int step = 1; activity != null; step++) {
            // Runs main-looper tasks due within the next five seconds, so timed work such as a
            // delayed start of the next activity happens before the activity is recorded.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            System.out.println(run + " " + step + ": " + activity.getClass().getSimpleName()
                    + (activity.isFinishing() ? " (finished)" : ""));
            screenshot(activity, new File("target/screens/" + run + "-" + step + "-"
                    + activity.getClass().getSimpleName() + ".png"));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An intent with no explicit component is meant for another app or the system and
            // cannot be built here, so it is only printed, and the next started intent is taken
            // instead.
            while (next != null && next.getComponent() == null) {
                System.out.println(run + " " + step + ": asks the system for " + next);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // Each next activity is built from the very intent that started it, so it sees the
            // extras its predecessor put in.
            activity = next == null ? null : Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Only intents with a component reach here; a class missing from the test classpath
            // stops the run.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Before layout the decor view can measure 0 by 0, and createBitmap rejects sizes of zero,
        // so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screens/ under the working directory when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

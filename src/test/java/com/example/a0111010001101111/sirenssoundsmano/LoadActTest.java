/*
 * Resolves the launcher activity from the manifest instead of naming a class, runs its main looper
 * until it finishes, and checks its label, its full progress bar and that it started MainActivity.
 * It then starts MainActivity with that same intent and draws its window to a PNG. NATIVE graphics
 * mode makes draw paint real pixels. AdScreenTest reuses runUntilFinished for loadInGame.
 */
package com.example.a0111010001101111.sirenssoundsmano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher does and writes a picture of the main screen to
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoadActTest {

    /** Runs the main looper until the activity finishes, as the splash's worker thread posts. */
    static void runUntilFinished(Activity activity, long timeoutMillis) throws InterruptedException {
        // On timeout the loop just stops without failing, so callers must assert isFinishing
        // themselves.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            // idle runs whatever has been posted so far, and the short sleep gives the other
            // thread time to post more before the next pass.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void splashFillsTheBarThenOpensTheMainScreen() throws Exception {
        // The test follows whichever activity the manifest marks as launcher, so changing that
        // entry changes what it starts.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        runUntilFinished(splash, 20000);

        assertTrue(splash.isFinishing());
        assertEquals("Loaded", ((TextView) splash.findViewById(R.id.mytextView)).getText().toString());
        // 100 is the bar's full value, so the splash must have run its fill to the end before
        // finishing.
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.myprogressBar2)).getProgress());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Idling lets the pager attach its fragments before the window is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = main.get().getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the decor view was never laid out and
        // has width or height 0.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            // PNG is lossless, so the quality argument has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

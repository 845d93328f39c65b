/*
 * launch builds whatever activity an intent names and drains the main looper. start chains that
 * with the optional tap and wait, then captures the top window. tap and awaitStarted are also
 * shared with SplashActivityTest.
 */
package com.rendarex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: Robolectric plays the host. It starts the launcher activity of the manifest, prints
 * the class of the activity shown and writes the window on top to target/start.png.
 * Run with: mvn -q test -Dtest=AppStart. With -Dagree=true it also taps "同意" on the agreement
 * dialog, waits for the route to start the next activity, starts it and shows that one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = launch(intent);
        // Boolean.getBoolean reads the JVM system property agree, which is false when the property
        // is absent.
        if (Boolean.getBoolean("agree")) {
            tap("同意");
            intent = awaitStarted(app);
            Thread.sleep(1000); // lets the agreement log, posted on its own thread, reach the server
            // If nothing was started within the wait, the first activity stays the one shown and
            // captured.
            shown = intent == null ? shown : launch(intent);
        }
        System.out.println("Shown: " + shown.getClass().getName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is still showing lies above the activity, so its window is the one
        // captured. A dismissed latest dialog falls back to the activity's window.
        Window window = dialog != null && dialog.isShowing() ? dialog.getWindow() : shown.getWindow();
        View decor = window.getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // The copy's callback is posted through a main-looper handler and ignores the result code.
        // The idle that follows lets posted work run before the bitmap is saved.
        PixelCopy.request(window, bitmap, result -> { }, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        // FileOutputStream creates no folders, so target must already exist under the working
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the button of the dialog on top that reads exactly {@code text}. */
    static void tap(String text) {
        ArrayList<View> found = new ArrayList<>();
        // With this flag, TextView matches the text as a case-insensitive substring, so 同意 also
        // finds 不同意. The exact comparison below keeps only the views that read text.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (text.contentEquals(((TextView) view).getText())) {
                view.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the app starts, waited for up to 30 seconds; null if none. */
    static Intent awaitStarted(Application app) throws InterruptedException {
        Intent intent;
        long end = System.currentTimeMillis() + 30000;
        // Polls every 100 ms and idles the main looper each time, so work posted from other
        // threads can run. A request is read before the deadline check, so one found at the limit
        // is still returned.
        while ((intent = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return intent;
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's explicit component. asSubclass throws
        // ClassCastException for a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}

/*
 * Takes the app from its splash screen to MainActivity for the tests. Its own test runs that start
 * once and prints the title and list rows of the screen.
 */
package com.peldedex.learnjapanese;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.peldedex.learnjapanese.activities.FirstActivity;
import com.peldedex.learnjapanese.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    // The host's part: the splash's loading task runs, its 800 ms pass, and MainActivity starts.
    public static MainActivity startMain() {
        // AsyncTask work then runs at once on the calling thread instead of on a background
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        // MainActivity is built from the intent the splash started, so it gets the same extras.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
    }

    @Test
    public void start() {
        MainActivity main = startMain();
        ListView list = main.findViewById(android.R.id.list);
        // The output is printed for a reader to check, and this test asserts nothing.
        System.out.println(main.getTitle());
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
    }
}

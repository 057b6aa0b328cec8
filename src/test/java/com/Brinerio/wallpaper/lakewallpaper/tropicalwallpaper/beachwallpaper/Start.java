/*
 * Resolves the launcher activity from the package manager's launch intent and builds it with that
 * intent under Robolectric. It then idles the main looper so that posted work runs. Finally it
 * prints each listed view with its type, resource name, text and a hidden marker, followed by the
 * next activity that the screen started.
 */
package com.Brinerio.wallpaper.lakewallpaper.tropicalwallpaper.beachwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, under Robolectric, and prints its screen:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Taking the class from the launch intent, instead of naming shell, makes the run follow
        // whichever activity the manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen " + launcher.getSimpleName() + ":");
        // Each id has to exist in the launcher's layout; a null from findViewById would throw at
        // getClass.
        for (int id : new int[] {R.id.utsav, R.id.sadeepan, R.id.airborne, R.id.differing, R.id.smritiman, R.id.stated, R.id.jwalia}) {
            View view = screen.findViewById(id);
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println("  " + view.getClass().getSimpleName() + " " + screen.getResources().getResourceEntryName(id)
                    + text + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        }
        // Null means the screen started nothing, which is printed as "none".
        Intent next = shadowOf(screen).getNextStartedActivity();
        System.out.println("Next screen started: " + (next == null ? "none" : next.getComponent()));
    }
}

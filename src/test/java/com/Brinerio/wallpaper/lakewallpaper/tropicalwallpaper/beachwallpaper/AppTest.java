/*
 * Drives shell, nano and bookmarks through their Android lifecycle under Robolectric, with
 * settings and counters written into the "wire" preferences before each screen opens. Ad loads
 * answer through posts on the main looper, so each screen is idled after setup before anything is
 * checked. Shown ads are detected in text printed to System.out, which setUp captures and tearDown
 * restores. Counters read back through ourselves.showsToday and ourselves.clicksToday carry over
 * between opens within a test, so a second open adds to what the first one recorded.
 */
package com.Brinerio.wallpaper.lakewallpaper.tropicalwallpaper.beachwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/**
 * The app's jobs, run as Android joins them: shell opens with the shipped "wire" settings, and the
 * ads go through ourselves and the ad SDK stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Kept so that tearDown can put the real console back; without it, later tests would keep
     * printing into this test's buffer.
     */
    private final PrintStream console = System.out;
    /**
     * Collects every printed line, including the "shown" lines the ad classes write, for the
     * contains and split checks below.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * The preference file shell reads, so anything written here before open() decides which
     * settings and counters shell starts with.
     */
    private SharedPreferences wire;

    @Before
    public void setUp() {
        // Autoflush is on so that each println reaches the buffer before an assertion reads it.
        System.setOut(new PrintStream(printed, true));
        // Mode 0 is Context.MODE_PRIVATE.
        wire = RuntimeEnvironment.getApplication().getSharedPreferences("wire", 0);
    }

    @After
    public void tearDown() {
        System.setOut(console);
    }

    /**
     * Builds one placement in the JSON shape that bodies parses; Gson's lenient reader accepts the
     * single quotes. For example, placement("admob", "capped", 2, 0) caps that placement at two
     * shows.
     */
    private static String placement(String network, String id, long pensions, long delay) {
        return "{'sermons': '" + network + "', 'slippery': '" + id + "', 'shyam': 5, 'altogether': 3, "
                + "'garland': 0, 'visitors': 1, 'pensions': " + pensions + ", 'samyak': " + delay + "}";
    }

    /**
     * onOpen and onContinue are embedded inside double quotes, so they may only use single quotes,
     * as placement's output does. commit, not apply, makes the value readable before open() runs.
     */
    private void settings(String onOpen, String onContinue, String billing) {
        wire.edit().putString("kaufman", "{\"elsevier31\": \"" + onOpen + "\", \"elsevier32\": \"" + onContinue
                + "\", \"desktops\": 1, \"presumably\": \"full\", \"billing\": \"" + billing + "\"}").commit();
    }

    /**
     * setup runs create, start and resume; idling afterwards delivers the posted load answers, so
     * an ad that fills has already shown by the time open returns.
     */
    private shell open() {
        shell screen = Robolectric.buildActivity(shell.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Without a "kaufman" entry shell uses its shipped settings, while the stored "lake" value
     * becomes the primary button's text and survives a second open.
     */
    @Test
    public void firstStartShowsShippedSettingsAndOpenAdAndSecondKeepsCounters() {
        wire.edit().putString("lake", "Rate now").commit();

        shell screen = open();

        assertEquals("Rate now", text(screen, R.id.stated));
        assertEquals("Continue", text(screen, R.id.smritiman));
        assertEquals("Thank you for choosing this wallpaper.", text(screen, R.id.utsav));
        assertEquals("Setting it takes only a moment.", text(screen, R.id.airborne));
        assertTrue(printed.toString().contains("AdMob interstitial shown: ca-app-pub-0000000000000000/1000000001"));
        assertTrue(ourselves.admobInterstitialAlt.isLoaded());
        // The continue ad is loaded ahead of time while the open ad shows.
        assertEquals(1, ourselves.showsToday(screen, "open"));

        open();
        // The count stored by the first open is kept, so 1 becomes 2.
        assertEquals(2, ourselves.showsToday(screen, "open"));
        assertEquals("Rate now", wire.getString("lake", ""));
    }

    @Test
    public void noPlacementShowsNoAdAndOffersTheRatingWithOneCentredButton() {
        // An empty string and an unparsable one both leave bodies with zero caps, so neither
        // placement shows anything.
        settings("", "not a placement", "web");
        // These preset counters produce the rating layout checked below: sadeepan shown, smritiman
        // hidden and eureka at 1.
        wire.edit().putLong("tapomay", 1).putLong("parvatinandan", 1).putLong("governors", 10).putLong("thinakaran", 6).commit();

        shell screen = open();

        assertEquals(0, ourselves.showsToday(screen, "open"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sadeepan).getVisibility());
        assertEquals("Do you like this wallpaper? Rate it with five stars.", text(screen, R.id.utsav));
        assertEquals(View.GONE, screen.findViewById(R.id.smritiman).getVisibility());
        assertEquals(1, wire.getLong("eureka", 0));
        assertFalse(printed.toString().contains("shown"));
    }

    @Test
    public void primaryButtonRatesThenOpensTheWebLinkOrBookmarks() {
        // With billing "web", the first tap opens this package's store page and sets grave to 1,
        // and the second tap opens the search link and stores "weblink". With "none", the tap
        // starts bookmarks instead.
        settings("", "", "web");
        shell screen = open();
        screen.findViewById(R.id.stated).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(),
                shadowOf(screen).getNextStartedActivity().getDataString());
        assertEquals(1, wire.getLong("grave", 0));

        screen.findViewById(R.id.stated).performClick();
        assertEquals("https://play.google.com/store/search?q=beach%20wallpaper",
                shadowOf(screen).getNextStartedActivity().getDataString());
        assertEquals("weblink", wire.getString("noteworthy", ""));

        settings("", "", "none");
        screen = open();
        screen.findViewById(R.id.stated).performClick();
        assertEquals(bookmarks.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Building bookmarks checks that the started screen can actually be created.
        Robolectric.buildActivity(bookmarks.class).setup();
    }

    @Test
    public void continueShowsThePreloadedAdOnlyAfterTheDelayScreenEnds() {
        shell screen = open();
        screen.findViewById(R.id.smritiman).performClick();
        Intent delay = shadowOf(screen).getNextStartedActivity();
        assertEquals(nano.class.getName(), delay.getComponent().getClassName());

        nano left = Robolectric.buildActivity(nano.class, delay).setup().get();
        assertEquals("Loading ad...", text(left, R.id.runtime));
        // Backing out finishes nano without RESULT_OK, so passing that result to shell must leave
        // the continue ad loaded and unshown.
        left.onBackPressed();
        shadowOf(screen).receiveResult(delay, shadowOf(left).getResultCode(), null);
        assertTrue(ourselves.admobInterstitialAlt.isLoaded());

        nano waited = Robolectric.buildActivity(nano.class, delay).setup().get();
        // Not finished after 1000 ms but finished after 2000 ms in total, so the delay carried in
        // the intent is over 1000 ms and at most 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(waited.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(waited.isFinishing());
        shadowOf(screen).receiveResult(delay, shadowOf(waited).getResultCode(), null);
        assertTrue(printed.toString().contains("AdMob interstitial shown: ca-app-pub-0000000000000000/1000000002"));
        // Showing clears the loaded flag, so each load is shown once.
        assertFalse(ourselves.admobInterstitialAlt.isLoaded());
    }

    @Test
    public void facebookOpenAdShowsOnLoad() {
        // Network names match regardless of case: this test uses "Facebook" and the error test
        // uses "facebook".
        settings(placement("Facebook", "fb-open", 3, 0), "", "web");
        open();
        assertTrue(printed.toString().contains("Facebook interstitial shown: fb-open"));
    }

    @Test
    public void unityOpenAdPlaysWhenReadyAndCountsThePlay() {
        // The id splits at '#' into a game id and a placement id, and only "unity-open" is
        // printed. The completed play counts as a click for "open".
        settings(placement("unity", "game1#unity-open", 3, 0), "", "web");
        shell screen = open();
        assertTrue(printed.toString().contains("Unity ad shown: unity-open"));
        assertEquals(1, ourselves.clicksToday(screen, "open"));

        // The continue ad preloads the same placement, so the third start finds it ready.
        String both = placement("unity", "game1#unity-open", 3, 0);
        settings(both, both, "web");
        open();
        open();
        // Splitting yields one more piece than there are matches, hence the minus one: three shows
        // across three opens.
        assertEquals(3, printed.toString().split("Unity ad shown: unity-open").length - 1);
    }

    @Test
    public void emptyAdIdsReportTheNetworksErrors() {
        // With materially true, shell also shows each load error as a toast besides printing it.
        wire.edit().putBoolean("materially", true).commit();
        // The unity id has an empty game id before '#', which the initializer rejects with the
        // whole id echoed back.
        String[][] cases = {{"admob", "", "1: no ad could be loaded"}, {"facebook", "", "Invalid placement id"},
                {"unity", "#unity-bad", "No game id or placement id: '#unity-bad'"}};
        for (String[] network : cases) {
            settings(placement(network[0], network[1], 3, 0), "", "web");
            open();
            assertEquals(network[2], ShadowToast.getTextOfLatestToast());
            assertTrue(printed.toString().contains(network[2]));
        }
    }

    @Test
    public void placementStopsShowingAfterPensionsShows() {
        // pensions 2 caps the placement at two shows, so three opens print the line only twice.
        settings(placement("admob", "capped", 2, 0), "", "web");
        open();
        open();
        open();
        assertEquals(2, printed.toString().split("AdMob interstitial shown: capped").length - 1);
    }

    @Test
    public void completedPlayOfThePreloadedUnityAdCountsUnderTheContinuePlacement() {
        // The continue placement is preloaded at start, so the tap plays it at once, counts the
        // completed play under "continue" and starts no nano screen.
        settings("", placement("unity", "game1#unity-continue", 3, 0), "web");
        shell screen = open();
        screen.findViewById(R.id.smritiman).performClick();
        assertTrue(printed.toString().contains("Unity ad shown: unity-continue"));
        assertEquals(1, ourselves.clicksToday(screen, "continue"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

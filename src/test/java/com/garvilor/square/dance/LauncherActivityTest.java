/*
 * Robolectric tests of LauncherActivity against a MockWebServer that serves the remote ad config.
 * setUp points HttpInitializer.redirect at that server, so the config fetch lands there with its
 * path kept, and tearDown clears it. Each test enqueues the bodies it needs, starts through
 * launch(), and steps the main looper by hand with idle to pass the 1 s wait and the splash;
 * openedMain reads the next started activity.
 */
package com.garvilor.square.dance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.garvilor.square.dance.activity.LauncherActivity;
import com.garvilor.square.dance.activity.MainActivity;
import com.garvilor.square.dance.ad.AppConfig;
import com.garvilor.square.dance.common.HttpInitializer;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty queue and a
     * request count of 0.
     */
    private final MockWebServer config = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshRun();
        config.start();
        // Only the server's scheme, host and port are taken from this URL.
        HttpInitializer.redirect = config.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so that later tests don't send requests to the shut-down server.
        HttpInitializer.redirect = null;
        config.shutdown();
    }

    /**
     * counts is spliced in as-is, so it must be empty or start with a comma: entry("a", "1.0", "")
     * gives {"key":"a","channel":"1.0"}.
     */
    private static String entry(String key, String channel, String counts) {
        return "{\"key\":\"" + key + "\",\"channel\":\"" + channel + "\"" + counts + "}";
    }

    /** Starts the launcher intent as the home screen does, and runs it until its 1 s wait begins. */
    private LauncherActivity launch() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Done once the main looper holds a task at least 1000 ms ahead, the launcher's wait; the
        // tests read AppConfig right after this returns.
        TestSupport.waitUntil(() -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis()
                >= SystemClock.uptimeMillis() + 1000);
        return launcher;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean openedMain(LauncherActivity launcher) {
        // getNextStartedActivity consumes the intent, so a second call sees the next one or null.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void launcherIntentGoesThroughTheSplashSkipToMainActivity() throws Exception {
        // Upper-case key and channel "2.0": the test expects the key to match regardless of case,
        // no review mode, and counts of 7 and 9.
        config.enqueue(new MockResponse().setBody("{\"data\":[" + entry("COM.GARVILOR.SQUARE.DANCE", "2.0",
                ",\"videoCount\":7,\"dialogCount\":9") + "]}"));
        LauncherActivity launcher = launch();
        assertEquals(7, AppConfig.videoCount);
        assertEquals(9, AppConfig.dialogCount);
        assertFalse(AppConfig.reviewMode);

        // Runs out the 1 s wait; the splash then holds one view, and a tap on it finishes the
        // launcher and opens MainActivity with 4 tabs and 4 pages.
        idle(1000);
        FrameLayout container = launcher.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertFalse(openedMain(launcher));
        container.getChildAt(0).performClick();
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(4, ((QMUITabSegment) main.findViewById(R.id.tabMain)).getTabCount());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void reviewModeFixesTheCountsAndTheSplashTakesNoTaps() throws Exception {
        // The other.app entry is passed over. Channel "1.0" on the matching entry turns review
        // mode on, and the counts become 5 and 10 whatever the entry holds, here videoCount 1.
        config.enqueue(new MockResponse().setBody("{\"data\":[" + entry("other.app", "1.0", "") + ","
                + entry("com.garvilor.square.dance", "1.0", ",\"videoCount\":1") + "]}"));
        LauncherActivity launcher = launch();
        assertTrue(AppConfig.reviewMode);
        assertEquals(5, AppConfig.videoCount);
        assertEquals(10, AppConfig.dialogCount);
        idle(1000);
        FrameLayout container = launcher.findViewById(R.id.splash_container);
        View splash = container.getChildAt(0);
        // In review mode neither the container nor the splash view takes taps, and MainActivity
        // opens by itself 3 s later.
        assertFalse(container.isClickable() || container.isEnabled() || splash.isClickable() || splash.isEnabled());
        idle(3000);
        assertTrue(openedMain(launcher));
    }

    @Test
    public void onlyTheFirstMatchingEntryCountsAndAbsentCountsStay() throws Exception {
        // Expected trace: the first entry has no channel and is passed over, so its 8 never
        // applies. The second matches, setting dialogCount 6 while videoCount keeps 3. The third
        // is never used, so its 9 doesn't apply.
        config.enqueue(new MockResponse().setBody("{\"data\":[{\"key\":\"com.garvilor.square.dance\",\"videoCount\":8},"
                + entry("com.garvilor.square.dance", "2.0", ",\"dialogCount\":6") + ","
                + entry("com.garvilor.square.dance", "2.0", ",\"videoCount\":9") + "]}"));
        launch();
        assertEquals(3, AppConfig.videoCount);
        assertEquals(6, AppConfig.dialogCount);
    }

    @Test
    public void malformedConfigAndFourFailedFetchesStillReachMainActivity() throws Exception {
        // A cut-off body can't be parsed, yet the launcher still goes through its 1 s wait and the
        // 3 s splash to MainActivity.
        config.enqueue(new MockResponse().setBody("{\"data\":"));
        LauncherActivity launcher = launch();
        idle(1000);
        idle(3000);
        assertTrue(openedMain(launcher));

        // Set after the first launch so it affects only the second; with ads off, no splash view
        // is added.
        AppConfig.adEnabled = false;
        // Four 500 answers. The count of 5 below is the first launch's one request plus four tries
        // by the second, so the launcher is expected to give up after four failures and still open
        // MainActivity.
        for (int i = 0; i < 4; i++) {
            config.enqueue(new MockResponse().setResponseCode(500));
        }
        LauncherActivity failing = launch();
        // Each check idles 1 s of looper time, leaving room for any waits between retries.
        TestSupport.waitUntil(() -> {
            idle(1000);
            return openedMain(failing);
        });
        assertEquals(5, config.getRequestCount());
        assertEquals(0, ((FrameLayout) failing.findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void aLauncherBroughtToTheFrontOnlyFinishes() {
        // A launcher brought to the front finishes during setup and never fetches the config.
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        assertTrue(Robolectric.buildActivity(LauncherActivity.class, intent).setup().get().isFinishing());
        assertEquals(0, config.getRequestCount());
    }
}

/*
 * Tests the video flow under Robolectric against TestSupport's local object server: the course and
 * short-video tabs, OssVideosActivity listing a folder and playing its items, reward ads for
 * further items, failed or late listings, and SimplePlayer. Listings run off the main thread and
 * post back. Tests therefore wait with TestSupport.waitUntil, or order the listings with held()
 * and listed(), whose own listings go into the same queue as the app's. Playback is checked
 * through the MediaPlayer shadows that freshRun records. Presigned URLs are checked by actually
 * fetching them from the server.
 */
package com.garvilor.square.dance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvilor.square.dance.activity.MainActivity;
import com.garvilor.square.dance.activity.OssVideosActivity;
import com.garvilor.square.dance.activity.SimplePlayer;
import com.garvilor.square.dance.adapter.PlayListAdapter;
import com.garvilor.square.dance.ad.AppConfig;
import com.garvilor.square.dance.common.oss.OssManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * This folder holds 1.mp4, 3.mp4 and 12.mp4, so numeric order and text order differ.
     */
    private static final String FOLDER = "video/广场舞/格格广场舞";

    @Before
    public void setUp() throws Exception {
        TestSupport.freshRun();
    }

    /** The intent plays the object with that key, through a presigned URL that the server serves. */
    private static void assertPlayer(Intent intent, String title, String key) throws Exception {
        assertEquals(SimplePlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(key, TestSupport.key(intent.getStringExtra("url")));
        // Fetches the presigned URL for real, so the server must accept it. The expected body is
        // "video " followed by the key minus its first ten characters, the video/广场舞/ prefix.
        try (InputStream in = new URL(intent.getStringExtra("url")).openStream()) {
            assertEquals("video " + key.substring(10), new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static OssVideosActivity videos() throws InterruptedException {
        Intent intent = new Intent().putExtra("tag", FOLDER);
        OssVideosActivity activity = Robolectric.buildActivity(OssVideosActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // The adapter already exists after set-up, but its rows come from a background listing, so
        // only the row count is awaited.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topBar)).getTopBar().getTitle().toString();
    }

    @Test
    public void courseTabListsSixAndOpensThem() throws Exception {
        MainActivity main = MainActivityTest.start();
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.bannerCourse)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount());
        RecyclerView courses = main.findViewById(R.id.recycler_course_excellent);
        // Row 5 is the sixth object of 精品教程. The tab shows six of the seven objects there, and the
        // expected title 6 is the name 6.mp4 without its extension.
        TestSupport.tap(courses, 5);
        assertEquals(6, courses.getAdapter().getItemCount());
        assertPlayer(shadowOf(main).getNextStartedActivity(), "6", "video/广场舞/精品教程/6.mp4");

        // The more link opens the 精品教程 folder as a tag, while row 1 of the news list opens the
        // 格格广场舞 folder.
        main.findViewById(R.id.llMoreExcellent).performClick();
        assertEquals("video/广场舞/精品教程", shadowOf(main).getNextStartedActivity().getStringExtra("tag"));
        TestSupport.tap(main.findViewById(R.id.recycler_course_news), 1);
        assertEquals(FOLDER, shadowOf(main).getNextStartedActivity().getStringExtra("tag"));
    }

    @Test
    public void shortVideoTabPlaysATappedVideo() throws Exception {
        MainActivity main = MainActivityTest.start();
        // 短视频 holds a.mp4 and b.mp4, so row 1 is b.
        TestSupport.tap(main.findViewById(R.id.recycler_short_video), 1);
        assertPlayer(shadowOf(main).getNextStartedActivity(), "b", "video/广场舞/短视频/b.mp4");
    }

    @Test
    public void listIsSortedByNumberAndPlaysTheFirstAtOnce() throws Exception {
        OssVideosActivity activity = videos();
        PlayListAdapter adapter = (PlayListAdapter) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter();
        // Rows are ordered by the number in the name: 1, 3, 12. Text order would give 1, 12, 3.
        assertEquals("1.mp4 3.mp4 12.mp4", adapter.getItem(0).getName() + " " + adapter.getItem(1).getName()
                + " " + adapter.getItem(2).getName());
        // Opening the list titles the screen and plays row 0 at once, and by then the loading tip
        // dialog is closed.
        assertEquals("1", title(activity));
        assertEquals(FOLDER + "/1.mp4", TestSupport.key(TestSupport.playing()));
        assertFalse(((QMUITipDialog) ShadowDialog.getShownDialogs().stream()
                .filter(QMUITipDialog.class::isInstance).findFirst().get()).isShowing());
    }

    @Test
    public void aPaidVideoPlaysAfterTheRewardClosesInTheActivityThatAsked() throws Exception {
        // With videoCount lowered to 1, tapping row 2 after row 0 asks for a reward ad. A second
        // activity is open so the test can check that only the asker reacts when the ad closes.
        AppConfig.videoCount = 1;
        OssVideosActivity asker = videos();
        OssVideosActivity other = videos();
        TestSupport.tap(asker.findViewById(R.id.list), 0);
        // Keeps the latest dialog from before the tap, so a new dialog afterwards can be told
        // apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        TestSupport.tap(asker.findViewById(R.id.list), 2);
        ShadowLooper.idleMainLooper();
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward != before && reward.isShowing());
        // While the reward ad shows, the asker still has row 0.
        assertEquals("1", title(asker));

        // Dismissing the reward dialog fires its close callback. Then the asker alone plays 12.mp4
        // and selects row 2, while the other activity keeps its first video.
        reward.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals("12", title(asker));
        assertEquals(FOLDER + "/12.mp4", TestSupport.key(TestSupport.playing()));
        assertEquals(2, ((PlayListAdapter) ((RecyclerView) asker.findViewById(R.id.list)).getAdapter()).selectedPosition);
        assertEquals("1", title(other));

        // Row 1 then plays with no new dialog, so the latest dialog is still the reward.
        TestSupport.tap(asker.findViewById(R.id.list), 1);
        ShadowLooper.idleMainLooper();
        assertEquals(reward, ShadowDialog.getLatestDialog());
        assertEquals("3", title(asker));
    }

    private static void assertNothingPlays(String tag) throws Exception {
        // Waits only for the last tip dialog to close, because dialogs from earlier calls in the
        // same test stay in ShadowDialog's list.
        OssVideosActivity activity = Robolectric.buildActivity(OssVideosActivity.class,
                new Intent().putExtra("tag", tag)).setup().get();
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(QMUITipDialog.class::isInstance)
                .reduce((first, last) -> last).get();
        TestSupport.waitUntil(() -> !loading.isShowing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        // No MediaPlayer was made at all, so an empty or failed listing never starts playback.
        assertTrue(TestSupport.players.isEmpty());
    }

    @Test
    public void aFailedEmptyOrLateListingOnlyClosesTheLoadingDialog() throws Exception {
        // With the server down, the listing fails. The finally block restarts the server even if
        // an assertion fails, so later tests can still reach it.
        TestSupport.stopOss();
        try {
            assertNothingPlays(FOLDER);
        } finally {
            TestSupport.oss();
        }
        // Lists a folder that the bucket does not have.
        assertNothingPlays("video/广场舞/无");
        // The listing for this activity queues behind the held one, so it comes back only after
        // the activity is destroyed. listed() then runs what it posted.
        Semaphore leave = held();
        Robolectric.buildActivity(OssVideosActivity.class, new Intent().putExtra("tag", FOLDER)).setup().destroy();
        leave.release();
        listed();
        assertTrue(TestSupport.players.isEmpty());
    }

    /** Holds the listing queue: listings asked for after this come back once it is released. */
    private static Semaphore held() {
        // acquireUninterruptibly blocks the thread running the callback until the test calls
        // release. The permit count starts at zero, so nothing passes early.
        Semaphore leave = new Semaphore(0);
        OssManager.getInstance().listFiles(FOLDER, result -> leave.acquireUninterruptibly());
        return leave;
    }

    /** Waits until the listings asked for so far have come back, and runs what they posted. */
    private static void listed() throws InterruptedException {
        // Polls tryAcquire while draining the main looper, for up to waitUntil's 15 s. The final
        // idle runs posts made just before this callback.
        Semaphore done = new Semaphore(0);
        OssManager.getInstance().listFiles(FOLDER, result -> done.release());
        TestSupport.waitUntil(done::tryAcquire);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aListingThatReturnsAfterLeavingOrFailsDoesNotCrash() throws Exception {
        Throwable[] crash = new Throwable[1];
        // An exception on another thread would not fail the test by itself, so the default handler
        // records it for the assertNull below.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        Semaphore leave = held();
        // MainActivity is destroyed while its listings are held, so they come back to a screen
        // that no longer exists.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        leave.release();
        listed();
        assertNull(crash[0]);
        // Pages 0 and 1 lose their views on tab 3; their lists show once they are back.
        leave = held();
        MainActivity main = MainActivityTest.start();
        QMUITabSegment tabs = main.findViewById(R.id.tabMain);
        tabs.selectTab(3);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        leave.release();
        listed();
        tabs.selectTab(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Pages 0 and 1 are back on screen, and they show 6 course rows and 2 short videos from
        // listings that returned while they were away.
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.recycler_course_excellent)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recycler_short_video)).getAdapter().getItemCount());
        // With the server stopped, the new main screen's listings fail. listed() waits for them to
        // come back, and the finally block restarts the server.
        TestSupport.stopOss();
        try {
            MainActivityTest.start();
            listed();
        } finally {
            TestSupport.oss();
        }
    }

    @Test
    public void playerPlaysItsUrlAndBackLeavesFullScreenFirst() {
        // The shadow player never fetches its source, so this URL needs no object. Only the source
        // the player receives is checked.
        Intent intent = new Intent().putExtra("title", "1").putExtra("url", "http://127.0.0.1:80/1.mp4");
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, intent).setup().get();
        NiceVideoPlayer video = player.findViewById(R.id.video_player);
        assertEquals("1", ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertEquals(intent.getStringExtra("url"), TestSupport.playing());
        // video.b() is true after set-up. The first back turns it false without finishing the
        // screen, and the second back finishes it.
        assertTrue(video.b());
        player.onBackPressed();
        assertFalse(video.b());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}

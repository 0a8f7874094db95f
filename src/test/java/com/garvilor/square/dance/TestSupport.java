/*
 * Holds the shared state and helpers for the Robolectric tests: a local object server over a
 * temporary bucket, a per-test reset of ad state, a registry of media players, and helpers for
 * waiting and tapping rows. freshRun calls oss() first, so the server is up and OssManager points
 * at it before any activity is built. The bucket and the OssManager settings are written once per
 * JVM, while tests may stop and restart the server. Results that come back on other threads are
 * awaited with waitUntil, which keeps draining the main looper.
 */
package com.garvilor.square.dance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvilor.square.dance.ad.AdController;
import com.garvilor.square.dance.ad.AppConfig;
import com.garvilor.square.dance.common.oss.OssManager;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ossserver.OssServer;

/** The object-storage replacement on this machine with a small bucket, and helpers to drive the app. */
public final class TestSupport {
    public static final String BUCKET = "dance";
    /**
     * Holds the shadows of every MediaPlayer made since the last freshRun, in creation order.
     * playing() reads the last one.
     */
    public static final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Stays null until the first oss() call. After that, neither the folder nor the OssManager
     * settings are built again.
     */
    private static File root;
    /**
     * Null after stopOss until oss() runs again.
     */
    private static OssServer server;

    /**
     * Serves the bucket on port 80, where presigned URLs reach it. OssManager reads its settings
     * only when its instance is first made, so they stay the same for every test.
     */
    public static synchronized OssServer oss() throws IOException {
        if (root == null) {
            root = Files.createTempDirectory(BUCKET).toFile();
            for (String name : new String[] {"精品教程/1.mp4", "精品教程/2.mp4", "精品教程/3.mp4", "精品教程/4.mp4",
                    "精品教程/5.mp4", "精品教程/6.mp4", "精品教程/7.mp4", "格格广场舞/12.mp4", "格格广场舞/3.mp4",
                    "格格广场舞/1.mp4", "短视频/a.mp4", "短视频/b.mp4"}) {
                // Each object holds "video " followed by its path under 广场舞. For example,
                // 短视频/b.mp4 holds "video 短视频/b.mp4", which VideosTest compares with the downloaded
                // body.
                write(new File(root, "video/广场舞/" + name), "video " + name);
            }
            write(new File(root, "adConfig.json"), "{\"data\":[{\"key\":\"com.garvilor.square.dance\","
                    + "\"channel\":\"2.0\",\"videoCount\":4,\"dialogCount\":6}]}");
            OssManager.endpoint = "http://127.0.0.1:80";
            OssManager.bucketName = BUCKET;
            OssManager.hostHeader = BUCKET + ".localhost";
        }
        if (server == null) {
            server = OssServer.start(root, 80);
        }
        return server;
    }

    public static synchronized void stopOss() {
        // Tests call oss() in a finally block afterwards, so later tests find the server running
        // again.
        server.stop();
        server = null;
    }

    public static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds, for work that comes back from other threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        boolean done = false;
        // Runs at most 1500 rounds of an idle plus a 10 ms sleep, about 15 s, before the assertion
        // fails. The condition is checked before each round, and its last value decides the
        // result.
        for (int i = 0; i < 1500 && !(done = condition.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done);
    }

    /** A new run's ads: counts from zero, and every MediaPlayer that the app makes is watched. */
    public static void freshRun() throws Exception {
        oss();
        // Clears AdController's private static field named instance, so the next use builds a new
        // one whose counts start from zero.
        java.lang.reflect.Field instance = AdController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppConfig.adEnabled = true;
        AppConfig.reviewMode = false;
        AppConfig.videoCount = 3;
        AppConfig.dialogCount = 3;
        players.clear();
        // Every source reports 60000 ms of length and no preparation delay, so the shadow players
        // prepare at once without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    public static String playing() {
        return players.get(players.size() - 1).getSourceUri().toString();
    }

    public static void tap(RecyclerView list, int position) throws InterruptedException {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A fixed 1080 by 1920 measure and layout makes the RecyclerView bind its rows.
        // findViewHolderForAdapterPosition needs those bound rows and gives null for a row that is
        // not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The key of the object that a presigned URL names. */
    public static String key(String url) {
        return android.net.Uri.parse(url).getPath().substring(1);
    }
}

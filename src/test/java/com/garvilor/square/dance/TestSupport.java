package com.garvilor.square.dance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garvilor.square.dance.common.oss.OssManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import ossserver.OssServer;

/** The object-storage replacement on this machine with a small bucket, and a wait for background work. */
public final class TestSupport {
    public static final String BUCKET = "dance";
    private static File root;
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
                write(new File(root, "video/广场舞/" + name), "video " + name);
            }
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
        server.stop();
        server = null;
    }

    public static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds, for work that comes back from other threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}

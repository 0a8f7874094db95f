/*
 * Drives one full start under Robolectric. Real sleeps between looper steps give the storage and
 * config threads time to answer, and NATIVE graphics makes the decor view draw real pixels.
 */
package com.garvilor.square.dance;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.garvilor.square.dance.activity.LauncherActivity;
import com.garvilor.square.dance.activity.MainActivity;
import com.garvilor.square.dance.ad.AppConfig;
import com.garvilor.square.dance.common.HttpInitializer;
import com.garvilor.square.dance.common.oss.OssManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;


/**
 * The README's start command: the app from its launcher intent, with the object-storage replacement
 * serving TestSupport's folder (videos and the remote ad config) on this machine, through the splash
 * into MainActivity, whose screen is saved to target/main-activity.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        TestSupport.oss();
        // Sends every OkHttp request, the ad config fetch included, to whatever host
        // OssManager.endpoint holds after TestSupport.oss(), so one server answers both.
        HttpInitializer.redirect = OssManager.endpoint;

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        Intent next = null;
        // Up to 100 rounds of 50 ms real time and 100 ms looper time, about 5 s and 10 s in all,
        // stopping at the first activity the launcher starts; if none starts, next stays null and
        // the print below throws.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(launcher).getNextStartedActivity();
        }
        System.out.println("launcher opened " + next.getComponent().getShortClassName()
                + "; videoCount=" + AppConfig.videoCount + ", dialogCount=" + AppConfig.dialogCount);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // About 2 s for MainActivity's first listings to arrive and be posted back to the main
        // looper.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = main.getWindow().getDecorView();
        // Draws the decor view into a bitmap of its own size; PNG is lossless, so the quality of
        // 100 is ignored, and the path is relative to the working directory.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-activity.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
    }
}

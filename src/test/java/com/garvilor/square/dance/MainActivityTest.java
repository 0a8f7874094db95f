/*
 * Tests the main screen under Robolectric: its four tabs and their pages, the banner and
 * interstitial ads shown on start, and the first-run dialog with its two policy links. Each test
 * begins with TestSupport.freshRun, so ad counts and config flags are back at their defaults
 * before start() builds a set-up MainActivity. ShadowDialog keeps every dialog shown during the
 * test, so counts add up across several start() calls in one test.
 */
package com.garvilor.square.dance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garvilor.square.dance.activity.MainActivity;
import com.garvilor.square.dance.activity.PrivacyActivity;
import com.garvilor.square.dance.adapter.MainPagerAdapter;
import com.garvilor.square.dance.ad.AppConfig;
import com.garvilor.square.dance.fragment.CourseFragment;
import com.garvilor.square.dance.fragment.FindFragment;
import com.garvilor.square.dance.fragment.MineFragment;
import com.garvilor.square.dance.fragment.ShortVideoFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshRun();
    }

    static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the activity posted during set-up, such as ad-loader callbacks that arrive
        // as main-looper posts, so that banners and dialogs exist before the test looks for them.
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static long shown(Class<?> type) {
        // Counts the dialogs of that type shown so far in this test, from every start() call,
        // whether or not they are still showing.
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).count();
    }

    @Test
    public void fourTabsShowTheirPagesAndATapSwitches() {
        MainActivity main = start();
        QMUITabSegment tabs = main.findViewById(R.id.tabMain);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        String[] titles = {"教程", "短视频", "发现", "我的"};
        Class<?>[] pages = {CourseFragment.class, ShortVideoFragment.class, FindFragment.class, MineFragment.class};
        assertEquals(4, tabs.getTabCount());
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTab(i).getText().toString());
            assertEquals(pages[i], ((MainPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        tabs.selectTab(3);
        // Advances the clock one second so the tab switch has reached the pager before its current
        // item is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void bannerAndInterstitialShowWithinTheCount() {
        // With dialogCount 1, the first start shows one interstitial and a second start in the
        // same run shows none.
        AppConfig.dialogCount = 1;
        MainActivity main = start();
        assertEquals(1, ((FrameLayout) main.findViewById(R.id.flBannerAd)).getChildCount());
        // Interstitials are counted as all dialogs minus AlertDialogs, which leaves out the
        // first-run dialog.
        long ads = shown(Dialog.class) - shown(AlertDialog.class);
        assertEquals(1, ads);
        start();
        assertEquals(ads, shown(Dialog.class) - shown(AlertDialog.class));

        // With ads off, start() adds no banner view. The interstitial count was already used up,
        // so the total stays at one.
        AppConfig.adEnabled = false;
        main = start();
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.flBannerAd)).getChildCount());
        assertEquals(ads, shown(Dialog.class) - shown(AlertDialog.class));
    }

    @Test
    public void firstRunDialogOpensBothPagesAndShowsUntilAccepted() {
        MainActivity main = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(AlertDialog.class::isInstance).findFirst().get();
        TextView message = dialog.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first link starts PrivacyActivity with type 1 and the second with type 0. PagesTest
        // shows these are the user agreement and the privacy policy.
        int[] types = {1, 0};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(message);
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(types[i], page.getIntExtra("type", -1));
        }
        // While it is not accepted, the dialog shows again on the next start, which makes two.
        // After the positive button, a further start adds none.
        start();
        assertEquals(2, shown(AlertDialog.class));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        start();
        assertEquals(2, shown(AlertDialog.class));
    }
}

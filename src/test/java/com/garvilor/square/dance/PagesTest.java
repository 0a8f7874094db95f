/*
 * Tests the screens reached from the main tabs under Robolectric: the Find list opening
 * WebActivity, WebActivity itself, the Mine rows, PrivacyActivity for each type, feedback, and
 * about us. tab() starts the main screen and switches to a tab. TestSupport.tap then waits for the
 * list to fill before tapping a row. The Intent that the tap started is read back from the
 * activity's shadow, so the next screen never runs. Screens under direct test are built by open(),
 * which runs the whole set-up with the given Intent.
 */
package com.garvilor.square.dance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvilor.square.dance.activity.AboutUsActivity;
import com.garvilor.square.dance.activity.FeedbackActivity;
import com.garvilor.square.dance.activity.MainActivity;
import com.garvilor.square.dance.activity.PrivacyActivity;
import com.garvilor.square.dance.activity.WebActivity;
import com.garvilor.square.dance.entity.FindList;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshRun();
    }

    private static MainActivity tab(int index) {
        MainActivity main = MainActivityTest.start();
        ((QMUITabSegment) main.findViewById(R.id.tabMain)).selectTab(index);
        // Advances the clock one second so the tab switch has finished before the page's views are
        // looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String title(Activity activity) {
        // Reads the title from the top bar with id topbar. OssVideosActivity's layout uses topBar
        // instead, so VideosTest has its own helper.
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    @Test
    public void findEntryOpensItsPage() throws Exception {
        MainActivity main = tab(2);
        TestSupport.tap(main.findViewById(R.id.recycler_find), 7);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The expected extras come from the eighth FindList entry, so the test follows whatever
        // that list holds.
        assertEquals(FindList.getList().get(7).getUrl(), web.getStringExtra("url"));
        assertEquals(FindList.getList().get(7).getTitle(), web.getStringExtra("title"));
    }

    @Test
    public void webPageLoadsItsUrlAndFallsBackForAnEmptyTitle() {
        String url = "file:///android_asset/vip.html";
        WebActivity web = open(WebActivity.class, new Intent().putExtra("url", url).putExtra("title", ""));
        // An empty title extra makes the top bar show the fallback 详情, while the URL is still
        // loaded as given.
        assertEquals("详情", title(web));
        WebView view = web.findViewById(R.id.webView);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // Feeding 40 percent to the chrome client shows that WebActivity keeps a ProgressBar as
        // the WebView's first child and updates it and shows it while loading.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        ProgressBar progress = (ProgressBar) view.getChildAt(0);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        web.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(web.isFinishing());
        // An empty url extra makes WebActivity finish during set-up, even when a title is given.
        assertTrue(open(WebActivity.class, new Intent().putExtra("url", "").putExtra("title", "a")).isFinishing());
    }

    @Test
    public void mineRowsOpenTheirScreens() throws Exception {
        MainActivity main = tab(3);
        // Rows 0 to 3 open feedback, about us, and PrivacyActivity twice. Only row 3 gives type 1,
        // the user agreement. The other rows read as type 0 because 0 is also the default when the
        // extra is missing.
        Class<?>[] screens = {FeedbackActivity.class, AboutUsActivity.class, PrivacyActivity.class, PrivacyActivity.class};
        for (int i = 0; i < 4; i++) {
            TestSupport.tap(main.findViewById(R.id.recycler_mine), i);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(i == 3 ? 1 : 0, next.getIntExtra("type", 0));
        }
    }

    @Test
    public void privacyPagesByType() {
        // Each row holds a type, the expected title and the asset file. Types 0, 2 and 1 map to
        // the privacy policy, vip.html and the user agreement.
        String[][] pages = {{"0", "隐私政策", "privacy_policy.html"}, {"2", "购买须知", "vip.html"}, {"1", "用户协议", "user_agreement.html"}};
        for (String[] page : pages) {
            Intent intent = new Intent().putExtra("type", Integer.parseInt(page[0]));
            PrivacyActivity privacy = open(PrivacyActivity.class, intent);
            WebView view = privacy.findViewById(R.id.webView);
            assertEquals(page[1], title(privacy));
            assertEquals("file:///android_asset/" + page[2], shadowOf(view).getLastLoadedUrl());
            // The shadow WebView loads nothing, so onPageFinished is driven by hand. The
            // textModify call is made only from that callback.
            shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
            assertEquals("textModify('广场舞教学')", shadowOf(view).getLastEvaluatedJavascript());
        }
    }

    @Test
    public void feedbackThanksAndCloses() {
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
        // Submitting needs no input: the tap alone shows the thanks toast and finishes the screen.
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        AboutUsActivity about = open(AboutUsActivity.class, new Intent());
        assertEquals("关于我们", title(about));
        // The about screen shows fixed texts, so changing the displayed version or contact line
        // fails these checks.
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("客服QQ：123456789", ((TextView) about.findViewById(R.id.tvKefu)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.tvDesc)).getText().toString().startsWith("客服工作时间"));
    }
}

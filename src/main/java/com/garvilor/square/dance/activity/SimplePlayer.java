/*
 * Player for one video whose title and URL arrive as intent extras: initView adds a back button,
 * starts playback with a fresh controller, and then starts the shared AdController for this
 * activity.
 */
package com.garvilor.square.dance.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.garvilor.square.dance.R;
import com.garvilor.square.dance.ad.AdController;
import com.garvilor.square.dance.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.f_2;

public class SimplePlayer extends BaseActivity {

    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Reads both extras on every call, so it plays whatever launch supplied; the title goes to
     * both the top bar and the controller.
     */
    private void playVideo() {
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        topBar.setTitle(title);
        videoPlayer.setPlayerType(222);
        videoPlayer.l(url, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.n();
        videoPlayer.start();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The argument order is title then url, the reverse of WebActivity.launch.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void handleBackPressed() {
        // While the player's b() check holds, the back press goes to c() and the screen stays
        // open.
        if (videoPlayer != null && videoPlayer.b()) {
            videoPlayer.c();
            return;
        }
        super.handleBackPressed();
    }

    @Override
    protected void initView() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        playVideo();

        AdController adController = AdController.getInstance();
        adController.setActivity(this);
        adController.start();
    }

    @Override
    protected void onDestroy() {
        // The f_2 call runs after super.onDestroy and inside a catch, so an exception from it is
        // printed and does not escape onDestroy.
        super.onDestroy();
        try {
            f_2.a().b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }
}

/*
 * Plays a list of videos fetched from object storage for a tag passed in the launch intent.
 * initView builds the list and a loading dialog and calls loadVideos. The result is moved to the
 * UI thread, sorted by the number before each name's first dot, shown in the list, and its first
 * item starts playing. Tapping item 0 plays it directly, while any other item first goes through
 * showRewardAd; onAdClosed plays the item stored in selectedIndex.
 */
package com.garvilor.square.dance.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garvilor.square.dance.R;
import com.garvilor.square.dance.ad.AdController;
import com.garvilor.square.dance.adapter.PlayListAdapter;
import com.garvilor.square.dance.base.BaseActivity;
import com.garvilor.square.dance.common.decoration.GridSpacingDecoration;
import com.garvilor.square.dance.common.oss.OssFile;
import com.garvilor.square.dance.common.oss.OssManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.e_2;
import com.xiao.nicevideoplayer.f_2;

import java.util.Collections;
import java.util.List;

public class OssVideosActivity extends BaseActivity {
    private String tag = "";

    private void loadVideos() {
        loadingDialog2.show();
        // The list is passed on through onVideosLoaded, which posts to the UI thread, so this
        // callback itself touches no views.
        OssManager.getInstance().listFiles(this.tag, files -> {
            onVideosLoaded(files);
        });
    }

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;


    private PlayListAdapter adapter;
    private OssFile currentVideo;
    /**
     * Created in initView before loadVideos runs, since loadVideos shows it and showVideos
     * dismisses it.
     */
    private QMUITipDialog loadingDialog2;

    /**
     * Needs currentVideo to be set. It titles the bar with the file name minus its extension,
     * plays a presigned URL built from the file id, and attaches a new controller each time.
     */
    private void playCurrentVideo() {

        if (videoPlayer != null) {
            videoPlayer.G();
        }
        topBar.setTitle(currentVideo.getNameWithoutExtension());
        String tokenUrl = OssManager.getInstance().getPresignedUrl(currentVideo.getFileId());
        videoPlayer.setPlayerType(222);
        videoPlayer.l(tokenUrl, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(currentVideo.getNameWithoutExtension());
        videoPlayer.setController(controller);
        videoPlayer.start();
        e_2.d(this.context);
        dismissLoadingDialog();
    }

    private void onVideosLoaded(Object t) {
        runOnUiThread(() -> {
            showVideos(t);
        });
    }

    private void onNavigationClick(View view) {
        finish();
    }


    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        // Stored before either branch so that onAdClosed knows which item to play.
        selectedIndex = position;
        //点击了免费视频
        if (position == 0) {
            onAdClosed();
        } else {
            showRewardAd();
        }
    }

    /**
     * An adapter position, written by onItemClick and read by onAdClosed.
     */
    private int selectedIndex;

    /**
     * A null or empty result, or one that comes back after the screen has closed, only closes the
     * dialog, and nothing plays.
     */
    private void showVideos(Object t) {
        loadingDialog2.dismiss();
        if (t != null && !((List<?>) t).isEmpty() && !isDestroyed()) {
            // The cast assumes listFiles delivers OssFile items.
            List<OssFile> files = (List<OssFile>) t;
            this.sortVideosByPrefix(files);
            adapter.setList(files);
            // After sorting, index 0 is the lowest-numbered file, and it plays without going
            // through an ad.
            currentVideo = adapter.getItem(0);
            playCurrentVideo();
        }
    }

    public static void launch(Context context, String tag) {
        Intent intent = new Intent(context, OssVideosActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    /**
     * Sorts in place by the integer before the first dot of each name, so 3.mp4 comes before
     * 12.mp4, unlike plain string order; every name must begin with such an integer.
     */
    private void sortVideosByPrefix(List<OssFile> files) {
        Collections.sort(files, (o1, o2) -> {
            String oss1Name = o1.getName();
            String oss2Name = o2.getName();
            String[] split1 = oss1Name.split("\\.");
            String[] split2 = oss2Name.split("\\.");
            int a = Integer.parseInt(split1[0]);
            int b = Integer.parseInt(split2[0]);
            if (a > b) {
                return 1;
            } else if (a < b) {
                return -1;
            } else {
                return 0;
            }
        });
    }

    @Override
    protected void handleBackPressed() {
        // While the player's b() check holds, the back press goes to c() and the activity stays
        // open.
        if (videoPlayer != null && videoPlayer.b()) {
            videoPlayer.c();
            return;
        }
        super.handleBackPressed();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        //播放
        currentVideo = adapter.getItem(selectedIndex);
        adapter.selectedPosition = selectedIndex;
        adapter.notifyDataSetChanged();
        playCurrentVideo();
    }

    @Override
    protected void initView() {
        tag = getIntent().getStringExtra("tag");

        topBar.addLeftBackImageButton().setOnClickListener(view -> onNavigationClick(view));
        list.setLayoutManager(new GridLayoutManager(this, 1));
        list.addItemDecoration(new GridSpacingDecoration(1, 10, 10));

        adapter = new PlayListAdapter();
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(baseAdapter, view, position));
        list.setAdapter(adapter);

        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord("正在加载");
        loadingDialog2 = builder.create();

        // Called after the rest of the view setup because showVideos uses both the adapter and
        // loadingDialog2.
        loadVideos();

        AdController adController = AdController.getInstance();
        adController.setActivity(activity);
        adController.start();
    }

    @Override
    protected void onDestroy() {
        f_2.a().b();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oss_videos;
    }
}

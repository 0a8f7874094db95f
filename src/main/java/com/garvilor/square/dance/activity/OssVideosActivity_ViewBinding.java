package com.garvilor.square.dance.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.a;

import com.garvilor.square.dance.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class OssVideosActivity_ViewBinding implements Unbinder {

  public OssVideosActivity_ViewBinding(final OssVideosActivity target, View source) {
    // Each layout id maps to one field. list, topBar and video_player must all exist in the
    // inflated layout.
    target.list = a.c(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topBar = a.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.videoPlayer = a.c(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
  }
}

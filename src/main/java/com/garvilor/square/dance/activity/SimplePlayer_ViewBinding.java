package com.garvilor.square.dance.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.a;

import com.garvilor.square.dance.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class SimplePlayer_ViewBinding implements Unbinder {

  public SimplePlayer_ViewBinding(final SimplePlayer target, View source) {
    // Uses R.id.topbar and R.id.video_player. activity_simple_player must define both ids.
    target.topBar = a.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.videoPlayer = a.c(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
  }
}

/*
 * On construction, binds the activity's list, top bar and video player to the views with those ids
 * in the source view; unbind nulls all three fields.
 */
package com.garvilor.square.dance.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.square.dance.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class OssVideosActivity_ViewBinding implements Unbinder {
  private OssVideosActivity target;

  public OssVideosActivity_ViewBinding(final OssVideosActivity target, View source) {
    this.target = target;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
  }

  @Override
  public void unbind() {
    // After unbind these fields read null; the activity's handleBackPressed tests videoPlayer for
    // null before using it.
    target.list = null;
    target.topBar = null;
    target.videoPlayer = null;
  }
}

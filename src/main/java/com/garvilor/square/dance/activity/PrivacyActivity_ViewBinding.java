package com.garvilor.square.dance.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.b.a;

import com.garvilor.square.dance.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PrivacyActivity_ViewBinding implements Unbinder {

  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    target.webView = a.c(source, R.id.webView, "field 'webView'", WebView.class);
    // Looked up as R.id.topbar (lowercase), while OssVideosActivity binds R.id.topBar.
    target.topBar = a.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }
}

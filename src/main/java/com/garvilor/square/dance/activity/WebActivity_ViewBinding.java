package com.garvilor.square.dance.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.a;

import com.garvilor.square.dance.R;
import com.garvilor.square.dance.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WebActivity_ViewBinding implements Unbinder {

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    // webView is bound as ProgressWebView, so the view with R.id.webView in the layout must be
    // that type.
    target.topBar = a.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = a.c(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }
}

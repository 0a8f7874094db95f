/*
 * Looks up the top bar and the ProgressWebView by id in the source view, assigns them to the
 * activity's fields on construction, and sets both back to null when unbind is called.
 */
package com.garvilor.square.dance.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.square.dance.R;
import com.garvilor.square.dance.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    target.topBar = null;
    target.webView = null;
  }
}

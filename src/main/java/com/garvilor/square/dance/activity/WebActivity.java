/*
 * Opens a URL from the launch intent in a progress web view under a top bar with a back button;
 * when the URL is missing, the screen closes without loading anything.
 */
package com.garvilor.square.dance.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.garvilor.square.dance.R;
import com.garvilor.square.dance.base.BaseActivity;
import com.garvilor.square.dance.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class WebActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The argument order is url then title, the reverse of SimplePlayer.launch.
     */
    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // A null or empty url closes the screen before anything is set up.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // An empty title falls back to the default label.
        if (title.isEmpty()) {
            title = "详情";
        }
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }
}

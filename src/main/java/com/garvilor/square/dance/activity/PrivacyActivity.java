/*
 * Shows one of three bundled HTML pages in a WebView, chosen by the type extra. Once a page
 * finishes loading, it calls JavaScript functions in the page to fill in the company and app
 * names, plus VIP text and a contact number for type 2.
 */
package com.garvilor.square.dance.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.garvilor.square.dance.R;
import com.garvilor.square.dance.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PrivacyActivity extends BaseActivity {

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Callers pass 0 for the privacy policy, 2 for the purchase notes and any other value for the
     * user agreement.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void initView() {
        //0隐私政策1用户协议2vip说明
        final int type = getIntent().getIntExtra("type", 0);
        WebSettings webSettings = webView.getSettings();
        //设置是否可以展示js
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (type == 2) {
                    webView.evaluateJavascript("setVipContent('名师教学，精品模版，办公技巧以及文档编辑')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                    webView.evaluateJavascript("setqq('123456789')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
                // The company and app names come from string resources and are placed inside
                // single-quoted JavaScript string literals.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        // Any type other than 0 or 2, such as 1 or 5, opens the user agreement.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            webView.loadUrl("file:///android_asset/privacy_policy.html");
        } else if (type == 2) {
            topBar.setTitle("购买须知");
            webView.loadUrl("file:///android_asset/vip.html");
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }
}

/*
 * Activity that shows the URL passed in the "url" extra in a WebView with JavaScript enabled, and
 * startActivity builds that intent. The back key steps back through the WebView history and
 * finishes the activity only when there is no page to go back to. Both exits, the back key and the
 * web client's finish callback, hide LoadingDialog before finishing.
 */
package com.eltalin.momo.controller.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.xys.view.UrlWebViewClient;

public class BaseWebActivity extends BaseActivity {
    protected static final String EXTRAL_URL = "url";
    private WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Same key as EXTRAL_URL; mUrl is null when the extra is missing.
        mUrl = this.getIntent().getStringExtra("url");
        this.initView();
    }

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private void initView() {
        this.mWebView = (WebView) this.findViewById(R.id.activity_webview_webview);
        WebSettings webSettings = this.mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.mWebView.loadUrl(this.mUrl);
        this.mWebView.setWebViewClient(new UrlWebViewClient(this, new UrlWebViewClient.FinishCallback() {
            @Override
            public void finish() {
                LoadingDialog.hide();
                BaseWebActivity.this.finish();
            }
        }));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK.
        if (keyCode == 4) {
            if (this.mWebView == null || !this.mWebView.canGoBack()) {
                LoadingDialog.hide();
                this.finish();
            } else {
                this.mWebView.goBack();
            }
            // Returning true consumes the back key, so the default handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

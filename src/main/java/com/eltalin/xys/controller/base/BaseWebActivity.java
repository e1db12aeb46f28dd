/*
 * Activity that shows the web page named by the "url" extra, launched through the static
 * startActivity helper. initView turns on JavaScript, database storage, DOM storage and
 * geolocation, then loads the URL. It grants every geolocation prompt and closes the activity when
 * CustomWebViewClient's finish listener fires. The Back key steps back through the WebView history
 * first, and once there is none it dismisses the loading dialog and finishes.
 */
package com.eltalin.xys.controller.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.popup.LoadingDialog;
import com.eltalin.xys.view.CustomWebViewClient;

public class BaseWebActivity extends BaseActivity{
    /**
     * Extra key written by startActivity and read in onCreate; a missing extra leaves mUrl null.
     */
    protected static final String EXTRAL_URL = "url";
    private String mUrl;
	private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_webview);
            mUrl = getIntent().getStringExtra(EXTRAL_URL);
            initView();
    }

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra(EXTRAL_URL, url);
        context.startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    private void initView() {

        mWebView = (WebView) this.findViewById(R.id.activity_webview_webview);
        
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // getDir returns an app-private "database" directory, creating it if needed; it is used as
        // the geolocation database path.
        String cacheDirPath = getApplicationContext().getDir("database",
                        Context.MODE_PRIVATE).getPath();
        
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(cacheDirPath);
        webSettings.setDomStorageEnabled(true);
        mWebView.loadUrl(mUrl);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                            GeolocationPermissions.Callback callback) {
                    // Grants this origin location access without retaining the grant, so the
                    // prompt comes back on a later request.
                    callback.invoke(origin, true, false);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
                
        });
        
        mWebView.setWebViewClient(new CustomWebViewClient(this, new CustomWebViewClient.WebFinishListener() {
            @Override
            public void finish() {
                    // The page's finish signal closes the shared loading dialog before the
                    // activity ends.
                    LoadingDialog.dismissLoading();
                BaseWebActivity.this.finish();
            }
        }));
       mWebView.getSettings().setGeolocationEnabled(true);
       mWebView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	  if (keyCode == KeyEvent.KEYCODE_BACK) {
    		  // Back first walks the page history and consumes the key; only with no history left
    		  // does it dismiss the dialog and finish.
    		  if (mWebView != null && mWebView.canGoBack()) {
    			  mWebView.goBack();
    			  return true;
          	} else {
          		LoadingDialog.dismissLoading();
          		finish();
          	}
          }
     
         return super.onKeyDown(keyCode, event);
    }
}

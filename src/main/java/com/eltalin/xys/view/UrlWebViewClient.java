/*
 * WebViewClient that routes links for the hosting activity. Each URL is checked in order for a
 * back marker, a goods id link or a lordcenter uid link. A match steps back or opens a native
 * screen, and any other URL loads in the same WebView. Page start and finish show and hide a
 * loading dialog, and load errors show a toast.
 */
package com.eltalin.xys.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.controller.mall.MallGoodDetailsActivity;
import com.eltalin.momo.controller.mine.LordPersonalInformationActivity;
import com.eltalin.momo.util.ToastUtil;
import com.tencent.open.utils.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.util.LogUtil;

public class UrlWebViewClient extends WebViewClient {
    private Activity activity;
    private FinishCallback finishCallback;

    public interface FinishCallback {
        void finish();
    }

    public UrlWebViewClient(Activity activity, FinishCallback finishCallback) {
        super();
        this.activity = activity;
        this.finishCallback = finishCallback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            LogUtil.d("url == " + url);
            // Needs digits right after goods_id=. For example "shop/goods?goods_id=42" matches as
            // "goods?goods_id=42".
            Pattern patternGoods = Pattern.compile("(goods\\?goods_id=)(\\d+)");
            final Matcher matcherGoods = patternGoods.matcher(url);
            Pattern patternLord = Pattern.compile("(lordcenter\\?uid=)(\\d+)");
            final Matcher matcherLord = patternLord.matcher(url);
            // Checked before both id patterns, so xys_back wins even when an id is also present.
            // With no history, finishCallback closes the page.
            if (url.contains("xys_back")) {
                if (view.canGoBack()) {
                    view.goBack();
                } else {
                    finishCallback.finish();
                }
            } else if (matcherGoods.find()) {
                // group() returns the whole match, such as "goods?goods_id=42", so a second \d+
                // search pulls out "42" as the id.
                String name = matcherGoods.group();
                Pattern p = Pattern.compile("\\d+");
                Matcher m = p.matcher(name);
                if (m.find()) {
                    String pure = m.group();
                    MallGoodDetailsActivity.start(activity, Integer.parseInt(pure));
                } else {
                    view.loadUrl(url);
                }
            } else if (matcherLord.find()) {
                String name = matcherLord.group();
                Pattern p = Pattern.compile("\\d+");
                Matcher m = p.matcher(name);
                if (m.find()) {
                    String pure = m.group();
                    // The lordcenter id is also checked with Util.isNumeric. If that check fails,
                    // nothing is opened or loaded.
                    if (Util.isNumeric(pure)) {
                        LordPersonalInformationActivity.start(activity, Integer.parseInt(pure));
                    }
                } else {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }
        // Returning true for every URL keeps the WebView from navigating on its own. Only the
        // explicit loadUrl calls above load pages, and a null url is dropped.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Paired with LoadingDialog.hide in onPageFinished.
        LoadingDialog.show(activity);

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoadingDialog.hide();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Shows only the error description as a toast and does nothing else.
        ToastUtil.showToast(description);
    }
}

/*
 * Shows the first introduction page of a goods detail screen: name, brand, type and style in
 * TextViews and an HTML description in a WebView. The five strings come from the fragment
 * arguments on first creation and from the saved instance state after that, and
 * onSaveInstanceState writes them back under the same keys. onCreateView inflates the layout,
 * fills the text views, configures the WebView and then loads the description into it.
 */
package com.eltalin.momo.controller.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseFragment;

/**
 * 商品详情页面第一张介绍页
 */
public class GoodDetailIntroFragment extends BaseFragment {

    private WebView webView;
    /**
     * HTML body of the description; when it is null the WebView is left empty.
     */
    private String description;
    private String goodName;
    private String goodBrand;
    private String goodFunction;
    private String goodType;
    private String goodStyle;
    private TextView goodNameView;
    private TextView goodBrandView;
    private TextView goodFunctionView;
    private TextView goodUseView;
    private TextView goodStyleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take priority while they still hold GoodDesc; the saved state is used only
        // when they don't, and with neither the fields stay null.
        if (getArguments().containsKey("GoodDesc")) {
            description = getArguments().getString("GoodDesc");
            goodName = getArguments().getString("GoodName");
            goodBrand = getArguments().getString("GoodBrand");
            goodType = getArguments().getString("GoodType");
            goodStyle = getArguments().getString("GoodStyle");
        } else if (savedInstanceState != null) {
            description = savedInstanceState.getString("GoodDesc");
            goodName = savedInstanceState.getString("GoodName");
            goodBrand = savedInstanceState.getString("GoodBrand");
            goodType = savedInstanceState.getString("GoodType");
            goodStyle = savedInstanceState.getString("GoodStyle");
        }
        // Arguments are cleared after reading, so a recreated fragment finds no "GoodDesc" and
        // takes the fields from its saved state instead.
        getArguments().clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("GoodDesc", description);
        outState.putString("GoodName", goodName);
        outState.putString("GoodBrand", goodBrand);
        outState.putString("GoodType", goodType);
        outState.putString("GoodStyle", goodStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.good_detail_introduce_layout, container,
                false);
        bindViews(contentView);
        // bindData must follow bindViews, because it writes into the views that bindViews looks
        // up.
        bindData();
        webView = (WebView) contentView.findViewById(R.id.introduce_webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 网页内容的宽度是否可大于WebView控件的宽度
        webSettings.setJavaScriptEnabled(true);// 是否允许执行js，默认为false。设置true时，会提示可能存在安全隐患
        // The WebView has to be found and configured before loadIntroHtml, which uses the webView
        // field directly.
        loadIntroHtml(description);

        return contentView;
    }

    private void bindViews(View contentView) {
        goodNameView = (TextView) contentView.findViewById(R.id.introduce_good_name);
        goodBrandView = (TextView) contentView.findViewById(R.id.introduce_good_brand);
        goodFunctionView = (TextView) contentView.findViewById(R.id.introduce_good_function);
        goodUseView = (TextView) contentView.findViewById(R.id.introduce_good_use);
        goodStyleView = (TextView) contentView.findViewById(R.id.introduce_good_style);
    }

    private void bindData() {
        goodNameView.setText(goodName);
        goodBrandView.setText(goodBrand);
        // The type string is shown in the view bound to introduce_good_use.
        goodUseView.setText(goodType);
        goodStyleView.setText(goodStyle);
    }

    /**
     * 加载并显示商品信息
     *
     * @param descrp 商品描述 HTML
     */
    public void loadIntroHtml(String descrp) {
        if (descrp != null) {
            // Each "<img " gets a width of 100% so images scale to the page width; for example
            // <img src=a.png> becomes <img width=100% src=a.png>.
            descrp = descrp.replace("<img ", "<img width=100% ");
            // The HTML is loaded as data with an empty base URL and an empty history URL, as UTF-8
            // text/html.
            webView.loadDataWithBaseURL("", descrp, "text/html", "UTF-8", "");
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        }
    }

}

/*
 * Displays the bundled voicer_rule.html asset in a WebView. onCreate sets up the back button
 * through ReadMeVoicerCloseListener, then reads the asset into a string and loads it. The content
 * is local and read once when the screen is created.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.CharBuffer;

/**
 * 显示 voicer_rule.html 规则页
 */
public class ReadMeVoicer extends BaseActivity{

	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readme_voicer);
		setupListeners();
		loadRuleHtml();
	}
	
	public static void start(Context context) {
		context.startActivity(new Intent(context, ReadMeVoicer.class));
	}
	
	private void setupListeners() {
		View back = findViewById(R.id.voicer_rule_back);
		back.setOnClickListener(new ReadMeVoicerCloseListener(this));
	}
	
	
	/**
	 * True only after the HTML has been passed to the WebView. An IOException is logged and gives
	 * false.
	 */
	private boolean loadRuleHtml() {
		webView = (WebView) findViewById(R.id.readme_voicer_webview);
		AssetManager am = getResources().getAssets();
		if (am != null) {
			InputStream in = null;
			InputStreamReader reader = null;
			try {
				in = am.open("voicer_rule.html");
				if ( in == null ) return false;
				reader = new InputStreamReader(in);
	            // Capacity is 12288 chars (3 × 4 × 1024). The one read call fills at most that.
	            CharBuffer buf = CharBuffer.allocate(3 * (4 * 1024));
	            reader.read( buf );
	            // Only the chars actually read, up to the buffer position, become the HTML. An
	            // empty asset yields "".
	            String html = new String(buf.array(), 0, buf.position());
	            // With no base URL, relative resources in the page have nothing to resolve
	            // against.
	            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8",null);
	            return true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closes are independent and ignore their own errors, so a failed close cannot
				// hide the return value.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
		}
		return false;
	}
}

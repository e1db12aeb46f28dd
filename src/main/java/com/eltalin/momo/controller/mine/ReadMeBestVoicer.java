/*
 * Shows a rules page by reading the bundled asset bestvoicer_rule.html into a string and handing
 * it to a WebView. onCreate wires the back button to ReadMeBestVoicerCloseListener and then loads
 * the page. Loading happens once, with no network access.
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
 * 显示 bestvoicer_rule.html 规则页
 */
public class ReadMeBestVoicer extends BaseActivity {
	
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readme_bestvoicer);
		setupListeners();
		loadRuleHtml();
	}
	
	public static void start(Context context) {
		context.startActivity(new Intent(context, ReadMeBestVoicer.class));
	}
	
	private void setupListeners() {
		View back = findViewById(R.id.bestvoicer_rule_back);
		back.setOnClickListener(new ReadMeBestVoicerCloseListener(this));
	}
	
	
	/**
	 * Returns true only when the asset was opened and handed to the WebView. An IOException is
	 * printed and gives false.
	 */
	private boolean loadRuleHtml() {
		webView = (WebView) findViewById(R.id.readme_bestvoice_webview);
		AssetManager am = getResources().getAssets();
		if (am != null) {
			InputStream in = null;
			InputStreamReader reader = null;
			try {
				in = am.open("bestvoicer_rule.html");
				if ( in == null ) return false;
				reader = new InputStreamReader(in);
	            // The buffer holds 3 * 4 * 1024 = 12288 chars, and the single read call fills at
	            // most that much.
	            CharBuffer buf = CharBuffer.allocate(3 * (4 * 1024));
	            // Decodes with the platform default charset. For an empty asset, read returns -1
	            // and the position stays 0.
	            reader.read( buf );
	            // The position counts the chars actually read, so the unused tail of the buffer is
	            // left out. An empty asset gives "".
	            String html = new String(buf.array(), 0, buf.position());
	            // A null base URL means relative links in the HTML have no base to resolve
	            // against.
	            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8",null);
	            return true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Each close is attempted separately, and close errors are swallowed so that one
				// failure does not skip the other.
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

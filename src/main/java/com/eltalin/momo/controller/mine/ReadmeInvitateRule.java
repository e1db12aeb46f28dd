/*
 * Shows the invitation rules by loading the bundled asset invatate_rule.html into a WebView.
 * onCreate loads the page first, then attaches ReadmeInvitateRuleCloseListener to the back view.
 */
package com.eltalin.momo.controller.mine;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.webkit.WebView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.CharBuffer;

/**
 * 显示 invatate_rule.html 邀请规则页
 */
public class ReadmeInvitateRule extends BaseActivity {
	
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readme_invitaterule);
		loadRuleHtml();
		findViewById(R.id.invatation_rule_back).setOnClickListener(new ReadmeInvitateRuleCloseListener(this));
	}
	
	
	
	/**
	 * Returns true once the HTML has been handed to the WebView. Read errors are printed and give
	 * false.
	 */
	private boolean loadRuleHtml() {
		webView = (WebView) findViewById(R.id.invatate_rule_webview);
		AssetManager am = getResources().getAssets();
		if (am != null) {
			InputStream in = null;
			InputStreamReader reader = null;
			try {
				in = am.open("invatate_rule.html");
				if ( in == null ) return false;
				reader = new InputStreamReader(in);
	            // Holds 12288 chars (3 × 4 × 1024), and a single read fills at most that many.
	            CharBuffer buf = CharBuffer.allocate(3 * (4 * 1024));
	            reader.read( buf );
	            // Uses only the chars read, up to the buffer position. An empty asset gives an
	            // empty page.
	            String html = new String(buf.array(), 0, buf.position());
	            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8",null);
	            return true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Each close runs on its own, and its IOException is ignored.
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

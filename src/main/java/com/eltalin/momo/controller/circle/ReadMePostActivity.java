/*
 * Shows the posting guide screen, filling two text views from string resources parsed as HTML so
 * that tags in those strings render as styled text; it reads no extras.
 */
package com.eltalin.momo.controller.circle;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;

public class ReadMePostActivity extends BaseActivity {

    private TextView topText;

    private TextView bottomText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readme_post);
        customCommonActionBar("发帖必读");

        initViews();
    }

    private void initViews() {
        topText = (TextView) findViewById(R.id.readme_post_top);
        // Html.fromHtml turns tags in the resource into spans, and plain text passes through
        // unchanged.
        topText.setText(Html.fromHtml(getResources().getString(R.string.readme_post_top)));
        bottomText = (TextView) findViewById(R.id.readme_post_bottom);
        bottomText.setText(Html.fromHtml(getResources().getString(R.string.readme_post_bottom)));
    }

}

/*
 * Shows the posting guidelines: two text views are filled from string resources parsed with
 * Html.fromHtml, so markup in those resources is shown as styled text rather than raw tags.
 */
package com.eltalin.xys.controller.circle;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;

public class ReadMePostActivity extends BaseActivity {

    private TextView topText;
    private TextView bottomText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readme_post);
        customCommonActionBar(getResources().getString(R.string.activity_post_read));
        initViews();
    }

    private void initViews() {
        topText = (TextView) findViewById(R.id.readme_post_top);
        topText.setText(Html.fromHtml(getResources().getString(R.string.readme_post_top)));
        bottomText = (TextView) findViewById(R.id.readme_post_bottom);
        bottomText.setText(Html.fromHtml(getResources().getString(R.string.readme_post_bottom)));
    }

}

/*
 * Static about-us screen that inflates its layout and wires the back view to an
 * AboutUsBackListener built with this activity; other screens open it through start.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        findViewById(R.id.about_us_back).setOnClickListener(new AboutUsBackListener(this));
    }

    public static void start(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity rather than an
        // application context.
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

}

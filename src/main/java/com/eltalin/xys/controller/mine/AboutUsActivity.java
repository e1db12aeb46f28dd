/*
 * Shows a static about page whose only behavior is a back control wired to a BackClickListener
 * built with this activity; start() launches it from any Context.
 */
package com.eltalin.xys.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about_us);

    findViewById(R.id.about_us_back).setOnClickListener(new BackClickListener(this));
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, AboutUsActivity.class));
  }
}

/*
 * Hides the platform action bar on create and shows it again only through showActionBar, which
 * swaps in a custom layout and writes the title. Lifecycle callbacks and EventBus messages go to
 * one BaseController per activity, with the controller torn down before super.onDestroy. The
 * custom bar methods find their buttons through the activity, so showActionBar must set the custom
 * view first.
 */
package com.eltalin.momo.controller.base;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.eltalin.momo.R;

/**
 * Activity base: EventBus registration, app-wide events, privacy lock check through
 * BaseController, and the custom action bars (hidden unless a custom*ActionBar call shows one).
 */
public class BaseActivity extends Activity {
    protected BaseController controller = new BaseController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        controller.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume(this);
    }

    @Override
    protected void onDestroy() {
        controller.onDestroy(this);
        super.onDestroy();
    }

    /**
     * Public and named onEventMainThread so greenrobot EventBus finds it by name and calls it on
     * the main thread; subclasses that override it call super so the controller still sees every
     * message.
     */
    public void onEventMainThread(Message msg) {
        controller.onEventMainThread(this, msg);
    }

    /** Title with a back button that closes the screen. */
    protected void customCommonActionBar(String title) {
        customCommonActionBar(title, new FinishListener());
    }

    protected void customCommonActionBar(String title, View.OnClickListener backListener) {
        showActionBar(this, R.layout.actionbar_common, title);
        findViewById(R.id.actionbar_common_back).setOnClickListener(backListener);
    }

    /** Title, a back button that closes the screen, and a submit button. */
    protected void customSubmitActionBar(String title, View.OnClickListener submitListener) {
        customSubmitActionBar(title, new FinishListener(), submitListener);
    }

    protected void customSubmitActionBar(String title, View.OnClickListener backListener,
                                         View.OnClickListener submitListener) {
        showActionBar(this, R.layout.actionbar_submit, title);
        findViewById(R.id.actionbar_back).setOnClickListener(backListener);
        findViewById(R.id.actionbar_submit_button).setOnClickListener(submitListener);
    }

    /**
     * Any layout passed here needs a view with id actionbar_common_name, because the title is
     * written there whatever the layout.
     */
    static void showActionBar(Activity activity, int layout, String title) {
        ActionBar actionBar = activity.getActionBar();
        // setDisplayOptions with one flag replaces all options, so only the custom view shows,
        // without the platform title or home icon.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(layout);
        actionBar.show();
        ((TextView) activity.findViewById(R.id.actionbar_common_name)).setText(title);
    }

    /**
     * Inner class so onClick can call finish() on the enclosing activity.
     */
    class FinishListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}

package com.eltalin.momo.controller.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.MainActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Test steps of the mall jobs: the screen an activity started, the mall menu, clicks by text. */
final class MallSteps {

    private MallSteps() {
    }

    static List<String> texts(Activity activity) {
        return Screens.texts(activity.getWindow().getDecorView());
    }

    /**
     * Weak keys, so an entry goes once its activity is no longer reachable. Only activities built
     * by next are put here; handBack and close need this entry to drive the activity's lifecycle.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> SHOWN = new WeakHashMap<>();

    /** The screen the activity started last, built and shown. */
    static Activity next(Activity from) {
        // This takes the intent off the queue, so each call needs its own start. If nothing was
        // started the intent is null and the next line throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            // The key is the same instance that setup().visible().get() returns below.
            SHOWN.put(controller.get(), controller);
            return controller.setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back from the finished screen: its result goes to the caller, which comes to the front again. */
    static void handBack(Activity caller, Activity picker) {
        ActivityController<? extends Activity> controller = SHOWN.get(caller);
        if (controller != null) {
            // The caller is stopped and started before the result and resumed only after it,
            // because on Android onActivityResult comes just before onResume.
            controller.pause().stop().restart().start();
        }
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        if (controller != null) {
            controller.resume();
        }
    }

    /** Closes the screens (onDestroy), as the ones that hold a static "open" flag need. */
    static void close(Activity... activities) {
        for (Activity activity : activities) {
            // This throws a NullPointerException for an activity next did not build, such as the
            // one from caller or the main screen.
            SHOWN.get(activity).pause().stop().destroy();
        }
    }

    /** Logs uid 1 in, opens "我的商城" from the my-center tab and clicks the entry there. */
    static Activity fromMallMenu(StubServer server, int entry) {
        TestServer.login(server, 1);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tab_menu_item5).performClick();
        main.findViewById(R.id.mine_mycenter_mymall_bt).performClick();
        Activity menu = next(main);
        menu.findViewById(entry).performClick();
        return menu;
    }

    /** A plain activity to start screens from with their own start methods. */
    static Activity caller(StubServer server) {
        TestServer.login(server, 1);
        return Robolectric.setupActivity(Activity.class);
    }

    /** Clicks the first visible view showing the text. */
    static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(activity));
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly. The search is depth first in child order, so the
        // first match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.eltalin.momo.controller.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.eltalin.momo.R;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Test helper for the "my center" jobs: the tab as the start reaches it, and the screens it opens. */
final class MineScreens {

    /**
     * Static helpers only, so the class is never instantiated.
     */
    private MineScreens() {
    }

    /** Logs the user in, starts MainActivity and selects its last tab, "my center". */
    static MainActivity center(StubServer server, int uid) {
        TestServer.login(server, uid);
        // setup() takes MainActivity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tab_menu_item5).performClick();
        // Lets the tab switch run, and the visible honor view then shows that the center has
        // loaded.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestServer.await(() -> main.findViewById(R.id.mine_honor).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Clicks the view, then builds (created, started, resumed) the activity the click started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return next(from);
    }

    /**
     * Holds the controller of every activity built by next, so that cycle can drive its lifecycle
     * later. Entries are never removed.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /** Takes an activity that {@link #next} built through its lifecycle: to the background and back, or to its end. */
    static void cycle(Activity activity, boolean destroy) {
        // Only activities built by next have a controller here; any other activity fails with a
        // NullPointerException.
        ActivityController<?> controller = CONTROLLERS.get(activity).pause().stop();
        if (destroy) {
            controller.destroy();
        } else {
            // After stop, restart, start and resume is the order the platform uses when an
            // activity comes back from the background.
            controller.restart().start().resume();
        }
    }

    /** Builds the activity the given one started last (its Intent as the app built it). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // Taking the intent removes it from the queue, so each started activity is built once; if
        // nothing was started, the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The intent is copied, so the built activity does not share its extras with the
            // recorded intent.
            ActivityController<T> controller = Robolectric.buildActivity(type, new Intent(intent)).setup().visible();
            CONTROLLERS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view with that id in the newest window that holds one (a popup window's, say). */
    static View window(int id) {
        java.util.List<View> views = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        // Walks from the newest window back, so a popup opened last wins over older windows that
        // hold the same id.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).findViewById(id) != null) {
                return views.get(i).findViewById(id);
            }
        }
        throw new AssertionError("no window shows view " + id);
    }

    /** The content view of the dialog fragment of that class the activity shows. */
    static View dialog(Activity activity, Class<? extends DialogFragment> type) {
        // Relies on each dialog being shown with its class name as tag, and waits because showing
        // a fragment is committed later.
        TestServer.await(() -> activity.getFragmentManager().findFragmentByTag(type.getName()) != null);
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(type.getName());
        // Dialog content lives in the dialog's own window, not in the activity's view tree.
        return dialog.getDialog().getWindow().getDecorView();
    }
}

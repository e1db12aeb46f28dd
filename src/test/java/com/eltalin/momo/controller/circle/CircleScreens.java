package com.eltalin.momo.controller.circle;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.AbsListView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltalin.momo.R;

import com.eltalin.momo.TestServer;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** Test helper for the circle screens: the view of a dialog a screen opened, a list scrolled to its end. */
public final class CircleScreens {

    private CircleScreens() {
    }

    /** The content view of the dialog fragment of that class which the activity shows. */
    public static View dialog(Activity activity, Class<?> type) {
        // Pending fragment transactions from the click are committed first. Otherwise
        // findFragmentByTag would return null.
        ShadowLooper.idleMainLooper();
        // The screen must show the dialog tagged with the class's full name. Otherwise this throws
        // NullPointerException.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(type.getName());
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** The text of the latest toast (ToastUtil shows its own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // This returns null when no toast has been shown. Otherwise it reads the text view inside
        // ToastUtil's custom layout.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.custom_toast_content)).getText().toString();
    }

    /** Pulls the refresh layout down far enough to refresh, as a user's pull does. */
    public static void pullToRefresh(View layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    /** Scrolls the list to its last row and lets it come to rest, as a user's swipe does, then awaits the rows. */
    public static void scrollToEnd(ListView list, int rows) {
        AbsListView.OnScrollListener pager = shadowOf(list).getOnScrollListener();
        // With 21 rows this reports first visible 20, 1 visible, 21 in total: the last row is on
        // screen.
        pager.onScroll(list, list.getCount() - 1, 1, list.getCount());
        // The idle state follows, as it does when a real swipe stops.
        pager.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // rows is the expected total after the next page arrives, counting any head or foot rows.
        TestServer.await(() -> list.getAdapter().getCount() == rows);
    }
}

/*
 * Opens the voicer tab of the main screen, pages its list and filters it by region through the
 * stub server. The store gets 16 extra voicers before the screen starts. A simulated scroll stop
 * at the end of page one loads page two, and the filter dialog then narrows the list to one. Two
 * helpers take the place of touch: one clicks a touchable TextView by its text, and one reports a
 * scroll coming to rest.
 */
package com.eltalin.momo.controller.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.dialog.VoicerFilterDialog;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The voicer tab of the start: the voicer list, its filter and its pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoicerFragmentTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theListFiltersByRegionAndLoadsTheNextPageAtTheEnd() throws Exception {
        // 16 more online voicers: the list's pages hold 15
        for (int i = 0; i < 16; i++) {
            // Each extra voicer is a copy of uid 3's row with its own nickname and a zero
            // totaltime, so it keeps all of uid 3's other fields.
            Map<String, Object> v = new LinkedHashMap<String, Object>(server.store.find("users", "uid", 3));
            v.put("nickname", "声优" + i);
            v.put("totaltime", 0);
            server.store.insert("users", "uid", v);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tab_menu_item3).performClick();
        ListView list = (ListView) main.findViewById(R.id.voicer_nomal_list);
        TestServer.await(() -> list.getAdapter().getCount() == 15);

        // the user scrolls to the end of page 1 and stops
        list.setSelection(14);
        ShadowLooper.idleMainLooper();
        scrollStopped(list);
        // Page one shows 15 rows, and the stop at row 14 asks for page two. With 18 rows in all,
        // page two brought 3.
        TestServer.await(() -> list.getAdapter().getCount() == 18);

        main.findViewById(R.id.voicer_menu_recente_connect).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) main.getFragmentManager()
                .findFragmentByTag(VoicerFilterDialog.class.getName());
        View sheet = dialog.getDialog().getWindow().getDecorView();
        click(sheet, "上海");
        sheet.findViewById(R.id.dialog_voicer_fliter_confirm).performClick();
        // Only one voicer is expected in 上海, so none of the copies of uid 3 match that region.
        TestServer.await(() -> list.getAdapter().getCount() == 1);
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("阿杰"));
        Screens.save(main, "voicer-list-filtered");
    }

    /** Clicks the visible TextView that shows the text. */
    static void click(View root, String text) {
        // getTouchables returns only views that can take touches, so a label that can't take
        // touches is never matched. The first match is clicked and the looper is idled so that
        // work it posts runs.
        for (View v : root.getTouchables()) {
            if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
                v.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + Screens.texts(root));
    }

    /** What the list reports when a scroll comes to rest. */
    private static void scrollStopped(ListView list) throws Exception {
        Method report = AbsListView.class.getDeclaredMethod("reportScrollStateChange", int.class);
        report.setAccessible(true);
        // reportScrollStateChange acts only when the state differs from the last one. Going
        // through FLING first makes the IDLE call reach the scroll listener even if the list was
        // already idle.
        report.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        report.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}

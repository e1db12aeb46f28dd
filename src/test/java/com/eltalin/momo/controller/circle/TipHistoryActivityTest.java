/*
 * Drives the tip history screen against the stub server. The list first shows one reward, then the
 * viewer gives a tip through the seek-bar dialog, and both the list and its count line grow to
 * two. The login as uid 1 comes before the screen starts, so its requests carry that user. The
 * balance check reads the server's users table directly.
 */
package com.eltalin.momo.controller.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.dialog.SeekBarDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TipHistoryActivityTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void tipHistoryListsTheRewardsAndATipJoinsThem() throws Exception {
        TestServer.login(server, 1);
        Activity host = Robolectric.setupActivity(Activity.class);
        // as the thread screen opens it: thread 1 by uid 3, the viewer holding 120 U coins
        TipHistoryActivity.startActivity(host, 1, 3, 120);
        TipHistoryActivity screen = Robolectric.buildActivity(TipHistoryActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().visible().get();
        ListView list = (ListView) screen.findViewById(R.id.tip_history_list);
        // The loaded data and the rendered row are awaited separately, since the screenshot needs
        // both of them.
        TestServer.await(() -> screen.tipList.size() == 1);
        TestServer.await(() -> Screens.texts(list).contains("小明"));
        Screens.save(screen, "circle-tips");
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("1人打赏"));

        screen.findViewById(R.id.give_tip_button).performClick();
        View dialog = CircleScreens.dialog(screen, SeekBarDialog.class);
        for (int i = 0; i < 3; i++) {
            dialog.findViewById(R.id.seekbar_umoney_increase).performClick();
        }
        dialog.findViewById(R.id.seekbar_umoney_confirm).performClick();
        TestServer.await(() -> screen.tipList.size() == 2);
        // The viewer starts with 120 coins, and three increase clicks are expected to leave 117,
        // which is a tip of 3 recorded by the server.
        assertEquals(117, server.store.find("users", "uid", 1).get("assetsU"));
        TestServer.await(() -> Screens.texts(screen.getWindow().getDecorView()).contains("2人打赏"));
    }
}

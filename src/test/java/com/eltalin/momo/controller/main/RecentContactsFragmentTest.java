/*
 * Opens the message tab of the main screen as uid 1 and checks the recent contacts list. It
 * expects two entries, the first being the assistant, and checks which chat screen each row
 * starts. The list count and the contact name are awaited separately, then the looper runs one
 * second ahead before the screenshot.
 */
package com.eltalin.momo.controller.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.voicer.ChatActivity;
import com.eltalin.momo.controller.voicer.SystemChatActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecentContactsFragmentTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void messageTabListsRecentContactsUnderTheMessageCenter() throws Exception {
        TestServer.login(server, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tab_menu_item4).performClick();
        ListView list = (ListView) main.findViewById(R.id.recent_list);
        TestServer.await(() -> list.getAdapter().getCount() == 2);
        TestServer.await(() -> Screens.texts(list).contains("糖糖"));
        // Lets delayed work from the loaded rows run before the screenshot is taken.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.save(main, "circle-recent-contacts");
        // Row 0 must be 小U助理, which opens SystemChatActivity, while row 1 opens the ordinary
        // ChatActivity.
        assertEquals("小U助理", Screens.texts(list).get(0));

        // A null view is enough here, because the list passes the position to its item click
        // listener.
        list.performItemClick(null, 0, 0);
        assertEquals(SystemChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(null, 1, 0);
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Opens MineReplyActivity as uid 1 with the StubServer running and waits until its list view has
 * rows, then checks that the collected row texts include one known reply.
 */
package com.eltalin.xys.controller.circle;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.xys.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The joined "my replies" screen lists the user's own replies through CircleDataModel. */
@RunWith(RobolectricTestRunner.class)
public class MineReplyActivityTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void myRepliesAreListed() {
        TestServer.login(server, 1);
        // setup takes the activity from create through resume, so the screen starts its loading as
        // it would on a device.
        MineReplyActivity replies = Robolectric.buildActivity(MineReplyActivity.class).setup().visible().get();
        ListView list = (ListView) replies.findViewById(R.id.listview);
        TestServer.await(() -> list.getChildCount() > 0);
        // The row texts serve as the failure message, to show what was listed.
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("明天还会更新吗？"));
    }
}

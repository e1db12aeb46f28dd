/*
 * Checks the circle tab of the main screen and its message menu against the stub server, logged in
 * as uid 1. The first test waits for the three suggested forums and follows the second one. It
 * then checks the server's favorites table and the toast, and which screens are started by clicks
 * on a forum and on the daily topic image. The second test runs the message menu twice, once per
 * reply type, and each time builds the started ReplyMeActivity from the captured intent.
 */
package com.eltalin.momo.controller.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.circle.CircleScreens;
import com.eltalin.momo.controller.circle.DailyTopicActivity;
import com.eltalin.momo.controller.circle.PostCardsListActivity;
import com.eltalin.momo.controller.circle.ReplyMeActivity;
import com.eltalin.momo.controller.dialog.CommunityDialog;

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
public class CircleHomeFragmentTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void circleTabListsForumsToFollowAndOpenAndTheDailyTopics() throws Exception {
        TestServer.login(server, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ListView forums = (ListView) main.findViewById(R.id.advice_circle_list);
        TestServer.await(() -> forums.getAdapter().getCount() == 3);
        // Runs posted main-thread work up to three seconds ahead, so that delayed updates settle
        // before the screenshot.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Screens.save(main, "circle-home");
        assertTrue(Screens.texts(forums).toString(), Screens.texts(forums).contains("情感树洞"));
        TestServer.await(() -> Screens.texts(main.findViewById(R.id.today_topic_title)).contains("#我的声音日记#"));

        // Child 1 is the second forum row. Its follow button adds a favorite for uid 1, which then
        // shows in the my-circle list as a second entry.
        forums.getChildAt(1).findViewById(R.id.circle_item_follow_button).performClick();
        ListView mine = (ListView) main.findViewById(R.id.my_circle_list);
        TestServer.await(() -> mine.getAdapter().getCount() == 2);
        assertEquals("关注成功", CircleScreens.toast());
        // The new favorite is the third row for uid 1 and carries id 67, the same forum id that
        // the item click below passes as fid.
        assertEquals(67, server.store.where("favorites", "uid", 1).get(2).get("id"));

        forums.performItemClick(null, 1, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PostCardsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(67, next.getIntExtra("fid", 0));
        main.findViewById(R.id.today_topic_image).performClick();
        assertEquals(DailyTopicActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageMenuOpensRepliesToMeAndMyReplies() throws Exception {
        TestServer.login(server, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        String[] buttons = {"reply_me", "my_reply"};
        // The three arrays run in parallel, with each index holding the button's name, the
        // expected replyType extra and a text from the first page. Index 0 is replies to me and
        // index 1 is my replies.
        int[] types = {ReplyMeActivity.TYPE_REPLY_ME, ReplyMeActivity.TYPE_MY_REPLY};
        String[] first = {"一般十二点左右吧", "明天还会更新吗？"};
        for (int i = 0; i < 2; i++) {
            main.findViewById(R.id.circle_msg_menu).performClick();
            int button = i == 0 ? R.id.reply_me_button : R.id.my_reply_button;
            CircleScreens.dialog(main, CommunityDialog.class).findViewById(button).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(buttons[i], types[i], next.getIntExtra("replyType", 0));
            ReplyMeActivity replies = Robolectric.buildActivity(ReplyMeActivity.class, next).setup().visible().get();
            ListView list = (ListView) replies.findViewById(R.id.listview);
            TestServer.await(() -> list.getAdapter().getCount() == 2);
            Screens.save(replies, "circle-" + buttons[i]);
            assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains(first[i]));
            list.performItemClick(null, 0, 0);
            // Clicking the first reply must start a screen with a positive tid extra, which is the
            // thread of that reply.
            assertTrue(shadowOf(replies).getNextStartedActivity().getIntExtra("tid", 0) > 0);
        }
    }
}

/*
 * Two tests of the floor detail screen. The first logs uid 1 in, opens thread 1 of forum 66 in
 * PostDetailsActivity and taps a floor to get the intent for CircleCommentDetailsActivity. It
 * waits for the comments to load, replies to the first comment, and checks the stored reply's pids
 * and sparentid. The second opens the screen for pid 999 without a login, waits for the
 * deleted-reply toast, and taps the poster text to check that no reply target is set.
 */
package com.eltalin.momo.controller.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleCommentDetailsActivityTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void floorShowsItsCommentsAndAReplyToACommentIsStored() throws Exception {
        TestServer.login(server, 1);
        Activity host = Robolectric.setupActivity(Activity.class);
        PostDetailsActivity.start(host, 1, 66);
        PostDetailsActivity thread = Robolectric.buildActivity(PostDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        ListView floors = (ListView) thread.findViewById(R.id.card_details_list);
        // The adapter count is one head row plus two floors; waiting on it makes sure the rows
        // exist before performItemClick.
        TestServer.await(() -> floors.getAdapter().getCount() == 1 + 2);
        // the floors come newest first: row 2 is the first floor
        floors.performItemClick(null, 2, 0);
        Intent intent = shadowOf(thread).getNextStartedActivity();

        CircleCommentDetailsActivity screen = Robolectric.buildActivity(CircleCommentDetailsActivity.class, intent)
                .setup().visible().get();
        ListView list = (ListView) screen.findViewById(R.id.circle_comment_details_list);
        // Again one head row plus two comments; a non-null commentInfo means the floor's own data
        // has also arrived, and the next await covers row text drawn after the count rises.
        TestServer.await(() -> list.getAdapter().getCount() == 1 + 2 && screen.commentInfo != null);
        TestServer.await(() -> Screens.texts(list).contains("好温柔的声音，听完就困了"));
        Screens.save(screen, "circle-comment");
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("第1楼"));

        // Position 1 is the first comment under the head row; the hint must name its author before
        // the reply is typed.
        list.performItemClick(null, 1, 0);
        assertEquals("回复糖糖", ((TextView) screen.findViewById(R.id.circle_comment_comment_text)).getHint().toString());
        ((TextView) screen.findViewById(R.id.circle_comment_comment_text)).setText("谢谢你的故事");
        screen.findViewById(R.id.circle_comment_submit_bt).performClick();
        // Two comments plus the new reply make 3, so the list grows only once the server has taken
        // the reply; the stored row is then found by its message to check its pids and sparentid
        // fields.
        TestServer.await(() -> screen.comments.size() == 3);
        Map<String, Object> reply = server.store.find("comments", "message", "谢谢你的故事");
        assertEquals(1, reply.get("pids"));
        assertEquals(1, reply.get("sparentid"));
    }

    @Test
    public void aTapOnTheTextOfADeletedFloorIsHarmless() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // pid 999 is expected to match no post, which the screen reports with a toast.
        Intent intent = new Intent(host, CircleCommentDetailsActivity.class).putExtra("floor", 1).putExtra("pid", 999);
        CircleCommentDetailsActivity screen = Robolectric.buildActivity(CircleCommentDetailsActivity.class, intent)
                .setup().visible().get();
        TestServer.await(() -> "该回复已被删除".equals(CircleScreens.toast()));

        screen.findViewById(R.id.commentator_post).performClick();
        // After the tap the comment box must still have no tag, i.e. no reply target was taken
        // from the missing floor.
        assertNull(screen.findViewById(R.id.circle_comment_comment_text).getTag());
    }
}

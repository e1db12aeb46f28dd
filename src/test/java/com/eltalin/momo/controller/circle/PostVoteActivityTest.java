/*
 * Publishes a poll from a forum list. It logs uid 1 in, builds PostCardsListActivity for forum 67,
 * waits for its theme, and opens PostCardDialog to take the vote entry into PostVoteActivity.
 * There it adds an option row, fills three option texts, ticks multiple choice, writes the body
 * and submits. Finally it reads back the stored thread and its polls.
 */
package com.eltalin.momo.controller.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.dialog.PostCardDialog;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostVoteActivityTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void voteWithThreeOptionsIsPublishedFromTheForum() throws Exception {
        TestServer.login(server, 1);
        PostCardsListActivity forum = Robolectric.buildActivity(PostCardsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostCardsListActivity.class).putExtra("fid", 67))
                .setup().get();
        // The post button is tapped only after themeInfo has loaded.
        TestServer.await(() -> forum.themeInfo != null);
        forum.findViewById(R.id.post_card_button).performClick();
        CircleScreens.dialog(forum, PostCardDialog.class).findViewById(R.id.dialog_postcard_vote).performClick();
        PostVoteActivity screen = Robolectric.buildActivity(PostVoteActivity.class, shadowOf(forum).getNextStartedActivity())
                .setup().visible().get();
        // threadGroups reaching 3 entries means the type list has loaded before the screen is
        // saved and edited.
        TestServer.await(() -> screen.threadGroups.size() == 3);
        Screens.save(screen, "circle-vote");

        // The tap adds an option row; the loop below fills children 0 to 2, so three rows must
        // exist by then.
        screen.findViewById(R.id.activity_post_add_choose_item).performClick();
        ViewGroup options = (ViewGroup) screen.findViewById(R.id.activity_post_vote_item_group);
        String[] texts = {"周末在家", "出门逛街", "约朋友唱歌"};
        for (int i = 0; i < 3; i++) {
            ((TextView) options.getChildAt(i).findViewById(R.id.post_vote_choose_item_text)).setText(texts[i]);
        }
        ((CheckBox) screen.findViewById(R.id.post_vote_can_choose_multiple)).setChecked(true);
        ((TextView) screen.findViewById(R.id.post_content)).setText("周末大家一般都怎么过呢？");
        screen.findViewById(R.id.actionbar_submit_button).performClick();
        // Waiting for the screen to finish is how the test waits for the submit to complete.
        TestServer.await(screen::isFinishing);

        Map<String, Object> thread = server.store.find("threads", "message", "周末大家一般都怎么过呢？");
        assertEquals(67, thread.get("fid"));
        // The checked box is stored as multiple = 1; the polls for the thread are read in order,
        // so index 2 holds the third option text.
        assertEquals(1, thread.get("multiple"));
        assertEquals("约朋友唱歌", server.store.where("polls", "tid", thread.get("tid")).get(2).get("polloption"));
    }
}

/*
 * Covers the thread screen's reply, praise, report, reward and poll actions. Each test goes
 * through open, which logs uid 1 in, starts PostDetailsActivity for a thread and forum, and waits
 * for detailResult. The test then acts through the screen's views and dialogs and checks both what
 * the screen shows and the rows the server stored.
 */
package com.eltalin.momo.controller.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.dialog.AccusationDialog;
import com.eltalin.momo.controller.dialog.CardDetailsDialog;
import com.eltalin.momo.controller.dialog.SeekBarDialog;

import java.util.Arrays;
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
public class PostDetailsActivityTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /** Logs uid 1 in and opens the thread as the forum's post list does. */
    private PostDetailsActivity open(int tid, int fid) {
        TestServer.login(server, 1);
        Activity host = Robolectric.setupActivity(Activity.class);
        PostDetailsActivity.start(host, tid, fid);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PostDetailsActivity screen = Robolectric.buildActivity(PostDetailsActivity.class, intent).setup().visible().get();
        TestServer.await(() -> screen.detailResult != null);
        return screen;
    }

    @Test
    public void threadShowsItsFloorsAndAReplyBecomesAFloor() throws Exception {
        PostDetailsActivity screen = open(1, 66);
        ListView list = (ListView) screen.findViewById(R.id.card_details_list);
        // One head row plus the thread's two floors.
        TestServer.await(() -> list.getAdapter().getCount() == 1 + 2);
        Screens.save(screen, "circle-details");
        // threadList lists floors newest first, so after the reply index 0 holds the new floor.
        assertEquals("录音设备是什么型号呀？", screen.threadList.get(0).getMessage());

        ((TextView) screen.findViewById(R.id.card_details_comment_text)).setText("声音真好听，晚安");
        screen.findViewById(R.id.card_details_submit_bt).performClick();
        // The count rises from 3 to 4 only after the reply is stored and the list reloads; exactly
        // one posts row with that message shows the submit was sent once.
        TestServer.await(() -> list.getAdapter().getCount() == 1 + 3);
        assertEquals("声音真好听，晚安", screen.threadList.get(0).getMessage());
        assertEquals(1, server.store.where("posts", p -> "声音真好听，晚安".equals(p.get("message"))).size());

        // Row 1 is the first floor below the head; tapping it must start
        // CircleCommentDetailsActivity.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CircleCommentDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void praiseIsStoredAndCounted() {
        PostDetailsActivity screen = open(4, 101);
        screen.findViewById(R.id.head_card_details_praise).performClick();
        // The praise row is matched on idtype "tid" and id 4; Integer.valueOf makes equals compare
        // like with like against the store's boxed ints.
        TestServer.await(() -> !server.store.where("praises", r -> "tid".equals(r.get("idtype")) && Integer.valueOf(4).equals(r.get("id"))).isEmpty());
        // The counter must read "1" once the praise has been counted.
        assertEquals("1", ((TextView) screen.findViewById(R.id.head_card_details_praise_text)).getText().toString());
    }

    @Test
    public void reportFromTheMenuIsStored() {
        PostDetailsActivity screen = open(4, 101);
        screen.findViewById(R.id.card_details_more).performClick();
        View menu = CircleScreens.dialog(screen, CardDetailsDialog.class);
        // dialog_list_item2 is the second of the three items, the report entry.
        assertEquals(Arrays.asList("分享", "举报", "取消"), Screens.texts(menu));
        menu.findViewById(R.id.dialog_list_item2).performClick();
        TextView reason = (TextView) CircleScreens.dialog(screen, AccusationDialog.class).findViewById(R.id.dialog_ad_lie);
        reason.performClick();
        TestServer.await(() -> !server.store.table("reports").isEmpty());
        Map<String, Object> report = server.store.table("reports").get(0);
        // The stored message is the reason's own text, and rid is the thread id 4.
        assertEquals(reason.getText().toString(), report.get("message"));
        assertEquals(4, report.get("rid"));
        TestServer.await(() -> "举报成功，我们会尽快处理".equals(CircleScreens.toast()));
    }

    @Test
    public void rewardPaysTheAuthorAndOpensTipHistory() {
        PostDetailsActivity screen = open(4, 101);
        screen.findViewById(R.id.head_card_details_award).performClick();
        ViewGroup dialog = (ViewGroup) CircleScreens.dialog(screen, SeekBarDialog.class);
        // The dialog shows uid 1 holding 120; after two increases and confirm, 120 - 118 = 2 coins
        // leave uid 1 and reach the author uid 4, who ends at 42.
        assertTrue(Screens.texts(dialog).toString(), Screens.texts(dialog).contains("你拥有120个U币"));
        dialog.findViewById(R.id.seekbar_umoney_increase).performClick();
        dialog.findViewById(R.id.seekbar_umoney_increase).performClick();
        dialog.findViewById(R.id.seekbar_umoney_confirm).performClick();
        TestServer.await(() -> "打赏成功".equals(CircleScreens.toast()));
        assertEquals(118, server.store.find("users", "uid", 1).get("assetsU"));
        assertEquals(42, server.store.find("users", "uid", 4).get("assetsU"));

        // The head icons show up after the reward; tapping them must open TipHistoryActivity for
        // tid 4.
        TestServer.await(() -> screen.findViewById(R.id.head_card_details_head_icons).isShown());
        screen.findViewById(R.id.head_card_details_head_icons).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TipHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("tid", 0));
    }

    @Test
    public void choosingAnOptionVotes() {
        PostDetailsActivity screen = open(2, 67);
        ViewGroup options = (ViewGroup) screen.findViewById(R.id.card_details_vote_layout);
        // Thread 2 of forum 67 has three options as child views; the first is chosen before the
        // vote button is pressed.
        TestServer.await(() -> options.getChildCount() == 3);
        options.getChildAt(0).performClick();
        screen.findViewById(R.id.head_card_details_take_vote).performClick();
        // One poll_votes row for uid 1 and a votes count of 1 on poll 1 confirm the vote; the
        // shown count then reads 1票.
        TestServer.await(() -> server.store.where("poll_votes", "uid", 1).size() == 1);
        assertEquals(1, server.store.find("polls", "id", 1).get("votes"));
        TestServer.await(() -> Screens.texts(options).contains("1票"));
    }
}

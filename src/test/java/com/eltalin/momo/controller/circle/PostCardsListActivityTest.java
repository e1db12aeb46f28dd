/*
 * Robolectric tests of the post list for forum 66 against a stub server: paging on scroll and
 * starting over on refresh, the rules area, the post button's dialog, and a tab switch while a
 * reply is still loading. Each test opens the screen with an intent carrying the forum id, then
 * polls with TestServer.await until asynchronous server replies reach the list or the screen's
 * fields.
 */
package com.eltalin.momo.controller.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.dialog.PostCardDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostCardsListActivityTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The forum id travels as the "fid" extra, and the screen is set up and made visible so its
     * list lays out.
     */
    private PostCardsListActivity open(int fid) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PostCardsListActivity.class).putExtra("fid", fid);
        return Robolectric.buildActivity(PostCardsListActivity.class, intent).setup().visible().get();
    }

    @Test
    public void forumPagesOnScrollAndRefreshStartsOver() throws Exception {
        // Adds 12 threads to forum 66; with the one thread the store already holds, the forum has
        // 13 in all.
        for (int i = 1; i <= 12; i++) {
            // Dates run from day 11 to day 22, so a higher i is a newer thread.
            server.store.insert("threads", "tid", Store.row("fid", 66, "authorid", 4, "subject", "第" + i + "个帖子",
                    "message", "第" + i + "个帖子的内容", "dateline", "2016-03-" + (10 + i) + " 10:00", "lastpost", "2016-03-" + (10 + i) + " 10:00"));
        }
        PostCardsListActivity screen = open(66);
        ListView list = (ListView) screen.findViewById(R.id.postcards_list);
        // The first page holds 10 posts, and the adapter counts one row more than the posts.
        TestServer.await(() -> list.getAdapter().getCount() == 1 + 10);
        TestServer.await(() -> "声优交流".equals(((android.widget.TextView) screen.findViewById(R.id.post_list_theme_name)).getText().toString()));
        Screens.save(screen, "circle-postlist");
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("今天录了一段新的晚安故事，欢迎来听～"));
        // Scrolling to the end loads the next page until the adapter counts all 13 posts plus the
        // extra row.
        CircleScreens.scrollToEnd(list, 1 + 13);

        server.store.insert("threads", "tid", Store.row("fid", 66, "authorid", 4, "subject", "刚刚发的帖子",
                "message", "刚刚发的帖子", "dateline", "2016-05-01 10:00", "lastpost", "2016-05-01 10:00"));
        // The new thread is dated after all the others, so a refresh that starts over must show it
        // first on a new 10-post page.
        CircleScreens.pullToRefresh(screen.findViewById(R.id.postcards_list_refresh_view));
        TestServer.await(() -> list.getAdapter().getCount() == 1 + 10);
        assertEquals("刚刚发的帖子", screen.postList.get(0).getSubject());

        // Clicks position 1 and expects the post detail screen to start.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void ruleAreaOpensTheCircleRules() {
        PostCardsListActivity screen = open(66);
        // Waits until the forum info has arrived and lets pending main-thread posts run before the
        // click, so the rules screen gets the forum's data.
        TestServer.await(() -> screen.themeInfo != null);
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.circle_rule_area).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The rules screen is built from the captured intent to check that it shows the forum
        // name.
        ReadMeCircle rules = Robolectric.buildActivity(ReadMeCircle.class, next).setup().get();
        assertTrue(Screens.texts(rules.getWindow().getDecorView()).contains("声优交流"));
    }

    @Test
    public void postButtonOffersPostAndVote() {
        // Logs in as user 1 before opening the screen.
        TestServer.login(server, 1);
        PostCardsListActivity screen = open(66);
        TestServer.await(() -> screen.themeInfo != null);
        screen.findViewById(R.id.post_card_button).performClick();
        // Picks the plain post option in the dialog; the post screen's intent must carry the forum
        // name.
        CircleScreens.dialog(screen, PostCardDialog.class).findViewById(R.id.dialog_postcard_post).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("声优交流", next.getStringExtra("fname"));
    }

    /** Newest first, then back to all before its reply is in: the late reply of the left tab is not added. */
    @Test
    public void tabSwitchedWhileLoadingListsOnlyTheChosenTab() {
        PostCardsListActivity screen = open(66);
        // Waits for the first load of the all tab, which holds the one thread already in the
        // store.
        TestServer.await(() -> screen.postList.size() == 1);
        // Switches to newest and straight back to all, before the newest reply has come in.
        screen.findViewById(R.id.actionbar_cardlist_new).performClick();
        screen.findViewById(R.id.actionbar_cardlist_all).performClick();
        // The list must stay settled for at least 300 ms after it is first non-empty, which gives
        // the late reply of the left tab time to arrive; the list must still hold exactly one
        // thread afterwards.
        long settled = System.currentTimeMillis() + 300;
        TestServer.await(() -> !screen.postList.isEmpty() && System.currentTimeMillis() > settled);
        assertEquals(1, screen.postList.size());
    }
}

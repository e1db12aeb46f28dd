/*
 * Tests for the social entries of my center: badges, fans, follows, the visitor page, the
 * blacklist and post collections. Each screen fills its list asynchronously from the stub server,
 * so shown() first waits for list rows and then collects every text in the window. The blacklist
 * test inserts a store row before the screen loads, and afterwards checks that deleting it from
 * the list also removed it from the store.
 */
package com.eltalin.momo.controller.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.base.BaseWebActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** The social entries of the "my center" tab: badges, fans, follows, visitors, blacklist, collections. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineSocialJobsTest {

    /**
     * Each test instance gets its own stub server, stopped after the test.
     */
    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Waits until the list has at least one row, then returns all texts of the activity's window,
     * list included.
     */
    private static List<String> shown(android.app.Activity activity, ListView list) {
        TestServer.await(() -> list.getChildCount() > 0);
        return Screens.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void badgesShowCountsAndBothGroups() throws Exception {
        BadgeActivity badges = MineScreens.open(MineScreens.center(server, 1), R.id.mine_mycenter_detail_achieve);
        shown(badges, (ListView) badges.findViewById(R.id.badge_listview));
        // The count "30" may arrive after the rows, so it is waited on separately.
        TestServer.await(() -> Screens.texts(badges.getWindow().getDecorView()).contains("30"));
        Screens.save(badges, "mine-badges");
        List<String> texts = Screens.texts(badges.getWindow().getDecorView());
        // Both badge groups must be listed; the text list is the failure message, to show what was
        // on screen.
        assertTrue(texts.toString(), texts.contains("声优成就") && texts.contains("大众成就"));
    }

    @Test
    public void fansFollowsAndVisitorsOfMine() throws Exception {
        MainActivity main = MineScreens.center(server, 1);
        TextView visitors = (TextView) main.findViewById(R.id.mine_mycenter_circle_visitor_count);
        // The visitor count on the tab must read 1 for user 1.
        TestServer.await(() -> "1".equals(visitors.getText().toString()));
        MyFansActivity fans = MineScreens.open(main, R.id.mine_mycenter_circle_fans);
        assertTrue(shown(fans, (ListView) fans.findViewById(R.id.my_fans_list)).contains("糖糖"));
        // The follows screen is opened from the same main activity that opened the fans screen.
        MyFollowActivity follows = MineScreens.open(main, R.id.mine_mycenter_circle_attention);
        assertTrue(shown(follows, (ListView) follows.findViewById(R.id.my_follow_list)).contains("糖糖"));
        Screens.save(follows, "mine-follows");

        main.findViewById(R.id.mine_mycenter_circle_visitor).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        // The visitor entry opens a web screen, and its URL must point under the stub server's
        // html path.
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith(server.url() + "html/20160405/?input="));
        // the page the web screen loads lists 小明's visitor
        try (InputStream page = new URL(web.getStringExtra("url")).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("糖糖"));
        }
    }

    @Test
    public void blacklistedUserIsTakenOff() throws Exception {
        // A blacklist row from user 1 to user 4 is inserted before the screen asks for it, so the
        // list shows 阿杰.
        server.store.insert("blacklist", null, stubserver.Store.row("uid", 1, "buid", 4));
        BlackListActivity blacklist = MineScreens.open(MineScreens.center(server, 1), R.id.mine_mycenter_detail_blacklist);
        ListView list = (ListView) blacklist.findViewById(R.id.blacklist_listview);
        assertTrue(shown(blacklist, list).contains("阿杰"));
        Screens.save(blacklist, "mine-blacklist");
        list.getChildAt(0).findViewById(R.id.blacklist_item_delete).performClick();
        // After the delete on the first row, the test waits for blacklist_tv to turn visible, then
        // checks that no blacklist row for user 1 is left.
        TestServer.await(() -> blacklist.findViewById(R.id.blacklist_tv).getVisibility() == View.VISIBLE);
        assertTrue(server.store.where("blacklist", "uid", 1).isEmpty());
    }

    @Test
    public void postCollectionsListMyFavourites() throws Exception {
        // The collections screen is built directly rather than through the center tab, so user 1
        // is logged in first.
        TestServer.login(server, 1);
        MyPostCollectionActivity collections = Robolectric.buildActivity(MyPostCollectionActivity.class).setup().visible().get();
        List<String> texts = shown(collections, (ListView) collections.findViewById(R.id.post_collection_list));
        Screens.save(collections, "mine-post-collections");
        assertTrue(texts.toString(), texts.contains("声优交流"));
    }
}

/*
 * A single test walks from user 1's fans list to another user's page and checks each action
 * against the stub store. Unfollowing goes through a confirm dialog and removes the follows row
 * from uid 1 to buid 3, and following again restores the label. Reporting passes a login tip
 * dialog and an accusation dialog before a reports row appears. The more menu's popup adds a
 * blacklist row for buid 3.
 */
package com.eltalin.momo.controller.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.dialog.AccusationDialog;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.LoginTipDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** Another user's page, reached from my fans list: follow/unfollow, report and blacklist. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LordPersonalInformationActivityTest {

    /**
     * Each test instance starts its own stub server, and stop() shuts it after the test.
     */
    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void followUnfollowReportAndBlacklistFromFansList() throws Exception {
        MyFansActivity fans = MineScreens.open(MineScreens.center(server, 1), R.id.mine_mycenter_circle_fans);
        ListView list = (ListView) fans.findViewById(R.id.my_fans_list);
        // Rows load asynchronously; the next click needs one, since findViewById on the activity
        // returns the first list_visitor_head in the tree.
        TestServer.await(() -> list.getChildCount() > 0);
        LordPersonalInformationActivity lord = MineScreens.open(fans, R.id.list_visitor_head);
        TextView focus = (TextView) lord.findViewById(R.id.lord_focus_text);
        // The page fills in the name only after a server reply, so the label is read after that.
        TestServer.await(() -> "糖糖".equals(((TextView) lord.findViewById(R.id.lord_name)).getText().toString()));
        Screens.save(lord, "mine-lord");
        assertEquals("已关注", focus.getText().toString());

        lord.findViewById(R.id.lord_personal_focus).performClick();
        // Unfollowing asks for confirmation first; the label turns back to "关注" once the server
        // has done it.
        MineScreens.dialog(lord, ConfirmDialog.class).findViewById(R.id.dialog_confirm_confirm_button).performClick();
        TestServer.await(() -> "关注".equals(focus.getText().toString()));
        assertTrue(server.store.where("follows", r -> r.get("uid").equals(1) && r.get("buid").equals(3)).isEmpty());
        // Following again needs no dialog.
        lord.findViewById(R.id.lord_personal_focus).performClick();
        TestServer.await(() -> "已关注".equals(focus.getText().toString()));

        lord.findViewById(R.id.lord_personal_report).performClick();
        // Reporting first shows a login tip dialog; agreeing opens the accusation dialog, where
        // the lie reason is picked.
        MineScreens.dialog(lord, LoginTipDialog.class).findViewById(R.id.tologin_agree).performClick();
        MineScreens.dialog(lord, AccusationDialog.class).findViewById(R.id.dialog_ad_lie).performClick();
        TestServer.await(() -> !server.store.table("reports").isEmpty());

        lord.findViewById(R.id.lord_more).performClick();
        // The more button opens a popup window, not a dialog, so the add-black view is looked up
        // among the open windows.
        MineScreens.window(R.id.add_black).performClick();
        TestServer.await(() -> !server.store.where("blacklist", "uid", 1).isEmpty());
        assertEquals(3, server.store.where("blacklist", "uid", 1).get(0).get("buid"));
    }
}

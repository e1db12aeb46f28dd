/*
 * The tests log in as user 1 and open user 3's profile from the voicer list. openProfile keeps
 * MainActivity and the profile in ActivityController fields, so stop can tear them down, profile
 * first, before the server stops. The call test goes from the call button through the confirm
 * dialog, checks the VoipActivity intent, and builds that activity so the peer can reject. The
 * flower test clears the local message store, sends one flower, and checks both users' balances
 * and the chat line.
 */
package com.eltalin.momo.controller.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.dialog.CallConfirmDialog;
import com.eltalin.momo.controller.voicer.VoipActivity;
import com.eltalin.momo.controller.voicer.VoipActivityTest;
import com.eltalin.momo.db.MessageStore;
import com.eltalin.momo.entry.CallingUserInfo;
import com.eltalin.momo.misc.CallImManager;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A voicer's profile, opened from the voicer list: call the voicer, send flowers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoicerProfileJobsTest {

    private final StubServer server = TestServer.start();
    private ActivityController<MainActivity> main;
    private ActivityController<LordPersonalInformationActivity> profile;

    @After
    public void stop() {
        // Both fields are set by openProfile, which every test calls first; teardown runs in the
        // reverse order of creation.
        profile.pause().stop().destroy();
        main.pause().stop().destroy();
        server.stop();
    }

    /** Logged in as 小明, opens 糖糖's profile from the voicer list and waits for it to load. */
    private Activity openProfile() {
        TestServer.login(server, 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main.get().findViewById(R.id.tab_menu_item3).performClick();
        ListView list = (ListView) main.get().findViewById(R.id.voicer_nomal_list);
        // Waits until both voicer rows are laid out so the click hits a loaded row; row 0 is 糖糖,
        // uid 3 in the call intent below.
        TestServer.await(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Built from the intent MainActivity started, so the profile gets the extras the list
        // passed.
        profile = Robolectric.buildActivity(LordPersonalInformationActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().visible();
        // The tariff text appears only once the profile data has loaded.
        TestServer.await(() -> Screens.texts(profile.get().getWindow().getDecorView()).contains("2U币/分"));
        return profile.get();
    }

    /** The text of the latest toast (the app's toasts have their own view). */
    public static String toast() {
        // Takes the first text found in the toast's view.
        return Screens.texts(ShadowToast.getLatestToast().getView()).get(0);
    }

    @Test
    public void theProfileCallsTheVoicerAtItsTariff() throws Exception {
        Activity page = openProfile();
        Screens.save(page, "voicer-profile");
        // 小明 puts 糖糖 on his blacklist: she has not blacklisted him, so he may still call her
        page.findViewById(R.id.lord_more).performClick();
        // The blacklist entry lives in a popup window outside the activity's view tree, so it is
        // found through MineScreens.window.
        MineScreens.window(R.id.add_black).performClick();
        TestServer.await(() -> "已加入黑名单".equals(toast()));
        page.findViewById(R.id.lord_call_phone).performClick();
        // The dialog fragment is added asynchronously, so the test waits until the tag lookup
        // finds it.
        TestServer.await(() -> page.getFragmentManager().findFragmentByTag(CallConfirmDialog.class.getName()) != null);
        DialogFragment dialog = (DialogFragment) page.getFragmentManager().findFragmentByTag(CallConfirmDialog.class.getName());
        // The dialog repeats the tariff as a per-minute price.
        assertTrue(Screens.texts(dialog.getDialog().getWindow().getDecorView()).contains("（2U币/分钟）"));
        dialog.getDialog().findViewById(R.id.call_confirm_nomal).performClick();

        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(VoipActivity.class.getName(), call.getComponent().getClassName());
        // callType 1 and uid 3 are what the profile puts in the intent for a normal call to 糖糖.
        assertEquals(1, call.getIntExtra("callType", -1));
        assertEquals(3, ((CallingUserInfo) call.getSerializableExtra("userInfo")).getUid());
        // the call rings until 糖糖 refuses it
        ActivityController<VoipActivity> voip = Robolectric.buildActivity(VoipActivity.class, call).setup();
        // A nonzero order id means the server created the call order before the peer reacts.
        TestServer.await(() -> CallImManager.getInstance().getOrderId() != 0);
        // The app ignores another call end within 3 s of the last one, so that gap is waited out
        // before the rejection.
        VoipActivityTest.afterLastCallEnd();
        AVChatManager.peerReject();
        // The toast and finishing are asserted without waiting, so the rejection is handled on the
        // calling thread.
        assertEquals("对方拒绝接听", toast());
        assertTrue(voip.get().isFinishing());
        // Torn down here because stop only knows the main and profile controllers.
        voip.pause().stop().destroy();
    }

    @Test
    public void flowersAreBoughtSentAndToldInTheChat() {
        Activity page = openProfile();
        // Empties the local messages so the latest one for uid 3 can only come from this send.
        MessageStore.getInstance().deleteAll();
        page.findViewById(R.id.lord_personal_gift).performClick();
        // Runs pending main-looper work so the flower grid opened by the gift click is laid out
        // before its first child is clicked.
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) page.findViewById(R.id.lord_flower_gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        TestServer.await(() -> MessageStore.getInstance().findLatestByUid(3) != null);
        // one flower at 2 U: 小明 120 -> 118 U, 糖糖 42 -> 43 flowers
        assertEquals(118, server.store.find("users", "uid", 1).get("assetsU"));
        assertEquals(43, server.store.find("users", "uid", 3).get("assetsF"));
        // The chat message records the gift kind and count.
        assertEquals("[鲜花]x1", MessageStore.getInstance().findLatestByUid(3).getContent());
    }
}

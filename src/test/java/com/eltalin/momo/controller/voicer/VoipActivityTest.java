/*
 * Tests of VoipActivity against the stub server and the SDK's AVChatManager, whose static methods
 * simulate the peer answering, rejecting, hanging up or calling in. Before each test, any leftover
 * EventBus subscribers are unregistered and the 3 s gap after the last call end is waited out.
 * Private fields are reached by reflection for these steps and to move the call clock.
 * callTangTang is the common route to a connected outgoing call. The tests then check call orders,
 * balances and evaluations in the store as the clock advances or the call ends.
 */
package com.eltalin.momo.controller.voicer;

import static com.eltalin.momo.controller.mine.VoicerProfileJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.dialog.CallConfirmDialog;
import com.eltalin.momo.controller.dialog.EvaluateCallDialog;
import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.timing.CallTimeManager;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import de.greenrobot.event.EventBus;

import stubserver.StubServer;

/** Calls: out from the voicer list's call button, in to a voicer, and one the caller can't pay for. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoipActivityTest {

    private final StubServer server = TestServer.start();
    private ActivityController<MainActivity> main;
    private ActivityController<VoipActivity> voip;

    /** Activities that earlier tests left alive stop hearing the app's events (a call would go to them). */
    @Before
    public void newCall() throws Exception {
        // Reads EventBus's private subscriber map by reflection; its keys are the registered
        // subscribers.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        // Copies the keys first because unregister removes entries from the map being walked.
        for (Object old : new ArrayList<Object>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(old);
        }
        // The previous test's call may have ended less than 3 s ago.
        afterLastCallEnd();
    }

    /** Waits out the app's 3 s after a call ends, in which it takes no other end. */
    public static void afterLastCallEnd() throws Exception {
        Field lastEnd = CallImManager.class.getDeclaredField("lastActionTime");
        lastEnd.setAccessible(true);
        // Sleeps the rest of the 3000 ms since lastActionTime, or not at all once that has passed;
        // an end 1200 ms ago sleeps 1800 ms.
        Thread.sleep(Math.max(0, lastEnd.getLong(CallImManager.getInstance()) + 3000 - System.currentTimeMillis()));
    }

    @After
    public void stop() {
        // voip may be unset, or already destroyed by the test itself, as in the answered and
        // incoming call tests.
        if (voip != null && !voip.get().isDestroyed()) {
            voip.pause().stop().destroy();
        }
        // main is always set, since every test reaches home directly or through callTangTang.
        main.pause().stop().destroy();
        server.stop();
    }

    private Activity home(int uid) {
        TestServer.login(server, uid);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        return main.get();
    }

    /**
     * 小明 presses 糖糖's call button in the voicer list and picks the normal call; 糖糖 answers. 小明 has
     * her on his own blacklist, which does not stop him calling her.
     */
    private TextView callTangTang() {
        synchronized (server.store) {
            server.store.insert("blacklist", null, stubserver.Store.row("uid", 1, "buid", 3));
        }
        Activity home = home(1);
        home.findViewById(R.id.tab_menu_item3).performClick();
        ListView list = (ListView) home.findViewById(R.id.voicer_nomal_list);
        TestServer.await(() -> list.getChildCount() == 2);
        // Presses the row's own call button instead of clicking the row, so no profile screen is
        // opened.
        list.getChildAt(0).findViewById(R.id.seiyu_temp_callout).performClick();
        ShadowLooper.idleMainLooper();
        dialog(home, CallConfirmDialog.class).findViewById(R.id.call_confirm_nomal).performClick();
        voip = Robolectric.buildActivity(VoipActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible();
        // The peer may answer only once the order exists, shown by a nonzero order id.
        TestServer.await(() -> CallImManager.getInstance().getOrderId() != 0);
        AVChatManager.peerAnswer();
        TextView time = (TextView) voip.get().findViewById(R.id.voip_call_time_text);
        // A clock reading 00:00:0x means the answered call is connected and counting.
        TestServer.await(() -> time.getText().toString().startsWith("00:00:0"));
        return time;
    }

    private static View dialog(Activity activity, Class<? extends Fragment> type) {
        // Waits for the fragment to be added, then returns its dialog window's root view so
        // callers can find buttons in it.
        TestServer.await(() -> activity.getFragmentManager().findFragmentByTag(type.getName()) != null);
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(type.getName())).getDialog()
                .getWindow().getDecorView();
    }

    /** The call clock jumps on to the second given (the clock runs in real time). */
    private static void clockAt(int seconds) throws Exception {
        Field elapsed = CallTimeManager.class.getDeclaredField("elapsedSeconds");
        elapsed.setAccessible(true);
        // Overwrites the running count, so the next tick shows and bills from the new second.
        elapsed.setInt(CallTimeManager.getInstance(), seconds);
    }

    /** 小明's newest call order. */
    private Map<String, Object> order() {
        List<Map<String, Object>> orders = server.store.where("call_orders", "uid", 1);
        // The last matching row is used as the newest order.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void anAnsweredCallCountsItsMinutesAndEndsWithAnEvaluation() throws Exception {
        TextView time = callTangTang();
        assertEquals(View.VISIBLE, voip.get().findViewById(R.id.voip_call_out_area_mute).getVisibility());
        // The first minute is billed as soon as the call connects.
        TestServer.await(() -> Integer.valueOf(1).equals(order().get("minutes")));
        // 糖糖 takes 2 U a minute
        assertEquals(118, server.store.find("users", "uid", 1).get("assetsU"));
        Screens.save(voip.get(), "voip-connected");

        // Jumping to 31 s takes the call past the evaluation threshold without waiting.
        clockAt(31);
        TestServer.await(() -> time.getText().toString().startsWith("00:00:3"));
        voip.get().findViewById(R.id.voip_bottom_menu_hangup).performClick();
        assertTrue(voip.get().isFinishing());
        voip.pause().stop().destroy();
        // Status 2 is what the stored order reads once the hang-up is recorded.
        TestServer.await(() -> Integer.valueOf(2).equals(order().get("status")));

        // a call of over 30 s asks for an evaluation
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        dialog(main.get(), EvaluateCallDialog.class).findViewById(R.id.evaluat_button_good).performClick();
        TestServer.await(() -> server.store.find("evaluations", "buid", 3) != null);
        assertEquals(1, server.store.find("evaluations", "buid", 3).get("etype"));
        // One good rating leaves 糖糖's gctotal at 47.
        assertEquals(47, server.store.find("users", "uid", 3).get("gctotal"));
    }

    @Test
    public void aVoicerAnswersOneIncomingCallAndRejectsTheNext() throws Exception {
        Activity home = home(3);
        // Rings the logged-in voicer with a call from account "1", which the screen shows as 小明.
        AVChatManager.incomingCall("1");
        // The app starts VoipActivity by itself; peek waits without taking the intent, which get
        // then takes.
        TestServer.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        voip = Robolectric.buildActivity(VoipActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible();
        assertTrue(Screens.texts(voip.get().getWindow().getDecorView()).contains("小明"));
        Screens.save(voip.get(), "voip-incoming");
        voip.get().findViewById(R.id.voip_bottom_menu_answer).performClick();
        ShadowLooper.idleMainLooper();
        // Answering sets the manager's in-call flag.
        assertTrue(CallImManager.getInstance().getInCall());
        assertEquals(View.VISIBLE, voip.get().findViewById(R.id.voip_bottom_menu_hangup).getVisibility());
        AVChatManager.peerHangUp();
        assertTrue(voip.get().isFinishing());
        voip.pause().stop().destroy();

        // Waits out the gap after the hang-up before the second ring.
        afterLastCallEnd();
        AVChatManager.incomingCall("1");
        TestServer.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        voip = Robolectric.buildActivity(VoipActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible();
        voip.get().findViewById(R.id.voip_bottom_menu_not_answer).performClick();
        assertTrue(voip.get().isFinishing());
        // Rejecting leaves neither a pending nor an active call.
        assertTrue(!CallImManager.getInstance().getCallPending() && !CallImManager.getInstance().getInCall());
    }

    @Test
    public void aCallerWarnedOfTheLastMinuteIsHungUpWhenTheMoneyRunsOut() throws Exception {
        AtomicBoolean warned = new AtomicBoolean();
        // The warning sound is identified by its URL on the stub server.
        DataSource warning = DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(server.url()).buildUpon().encodedPath("/notub.mp3").build());
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Every prepared source passes here; the flag turns true on the warning source and
            // then stays true, since the swap only acts while it is false.
            warned.compareAndSet(false, source.equals(warning));
            // Reports a 500 ms clip with no preparation delay.
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        // 4 U buys two minutes at 2 U each.
        server.store.find("users", "uid", 1).put("assetsU", 4);
        callTangTang();
        // minute 1 leaves 2 U: one minute more
        TestServer.await(warned::get);
        clockAt(60);
        // At 60 s the second minute is billed, taking the balance to 0.
        TestServer.await(() -> Integer.valueOf(2).equals(order().get("minutes")));
        clockAt(120);
        // At 120 s nothing is left for a third minute, so the app ends the call.
        TestServer.await(() -> voip.get().isFinishing());
        assertEquals("U币余额不足，通话即将结束", toast());
        assertEquals(0, server.store.find("users", "uid", 1).get("assetsU"));
    }
}

/*
 * Robolectric tests of one-to-one chat built on the NIM SDK, with a stub server. The first test
 * receives a message, finds it unread in the contacts tab, opens the chat from there and answers.
 * Two tests open a paid chat and check its title when another chat is opened with the server gone,
 * and that a screenshot sends a notice to the peer. The last test checks that a flower tap made
 * while an earlier send is still running is sent as well. `main` and `chat` hold the activity
 * controllers so that `stop` can tear them down after each test.
 */
package com.eltalin.momo.controller.voicer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.db.MessageStore;
import com.eltalin.momo.entry.CallingUserInfo;
import com.eltalin.momo.util.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Store;
import stubserver.StubServer;

/** Chat with a voicer: a message comes in, shows unread in the contacts tab, is read and answered. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatActivityTest {

    private final StubServer server = TestServer.start();
    /**
     * Every test sets `main`, so `stop` destroys it without a check. `chat` is set only by some
     * tests, hence the null check.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<ChatActivity> chat;

    @After
    public void stop() {
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        // The chat is torn down before the main screen it was opened over, and the server goes
        // last.
        main.pause().stop().destroy();
        server.stop();
    }

    /** A text from the peer, with the extension its app sends along. */
    static void receive(int uid, String name, String text) {
        // The session id is the peer's uid as a string, in a one-to-one session.
        IMMessage message = MessageBuilder.createTextMessage(String.valueOf(uid), SessionTypeEnum.P2P, text);
        Map<String, Object> extension = new HashMap<String, Object>();
        // The extension carries the sender's user id and nickname, which the contacts list shows
        // as 糖糖.
        extension.put("userId", uid);
        extension.put("nickName", name);
        extension.put("msgType", "1");
        extension.put("headUrl", "");
        extension.put("selfDesturbStatu", 0);
        message.setRemoteExtension(extension);
        // Delivers the built message as an incoming one.
        MsgService.receiveMessage(message);
    }

    @Test
    public void anUnreadMessageShowsInContactsAndTheChatAnswersIt() throws Exception {
        TestServer.login(server, 1);
        // The local message store is emptied so the unread counts below start from zero.
        MessageStore.getInstance().deleteAll();
        main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        Activity home = main.get();
        receive(3, "糖糖", "你好呀");
        // The message is counted as unread for uid 3 right away, before any screen shows it.
        assertEquals(1, MessageStore.getInstance().countUnreadByUid(3));

        home.findViewById(R.id.tab_menu_item4).performClick();
        ListView contacts = (ListView) home.findViewById(R.id.recent_list);
        // The contacts list ends up with two rows. The peer's row is at position 1, the one
        // clicked below.
        TestServer.await(() -> contacts.getAdapter().getCount() == 2);
        assertTrue(Screens.texts(contacts).toString(), Screens.texts(contacts).containsAll(
                Arrays.asList("糖糖", "1", "[你好呀]")));
        assertEquals("1", Screens.texts(home.findViewById(R.id.main_voice_number_redpoint)).get(0));
        Screens.save(home, "contacts-unread");

        // Robolectric does not start the activity itself, so the started intent is taken and used
        // to build the chat.
        contacts.performItemClick(contacts.getChildAt(1), 1, 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        chat = Robolectric.buildActivity(ChatActivity.class, next).setup().visible();
        ListView messages = (ListView) chat.get().findViewById(R.id.chat_listview);
        assertTrue(Screens.texts(messages).contains("你好呀"));
        // Opening the chat marks the message as read, leaving nothing unread at all.
        assertEquals(0, MessageStore.getInstance().countUnread());

        ((EditText) chat.get().findViewById(R.id.chat_edittext)).setText("晚上好");
        chat.get().findViewById(R.id.chat_send_button).performClick();
        // Sending adds a contacts row for user 1 on the server. The wait ends when it appears.
        TestServer.await(() -> server.store.find("contacts", "uid", 1) != null);
        assertTrue(Screens.texts(messages).toString(), Screens.texts(messages).contains("晚上好"));
        // Two stored messages with uid 3: the one received and the answer.
        assertEquals(2, MessageStore.getInstance().findByOtherUid("3").size());
        assertEquals(3, server.store.find("contacts", "uid", 1).get("buid"));
        Screens.save(chat.get(), "chat");
    }

    /**
     * Builds a chat opened with the peer passed as the "userInfo" extra.
     */
    private ActivityController<ChatActivity> openChat(int uid, String name) {
        CallingUserInfo peer = new CallingUserInfo();
        peer.setUid(uid);
        peer.setUsername(name);
        return Robolectric.buildActivity(ChatActivity.class,
                new Intent(main.get(), ChatActivity.class).putExtra("userInfo", peer)).setup().visible();
    }

    private String title() {
        return ((TextView) chat.get().findViewById(R.id.chat_actionbar_title)).getText().toString();
    }

    /** 小明 signed in, in a running paid chat with 阿杰. */
    private void openPaidChatWithAJie() throws Exception {
        TestServer.login(server, 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Inserts a paid-chat order from user 1 to user 4 with status 1. It starts now, in Unix
        // seconds, and runs for 300 seconds.
        server.store.insert("chat5_orders", "orderid", Store.row("uid", 1, "buid", 4, "price", 5, "seconds", 300,
                "status", 1, "starttime", (int) (System.currentTimeMillis() / 1000), "dateline", ""));
        chat = openChat(4, "阿杰");
        // The title changes to 聊五毛 once the paid chat is recognised, so the helper returns only
        // after that.
        TestServer.await(() -> "聊五毛".equals(title()));
    }

    @Test
    public void afterAPaidChatAnotherPeersChatWithNoStatusReplyReturnsInTheNormalLook() throws Exception {
        openPaidChatWithAJie();
        chat.pause().stop().destroy();
        // the network is gone, so the paid-chat status request for 糖糖 gets no answer
        server.stop();
        chat = openChat(3, "糖糖");
        // The activity is taken through stop and restart so that its lifecycle checks run again
        // without an answer.
        chat.pause().stop().restart().start().resume();
        // The title must be the peer's name, not the paid-chat title left from the chat with 阿杰.
        assertEquals("糖糖", title());
    }

    @Test
    public void aScreenshotInAPaidChatTellsThePeerWhoTookIt() throws Exception {
        openPaidChatWithAJie();
        List<String> sent = new ArrayList<String>();
        // Collects the content of every message whose status changes, which includes those the app
        // sends.
        Observer<IMMessage> outbox = message -> sent.add(message.getContent());
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(outbox, true);
        // 小明 takes a screenshot: the phone saves it into the gallery
        ContentValues shot = new ContentValues();
        // The image row is placed under the screenshots path with a screenshot-style name, then a
        // change is notified on its URI.
        shot.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Screenshots");
        shot.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_1.png");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.notifyChange(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot), null);
        // Content observer callbacks are posted to the main looper. Idling it runs them before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // The observer is removed again so it does not outlive this test.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(outbox, false);
        assertTrue(sent.toString(), sent.contains("小明在聊天中截屏了"));
    }

    @Test
    public void aFlowerTapWhileTheLastTapsAreSentIsSentToo() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        CountDownLatch sending = new CountDownLatch(1);
        CountDownLatch sent = new CountDownLatch(1);
        CountDownLatch secondSent = new CountDownLatch(1);
        // The first tap's send signals that it has started, then blocks until released, so a send
        // stays in progress.
        ToastUtil.showFlowerToast(main.get(), 1, position -> {
            sending.countDown();
            try {
                sent.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        // This waits up to five seconds for the first send to be under way before the second tap.
        assertTrue(sending.await(5, TimeUnit.SECONDS));
        // The second tap arrives while the first send is still blocked.
        ToastUtil.showFlowerToast(main.get(), 1, position -> secondSent.countDown());
        // Releasing the first send must not drop the second: its callback has to run within five
        // seconds.
        sent.countDown();
        assertTrue(secondSent.await(5, TimeUnit.SECONDS));
    }
}

/*
 * Logs uid 1 in, opens the 我的 tab and taps its message row nine times, then follows the started
 * intents to DebugActivity. There it checks that the custom-address and switch buttons write
 * Base64Helper.serverUrl and change the label. Finally it sets the custom address back to the test
 * server, presses a debug button and waits for the user's nickname in the server's store to
 * change.
 */
package com.eltalin.momo.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.image.Base64Helper;

import com.eltalin.momo.R;
import com.eltalin.momo.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    /**
     * A fresh server and reset app state for each test instance.
     */
    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Nine quick taps on the message row of the 我的 tab open the debug screen; its buttons switch
     * the server address. Formal and test addresses are only set and shown, never called: the
     * custom address goes back to the stand-in before the request.
     */
    @Test
    public void serverButtonsSwitchTheAddress() {
        TestServer.login(server, 1);
        FragmentActivity main = MainActivityTest.launchMain();
        View mine = MainActivityTest.openTab(main, 3, "小明");
        for (int i = 0; i < 9; i++) {
            mine.findViewById(R.id.mine_mycenter_msg_title).performClick();
        }
        Intent next;
        // The main screen may start other activities before the debug one, so intents are drained
        // until one targets DebugActivity; if none does, getNextStartedActivity returns null and
        // the loop stops with a NullPointerException.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!DebugActivity.class.getName().equals(next.getComponent().getClassName()));
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, next).setup().get();
        TextView current = (TextView) debug.findViewById(R.id.server_current_ipaddress);
        EditText custom = (EditText) debug.findViewById(R.id.custom_current_ipaddress);
        assertEquals("当前是自定义服", current.getText().toString());

        custom.setText("http://203.0.113.2:80/1/206/");
        debug.findViewById(R.id.custom_ipaddress_button).performClick();
        // The custom address goes straight into the static serverUrl, yet the label expected here
        // is 测试服 rather than 自定义服, so the label follows the address value, not which button was
        // pressed.
        assertEquals("http://203.0.113.2:80/1/206/", Base64Helper.serverUrl);
        assertEquals("当前是测试服", current.getText().toString());

        debug.findViewById(R.id.switch_ipaddress_button).performClick();
        assertEquals("http://203.0.113.1:80/242/", Base64Helper.serverUrl);
        assertEquals("当前是正式服", current.getText().toString());

        // Pointing back at server.url() before pressing debug_model_12 sends that request to the
        // local server, whose store is then polled for the new nickname.
        custom.setText(server.url());
        debug.findViewById(R.id.custom_ipaddress_button).performClick();
        assertEquals(server.url(), Base64Helper.serverUrl);
        assertEquals("当前是自定义服", current.getText().toString());
        debug.findViewById(R.id.debug_model_12).performClick();
        TestServer.await(() -> "大伙".equals(server.store.find("users", "uid", 1).get("nickname")));
    }
}

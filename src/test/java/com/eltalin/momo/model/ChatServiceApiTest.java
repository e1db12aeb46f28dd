/*
 * Drives ChatServiceApi through a paid-chat request, its acceptance and a status check, against
 * the StubServer that TestServer starts before each test and stops after it. All three listener
 * callbacks put their result into one reference. The await helper polls until that reference is
 * set, then clears it so the next step waits for a fresh reply. Logging in as another uid between
 * steps switches which side of the chat the calls speak for.
 */
package com.eltalin.momo.model;


import com.eltalin.momo.TestServer;
import com.eltalin.momo.model.callback.MessageResultListener;
import com.eltalin.momo.model.entry.Chat5PriceResult;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ChatServiceApiTest {

    private StubServer server;
    private final AtomicReference<Chat5PriceResult> reply = new AtomicReference<Chat5PriceResult>();
    private final ChatServiceApi api = new ChatServiceApi(new MessageResultListener() {
        @Override
        public void requestChat5PriceStatusResult(Chat5PriceResult result) {
            reply.set(result);
        }

        @Override
        public void requestChat5PriceOrderResult(Chat5PriceResult result) {
            reply.set(result);
        }

        @Override
        public void requestConfirmChat5PriceResult(Chat5PriceResult result) {
            reply.set(result);
        }
    });

    @Before
    public void start() {
        server = TestServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private Chat5PriceResult await() {
        TestServer.await(() -> reply.get() != null);
        return reply.getAndSet(null);
    }

    @Test
    public void anAcceptedPaidChatRunsForBothSides() {
        TestServer.login(server, 1);
        api.setChat5Price(3);
        Chat5PriceResult asked = await();
        // The reply's content is the failure message, so a refusal shows the server's text.
        assertEquals(asked.getContent(), 1, asked.getStatus());
        assertEquals(1, asked.getCode());

        TestServer.login(server, 3);
        // The order id is read straight from the server's store, found by the asking user's uid 1.
        Object orderId = server.store.find("chat5_orders", "uid", 1).get("orderid");
        api.confirmChat5Price(1, String.valueOf(orderId));
        Chat5PriceResult accepted = await();
        assertEquals(accepted.getContent(), 2, accepted.getCode());
        assertEquals(0, accepted.getIsLauncher());

        TestServer.login(server, 1);
        api.getChat5Price(3);
        Chat5PriceResult running = await();
        assertEquals(2, running.getCode());
        assertEquals(1, running.getIsLauncher());
        // The asking user's balance is read from the store after the chat runs.
        assertEquals(115, server.store.find("users", "uid", 1).get("assetsU"));
    }
}

package com.eltalin.momo.model;


import com.eltalin.momo.TestServer;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.CallStatusResult;
import com.eltalin.momo.model.entry.NomalCallResult;
import com.eltalin.momo.model.entry.VoicerListResult;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VoicerModelTest {

    private StubServer server;
    private final AtomicReference<Object> reply = new AtomicReference<Object>();
    private final VoicerModel model = new VoicerModel(new VoicerResultListener() {
        @Override
        public void requestVoicerListResult(VoicerListResult result) {
            reply.set(result);
        }

        @Override
        public void requestNomalCallResult(NomalCallResult result) {
            reply.set(result);
        }

        @Override
        public void requestSubmitCallingStatuResult(CallStatusResult result) {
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

    private <T> T await(Class<T> type) {
        TestServer.await(() -> type.isInstance(reply.get()));
        return type.cast(reply.getAndSet(null));
    }

    @Test
    public void theRegionFilterKeepsOnlyItsVoicers() {
        // filter option 3 of "address" is 上海
        model.requestVoicerList(0, 0, 0, 0, 3, 1, 10, 100);
        VoicerListResult list = await(VoicerListResult.class);
        assertEquals(list.getContent(), 1, list.getStatus());
        assertEquals(1, list.getCountLine());
        assertEquals(4, list.getData().get(0).getUid());
        assertEquals("上海", list.getData().get(0).getAddress());
    }

    @Test
    public void eachCallMinuteChargesTheCallerAtTheVoicersTariff() {
        TestServer.login(server, 1);
        model.requestNormalCall(3);
        NomalCallResult order = await(NomalCallResult.class);
        assertEquals(order.getContent(), 1, order.getStatus());

        model.startCalling(77L, order.getData(), null);
        CallStatusResult minute = await(CallStatusResult.class);
        assertEquals(minute.getContent(), 1, minute.getStatus());
        // 120 U, 2 U a minute: one minute paid, 59 left
        assertEquals(59, minute.getDuration());
        assertEquals(118, server.store.find("users", "uid", 1).get("assetsU"));
        assertEquals(302, server.store.find("users", "uid", 3).get("assetsU"));
    }

    @Test
    public void aCallToAnOfflineVoicerIsRefused() {
        TestServer.login(server, 1);
        model.requestNormalCall(4);
        NomalCallResult order = await(NomalCallResult.class);
        assertEquals(-5, order.getStatus());
    }
}

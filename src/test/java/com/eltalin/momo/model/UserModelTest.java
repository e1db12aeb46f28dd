package com.eltalin.momo.model;


import com.eltalin.momo.TestServer;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.AddressAddResult;
import com.eltalin.momo.model.entry.AddressQueryResult;
import com.eltalin.momo.model.entry.LoginResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.preference.UserConfig;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class UserModelTest {

    private StubServer server;
    private final AtomicReference<Object> reply = new AtomicReference<Object>();
    private final UserModel model = new UserModel(new LoginResultListener() {
        @Override
        public void requestSMSResult(StatusResult result) {
            reply.set(result);
        }

        @Override
        public void requestLoginResult(LoginResult result) {
            reply.set(result);
        }

        @Override
        public void requestAddressAddResult(AddressAddResult result) {
            reply.set(result);
        }

        @Override
        public void requestAddressQueryResult(AddressQueryResult result) {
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
    public void theCodeSentToAPhoneLogsItIn() {
        model.sendSms("13912345678", 3);
        assertEquals(1, await(StatusResult.class).getStatus());
        String code = String.valueOf(server.store.find("sms_codes", "phone", "13912345678").get("code"));

        model.login("13912345678", code);
        LoginResult result = await(LoginResult.class);
        assertEquals(result.getContent(), 1, result.getStatus());
        // saved as the login screen saves it, the login's token opens the user's own data
        UserConfig.getInstance().saveLoginInfo(RuntimeEnvironment.getApplication(), result.getUserInfo());
        model.queryAddresses();
        assertEquals(1, await(AddressQueryResult.class).getStatus());
    }

    @Test
    public void anAddressAddedIsListedWithItsRegionNames() {
        TestServer.login(server, 1);
        model.addAddress("张三", 2, 21, 211, "中山路1号", "13912345678");
        AddressAddResult added = await(AddressAddResult.class);
        assertEquals(1, added.getStatus());

        model.queryAddresses();
        AddressQueryResult.AddressQuery found = null;
        for (AddressQueryResult.AddressQuery a : await(AddressQueryResult.class).getData()) {
            found = a.getAddress_id() == added.getData().getAddress_id() ? a : found;
        }
        assertNotNull(found);
        assertEquals("张三", found.getConsignee());
        assertEquals("广州", found.getCity().getRegion_name());
        assertEquals("天河区", found.getDistrict().getRegion_name());
    }
}

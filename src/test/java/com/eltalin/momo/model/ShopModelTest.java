package com.eltalin.momo.model;

import static org.junit.Assert.assertEquals;

import com.eltalin.momo.TestServer;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.CartListResult;
import com.eltalin.momo.model.entry.GoodDetailResult;
import com.eltalin.momo.model.entry.StatusResult;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The shop requests through ShopModel against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopModelTest {

    private final StubServer server = TestServer.start();
    private final AtomicReference<GoodDetailResult> detail = new AtomicReference<GoodDetailResult>();
    private final AtomicReference<StatusResult> status = new AtomicReference<StatusResult>();
    private final AtomicReference<CartListResult> cart = new AtomicReference<CartListResult>();
    private final ShopModel model = new ShopModel(new MallResultListener() {
        @Override
        public void onGoodDetail(GoodDetailResult result) {
            detail.set(result);
        }

        @Override
        public void onStatus(StatusResult result) {
            status.set(result);
        }

        @Override
        public void onCartList(CartListResult result) {
            cart.set(result);
        }
    });

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void goodsDetailGivesItsSpecificationsAndTheirExtraPrices() {
        model.loadGoodDetail(3, 320);
        TestServer.await(() -> detail.get() != null);

        GoodDetailResult.GoodData data = detail.get().getData();
        assertEquals("蕾丝睡衣", data.getGoodsName());
        assertEquals(1, data.getIsPromote());
        assertEquals(2, data.getSpecification().size());
        assertEquals("红色", data.getSpecification().get(1).getValues().get(1).getLabel());
        // the promotion price plus the extra price of "红色" (value 108), kept by putSpecPrices
        assertEquals(74f, ShopModel.getSummary(108, data.getPromotePrice()), 0.001f);
    }

    @Test
    public void goodsAddedToTheCartComeBackInTheCartList() {
        TestServer.login(server, 1);
        model.addCartItem(2, 2, "104");
        TestServer.await(() -> status.get() != null);
        assertEquals(status.get().getContent(), 1, status.get().getStatus());

        model.loadCartList();
        TestServer.await(() -> cart.get() != null);
        CartListResult.CartGoods added = null;
        for (CartListResult.CartGoods goods : cart.get().getData()) {
            added = "水溶性润滑液".equals(goods.getName()) ? goods : added;
        }
        assertEquals("200ml", added.getAttr());
        assertEquals(2, added.getNum());
        assertEquals(49f, added.getPrice(), 0.001f);
    }
}

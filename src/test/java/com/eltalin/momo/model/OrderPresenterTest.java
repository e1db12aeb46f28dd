/*
 * Places an order through OrderPresenter against the StubServer, then lists orders and opens the
 * placed one, checking each step through the listener. Each listener method fills its own
 * reference, and TestServer.await polls until that one is set before the next call, so the steps
 * run in order: place, list, detail. The order found in the list supplies the id for the detail
 * request, and the sn returned by placing is compared with the one in the detail.
 */
package com.eltalin.momo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.eltalin.momo.TestServer;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.GoodOrderListResult;
import com.eltalin.momo.model.entry.NewOrderPayResult;
import com.eltalin.momo.model.entry.OrderDetailResult;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** An order placed through OrderPresenter stays unpaid: it is listed and detailed as waiting for payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderPresenterTest {

    /**
     * A field initializer runs once per test, since JUnit builds a new instance for each test
     * method, so every test gets its own server.
     */
    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void placedOrderIsListedAndDetailedUnpaid() {
        TestServer.login(server, 1);
        AtomicReference<NewOrderPayResult> placed = new AtomicReference<NewOrderPayResult>();
        AtomicReference<GoodOrderListResult> list = new AtomicReference<GoodOrderListResult>();
        AtomicReference<OrderDetailResult> detail = new AtomicReference<OrderDetailResult>();
        OrderPresenter presenter = new OrderPresenter(new OrderResultListener() {
            @Override
            public void onOrderPlaced(NewOrderPayResult result) {
                placed.set(result);
            }

            @Override
            public void onGoodOrderList(GoodOrderListResult result) {
                list.set(result);
            }

            @Override
            public void onOrderDetailLoaded(OrderDetailResult result) {
                detail.set(result);
            }
        });

        // goods 5 in pink (value 111), paid by Alipay (pay id 4) to the seeded address 1
        presenter.placeOrderWithAttr(0f, 0, 4, 1, 5, "111", 1, null);
        TestServer.await(() -> placed.get() != null);
        assertEquals(placed.get().getContent(), 1, placed.get().getStatus());
        assertEquals(4, placed.get().getPayId());
        // Amounts are doubles, so the comparison allows a tolerance of 0.001.
        assertEquals(159.0, placed.get().getOrderAmount(), 0.001);

        presenter.loadOrderList(1, 10, 1);
        TestServer.await(() -> list.get() != null);
        // The loop keeps the last order whose first goods has that name; order stays null if none
        // matches.
        GoodOrderListResult.GoodsOrder order = null;
        for (GoodOrderListResult.GoodsOrder o : list.get().getData()) {
            order = "女士按摩棒".equals(o.getGoods().get(0).getGoodsName()) ? o : order;
        }
        assertNotNull(order);
        assertEquals(1, order.getStatus());
        // The list gives the total as text with two decimals, unlike the double amount returned by
        // placing.
        assertEquals("159.00", order.getTotalFee());

        presenter.requestOrderDetail(order.getOrderId());
        TestServer.await(() -> detail.get() != null);
        assertEquals(1, detail.get().getData().getOrderStatus());
        assertEquals(placed.get().getData(), detail.get().getData().getOrderSn());
        assertEquals("小明", detail.get().getData().getReceiving().getConsignee());
    }
}

/*
 * Robolectric tests of buying through a stub server, plus one of the order-check countdown. The
 * first test goes from a goods detail to the option screen and then to the confirm screen. There
 * it picks a coupon and an address in child activities, hands each back with `handBack`, pays, and
 * checks both the result screen and the order row saved in the server store. The second test
 * checks that the countdown started from one `MallOrderCheckActivity` leaves the button of an
 * earlier, destroyed instance untouched.
 */
package com.eltalin.momo.controller.mall;

import static com.eltalin.momo.controller.mall.MallSteps.caller;
import static com.eltalin.momo.controller.mall.MallSteps.close;
import static com.eltalin.momo.controller.mall.MallSteps.handBack;
import static com.eltalin.momo.controller.mall.MallSteps.next;
import static com.eltalin.momo.controller.mall.MallSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.timing.CallCountdownTimer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** Buy now from the goods detail: confirm with address and coupon, pay, see the unpaid result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderConfirmActivityTest {

    /**
     * A fresh server instance comes with each test instance, and `stop` ends it after the test.
     */
    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Clicks the given view on the caller and returns the activity that the click started, as
     * `next` yields it.
     */
    static Activity pick(Activity caller, int view) {
        caller.findViewById(view).performClick();
        return next(caller);
    }

    @Test
    public void buyNowWithAddressAndCouponPlacesUnpaidOrder() throws Exception {
        Activity from = caller(server);
        MallGoodDetailsActivity.start(from, 1);
        Activity detail = next(from);
        // The detail screen loads the good from the server. Waiting for its price makes sure the
        // purchase button acts on loaded data.
        TestServer.await(() -> texts(detail).contains("¥39.9"));
        detail.findViewById(R.id.mall_good_detail_purchase).performClick();
        Activity option = next(detail);
        ((ViewGroup) option.findViewById(R.id.option_view_group)).getChildAt(1).performClick(); // 24只装
        option.findViewById(R.id.purchase_rightnow).performClick();
        // The confirm screen is started only after an asynchronous step, so the test polls for a
        // started intent before it calls `next`.
        TestServer.await(() -> shadowOf(option).peekNextStartedActivity() != null);
        Activity confirm = next(option);
        // ¥69.90 is the price of the 24-piece option chosen above. It also serves as the base for
        // the coupon check below.
        TestServer.await(() -> texts(confirm).contains("¥69.90"));

        Activity coupons = pick(confirm, R.id.coupon_layout);
        ListView couponList = (ListView) coupons.findViewById(R.id.coupon_list);
        TestServer.await(() -> couponList.getAdapter().getCount() > 0);
        couponList.performItemClick(couponList.getChildAt(0), 0, 0);
        // `handBack` passes the coupon screen's outcome back to the confirm screen before the
        // address is picked.
        handBack(confirm, coupons);
        Activity addresses = pick(confirm, R.id.show_good_address);
        ListView addressList = (ListView) addresses.findViewById(R.id.address_list);
        // The second address is chosen, so at least two rows must be loaded.
        TestServer.await(() -> addressList.getAdapter().getCount() > 1);
        addressList.performItemClick(addressList.getChildAt(1), 1, 0);
        // Picking an address finishes that screen. The test waits for that before handing the
        // result back.
        TestServer.await(addresses::isFinishing);
        handBack(confirm, addresses);
        // The confirm screen now shows the ¥10.0 coupon and the street of the chosen address.
        assertTrue(texts(confirm).toString(), texts(confirm).contains("¥10.0"));
        assertTrue(texts(confirm).toString(), texts(confirm).contains("科技园南路88号"));

        // Selects the union pay option before the order is confirmed.
        confirm.findViewById(R.id.good_union_pay).performClick();
        Screens.save(confirm, "mall-confirm");
        confirm.findViewById(R.id.good_order_confirm).performClick();
        TestServer.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Activity result = next(confirm);
        // The result screen shows 购买失败, while the order itself is stored as unpaid, as checked
        // below.
        assertTrue(texts(result).toString(), texts(result).contains("购买失败"));
        Screens.save(result, "mall-pay-result");
        Map<String, Object> order = server.store.find("shop_orders", "bonusId", 1);
        assertEquals(1, ((Number) order.get("status")).intValue()); // 待付款
        // The stored amount is the price less the coupon: 69.90 − 10.0 = 59.9, compared with a
        // tolerance of 0.001.
        assertEquals(59.9, ((Number) order.get("orderAmount")).doubleValue(), 0.001);
        close(result, confirm);
    }

    @Test
    public void aClosedOrderCheckIsNotCountedDownByTheNextOne() {
        // This first instance is only set up to record its request button's label, and is then
        // destroyed.
        ActivityController<MallOrderCheckActivity> closed = Robolectric.buildActivity(MallOrderCheckActivity.class).setup();
        TextView closedButton = (TextView) closed.get().findViewById(R.id.mall_order_check_request);
        String label = closedButton.getText().toString();
        closed.pause().stop().destroy();
        ActivityController<MallOrderCheckActivity> check = Robolectric.buildActivity(MallOrderCheckActivity.class).setup();
        ((EditText) check.get().findViewById(R.id.mall_order_check_input_phonenum)).setText("13800000001");
        TextView button = (TextView) check.get().findViewById(R.id.mall_order_check_request);
        // A valid-looking phone number is entered, then the request starts the countdown on this
        // second instance.
        button.performClick();
        try {
            // The button ends in "s重新发送" once the countdown is ticking.
            TestServer.await(() -> button.getText().toString().endsWith("s重新发送"));
        } finally {
            // `CallCountdownTimer` is a shared instance, so it is stopped in `finally` even if the
            // wait fails, together with the activity, to keep it from ticking on.
            CallCountdownTimer.getInstance().stop();
            check.pause().stop().destroy();
        }
        // The destroyed instance's button must still show its first label, so the shared timer
        // drives only the live screen.
        assertEquals(label, closedButton.getText().toString());
    }
}

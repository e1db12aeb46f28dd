/*
 * Exercises the goods detail screen and the cart against the stub server as uid 1. The first test
 * opens goods 2 from a plain caller, picks an option on the option screen, raises the quantity and
 * checks the shop_cart row that was written. The second test edits the one cart row and selects it
 * to get a total. It then deletes the row until the empty message shows.
 */
package com.eltalin.momo.controller.mall;

import static com.eltalin.momo.controller.mall.MallSteps.caller;
import static com.eltalin.momo.controller.mall.MallSteps.fromMallMenu;
import static com.eltalin.momo.controller.mall.MallSteps.next;
import static com.eltalin.momo.controller.mall.MallSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** Goods detail with its options, and the cart: add, change, remove, count. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartJobsTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void detailAddsChosenOptionToCartAndCountsIt() throws Exception {
        Activity from = caller(server);
        MallGoodDetailsActivity.start(from, 2);
        Activity detail = next(from);
        TextView badge = (TextView) detail.findViewById(R.id.mall_cart_count);
        // The price and the cart badge are awaited together. The badge's 1 counts the cart row
        // that the second test also finds on the server.
        TestServer.await(() -> texts(detail).contains("¥29.0") && "1".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        Screens.save(detail, "mall-detail");

        detail.findViewById(R.id.mall_good_detail_put_cart).performClick();
        Activity option = next(detail);
        ViewGroup values = (ViewGroup) option.findViewById(R.id.option_view_group);
        // The base price of ¥29.0 plus 20 for the 200ml value gives ¥49.0.
        values.getChildAt(1).performClick(); // 200ml, 20 more
        assertTrue(texts(option).contains("¥49.0"));
        option.findViewById(R.id.increase).performClick();
        Screens.save(option, "mall-option");
        option.findViewById(R.id.purchase_rightnow).performClick();
        TestServer.await(option::isFinishing);
        Map<String, Object> row = server.store.find("shop_cart", "goodsId", 2);
        // The 200ml value is stored as attrId 104, and the one increase click makes the number 2.
        assertEquals("104", String.valueOf(row.get("attrId")));
        assertEquals(2, ((Number) row.get("number")).intValue());
    }

    @Test
    public void cartChangesAndRemovesItemsAndTotalsTheSelected() throws Exception {
        Activity cart = next(fromMallMenu(server, R.id.mallmenu_cart));
        ListView list = (ListView) cart.findViewById(R.id.cart_listview);
        TestServer.await(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        row.findViewById(R.id.mall_cart_operate_edit).performClick();
        // The add button is used between edit and confirm, and confirm sends the new number, 2, to
        // the server.
        row.findViewById(R.id.mall_cart_add_good).performClick();
        row.findViewById(R.id.mall_cart_operate_confirm).performClick();
        TestServer.await(() -> ((Number) server.store.find("shop_cart", "itemId", 1).get("number")).intValue() == 2);
        // Checking the row puts it into the total: two units at ¥39.9 make ¥79.8.
        list.getChildAt(0).findViewById(R.id.mall_one_checked).performClick();
        TextView total = (TextView) cart.findViewById(R.id.cart_total_price);
        assertEquals("¥79.8", total.getText().toString());
        Screens.save(cart, "mall-cart");

        list.getChildAt(0).findViewById(R.id.mall_cart_operate_edit).performClick();
        list.getChildAt(0).findViewById(R.id.mall_cart_good_delete).performClick();
        // Deleting the only row leaves the cart empty, both on screen and in the server's
        // shop_cart table.
        TestServer.await(() -> cart.findViewById(R.id.mall_cart_empty_message).getVisibility() == View.VISIBLE);
        assertTrue(server.store.where("shop_cart", "uid", 1).isEmpty());
    }
}

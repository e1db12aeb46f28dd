/*
 * Tests two entries of the mall menu against the stub server as uid 1: goods collections and
 * coupons. The first test collects goods 1 from its detail screen, then finds it in the collection
 * list, opens it and removes it through a confirm dialog. The second test redeems an exchange code
 * and expects the coupon list to grow by one.
 */
package com.eltalin.momo.controller.mall;

import static com.eltalin.momo.controller.mall.MallSteps.caller;
import static com.eltalin.momo.controller.mall.MallSteps.fromMallMenu;
import static com.eltalin.momo.controller.mall.MallSteps.handBack;
import static com.eltalin.momo.controller.mall.MallSteps.next;
import static com.eltalin.momo.controller.mall.MallSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.dialog.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** "我的商城" entries: goods collections and coupons with an exchange code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyMallJobsTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void collectFromDetailThenListOpenAndRemove() throws Exception {
        Activity from = caller(server);
        MallGoodDetailsActivity.start(from, 1);
        Activity detail = next(from);
        TestServer.await(() -> texts(detail).contains("¥39.9"));
        detail.findViewById(R.id.mall_good_detail_collect).performClick();
        // The collect click is checked on the server's side, so the store row is what is awaited.
        TestServer.await(() -> server.store.find("shop_collections", "goodsId", 1) != null);

        Activity collections = next(fromMallMenu(server, R.id.mallmenu_collection));
        ListView list = (ListView) collections.findViewById(R.id.commodity_collection_list);
        // There are two rows: one collection already on the server plus goods 1, which shows as
        // row 0.
        TestServer.await(() -> list.getChildCount() == 2);
        Screens.save(collections, "mall-collections");
        list.getChildAt(0).findViewById(R.id.commodity_collection_goods).performClick();
        assertEquals(1, shadowOf(collections).getNextStartedActivity().getIntExtra("goodId", 0));
        list.getChildAt(0).findViewById(R.id.commodity_collection_delete).performClick();
        // Idling the looper lets the dialog fragment's transaction run; without it,
        // findFragmentByTag would not find the dialog yet.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) collections.getFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        dialog.getDialog().findViewById(R.id.dialog_confirm_confirm_button).performClick();
        // Both the store row and the list row must go, leaving one row, the other collection.
        TestServer.await(() -> server.store.find("shop_collections", "goodsId", 1) == null && list.getChildCount() == 1);
    }

    @Test
    public void couponsListAndExchangeCodeAddsOne() throws Exception {
        Activity coupons = next(fromMallMenu(server, R.id.mallmenu_coupon));
        ListView list = (ListView) coupons.findViewById(R.id.coupon_list);
        // There are three coupons before the code and four after it is accepted.
        TestServer.await(() -> list.getAdapter().getCount() == 3);
        coupons.findViewById(R.id.actionbar_coupon_code).performClick();
        Activity input = next(coupons);
        ((EditText) input.findViewById(R.id.input_coupon_code)).setText("MOMO2016");
        input.findViewById(R.id.dialog_coupon_ok).performClick();
        TestServer.await(input::isFinishing);
        // The input screen's result is handed to the coupon list, which then shows the new coupon.
        handBack(coupons, input);
        TestServer.await(() -> list.getAdapter().getCount() == 4);
        Screens.save(coupons, "mall-coupons");
        // The server marks the code as used by uid 1.
        assertEquals(1, ((Number) server.store.find("shop_exchange_codes", "code", "MOMO2016").get("usedBy")).intValue());
    }
}

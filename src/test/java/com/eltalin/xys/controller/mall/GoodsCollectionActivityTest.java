/*
 * Checks the favourites screen against the StubServer as uid 1: it waits for the single saved row,
 * taps it to order, then deletes it. The screen is launched through GoodsCollectionActivity.start
 * from a plain activity, and the intent that call records is used to build it, so the screen gets
 * the intent that start builds. The delete is confirmed through the latest alert dialog, and the
 * store is then checked for any remaining favourite of uid 1.
 */
package com.eltalin.xys.controller.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.mall.OrderConfirmActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** The joined xys favourites screen: lists the saved goods, orders one directly, removes one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsCollectionActivityTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsOrdersAndRemovesFavourites() throws Exception {
        TestServer.login(server, 1);
        Activity from = Robolectric.setupActivity(Activity.class);
        GoodsCollectionActivity.start(from);
        Activity screen = Robolectric.buildActivity(GoodsCollectionActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        ListView list = (ListView) screen.findViewById(R.id.goods_collection_list);
        // Exactly one row is expected, since the later clicks use child 0 as the only favourite.
        TestServer.await(() -> list.getChildCount() == 1);
        Screens.save(screen, "mall-goods-collection");
        // Tapping the row's goods view should start OrderConfirmActivity with goods id 3 as an
        // extra.
        list.getChildAt(0).findViewById(R.id.commodity_collection_goods).performClick();
        Intent order = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3, order.getIntExtra("goodsId", 0));

        list.getChildAt(0).findViewById(R.id.commodity_collection_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The empty message becoming visible shows the list reloaded after the server removed the
        // row.
        TestServer.await(() -> screen.findViewById(R.id.mall_collection_empty_message).getVisibility() == View.VISIBLE);
        // The store's find gives null once no favourite for uid 1 remains.
        assertEquals(null, server.store.find("shop_collections", "uid", 1));
    }
}

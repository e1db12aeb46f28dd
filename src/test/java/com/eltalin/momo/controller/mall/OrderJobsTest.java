/*
 * Robolectric tests of the user's orders against a stub server. They cover the order list with a
 * status tab, shipping, confirming receipt, the order detail, refund progress, and two ways of
 * evaluating an order. Screens are reached from the mall menu through `fromMallMenu` or started
 * directly with an order id. Each test waits until server data appears in the screen texts. Where
 * the app writes back, the test checks the server's store rather than the screen: `status` reads
 * an order's status and the evaluation tests read `shop_comments`.
 */
package com.eltalin.momo.controller.mall;

import static com.eltalin.momo.controller.mall.MallSteps.caller;
import static com.eltalin.momo.controller.mall.MallSteps.clickText;
import static com.eltalin.momo.controller.mall.MallSteps.fromMallMenu;
import static com.eltalin.momo.controller.mall.MallSteps.next;
import static com.eltalin.momo.controller.mall.MallSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.xys.controller.mall.EvaluateOrderActivity;
import com.eltalin.xys.controller.mall.OrderDetailActivity;
import com.eltalin.xys.controller.mall.ReFundProgressActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Store;
import stubserver.StubServer;

/** My orders: list, shipping, confirm receipt, detail, refund progress, evaluation with a photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {

    /**
     * Each test instance gets its own server, which `stop` ends after the test.
     */
    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Reads the status of an order row straight from the stub store. The tests use it to see the
     * effect of the app's requests without relying on the screen.
     */
    static int status(StubServer server, int orderId) {
        return ((Number) server.store.find("shop_orders", "orderId", orderId).get("status")).intValue();
    }

    /** The user sets the stars (a touch reports fromUser). */
    static void rate(View bar, int stars) {
        ((RatingBar) bar).setRating(stars);
        ((RatingBar) bar).getOnRatingBarChangeListener().onRatingChanged((RatingBar) bar, stars, true);
    }

    @Test
    public void listShowsShippingAndConfirmsReceipt() throws Exception {
        // Opens the all-orders list from the mall menu.
        Activity orders = next(fromMallMenu(server, R.id.mallmenu_allorder));
        TestServer.await(() -> texts(orders).contains("去付款"));
        Screens.save(orders, "mall-orders");
        ListView list = (ListView) orders.findViewById(R.id.myorder_listview);
        // Moving to the last row makes the list bind the later orders, which are checked for next.
        list.setSelection(list.getAdapter().getCount() - 1);
        TestServer.await(() -> texts(orders).contains("女士按摩棒"));
        assertTrue(texts(orders).toString(), texts(orders).contains("交易取消"));
        // This tab filters the list. The wait requires 确认收货 to appear and 去付款 to disappear, so the
        // filtered list has replaced the full one.
        orders.findViewById(R.id.order_receive).performClick();
        TestServer.await(() -> texts(orders).contains("确认收货") && !texts(orders).contains("去付款"));
        clickText(orders, "查看物流");
        Activity shipping = next(orders);
        TestServer.await(() -> texts(shipping).contains("快件到达南山区，正在派送"));
        // The order time is part of a longer text, so the whole joined string is searched.
        assertTrue(texts(shipping).toString(), texts(shipping).toString().contains("下单时间：2016/03/30"));
        Screens.save(shipping, "mall-shipping");

        // Back on the filtered list, confirming receipt must move order 3 to status 4 in the
        // store.
        clickText(orders, "确认收货");
        TestServer.await(() -> status(server, 3) == 4);
    }

    @Test
    public void detailShowsOrderAndItsShipping() throws Exception {
        Activity from = caller(server);
        // Order 3 is opened directly. Its shipping screen is then reached through the logistics
        // area.
        OrderDetailActivity.start(from, 3);
        Activity detail = next(from);
        TestServer.await(() -> texts(detail).contains("蕾丝睡衣"));
        Screens.save(detail, "mall-order-detail");
        detail.findViewById(R.id.order_detail_logistic_area).performClick();
        Activity shipping = next(detail);
        TestServer.await(() -> texts(shipping).contains("快件已从深圳发出"));
    }

    @Test
    public void refundProgressShowsTheRefund() throws Exception {
        Activity from = caller(server);
        // Order 6 is opened directly on the refund progress screen.
        ReFundProgressActivity.start(from, 6);
        Activity refund = next(from);
        // The refund route is part of a longer text, so the joined string is searched.
        TestServer.await(() -> texts(refund).toString().contains("原路退回支付宝"));
        Screens.save(refund, "mall-refund");
    }

    @Test
    public void evaluationWithPhotoIsStored() throws Exception {
        Activity orders = next(fromMallMenu(server, R.id.mallmenu_allorder));
        // This tab shows orders that can be commented on. The confirm button only appears once the
        // list has loaded, hence the wait.
        orders.findViewById(R.id.order_comment).performClick();
        TestServer.await(() -> orders.findViewById(R.id.confirm_comment) != null);
        orders.findViewById(R.id.confirm_comment).performClick();
        Activity evaluate = next(orders);
        ListView goods = (ListView) evaluate.findViewById(R.id.product_evaluate_list);
        // Order 4 carries one good, so the evaluation list must show exactly one row.
        TestServer.await(() -> goods.getChildCount() == 1);
        ((EditText) goods.findViewById(R.id.product_evaluate_word)).setText("很好用");
        goods.findViewById(R.id.product_evaluate_add_photo).performClick();
        // Adding a photo starts a pick activity for a result. The test takes that intent to answer
        // it.
        Intent pick = shadowOf(evaluate).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 40×40 PNG is written to the cache so that the app can read the returned file as
        // an image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file's URI is delivered as the result of the same pick intent.
        shadowOf(evaluate).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The first photo slot becomes visible once the picked image has been accepted.
        TestServer.await(() -> goods.findViewById(R.id.product_evaluate_photo1).isShown());
        rate(goods.findViewById(R.id.product_evaluate_good_rating), 5);
        rate(goods.findViewById(R.id.product_evaluate_delivery_rating), 4);
        Screens.save(evaluate, "mall-evaluate");
        evaluate.findViewById(R.id.product_evalute_confirm).performClick();
        // Submitting writes a comment row for order 4, and the test polls until it appears.
        TestServer.await(() -> server.store.find("shop_comments", "orderId", 4) != null);
        Map<String, Object> comment = server.store.find("shop_comments", "orderId", 4);
        assertEquals("很好用", comment.get("content"));
        // The stored pictures value must contain "img", which shows that the photo reached the
        // saved comment.
        assertTrue(comment.toString(), comment.get("pictures").toString().contains("img"));
    }

    /** An order of more goods than the screen shows: each is rated and written in turn, then sent. */
    @Test
    @SuppressWarnings("unchecked")
    public void evaluationOfManyGoodsSendsEveryRow() throws Exception {
        // Three more goods are appended straight to order 4's goods list in the store. With the
        // one it already has, that gives four rows, as awaited below.
        List<Map<String, Object>> lines = (List<Map<String, Object>>) server.store.find("shop_orders", "orderId", 4).get("goods");
        for (int id = 1; id <= 3; id++) {
            lines.add(Store.row("goodsId", id, "goodsName", "商品" + id, "goodsImg", "${server}img/goods" + id + ".png"));
        }
        Activity from = caller(server);
        EvaluateOrderActivity.start(from, 4);
        Activity evaluate = next(from);
        ListView goods = (ListView) evaluate.findViewById(R.id.evaluate_order_list);
        TestServer.await(() -> goods.getCount() == 4);
        for (int i = 0; i < 4; i++) {
            // The row index is copied into a string fixed for each pass so the lambda can use it.
            String row = String.valueOf(i);
            // Rows off screen are not created, so each row is scrolled to and the test waits until
            // its tagged views exist before it rates and writes.
            goods.setSelection(i);
            TestServer.await(() -> goods.findViewWithTag("evalu_text_" + row) != null);
            ((RatingBar) goods.findViewWithTag("evalu_rating_" + row)).setRating(5);
            ((EditText) goods.findViewWithTag("evalu_text_" + row)).setText("很好");
        }
        ((RatingBar) evaluate.findViewById(R.id.evaluate_order_logistics)).setRating(4);
        ((RatingBar) evaluate.findViewById(R.id.evaluate_order_service)).setRating(4);
        // Logistics and service are rated before submitting.
        evaluate.findViewById(R.id.evaluate_order_submit).performClick();
        // Submitting sets order 4's status to 0 in the store.
        TestServer.await(() -> status(server, 4) == 0);
        // One comment per row, four in all, shows that rows scrolled out of view were sent too.
        assertEquals(4, server.store.where("shop_comments", "orderId", 4).size());
    }
}

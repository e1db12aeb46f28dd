/*
 * Tests for two my-center entries: the ratings page reached through personal info, and the orders
 * screen with its tabs and the eye button. Each builds its first screen from the intent
 * fromMyCenter makes for user 1. Order checks read the screen through visible(), which runs the
 * main looper first so that posted UI updates show up in the texts.
 */
package com.eltalin.momo.controller.mine;

import static com.eltalin.momo.controller.mine.WalletJobsTest.fromMyCenter;
import static com.eltalin.momo.controller.mine.WalletJobsTest.open;
import static com.eltalin.momo.controller.mine.WalletJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** "My center" entries: ratings and the orders tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCenterJobsTest {

    /**
     * Each test instance gets its own stub server, stopped after the test.
     */
    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void ratingsShowExperience() throws Exception {
        Activity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                fromMyCenter(server, 1, R.id.allimgbtn)).setup().visible().get();
        Activity ratings = open(info, R.id.personal_info_level, PersonalRatings.class);
        // The bar is 150 of 300, which leaves 300 - 150 = 150 points to the next level, the number
        // in the message.
        assertTrue(shows(ratings, "还差150点经验值升到下一级").contains("150"));
        ProgressBar bar = (ProgressBar) ratings.findViewById(R.id.activity_personal_ratings_progress);
        assertEquals(150, bar.getProgress());
        assertEquals(300, bar.getMax());
        Screens.save(ratings, "ratings");
    }

    @Test
    public void ordersTabsAndEye() throws Exception {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                fromMyCenter(server, 1, R.id.mine_mycenter_order_allorder)).setup().visible().get();
        ListView all = (ListView) orders.findViewById(R.id.myorder_listview);
        // The all tab lists six orders for user 1.
        TestServer.await(() -> all.getAdapter().getCount() == 6);
        Screens.save(orders, "orders-all");
        orders.findViewById(R.id.order_pay).performClick();
        // The pay tab keeps only orders still to be paid: the pay label shows, one product of the
        // all list is gone, and one row is left.
        TestServer.await(() -> visible(orders).contains("去付款") && !visible(orders).contains("超薄安全套12只装"));
        assertEquals(1, ((ListView) orders.findViewById(R.id.myorder_listview)).getAdapter().getCount());

        orders.findViewById(R.id.myorder_eye).performClick();
        // The eye hides the list, so the pay tab shows its empty message.
        assertTrue(visible(orders).contains("您还没有需要支付的订单,赶快去商城逛逛吧！"));
        Screens.save(orders, "orders-hidden");
        // A second click on the eye brings the orders back.
        orders.findViewById(R.id.myorder_eye).performClick();
        TestServer.await(() -> visible(orders).contains("水溶性润滑液"));
    }

    /**
     * Runs the posted main-looper work, then returns every text in the screen's window.
     */
    private static List<String> visible(Activity screen) {
        ShadowLooper.idleMainLooper();
        return Screens.texts(screen.getWindow().getDecorView());
    }
}

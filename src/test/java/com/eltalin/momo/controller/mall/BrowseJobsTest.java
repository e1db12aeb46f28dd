/*
 * Robolectric tests that drive the mall's browsing screens against a stub server: a category with
 * its subcategory drop-down, search with history, a search with no match that recommends goods,
 * brands, the youth topic grid and the member page. Each test opens a screen by clicking a view
 * and takes the started activity through `next`. It then waits with `TestServer.await` until an
 * adapter or the screen texts show data from the server, and asserts on those texts or on the
 * `goodId` extra of the detail intent. `mallHome` is the entry point for most of the tests, and
 * several of them save screenshots through `Screens.save`.
 */
package com.eltalin.momo.controller.mall;

import static com.eltalin.momo.controller.mall.MallSteps.caller;
import static com.eltalin.momo.controller.mall.MallSteps.fromMallMenu;
import static com.eltalin.momo.controller.mall.MallSteps.next;
import static com.eltalin.momo.controller.mall.MallSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.main.MainMallFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The mall home's categories, brands and topic pages; search with its history; the member page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseJobsTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server instance
     * from this initializer.
     */
    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        // `@After` runs whether the test passed or failed, so no server is left running past its
        // test.
        server.stop();
    }

    /** The mall home (MainMallFragment) in a plain FragmentActivity, as no tab hosts it. */
    static FragmentActivity mallHome(StubServer server) {
        // The login happens before the fragment is created, so user 1 is already logged in when
        // the fragment starts.
        TestServer.login(server, 1);
        // `setup()` takes the activity through create, start and resume, and `visible()` attaches
        // its window so views can be laid out and clicked.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // `android.R.id.content` is the activity's root content container, so the fragment's views
        // become findable through `host.findViewById`.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainMallFragment()).commit();
        // `commit()` on its own only schedules the transaction. Running it now means the
        // fragment's views exist when `host` is returned.
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    @Test
    public void categoryListsItsGoodsBySubcategoryAndOpensDetail() throws Exception {
        FragmentActivity home = mallHome(server);
        // This entry opens the category screen that `next` then returns.
        home.findViewById(R.id.contraception_measures).performClick();
        Activity category = next(home);
        GridView grid = (GridView) category.findViewById(R.id.good_category_gridview);
        // The grid is empty until the goods list arrives, so the test waits for at least one item
        // before it checks labels or saves the screenshot.
        TestServer.await(() -> grid.getAdapter().getCount() > 0);
        Screens.save(category, "mall-category");
        // With no choice made yet, the two filter labels show their defaults, 全部 and 销量.
        assertEquals("全部", ((TextView) category.findViewById(R.id.good_category_tv)).getText().toString());
        assertEquals("销量", ((TextView) category.findViewById(R.id.good_class_tv)).getText().toString());
        category.findViewById(R.id.good_category_layout).performClick();
        // The subcategory drop-down is a `PopupWindow`, outside the activity's view tree, so it is
        // found through the application shadow's latest popup.
        GridView drop = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.drop_caegory_gridview);
        // Position 2 of the drop-down is 润滑液, the entry clicked on the next line.
        assertEquals("润滑液", drop.getAdapter().getItem(2));
        drop.performItemClick(null, 2, 0);
        // After filtering, the grid holds exactly one good, the 水溶性润滑液 checked next.
        TestServer.await(() -> grid.getAdapter().getCount() == 1);
        assertTrue(texts(category).toString(), texts(category).contains("水溶性润滑液"));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // That single good opens its detail with goodId 2.
        assertEquals(2, shadowOf(category).getNextStartedActivity().getIntExtra("goodId", 0));
    }

    @Test
    public void searchShowsResultsAndKeepsHistory() throws Exception {
        Activity from = caller(server);
        // The search entry sits on the mall list screen, started here from the helper's caller
        // activity with argument 0.
        MallListActivity.start(from, 0);
        Activity list = next(from);
        list.findViewById(R.id.mall_search_layout).performClick();
        Activity search = next(list);
        ((AutoCompleteTextView) search.findViewById(R.id.goods_input)).setText("安全套");
        search.findViewById(R.id.goods_search_button).performClick();
        ListView results = (ListView) search.findViewById(R.id.search_goods_listview);
        // The rows exist only once the list has been laid out with results, so the test waits on
        // the child count and not on the adapter.
        TestServer.await(() -> results.getChildCount() > 0);
        assertTrue(texts(search).toString(), texts(search).contains("超薄安全套12只装"));
        Screens.save(search, "mall-search");
        results.performItemClick(results.getChildAt(0), 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        // The first result, 超薄安全套12只装, opens its detail with goodId 1.
        assertEquals(1, detail.getIntExtra("goodId", 0));

        list.findViewById(R.id.mall_search_layout).performClick();
        // A second search screen is opened from the same list. The first term must come back as
        // its top suggestion, so the history outlives the screen it was typed on.
        Activity again = next(list);
        ListAdapter suggestions = ((AutoCompleteTextView) again.findViewById(R.id.goods_input)).getAdapter();
        assertEquals("安全套", suggestions.getItem(0));

        ((AutoCompleteTextView) search.findViewById(R.id.goods_input)).setText("按摩");
        search.findViewById(R.id.goods_search_button).performClick();
        TestServer.await(() -> texts(search).contains("情侣按摩器"));
        // The earlier result must be gone, so new results replace the old list rather than add to
        // it.
        assertFalse(texts(search).toString(), texts(search).contains("超薄安全套12只装"));
    }

    @Test
    public void searchWithNoResultRecommendsGoodsThatOpen() throws Exception {
        FragmentActivity home = mallHome(server);
        // This entry opens a search screen whose search button leads to a separate result
        // activity.
        home.findViewById(R.id.shuaixuan).performClick();
        Activity filter = next(home);
        ((AutoCompleteTextView) filter.findViewById(R.id.goods_input)).setText("无此商品");
        filter.findViewById(R.id.goods_search_button).performClick();
        Activity result = next(filter);
        GridView grid = (GridView) result.findViewById(R.id.recommend_good_gridview);
        // The no-match page shows a 为您推荐 block. The test waits for one of its goods, 男士护理套装.
        TestServer.await(() -> texts(result).contains("男士护理套装"));
        assertTrue(texts(result).toString(), texts(result).contains("为您推荐"));
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        // The third recommended cell, at position 2, opens the detail of goodId 6.
        assertEquals(6, shadowOf(result).getNextStartedActivity().getIntExtra("goodId", 0));
    }

    @Test
    public void brandsListTheirGoods() throws Exception {
        FragmentActivity home = mallHome(server);
        home.findViewById(R.id.all_brands).performClick();
        Activity brands = next(home);
        GridView grid = (GridView) brands.findViewById(R.id.mall_band_grid);
        // The grid fills from the server, so the test waits for a known brand name before it saves
        // or clicks.
        TestServer.await(() -> texts(brands).contains("悦享"));
        Screens.save(brands, "mall-brands");
        // The click passes a null view, so the item listener can only rely on the position.
        // Position 3 is the brand whose goods are checked next.
        grid.performItemClick(null, 3, 0);
        Activity goods = next(brands);
        TestServer.await(() -> texts(goods).contains("超薄安全套12只装"));
        assertTrue(texts(goods).toString(), texts(goods).contains("男士护理套装"));
    }

    @Test
    public void youthTopicAndMemberPagesShow() throws Exception {
        FragmentActivity home = mallHome(server);
        // This entry opens the youth topic screen with its goods grid.
        home.findViewById(R.id.main_mall_kide_hotsale).performClick();
        Activity youth = next(home);
        GridView grid = (GridView) youth.findViewById(R.id.mall_youth_grid);
        TestServer.await(() -> grid.getChildCount() > 0);
        Screens.save(youth, "mall-youth");
        assertTrue(texts(youth).toString(), texts(youth).contains("热销榜单"));

        // The member page is reached from the mall menu item, and `next` gives the activity it
        // started.
        Activity vip = next(fromMallMenu(server, R.id.mallmenu_mallvip));
        TestServer.await(() -> texts(vip).contains("银卡会员"));
        Screens.save(vip, "mall-vip");
        // The user's rank shows 普通会员, while the page also lists the other levels and their
        // thresholds.
        assertEquals("普通会员", ((TextView) vip.findViewById(R.id.vip_rank)).getText().toString());
        assertTrue(texts(vip).toString(), texts(vip).contains("金卡会员：累计消费满3000元"));
    }

    @Test
    public void aYouthCellReusedForGoodsWithNoPictureDropsTheOldPicture() throws Exception {
        // Good 6's thumbnail is blanked in the store before any screen loads, so its cell has no
        // picture to show.
        server.store.find("shop_goods", "goodsId", 6).put("goodsThumb", "");
        FragmentActivity home = mallHome(server);
        home.findViewById(R.id.main_mall_kide_hotsale).performClick();
        GridView grid = (GridView) next(home).findViewById(R.id.mall_youth_grid);
        TestServer.await(() -> grid.getChildCount() > 0);
        View cell = grid.getChildAt(0);
        // This waits until the first cell holds a loaded bitmap, so that the cell has a picture to
        // drop when it is reused.
        TestServer.await(() -> ((ImageView) cell.findViewById(R.id.youth_image)).getDrawable() instanceof BitmapDrawable);
        // the best seller's cell is reused for the least sold goods, which has no picture
        grid.getAdapter().getView(5, cell, grid);
        // After the rebind, the image view must no longer hold a `BitmapDrawable`. The adapter has
        // to clear the picture when a good has none.
        assertFalse(((ImageView) cell.findViewById(R.id.youth_image)).getDrawable() instanceof BitmapDrawable);
    }
}

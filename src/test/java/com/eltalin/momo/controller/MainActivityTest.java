/*
 * Robolectric tests that start the main screen against a stub server, click each bottom tab and
 * wait until the tab's fragment shows the expected texts, once logged out and once logged in as
 * user 1. A third test checks that a destroyed main screen leaves no keep-alive receiver
 * registered. launchMain and openTab are public and static so that other test classes can reach
 * the main screen and its tabs the same way.
 */
package com.eltalin.momo.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.login.LoginCheckPhoneActivity;
import com.eltalin.momo.reciver.KeepAliveReceiver;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The four tabs of the start screen, filled from the server stand-in, logged out and as uid 1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Tab buttons in pager order: index n here is also the ViewPager position that page() looks
     * up.
     */
    private static final int[] TABS = {R.id.tab_menu_item2, R.id.tab_menu_item3, R.id.tab_menu_item4, R.id.tab_menu_item5};

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /** MainActivity as the splash of a second launch starts it. */
    public static FragmentActivity launchMain() {
        // Goes through the activity's own launch helper and builds MainActivity from the intent it
        // started, so the extras are exactly those the helper sets.
        MainActivity.launch(RuntimeEnvironment.getApplication(), MainActivity.TYPE_MALL_GOOD, -1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
    }

    /** Clicks the tab and waits until its page shows all the texts. */
    public static View openTab(FragmentActivity main, int index, String... texts) {
        main.findViewById(TABS[index]).performClick();
        // Waits for the fragment first, since page() returns null until the pager has created that
        // position.
        TestServer.await(() -> page(main, index) != null);
        try {
            TestServer.await(() -> Screens.texts(page(main, index)).containsAll(Arrays.asList(texts)));
        } catch (AssertionError e) {
            throw new AssertionError(Screens.texts(page(main, index)).toString());
        }
        return page(main, index);
    }

    private static View page(FragmentActivity main, int index) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; this
        // lookup depends on that adapter naming.
        android.support.v4.app.Fragment page = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_viewpager + ":" + index);
        return page == null ? null : page.getView();
    }

    @Test
    public void loggedOutTabsShowStandInData() throws Exception {
        FragmentActivity main = launchMain();
        openTab(main, 0, "全部圈子 (3)", "声优交流", "情感树洞", "新人报到", "【公告】五一声优大赛开始报名啦", "还没有关注圈子");
        openTab(main, 1, "未登录", "糖糖", "声音甜甜的陪聊", "阿杰", "深夜电台主播");
        // Logged out, the third tab shows no page and starts the login screen instead.
        main.findViewById(TABS[2]).performClick();
        assertEquals(LoginCheckPhoneActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        List<String> mine = Screens.texts(openTab(main, 3, "登录 / 注册", "还没有照片"));
        assertTrue(mine.toString(), !mine.contains("小明"));
        // Runs the main looper for a second so that pending posts settle before the screenshot.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.save(main, "main-mine-logged-out");
    }

    @Test
    public void loggedInTabsShowUserData() throws Exception {
        // Login happens before the launch, so the screen reads the logged-in state from the start.
        TestServer.login(server, 1);
        FragmentActivity main = launchMain();
        openTab(main, 0, "我的圈子 (1)", "全部圈子 (3)", "声优交流", "情感树洞");
        openTab(main, 1, "在线中", "糖糖", "阿杰");
        openTab(main, 2, "小U助理", "糖糖");
        // The checked slice runs from the element just before the first label to the last label,
        // so each count is paired with the label that follows it.
        List<String> mine = Screens.texts(openTab(main, 3, "小明", "新人", "(1)"));
        // counts in the order of the row: follows 2, fans 1, dynamics 2, visitors 1
        assertEquals(Arrays.asList("2", "关注", "1", "粉丝", "2", "动态", "1", "访客"),
                mine.subList(mine.indexOf("关注") - 1, mine.indexOf("访客") + 1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.save(main, "main-mine-logged-in");
    }

    @Test
    public void aClosedStartScreenLeavesNoScreenReceiverBehind() {
        // Built with no intent and run through the whole lifecycle down to destroy.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.getBroadcastReceiver() instanceof KeepAliveReceiver));
    }
}

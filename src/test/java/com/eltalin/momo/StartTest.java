/*
 * Drives a first launch end to end under Robolectric. It builds SplashActivity, lets its delayed
 * hand-off run, and follows the started intent to GuideActivity. There it pages to the last guide
 * page and taps its button, then builds MainActivity from that intent and waits until its window
 * shows text. Each screen is built from the intent the one before it started, so the three builds
 * must run in this order. The last screen is rendered natively and saved as a PNG, and its path
 * and visible texts are printed.
 */
package com.eltalin.momo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.eltalin.momo.controller.GuideActivity;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.SplashActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The start (README): the app as Android starts it - Application, the launcher SplashActivity, the
 * guide of a first launch, then MainActivity - against the server stand-in. Prints the screen it
 * reached with its visible texts and saves target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Each test instance starts its own server through TestServer.start, which also resets the
     * settings singletons and the EventBus, so the guide flags read as those of a fresh install.
     */
    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void firstLaunchGoesFromSplashThroughGuideToMainTabs() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
        // The splash hands on after a delay; idling the main looper for 3 seconds of fake time
        // runs that posted hand-off before the started intent is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pages = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        // getCount() - 1 is the last page index, e.g. 3 for a four-page adapter; the come-in
        // button is tapped only after that page is selected and the looper idled.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.come_in_button).performClick();
        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // Waits, up to 10 s, until the decor view holds any text, i.e. server replies delivered on
        // the main looper have filled the tabs; the extra 2 s idle then settles posted layout work
        // before the screenshot.
        TestServer.await(() -> !Screens.texts(main.getWindow().getDecorView()).isEmpty());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        File png = Screens.save(main, "start-main");
        System.out.println("Reached " + main.getClass().getSimpleName() + ": "
                + Screens.texts(main.getWindow().getDecorView()) + "\nScreenshot: " + png.getAbsolutePath());
        // A nonzero file length is the only check made on the saved image.
        assertTrue(png.length() > 0);
    }
}

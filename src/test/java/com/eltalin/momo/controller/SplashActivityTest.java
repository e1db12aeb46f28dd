/*
 * Launches SplashActivity twice in one test to check that the guide shows on the first launch
 * only. launch builds the activity with window focus, runs 3 s of main-looper time so the 2 s
 * hand-off fires, and returns the class name of the activity it started.
 */
package com.eltalin.momo.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.eltalin.momo.TestServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /** The screen the launcher's splash hands on to once its two seconds are up. */
    private String launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guideShowsOnFirstLaunchOnly() {
        // The first launch sees the settings that TestServer.start reset; the second shares the
        // same app data within this test, so whatever the first launch stored must send it
        // straight to MainActivity.
        assertEquals(GuideActivity.class.getName(), launch());
        assertEquals(MainActivity.class.getName(), launch());
    }
}

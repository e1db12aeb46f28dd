/*
 * Opens DailyTopicActivity from a plain host activity, waits for its two topics and saves a
 * screenshot, then taps each row. The ended topic must start nothing, and the current one must
 * start CurrentTopicActivity with fid 101. That screen is built from the intent and awaited until
 * its theme and single post have loaded and its topic tag is drawn.
 */
package com.eltalin.momo.controller.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyTopicActivityTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void dailyTopicsOpenTheCurrentTopicWithItsPosts() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        DailyTopicActivity.start(host);
        DailyTopicActivity daily = Robolectric.buildActivity(DailyTopicActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().visible().get();
        ListView topics = (ListView) daily.findViewById(R.id.dailytopic_listview);
        // Two rows: position 0 is the current topic, position 1 the ended one.
        TestServer.await(() -> topics.getAdapter().getCount() == 2);
        Screens.save(daily, "circle-daily-topics");
        assertTrue(Screens.texts(topics).toString(), Screens.texts(topics).toString().contains("我的声音日记"));
        // the ended topic (status 0) does not open
        topics.performItemClick(null, 1, 0);
        // getNextStartedActivity returns null when nothing was started; tapping the ended row
        // first also means the next intent read can only come from row 0.
        assertNull(shadowOf(daily).getNextStartedActivity());
        topics.performItemClick(null, 0, 0);
        Intent next = shadowOf(daily).getNextStartedActivity();
        assertEquals(101, next.getIntExtra("fid", 0));

        CurrentTopicActivity topic = Robolectric.buildActivity(CurrentTopicActivity.class, next).setup().visible().get();
        // The theme and the post list arrive by separate replies, so both are awaited before the
        // subject is checked, and the drawn tag gets a wait of its own.
        TestServer.await(() -> topic.themeInfo != null && topic.postList.size() == 1);
        TestServer.await(() -> Screens.texts(topic.getWindow().getDecorView()).contains("#我的声音日记#"));
        Screens.save(topic, "circle-current-topic");
        assertEquals("深夜电台第一期", topic.postList.get(0).getSubject());
        // The plus button must be on screen for the open topic.
        assertTrue(topic.findViewById(R.id.current_topic_plus_button).isShown());
    }
}

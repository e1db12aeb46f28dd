/*
 * Opens the posting-rules screen the way the debug screen launches it, then checks that its first
 * two texts are the formatted rule blocks. The intent that the debug button started is replayed
 * into a built ReadMePostActivity. A screenshot is saved, and the screen's texts are read in
 * order.
 */
package com.eltalin.momo.controller.circle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.DebugActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadMePostActivityTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void postingRulesShowTheirFormattedText() throws Exception {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(R.id.debug_readme_post).performClick();
        ReadMePostActivity screen = Robolectric.buildActivity(ReadMePostActivity.class, shadowOf(debug).getNextStartedActivity())
                .setup().visible().get();
        Screens.save(screen, "circle-readme-post");
        List<String> texts = Screens.texts(screen.getWindow().getDecorView());
        // Order matters here: index 0 must be the 须知 block and index 1 the 规范 block, each a
        // heading, then a line break, then a numbered item.
        assertTrue(texts.toString(), texts.get(0).startsWith("发帖须知\n1."));
        assertTrue(texts.toString(), texts.get(1).startsWith("发帖规范\n1."));
    }
}

/*
 * Publishes a post end to end. It logs uid 1 in, opens PostActivity for forum 66, and adds a
 * picture through the album entry of CardDetailsDialog by answering the PhotoLoaderActivity
 * request with a freshly written PNG. It then picks a fan in PostCarderActivity, types the text
 * and submits. Each reply is handed back with receiveResult against the intent the screen started,
 * so every request must be read before its reply is sent. The stored thread is checked for its
 * forum, one image and the @ field.
 */
package com.eltalin.momo.controller.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.PhotoLoaderActivity;
import com.eltalin.momo.controller.dialog.CardDetailsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void postWithTextAndAnAlbumPictureIsPublished() throws Exception {
        TestServer.login(server, 1);
        Activity host = Robolectric.setupActivity(Activity.class);
        PostActivity.launchPost(host, 66, "声优交流", 1);
        PostActivity screen = Robolectric.buildActivity(PostActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().visible().get();
        // The post types load from the server; typeData reaching 3 entries means the form is ready
        // to be used.
        TestServer.await(() -> screen.typeData.size() == 3);

        GridView images = (GridView) screen.findViewById(R.id.post_image_grid);
        // While no picture is chosen, cell 0 of the grid holds the add button.
        images.getChildAt(0).findViewById(R.id.photo_add_button).performClick();
        TextView album = (TextView) CircleScreens.dialog(screen, CardDetailsDialog.class).findViewById(R.id.dialog_list_item2);
        assertEquals("从手机相册选择", album.getText().toString());
        album.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoLoaderActivity.class.getName(), picker.getComponent().getClassName());

        // A real 40x30 PNG is written to disk so the screen can load the picked path as it would
        // load an album file.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("selectedImages", new LinkedList<String>(List.of(photo.getPath()))));
        TestServer.await(() -> images.getAdapter().getCount() == 2);

        // @ a fan: the picked set comes back as a device hands it over, through a Parcel
        screen.findViewById(R.id.post_bottom_menu_at).performClick();
        Intent choose = shadowOf(screen).getNextStartedActivity();
        // The carder is built from the parcelled copy, so its extras must survive marshalling.
        PostCarderActivity carder = Robolectric.buildActivity(PostCarderActivity.class, Screens.parcelled(choose)).setup().visible().get();
        ListView fans = (ListView) carder.findViewById(R.id.postcarder_listview);
        // More than one child means at least one fan row below the list's head view.
        TestServer.await(() -> fans.getChildCount() > 1);
        fans.getChildAt(1).performClick(); // 糖糖, under the list's head
        carder.findViewById(R.id.actionbar_common_confirm).performClick();
        // The carder's result intent is parcelled as well before the post screen receives it.
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, Screens.parcelled(shadowOf(carder).getResultIntent()));

        ((TextView) screen.findViewById(R.id.post_content)).setText("第一次发帖，分享一张照片给大家");
        screen.findViewById(R.id.actionbar_submit_button).performClick();
        // Waiting for the screen to finish is how the test waits for the submit to complete.
        TestServer.await(screen::isFinishing);
        // The store is read under its own lock; the @ field is expected as the string "3", not a
        // number.
        synchronized (server.store) {
            Map<String, Object> thread = server.store.find("threads", "message", "第一次发帖，分享一张照片给大家");
            assertEquals(66, thread.get("fid"));
            assertEquals(1, ((List<?>) thread.get("images")).size());
            assertEquals("3", thread.get("at"));
        }
    }
}

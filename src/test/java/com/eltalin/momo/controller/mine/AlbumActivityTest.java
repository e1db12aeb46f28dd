/*
 * Tests the album reached from the my-center tab as uid 1, where pickPicture answers the gallery
 * pick with a small PNG written to the cache directory. The first test uploads the picture into
 * the grid and deletes it again in the album's delete mode. The second test opens a photo in
 * ImageGalleryActivity and deletes both photos there, one after the other. Every step is checked
 * both in the grid or pager and in the server's albums table.
 */
package com.eltalin.momo.controller.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.dialog.CardDetailsDialog;
import com.eltalin.momo.controller.dialog.ConfirmDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** My album, from the "my center" tab: a picture picked from the gallery is uploaded, then deleted, in the album or its photo gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /** Answers the gallery pick the activity started with a picture file, as the gallery app would. */
    static void pickPicture(Activity activity) throws Exception {
        // The second entry of the CardDetailsDialog is the one that starts the gallery pick, as
        // the ACTION_PICK assertion checks.
        MineScreens.dialog(activity, CardDetailsDialog.class).findViewById(R.id.dialog_list_item2).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers RESULT_OK with a file Uri to the activity's onActivityResult, as
        // the gallery's reply would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void pickedPictureIsUploadedThenDeleted() throws Exception {
        AlbumActivity album = MineScreens.open(MineScreens.center(server, 1), R.id.mine_mycenter_album_enter);
        GridView grid = (GridView) album.findViewById(R.id.album_grid);
        // There are two children before the upload: the add button in cell 0 and the one photo uid
        // 1 already has.
        TestServer.await(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).findViewById(R.id.list_album_item_add_button).performClick();
        pickPicture(album);
        TestServer.await(() -> grid.getChildCount() == 3);
        assertEquals(2, server.store.where("albums", "uid", 1).size());
        Screens.save(album, "mine-album");

        album.findViewById(R.id.my_album_right_button).performClick();
        // The right button switches the grid into delete mode, and the check mark of cell 2, the
        // new photo, must be shown before it can be clicked.
        TestServer.await(() -> grid.getChildCount() == 3 && grid.getChildAt(2).findViewById(R.id.list_album_item_del_checked).isShown());
        grid.getChildAt(2).findViewById(R.id.list_album_item_del_checked).performClick();
        album.findViewById(R.id.my_album_right_button).performClick();
        MineScreens.dialog(album, ConfirmDialog.class).findViewById(R.id.dialog_confirm_confirm_button).performClick();
        TestServer.await(() -> server.store.where("albums", "uid", 1).size() == 1);
        TestServer.await(() -> grid.getChildCount() == 2);
        assertTrue(Screens.texts(album.getWindow().getDecorView()).contains("删除"));
    }

    @Test
    public void aPhotoOpensInTheGalleryWhereTwoAreDeletedInTurn() throws Exception {
        AlbumActivity album = MineScreens.open(MineScreens.center(server, 1), R.id.mine_mycenter_album_enter);
        GridView grid = (GridView) album.findViewById(R.id.album_grid);
        TestServer.await(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).findViewById(R.id.list_album_item_add_button).performClick();
        pickPicture(album);
        TestServer.await(() -> grid.getChildCount() == 3);
        // Cell 1 is the first photo, and the gallery shows both photos; setCurrentItem(1) moves to
        // the second one before deleting.
        grid.getChildAt(1).findViewById(R.id.list_album_item_image_area).performClick();
        // the photos reach the gallery as a device hands them over, through a Parcel
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class,
                Screens.parcelled(shadowOf(album).getNextStartedActivity())).setup().visible().get();
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.image_gallery_viewpage);
        pager.setCurrentItem(1);
        // With two photos, the first delete leaves 1 and the second leaves 0. photos copies the
        // loop value because the lambda needs an effectively final variable.
        for (int left = 1; left >= 0; left--) {
            gallery.findViewById(R.id.image_gallery_delete).performClick();
            MineScreens.dialog(gallery, ConfirmDialog.class).findViewById(R.id.dialog_confirm_confirm_button).performClick();
            int photos = left;
            TestServer.await(() -> pager.getAdapter().getCount() == photos);
        }
        // The store is read under its own monitor, so the check doesn't interleave with code that
        // locks the same object.
        synchronized (server.store) {
            assertTrue(server.store.where("albums", "uid", 1).isEmpty());
        }
    }
}


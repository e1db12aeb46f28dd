/*
 * Robolectric tests that open each dialog family from a screen that uses it, against a stub
 * server: the forced-update confirm dialog, an accepted update ending in an installer intent, the
 * pay-way dialog creating recharge orders, the loading dialog during a picture upload, the photo
 * picker with a folder that does not exist, and the share chooser of the debug screen. The Gallery
 * content provider is registered under the media authority and returns one image row, so the
 * picture screens have something to list. shown() runs pending main-thread work and finds a dialog
 * fragment by its tag.
 */
package com.eltalin.momo.controller.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.DebugActivity;
import com.eltalin.momo.controller.MainActivityTest;
import com.eltalin.momo.controller.PhotoLoaderActivity;
import com.eltalin.momo.controller.circle.PostActivity;
import com.eltalin.momo.controller.SplashActivity;
import com.eltalin.momo.controller.mine.UmoneyChargeActivity;
import com.eltalin.momo.preference.SystemConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The dialog families, each opened from a screen that uses it. */
@RunWith(RobolectricTestRunner.class)
public class DialogJobsTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    private static <T extends CustomDialogFragment> T shown(Activity activity, Class<T> type) {
        // Lets pending fragment transactions commit before the lookup.
        ShadowLooper.idleMainLooper();
        // Dialog fragments are found by a tag equal to their class's full name, so this works only
        // for dialogs added under that tag.
        T dialog = type.cast(activity.getFragmentManager().findFragmentByTag(type.getName()));
        // Fails with the class's simple name when the fragment is missing or its dialog is not
        // showing.
        assertTrue(type.getSimpleName() + " shows", dialog != null && dialog.getDialog().isShowing());
        return dialog;
    }

    /** A forced update the server announces: MainActivity asks; 取消 only closes, 确定 starts the update. */
    @Test
    public void confirmDialogLeftClosesRightUpdates() {
        // Edits the server's system row so it reports version code 2 and a forced update.
        Map<String, Object> system = server.store.table("system").get(0);
        system.put("versionCode", 2);
        system.put("forced", 1);
        // The splash screen with window focus fetches the system settings; the wait ends once the
        // local config has taken in the forced flag.
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        TestServer.await(() -> SystemConfig.getInstance().isForceUpdate());

        Activity main = MainActivityTest.launchMain();
        ConfirmDialog confirm = shown(main, ConfirmDialog.class);
        assertEquals("很抱歉，系统有重大更新，您需要从当前版本更新到最新版本才可以使用。",
                ((TextView) confirm.getView().findViewById(R.id.dialog_confirm_content_text)).getText().toString());
        // Remembers the newest alert dialog before the click, so the test can tell whether the
        // click opened another one.
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getView().findViewById(R.id.dialog_confirm_cancel_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(confirm.isAdded());
        // Cancel closed the confirm dialog without opening any new alert dialog: the newest one is
        // still the same instance.
        assertSame(update, ShadowAlertDialog.getLatestAlertDialog());

        // A second main screen asks again, which gives a fresh confirm dialog for the other
        // button.
        confirm = shown(MainActivityTest.launchMain(), ConfirmDialog.class);
        confirm.getView().findViewById(R.id.dialog_confirm_confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(confirm.isAdded());
        // Confirm opens a new alert dialog carrying the update title, the prompt that leads to the
        // download.
        assertNotSame(update, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("软件更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    /** An update the server announces: once downloaded, the installer gets the package as a readable content URI. */
    @Test
    public void anAcceptedUpdateHandsTheInstallerAReadablePackage() throws Exception {
        // Only a newer version code this time, with no forced flag.
        server.store.table("system").get(0).put("versionCode", 2);
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        TestServer.await(() -> SystemConfig.getInstance().getSystemHeightVersionCode() == 2);
        Activity main = MainActivityTest.launchMain();
        // The newest alert dialog is the update prompt; its positive button starts the download on
        // a background thread.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls until the download thread's final post has started the installer on the main
        // screen.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading the content URI through the content resolver must give back exactly the bytes
        // the server served.
        assertEquals("placeholder package",
                new String(main.getContentResolver().openInputStream(install.getData()).readAllBytes(), "UTF-8"));
    }

    /** U币充值: each pay way chosen is the pay type of the order the server makes; it stays unpaid. */
    @Test
    public void payWayDialogHandsBackTheChoice() {
        TestServer.login(server, 1);
        // A bare activity that starts the charge screen, so the intent comes from the screen's own
        // start helper.
        Activity wallet = Robolectric.buildActivity(Activity.class).setup().get();
        UmoneyChargeActivity.start(wallet);
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        UmoneyChargeActivity charge = Robolectric.buildActivity(UmoneyChargeActivity.class, intent).setup().get();
        ListView list = (ListView) charge.findViewById(R.id.umoney_charge_listview);
        // Waits until the first row of the charge list shows the first recharge option.
        TestServer.await(() -> Screens.texts(list.getAdapter().getView(0, null, list)).contains("60U币"));
        int[] ways = {R.id.choose_pay_way_alipay, R.id.choose_pay_way_weixinpay, R.id.choose_pay_way_unionpay};
        // Pay types expected on the server's order, matched by index to the three buttons above.
        int[] payTypes = {1, 2, 5};
        for (int i = 0; i < ways.length; i++) {
            // Clicking row 0 opens the pay-way dialog again on each pass.
            list.performItemClick(null, 0, 0);
            PayWayDialog payWay = shown(charge, PayWayDialog.class);
            payWay.getView().findViewById(ways[i]).performClick();
            List<Map<String, Object>> orders = server.store.table("recharge_orders");
            // The store holds one order before the loop, so each choice adds the next: 2, 3 and
            // then 4 orders.
            int count = i + 2;
            TestServer.await(() -> orders.size() == count);
            assertFalse(payWay.isAdded());
            // The newest order carries the chosen pay type, charge option 1 and an unpaid mark.
            assertEquals(payTypes[i], ((Number) orders.get(count - 1).get("paytype")).intValue());
            assertEquals(1, ((Number) orders.get(count - 1).get("chargeId")).intValue());
            assertEquals(0, ((Number) orders.get(count - 1).get("paid")).intValue());
        }
    }

    /** A stand-in for the device's picture gallery: one PNG in DCIM, served as MediaStore's images. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so a test can set the file before the picture screen queries; it is shared by
         * every test that registers this provider.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI, projection, selection and order: every query yields one row, id 1,
            // with the file's path.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {1, picture.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete and update change nothing and report no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * 发帖: a picture picked from the device's images (PhotoLoaderActivity) uploads under the
     * loading dialog, which closes when the stand-in has stored it.
     */
    @Test
    public void loadingDialogShowsWhilePickedPictureUploads() throws Exception {
        // External storage must read as mounted for the app to use its directories.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        Gallery.picture = new File(dcim, "photo.png");
        // A 300 by 200 bitmap saved as PNG; the quality argument has no effect on PNG, which is
        // lossless.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registering under the media authority sends MediaStore queries to Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        TestServer.login(server, 1);
        Activity circle = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the post screen through its launch helper for forum 66.
        PostActivity.launchPost(circle, 66, "声优交流", 1);
        PostActivity post = Robolectric.buildActivity(PostActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        GridView photos = (GridView) post.findViewById(R.id.post_image_grid);
        // The first cell of the photo grid holds the add button.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.photo_add_button).performClick();
        // The second item of the list dialog picks from the device's images.
        shown(post, CardDetailsDialog.class).getView().findViewById(R.id.dialog_list_item2).performClick();

        // The picker is started for a result; the test builds it from that intent and later feeds
        // its result back.
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        PhotoLoaderActivity loader = Robolectric.buildActivity(PhotoLoaderActivity.class, pick.intent).setup().get();
        GridView images = (GridView) loader.findViewById(R.id.id_gridView);
        // The grid adapter is set only after the scan has finished.
        TestServer.await(() -> images.getAdapter() != null);
        images.getAdapter().getView(0, null, images).performClick();
        loader.findViewById(R.id.photoloader_actionbar_confirm).performClick();
        // Hands the picker's result code and intent to the post screen as the picker would.
        shadowOf(post).receiveResult(pick.intent, shadowOf(loader).getResultCode(), shadowOf(loader).getResultIntent());

        // The photo grid grows from one cell to two once the picked picture is added.
        TestServer.await(() -> photos.getAdapter().getCount() == 2);
        Dialog loading = null;
        // Looks through every dialog shown so far for the one holding the loading image; the last
        // match is kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.dialog_loading_image) != null) {
                loading = dialog;
            }
        }
        assertTrue("loading dialog shown", loading != null);
        // The loading dialog was shown during the upload and has closed once the server stored the
        // picture.
        assertFalse(loading.isShowing());
    }

    /** 选择图片 where the device lists a picture in a folder that is gone: the scan ends and 确定 hands back none. */
    @Test
    public void photoPickerWithAnUnlistableFolderHandsBackNoPictures() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The folder "gone" is never created, so the listed picture's directory cannot be read.
        Gallery.picture = new File(Environment.getExternalStorageDirectory(), "gone/photo.png");
        Robolectric.setupContentProvider(Gallery.class, "media");
        PhotoLoaderActivity loader = Robolectric.setupActivity(PhotoLoaderActivity.class);
        // The newest dialog after setup is the scan dialog of the picker.
        Dialog scanning = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !scanning.isShowing());
        loader.findViewById(R.id.photoloader_actionbar_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(loader).getResultCode());
        // Confirm still answers RESULT_OK, but with an empty list of pictures.
        assertTrue(((List<?>) shadowOf(loader).getResultIntent().getSerializableExtra("selectedImages")).isEmpty());
    }

    /** The debug screen's 分享面板 opens the system share chooser with the app's invitation text. */
    @Test
    public void shareBoardOpensTheShareChooser() {
        Activity debug = Robolectric.buildActivity(DebugActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class)).setup().get();
        debug.findViewById(R.id.debug_share_panl).performClick();
        Intent chooser;
        // Skips other started activities until it reaches the chooser.
        do {
            chooser = shadowOf(debug).getNextStartedActivity();
        } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("我在用momo，一起来玩吧！", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

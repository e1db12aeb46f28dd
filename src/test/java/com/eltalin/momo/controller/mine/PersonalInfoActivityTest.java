/*
 * Robolectric tests drive user 1's personal info screen against a stub server, which each test
 * instance starts and which is stopped after every test. Each test opens the screen from the mine
 * center and clicks through a sub-screen or dialog. It then waits on a view or on the server's
 * store until the change shows. The one user row fetched in the first test is read again after
 * each save, so those checks rely on the server writing into that same map. The locale test
 * changes the JVM default and restores it in a finally block.
 */
package com.eltalin.momo.controller.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.ClippingImageActivity;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.MarryInfoDialog;

import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfoActivityTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server from
     * TestServer.start.
     */
    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        // Runs after every test, passing or failing, so no server outlives its test.
        server.stop();
    }

    @Test
    public void profileShowsAndSignatureAgeAffectiveStatusAreSaved() throws Exception {
        // The 1 here is the same uid whose store row is looked up below.
        MainActivity main = MineScreens.center(server, 1);
        Screens.save(main, "mine-center");
        PersonalInfoActivity info = MineScreens.open(main, R.id.allimgbtn);
        TextView nickname = (TextView) info.findViewById(R.id.personal_info_nickname);
        // The nickname arrives from the server asynchronously, so the test waits for non-empty
        // text before taking the snapshot and asserting.
        TestServer.await(() -> nickname.getText().length() > 0);
        Screens.save(info, "mine-personal-info");
        assertEquals("小明", nickname.getText().toString());
        // Fetched once and read after each save below; the checks pass only if the server updates
        // this same map.
        Map<String, Object> me = server.store.find("users", "uid", 1);

        SignatureActivity signature = MineScreens.open(info, R.id.personal_info_endorse);
        ((EditText) signature.findViewById(R.id.signature_content)).setText("晚安好梦");
        signature.findViewById(R.id.signature_confirm).performClick();
        // Waiting for the screen to finish means the save round trip is done before the store is
        // read.
        TestServer.await(signature::isFinishing);
        assertEquals("晚安好梦", me.get("suggest"));
        // an emptied signature shows as not set
        SignatureActivity cleared = MineScreens.open(info, R.id.personal_info_endorse);
        ((EditText) cleared.findViewById(R.id.signature_content)).setText("");
        cleared.findViewById(R.id.signature_confirm).performClick();
        TestServer.await(cleared::isFinishing);
        MineScreens.cycle(info, false);
        TextView endorse = (TextView) info.findViewById(R.id.personal_info_endorse_content);
        // Polled rather than asserted because the refreshed text reaches the view asynchronously.
        TestServer.await(() -> "未设置".equals(endorse.getText().toString()));

        // 小明's stored 1-1 (month from 0) opens as 摩羯座 and is saved unchanged
        SettingAgeActivity age = MineScreens.open(info, R.id.personal_info_age);
        assertEquals("摩羯座", ((TextView) age.findViewById(R.id.settting_age_horoscope)).getText().toString());
        // Confirming without touching the pickers must write back the same year and sign.
        age.findViewById(R.id.setage_confirm).performClick();
        TestServer.await(age::isFinishing);
        // Reads both fields while holding the store's monitor, so they are seen together against
        // any write made under that lock.
        synchronized (server.store) {
            assertEquals(1995, me.get("nowyear"));
            assertEquals("摩羯座", me.get("constellation"));
        }

        info.findViewById(R.id.personal_info_sexual_tend).performClick();
        MineScreens.dialog(info, MarryInfoDialog.class).findViewById(R.id.info_all_sex).performClick();
        // The store field is polled because picking the option sends the update to the server
        // asynchronously.
        TestServer.await(() -> "都可以".equals(me.get("affectivestatus")));
    }

    @Test
    public void ageScreenOpensWhereTheDecimalSeparatorIsAComma() throws Exception {
        PersonalInfoActivity info = MineScreens.open(MineScreens.center(server, 1), R.id.allimgbtn);
        Locale locale = Locale.getDefault();
        // German formatting uses a comma as decimal separator; the age screen must still render a
        // whole number followed by 岁.
        Locale.setDefault(Locale.GERMANY);
        try {
            SettingAgeActivity age = MineScreens.open(info, R.id.personal_info_age);
            assertTrue(((TextView) age.findViewById(R.id.setting_age_age)).getText().toString().matches("\\d+岁"));
        } finally {
            // Restores the previous default so later tests in the same JVM keep their locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void pickedAvatarIsClippedAndUploaded() throws Exception {
        PersonalInfoActivity info = MineScreens.open(MineScreens.center(server, 1), R.id.allimgbtn);
        info.findViewById(R.id.personal_info_headportaint_area).performClick();
        // Fakes an album pick, after which the info screen starts the clipping screen for a
        // result.
        AlbumActivityTest.pickPicture(info);
        // peek leaves the start queued for MineScreens.next; the copied request is kept so
        // receiveResult can match the result to it.
        Intent request = new Intent(shadowOf(info).peekNextStartedActivityForResult().intent);
        ClippingImageActivity clip = MineScreens.next(info);
        clip.findViewById(R.id.clipping_image_button).performClick();
        // Hands the clipper's result back to the info screen as the system would, which starts the
        // upload.
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        // An avatar value containing upload/ shows that the clipped image reached the server.
        TestServer.await(() -> String.valueOf(server.store.find("users", "uid", 1).get("avatar")).contains("upload/"));
    }

    @Test
    public void boundPhoneShowsAndChangingItDialsService() throws Exception {
        PersonalInfoActivity info = MineScreens.open(MineScreens.center(server, 1), R.id.allimgbtn);
        info.findViewById(R.id.personal_info_account).performClick();
        MineScreens.dialog(info, ConfirmDialog.class).findViewById(R.id.dialog_confirm_confirm_button).performClick();
        // Confirming the dialog must start a dialer intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(info).getNextStartedActivity().getAction());

        // Built directly without an intent; it loads the bound phone of the logged-in user 1 from
        // the server.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().visible().get();
        TextView phone = (TextView) bind.findViewById(R.id.phone_num);
        TestServer.await(() -> phone.getText().length() > 0);
        Screens.save(bind, "mine-bind-phone");
        assertEquals("13800000001", phone.getText().toString());
    }
}

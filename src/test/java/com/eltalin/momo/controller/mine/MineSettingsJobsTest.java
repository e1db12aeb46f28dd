/*
 * Tests for the settings entries of my center, each starting from MineScreens.center for a user
 * and clicking through to the screen under test. The password lock and notify tests check state in
 * the SystemConfig singleton, while the feedback and famous-voicer tests check rows the stub
 * server stored. The lock test also uses MineScreens.cycle to destroy the lock screen and to
 * background and resume the privacy screen, which is what makes it ask for the password again
 * after a screen-off broadcast.
 */
package com.eltalin.momo.controller.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.dialog.NotifyDialog;
import com.eltalin.momo.controller.dialog.VoicerApplyDialog;
import com.eltalin.momo.preference.SystemConfig;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The settings entries of the "my center" tab: password lock, settings, feedback, famous-voicer application, about. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineSettingsJobsTest {

    /**
     * Each test instance gets its own stub server, stopped after the test.
     */
    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The lock's text container holds the input as its second child; after the whole password is
     * set, the main looper runs one second ahead so any posted or delayed handling of the entry
     * happens before the test looks.
     */
    private static void type(MyPasswordLock lock, String password) {
        ((EditText) ((ViewGroup) lock.findViewById(R.id.pwd_lock_text)).getChildAt(1)).setText(password);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void passwordLockIsSetThenCheckedAfterScreenOff() throws Exception {
        MainActivity main = MineScreens.center(server, 1);
        MyPrivacyProtectActivity privacy = MineScreens.open(main, R.id.mine_mycenter_detail_privacy_protect);
        MyPasswordLock lock = MineScreens.open(privacy, R.id.privacy_protect_pwd_lock);
        type(lock, "1234");
        // After the first entry the title must ask for the password again to confirm it.
        TestServer.await(() -> "请确认密码".equals(((TextView) lock.findViewById(R.id.lock_pwd_input_title)).getText().toString()));
        type(lock, "1234");
        // Two equal entries finish the lock screen and store "1234" in SystemConfig.
        assertTrue(lock.isFinishing());
        assertEquals("1234", SystemConfig.getInstance().getPasswordLocknum());
        MineScreens.cycle(lock, true);

        // A screen-off broadcast, followed by backgrounding and resuming the privacy screen, must
        // leave the lock checkbox on and start a new lock screen that asks for the password.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        TestServer.await(() -> true);
        MineScreens.cycle(privacy, false);
        assertTrue(((CheckBox) privacy.findViewById(R.id.privacy_protect_pwd_lock)).isChecked());
        MyPasswordLock check = MineScreens.next(privacy);
        Screens.save(check, "mine-password-check");
        // A wrong entry, 4321 against 1234, must show the wrong-password message; the right one
        // then finishes the screen.
        type(check, "4321");
        assertEquals("密码输入错误，请重新输入", ((TextView) check.findViewById(R.id.pwd_lock_descript)).getText().toString());
        type(check, "1234");
        assertTrue(check.isFinishing());
    }

    @Test
    public void notifySettingsAreKept() throws Exception {
        SystemSettingActivity settings = MineScreens.open(MineScreens.center(server, 1), R.id.mine_mycenter_msg_setting);
        Screens.save(settings, "mine-settings");
        CheckBox notify = (CheckBox) settings.findViewById(R.id.system_setting_notify);
        // The flag is read before the click, so the test holds whatever the starting value is: the
        // click flips it, and clicking the shake box must leave it flipped.
        boolean before = SystemConfig.getInstance().isSettingNotify();
        notify.performClick();
        assertEquals(!before, SystemConfig.getInstance().isSettingNotify());
        ((CheckBox) settings.findViewById(R.id.system_setting_shake)).performClick();
        assertEquals(!before, SystemConfig.getInstance().isSettingNotify());
    }

    @Test
    public void feedbackFromOnlineServiceIsStored() throws Exception {
        OnlineCustomerServiceActivity service = MineScreens.open(MineScreens.center(server, 1), R.id.mine_mycenter_detail_online_service);
        FeadbackActivity feedback = MineScreens.open(service, R.id.online_customer_service_feedfack);
        ((EditText) feedback.findViewById(R.id.feadback_text)).setText("希望能增加夜间模式，谢谢");
        feedback.findViewById(R.id.feadback_submit_button).performClick();
        TestServer.await(feedback::isFinishing);
        // The stored message is the typed text with a suffix beginning "---[手机型号" appended.
        assertTrue(String.valueOf(server.store.table("feedback").get(0).get("message")).startsWith("希望能增加夜间模式，谢谢---[手机型号"));
    }

    @Test
    public void famousVoicerApplicationAndItsReadMe() throws Exception {
        // User 3 is made a non-famous voicer at voice level 9 before the page loads.
        server.store.find("users", "uid", 3).put("isGoodseiyuu", 0);
        server.store.find("users", "uid", 3).put("voiceLv", 9);
        MyMakeMoney money = MineScreens.open(MineScreens.center(server, 3), R.id.mine_mycenter_detail_earn);
        FamoVoiceApply apply = MineScreens.open(money, R.id.makemoney_famovoice_askfor_bt_area);
        Screens.save(apply, "mine-famous-apply");
        // Applying shows VoicerApplyDialog and stores one voicer_applies row for user 3.
        apply.findViewById(R.id.become_famose_voicer_button).performClick();
        MineScreens.dialog(apply, VoicerApplyDialog.class);
        assertEquals(1, server.store.where("voicer_applies", "uid", 3).size());

        // Once the store marks user 3 as famous, the same button shows a NotifyDialog with the
        // already-famous text instead.
        server.store.find("users", "uid", 3).put("isGoodseiyuu", 1);
        apply.findViewById(R.id.become_famose_voicer_button).performClick();
        View notify = MineScreens.dialog(apply, NotifyDialog.class);
        assertEquals("您已经是名优了，如果有问题请咨询客服：400-123-4567",
                ((TextView) notify.findViewById(R.id.dialog_new_notify_text)).getText().toString());
        ReadMeBestVoicer readMe = MineScreens.open(apply, R.id.become_famose_voicer_reason_button);
        // The read-me page is loaded through loadDataWithBaseURL, and its data must hold the rule
        // text.
        assertTrue(shadowOf((WebView) readMe.findViewById(R.id.readme_bestvoice_webview)).getLastLoadDataWithBaseURL().data.contains("申请名优须已是声优"));
    }

    @Test
    public void aboutPageOpensAndCloses() throws Exception {
        AboutUsActivity about = MineScreens.open(MineScreens.center(server, 1), R.id.mine_mycenter_detail_about);
        Screens.save(about, "mine-about");
        assertTrue(Screens.texts(about.getWindow().getDecorView()).contains("关于我们"));
        // The back button finishes the page.
        about.findViewById(R.id.about_us_back).performClick();
        assertTrue(about.isFinishing());
    }
}

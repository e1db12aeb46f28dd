/*
 * Robolectric tests of login, registration, logout and third-party sign-in against a stub server,
 * each starting from a logged-out MainActivity built in @Before and destroyed in @After. No screen
 * is launched for real: each step takes the intent the previous screen started, checks its class
 * and builds that activity from it, and results are handed back by hand with receiveResult.
 * loginByPhone enters the phone, reads the SMS code the server issued from its store, and can try
 * a wrong code first. Tests check the local user config, the IM client status and the server's
 * user rows.
 */
package com.eltalin.momo.controller.login;

import static com.eltalin.momo.controller.mall.AddressJobsTest.choose;
import static com.eltalin.momo.controller.mine.VoicerProfileJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.ClippingImageActivity;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.MarryInfoDialog;
import com.eltalin.momo.controller.mall.ChooseCityActivity;
import com.eltalin.momo.controller.mall.ChooseProvinceActivity;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.wxapi.WXEntryActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** Logging in from where the app asks for a user, registering a new one, logging out, third-party sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginJobsTest {

    private final StubServer server = TestServer.start();
    /**
     * Kept as a controller so tests can pause, resume and destroy the main screen.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void loggedOut() {
        // Clears any stored login, so every test starts logged out whatever ran before it.
        UserConfig.getInstance().clearLoginInfo(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().visible();
    }

    @After
    public void stop() {
        // The main screen is destroyed before the server stops.
        main.pause().stop().destroy();
        server.stop();
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes the intent off the started-activity queue, so each call consumes one start; the
        // check fails if another screen was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }

    private static void confirm(Activity activity) {
        // Lets the dialog fragment be added before it is looked up by its class-name tag.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(ConfirmDialog.class.getName());
        dialog.getDialog().findViewById(R.id.dialog_confirm_confirm_button).performClick();
    }

    /**
     * On the login screen that {@code from} started: the phone, the code the server issued (after a
     * wrong one when asked) and back to the login screen, which closes. Returns that screen.
     */
    private Activity loginByPhone(Activity from, String phone, boolean wrongFirst) {
        Activity login = open(from, LoginCheckPhoneActivity.class);
        ((EditText) login.findViewById(R.id.login_check_phone_input)).setText(phone);
        login.findViewById(R.id.login_check_phone_next).performClick();
        // Peeks rather than takes, so open() still finds the intent and codeIntent keeps it for
        // the result below.
        TestServer.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(login).peekNextStartedActivity();
        Activity codeInput = open(login, LoginCheckCodeInputActivity.class);
        // The code is the one the server issued for this phone.
        String code = String.valueOf(server.store.find("sms_codes", "phone", phone).get("code"));
        EditText input = (EditText) codeInput.findViewById(R.id.login_input_check_code_input_code);
        if (wrongFirst) {
            // A wrong code is the issued one plus one, kept to four digits: 1234 becomes 1235 and
            // 9999 becomes 0000.
            input.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
            codeInput.findViewById(R.id.login_input_check_code_check).performClick();
            TestServer.await(() -> "验证码错误，请重新输入".equals(toast()));
            // A rejected code must not register anyone.
            assertFalse(UserConfig.getInstance().isRegistered());
        }
        input.setText(code);
        codeInput.findViewById(R.id.login_input_check_code_check).performClick();
        TestServer.await(codeInput::isFinishing);
        // Hands RESULT_OK back to the login screen as the code screen would, and the login screen
        // then finishes.
        shadowOf(login).receiveResult(codeIntent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        return login;
    }

    @Test
    public void theContactsTabAsksForLoginAndOnlyTheIssuedCodeLogsIn() {
        // Logged out, the fourth tab starts the login screen.
        main.get().findViewById(R.id.tab_menu_item4).performClick();
        // The phone used here belongs to user 3 in the store.
        Activity login = loginByPhone(main.get(), "13800000003", true);
        assertEquals(3, UserConfig.getInstance().getUserId());
        assertEquals("糖糖", UserConfig.getInstance().getNickName());
        // A login also signs in the IM client.
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        // 糖糖's profile is complete: nothing more to fill in
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // a JVM without --add-opens java.base/java.io decodes no file natively
    public void aNewPhoneRegistersThroughSexTitleAvatarNicknameAndPersonalInfo() throws Exception {
        // Reaches the login screen through the login button of the mine tab.
        main.get().findViewById(R.id.tab_menu_item5).performClick();
        main.get().findViewById(R.id.mine_mycenter_login).performClick();
        Activity login = loginByPhone(main.get(), "13900000009", false);
        // The server's row for the new phone, checked after each step below.
        Map<String, Object> user = server.store.find("users", "phone", "13900000009");

        Activity sex = open(login, RegisterChooseSexActivity.class);
        sex.findViewById(R.id.choose_woman).performClick();
        // Choosing a sex asks for confirmation before the screen saves it.
        confirm(sex);
        TestServer.await(sex::isFinishing);
        // The woman choice is stored as gender 2.
        assertEquals(2, user.get("gender"));

        // Takes the first honor option and confirms it.
        Activity honor = open(sex, RegistUserHonor.class);
        ((ViewGroup) honor.findViewById(R.id.regist_userhonor_group)).getChildAt(0).performClick();
        honor.findViewById(R.id.regist_userhonor_confirm).performClick();
        confirm(honor);
        TestServer.await(honor::isFinishing);

        Activity avatar = open(honor, RegisterAvatarNicknameActivity.class);
        avatar.findViewById(R.id.upload_avatar).performClick();
        // The gallery intent is kept so a picture can be handed back as its result.
        Intent gallery = shadowOf(avatar).getNextStartedActivity();
        // A 60 by 60 PNG in the cache directory, handed back as the gallery's pick by file URI.
        File picture = new File(avatar.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(avatar).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // the clipping screen hands back the clipped picture
        Intent clip = shadowOf(avatar).getNextStartedActivity();
        assertEquals(ClippingImageActivity.class.getName(), clip.getComponent().getClassName());
        // The same file comes back as the clipped picture.
        shadowOf(avatar).receiveResult(clip, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits until the server has stored an avatar for the user.
        TestServer.await(() -> !"".equals(user.get("avatar")));
        ((EditText) avatar.findViewById(R.id.avatar_nickname)).setText("小红");
        // With both avatar and nickname set, the confirm button is enabled.
        assertTrue(avatar.findViewById(R.id.confirm_choose).isEnabled());
        avatar.findViewById(R.id.confirm_choose).performClick();
        TestServer.await(avatar::isFinishing);

        assertEquals("小红", user.get("nickname"));
        assertEquals("小红", UserConfig.getInstance().getNickName());

        // the last step: birthday, residence (picked down to the city) and affective status
        Activity personal = open(avatar, RegistPersonalInfo.class);
        personal.findViewById(R.id.regist_personal_birthday).performClick();
        // The birthday click opens a date picker, the newest dialog.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March, stored as birthmonth 2.
        date.updateDate(1988, 2, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        personal.findViewById(R.id.regist_personal_reside).performClick();
        // The choose helper picks row 1 of each list.
        Activity province = choose(open(personal, ChooseProvinceActivity.class), R.id.choose_province_list, 1); // 广东
        Activity city = choose(open(province, ChooseCityActivity.class), R.id.choose_city_list, 1); // 深圳
        TestServer.await(city::isFinishing);
        // Results are handed back in order: city to the province screen, then province to the
        // personal-info screen.
        shadowOf(province).receiveResult(city.getIntent(), shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        shadowOf(personal).receiveResult(province.getIntent(), shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
        assertEquals("广东 深圳", ((TextView) personal.findViewById(R.id.regist_personal_reside)).getText().toString());
        personal.findViewById(R.id.regist_personal_confirm).performClick();
        // Lets the marital-status dialog be added before it is looked up by its class-name tag and
        // one option is picked.
        ShadowLooper.idleMainLooper();
        ((DialogFragment) personal.getFragmentManager().findFragmentByTag(MarryInfoDialog.class.getName()))
                .getDialog().findViewById(R.id.info_all_sex).performClick();
        TestServer.await(personal::isFinishing);
        // Reads the row while holding the store's monitor.
        synchronized (server.store) {
            // the month as SettingAgeActivity reads it: from 0, like Calendar
            assertEquals(2, user.get("birthmonth"));
            assertEquals("深圳", user.get("residecity"));
        }
    }

    @Test
    public void afterLogoutTheAppAsksForLoginAgain() {
        // Logs in as user 1 before the mine tab is opened.
        TestServer.login(server, 1);
        main.get().findViewById(R.id.tab_menu_item5).performClick();
        // The settings button of the mine tab starts the settings screen.
        main.get().findViewById(R.id.mine_mycenter_msg_setting).performClick();
        Activity settings = Robolectric.buildActivity(com.eltalin.momo.controller.mine.SystemSettingActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.system_setting_logout).performClick();
        assertEquals("退出登录成功", toast());
        assertFalse(UserConfig.getInstance().isRegistered());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        // Pausing and resuming lets the mine tab show its logged-out state again.
        main.pause().resume();
        assertTrue(Screens.texts(main.get().findViewById(R.id.mine_mycenter_login)).contains("登录 / 注册"));

        main.get().findViewById(R.id.tab_menu_item4).performClick();
        // Logs back in as user 1 through the contacts tab.
        loginByPhone(main.get(), "13800000001", false);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        main.pause().resume();
        // Waits until the main screen shows the user's nickname again.
        TestServer.await(() -> Screens.texts(main.get().getWindow().getDecorView()).contains("小明"));
    }

    @Test
    public void thirdPartyButtonsReachTheirStandInsAndSignNoOneIn() throws Exception {
        main.get().findViewById(R.id.tab_menu_item4).performClick();
        Activity login = open(main.get(), LoginCheckPhoneActivity.class);
        Screens.save(login, "login-phone");
        // The WeChat button starts an intent; building WXEntryActivity from it lets the entry
        // screen handle the answer.
        login.findViewById(R.id.login_check_phone_weixin).performClick();
        // WeChat answers "cancelled" to the app's entry screen
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        login.findViewById(R.id.login_check_phone_qq).performClick();
        assertEquals("QQ登录暂未开放", toast());
        // After the last button and pending posts, no one is logged in and the login screen stays
        // open.
        login.findViewById(R.id.login_check_phone_meizu).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(UserConfig.getInstance().isRegistered());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aCancelledWeChatSignInClosesItsEntryScreen() {
        main.get().findViewById(R.id.tab_menu_item4).performClick();
        Activity login = open(main.get(), LoginCheckPhoneActivity.class);
        login.findViewById(R.id.login_check_phone_weixin).performClick();
        // A cancelled WeChat answer makes the entry screen finish itself.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().get().isFinishing());
    }
}

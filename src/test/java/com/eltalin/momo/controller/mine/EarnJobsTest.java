/*
 * Robolectric tests drive the earning screens of the my-center tab against a stub server, then
 * check both what the screens show and what the server's store holds afterwards. Each test can
 * first edit seed rows through user(), then opens its first screen with the intent fromMyCenter
 * builds for a user and an entry. It moves on by clicking views and building whichever activity
 * the click started. Server replies, toasts and started activities arrive asynchronously, so each
 * is waited on with TestServer.await before anything is asserted.
 */
package com.eltalin.momo.controller.mine;

import static com.eltalin.momo.controller.mine.WalletJobsTest.clickRow;
import static com.eltalin.momo.controller.mine.WalletJobsTest.fromMyCenter;
import static com.eltalin.momo.controller.mine.WalletJobsTest.open;
import static com.eltalin.momo.controller.mine.WalletJobsTest.shows;
import static com.eltalin.momo.controller.mine.WalletJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.ClippingImageActivity;
import com.eltalin.momo.controller.dialog.PermissionNotifyDialog;
import com.eltalin.momo.controller.dialog.SetTariffDialog;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The earning jobs of "my center": make money, the voicer application, juniors and their revenue, invitation codes, tariff. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EarnJobsTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, and
     * stop() shuts it after that test.
     */
    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the user's row from the store's users table. The tests put values into it before a
     * screen loads to change what the server answers, and read it afterwards to see what a request
     * wrote.
     */
    private Map<String, Object> user(int uid) {
        return server.store.find("users", "uid", uid);
    }

    /**
     * Builds MyMakeMoney, set up and visible, from the intent fromMyCenter makes for that user's
     * earn entry.
     */
    private MyMakeMoney makeMoney(int uid) {
        return Robolectric.buildActivity(MyMakeMoney.class,
                fromMyCenter(server, uid, R.id.mine_mycenter_detail_earn)).setup().visible().get();
    }

    @Test
    public void makeMoneyShowsVoicerFigures() throws Exception {
        MyMakeMoney page = makeMoney(3);
        // The expected line reads as level 4 with a highest settable tariff of 5 U coins per
        // minute, which is user 3's grade in the seed data.
        List<String> shown = shows(page, "您当前为4级，可设置的最高资费为5U币/分");
        // Voicer statistics of user 3: two percentages and a rating count line of 50 ratings, 46
        // of them good.
        assertTrue(shown.contains("98%") && shown.contains("92%") && shown.contains("总收到评价50个\n好评46"));
        Screens.save(page, "makemoney");
    }

    @Test
    public void juniorsAndTheirRevenue() throws Exception {
        // Seed changes before the wallet loads: gender 2 for the viewing user 1, and proxyUid 3
        // for user 4.
        user(1).put("gender", 2);
        user(4).put("proxyUid", 3);
        MyWallet wallet = Robolectric.buildActivity(MyWallet.class,
                fromMyCenter(server, 1, R.id.mine_mycenter_detail_wallet)).setup().visible().get();
        // The path wallet, then U-coin bill, then offline income reaches the revenue screen.
        MyUmoneyBill bill = open(wallet, R.id.mywallet_umoney_bill, MyUmoneyBill.class);
        RevenueJuniorActivity revenue = open(bill, R.id.umoney_bill_offline_income, RevenueJuniorActivity.class);
        assertTrue(shows(revenue, "糖糖").contains("为我带来的收益：30U币"));
        // Clicking the first row, the one for 糖糖, starts MyJuniorActivity; its intent is built
        // exactly as the app made it.
        clickRow((ListView) revenue.findViewById(R.id.revenue_junior_listview), 0);
        Intent next = shadowOf(revenue).getNextStartedActivity();
        Activity juniors = Robolectric.buildActivity(MyJuniorActivity.class, next).setup().visible().get();
        assertTrue(shows(juniors, "阿杰").contains("为我带来的收益：12U币"));
        Screens.save(juniors, "juniors");
    }

    @Test
    public void invitationCodeAndRules() throws Exception {
        MyMakeMoney page = makeMoney(1);
        MyInvitationCodeActivity code = open(page, R.id.my_makemoney_invatate_code_bt, MyInvitationCodeActivity.class);
        shows(code, "XM0001");
        code.findViewById(R.id.my_invitation_code).performLongClick();
        // A long click on the code copies it; the first item of the primary clip must equal the
        // code shown.
        assertEquals("XM0001", ((ClipboardManager) code.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText().toString());
        ReadmeInvitateRule rule = open(code, R.id.my_invitation_rule, ReadmeInvitateRule.class);
        WebView web = (WebView) rule.findViewById(R.id.invatate_rule_webview);
        // The rules page is loaded through loadDataWithBaseURL, and the shadow keeps the data of
        // the last such call.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("即成为你的下线"));
    }

    @Test
    public void invitationCodeBinds() throws Exception {
        // With proxyUid 0 user 3 has no inviter, so a code can be bound below; the last assert
        // checks that it becomes 1.
        user(3).put("proxyUid", 0);
        MyMakeMoney page = makeMoney(3);
        page.findViewById(R.id.makemoney_voicer_askfor_bt_area).performClick();
        // The click starts the next screen only after a server reply, so the test waits on peek,
        // which leaves the intent in place for getNextStartedActivity to take.
        TestServer.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        Activity state = Robolectric.buildActivity(MyCvApplicationStateActivity.class, next).setup().visible().get();
        InviteCodeActivity invite = open(state, R.id.activity_my_cv_application_state_invitation_code, InviteCodeActivity.class);
        TextView input = (TextView) invite.findViewById(R.id.receive_invitation_code);
        // An unknown code is tried first, and the toast must say the code does not exist.
        input.setText("XX9999");
        invite.findViewById(R.id.btn_invitecode).performClick();
        TestServer.await(() -> "邀请码不存在".equals(toast()));
        // Surrounding spaces and lower case are still accepted: " xm0001 " binds to user 1, whose
        // code invitationCodeAndRules shows as XM0001.
        input.setText(" xm0001 ");
        invite.findViewById(R.id.btn_invitecode).performClick();
        TestServer.await(() -> "绑定成功".equals(toast()));
        assertEquals(1, ((Number) user(3).get("proxyUid")).intValue());
    }

    @Test
    public void aVoicerApplicationSendsThePhotoThenShowsItsState() throws Exception {
        // For user 1 the same apply area starts VoicerAskFor rather than the state screen that
        // user 3 reaches.
        MyMakeMoney page = makeMoney(1);
        page.findViewById(R.id.makemoney_voicer_askfor_bt_area).performClick();
        TestServer.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent apply = shadowOf(page).getNextStartedActivity();
        VoicerAskFor ask = Robolectric.buildActivity(VoicerAskFor.class, apply).setup().visible().get();
        // the photo: the camera, once allowed, takes one and the clipping screen hands it back
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where the camera saves, as on a device
        VoicerCheckHeadActivity head = open(ask, R.id.voicer_askfor_apply, VoicerCheckHeadActivity.class);
        head.findViewById(R.id.voicer_check_head_take).performClick();
        // Clicking the title view of the permission dialog lets the flow go on and start the
        // camera intent.
        MineScreens.dialog(head, PermissionNotifyDialog.class).findViewById(R.id.dialog_permission_title).performClick();
        Intent camera = shadowOf(head).getNextStartedActivity();
        // The camera intent names its output file in EXTRA_OUTPUT; the test plays the camera by
        // writing a 64x64 PNG to that path.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(head).receiveResult(camera, Activity.RESULT_OK, null);
        // The request intent is copied before MineScreens.next takes it off the started list, so
        // it can still be passed to receiveResult below.
        Intent clipping = new Intent(shadowOf(head).peekNextStartedActivityForResult().intent);
        ClippingImageActivity clip = MineScreens.next(head);
        clip.findViewById(R.id.clipping_image_button).performClick();
        // The clipping screen's result intent is handed back to the head screen as the answer to
        // its clipping request.
        shadowOf(head).receiveResult(clipping, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        // The head screen sets headFile only once it has taken the clipped image in, so submitting
        // before then would have no photo.
        TestServer.await(() -> head.headFile != null);
        head.findViewById(R.id.voicer_check_head_submit).performClick();
        TestServer.await(head::isFinishing);
        // The head screen's result code is passed to VoicerAskFor, with the head screen's own
        // intent as the request, which leads it on to the voice step.
        shadowOf(ask).receiveResult(head.getIntent(), shadowOf(head).getResultCode(), null);
        assertEquals(VoicerCheckVoiceActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());
        // the voice can wait: applying again shows the state of the application, the photo under review
        page.findViewById(R.id.makemoney_voicer_askfor_bt_area).performClick();
        TestServer.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MyCvApplicationStateActivity.class.getName(), next.getComponent().getClassName());
        Activity state = Robolectric.buildActivity(MyCvApplicationStateActivity.class, next).setup().visible().get();
        assertTrue(Screens.texts(state.getWindow().getDecorView()).contains("审核中"));
    }

    @Test
    public void tariffSubmitKeepsToGradeMaximum() throws Exception {
        MyMakeMoney page = makeMoney(3);
        shows(page, "您当前为4级，可设置的最高资费为5U币/分");
        page.findViewById(R.id.makemoney_uomoney_fee_set_button).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is found by a tag equal to its class name, the same lookup MineScreens.dialog
        // uses.
        SetTariffDialog dialog = (SetTariffDialog) page.getFragmentManager().findFragmentByTag(SetTariffDialog.class.getName());
        TextView input = (TextView) dialog.getDialog().findViewById(R.id.dialog_set_tariff_input);
        // The input starts out holding "2".
        assertEquals("2", input.getText().toString());
        // 9 is above user 3's maximum of 5, so the confirm is refused with a toast naming the
        // range 0 to 5.
        input.setText("9");
        dialog.getDialog().findViewById(R.id.dialog_set_tariff_confirm).performClick();
        TestServer.await(() -> "资费只能设置为0到5U币/分".equals(toast()));
        page.findViewById(R.id.makemoney_uomoney_fee_set_button).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog is looked up again after the second click instead of reusing the first
        // reference.
        dialog = (SetTariffDialog) page.getFragmentManager().findFragmentByTag(SetTariffDialog.class.getName());
        ((TextView) dialog.getDialog().findViewById(R.id.dialog_set_tariff_input)).setText("4");
        dialog.getDialog().findViewById(R.id.dialog_set_tariff_confirm).performClick();
        TestServer.await(() -> "资费设置成功".equals(toast()));
        assertEquals(4, ((Number) user(3).get("voiceTariff")).intValue());
        // The page must show the new tariff once the server has stored it.
        shows(page, "4");

        // TariffSubmitActivity is built with no intent, yet the assert below checks user 3, the
        // user this test opened its first screen for.
        TariffSubmitActivity submit = Robolectric.buildActivity(TariffSubmitActivity.class).setup().visible().get();
        Screens.save(submit, "tariff-submit");
        ((TextView) submit.findViewById(R.id.input_tariff)).setText("3");
        submit.findViewById(R.id.dialog_confirm_confirm_button).performClick();
        TestServer.await(submit::isFinishing);
        assertEquals(3, ((Number) user(3).get("voiceTariff")).intValue());
    }
}

/*
 * Tests the wallet screens reached from the my-center tab, against a stub server. The static
 * helpers form a chain. fromMyCenter logs in and returns the intent an entry starts. open clicks a
 * view, checks the started class, and builds that screen. shows polls until a text appears and
 * returns everything shown. toast reads the custom toast layout. Each test then asserts both on
 * what the screens show and on the rows the server stores. The helpers have package access, so
 * they can be used from other tests in the package.
 */
package com.eltalin.momo.controller.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;
import com.eltalin.momo.controller.MainActivity;
import com.eltalin.momo.controller.dialog.NotifyDialog;
import com.eltalin.momo.controller.dialog.PayWayDialog;
import com.eltalin.momo.controller.mall.UnionTakeCashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The wallet jobs of "my center": balance, recharge, withdrawal, bills and their records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /** Logs uid in, opens MainActivity's "my center" tab and clicks the entry: the Intent it starts. */
    static Intent fromMyCenter(StubServer server, int uid, int entry) {
        TestServer.login(server, uid);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.tab_menu_item5).performClick();
        // Lets the work posted by the tab switch run before the entry inside that tab is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(entry).performClick();
        // Returns the intent without building anything, so each caller chooses which wallet screen
        // to build from it.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Clicks the view and starts the screen that the click started. */
    static <T extends Activity> T open(Activity from, int view, Class<T> screen) {
        from.findViewById(view).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if the click started a different screen from the one the caller expects.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the started intent carries its extras into the new screen.
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    /** Waits until the screen shows the text, then returns all it shows. */
    static List<String> shows(Activity screen, String text) {
        TestServer.await(() -> Screens.texts(screen.getWindow().getDecorView()).contains(text));
        // Collected again after the wait, so the list reflects the screen at or after the moment
        // the text appeared.
        return Screens.texts(screen.getWindow().getDecorView());
    }

    /** The text of the latest toast (ToastUtil shows it in its own layout). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown, so await loops that compare with equals keep
        // polling instead of throwing.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.custom_toast_content)).getText().toString();
    }

    static void clickRow(ListView list, int position) {
        // Asks the adapter for the row view rather than the list's children, so rows not yet laid
        // out can be clicked; position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void walletShowsBalance() throws Exception {
        Intent next = fromMyCenter(server, 1, R.id.mine_mycenter_detail_wallet);
        Activity wallet = Robolectric.buildActivity(MyWallet.class, next).setup().visible().get();
        // 120 is user 1's U balance in the stub data; seeing it proves the balance loaded.
        shows(wallet, "120");
        Screens.save(wallet, "wallet");
    }

    @Test
    public void rechargeChoicePaysAndShowsUnpaid() throws Exception {
        MyWallet wallet = Robolectric.buildActivity(MyWallet.class,
                fromMyCenter(server, 1, R.id.mine_mycenter_detail_wallet)).setup().visible().get();
        UmoneyChargeActivity charge = open(wallet, R.id.mywallet_menu_man, UmoneyChargeActivity.class);
        // The offer line and its price appear together once the recharge list loads.
        assertTrue(shows(charge, "980U币+送20U币").contains("¥30"));
        Screens.save(charge, "recharge");
        // Row 1 is the second choice, which the new order records as chargeId 2.
        clickRow((ListView) charge.findViewById(R.id.umoney_charge_listview), 1);
        ShadowLooper.idleMainLooper();
        PayWayDialog dialog = (PayWayDialog) charge.getFragmentManager().findFragmentByTag(PayWayDialog.class.getName());
        dialog.getDialog().findViewById(R.id.choose_pay_way_unionpay).performClick();
        // One order is already stored, so the count of 2 marks this click's order, read at index
        // 1.
        TestServer.await(() -> server.store.table("recharge_orders").size() == 2);
        Map<String, Object> order = server.store.table("recharge_orders").get(1);
        assertEquals(2, ((Number) order.get("chargeId")).intValue());
        // The order stays unpaid because the payment fails, as the failure toast below shows.
        assertEquals(0, ((Number) order.get("paid")).intValue());
        TestServer.await(() -> "支付失败".equals(toast()));
        // The result dialog's text includes the failure line with its embedded newline.
        assertTrue(resultShown(charge).contains("充值失败 \n如有疑问请联系客服"));

        // the result is closed; a second order gets its own result
        ((NotifyDialog) charge.getFragmentManager().findFragmentByTag(NotifyDialog.class.getName()))
                .getDialog().findViewById(R.id.dialog_new_notify_cancel).performClick();
        // Closing the result dialog must leave nothing shown before the second order.
        assertTrue(resultShown(charge).isEmpty());
        clickRow((ListView) charge.findViewById(R.id.umoney_charge_listview), 0);
        ShadowLooper.idleMainLooper();
        ((PayWayDialog) charge.getFragmentManager().findFragmentByTag(PayWayDialog.class.getName()))
                .getDialog().findViewById(R.id.choose_pay_way_unionpay).performClick();
        // A new result must appear for the second order after the first was closed.
        TestServer.await(() -> resultShown(charge).contains("充值失败 \n如有疑问请联系客服"));
        // Three orders: the stored one plus one for each click.
        assertEquals(3, server.store.table("recharge_orders").size());
    }

    private static List<String> resultShown(Activity screen) {
        // Idles first so pending fragment adds and removals have run before the lookup.
        ShadowLooper.idleMainLooper();
        NotifyDialog result = (NotifyDialog) screen.getFragmentManager().findFragmentByTag(NotifyDialog.class.getName());
        // A fragment that is still found but no longer added counts as closed and yields an empty
        // list.
        return result == null || !result.isAdded() ? new ArrayList<String>()
                : Screens.texts(result.getDialog().getWindow().getDecorView());
    }

    @Test
    public void withdrawChecksAmountThenFilesRequest() throws Exception {
        MyWallet wallet = Robolectric.buildActivity(MyWallet.class,
                fromMyCenter(server, 3, R.id.mine_mycenter_detail_wallet)).setup().visible().get();
        shows(wallet, "300");
        wallet.findViewById(R.id.mywallet_umoney_withdraw).performClick();
        // From the numbers below, 2000 U allows 200.0 yuan and 100 yuan costs 1000 U, so 10 U make
        // a yuan; 300 U is 30 yuan, under the 100 yuan minimum, so only a toast appears.
        assertEquals("可提现的小于100元", toast());

        // Raises the balance in the store directly; a new wallet is built so it loads the new
        // figure.
        server.store.find("users", "uid", 3).put("assetsU", 2000);
        wallet = Robolectric.buildActivity(MyWallet.class).setup().visible().get();
        shows(wallet, "2000");
        DepositUmoneyActivity deposit = open(wallet, R.id.mywallet_umoney_withdraw, DepositUmoneyActivity.class);
        // The Alipay entry opens the take-cash screen.
        UnionTakeCashActivity cash = open(deposit, R.id.layout_umoney_alipay, UnionTakeCashActivity.class);
        TextView account = (TextView) cash.findViewById(R.id.custom_account);
        // The account field is filled from the server's stored Alipay account.
        TestServer.await(() -> account.getText().toString().equals("tangtang@example.com"));
        ((TextView) cash.findViewById(R.id.take_cash_realname)).setText("糖糖");
        TextView amount = (TextView) cash.findViewById(R.id.take_cash_money);
        amount.setText("150");
        cash.findViewById(R.id.take_cash_now_button).performClick();
        // 150 is refused because only whole hundreds may be withdrawn.
        assertEquals("提现只能是整百噢", toast());
        amount.setText("300");
        cash.findViewById(R.id.take_cash_now_button).performClick();
        // 300 passes the hundreds check but exceeds the 200.0 yuan that 2000 U allows.
        assertEquals("您的最大提现额度是200.0元", toast());
        amount.setText("100");
        Screens.save(cash, "take-cash");
        cash.findViewById(R.id.take_cash_now_button).performClick();
        TestServer.await(cash::isFinishing);
        // The next test finds 2 withdrawals for uid 3 in a fresh store, so 3 means exactly this
        // request was filed.
        assertEquals(3, server.store.where("withdrawals", "uid", 3).size());
        // 2000 U less 100 yuan at 10 U each leaves 1000 U.
        assertEquals(1000, ((Number) server.store.find("users", "uid", 3).get("assetsU")).intValue());
    }

    @Test
    public void withdrawRefusesAnAmountBeyondTheNumberRange() throws Exception {
        TestServer.login(server, 3);
        // A bare Activity only receives the start call, so the take-cash screen opens without
        // going through the wallet.
        Activity from = Robolectric.setupActivity(Activity.class);
        // 200f is the cap quoted by the toast below.
        UnionTakeCashActivity.start(from, 1, UnionTakeCashActivity.TYPE_ALIPAY, 200f);
        UnionTakeCashActivity cash = Robolectric.buildActivity(UnionTakeCashActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        ((TextView) cash.findViewById(R.id.take_cash_realname)).setText("糖糖");
        ((TextView) cash.findViewById(R.id.custom_account)).setText("tangtang@example.com");
        ((TextView) cash.findViewById(R.id.take_cash_money)).setText("30000000000");
        // 30000000000 is past the int range; the screen must still answer with the cap message.
        cash.findViewById(R.id.take_cash_now_button).performClick();
        assertEquals("您的最大提现额度是200.0元", toast());
        // Still 2: no withdrawal row was added.
        assertEquals(2, server.store.where("withdrawals", "uid", 3).size());
    }

    @Test
    public void billsListDaysAndDayDetail() throws Exception {
        MyWallet wallet = Robolectric.buildActivity(MyWallet.class,
                fromMyCenter(server, 3, R.id.mine_mycenter_detail_wallet)).setup().visible().get();
        MyUmoneyBill bill = open(wallet, R.id.mywallet_umoney_bill, MyUmoneyBill.class);
        UmoneyConsumeAcitivity consume = open(bill, R.id.umoney_bill_consume, UmoneyConsumeAcitivity.class);
        // The day row for 2016-04-06 shows 4, matching the -4 entry in its detail.
        assertTrue(shows(consume, "2016-04-06").contains("4"));
        clickRow((ListView) consume.findViewById(R.id.umoney_consume_listview), 0);
        // Clicking the first day row starts that day's detail screen.
        Intent next = shadowOf(consume).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(UmoneyInOutComeDetailActivity.class, next).setup().visible().get();
        List<String> entry = shows(detail, "送给阿杰2朵鲜花");
        // The detail lists the recipient and the signed amount.
        assertTrue(entry.contains("阿杰") && entry.contains("-4"));
        Screens.save(detail, "consume-detail");
    }

    @Test
    public void incomeDepositAndRewardRecords() throws Exception {
        MyWallet wallet = Robolectric.buildActivity(MyWallet.class,
                fromMyCenter(server, 3, R.id.mine_mycenter_detail_wallet)).setup().visible().get();
        MyUmoneyBill bill = open(wallet, R.id.mywallet_umoney_bill, MyUmoneyBill.class);
        Activity income = open(bill, R.id.umoney_bill_income, UmoneyRevenueAcitivity.class);
        // Each record screen is checked by one row's date and amount from the stub data.
        assertTrue(shows(income, "2016-04-05").contains("15"));
        // The bill screen was not finished by the previous open, so it is clicked again for the
        // next record type.
        Activity deposits = open(bill, R.id.umoney_bill_cash, UmoneyDepositAcitivity.class);
        assertTrue(shows(deposits, "2016-04-06 11:00").contains("10元"));
        // Built directly without an intent while user 3 is still logged in.
        Activity reward = Robolectric.buildActivity(RewardActivity.class).setup().visible().get();
        assertTrue(shows(reward, "2016-04-05 21:40").contains("5U币"));
        Screens.save(reward, "reward");
    }
}

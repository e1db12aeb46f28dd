/*
 * Runs the mall's address jobs against the stub server: adding an address through the province,
 * city and district pickers, then editing and deleting an existing one. Each screen is built from
 * the intent its caller started. Results travel back down the chain through handBack in reverse
 * order, innermost first, so every caller holds its child's choice before passing its own result
 * on. Success is checked first in the server's addresses table and then in the refreshed address
 * list.
 */
package com.eltalin.momo.controller.mall;

import static com.eltalin.momo.controller.mall.MallSteps.fromMallMenu;
import static com.eltalin.momo.controller.mall.MallSteps.handBack;
import static com.eltalin.momo.controller.mall.MallSteps.next;
import static com.eltalin.momo.controller.mall.MallSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.Screens;
import com.eltalin.momo.TestServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** Addresses from "管理收货地址": add with province, city and district; edit; delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressJobsTest {

    private final StubServer server = TestServer.start();

    @After
    public void stop() {
        server.stop();
    }

    /** Waits for the region list and picks its entry at the position; the screen that opens next. */
    public static Activity choose(Activity picker, int list, int position) {
        // Children exist only once the list has laid out its loaded rows, so the wait keeps the
        // click from landing on a missing row. The picker itself is returned, so the caller can
        // build the screen it started.
        ListView view = (ListView) picker.findViewById(list);
        TestServer.await(() -> view.getChildCount() > position);
        view.performItemClick(view.getChildAt(position), position, 0);
        return picker;
    }

    @Test
    public void addAddressWithRegionPickers() throws Exception {
        Activity addresses = next(fromMallMenu(server, R.id.mallmenu_control_address));
        addresses.findViewById(R.id.add_address_button).performClick();
        Activity province = choose(next(addresses), R.id.choose_province_list, 1); // 广东
        Activity city = choose(next(province), R.id.choose_city_list, 1); // 深圳
        Activity district = choose(next(city), R.id.choose_area_list, 1); // 福田区
        // The district goes back to the city, the city to the province, and the province to the
        // address list, after which the address list has started the edit screen.
        handBack(city, district);
        handBack(province, city);
        handBack(addresses, province);
        Activity edit = next(addresses);
        assertTrue(texts(edit).toString(), texts(edit).containsAll(java.util.Arrays.asList("广东", "深圳", "福田区")));
        ((EditText) edit.findViewById(R.id.address_receiver_name)).setText("小红");
        ((EditText) edit.findViewById(R.id.address_phonenum)).setText("13900000002");
        ((EditText) edit.findViewById(R.id.address_designated_name)).setText("福华路1号");
        Screens.save(edit, "mall-address-add");
        edit.findViewById(R.id.actionbar_common_action).performClick();
        TestServer.await(() -> server.store.find("addresses", "consignee", "小红") != null);
        Map<String, Object> row = server.store.find("addresses", "consignee", "小红");
        // Picking row 1 at each level is expected to store district id 222 in the new row.
        assertEquals(222, ((Number) row.get("district")).intValue());
        TestServer.await(edit::isFinishing);
        handBack(addresses, edit);
        TestServer.await(() -> texts(addresses).toString().contains("福华路1号"));
    }

    @Test
    public void editAndDeleteAddress() throws Exception {
        Activity addresses = next(fromMallMenu(server, R.id.mallmenu_control_address));
        ListView list = (ListView) addresses.findViewById(R.id.address_list);
        TestServer.await(() -> list.getChildCount() > 1);
        // Position 1 is the row for address_id 1, the row that the store checks below follow.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Activity edit = next(addresses);
        ((EditText) edit.findViewById(R.id.edit_address_detail)).setText("科技园北路9号");
        edit.findViewById(R.id.edit_address_confirm).performClick();
        TestServer.await(() -> "科技园北路9号".equals(server.store.find("addresses", "address_id", 1).get("address")));
        TestServer.await(edit::isFinishing);
        handBack(addresses, edit);
        TestServer.await(() -> texts(addresses).toString().contains("科技园北路9号"));

        list.performItemClick(list.getChildAt(1), 1, 0);
        Activity again = next(addresses);
        again.findViewById(R.id.edit_address_cancel).performClick(); // 删除
        TestServer.await(() -> server.store.find("addresses", "address_id", 1) == null);
        // With address_id 1 gone, no address is left for uid 1 at all.
        assertNull(server.store.find("addresses", "uid", 1));
    }
}

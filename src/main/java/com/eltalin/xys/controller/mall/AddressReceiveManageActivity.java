/*
 * Lists the user's receiving addresses and lets them set the default, edit, delete or add one.
 * Every server call goes through one UserModel. Its AddressCallback updates addressList and posts
 * a message to AddressHandler, which redraws the list or finishes the screen. After each load,
 * selectedAddressId holds the row flagged as default. currentAddressId holds the row confirmed for
 * deletion. Comparing the two after a delete decides the next step: removing the default promotes
 * the first remaining row, and removing any other row returns RESULT_OK and closes the screen.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.AddressManageAdapter;
import com.eltalin.momo.controller.mall.ChooseProvinceActivity;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.District;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.AddressDelResult;
import com.eltalin.momo.model.entry.AddressQueryResult;
import com.eltalin.momo.model.entry.StatusResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddressReceiveManageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The three MSG_ codes are the only what values AddressHandler acts on. Other values are
     * ignored.
     */
    private static final int MSG_LIST_CHANGED = 1;
    private static final int MSG_ADDRESS_SET = 2;
    private static final int MSG_ADDRESS_DELETED = 3;
    /**
     * Request code used by launch, so callers can match this screen's result in their own
     * onActivityResult.
     */
    public static final int REQUEST_ADDRESS_MANAGE = 4;
    private ListView addressListView;
    private AddressManageAdapter addressAdapter;
    /**
     * The callbacks refill this list in place rather than replacing it, because it is the list
     * handed to the adapter in initViews.
     */
    private List<AddressQueryResult.AddressQuery> addressList = new ArrayList<>();
    UserModel addressPresenter = new UserModel(new AddressCallback());
    private WeakHandler<AddressReceiveManageActivity> handler = new AddressHandler(this);
    /**
     * Id of the row whose getDefault1() is 1. It stays 0 until a load finds such a row.
     */
    private int selectedAddressId;
    /**
     * Set only when a delete is confirmed. A value of 0 means no delete has been confirmed, and
     * the handler treats it as deleting a row that is not the default.
     */
    int currentAddressId;
    String deleteConfirmText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_receive_manage);
        // The adapter must exist before the load starts, because MSG_LIST_CHANGED calls
        // notifyDataSetChanged on it.
        initViews();
        loadAddresses();
    }

    private void initViews() {
        deleteConfirmText = getResources().getString(R.string.activity_address_delete_confirm);
        addressListView = (ListView) findViewById(R.id.address_receive_manage_listview);
        addressAdapter = new AddressManageAdapter(this, addressList);
        addressListView.setAdapter(addressAdapter);
        findViewById(R.id.address_receive_add).setOnClickListener(this);
        findViewById(R.id.actionbar_common_back).setOnClickListener(this);
        addressAdapter.setListener(new AddressItemClickListener(this));
    }

    private void loadAddresses() {
        addressPresenter.queryAddresses();
    }

    /**
     * Scans every row, so if several rows are flagged the last one wins. Example: ids 5, 8 and 9
     * with flags 0, 1, 0 give 8. If no row is flagged, the previous value is kept.
     */
    private void updateSelectedAddressId() {
        Iterator<AddressQueryResult.AddressQuery> it = addressList.iterator();
        while (it.hasNext()) {
            AddressQueryResult.AddressQuery address = it.next();
            int defaultFlag = address.getDefault1();
            if (defaultFlag == 1) {
                selectedAddressId = address.getAddressId();
            }
        }
    }

    /**
     * Needs a non-empty list, because get(0) throws on an empty one. The handler checks the
     * adapter count before calling this. A successful server answer arrives as MSG_ADDRESS_SET,
     * which closes the screen with RESULT_OK.
     */
    private void selectFirstAddress() {
        selectedAddressId = addressList.get(0).getAddressId();
        addressPresenter.setDefaultAddress(selectedAddressId, UserConfig.getInstance().getUserId());
    }


    public static void launch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, AddressReceiveManageActivity.class), REQUEST_ADDRESS_MANAGE);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_common_back:
                finish();
                break;
            case R.id.address_receive_add:
                ChooseProvinceActivity.start(this, 3);
                break;
        }
    }

    /**
     * Linear search. It returns 0 both for a match at the first row and when no row has the id,
     * including on an empty list.
     */
    private int findAddressIndex(int addressId) {
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getAddressId() == addressId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A RESULT_OK under request code 1 reloads the whole list from the server.
            case 1:
                if (resultCode == RESULT_OK) {
                    loadAddresses();
                }
                break;
            case ChooseProvinceActivity.REQUEST_PROVINCE_RESULT:
                if (resultCode == RESULT_OK && data != null) {
                    Province province = (Province) data.getSerializableExtra("province");
                    City city = (City) data.getSerializableExtra("city");
                    District district = (District) data.getSerializableExtra("district");
                    // The last argument says whether the user already has saved addresses.
                    // Example: with no rows loaded it is false.
                    AddressReceiveEditActivity.startWithRegion(this, province, city, district, this.addressList.size() != 0);
                }
                break;
        }
    }

    /**
     * Each override calls super first. Null results and any status other than 1 are dropped
     * without a message or toast.
     */
    private class AddressCallback extends LoginResultListener {

        @Override
        public void requestAddressQueryResult(AddressQueryResult result) {
            super.requestAddressQueryResult(result);
            if (result == null) {
                return;
            }
            if (result.getStatus() == 1) {
                List<AddressQueryResult.AddressQuery> items = result.getData();
                // A null data list keeps the old rows and posts nothing, so the adapter is not
                // redrawn.
                if (items != null) {
                    addressList.clear();
                    addressList.addAll(items);
                    handler.sendEmptyMessage(MSG_LIST_CHANGED);
                }
            }
        }

        @Override
        public void requestAddressSetResult(StatusResult result) {
            super.requestAddressSetResult(result);
            if (result == null) {
                return;
            }
            if (result.getStatus() == 1) {
                handler.sendEmptyMessage(MSG_ADDRESS_SET);
            }
        }

        @Override
        public void requestAddressDelResult(AddressDelResult result) {
            super.requestAddressDelResult(result);
            if (result == null) {
                return;
            }
            // On success a row is removed locally, without a reload. The handler then chooses
            // between promoting a new default and finishing.
            if (result.getStatus() == 1) {
                int index = findAddressIndex(selectedAddressId);
                addressList.remove(index);
                handler.sendEmptyMessage(MSG_ADDRESS_DELETED);
            }
        }
    }

    /**
     * Row actions of the list: set default, edit, and delete after a confirmation.
     */
    private class AddressItemClickListener implements AddressManageAdapter.AddressListener {
        AddressItemClickListener(AddressReceiveManageActivity activity) {
        }

        @Override
        public void onSetDefault(AddressQueryResult.AddressQuery address) {
            // The server answer comes back through requestAddressSetResult. On success it closes
            // the screen with RESULT_OK.
            addressPresenter.setDefaultAddress(address.getAddressId(), UserConfig.getInstance().getUserId());
        }

        @Override
        public void onEdit(AddressQueryResult.AddressQuery address) {
            AddressReceiveEditActivity.startEdit(AddressReceiveManageActivity.this, address);
        }

        @Override
        public void onDelete(final AddressQueryResult.AddressQuery address) {
            new AlertDialog.Builder(AddressReceiveManageActivity.this)
                    .setMessage(deleteConfirmText)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Recorded only when OK is pressed, so Cancel leaves the earlier value
                            // in place for the handler's comparison.
                            currentAddressId = address.getAddressId();
                            addressPresenter.deleteAddress(currentAddressId);
                        }
                    })
                    .show();
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity. The activity is handed to
     * onMessage instead.
     */
    private static class AddressHandler extends WeakHandler<AddressReceiveManageActivity> {
        public AddressHandler(AddressReceiveManageActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(AddressReceiveManageActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_LIST_CHANGED:
                    activity.addressAdapter.notifyDataSetChanged();
                    // Runs after the list was refilled, so the default id reflects the freshly
                    // loaded flags.
                    activity.updateSelectedAddressId();
                    break;
                case MSG_ADDRESS_SET:
                    // The empty Intent with RESULT_OK tells the caller the default changed.
                    activity.setResult(RESULT_OK, new Intent());
                    activity.finish();
                    break;
                case MSG_ADDRESS_DELETED:
                    // the default address was deleted: make the first remaining one the default
                    if (activity.currentAddressId == activity.selectedAddressId && activity.currentAddressId != 0) {
                        // The row is already gone from addressList, so the adapter is redrawn
                        // here. The count check protects selectFirstAddress. Example: deleting the
                        // only address leaves a count of 0, so no new default is requested and the
                        // screen stays open.
                        activity.addressAdapter.notifyDataSetChanged();
                        if (activity.addressAdapter.getCount() != 0) {
                            activity.selectFirstAddress();
                        }
                    } else {
                        // Reached when a non-default row was deleted, or when currentAddressId is
                        // 0.
                        activity.setResult(RESULT_OK, new Intent());
                        activity.finish();
                    }
                    break;
            }
        }
    }


}

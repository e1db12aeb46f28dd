/*
 * Lists the user's receiving addresses so one can be chosen and handed back to the caller. Every
 * onResume queries the list, and AddressListCallback replaces the shared addresses list that the
 * adapter displays, then posts REQUEST_REFRESH so ListUpdateHandler can switch between the empty
 * view and the list. Tapping a row asks the model to make that address the default, and a
 * successful set reply posts message 2, after which the handler returns RESULT_OK and finishes.
 * The action button opens the manage page only when the list has rows, and the add button starts
 * the province picker.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.AddressAdapter;
import com.eltalin.momo.controller.mall.ChooseProvinceActivity;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.District;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.AddressQueryResult;
import com.eltalin.momo.model.entry.AddressQueryResult.AddressQuery;
import com.eltalin.momo.model.entry.StatusResult;

import java.util.ArrayList;
import java.util.List;

public class AddressReceiveChooseActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Used both as a request code for onActivityResult and as the handler message that redraws the
     * list.
     */
    private static final int REQUEST_REFRESH = 1;
    private static final int REQUEST_PICK_REGION = 2;
    public static final int REQUEST_RECEIVE = 3;
    private ListView listView;
    private TextView emptyView, actionView;
    private AddressAdapter adapter;
    /**
     * Backs the adapter directly; the query callback refills it in place, so the adapter keeps
     * seeing the same list object.
     */
    List<AddressQuery> addresses = new ArrayList<AddressQuery>();
    UserModel model = new UserModel(new AddressListCallback());
    /**
     * Callbacks post message codes here instead of touching views, and onMessage receives the
     * activity to act on.
     */
    private WeakHandler<AddressReceiveChooseActivity> handler = new ListUpdateHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_receive_choose);

        initView();

    }

    private void initView() {
        emptyView = (TextView) findViewById(R.id.address_receive_empty);
        listView = (ListView) findViewById(R.id.address_receive_choose_listview);
        adapter = new AddressAdapter(this, addresses);
        listView.setAdapter(adapter);

        findViewById(R.id.address_receive_add).setOnClickListener(this);
        findViewById(R.id.actionbar_common_back).setOnClickListener(this);
        actionView = (TextView) findViewById(R.id.actionbar_common_action);
        actionView.setOnClickListener(this);
        listView.setOnItemClickListener(new AddressItemClickListener(this));

    }






    @Override
	protected void onResume() {
		super.onResume();
        // Querying on every resume refreshes the list after returning from the edit or manage
        // pages as well as on first show.
        loadAddresses();
	}



private void loadAddresses() {
        model.queryAddresses();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_common_back:
                finish();
                break;

            case R.id.actionbar_common_action:
                // With no rows there is nothing to manage, so the tap does nothing; the handler
                // also recolours this text to color_global_4 in that case.
                if (adapter.getCount() != 0) {
                    AddressReceiveManageActivity.launch(this);
                }

                break;
            case R.id.address_receive_add:
                ChooseProvinceActivity.start(this, REQUEST_RECEIVE);
                break;

        }
    }
    
    /**
     * Started for result with REQUEST_RECEIVE, so the caller sees code 3 when this page closes
     * after a default is set.
     */
    public static void start(Activity context) {
        context.startActivityForResult(new Intent(context, AddressReceiveChooseActivity.class), REQUEST_RECEIVE);
    }
    


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_REGION:
                if (resultCode == RESULT_OK && data != null) {
                    Province province = (Province) data.getSerializableExtra("province");
                    City city = (City) data.getSerializableExtra("city");
                    District district = (District) data.getSerializableExtra("district");
                    // The last flag tells the edit page whether a default already exists, and any
                    // stored address counts: with 0 addresses it is false and the new address is
                    // made the default.
                    AddressReceiveEditActivity.startWithRegion(this, province, city, district, addresses.size() != 0);
                }
                break;

            case 4:
            // Request code 4 and REQUEST_REFRESH both just re-query the list on RESULT_OK; a
            // cancel leaves the rows as they are.
            case REQUEST_REFRESH:
                if (resultCode == RESULT_OK) {
                    loadAddresses();
                }
                break;

        }


    }
    
    private class AddressListCallback extends LoginResultListener {
        @Override
        public void requestAddressQueryResult(AddressQueryResult result) {
            super.requestAddressQueryResult(result);
            // Only status 1 with non-null data replaces the list; otherwise the old rows stay and
            // no redraw is posted.
            if (result != null && result.getStatus() == 1) {
                List<AddressQuery> data = result.getData();
                if (data != null) {
                    addresses.clear();
                    addresses.addAll(data);
                    handler.sendEmptyMessage(REQUEST_REFRESH);
                }
            }
        }

        @Override
        public void requestAddressSetResult(StatusResult result) {
            super.requestAddressSetResult(result);
            if (result != null && result.getStatus() == 1) {
                // Message 2 tells the handler to close this page with RESULT_OK; it is a message
                // code, not a request code.
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * A tapped address is made the default; the set reply then returns it to the caller.
     */
    private class AddressItemClickListener implements AdapterView.OnItemClickListener {
        AddressItemClickListener(AddressReceiveChooseActivity activity) {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the shared list, so this relies on the adapter showing addresses in
            // the same order as the list.
            model.setDefaultAddress(addresses.get(position).getAddressId(), UserConfig.getInstance().getUserId());
        }
    }

    private static class ListUpdateHandler extends WeakHandler<AddressReceiveChooseActivity> {
        public ListUpdateHandler(AddressReceiveChooseActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(AddressReceiveChooseActivity activity, Message msg) {
            
            switch (msg.what) {
                case REQUEST_REFRESH:
                    // Example: a query returning 0 entries hides the list and shows the empty
                    // view; with 3 entries the adapter is notified first and then the list is
                    // shown.
                    if (activity.addresses.size() == 0) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                        activity.listView.setVisibility(View.GONE);
                        activity.actionView.setTextColor(activity.getResources().getColor(R.color.color_global_4));

                    } else {
                        activity.adapter.notifyDataSetChanged();
                        activity.emptyView.setVisibility(View.GONE);
                        activity.listView.setVisibility(View.VISIBLE);
                        activity.actionView.setTextColor(activity.getResources().getColor(R.color.color_global_1));
                    }

                    break;
                case 2:
                    // The result intent carries no extras, so the caller learns only that a
                    // default was set.
                    activity.setResult(RESULT_OK, new Intent());
                    activity.finish();
                    break;
            }
        }
    }
}

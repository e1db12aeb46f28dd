/*
 * Shows the user's saved delivery addresses and keeps them in step with the server. The list is
 * requested on every onStart and again when an edit screen returns OK. The query callback refills
 * the addresses list shared with the adapter and posts MSG_ADDRESSES_LOADED to redraw it. When an
 * edit screen reports that it deleted the default address, the deleted and defaultFlag fields
 * carry that across the reload so the first remaining address is made default, and a successful
 * set clears them. A region chooser result under request code 2 opens AddressReceiveEditActivity
 * with that region.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.AddressAdapter;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.xys.controller.mall.AddressReceiveEditActivity;
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.District;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.entry.AddressQueryResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity {
    private ListView listView;
    private AddressAdapter adapter;
    /**
     * deleted and defaultFlag are set from an edit result and cleared only once setting a new
     * default succeeds.
     */
    private boolean deleted=false;
    private int defaultFlag=0;
    public static final int REQUEST_CODE_EDIT=7;
    /**
     * The same list object the adapter holds, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<AddressQueryResult.AddressQuery> addresses=new ArrayList<>();
    private UserModel addressApi;
    private static final int MSG_ADDRESSES_LOADED=1;
    private WeakHandler<AddressListActivity> handler;

    /**
     * Created in the constructor, so the callback and handler exist before onStart sends the first
     * query.
     */
    public AddressListActivity(){
        addressApi=new UserModel(new ListAddressApiCallback());
        handler= new ListAddressHandler(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        customCommonActionBar("管理地址");
        initViews();
    }

    private void initViews() {
        listView= (ListView) findViewById(R.id.address_list);
        View headView=getLayoutInflater().inflate(R.layout.head_of_list_address,null);
        // With a header view added, positions passed to the item click listener are one higher
        // than the matching index in addresses.
        listView.addHeaderView(headView);
        adapter=new AddressAdapter(this,addresses);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AddressItemClickListener(this));
        findViewById(R.id.add_address_button).setOnClickListener(new ChooseProvinceClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadAddresses();
    }

    private void loadAddresses() {
        addressApi.queryAddresses();
    }

    /**
     * Takes the first entry of the freshly loaded list, so callers must make sure the list is not
     * empty.
     */
    private void applyDefault(){
        int address_id = addresses.get(0).getAddress_id();
        addressApi.setDefaultAddress(address_id, UserConfig.getInstance().getUserId());
    }

    private class ListAddressApiCallback extends LoginResultListener{

        @Override
        public void requestAddressQueryResult(AddressQueryResult addressQueryResult) {
            super.requestAddressQueryResult(addressQueryResult);
            if (addressQueryResult!=null){
                if (addressQueryResult.getStatus()==1){
                    List<AddressQueryResult.AddressQuery> addressQuerys=addressQueryResult.getData();
                    // A failed status or null data leaves the old list in place and posts no
                    // message.
                    if (addressQuerys!=null){
                        addresses.clear();
                        addresses.addAll(addressQuerys);
                        handler.sendEmptyMessage(MSG_ADDRESSES_LOADED);
                    }
                }
            }
        }

        @Override
        public void requestAddressSetResult(StatusResult statusResult) {
            super.requestAddressSetResult(statusResult);
            if (statusResult!=null){
                // Clearing the flags stops later reloads from reassigning the default again.
                if (statusResult.getStatus()==1){
                    deleted=false;
                    defaultFlag=0;
                }
            }
        }
    }

    private static class ListAddressHandler extends WeakHandler<AddressListActivity>{
        public ListAddressHandler(AddressListActivity host) {
            super(host);
        }

        @Override
        protected void onMessage(AddressListActivity host, Message msg) {
            switch (msg.what){
                case MSG_ADDRESSES_LOADED:
                    host.adapter.notifyDataSetChanged();
                    // The default address was deleted: make the first remaining one the default
                    if (host.defaultFlag==1&&host.deleted){
                        // Guards the get(0) in applyDefault for when the last address was deleted.
                        if (host.adapter.getCount()!=0){
                            host.applyDefault();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_EDIT:
                if (resultCode==RESULT_OK)
                {
                    if (data!=null){
                        deleted=data.getBooleanExtra("isDeleted",false);
                        // An edit result without these extras, such as an update, yields false and
                        // 0, so no default is reassigned.
                        defaultFlag=data.getIntExtra("default1",0);
                    }
                    addressApi.queryAddresses();
                }
                break;
            case 2:
                if (resultCode==RESULT_OK&&data!=null){
                    Province province= (Province) data.getSerializableExtra("province");
                    City city= (City) data.getSerializableExtra("city");
                    District district= (District) data.getSerializableExtra("district");
                    // The last argument tells the next screen whether the user already has any
                    // saved addresses.
                    AddressReceiveEditActivity.startWithRegion(this,province,city,district,!addresses.isEmpty());
                }
                break;
        }
    }

    /**
     * The caller waits for a result under request code 2.
     */
    public static void start(Activity activity){
        Intent intent=new Intent(activity,AddressListActivity.class);
        activity.startActivityForResult(intent, 2);
    }
}

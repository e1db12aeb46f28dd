/*
 * Shows the user's reward records in a single list. It reuses the income-records layout, hiding
 * two of its views and relabeling the amount column. It then asks AlbumController once for page 1
 * with 10 rows. RewardCallback replaces the contents of records, the list the adapter holds, and
 * posts MSG_UPDATE so RewardHandler redraws the list on the handler's thread.
 */
package com.eltalin.momo.controller.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.RewardRecordsAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.RewardRecordsResult;
import com.eltalin.momo.model.entry.RewardRecordsResult.UMessage;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RewardActivity extends BaseActivity implements View.OnClickListener {
	private static final int MSG_UPDATE = 1;// 通知列表刷新
	private ListView listView;
	private RewardRecordsAdapter adapter;
	private List<UMessage> records = new ArrayList<RewardRecordsResult.UMessage>();
	private AlbumController dataLoader = new AlbumController(new RewardCallback());
	private RewardHandler handler = new RewardHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_records);
		customCommonActionBar("奖励记录");
		initViews();
		loadRecords();
	}

	/**
	 * 加载奖励记录
	 */
	private void loadRecords() {
		// Only the first page is requested, page 1 with 10 rows; nothing here loads more.
		dataLoader.loadRewardRecords(1, 10);
	}

	/**
	 * 初始化页面组件
	 */
	private void initViews() {
		findViewById(R.id.records_view1).setVisibility(View.GONE);
		findViewById(R.id.records_time).setVisibility(View.GONE);
		((TextView) findViewById(R.id.records_umoney)).setText("奖励");
		listView = (ListView) findViewById(R.id.listview);
		adapter = new RewardRecordsAdapter(this, records);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		
	}
	
    private class RewardCallback extends UserCenterResultListener{
		@Override
		public void onRewardRecords(RewardRecordsResult result) {
			super.onRewardRecords(result);
			if(result!=null){
				if(result.getStatus()!=1){
					ToastUtil.showToast(result.getContent());
					return;
				}
				// The whole list is replaced, not appended to, so a repeated callback leaves one
				// copy of each record rather than duplicates.
				if(records!=null)
					records.clear();
				List<UMessage> list = result.getMessage();
				if(list!=null)
					records.addAll(list);
				// Sent even when the message list is null, in which case the list just shows
				// empty.
				handler.sendEmptyMessage(MSG_UPDATE);
			}
		}
    }
    
	/**
	 * Static and holding the activity through WeakHandler; it reacts only to MSG_UPDATE, and any
	 * other what code falls through the switch.
	 */
	static class RewardHandler extends WeakHandler<RewardActivity>{

		public RewardHandler(RewardActivity context) {
			super(context);
		}

		@Override
		protected void onMessage(RewardActivity cxt, Message msg) {
		   switch (msg.what) {
		   case MSG_UPDATE:
			   cxt.adapter.notifyDataSetChanged();
			   break;
		   }
		}
		
	}
}

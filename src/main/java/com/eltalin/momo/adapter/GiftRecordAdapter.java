/*
 * Lists a caller-supplied list of MineGift records, each row with a checkbox whose state the
 * adapter keeps by position in an ArrayMap. getView builds a view holder once per inflated row,
 * then on every bind stores the row position in the checkbox tag before restoring its checked
 * state. onCheckedChanged, registered on every checkbox, reads that tag back and records the new
 * state. Callers read the selections through getCheckedStates, which returns the live map itself.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.entry.MineGiftResult.MineGift;

import java.util.List;

public class GiftRecordAdapter extends BaseAdapter implements OnCheckedChangeListener{

	private LayoutInflater inflater;
	
	private List<MineGift> gifts;
	
	/**
	 * Maps row position to checked flag; positions never touched are absent, and a row unchecked
	 * after being checked stays as a false entry.
	 */
	private ArrayMap<Integer, Boolean> checkedStates = new ArrayMap<Integer, Boolean>();
	
	public GiftRecordAdapter(Context context, List<MineGift> gifts) {
		super();
		inflater = LayoutInflater.from(context);
		this.gifts = gifts;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before data arrives.
		return gifts == null ? 0 : gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder holder;
		if (convertView == null) {
			holder = new GiftViewHolder();
			convertView = inflater.inflate(R.layout.gift_records_item, null);
			holder.giftName = (TextView) convertView.findViewById(R.id.gift_name);
			holder.giftNum = (EditText) convertView.findViewById(R.id.gift_num);
			holder.pricePanel = (RelativeLayout) convertView.findViewById(R.id.layout_price);
			holder.giftPrice = (TextView) convertView.findViewById(R.id.gift_price);
			holder.chooseBox = (CheckBox) convertView.findViewById(R.id.choose_gift_image);
			holder.chooseBox.setOnCheckedChangeListener(this);
			convertView.setTag(holder);
		}else {
			holder = (GiftViewHolder) convertView.getTag();
		}
		// The tag is set before setChecked because changing the checked state of a recycled box
		// fires onCheckedChanged, which reads this tag; set afterwards, the new state would be
		// recorded under the row the view showed before.
		holder.chooseBox.setTag(position);
		// Absent positions give null, which Boolean.TRUE.equals turns into unchecked without
		// unboxing.
		holder.chooseBox.setChecked(Boolean.TRUE.equals(checkedStates.get(position)));
		MineGift gift = gifts.get(position);
		holder.giftName.setText("");
		holder.giftNum.setText(gift.getAssetsFlowers());
		holder.giftPrice.setText("");
		holder.position = position;
		return convertView;
	}
	
	static class GiftViewHolder{
		
		//实际的position
		int position;
		
		TextView giftName;
		
		EditText giftNum;
		
		RelativeLayout pricePanel;
		
		TextView giftPrice;
		
		CheckBox chooseBox;
	}

	public ArrayMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The cast relies on getView having put an Integer position in the tag before the box
		// could change state.
		int position = (Integer) buttonView.getTag();
		checkedStates.put(position, isChecked);
	}
	
}

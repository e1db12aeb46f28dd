/*
 * Lists filter groups, each as a title plus a VoicerTextViewGroup of options, and reports option
 * picks through OnOptionSelectListener. getView binds a FilterGroup to a recycled row and gives
 * the options group a new FilterOptionListener, which reads this adapter's listener field when an
 * option is chosen, so a listener set after binding still receives the picks.
 */
package com.eltalin.momo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.dialog.VoicerFilterDialog.FilterGroup;
import com.eltalin.xys.view.VoicerTextViewGroup;

import java.util.List;

/**
 * 音协筛选条件的适配器
 */
public class VoicerFilterAdapter extends BaseAdapter{
	
	private List<FilterGroup> items;
	private LayoutInflater inflater;
	/**
	 * Package-private so FilterOptionListener can read it; it is called there without a null
	 * check, so setListener must come before any option is picked.
	 */
	OnOptionSelectListener listener;

	public VoicerFilterAdapter(Context con,List<FilterGroup> groups){
		this.inflater=LayoutInflater.from(con);
		this.items=groups;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	
	public FilterGroup getItemAt(int position){
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FilterHolder holder;
		if(convertView==null){
			holder=new FilterHolder();
			convertView=inflater.inflate(R.layout.list_voicer_filter_item, null);
			holder.titleText=(TextView)convertView.findViewById(R.id.dialog_voicer_fliter_title);
			holder.optionsGroup=(VoicerTextViewGroup)convertView.findViewById(R.id.dialog_voicer_fliter_options);
			convertView.setTag(holder);
		}else{
			holder=(FilterHolder)convertView.getTag();
		}
		FilterGroup group=getItemAt(position);
		if(group!=null){
			holder.titleText.setText(group.getTitle());
			holder.optionsGroup.setFilterData(group);
			// Data and listener are reapplied on every bind because the row may have shown another
			// group before.
			holder.optionsGroup.setTextListener(new FilterOptionListener(this));
		}
		return convertView;
	}
	
	static private class FilterHolder{
		TextView titleText;
		VoicerTextViewGroup optionsGroup;
	}
	public static interface OnOptionSelectListener{
		void onOptionSelected(int position, String optionText);
	}

	public OnOptionSelectListener getListener() {
		return listener;
	}
	public void setListener(OnOptionSelectListener listener) {
		this.listener = listener;
	}
}

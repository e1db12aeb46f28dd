/*
 * Base adapter that keeps one ItemActionListener for subclasses in a protected field, which stays
 * null until setListener is called.
 */
package com.eltalin.momo.adapter;

import android.widget.BaseAdapter;

public abstract class CallbackAdapter extends BaseAdapter{
	protected ItemActionListener listener;

	public void setListener(ItemActionListener listener) {
		this.listener = listener;
	}
	public interface ItemActionListener{
		void onPlayClicked(int position);
		void onContentClicked(int position);
		void onItemHeld(int contentPosition);
	}
}

/*
 * Forwards an option picked in a VoicerTextViewGroup to the owning VoicerFilterAdapter's listener,
 * read at the moment of selection, with its position and value.
 */
package com.eltalin.momo.adapter;

import com.eltalin.xys.view.VoicerTextViewGroup;

class FilterOptionListener implements VoicerTextViewGroup.TextListener {
	final VoicerFilterAdapter owner;
	FilterOptionListener(VoicerFilterAdapter owner){
		this.owner = owner;
	}
	@Override
	public void onTextSelected(int position, String value) {
		owner.listener.onOptionSelected(position, value);
	}
}

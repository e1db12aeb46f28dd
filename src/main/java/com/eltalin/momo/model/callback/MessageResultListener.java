/*
 * Serves as a do-nothing base for ChatServiceApi.ChatServiceListener, covering the message center,
 * friend and contact lists, adding and deleting recent contacts, the three Chat5Price steps and
 * random tips. Each body is empty, so a subclass overrides only the replies it uses. Because the
 * class is concrete, each method added to the interface needs an empty override here.
 */
package com.eltalin.momo.model.callback;

import com.eltalin.momo.model.ChatServiceApi;
import com.eltalin.momo.model.entry.Chat5PriceResult;
import com.eltalin.momo.model.entry.ContactsListResult;
import com.eltalin.momo.model.entry.FriendListResult;
import com.eltalin.momo.model.entry.MessageCenterResult;
import com.eltalin.momo.model.entry.RandomTipListResult;
import com.eltalin.momo.model.entry.StatusResult;

public class MessageResultListener implements ChatServiceApi.ChatServiceListener{
	@Override
	public void requestMessageCenterResult(MessageCenterResult result) {
		
	}
	
	@Override
	public void requestFriendListResult(FriendListResult result) {
		
	}
	@Override
	public void requestContactsListResult(ContactsListResult result) {
		
	}
	@Override
	public void requestAddRecentContantResult(StatusResult result) {
		
	}
	@Override
	public void requestDeleteRecentContantResult(StatusResult result) {
		
	}
	/**
	 * The status, order and confirm steps all take Chat5PriceResult. A subclass must override each
	 * step it drives.
	 */
	@Override
	public void requestChat5PriceStatusResult(Chat5PriceResult result) {
		
	}
	@Override
	public void requestChat5PriceOrderResult(Chat5PriceResult result) {
		
	}
	
	@Override
	public void requestConfirmChat5PriceResult(Chat5PriceResult result) {
		
	}

	@Override
	public void requestRandomTipsListResult(RandomTipListResult randomTipListResult) {
		
	}
	
	
	
}

/*
 * Builds and posts chat-related requests. Each public method fills a Base64Helper with an action
 * name and its parameters, then hands it to the RequestManager singleton together with the
 * expected result class and a forwarder bound to this instance. When the response is parsed, the
 * forwarder calls the matching method on the listener field, so results come back through
 * ChatServiceListener and never as return values. The message center, friend list and contacts
 * requests go to bbsUrl, and the rest go to cvUrl.
 */
package com.eltalin.momo.model;

import app.image.Base64Helper;
import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.entry.Chat5PriceResult;
import com.eltalin.momo.model.entry.ContactsListResult;
import com.eltalin.momo.model.entry.FriendListResult;
import com.eltalin.momo.model.entry.MessageCenterResult;
import com.eltalin.momo.model.entry.RandomTipListResult;
import com.eltalin.momo.model.entry.StatusResult;

import java.util.Set;

public class ChatServiceApi extends EmptyModel {

    /**
     * Each method receives the parsed result of one request method in ChatServiceApi. The two
     * methods spelled Contant answer addRecentContact and deleteRecentContact.
     */
    public static interface ChatServiceListener {
        public void requestFriendListResult(FriendListResult result);

        public void requestContactsListResult(ContactsListResult result);

        public void requestMessageCenterResult(MessageCenterResult result);

        public void requestAddRecentContantResult(StatusResult result);

        public void requestDeleteRecentContantResult(StatusResult result);

        public void requestChat5PriceStatusResult(Chat5PriceResult result);

        public void requestChat5PriceOrderResult(Chat5PriceResult result);

        public void requestConfirmChat5PriceResult(Chat5PriceResult result);

        public void requestRandomTipsListResult(RandomTipListResult result);
    }

    /**
     * Package-private so that the forwarder classes in this package can call it from onResult. It
     * is set only by the constructor.
     */
    ChatServiceListener listener;

    public ChatServiceApi(ChatServiceListener listener) {
        this.listener = listener;
    }

    /**
     * Page and size are sent unchanged, with no range check before sending. The
     * MessageCenterResult reaches requestMessageCenterResult.
     */
    public void loadMessageCenter(int page, int size) {
        Base64Helper bh = new Base64Helper(Base64Helper.Urls.bbsUrl).addParam("action", "xys_home_news").addParam("page", page).addParam("size", size);
        RequestManager.getInstance().postObject(bh, MessageCenterResult.class, new MessageCenterForwarder(this));
    }

    /**
     * Same paging parameters as loadMessageCenter, but with the friends action; the result reaches
     * requestFriendListResult.
     */
    public void loadFriendList(int page, int size) {
        Base64Helper bh = new Base64Helper(Base64Helper.Urls.bbsUrl).addParam("action", "xys_home_friends").addParam("page", page).addParam("size", size);
        RequestManager.getInstance().postObject(bh, FriendListResult.class, new FriendListForwarder(this));
    }

    /**
     * The whole set of uids is sent as olduid, and its encoding is left to Base64Helper.addParam.
     */
    public void loadContacts(int page, int size, Set<String> uidSet, int width) {
        Base64Helper bh = new Base64Helper(Base64Helper.Urls.bbsUrl).addParam("action", "xys_home_lastContacts").addParam("olduid", uidSet).addParam("page", page).addParam("size", size).addParam("width", width);
        RequestManager.getInstance().postObject(bh, ContactsListResult.class, new ContactsListForwarder(this));
    }

    /**
     * The uid is sent under the key buid, and the StatusResult comes back through
     * requestAddRecentContantResult.
     */
    public void addRecentContact(int uid) {
        Base64Helper bh = new Base64Helper(Base64Helper.Urls.cvUrl).addParam("action", "xys_seiyuu_chats_log").addParam("buid", uid);
        RequestManager.getInstance().postObject(bh, StatusResult.class, new AddRecentContactForwarder(this));
    }

    /**
     * Although its action name starts with xys_home like the bbsUrl actions, this request goes to
     * cvUrl. Its StatusResult comes back through requestDeleteRecentContantResult.
     */
    public void deleteRecentContact(int uid) {
        Base64Helper bh = new Base64Helper(Base64Helper.Urls.cvUrl).addParam("action", "xys_home_contactsOperation").addParam("buid", uid);
        RequestManager.getInstance().postObject(bh, StatusResult.class, new DeleteRecentContactForwarder(this));
    }

    /**
     * getChat5Price and setChat5Price send the same buid parameter and differ only in action name
     * and forwarder, so the caller tells their results apart by which listener method fires.
     */
    public void getChat5Price(int uid) {
        Base64Helper bh = new Base64Helper(Base64Helper.Urls.cvUrl).addParam("action", "xys_seiyuu_get_chat5price").addParam("buid", uid);
        RequestManager.getInstance().postObject(bh, Chat5PriceResult.class, new Chat5PriceStatusForwarder(this));
    }

    public void setChat5Price(int uid) {
        Base64Helper bh = new Base64Helper(Base64Helper.Urls.cvUrl).addParam("action", "xys_seiyuu_set_chat5price").addParam("buid", uid);
        RequestManager.getInstance().postObject(bh, Chat5PriceResult.class, new Chat5PriceOrderForwarder(this));
    }

    /**
     * type and orderId are sent as type and orderid. All three Chat5Price requests return
     * Chat5PriceResult, and this one reports through requestConfirmChat5PriceResult.
     */
    public void confirmChat5Price(int type, String orderId) {
        Base64Helper bh = new Base64Helper(Base64Helper.Urls.cvUrl).addParam("action", "xys_seiyuu_confirm_chat5price").addParam("type", type).addParam("orderid", orderId);
        RequestManager.getInstance().postObject(bh, Chat5PriceResult.class, new ConfirmChat5PriceForwarder(this));
    }

    /**
     * Only size is sent, and unlike the other actions here, randomtipsList has no xys_ prefix.
     */
    public void loadRandomTips(int size) {
        Base64Helper bh = new Base64Helper(Base64Helper.Urls.cvUrl).addParam("action", "randomtipsList").addParam("size",size);
        RequestManager.getInstance().postObject(bh, RandomTipListResult.class, new RandomTipListForwarder(this));
    }
}

/*
 * Shows the user's recent chat contacts with pull-to-refresh, page-by-page loading and long-press
 * deletion, plus a line with the latest system notification. Requests go through ChatServiceApi,
 * and replies return to RecentContactsCallback, which edits the shared contacts list and posts to
 * RecentContactsHandler to redraw. page is shared state: reloadContacts resets it to 1 and scroll
 * loading raises it. A contacts reply replaces the list while page is 1 or less and appends
 * otherwise. Bus messages in onEventMainThread, and each return to the screen, either reload the
 * list or remove a contact.
 */
package com.eltalin.xys.controller.circle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.eltalin.momo.R;
import com.eltalin.momo.adapter.VoicerContactAdapter;
import com.eltalin.momo.controller.mine.LordPersonalInformationActivity;
import com.eltalin.momo.db.MessageStore;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ChatServiceApi;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.model.callback.MessageResultListener;
import com.eltalin.momo.model.entry.ContactsListResult;
import com.eltalin.momo.model.entry.MessageCenterResult;
import com.eltalin.momo.model.entry.NotificationInfo;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.VoicerListData;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

public class RecentContactsActivity extends BaseActivity implements View.OnClickListener {

    private static final int MSG_CONTACTS_LOADED = 1;
    private static final int MSG_HEADER_UPDATED = 2;
    private static final int MSG_CONTACT_DELETED = 3;
    private static final int MSG_RELOAD = 4;

    private static final int PAGE_SIZE = 10;
    private ListView listView;
    private TextView backButton;
    private TextView systemMessageView;
    SwipeRefreshLayout refreshLayout;

    private VoicerContactAdapter adapter;
    private EndlessScrollListener listLoader;

    /**
     * Current contacts page; onCreate also sends it with the message-center request while it is
     * still 1.
     */
    int page = 1;
    /**
     * Uid chosen in the delete dialog; -1 until the first deletion, and the delete reply removes
     * the contact with this uid.
     */
    int pendingDeleteUid = -1;

    /**
     * The adapter is built with this same instance, so the list is edited in place and never
     * reassigned.
     */
    List<VoicerListData> contacts = new ArrayList<VoicerListData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_contacts);

        initViews();
        // initViews must come first, because reloadContacts does nothing while listLoader is null.
        reloadContacts();

        requestPage();

        // Sets the NIM chatting account to "all" for this screen; onDestroy sets it back to none.
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
    }

    @Override
    protected void onRestart() {
        // Reloads page 1 whenever the screen comes back after being stopped, so the unread set
        // from MessageStore is read again.
        super.onRestart();
        reloadContacts();
    }

    private void requestPage() {
        presenter.loadMessageCenter(page, PAGE_SIZE);
    }

    /**
     * Does not clear contacts itself; the old rows stay until the page-1 reply replaces them.
     */
    private void reloadContacts() {
        if (listLoader != null) {
            page = 1;
            listLoader.clearLoadedPages();
            requestPageWithFilter();
        }
    }

    /**
     * Each page request carries the uids that MessageStore reports as unread at that moment, so
     * the set is read again for every page rather than kept.
     */
    final void requestPageWithFilter() {
        Set<String> uids = MessageStore.getInstance().findUnreadUids();
        presenter.loadContacts(page, PAGE_SIZE, uids, DisplayUtil.dpToPx(100f));
    }

    ChatServiceApi presenter = new ChatServiceApi(new RecentContactsCallback());

    private void initViews() {
        listView = (ListView) findViewById(R.id.recent_list);
        backButton = (TextView) findViewById(R.id.back_recentcontact);
        systemMessageView = (TextView) findViewById(R.id.system_message);
        backButton.setOnClickListener(this);
        systemMessageView.setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.recent_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh empties the rows at once, unlike the other reload paths, which
                // wait for the reply.
                contacts.clear();
                adapter.notifyDataSetChanged();
                reloadContacts();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        adapter = new VoicerContactAdapter(this, contacts, listView);

        adapter.setItemHeadClickListener(new VoicerContactAdapter.ItemHeadClickListener() {
            @Override
            public void onItemHeadClick(int uid) {
                LordPersonalInformationActivity.start(RecentContactsActivity.this, uid);
            }
        });
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int pos,
                                    long id) {
                // No header row is added here, so pos indexes contacts directly; positions at or
                // past the list size are ignored.
                if (pos >= contacts.size())
                    return;
                VoicerListData contact = contacts.get(pos);
                ContactChattingActivityDirector.launch(RecentContactsActivity.this, contact);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView,
                                           int pos, long id) {
                // Returning true consumes the long press so the row's normal click does not also
                // fire; out-of-range rows still consume it but show no dialog.
                if (pos < contacts.size()) {
                    final VoicerListData contact = contacts.get(pos);
                    AlertDialog.Builder builder = new AlertDialog.Builder(RecentContactsActivity.this);
                    builder.setItems(R.array.delete_chat_session, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only item 0 of the dialog deletes; the uid is saved before the
                            // request so the reply can find the row.
                            if (which == 0) {
                                pendingDeleteUid = contact.getUid();
                                presenter.deleteRecentContact(pendingDeleteUid);
                            }

                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                return true;
            }
        });

        listLoader = new EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        listLoader.setScrollListener(new EndlessScrollListener.PageLoadListener() {

            @Override
            public void onPageLoad(int loadPage) {
                page++;
                requestPageWithFilter();
            }
        });
    }

    private class RecentContactsCallback extends MessageResultListener {
        @Override
        public void requestContactsListResult(ContactsListResult contactsListResult) {
            if (contactsListResult != null) {
                if (contactsListResult.getStatus() != 1) {
                    ToastUtil.showToast(contactsListResult.getContent());
                } else {
                    List<VoicerListData> contactList = contactsListResult.getData();

                    // Decided by page at the time the reply arrives: while it is 1 the list is
                    // replaced, and from page 2 onward rows are appended.
                    if (page <= 1) {
                        contacts.clear();
                    }
                    if (contactList != null) {
                        contacts.addAll(contactList);
                    }
                    // Sent even for an empty or null page so the spinner stops; a non-1 status
                    // only shows the reply's content and leaves the spinner running.
                    handler.sendEmptyMessage(MSG_CONTACTS_LOADED);
                }
            }
        }

        @Override
        public void requestDeleteRecentContantResult(StatusResult statusResult) {
            if (statusResult != null) {
                // Only a successful status removes a row, and only the first contact matching
                // pendingDeleteUid; a failed delete changes nothing and shows no message.
                if (statusResult.getStatus() == 1) {
                    if (pendingDeleteUid != -1) {
                        for (int i = 0; i < contacts.size(); i++) {
                            if (contacts.get(i).getUid() == pendingDeleteUid) {
                                LogUtil.d("remove...... " + i);
                                contacts.remove(i);
                                break;
                            }
                        }
                        handler.sendEmptyMessage(MSG_CONTACT_DELETED);
                    }
                }
            }
        }

        @Override
        public void requestMessageCenterResult(MessageCenterResult messageCenterResult) {
            super.requestMessageCenterResult(messageCenterResult);
            if (messageCenterResult != null) {
                if (messageCenterResult.getStatus() != 1) {
                    ToastUtil.showToast(messageCenterResult.getContent());
                } else {
                    List<NotificationInfo> data = messageCenterResult.getNotificationInfo();
                    // Only the first notification is shown; a null or empty list leaves the
                    // current text unchanged. This callback sets the view directly instead of
                    // posting to the handler.
                    if (data != null && data.size() > 0) {
                        systemMessageView.setText("系统消息：" + data.get(0).getNote());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_recentcontact:
                finish();
                break;
            case R.id.system_message:
                startActivity(new Intent(this, MsgCenterActivity.class));
                break;
        }
    }

    WeakHandler<RecentContactsActivity> handler = new RecentContactsHandler(this);

    private static class RecentContactsHandler extends WeakHandler<RecentContactsActivity> {
        public RecentContactsHandler(RecentContactsActivity reference) {
            super(reference);
        }

        @Override
        protected void onMessage(RecentContactsActivity reference, Message msg) {
            switch (msg.what) {
                case MSG_CONTACTS_LOADED:
                    reference.adapter.notifyDataSetChanged();
                    reference.refreshLayout.setRefreshing(false);
                    break;
                case MSG_HEADER_UPDATED:
                    if (reference.adapter != null) {
                        reference.adapter.notifyDataSetChanged();
                    }
                    break;
                case MSG_CONTACT_DELETED:
                    reference.adapter.notifyDataSetChanged();
                    break;
                case MSG_RELOAD:
                    reference.reloadContacts();
                    break;
            }
        }
    }


    @Override
    public void onEventMainThread(Message message) {
        super.onEventMainThread(message);
        // Codes 494, 498 and 499 all reload from page 1; code 4 carries a JSON string with a uid
        // whose contacts are removed locally, without any request.
        if (message.what == 494) {
            reloadContacts();
        } else if (message.what == 4) {
            Object o = message.obj;
            // Malformed JSON or a missing "uid" is caught and printed before any row is removed,
            // so the list stays as it was.
            String param = (String) o;
            JSONObject object = null;
            try {
                object = new JSONObject(param);
                int delUid = object.getInt("uid");
                for (int i = 0; i < contacts.size(); i++) {
                    if (delUid == contacts.get(i).getUid()) {
                        contacts.remove(i);
                    }
                }
                // Sent after the loop even when no contact matched; the handler then only redraws
                // the adapter.
                handler.sendEmptyMessage(MSG_HEADER_UPDATED);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (message.what == 498) {
            reloadContacts();
        } else if (message.what == 499) {
            reloadContacts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the chatting-account setting made in onCreate.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                SessionTypeEnum.None);
    }

}

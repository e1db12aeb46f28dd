/*
 * Shows recent chat contacts in a paged list. reload() clears the list and puts a fixed assistant
 * entry (uid 2) first. It then creates a ChatServiceApi whose callback is tagged with an
 * incremented reload count, and requests page 1. ContactsCallback appends a reply to the shared
 * contacts list only if its tag still equals reloads, then posts to MainHandler, which notifies
 * the adapter. Reloads come from becoming visible, from resuming, from pull-to-refresh through the
 * handler, and from three EventBus codes; another EventBus message removes one contact by uid.
 */
package com.eltalin.momo.controller.main;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.image.Base64Helper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.eltalin.momo.R;
import com.eltalin.momo.adapter.VoicerContactAdapter;
import com.eltalin.momo.controller.base.BaseMainFragment;
import com.eltalin.momo.db.MessageStore;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.ChatServiceApi;
import com.eltalin.momo.model.callback.MessageResultListener;
import com.eltalin.momo.model.entry.ContactsListResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.VoicerListData;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RecentContactsFragment extends BaseMainFragment {

    /**
     * Current page sent by requestContacts; reload() resets it to 1.
     */
    int page = 1;
    private static final int PAGE_SIZE = 10;

    private ListView                listView;
    SwipeRefreshLayout       refreshLayout;
    private VoicerContactAdapter    adapter;
    private EndlessScrollListener   paginator;

    /**
     * -1 means no delete is pending, and delete replies are ignored while it is -1.
     */
    int pendingUid = -1;

    /**
     * Mutated in place and never reassigned; it is the list handed to the adapter in initViews,
     * and each change is followed by notifyDataSetChanged.
     */
    List<VoicerListData> contacts = new ArrayList<>();

    private static final int MSG_CONTACTS_LOADED = 1;
    private static final int MSG_LIST_CHANGED = 2;
    private static final int MSG_DELETE_DONE = 3;
    static final int MSG_REFRESH = 4;

    /**
     * The first presenter is tagged 0, which matches reloads until the first reload, so its
     * replies are accepted.
     */
    ChatServiceApi presenter = new ChatServiceApi(new ContactsCallback(0));
    /**
     * Counts the reloads; each has its own presenter, and a list reply to an earlier one is
     * dropped, so that reloads close together neither list the contacts twice nor end stale.
     */
    int reloads;
    WeakHandler<RecentContactsFragment> handler = new MainHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_recent_contacts, container, false);
        initViews(v);
        return v;
    }

    private void reload() {
        // Skipped before initViews has created the paginator, since setUserVisibleHint can arrive
        // before onCreateView, and skipped for users who are not registered.
        if (paginator == null || !UserConfig.getInstance().isRegistered()) {
            return;
        }

        page = 1;
        contacts.clear();
        paginator.clearLoadedPages();

        VoicerListData first = new VoicerListData();
        first.setUid(2); first.setUsername("小U助理"); first.setNews(1);
        first.setAvatar(Uri.parse(Base64Helper.serverUrl).buildUpon().encodedPath("/interface/img.php")
                .encodedQuery("file=avatar/2016/fixed/message_small_secretary_head2_1.png").build().toString());

        contacts.add(first);
        // Shows the assistant entry at once, before any network reply.
        handler.sendEmptyMessage(MSG_LIST_CHANGED);
        // Example: with reloads at 2, the new callback is tagged 3. A late reply to the tag-2
        // request then fails reload == reloads and is dropped, so its contacts are not appended
        // twice.
        presenter = new ChatServiceApi(new ContactsCallback(++reloads));

        requestContacts();
    }

    final void requestContacts() {
        Set<String> unReadUids = MessageStore.getInstance().findUnreadUids();
        // Sends the unread uids and an avatar size of 100 dp converted to pixels.
        presenter.loadContacts(page, PAGE_SIZE, unReadUids, DisplayUtil.dpToPx(100f));
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.recent_list);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.recent_refresh);
        refreshLayout.setOnRefreshListener(new RecentContactsRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        adapter = new VoicerContactAdapter(getActivity(), contacts, listView);
        adapter.setItemHeadClickListener(new ContactsAdapterListener(this));
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new VoicerItemClickListener(this));
        listView.setOnItemLongClickListener(new VoicerItemLongClickListener(this));

        // 使用EndlessScroll做分页
        paginator = new EndlessScrollListener(adapter, listView, PAGE_SIZE, false, false);
        paginator.setScrollListener(new IndexSelectListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Tells the NIM message service which sessions count as being viewed: "all" while this
            // list is visible, none once it is hidden.
            NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
            reload();
        } else {
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onEventMainThread(Message msg) {
        // Event codes 494, 498 and 499 each trigger a full reload.
        if (msg.what == 494) {
            reload();
        } else if (msg.what == MSG_REFRESH) {
            // Here msg.obj is expected to be JSON text with a "uid" field. If it does not parse,
            // the stack trace is printed and the list is left as it was.
            String text = (String) msg.obj;
            try {
                JSONObject object = new JSONObject(text);
                int targetUid = object.getInt("uid");

                for (int i = 0; i < contacts.size(); i++) {
                    if (targetUid == contacts.get(i).getUid()) {
                        contacts.remove(i);
                    }
                }
                handler.sendEmptyMessage(MSG_LIST_CHANGED);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == 498) {
            reload();
        } else if (msg.what == 499) {
            reload();
        }
    }

    private class ContactsCallback extends MessageResultListener {
        private final int reload;

        ContactsCallback(int reload) {
            this.reload = reload;
        }

        @Override
        public void requestContactsListResult(ContactsListResult result) {
            // Null replies and replies to an earlier reload are ignored.
            if (result != null && reload == reloads) {
                // When status is not 1, the server's content is shown as a toast and the list is
                // left as it was.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else {
                    List<VoicerListData> list = result.getData();
                    if (list != null) {
                        // Appended after the entries already present, such as the assistant entry.
                        contacts.addAll(list);
                    }

                    handler.sendEmptyMessage(MSG_CONTACTS_LOADED);
                }
            }
        }

        @Override
        public void requestDeleteRecentContantResult(StatusResult result) {
            // A change is made only for a successful reply while a delete is pending, and then
            // only the first entry with that uid is removed.
            if (result == null || result.getStatus() != 1 || pendingUid == -1) {
                return;
            }

            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).getUid() == pendingUid) {
                    contacts.remove(i);
                    break;
                }
            }
            handler.sendEmptyMessage(MSG_DELETE_DONE);
        }
    }

    private static class MainHandler extends WeakHandler<RecentContactsFragment> {

        public MainHandler(RecentContactsFragment referencedObject) {
            super(referencedObject);
        }

        @Override
        protected void onMessage(RecentContactsFragment context, Message msg) {
            switch (msg.what) {
                case MSG_CONTACTS_LOADED:
                    context.adapter.notifyDataSetChanged();
                    break;
                case MSG_LIST_CHANGED:
                    // Only this case checks for a null adapter; the other cases assume initViews
                    // has run.
                    if (context.adapter != null) {
                        context.adapter.notifyDataSetChanged();
                    }
                    break;
                case MSG_DELETE_DONE:
                    context.adapter.notifyDataSetChanged();
                    break;

                // Arrives from pull-to-refresh and reloads. The same code sent through
                // onEventMainThread removes a contact instead.
                case MSG_REFRESH:
                    context.reload();
                    break;
            }
        }
    }
}

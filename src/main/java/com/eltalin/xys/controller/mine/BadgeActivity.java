/*
 * Shows badge totals and a badge list for the current user on one screen. onCreate builds a
 * ListView with a header holding two counts, then requests the badges once. BadgeCallback stores a
 * successful result and posts MSG_UPDATE, and the handler calls bindData() to fill the header and
 * the list. The list mixes label rows built here with the entries from the female and male groups
 * of the result.
 */
package com.eltalin.xys.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.BadgeAdapter;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.entry.BadgeResult;
import com.eltalin.xys.util.DensityUtil;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BadgeActivity extends BaseActivity {
    private static final int MSG_UPDATE = 1;
    private String title;
    private TextView tuhaoCountView;
    private TextView charmCountView;
    private ListView listView;
    private BadgeAdapter adapter;
    /**
     * Rows shown by BadgeAdapter, including the label rows bindData inserts ahead of each group.
     */
    private List<BadgeResult.BadgeData.Sex> items = new ArrayList<>();
    private String voicerLabel;
    private String publicLabel;

    /**
     * Last successful result, written by the callback and read by bindData when the handler runs
     * it.
     */
    private BadgeResult badgeResult;

    private FocusPresenter loader = new FocusPresenter(new BadgeCallback());
    private WeakActivityHandler<BadgeActivity> handler = new BadgeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge);
        title = getResources().getString(R.string.activity_badge_title);
        customCommonActionBar(title);

        initViews();
        loadData();
    }

    private void initViews() {
        voicerLabel = getResources().getString(R.string.activity_badge_voicer);
        publicLabel = getResources().getString(R.string.activity_badge_public);
        listView = (ListView) findViewById(R.id.badge_listview);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_badge_header, null);
        // The header is added before setAdapter, which ListView requires on older Android
        // versions; it holds the two count views looked up below.
        listView.addHeaderView(view);
        adapter = new BadgeAdapter(this, items);
        listView.setAdapter(adapter);

        // These views live in the inflated header, so they are found on it rather than on the
        // activity.
        tuhaoCountView = (TextView) view.findViewById(R.id.badge_tuhao_count);
        charmCountView = (TextView) view.findViewById(R.id.badge_charm_count);
    }

    private void loadData() {
        loader.requestBadges();
    }

    private static class BadgeHandler extends WeakActivityHandler<BadgeActivity> {

        public BadgeHandler(BadgeActivity activity) {
            super(activity);
        }

        @Override
        protected void dispatchMessage(BadgeActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    activity.bindData();
                    break;

                default:
                    break;
            }
        }
    }

    private void bindData() {
        // Does nothing until a successful result has been stored.
        if (badgeResult != null) {
            // Both totals go through DensityUtil.formatCount with 1000 as its second argument.
            tuhaoCountView.setText(DensityUtil.formatCount(badgeResult.getTuhao(), 1000));
            charmCountView.setText(DensityUtil.formatCount(badgeResult.getCharm(), 1000));

            BadgeResult.BadgeData datas = badgeResult.getData();
            if (datas != null) {
                List<BadgeResult.BadgeData.Sex> female = datas.getFemale();
                if (female != null) {
                    // Each group that is present gets a label row with an empty second field
                    // first. Example: 2 female and 3 male entries give 7 rows: voicer label, 2
                    // entries, public label, 3 entries; a null group adds neither its label nor
                    // its entries.
                    BadgeResult.BadgeData.Sex voicer = new BadgeResult.BadgeData.Sex(voicerLabel, "");
                    items.add(voicer);
                    items.addAll(female);
                }
                List<BadgeResult.BadgeData.Sex> male = datas.getMale();
                if (male != null) {
                    BadgeResult.BadgeData.Sex publicPerson = new BadgeResult.BadgeData.Sex(publicLabel, "");
                    items.add(publicPerson);
                    items.addAll(male);
                }
            }
            // Rows are appended without clearing, so items holds one set of rows for each result
            // bound.
            adapter.notifyDataSetChanged();
        }

    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BadgeActivity.class));
    }

    class BadgeCallback extends ResultCallback {
        @Override
        public void onBadgeResult(BadgeResult badgeResult) {
            // The base implementation runs first; a null result is then ignored and a non-1 status
            // shows the server message.
            super.onBadgeResult(badgeResult);
            if (badgeResult != null) {
                if (badgeResult.getStatus() != 1) {
                    ToastUtil.show(badgeResult.getContent());
                } else {
                    BadgeActivity.this.badgeResult = badgeResult;
                    handler.sendEmptyMessage(MSG_UPDATE);
                }
            }
        }
    }
}

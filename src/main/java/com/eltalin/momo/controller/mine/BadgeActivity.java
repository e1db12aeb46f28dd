/*
 * Shows the user's achievement badges in a list, with a header that holds two formatted counts.
 * loadBadges asks AlbumController for the data, and BadgeCallback stores a successful result in
 * badgeResult before posting MSG_UPDATE. BadgeHandler then calls showBadges, which fills the
 * header counts and flattens the female and male groups into the badges list, each group led by a
 * title entry.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.BadgeAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.BadgeResult;
import com.eltalin.momo.model.entry.BadgeResult.BadgeData;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BadgeActivity extends BaseActivity {

    private static final int MSG_UPDATE = 1;

    private ListView listView;
    private BadgeAdapter adapter;
    private TextView charmCountView, tuhaoCountView;

    /**
     * This field is set by the callback before MSG_UPDATE is sent, so showBadges always sees the
     * newest successful result.
     */
    private BadgeResult badgeResult;
    /**
     * The adapter's flattened rows: a title entry followed by that group's badges.
     */
    private List<BadgeData.Sex> badges = new ArrayList<BadgeResult.BadgeData.Sex>();
    private AlbumController model = new AlbumController(new BadgeCallback());
    private WeakHandler<BadgeActivity> handler = new BadgeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge);
        customCommonActionBar("我的成就");

        initViews();
        loadBadges();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.badge_listview);

        // The header is inflated without a parent and added before setAdapter, which ListView
        // required before API 19.
        View header = LayoutInflater.from(this).inflate(R.layout.activity_badge_header, null);
        listView.addHeaderView(header);

        adapter = new BadgeAdapter(this, badges);
        listView.setAdapter(adapter);

        // These count views are inside the header, so they are looked up on the header rather than
        // on the activity.
        tuhaoCountView = (TextView) header.findViewById(R.id.badge_tuhao_count);
        charmCountView = (TextView) header.findViewById(R.id.badge_charm_count);
    }

    private void loadBadges() {
        model.loadBadges();
    }

    /**
     * Nothing happens while badgeResult is null. badges is not cleared here, so each call appends
     * to what is already there.
     */
    private void showBadges() {
        if (badgeResult != null) {
            // Both counts are passed through DisplayUtil.formatCount with 1000 as the second
            // argument.
            tuhaoCountView.setText(DisplayUtil.formatCount(badgeResult.getTuhao(), 1000));
            charmCountView.setText(DisplayUtil.formatCount(badgeResult.getCharm(), 1000));

            BadgeData data = badgeResult.getData();
            if (data != null) {
                List<BadgeData.Sex> female = data.getFemale();
                if (female != null) {
                    // Example: 2 female and 3 male entries give [title, f1, f2, title, m1, m2,
                    // m3], which is 7 rows. A null group adds neither its title nor any rows.
                    BadgeData.Sex sex = new BadgeData.Sex("声优成就", "");
                    badges.add(sex);
                    badges.addAll(female);
                }

                List<BadgeData.Sex> male = data.getMale();
                if (male != null) {
                    BadgeData.Sex sex = new BadgeData.Sex("大众成就", "");
                    badges.add(sex);
                    badges.addAll(male);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private static class BadgeHandler extends WeakHandler<BadgeActivity> {

        public BadgeHandler(BadgeActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(BadgeActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_UPDATE:
                    activity.showBadges();
                    break;
            }
        }
    }


    class BadgeCallback extends UserCenterResultListener {

        @Override
        public void onBadges(BadgeResult result) {
            // The base listener's onBadges runs first, and then the result is checked.
            super.onBadges(result);
            if (result != null){
                if (result.getStatus() == 1){
                    badgeResult = result;
                    // The result is handed to the UI through the handler rather than drawn here.
                    handler.sendEmptyMessage(MSG_UPDATE);
                }else
                    ToastUtil.showToast(result.getContent());
            }
        }
    }

    public static void start(Context context){
        Intent intent = new Intent(context, BadgeActivity.class);
        context.startActivity(intent);
    }
}

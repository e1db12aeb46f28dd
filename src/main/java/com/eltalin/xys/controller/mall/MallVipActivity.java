/*
 * Shows the user's mall VIP status. The rank is requested once on creation, and the response fills
 * the avatar, name, rank texts and a progress bar. initViews caches the label strings and binds
 * the views before loadData starts the request, because VipRankCallback uses both. The points
 * value picks the tier labels on either side of the bar and the bar's maximum.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.model.OrderPresenter;
import com.eltalin.xys.model.callback.OrderResultListener;
import com.eltalin.xys.model.entry.MyMallVipRankResult;
import com.eltalin.xys.util.ToastUtil;

import org.litepal.util.LogUtil;

import common.util.ImageLoader;

public class MallVipActivity extends Activity {
    private TextView  leftLevelView,rightLevelView;
    private TextView  standardText,goldStandardText;
    private OrderPresenter vipRankHelper = new OrderPresenter(new VipRankCallback());
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageView avatarView;
    private TextView nameView, rankNameView, pointsView, powerView,headerText;
    private ProgressBar progressBar;
    private MyMallVipRankResult.MallVipData vipData;
    /**
     * Resource strings are cached once so the callback can build texts without looking them up
     * again.
     */
    private String onlyGetText, updateText,ordinaryText,silverText,goldText,diamondText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_vip);
        initViews();
        loadData();
    }

    private void initViews() {
        onlyGetText = getResources().getString(R.string.activity_mall_vip_only_get);
        updateText = getResources().getString(R.string.activity_mall_vip_update);
        ordinaryText = getResources().getString(R.string.activity_mall_vip_ordinary);
        silverText = getResources().getString(R.string.activity_mall_vip_sliver);
        goldText = getResources().getString(R.string.activity_mall_vip_gold);
        diamondText = getResources().getString(R.string.activity_mall_vip_diamond);

        findViewById(R.id.my_mall_vip_back).setOnClickListener(new VipBackClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.mall_vip_progress);
        avatarView = (ImageView) findViewById(R.id.mall_vip_photo);
        nameView = (TextView) findViewById(R.id.mall_vip_name);
        rankNameView = (TextView) findViewById(R.id.vip_rank);
        pointsView = (TextView) findViewById(R.id.vip_text_point);
        powerView = (TextView) findViewById(R.id.vip_text_power);
        leftLevelView = (TextView) findViewById(R.id.left_vip_name);
        rightLevelView = (TextView) findViewById(R.id.right_vip_name);
        standardText = (TextView) findViewById(R.id.vip_text);
        goldStandardText = (TextView) findViewById(R.id.vip_text_2);

        // Both standards texts come from string resources holding HTML markup, rendered through
        // Html.fromHtml.
        standardText.setText(Html.fromHtml(getResources().getString(R.string.vip_class_standard)));
        goldStandardText.setText(Html.fromHtml(getResources().getString(R.string.vip_class_gold_standard)));
    }

    private void loadData() {
        vipRankHelper.loadRank();
    }

    private class VipRankCallback extends OrderResultListener {
        @Override
        public void onSuccess(MyMallVipRankResult data) {
            super.onSuccess(data);
            // The response is logged before the null check. Only a non-null response with status 1
            // updates the views; any other status shows its content as a toast.
            LogUtil.e("Vip=="+data);
            if (data != null) {
                if (data.getStatus() != 1) {
                    ToastUtil.show(data.getContent());
                } else {
                    vipData = data.getData();
                    imageLoader.display(avatarView, vipData.getAvatar());
                    nameView.setText(vipData.getUserName());
                    // Built by plain concatenation: the cached prefix, the points still needed,
                    // then the cached suffix.
                    pointsView.setText(onlyGetText+vipData.getNeedPoints()+updateText);
                    powerView.setText(Html.fromHtml(vipData.getRankText()));
                    rankNameView.setText(vipData.getRankName());
                    int points = vipData.getPoints();
                    // Tiers by points: up to 1000 shows ordinary to silver with max 1000; 1001 to
                    // 3000 shows silver to gold with max 3000; 3001 to 7000 shows gold to diamond
                    // with max 7000; above that shows diamond alone with max 14000. For example,
                    // 2500 points shows silver and gold with the bar at 2500 of 3000. Exactly 7000
                    // lands in the gold branch because that test comes first.
                    if (points <= 1000){
                        leftLevelView.setText(ordinaryText);
                        rightLevelView.setText(silverText);
                        progressBar.setMax(1000);
                    }else if (points > 1000 && points <= 3000){
                        leftLevelView.setText(silverText);
                        rightLevelView.setText(goldText);
                        progressBar.setMax(3000);
                    }else if (points > 3000 && points <= 7000){
                        leftLevelView.setText(goldText);
                        rightLevelView.setText(diamondText);
                        progressBar.setMax(7000);
                    }else if (points >= 7000){
                        leftLevelView.setText(diamondText);
                        // Diamond is the top tier, so the right label is blank.
                        rightLevelView.setText("");
                        progressBar.setMax(14000);
                    }
                    // The bar is filled with the raw points total, not the points within the
                    // current tier.
                    progressBar.setProgress(points);
                }
            }
        }
    }
}

/*
 * Shows the user's mall membership rank. After the views are bound and two fixed HTML texts are
 * filled from string resources, the shop model is asked for rank data once. The callback fills the
 * avatar, name, points hint, rank text and rank name. It then uses the point total to choose the
 * tier labels on either side of the progress bar and the bar's maximum.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.MyMallVipRankResult;
import com.eltalin.momo.util.ToastUtil;

import org.litepal.util.LogUtil;

public class MallVipActivity extends Activity {

    private ProgressBar progressBar;
    private ImageView photoView;
    private TextView nameText, pointsText, powerText, leftLevelText, rightLevelText, rankNameText;
    private TextView standardText, goldStandardText, titleText;

    /**
     * The model is created when the field is initialised and reports to the inner callback, which
     * writes straight into this activity's views.
     */
    private ShopModel vipModel = new ShopModel(new VipRankCallback());
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private MyMallVipRankResult.MallVipData vipData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_vip);
        initViews();
        loadVipRank();
    }

    private void initViews() {
        findViewById(R.id.my_mall_vip_back).setOnClickListener(new BackClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.mall_vip_progress);
        photoView = (ImageView) findViewById(R.id.mall_vip_photo);
        nameText = (TextView) findViewById(R.id.mall_vip_name);
        rankNameText = (TextView) findViewById(R.id.vip_rank);
        pointsText = (TextView) findViewById(R.id.vip_text_point);
        powerText = (TextView) findViewById(R.id.vip_text_power);
        leftLevelText = (TextView) findViewById(R.id.left_vip_name);
        rightLevelText = (TextView) findViewById(R.id.right_vip_name);
        standardText = (TextView) findViewById(R.id.vip_text);
        goldStandardText = (TextView) findViewById(R.id.vip_text_2);
        // The string resources contain markup, which Html.fromHtml renders as styled text.
        standardText.setText(Html.fromHtml(getResources().getString(R.string.vip_class_standard)));
        goldStandardText.setText(Html.fromHtml(getResources().getString(R.string.vip_class_gold_standard)));

    }

    private void loadVipRank() {
        vipModel.loadVipRank();
    }

    private class VipRankCallback extends MallResultListener {
        @Override
        public void onVipRank(MyMallVipRankResult result) {
            super.onVipRank(result);
            // The log line runs before the null check, and concatenating a null result only prints
            // "Vip==null".
            LogUtil.e("Vip==" + result);
            if (result == null) {
                return;
            }
            // A non-1 status shows the server's message and leaves every view unfilled.
            if (result.getStatus() != 1) {
                ToastUtil.showToast(result.getContent());
            } else {
                vipData = result.getData();
                imageLoader.display(photoView, vipData.getAvatar());
                nameText.setText(vipData.getUserName());
                pointsText.setText("只需再获得" + vipData.getNeedPoints() + "积分,即可升级");
                powerText.setText(Html.fromHtml(vipData.getRankText()));
                rankNameText.setText(vipData.getRankName());
                int points = vipData.getPoints();
                // Tier bands: up to 1000, 1001 to 3000, 3001 to 7000, and above 7000, with bar
                // maximums of 1000, 3000, 7000 and 14000. For example, 2500 points shows silver on
                // the left, gold on the right and a bar at 2500 of 3000.
                if (points <= 1000) {
                    leftLevelText.setText("普通会员");
                    rightLevelText.setText("银卡会员");
                    progressBar.setMax(1000);
                } else if (points > 1000 && points <= 3000) {
                    leftLevelText.setText("银卡会员");
                    rightLevelText.setText("金卡会员");
                    progressBar.setMax(3000);
                } else if (points > 3000 && points <= 7000) {
                    leftLevelText.setText("金卡会员");
                    rightLevelText.setText("砖石卡会员");
                    progressBar.setMax(7000);
                } else if (points >= 7000) {
                    leftLevelText.setText("砖石卡会员");
                    rightLevelText.setText("");
                    progressBar.setMax(14000);
                }
                // The bar gets the raw point total rather than the offset from the start of the
                // band, and ProgressBar clamps any value above the maximum.
                progressBar.setProgress(points);
            }
        }
    }
}

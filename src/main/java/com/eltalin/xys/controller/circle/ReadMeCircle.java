/*
 * Shows the forum rules screen: the circle name from the "fname" extra is shown as a heading above
 * a fixed list of ten numbered posting rules. The rules are held in one hard-coded string whose
 * lines are separated by \r\n.
 */
package com.eltalin.xys.controller.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;

public class ReadMeCircle extends BaseActivity {

    private TextView ruleBottomText;
    private TextView circleNameText;
    private String circleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readme_circle);
        customCommonActionBar(getResources().getString(R.string.activity_circle_rules));
        Bundle bundle = getIntent().getExtras();
        // Without extras the name stays null, and setText(null) shows empty text.
        if (bundle != null) {
            circleName = bundle.getString("fname");
        }
        initViews();
    }

    private void initViews() {
        ruleBottomText = (TextView) findViewById(R.id.readme_ciclerule_bottom);
        circleNameText = (TextView) findViewById(R.id.readme_circlerule_name);
        circleNameText.setText(circleName);
        ruleBottomText.setText("1.不能发表违反宪法确定的基本原则的内容的;\r\n" + "2.不得发表含有法律、行政法规禁止的其他内容的;\r\n" + "3.不能发表有侮辱攻击他人和带有政治性攻击帖子和评论;\r\n" + "4.不能发表无意义的数据、字母等恶意刷屏的帖子和评论;\r\n"
                + "5.严禁发表淫秽、色情信息和小广告诱导用户帖子和评论;\r\n" + "6.不能发表带有(微信、QQ、电话......)联系方式帖子和评论;\r\n" + "7.帖子、回复均不得漏点哦;\r\n" + "8.帖子、回复不得带有链接;\r\n"
                + "9.不能同一个内容发布两个版块,短时间内连续发帖恶意灌水行为;\r\n" + "10.发表特点内容,以版面无关、帖子主题无关的,上传内容无关图片等帖子行为;");
    }

    /**
     * The "fname" extra written here is the one onCreate reads for the heading.
     */
    public static void start(Context context, String fname) {
        final Intent starter = new Intent(context, ReadMeCircle.class);
        starter.putExtra("fname", fname);
        context.startActivity(starter);
    }

}

/*
 * Shows the circle rules screen with the circle name, passed by start() under the "fname" extra,
 * and a fixed numbered list of posting rules. onCreate reads the extra before calling initViews,
 * so the name is ready when the views are filled.
 */
package com.eltalin.momo.controller.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;

/**
 * 圈规
 */
public class ReadMeCircle extends BaseActivity {

	private String circleName;

	private TextView circleNameText;

	private TextView ruleBottomText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readme_circle);
		customCommonActionBar("圈规");

		// Without extras, circleName stays null and the name view shows empty.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			circleName = bundle.getString("fname");
		}

		initViews();
	}

	private void initViews() {
		ruleBottomText = (TextView) findViewById(R.id.readme_ciclerule_bottom);
		circleNameText = (TextView) findViewById(R.id.readme_circlerule_name);
		circleNameText.setText(circleName);
		// The rules are joined with \r\n so that each numbered rule starts on a new line.
		ruleBottomText.setText("1.不能发表违反宪法确定的基本原则的内容的;\r\n2.不得发表含有法律、行政法规禁止的其他内容的;\r\n" +
				"3.不能发表有侮辱攻击他人和带有政治性攻击帖子和评论;\r\n" +
				"4.不能发表无意义的数据、字母等恶意刷屏的帖子和评论;\r\n" +
				"5.严禁发表淫秽、色情信息和小广告诱导用户帖子和评论;\r\n" +
				"6.不能发表带有(微信、QQ、电话......)联系方式帖子和评论;\r\n" +
				"7.帖子、回复均不得漏点哦;\r\n" +
				"8.帖子、回复不得带有链接;\r\n" +
				"9.不能同一个内容发布两个版块,短时间内连续发帖恶意灌水行为;\r\n" +
				"10.发表特点内容,以版面无关、帖子主题无关的,上传内容无关图片等帖子行为;");
	}

	/**
	 * Stores the name under the same "fname" key that onCreate reads.
	 */
	public static void start(Context context, String circleName) {
		Intent intent = new Intent(context, ReadMeCircle.class);
		intent.putExtra("fname", circleName);
		context.startActivity(intent);
	}

}

/*
 * Shows a private chat image with screenshots blocked, next to a progress bar preset to the
 * remaining viewing seconds. start puts the image address and the seconds into the intent under
 * the keys that onCreate reads back. loadImage then binds the views, starts the image load into
 * the root layout and schedules SecretImageCountdownTask every second on a Timer. remainSeconds,
 * progressBar and timerHandler are package-private state.
 */
package com.eltalin.momo.controller.voicer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.util.DisplayUtil;

import java.util.Timer;

import app.image.ImageLoader;

/**
 * 私聊私密图片界面
 * 
 */
public class ChatSecretImageActivity extends BaseActivity {

	private ImageView imageView;
	private String imageUrl;

	int remainSeconds;
	ProgressBar progressBar;
	/**
	 * Created as a field, so it is bound to the main thread's looper.
	 */
	Handler timerHandler = new SecretImageHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 防止私密图片被截屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.activity_chat_secret_image);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			// These keys must match the ones written by start; a missing int extra yields 0
			// seconds.
			imageUrl = extras.getString("imgUrl");
			remainSeconds = extras.getInt("remainSeconds");
		}
		loadImage();
	}

	static final int MSG_COUNTDOWN = 1;


	private void loadImage() {
		imageView = (ImageView) findViewById(R.id.chat_secret_imageview);
		progressBar = (ProgressBar) findViewById(R.id.chat_secret_img_pregressbar);
		// The bar starts at the remaining seconds passed in, for example 10 when started with
		// seconds = 10.
		progressBar.setProgress(remainSeconds);

		ImageLoader.getInstance().display(imageView, imageUrl, DisplayUtil.getRootLayout(this));

		// Delay 0 runs the first tick immediately, then every 1000 ms on the Timer's own
		// background thread, not the UI thread.
		new Timer().schedule(new SecretImageCountdownTask(this), 0, 1000);
	}


	/**
	 * 启动指定链接图片
	 * 
	 * @param img 图片地址
	 * @param seconds 剩余可阅读的时间
	 */
	public static void start(Context context, String img, int seconds) {
		// Only these two extras are written; onCreate reads them back by the same names.
		Intent intent = new Intent(context, ChatSecretImageActivity.class);
		intent.putExtra("imgUrl", img);
		intent.putExtra("remainSeconds", seconds);
		context.startActivity(intent);
	}
}

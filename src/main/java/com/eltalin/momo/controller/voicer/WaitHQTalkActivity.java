/*
 * Shows a full-screen waiting page after a high-quality call request succeeds. The page holds a
 * tip passed in the intent, a random tip fetched from the server and a rocket slide-in animation,
 * and it starts a 30-second timer. Launches go through start, which refuses new launches while a
 * static flag is set; onDestroy clears that flag.
 */
package com.eltalin.momo.controller.voicer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.DisplayUtil;

import java.util.Timer;

public class WaitHQTalkActivity extends Activity{

	private VoicerModel tipsRequester;
	
	TextView titleView;
	
	TextView notifyView;
	
	TextView contentView;
	
	ImageView roundedAnim;
	
	ImageView rocketAnim;
	
	Button closeButton;
	
	private String tipMessage;
	
	/**
	 * Set in start before the activity exists, so a second start made before onDestroy runs is
	 * ignored.
	 */
	private static boolean sShowing = false;
	
	public WaitHQTalkActivity(){
		// Built in the constructor so that the inner callback, bound to this instance, can later
		// write to notifyView.
		tipsRequester = new VoicerModel(new RandomTipsCallback());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait_hq_talk);
		tipMessage = getIntent().getStringExtra("tipMsg");
		initViews();
		// Tips are requested after initViews so that notifyView is assigned before any result is
		// written to it.
		requestTips();
	}
	
	public static void start(Context context,String tipMsg){
		if(!sShowing){
			sShowing = true;
			Intent intent = new Intent(context, WaitHQTalkActivity.class);
			intent.putExtra("tipMsg", tipMsg);
			context.startActivity(intent);
		}
	}
	
	private void initViews(){
		roundedAnim = (ImageView)findViewById(R.id.rounded_anim);
		rocketAnim = (ImageView)findViewById(R.id.rocket_anim);
		titleView = (TextView)findViewById(R.id.hq_talk_title);
		notifyView = (TextView)findViewById(R.id.hq_talk_notify);
		contentView = (TextView)findViewById(R.id.hq_talk_content);
		// With no "tipMsg" extra, as when the result callback passes null, the content text is
		// left empty.
		contentView.setText(tipMessage == null ? "" : tipMessage);
		closeButton = (Button)findViewById(R.id.hq_talk_close_page);
		closeButton.setOnClickListener(new FinishClickListener(this));
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_wait_hq_talk_rounded);
		int screenWidth = DisplayUtil.getScreenWidth(this);
		// The rocket starts one screen width to the left and one screen width below its place,
		// then slides in over 1.5 s, speeding up as it goes.
		TranslateAnimation transAnim = new TranslateAnimation(-screenWidth, 0, screenWidth, 0);
		transAnim.setInterpolator(new AccelerateInterpolator());
		transAnim.setDuration(1500);
		rocketAnim.startAnimation(transAnim);
		// The listener is handed the loaded rounded animation together with this activity.
		transAnim.setAnimationListener(new ShowViewsAnimationListener(this, animation));
		final Timer timer = new Timer();
		// Fires once, after 30000 ms, on the Timer's own thread.
		timer.schedule(new FinishTimerTask(this), 30000);
	}
	
	private void requestTips(){
		tipsRequester.requestRandomTips(1);
	}
	
	class RandomTipsCallback extends VoicerResultListener{
		@Override
		public void requestRandomTipsResult(StatusResult tipsResult) {
			// Only status 1 replaces the notify text; a null or failed reply leaves the layout's
			// text in place.
			if(tipsResult != null && tipsResult.getStatus() == 1){
				notifyView.setText(tipsResult.getContent());
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		sShowing = false;
	}
}

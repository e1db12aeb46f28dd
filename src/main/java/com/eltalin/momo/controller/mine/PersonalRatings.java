/*
 * Shows the user's level page: avatar, name, credit progress, and the icons for the current and
 * next star levels. AlbumController fetches the community class data, RatingsCallback stores the
 * grade and posts MSG_REFRESH, and RatingsHandler calls refreshViews. Nothing reloads after
 * onCreate, so the page shows a single fetch.
 */
package com.eltalin.momo.controller.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.CommunityClassResult;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.RoundedCornerImage;

import app.image.ImageLoader;

/**
 * 等级
 */
public class PersonalRatings extends BaseActivity {
	
	private static final int MSG_REFRESH = 1;
	
	
	/**
	 * Carries MSG_REFRESH from the callback to refreshViews.
	 */
	private WeakHandler<PersonalRatings> handler = new RatingsHandler(this);
	private RoundedCornerImage avatarImage;
	private TextView nameView, totalView, descView;
	private ProgressBar progressBar;
	private ImageView currentStarView, nextStarView;
	
	/**
	 * Null until a load with status 1 succeeds. refreshViews does nothing while it is null.
	 */
	private CommunityClassResult.UserGrade userGrade;
	
	//等级分 1 ~ 12
	private final int[] starDrawables = new int[] {
			R.drawable.original_poster_one1,
			R.drawable.original_poster_two1,
			R.drawable.original_poster_three1,
			R.drawable.original_poster_four1,
			R.drawable.original_poster_five1,
			R.drawable.original_poster_six1,
			R.drawable.original_poster_seven1,
			R.drawable.original_poster_eight1,
			R.drawable.original_poster_nine1,
			R.drawable.original_poster_ten1,
			R.drawable.original_poster_eleven1,
			R.drawable.original_poster_twelve1
	};
	
	/**
	 * The controller reports to RatingsCallback.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private AlbumController presenter = new AlbumController(new RatingsCallback());
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_ratings);
		customCommonActionBar("等级");
		initViews();
		loadData();
	}
	
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, PersonalRatings.class));
	}

	private void initViews() {
		avatarImage = (RoundedCornerImage) findViewById(R.id.activity_personal_ratings_headportaint);
		nameView = (TextView) findViewById(R.id.activity_personal_ratings_name);
		totalView = (TextView) findViewById(R.id.activity_personal_ratings_total);
		descView = (TextView) findViewById(R.id.activity_personal_ratings_desc);
		progressBar = (ProgressBar) findViewById(R.id.activity_personal_ratings_progress);
		currentStarView = (ImageView) findViewById(R.id.activity_personal_ratings_current);
		nextStarView = (ImageView) findViewById(R.id.activity_personal_ratings_next);
	}
	
	private void loadData() {
		presenter.loadCommunityClass();
	}
	
	private void refreshViews() {
		if (userGrade != null) {
			imageLoader.display(avatarImage, userGrade.getAvatar());
			nameView.setText(userGrade.getUsername());
			// The total text shows the grade's getNowYear value.
			totalView.setText(String.valueOf(userGrade.getNowYear()));
			descView.setText("还差" + userGrade.getCreditsDiffer() + "点经验值升到下一级");
			// The bar runs from 0 to the lower credit bound, with the current credits as progress.
			progressBar.setMax(userGrade.getCreditsLower());
			progressBar.setProgress(userGrade.getCredits());
			
			int stars = userGrade.getStars();
			// Clamped to 1..12 so that stars - 1 is a valid index: 0 becomes 1, 15 becomes 12.
			stars = stars > 12? 12: stars;
			stars = stars < 1? 1: stars;
			currentStarView.setImageResource(starDrawables[stars - 1]);
			// 最高等级时没有下一级，显示最高等级
			nextStarView.setImageResource(starDrawables[Math.min(stars, starDrawables.length - 1)]);
		}
	}
	
	
	class RatingsCallback extends UserCenterResultListener {

		@Override
		public void onCommunityClass(CommunityClassResult result) {
			// Status 1 is success. Any other status shows the server's content as a toast, and a
			// null result is ignored.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					userGrade = result.getUserGrade();
					handler.sendEmptyMessage(MSG_REFRESH);
				}
			}
		}
		
	}
	
	/**
	 * Only MSG_REFRESH is acted on; other message codes are dropped.
	 */
	private static class RatingsHandler extends WeakHandler<PersonalRatings> {

		public RatingsHandler(PersonalRatings owner) {
			super(owner);
		}

		@Override
		protected void onMessage(PersonalRatings owner, Message msg) {
			switch (msg.what) {
			case MSG_REFRESH:
				owner.refreshViews();
				break;
			default:
				break;
			}
		}
		
	}

	

}

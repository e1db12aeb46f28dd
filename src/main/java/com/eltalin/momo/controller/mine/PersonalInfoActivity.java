/*
 * Shows the signed-in user's profile and routes each row's tap to the screen or dialog that edits
 * it. AlbumController loads the profile asynchronously and reports to PersonInfoCallback, which
 * stores the result in userInfo and posts MSG_REFRESH; InfoHandler then calls refreshViews. Edits
 * made in other activities or dialogs come back through onRestart, onActivityResult or onStatus,
 * and each of these reloads the whole profile instead of patching single fields. The rating number
 * is not fetched here; it arrives once as an intent extra from start.
 */
package com.eltalin.momo.controller.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.controller.dialog.MarryInfoDialog;
import com.eltalin.momo.controller.mall.ChooseProvinceActivity;
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.ImagePicker;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.PersonInfoResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.UploadImageResult;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.RoundedCornerImage;

import app.image.ImageLoader;

/**
 * 个人资料
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Message code that InfoHandler turns into a refreshViews call.
	 */
	private static final int MSG_REFRESH = 1; 
	
	/**
	 * Callbacks post MSG_REFRESH through this handler rather than touching views directly.
	 */
	private WeakHandler<PersonalInfoActivity> handler = new InfoHandler(this);
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Read from the "rating" extra that start puts in; stays 0 when the activity is launched
	 * without extras.
	 */
	private int ratingLevel; //等级
	private TextView nicknameView, mobileView, endorseView, sexView, ageView, constellationView, sexualTendView, addressView, 
		ratingsView, noAvatarHintView;
	private RoundedCornerImage avatarImage;
	
	/**
	 * Every load and update result from this controller is delivered to PersonInfoCallback.
	 */
	AlbumController presenter = new AlbumController(new PersonInfoCallback());
	
	/**
	 * Null until the first successful load. Click handlers fall back to defaults while it is null.
	 */
	private PersonInfoResult.UserInfo userInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info);
		customCommonActionBar("个人资料");
		Bundle b = getIntent().getExtras();
		if (b != null) {
			ratingLevel = b.getInt("rating");
		}
		// Views must be bound before loadInfo, because its result ends in refreshViews, which
		// writes to these fields.
		initViews();
		loadInfo();
	}
	
	private void initViews() {
		nicknameView = (TextView) findViewById(R.id.personal_info_nickname);
		mobileView = (TextView) findViewById(R.id.personal_info_mobile);
		endorseView = (TextView) findViewById(R.id.personal_info_endorse_content);
		sexView = (TextView) findViewById(R.id.person_info_sex);
		ageView = (TextView) findViewById(R.id.person_info_age);
		constellationView = (TextView) findViewById(R.id.person_info_constellation);
		sexualTendView = (TextView) findViewById(R.id.personal_info_sexual_tend_detail);
		addressView = (TextView) findViewById(R.id.personal_info_address_detail);
		ratingsView = (TextView) findViewById(R.id.personal_info_ratings);
		avatarImage = (RoundedCornerImage) findViewById(R.id.activity_personal_info_headportaint);
		noAvatarHintView = (TextView) findViewById(R.id.personal_info_headportaint_no_setting);
		
		findViewById(R.id.personal_info_headportaint_area).setOnClickListener(this);
		findViewById(R.id.personal_info_endorse).setOnClickListener(this);
		findViewById(R.id.personal_info_age).setOnClickListener(this);
		findViewById(R.id.personal_info_sexual_tend).setOnClickListener(this);
		findViewById(R.id.personal_info_address).setOnClickListener(this);
		findViewById(R.id.personal_info_level).setOnClickListener(this);
		findViewById(R.id.personal_info_account).setOnClickListener(this);
		// The picker is a shared singleton, so this replaces any earlier callback. Files picked
		// from the avatar row are delivered to this activity's listener.
		ImagePicker.getInstance().setFileCallback(new PersonalInfoPhotoListener(this));
	}

	/**
	 * 加载信息
	 */
	private void loadInfo() {
		presenter.loadPersonInfo();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads when the user comes back from an editing screen, such as the signature or age
		// screen, so the saved values appear.
		loadInfo();
	}
	
	private void refreshViews() {
		// The rating comes from the intent, so it is shown even before the profile has loaded.
		ratingsView.setText(String.valueOf(ratingLevel));
		if (userInfo != null) {
			// With no avatar URL, the image is hidden and a hint text takes its place.
			if (TextUtils.isEmpty(userInfo.getAvatar())) {
				avatarImage.setVisibility(View.GONE);
				noAvatarHintView.setVisibility(View.VISIBLE);
			} else {
				avatarImage.setVisibility(View.VISIBLE);
				noAvatarHintView.setVisibility(View.GONE);
				imageLoader.display(avatarImage, userInfo.getAvatar());
			}
			
			nicknameView.setText(userInfo.getUsername());
			mobileView.setText(userInfo.getMobile());
			endorseView.setText(isBlank(userInfo.getSuggest())? "未设置": userInfo.getSuggest());
			// Only gender 1 shows 男; any other value, including 0, shows 女.
			sexView.setText(userInfo.getGender() == 1?"男":"女");
			// A year of 0 counts as unset: it shows the placeholder in grey (color_global_9)
			// instead of the normal color_global_3.
			ageView.setText(userInfo.getNowYear() == 0? "未设置" : String.valueOf(userInfo.getNowYear()));
			ageView.setTextColor(userInfo.getNowYear() == 0? getResources().getColor(R.color.color_global_9) : getResources().getColor(R.color.color_global_3));
			if (userInfo.getNowYear() != 0) {
				constellationView.setText(userInfo.getConstellation());
				constellationView.setVisibility(View.VISIBLE);
			} else {
				constellationView.setVisibility(View.GONE);
			}
			
			constellationView.setText(isBlank(userInfo.getConstellation())? "未设置" : userInfo.getConstellation());
			
			sexualTendView.setText(isBlank(userInfo.getAffectivestatus())? "未设置" : userInfo.getAffectivestatus());
			sexualTendView.setTextColor(userInfo.getNowYear() == 0? getResources().getColor(R.color.color_global_9) : getResources().getColor(R.color.color_global_3));
			addressView.setText(isBlank(userInfo.getReside()) ? "未设置" : userInfo.getReside());
		}
	}
	
	/**
	 * True for null, "" or whitespace only; for example, "  " trims to length 0.
	 */
	private boolean isBlank(String info) {
		return info == null || info.length() == 0 || info.trim() == null || info.trim().length() == 0;
	}
	
	private void chooseSexualTend() {
		// The dialog is seeded from the loaded profile, so nothing opens until a load has
		// succeeded.
		if (userInfo == null) return;
		
		String affectivestatus = userInfo.getAffectivestatus();
		String gender = UserConfig.getInstance().getGender();
		MarryInfoDialog dialog = MarryInfoDialog.showDialog(this, MarryInfoDialog.class);
		dialog.setActionListener(new PersonalInfoEditConfirm(this));
		// The text callback gets the current status and the gender stored in UserConfig, not the
		// gender from the loaded profile.
		dialog.setTextCallback(new SexualOrientationDialogText(this, affectivestatus, gender));
	}

	//================================================================================
	// UI Events
	//================================================================================
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.personal_info_headportaint_area:
			ImagePicker.getInstance().showPickerDialog(this, true);
			break;
			
		case R.id.personal_info_account:
			// The dialog shows the phone-binding text, and its confirm action goes to
			// DialPhoneConfirm.
			ConfirmDialog dialog = ConfirmDialog.showDialog(this, ConfirmDialog.class);
			dialog.setTextCallback(new PhoneBindDialogText(this));
			dialog.setActionListener(new DialPhoneConfirm(this));
			break;
			
		case R.id.personal_info_endorse:
			//签名
			SignatureActivity.start(this, userInfo == null? "": userInfo.getSuggest());
			break;
			
		case R.id.personal_info_age:
			//年龄
			int year = 1990;
			int month = 1;
			int day = 1;
			String constellation = "双鱼座";
			if (userInfo != null) {
				year = userInfo.getNowYear();
				month = userInfo.getBirthmonth();
				day = userInfo.getBirthday();
				constellation = userInfo.getConstellation();
			}
			SettingAgeActivity.start(this, year, month, day, constellation);
			break;
			
		case R.id.personal_info_sexual_tend:
			//感情状况
			chooseSexualTend();
			break;
			
		case R.id.personal_info_address:
			//地址
			ChooseProvinceActivity.start(this, 2);
			break;
			
		case R.id.personal_info_level:
			//等级
			PersonalRatings.start(this);
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the image picker first, so avatar crop and pick results are handled
		// there before the switch.
		ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
		
		
		switch (requestCode) {
		// Both a province and a city must be returned. The update result then arrives in onStatus,
		// which reloads the profile.
		case 2:
		case 3:
			if (resultCode == RESULT_OK && data != null) {
				Province p = (Province)data.getSerializableExtra("province");
				City c = (City)data.getSerializableExtra("city");
				if (p != null && c != null) {
					presenter.updateLocation(p.getRegion_name(), c.getRegion_name());
				}
			}
			break;
			
		case 9:
			if (resultCode == RESULT_OK) {
				// Any OK result for code 9 just reloads the profile.
				loadInfo();
			}
			break;
		default:
			break;
		}
	}
	
	//================================================================================
	// Helper Classes
	//================================================================================
	
	private static class InfoHandler extends WeakHandler<PersonalInfoActivity> {

		public InfoHandler(PersonalInfoActivity owner) {
			super(owner);
		}
		

		@Override
		protected void onMessage(PersonalInfoActivity owner, Message msg) {
			switch (msg.what) {
			case MSG_REFRESH:
				owner.refreshViews();
				break;
			default:
				break;
			}
		}
		
	}
	
	/**
	 * In each callback, status 1 means success; any other status shows the server's content text.
	 * A null result is ignored.
	 */
	private class PersonInfoCallback extends UserCenterResultListener {

		@Override
		public void onPersonInfo(PersonInfoResult result) {
			super.onPersonInfo(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// Stored here, then rendered through the handler.
					userInfo = result.getUserInfo();
					handler.sendEmptyMessage(MSG_REFRESH);
				}
			}
		}

		@Override
		public void onAlbumImageUploaded(UploadImageResult result) {
			// Hidden before the null check, so the loading dialog closes whatever the outcome.
			LoadingDialog.hide();
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					ToastUtil.showToast("上传成功！");
					presenter.loadPersonInfo();
					UserConfig.getInstance().setHeadUrl(result.getFilepath());
				}
			}
		}

		@Override
		public void onStatus(StatusResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					//修改成功后重新加载
					loadInfo();
				}
			}
		}


		
	}
	
	/**
	 * The rating travels as an extra because this screen has no request of its own that fetches
	 * it.
	 */
	public static void start(Context context, int rating) {
		Intent i = new Intent(context, PersonalInfoActivity.class);
		i.putExtra("rating", rating);
		context.startActivity(i);
	}
	
	
}

/*
 * Profile screen that shows and edits the signed-in user's info. requestInfo runs on create, on
 * restart, after a successful update, after an avatar upload and on a RESULT_OK for request 9.
 * Each successful reply is stored in userInfo and posted as MSG_INFO_LOADED so InfoHandler calls
 * bindInfo. Rows open editors: signature, age, affective-status dialog, province/city picker and
 * rating page. Address picks come back through onActivityResult and go to presenter.updateReside.
 * Avatar picks go through the shared ImagePicker, and the upload reply arrives in
 * HeadImageCallback.
 */
package com.eltalin.xys.controller.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.dialog.AffectiveStatusDialog;
import com.eltalin.xys.controller.dialog.ConfirmDialog;
import com.eltalin.xys.controller.dialog.LoadingDialog;
import com.eltalin.xys.controller.mall.ChooseProvinceActivity;
import com.eltalin.xys.data.ImagePicker;
import com.eltalin.xys.data.session.UserSession;
import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.model.AddressModel;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.callback.VoipUserCallback;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.model.entry.PersonInfoResult;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.model.entry.UploadImageResult;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.RoundedCornerImage;
import imageloader.core.ImageLoader;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Posted after userInfo is stored; InfoHandler turns it into bindInfo.
	 */
	private static final int MSG_INFO_LOADED = 1;
	private String titleText, unsetText;
	private TextView nicknameView, mobileView, endorseView, sexView, ageView, constellationView, sexualTendView, ratingsView,
			addressView, noAvatarText;
	private String maleText, femaleText;
	String askServiceText, giveUpText, contactText;
	String lesbianText, gayText, piscesText;
	private RoundedCornerImage avatarImage;
	/**
	 * Taken from the "rating" extra; it is 0 when the extra or the whole bundle is absent, and it
	 * is only ever shown as text.
	 */
	private int rating;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private String uploadSuccessText;
    /**
     * Avatar upload replies come back through HeadImageCallback.
     */
    AddressModel profileUploader = new AddressModel(new HeadImageCallback());
    FocusPresenter presenter = new FocusPresenter(new InfoResultCallback());

    private WeakActivityHandler<PersonalInfoActivity> handler = new InfoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);

        titleText = getResources().getString(R.string.activity_personal_info_title);
        customCommonActionBar(titleText);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) rating = bundle.getInt("rating");
        initViews();
        requestInfo();
    }

    private void initViews() {
        unsetText = getResources().getString(R.string.activity_personal_info_unsetting);
        askServiceText = getResources().getString(R.string.activity_personal_info_ask_service);
        uploadSuccessText = getResources().getString(R.string.activity_personal_info_upload_success);
        maleText = getResources().getString(R.string.activity_lord_personal_infomation_male);
        femaleText = getResources().getString(R.string.activity_lord_personal_infomation_female);
        lesbianText = getResources().getString(R.string.dialog_lesbian);
        gayText = getResources().getString(R.string.dialog_gay);
        piscesText = getResources().getString(R.string.activity_register_pisces);
        giveUpText = getResources().getString(R.string.event_charge_give_up);
        contactText = getResources().getString(R.string.activity_login_fast_contact);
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
        noAvatarText = (TextView) findViewById(R.id.personal_info_headportaint_no_setting);
        findViewById(R.id.personal_info_headportaint_area).setOnClickListener(this);
        findViewById(R.id.personal_info_endorse).setOnClickListener(this);
        findViewById(R.id.personal_info_age).setOnClickListener(this);
        findViewById(R.id.personal_info_sexual_tend).setOnClickListener(this);
        findViewById(R.id.personal_info_address).setOnClickListener(this);
        findViewById(R.id.personal_info_level).setOnClickListener(this);
        findViewById(R.id.personal_info_account).setOnClickListener(this);
        // ImagePicker is a shared instance, so its callback is pointed at this screen here, before
        // any pick call in onClick.
        ImagePicker.getInstance().setCallback(new AvatarPickCallback(this));
    }

    private void requestInfo() {
        presenter.requestPersonInfo();
    }

    /**
     * Reloads when the user comes back from an editor such as SignatureActivity, so the edited
     * value shows.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        requestInfo();
    }

	/**
	 * Null until the first successful info reply; click handlers fall back to defaults while it is
	 * null.
	 */
	private PersonInfoResult.UserInfo userInfo;

	/**
	 * The rating is always written, while the other fields are filled only once userInfo is
	 * loaded.
	 */
	private void bindInfo() {
		ratingsView.setText(String.valueOf(rating));
		if (userInfo != null) {
			// An empty avatar URL swaps the image for the "no avatar" text instead of loading
			// nothing.
			if (TextUtils.isEmpty(userInfo.getAvatar())) {
				avatarImage.setVisibility(View.GONE);
				noAvatarText.setVisibility(View.VISIBLE);
			} else {
				avatarImage.setVisibility(View.VISIBLE);
				noAvatarText.setVisibility(View.GONE);
				imageLoader.display(avatarImage, userInfo.getAvatar());
			}
			nicknameView.setText(userInfo.getUsername());
			mobileView.setText(userInfo.getMobile());
			endorseView.setText(isBlank(userInfo.getSuggest()) ? unsetText
					: userInfo.getSuggest());
			// Gender 1 shows male; any other value, including 0, shows female.
			sexView.setText(userInfo.getGender() == 1 ? maleText : femaleText);
			// A nowYear of 0 means no birthday is set: the field shows unsetText and takes
			// color_global_9 instead of color_global_3.
			ageView.setText(userInfo.getNowYear() == 0 ? unsetText : String
					.valueOf(userInfo.getNowYear()));
			ageView.setTextColor(userInfo.getNowYear() == 0 ? getResources()
					.getColor(R.color.color_global_9) : getResources().getColor(
					R.color.color_global_3));
			// The constellation is visible only when nowYear is nonzero.
			if (userInfo.getNowYear() != 0) {
				constellationView.setText(userInfo.getConstellation());
				constellationView.setVisibility(View.VISIBLE);
			} else {
				constellationView.setVisibility(View.GONE);
			}
			// This replaces the text set above, falling back to unsetText when the constellation
			// is blank; visibility still follows nowYear.
			constellationView
					.setText(isBlank(userInfo.getConstellation()) ? unsetText
							: userInfo.getConstellation());
			sexualTendView.setText(isBlank(userInfo.getAffectivestatus()) ? unsetText
					: userInfo.getAffectivestatus());
			// The colour here is keyed to nowYear, the same test as ageView, not to the affective
			// status.
			sexualTendView
					.setTextColor(userInfo.getNowYear() == 0 ? getResources()
							.getColor(R.color.color_global_9) : getResources()
							.getColor(R.color.color_global_3));
			addressView.setText(isBlank(userInfo.getReside()) ? unsetText
					: userInfo.getReside());
		}
	}

	/**
	 * True for null, "" and whitespace-only text such as "  ", so each of these shows unsetText.
	 */
	private boolean isBlank(String str) {
		return (str == null || str.length() == 0 || str.trim() == null || str
				.trim().length() == 0) ? true : false;
	}

	/**
	 * Does nothing until info has loaded; the current status and the session gender are captured
	 * for the dialog callback.
	 */
	private void openAffectiveStatusDialog() {
		if (userInfo != null) {
			final String affectivestatus = userInfo.getAffectivestatus();
			final String gender = UserSession.getInstance().getGender();
			AffectiveStatusDialog dialog = (AffectiveStatusDialog) AffectiveStatusDialog
					.show(PersonalInfoActivity.this, AffectiveStatusDialog.class);
			dialog.setDialogListener(new AffectiveDialogListener(this));
			dialog.setDialogListener(new AffectiveDialogCallback(this, affectivestatus, gender));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_info_headportaint_area:
			ImagePicker.getInstance().pick(this, true);
			break;
		case R.id.personal_info_account:
			ConfirmDialog dialog = (ConfirmDialog) ConfirmDialog.show(this, ConfirmDialog.class);
			dialog.setDialogListener(new AccountDialogListener(this));
			dialog.setDialogListener(new AccountDialogCallback(this));
			break;
		case R.id.personal_info_endorse:
			// An empty string is sent when info has not loaded yet.
			SignatureActivity.start(PersonalInfoActivity.this, userInfo == null ? "" : userInfo.getSuggest());
			break;
		case R.id.personal_info_age:
			// Without loaded info, the age editor opens on 1990-01-01 with the pisces text; with
			// info, it gets the stored values, which can include a nowYear of 0.
			int year = 1990,month = 1,day = 1;
			String constellation = piscesText;
			if(userInfo != null){
				year = userInfo.getNowYear();
				month = userInfo.getBirthmonth();
				day = userInfo.getBirthday();
				constellation = userInfo.getConstellation();
			}
			SettingAgeActivity.start(PersonalInfoActivity.this,year,month,day,constellation);
			break;
		case R.id.personal_info_sexual_tend:
			openAffectiveStatusDialog();
			break;
		case R.id.personal_info_address:
			// Request code 2 is matched by the address case in onActivityResult.
			ChooseProvinceActivity.launch(this,2);
			break;
		case R.id.personal_info_level:
			PersonalRatings.start(this);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to ImagePicker first, so its pick flow can finish whatever the request
		// code is.
		ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
		switch (requestCode) {
		// Codes 2 and 3 are both treated as a province/city pick, and the update is sent only when
		// both extras are present.
		case 2:
		case 3:
			if(resultCode == Activity.RESULT_OK){
				if(data != null){
					Province province = (Province) data.getSerializableExtra("province");
					City city = (City) data.getSerializableExtra("city");
					if(province != null && city != null)
						presenter.updateReside(province.getRegionName(), city.getRegionName());
				}
			}
			break;
		// A RESULT_OK on code 9 just reloads the profile.
		case 9:
			if (resultCode == Activity.RESULT_OK) {
				requestInfo();
			}
			break;
		}
	}

	/**
	 * Calls bindInfo on the activity it was given for MSG_INFO_LOADED; other codes are ignored.
	 */
	private static class InfoHandler extends WeakActivityHandler<PersonalInfoActivity> {

		public InfoHandler(PersonalInfoActivity activity) {
			super(activity);
		}

        @Override
        protected void handleActivityMessage(PersonalInfoActivity activity, Message msg) {
            switch (msg.what) {
            case MSG_INFO_LOADED:
                activity.bindInfo();
                break;
            }
        }

	}

	/**
	 * Closes the loading dialog first whatever the outcome; on status 1 it shows the success
	 * toast, reloads the profile and stores the returned file path as the session avatar.
	 */
	private class HeadImageCallback extends VoipUserCallback {
		@Override
		public void requestSubmitHeadImageResult(UploadImageResult requestResult) {
			LoadingDialog.dismissLoading();
			if (requestResult != null) {
				if (requestResult.getStatus() == 1) {
					ToastUtil.show(uploadSuccessText);
					presenter.requestPersonInfo();
					UserSession.getInstance().setAvatar(
							requestResult.getFilepath());
				} else
					ToastUtil.show(requestResult.getContent());
			}
		}
	}

	private class InfoResultCallback extends ResultCallback {
		@Override
		public void onPersonInfoResult(PersonInfoResult o) {
			super.onPersonInfoResult(o);
			if (o != null) {
				if (o.getStatus() == 1) {
					// The field is written before the message is posted, so bindInfo sees the new
					// data.
					PersonalInfoActivity.this.userInfo = o.getUserInfo();
					handler.sendEmptyMessage(MSG_INFO_LOADED);
				} else
					ToastUtil.show(o.getContent());
			}
		}

		@Override
		public void onUpdateInfoResult(StatusResult o) {
			if (o != null) {
				if (o.getStatus() != 1)
					ToastUtil.show(o.getContent());
				else {
					requestInfo();
				}
			}
		}
	}

	public static void start(Context context, int rating) {
		Intent intent = new Intent(context, PersonalInfoActivity.class);
		intent.putExtra("rating", rating);
		context.startActivity(intent);
	}

}

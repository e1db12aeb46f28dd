/*
 * Shows another user's profile page for the uid passed in the "lzuid" extra, and offers actions on
 * that user: follow, call, chat, send flowers, report and play their voice clip. onCreate reads
 * the uid, wires the views and then starts four model requests: header info, latest thread, album
 * and visitors. Each callback stores its data in a field and posts a MSG_ code to the handler,
 * which runs the matching bind method, so every section fills in on its own. Calling and chatting
 * take two steps: contactType is set, then the user is looked up by voipAccount, and the lookup
 * callback opens the call or chat screen.
 */
package com.eltalin.momo.controller.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.base.BaseWebActivity;
import com.eltalin.momo.controller.dialog.ConfirmDialog;
import com.eltalin.momo.controller.dialog.LoginTipDialog;
import com.eltalin.momo.controller.dialog.NotifyDialog;
import com.eltalin.momo.controller.voicer.ChatActivity;
import com.eltalin.momo.controller.voicer.VoipActivity;
import com.eltalin.momo.entry.CallingUserInfo;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.adapter.FlowerGridAdapter;
import com.eltalin.momo.misc.AudioPlayerManager;
import com.eltalin.momo.misc.CallImManager;
import com.eltalin.momo.misc.GuideDialogHelper;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.ApiModel;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.VoicerModel;
import com.eltalin.momo.model.callback.CircleResultListener;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.callback.VoicerResultListener;
import com.eltalin.momo.model.entry.AlbumList;
import com.eltalin.momo.model.entry.AlbumListResult;
import com.eltalin.momo.model.entry.CallingUserInfoResult;
import com.eltalin.momo.model.entry.LordCenterHeadInformationResult;
import com.eltalin.momo.model.entry.LordVisitorResult;
import com.eltalin.momo.model.entry.MyCardsResult;
import com.eltalin.momo.model.entry.SendFlowerResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.preference.GuideConfig;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.momo.R;
import app.image.Base64Helper;
import app.image.ImageLoader;
import com.eltalin.xys.view.MyCenterPhotoView;
import com.eltalin.xys.view.NotifyingScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single click listener for every tappable view and dispatches on the view id in
 * onClick.
 */
public class LordPersonalInformationActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Message codes that model callbacks post to the handler; LordHandler.onMessage maps each code
	 * to exactly one bind method.
	 */
	private static final int MSG_LORD_INFO = 1;
	private static final int MSG_DYNAMIC = 2;
	private static final int MSG_ALBUM = 3;
	private static final int MSG_VISITOR = 4;

	/**
	 * Twelve honor backgrounds indexed by star count minus one; bindLordInfo clamps the count so
	 * the index stays within 0..11.
	 */
	private int[] posterResIds = new int[] { R.drawable.original_poster_one, R.drawable.original_poster_two,
			R.drawable.original_poster_three, R.drawable.original_poster_four, R.drawable.original_poster_five,
			R.drawable.original_poster_six, R.drawable.original_poster_seven, R.drawable.original_poster_eight,
			R.drawable.original_poster_nine, R.drawable.original_poster_ten, R.drawable.original_poster_eleven,
			R.drawable.original_poster_twelve };
	/**
	 * LordHandler is a static class, so it gets the activity as an argument in onMessage instead
	 * of holding an inner-class reference to it.
	 */
	private WeakHandler<LordPersonalInformationActivity> handler = new LordHandler(this);
	/**
	 * Threads from the server are appended here and never cleared; bindDynamic only shows element
	 * 0.
	 */
	private List<MyCardsResult.MyThreadInfo> dynamicList = new ArrayList<MyCardsResult.MyThreadInfo>();

	Drawable actionBarBackground;
	/**
	 * Each model is given its own callback object at construction, so results arrive in the inner
	 * listener classes below.
	 */
	ApiModel cardsModel = new ApiModel(new CardsCallback());
	AlbumController albumModel = new AlbumController(new AlbumCallback());
	VoicerModel flowerModel = new VoicerModel(new FlowerCallback());
	private UserModel lordInfoModel = new UserModel(new LordInfoCallback());
	/**
	 * Stays null until the header result succeeds; bindLordInfo, playVoice, the call/say-hi
	 * branches and the flower IM message all check it first.
	 */
	private LordCenterHeadInformationResult.LordInformation lordInfo;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private FlowerGridAdapter flowerAdapter; // 花
	private List<LordVisitorResult.LordVisitor> visitors;
	/**
	 * Non-null only between playVoice and stopVoice; onClick uses it, together with voicePlaying,
	 * to choose between stop and play.
	 */
	MediaPlayer voicePlayer;

	/** Control */
	// header
	ImageView returnButton;
	ImageView moreButton;
	TextView nameText;
	View splitLine;
	private TextView genderText;
	private TextView honorText;
	// upper layout
	private ImageView headImage;
	TextView voiceTimeText;
	// dynamic
	private MyCenterPhotoView dynamicImage;
	// album
	private MyCenterPhotoView albumView;
	private MyCenterPhotoView visitorPhoto;
	private TextView albumTitle;
	private TextView noPhotoText;
	private View photoArea;
	// visitor
	private View visitorArea;
	private TextView noVisitorText;
	// add/gift/report
	private LinearLayout sayHiLayout;
	private LinearLayout giftLayout;
	private LinearLayout focusLayout;
	private LinearLayout reportLayout;
	private LinearLayout callPhoneLayout;
	private TextView focusText;
	private ImageView focusImage;
	private GridView flowerGrid;
	private TextView suggestText;

	/** Data */
	private CallingUserInfo userInfo;
	/**
	 * Tracks whether the flower grid is showing and is kept in step with giftLayout's selected
	 * state by toggleGiftGrid and hideGiftGrid.
	 */
	private boolean giftGridHidden = true;
	/**
	 * Filled from the header result; requestUserData sends it to look the user up, so it is null
	 * before that result arrives.
	 */
	private String voipAccount;
	/**
	 * Set by onClick just before requestUserData: 0 means a voice call and 2 means chat. The
	 * lookup callback reads it, and any other value opens nothing.
	 */
	private int contactType;
	/**
	 * Greater than 0 means the current user follows this user. It unlocks the album and makes the
	 * focus button ask to unfollow. Header data sets it, and the follow and unfollow callbacks
	 * update it.
	 */
	private int favState;
	/**
	 * Stays 0 if the intent has no extras.
	 */
	int lordUid;
	/**
	 * Replaced as a whole on each successful album result, by clearing it and then adding the new
	 * items.
	 */
	ArrayList<AlbumList> albumList = new ArrayList<AlbumList>();
	/**
	 * The total the server reports for the album, which can be larger than the number of photos in
	 * albumList.
	 */
	private int albumTotal;

	/** Flag */
	boolean voicePlaying = false;
	boolean initialized = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lord_personal_information);
		// The order matters: views must be bound before requestLordData, because the bind methods
		// that results trigger use the view fields.
		loadIntentData();
		initViews();
		requestLordData();
		// The flag is saved right after the guide is shown, so the guide appears only on the first
		// visit to this screen.
		if (!GuideConfig.getInstance().isLordCenter()) {
			GuideDialogHelper.getInstance().show(this, 5);
			GuideConfig.getInstance().setLordCenter(true);
		}
	}

	/**
	 * If there is no bundle, or it has no "lzuid" key, lordUid keeps its default of 0.
	 */
	private void loadIntentData() {
		Bundle bundle = getIntent().getExtras();// 得到传过来的bundle
		if (bundle != null) {
			this.lordUid = bundle.getInt("lzuid");// 得到传过来的值
		}
	}

	/**
	 * The four requests are independent. No bind method reads another section's data, so the order
	 * in which results return does not matter.
	 */
	private void requestLordData() {
		lordInfoModel.loadLordCenterHeadInfo(lordUid);
		cardsModel.loadMyThreadsAlt(1, 1, lordUid);
		albumModel.loadAlbum(lordUid, 1, 4);
		albumModel.loadLordVisitors(1, 5, lordUid);
	}

	/**
	 * Copies every header and detail field from lordInfo into the views; if lordInfo is still null
	 * it does nothing.
	 */
	private void bindLordInfo() {
		if (lordInfo != null) {
			nameText.setText(lordInfo.getLzname());
			// Only gender 2 gets the female label and badge; 1, 0 or any other value gets the male
			// ones.
			if (lordInfo.getGender() == 2) {
				((TextView) findViewById(R.id.lord_info_sex)).setText("女");
				genderText.setBackgroundResource(R.drawable.making_a_list_gender2_1);
			} else {
				((TextView) findViewById(R.id.lord_info_sex)).setText("男");
				genderText.setBackgroundResource(R.drawable.making_a_list_gender_man2_1);
			}
			genderText.setText(String.valueOf(lordInfo.getNowyear()));
			// Each badge shows only when its flag equals 1 and is GONE otherwise.
			LordCenterHeadInformationResult.LordInformation.Label icon = lordInfo.getIcon();
			// 最受欢迎
			setVisibleByFlag(icon.getGoodseiyuu(), (ImageView) findViewById(R.id.lord_person_famous));
			// new
			setVisibleByFlag(icon.getNewUser(), (ImageView) findViewById(R.id.lord_person_new_user));
			// 接通率
			setVisibleByFlag(icon.getVoiceLv(), (ImageView) findViewById(R.id.lord_person_connection_rate));
			// 用户等级
			setVisibleByFlag(icon.getUserLv(), (ImageView) findViewById(R.id.lord_person_list_level));
			// 好评率
			setVisibleByFlag(icon.getHaoLv(), (ImageView) findViewById(R.id.lord_person_high_praise));

			// Clamps stars to a valid index: 15 gives posterResIds[11], 0 or a negative value
			// gives posterResIds[0], and 5 gives posterResIds[4].
			if (lordInfo.getLzstars() > 12) {
				honorText.setBackgroundResource(posterResIds[11]);
			} else if (lordInfo.getLzstars() < 1) {
				honorText.setBackgroundResource(posterResIds[0]);
			} else {
				honorText.setBackgroundResource(posterResIds[lordInfo.getLzstars() - 1]);
			}
			//颜色的变化

			if(lordInfo.getLzstars() < 3){
				honorText.setTextColor(getResources().getColor(R.color.color_global_2));
			}else if(lordInfo.getLzstars() > 8 && lordInfo.getLzstars() < 11){
				honorText.setTextColor(getResources().getColor(R.color.color_global_2));
			}

			// Only a positive value changes the button to the followed look; 0 leaves the default
			// "follow" look from the layout.
			favState = lordInfo.getIsFav();
			if (favState > 0) {
				focusImage.setImageResource(R.drawable.lord_person_has_been_focus_selector);
				focusText.setText("已关注");
			}
			honorText.setText(lordInfo.getHonor());
			// Shows the clip length in seconds followed by two apostrophes, so 30 becomes "30''".
			voiceTimeText.setText(lordInfo.getVoiceseconds() + "''");
			// The voice button is hidden when gender is 1 and shown for every other value.
			if (lordInfo.getGender() == 1) {
				voiceTimeText.setVisibility(View.GONE);
			} else {
				voiceTimeText.setVisibility(View.VISIBLE);
			}
			// The signature text is replaced only when the server sends a non-empty one; otherwise
			// the layout text stays.
			if (lordInfo.getSuggest() != null && !lordInfo.getSuggest().isEmpty()) {
				suggestText.setText(lordInfo.getSuggest());
			}
			((TextView) findViewById(R.id.lord_focus_count)).setText(DisplayUtil.formatCount(lordInfo.getWeiboguan(), 1000));
			((TextView) findViewById(R.id.lord_fans_count)).setText(DisplayUtil.formatCount(lordInfo.getWeibofeng(), 1000));
			((TextView) findViewById(R.id.lord_person_charm_count)).setText(DisplayUtil.formatCount(lordInfo.getCharm(), 1000));
			((TextView) findViewById(R.id.lord_person_tyrant_count)).setText(DisplayUtil.formatCount(lordInfo.getTuhao(), 1000));
			((TextView) findViewById(R.id.lord_person_info_age))
					.setText(String.valueOf(lordInfo.getNowyear()));
			((TextView) findViewById(R.id.lord_person_info_marriage)).setText(lordInfo
					.getAffectivestatus());
			((TextView) findViewById(R.id.lord_person_info_address)).setText(lordInfo.getNowreside());
			((TextView) findViewById(R.id.lord_voice_time)).setText(lordInfo.getTotaltime() + "分钟");
			((TextView) findViewById(R.id.lord_call_pass_rate)).setText("接通率" + lordInfo.getVoiceLv() + "%");
			((TextView) findViewById(R.id.lord_evalution_good)).setText(String.valueOf(lordInfo.getGctotal()));
			((TextView) findViewById(R.id.lord_evalution_normal)).setText(String.valueOf(lordInfo.getMctotal()));
			((TextView) findViewById(R.id.lord_evalution_terrible)).setText(String.valueOf(lordInfo.getBctotal()));
			((TextView) findViewById(R.id.lord_evaluation_good_per)).setText("好评率" + lordInfo.getHaoLv() + "%");
			((TextView) findViewById(R.id.lord_u_price)).setText(String.valueOf(lordInfo.getVoiceTariff()) + "U币/分");
			imageLoader.display(headImage, lordInfo.getLzavatarbig());
			// The follow-count and fan-count views get their listeners only here, so tapping them
			// before the header loads does nothing.
			findViewById(R.id.lord_person_focus).setOnClickListener(this);
			findViewById(R.id.lord_person_fensi).setOnClickListener(this);
		}
	}

	/**
	 * Uses GONE rather than INVISIBLE, so hidden badges take up no layout space.
	 */
	private void setVisibleByFlag(int icon, View view) {
		if (icon == 1) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows only the newest thread (element 0), or the "no dynamic" text when the list is empty.
	 */
	private void bindDynamic() {
		if(dynamicList != null &&!dynamicList.isEmpty()){
			((TextView)findViewById(R.id.lord_no_dynamic)).setVisibility(View.GONE);
			// The image strip is hidden when the first thread has no attachments, so
			// getAttachmentL() must return a list, not null.
			if(dynamicList.get(0).getAttachmentL().isEmpty()){
				dynamicImage.setVisibility(View.GONE);
			}else{
				dynamicImage.setVisibility(View.VISIBLE);
			}
			((TextView) findViewById(R.id.lord_new_dynamic_content)).setText(dynamicList.get(0).getMessage());
			((TextView) findViewById(R.id.lord_dynamic_theme)).setText(dynamicList.get(0).getFidname());
			((TextView) findViewById(R.id.lord_dynamic_date)).setText(dynamicList.get(0).getDateline());
			dynamicImage.setPhotos(dynamicList.get(0).getAttachmentL());
		}else{
			((TextView)findViewById(R.id.lord_no_dynamic)).setVisibility(View.VISIBLE);
			dynamicImage.setVisibility(View.GONE);
		}

	}

	/**
	 * The title uses albumTotal, not the list size; for example, a total of 12 shows "Ta的相册(12)"
	 * even though only the returned photos appear. Photo taps go to ImageClickListener.
	 */
	private void bindAlbum() {
		if (albumList != null && !albumList.isEmpty()) {
			noPhotoText.setVisibility(View.GONE);
			photoArea.setVisibility(View.VISIBLE);
			albumTitle.setText("Ta的相册(" + albumTotal + ")");
			albumView.setPhotos(albumList, new ImageClickListener(this));
		} else {
			noPhotoText.setVisibility(View.VISIBLE);
			photoArea.setVisibility(View.GONE);
			albumTitle.setText("Ta的相册(0)");
		}
	}

	/**
	 * Copies avatar strings in visitor order into a new list for the photo strip.
	 */
	private void bindVisitors() {
		if (visitors != null && !visitors.isEmpty()) {
			visitorArea.setVisibility(View.VISIBLE);
			noVisitorText.setVisibility(View.GONE);
			List<String> visitorImgs = new ArrayList<String>();
			for (int i = 0; i < visitors.size(); i++) {
				visitorImgs.add(visitors.get(i).getAvatar());
			}
			visitorPhoto.setPhotos(visitorImgs);
		} else {
			visitorArea.setVisibility(View.GONE);
			noVisitorText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Model: Callback input data to activity.
	 */
	private class LordInfoCallback extends LoginResultListener {

		@Override
		public void requestLordCenterHeadInformationResult(LordCenterHeadInformationResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					lordInfo = result.getData();
					// The voip account is read here, at the same time as lordInfo, so call and
					// chat become possible once the header has loaded.
					voipAccount = lordInfo.getVoipaccount().getVoipaccount();
					handler.sendEmptyMessage(MSG_LORD_INFO);
				}
			}
		}

		@Override
		public void requestUserDataByVoipAccount(CallingUserInfoResult result) {
			if (result == null) {
				ToastUtil.showToast("获取对方账号信息失败");
			} else if (result.getStatus() != 1) {
				ToastUtil.showToast(result.getContent());
			} else {
				userInfo = result.getUserInfo();
				if (userInfo == null) {
					ToastUtil.showToast("获取对方账号信息失败");
				} else if (contactType == 0) {
					VoipActivity.startCall(LordPersonalInformationActivity.this, userInfo);
				} else if (contactType == 2) {
					ChatActivity.start(LordPersonalInformationActivity.this, userInfo);
				}
			}
		}

	}

	private class CardsCallback extends CircleResultListener {

		@Override
		public void onMyCards(MyCardsResult result) {
			super.onMyCards(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// When the thread list is null no message is posted, so the dynamic section
					// keeps its layout state.
					List<MyCardsResult.MyThreadInfo> tempList = result.getMythreadInfo();
					if (tempList != null) {
						if (dynamicList != null) {
							dynamicList.addAll(tempList);
						}
						handler.sendEmptyMessage(MSG_DYNAMIC);
					}
				}
			}
		}

		@Override
		public void onActionStatus(StatusResult result) {
			super.onActionStatus(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}

	}

	private class AlbumCallback extends UserCenterResultListener {

		@Override
		public void onAlbumList(AlbumListResult result) {
			super.onAlbumList(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					// MSG_ALBUM is posted even when the request fails, so bindAlbum runs and shows
					// the empty state while albumList is still empty.
					handler.sendEmptyMessage(MSG_ALBUM);
				} else {
					albumTotal = result.getHomeAlbumTotal();
					List<AlbumList> tempList = result.getHomeAlbumInfo();
					// Clearing before addAll means a repeated result replaces the album instead of
					// duplicating it.
					albumList.clear();
					albumList.addAll(tempList);
					handler.sendEmptyMessage(MSG_ALBUM);
				}
			}
		}

		@Override
		public void onFollowed(StatusResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					favState = 1;
					ToastUtil.showToast(result.getContent());
					focusText.setText("已关注");
					focusImage.setImageResource(R.drawable.lord_person_has_been_focus_selector);
				}
			}
		}

		@Override
		public void onBlacklistUpdated(StatusResult result) {
			super.onBlacklistUpdated(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}

		@Override
		public void onFollowStatus(StatusResult result) {
			super.onFollowStatus(result);
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					favState = 0;
					ToastUtil.showToast("取消关注成功");
					focusText.setText("关注");
					focusImage.setImageResource(R.drawable.lord_person_focus_selector);
				}
			}
		}

		@Override
		public void onLordVisitors(LordVisitorResult result) {
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.showToast(result.getContent());
				} else {
					// Stores the list as returned; bindVisitors handles both null and empty.
					visitors = result.getData();
					handler.sendEmptyMessage(MSG_VISITOR);
				}
			}
		}

	}

	/**
	 * Flower.
	 */
	class FlowerCallback extends VoicerResultListener {
		private FlowerCallback() {
		}

		@Override
		public void requestSendFlowerResult(SendFlowerResult result) {
			// Status 1 shows the flower toast, status -4 opens a LoginTipDialog filled by the
			// recharge setters, and any other status shows the server's message.
			if (result != null) {
				if (result.getStatus() == 1) {
					// 发送鲜花赠送记录
					if (lordInfo != null) {
						// Sends a text message to lordUid recording the flower count, for example
						// "[鲜花]x3". It is sent only once lordInfo has loaded, because it needs the
						// name.
						CallImManager.getInstance().sendTextMessage(String.valueOf(lordUid), 0,
								"[鲜花]x" + result.getData().getNum(), lordInfo.getLzname());
					}
					ToastUtil.showFlowerToast(LordPersonalInformationActivity.this, result.getData().getNum(), null);

				} else if (result.getStatus() == -4) {
					LoginTipDialog dialog = LoginTipDialog.showDialog(LordPersonalInformationActivity.this, LoginTipDialog.class);
					dialog.setTextCallback(new RechargeDialogTextSetter(this));
					dialog.setImageCallback(new RechargeDialogImageSetter(this));
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}

	}

	/**
	 * Activity
	 */
	public static void start(Context context, int uid) {
		Intent intent = new Intent(context, LordPersonalInformationActivity.class);
		intent.putExtra("lzuid", uid);
		context.startActivity(intent);
	}

	public void initViews() {
		View actionbar = findViewById(R.id.lord_personal_actionbar);// 得到标题栏
		actionbar.setBackgroundResource(R.drawable.original_top);
		actionBarBackground = actionbar.getBackground();//获得背景
		// The action bar starts fully transparent; its drawable is kept in actionBarBackground.
		actionBarBackground.setAlpha(0);// 其实背景有一开始有个透明度，设置成0.

		returnButton = (ImageView) findViewById(R.id.lord_return);
		moreButton = (ImageView) findViewById(R.id.lord_more);// 右方的标题栏的更多按钮
		genderText = (TextView) findViewById(R.id.lord_gender);
		nameText = (TextView) findViewById(R.id.lord_name);//名字
		splitLine = findViewById(R.id.lord_actionbar_spliteline);// 分割线
		returnButton.setOnClickListener(this); // 点击标题栏的返回
		moreButton.setOnClickListener(this);

		((NotifyingScrollView) findViewById(R.id.lord_scroll)).setOnScrollChangedListener(scrollListener);

		honorText = (TextView) findViewById(R.id.lord_person_honor);//头衔
		headImage = (ImageView) findViewById(R.id.lord_head);//头像
		voiceTimeText = (TextView) findViewById(R.id.lord_voicer_play);//语音

		noPhotoText = (TextView) findViewById(R.id.lord_no_photo);
		photoArea = findViewById(R.id.lord_photo);
		visitorArea = findViewById(R.id.lord_visitor_area);
		noVisitorText = (TextView) findViewById(R.id.lord_no_visitor);

		findViewById(R.id.lord_personal_albume_area).setOnClickListener(this);
		findViewById(R.id.lord_info_post_list_bt).setOnClickListener(this);
		dynamicImage = (MyCenterPhotoView) findViewById(R.id.lord_new_dynamic_image);
		albumView = (MyCenterPhotoView) findViewById(R.id.lord_album);
		visitorPhoto = (MyCenterPhotoView) findViewById(R.id.lord_visitor_photo);
		albumTitle = (TextView) findViewById(R.id.lord_photo_album);
		// add/gift/focus
		callPhoneLayout = (LinearLayout) findViewById(R.id.lord_call_phone); // 打电话布局
		sayHiLayout = (LinearLayout) findViewById(R.id.lord_say_hi_layout); // 打招呼布局
		giftLayout = (LinearLayout) findViewById(R.id.lord_personal_gift); // 赠送 布局
		focusLayout = (LinearLayout) findViewById(R.id.lord_personal_focus);// 加关注布局
		reportLayout = (LinearLayout) findViewById(R.id.lord_personal_report);//举报布局
		focusImage = (ImageView) findViewById(R.id.lord_focus_img);//加关注按钮
		focusText = (TextView) findViewById(R.id.lord_focus_text);// 加关注布局 文字
		suggestText = (TextView) findViewById(R.id.lord_personal_suggest);//个性签名
		flowerGrid = (GridView) findViewById(R.id.lord_flower_gridview);// 赠送花 要隐藏的布局

		// Flower items are shown by FlowerGridAdapter, and taps on them go to
		// TagItemClickListener.
		flowerAdapter = new FlowerGridAdapter(this);// 花布局的adapter
		flowerGrid.setAdapter(flowerAdapter);
		flowerGrid.setOnItemClickListener(new TagItemClickListener(this));

		callPhoneLayout.setOnClickListener(this);
		sayHiLayout.setOnClickListener(this);
		giftLayout.setOnClickListener(this);
		focusLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		voiceTimeText.setOnClickListener(this);// 点击播放语音
		visitorArea.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Contacting, following, reporting and gifting require a completed login
		if ((v.getId() == R.id.lord_call_phone || v.getId() == R.id.lord_say_hi_layout
				|| v.getId() == R.id.lord_say_hi || v.getId() == R.id.lord_personal_focus
				|| v.getId() == R.id.lord_personal_report || v.getId() == R.id.lord_personal_gift)
				&& !UserConfig.getInstance().checkLoginCompletion(this)) {
			return;
		}
		switch (v.getId()) {
		case R.id.lord_return:
			finish();
			break;
		case R.id.lord_more:
			// The more menu also requires a completed login, but it is checked here because its id
			// is not in the list above.
			if (UserConfig.getInstance().checkLoginCompletion(this)) {
				showReportPopup(this, moreButton);
			}
			break;
		case R.id.lord_voicer_play:
			// Stops if either flag says playback is active; otherwise it starts playback.
			if (voicePlaying || voicePlayer != null) {
				stopVoice();
			} else {
				playVoice();
			}
			break;
		case R.id.lord_personal_albume_area:
			// Only followers open the album; everyone else gets a NotifyDialog whose text comes
			// from FollowDialogTextSetter.
			if (favState > 0) {
				AlbumActivity.start(LordPersonalInformationActivity.this, lordUid);
			} else {
				NotifyDialog dialog = NotifyDialog.showDialog(LordPersonalInformationActivity.this,
						NotifyDialog.class);
				dialog.setTextCallback(new FollowDialogTextSetter(this));
			}
			break;
		case R.id.lord_visitor_area:
			// The page is served by the host that the server address setting names.
			BaseWebActivity.startActivity(this, Uri.parse(Base64Helper.serverUrl).buildUpon().encodedPath("/html/20160405/")
					.encodedQuery("input=" + Base64Helper.getInputParam() + "&uid=" + lordUid).build().toString());
			break;
		case R.id.lord_personal_focus:
			hideGiftGrid();
			// Each action except gift closes the flower grid first, so the grid never stays open
			// behind another action.
			toggleFocus();
			break;
		case R.id.lord_call_phone:
			hideGiftGrid();
			contactType = 0;
			// Calling needs lordInfo to have loaded and isBlack to be anything but 1; while
			// lordInfo is still null this same blacklist toast is shown.
			if (lordInfo != null && lordInfo.getIsBlack() != 1) {   //判断拉黑标识 是否被拉黑
				requestUserData();
			} else {
				ToastUtil.showToast("我知道你是好人，但你已被对方拉入黑名单");
			}
			break;
		case R.id.lord_say_hi_layout:
			hideGiftGrid();
			contactType = 2;
			if (lordInfo != null && lordInfo.getIsBlack() != 1) {
				requestUserData();
			} else {
				ToastUtil.showToast("我知道你是好人，但你已被对方拉入黑名单");
			}
			break;
		case R.id.lord_personal_gift:
			toggleGiftGrid();
			break;
		case R.id.lord_personal_report: //点击举报
			hideGiftGrid(); //赠送花的布局
			showReportMenu(); //显示 举报
			break;
		case R.id.lord_person_focus:// 关注的数量
			MyFollowActivity.start(LordPersonalInformationActivity.this,lordUid);
			break;
		case R.id.lord_person_fensi://粉丝
			MyFansActivity.start(LordPersonalInformationActivity.this,lordUid);
			break;
			case R.id.lord_info_post_list_bt: // 发帖子 点击进入。
				// Opens the thread list only after at least one thread has loaded.
				if(dynamicList != null && !dynamicList.isEmpty()){
					PersonalDynamicActivity.start(LordPersonalInformationActivity.this, lordUid);
				}
			break;
		}
	}

	/**
	 * The dialog's confirm action is handled by ConfirmDialogListener.
	 */
	private void showReportMenu() {
		LoginTipDialog dialog = LoginTipDialog.showDialog(this, LoginTipDialog.class);
		dialog.setTextCallback(new ReportDialogTextSetter(this));
		dialog.setImageCallback(new ReportDialogImageSetter(this));
		dialog.setActionListener(new ConfirmDialogListener(this));
	}

	/**
	 * If favState is 0, a follow request is sent at once; a positive value asks for confirmation
	 * before unfollowing; a negative value does nothing.
	 */
	private void toggleFocus() {
		if (favState == 0) {
			albumModel.followUser(lordUid);
		} else if (favState > 0) {
			ConfirmDialog dialog = ConfirmDialog.showDialog(this, ConfirmDialog.class);
			dialog.setTextCallback(new UnfollowDialogTextSetter(this));
			dialog.setActionListener(new UnfollowConfirmListener(this));
		}
	}

	/**
	 * Flips the grid's visibility, the gift button's selected state and giftGridHidden together.
	 */
	private void toggleGiftGrid() {
		if (giftGridHidden) {
			flowerGrid.setVisibility(View.VISIBLE);
			giftLayout.setSelected(true);
			giftGridHidden = false;
		} else {
			flowerGrid.setVisibility(View.GONE);
			giftGridHidden = true;
			giftLayout.setSelected(false);
		}
	}

	/**
	 * Does nothing when the grid is already hidden.
	 */
	private void hideGiftGrid() {
		if (!giftGridHidden) {
			giftLayout.setSelected(false);
			flowerGrid.setVisibility(View.GONE);
			giftGridHidden = true;
		}
	}

	/**
	 * onClick calls this only after checking lordInfo, so voipAccount has been set from the header
	 * result by then.
	 */
	private void requestUserData() {
		lordInfoModel.queryUserByVoipAccount(voipAccount);
	}

	private void playVoice() {
		if (lordInfo == null) {
			return;
		}
		String voiceFile = lordInfo.getVoiceFile();
		if (TextUtils.isEmpty(voiceFile)) {
			ToastUtil.showToast("对方还没有认证声音！");
		} else {
			// Confirm to play
			voicePlaying = true; //标记 正在播放声音
			voiceTimeText.setBackgroundResource(R.drawable.original_poster_voice_broadcast);
			// The returned player is kept so stopVoice can release it; playback events go to
			// PersonalVoiceListener.
			voicePlayer = AudioPlayerManager.getInstance().play(this, false, voiceFile, new PersonalVoiceListener(this));
		}
	}

	/**
	 * The voice button's idle background is restored even when no player exists.
	 */
	private void stopVoice() {
		if (voicePlayer != null) {
			AudioPlayerManager.getInstance().releasePlayer(voicePlayer); //释放播放器
			voicePlaying = false;
			voicePlayer = null;
		}
		voiceTimeText.setBackgroundResource(R.drawable.original_poster_voice);
	}

	private NotifyingScrollView.OnScrollChangedListener scrollListener = new LordScrollListener(this);

	/**
	 * Message codes not listed in the switch are ignored.
	 */
	static class LordHandler extends WeakHandler<LordPersonalInformationActivity> {
		public LordHandler(LordPersonalInformationActivity activity) {
			super(activity);
		}

		@Override
		protected void onMessage(LordPersonalInformationActivity activity, Message msg) {
			switch (msg.what) {
			case MSG_LORD_INFO:
				activity.bindLordInfo();
				break;
			case MSG_DYNAMIC:
				activity.bindDynamic();
				break;
			case MSG_ALBUM:
				activity.bindAlbum();
				break;
			case MSG_VISITOR:
				activity.bindVisitors();
				break;
			}
		}

	}

	// 显示popup菜单
	@SuppressLint("NewApi")
	public void showReportPopup(Context mContext, View v) {
		LayoutInflater lay = LayoutInflater.from(mContext);
		View menuView = lay.inflate(R.layout.lord_report_popuwindow, null);
		// The popup is 200 dp wide, converted to pixels for the current screen density.
		int weight = DisplayUtil.dpToPx(200.0F);
		PopupWindow popupwindos = new PopupWindow(menuView, weight, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popupwindos.setOutsideTouchable(true); // 设置所在的整个页面可以点击，否则popuwindow会一闪而现消失
		// Giving the popup a background drawable lets it be dismissed by touches outside it,
		// alongside setOutsideTouchable.
		popupwindos.setBackgroundDrawable(new BitmapDrawable());
		// Placed directly below the anchor view with no offset.
		popupwindos.showAsDropDown(v, 0, 0); // 2，3控制显示的位置
		((TextView) menuView.findViewById(R.id.add_black)).setOnClickListener(new PopupDismissListener(this, popupwindos));
	}
}

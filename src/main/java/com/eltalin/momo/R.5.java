package com.eltalin.momo;

public final class R {
	public static final class raw {
		public static final int avchat_connecting = 2131034112;
		public static final int avchat_no_response = 2131034113;
		public static final int avchat_peer_busy = 2131034114;
		public static final int avchat_peer_reject = 2131034115;
		public static final int avchat_ring = 2131034116;
		public static final int beep = 2131034117;
		public static final int call_end_voice = 2131034118;
		public static final int guide_voice = 2131034119;
		public static final int img = 2131034120;
	}
	public static final class string {
		public static final int pull_to_refresh_pull_label = 2131296272;
		public static final int pull_to_refresh_refreshing_label = 2131296274;
		public static final int pull_to_refresh_release_label = 2131296273;
	    public static final int tb_munion_tip_download_prefix = 2131296256;
		public static final int pull_to_refresh_tap_label = 2131296275;

		public static final int umeng_common_action_cancel = 2131296261;
		public static final int umeng_common_action_continue = 2131296260;
		public static final int umeng_common_action_info_exist = 2131296257;
		public static final int umeng_common_action_pause = 2131296259;
		public static final int umeng_common_download_failed = 2131296267;
		public static final int umeng_common_download_finish = 2131296268;
		public static final int umeng_common_download_notification_prefix = 2131296262;
		public static final int umeng_common_icon = 2131296271;
		public static final int umeng_common_info_interrupt = 2131296258;
		public static final int umeng_common_network_break_alert = 2131296266;
		public static final int umeng_common_patch_finish = 2131296269;
		public static final int umeng_common_pause_notification_prefix = 2131296263;
		public static final int umeng_common_silent_download_finish = 2131296270;
		public static final int umeng_common_start_download_notification = 2131296264;
		public static final int umeng_common_start_patch_notification = 2131296265;

		public static final int umeng_example_home_btn_plus = 2131296324;
		public static final int umeng_socialize_back = 2131296279;
		public static final int umeng_socialize_cancel_btn_str = 2131296327;
		public static final int umeng_socialize_comment = 2131296277;
		public static final int umeng_socialize_comment_detail = 2131296278;
		public static final int umeng_socialize_content_hint = 2131296326;
		public static final int umeng_socialize_friends = 2131296281;
		public static final int umeng_socialize_img_des = 2131296329;

		public static final int umeng_socialize_login = 2131296292;
		public static final int umeng_socialize_login_qq = 2131296291;
		public static final int umeng_socialize_msg_hor = 2131296287;
		public static final int umeng_socialize_msg_min = 2131296286;
		public static final int umeng_socialize_msg_sec = 2131296285;
		public static final int umeng_socialize_near_At = 2131296280;
		public static final int umeng_socialize_network_break_alert = 2131296276;
		public static final int umeng_socialize_send = 2131296282;

		public static final int umeng_socialize_send_btn_str = 2131296328;
		public static final int umeng_socialize_share = 2131296330;
		public static final int umeng_socialize_share_content = 2131296290;
		public static final int umeng_socialize_text_add_custom_platform = 2131296323;
		public static final int umeng_socialize_text_authorize = 2131296294;
		public static final int umeng_socialize_text_choose_account = 2131296293;
		public static final int umeng_socialize_text_comment_hint = 2131296298;
		public static final int umeng_socialize_text_douban_key = 2131296320;
		public static final int umeng_socialize_text_friend_list = 2131296299;
		public static final int umeng_socialize_text_loading_message = 2131296314;
		public static final int umeng_socialize_text_login_fail = 2131296297;
		public static final int umeng_socialize_text_qq_key = 2131296317;
		public static final int umeng_socialize_text_qq_zone_key = 2131296318;
		public static final int umeng_socialize_text_renren_key = 2131296319;
		public static final int umeng_socialize_text_sina_key = 2131296316;
		public static final int umeng_socialize_text_tencent_key = 2131296315;

		public static final int umeng_socialize_text_tencent_no_connection = 2131296301;
		public static final int umeng_socialize_text_tencent_no_install = 2131296304;
		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131296302;
		public static final int umeng_socialize_text_tencent_version_no_match = 2131296303;

		public static final int umeng_socialize_text_ucenter = 2131296296;
		public static final int umeng_socialize_text_unauthorize = 2131296295;

		public static final int umeng_socialize_text_visitor = 2131296300;
		public static final int umeng_socialize_text_waitting = 2131296305;
		public static final int umeng_socialize_text_waitting_message = 2131296313;
		public static final int umeng_socialize_text_waitting_qq = 2131296310;
		public static final int umeng_socialize_text_waitting_qzone = 2131296311;
		public static final int umeng_socialize_text_waitting_redirect = 2131296312;

		public static final int umeng_socialize_text_waitting_share = 2131296325;

		public static final int umeng_socialize_text_waitting_weixin = 2131296306;

		public static final int umeng_socialize_text_waitting_weixin_circle = 2131296307;

		public static final int umeng_socialize_text_waitting_yixin = 2131296308;
		public static final int umeng_socialize_text_waitting_yixin_circle = 2131296309;

		public static final int umeng_socialize_text_weixin_circle_key = 2131296322;
		public static final int umeng_socialize_text_weixin_key = 2131296321;
        public static final int umeng_socialize_tip_blacklist = 2131296283;
		public static final int umeng_socialize_tip_loginfailed = 2131296284;

		public static final int umeng_socialize_ucenter_login_title_guide = 2131296288;
		public static final int umeng_socialize_ucenter_login_title_platform = 2131296289;
		public static final int UMAppUpdate = 2131296339;
		public static final int UMBreak_Network = 2131296331;
		public static final int UMDialog_InstallAPK = 2131296343;
		public static final int UMGprsCondition = 2131296337;
		public static final int UMIgnore = 2131296341;
		public static final int UMNewVersion = 2131296333;
		public static final int UMNotNow = 2131296340;
		public static final int UMTargetSize = 2131296336;
		public static final int UMToast_IsUpdating = 2131296342;
		public static final int UMUpdateCheck = 2131296344;
		public static final int UMUpdateContent = 2131296334;
		public static final int UMUpdateNow = 2131296338;
		public static final int UMUpdateSize = 2131296335;
		public static final int UMUpdateTitle = 2131296332;
		public static final int community_class_game_award = 2131296351;
		public static final int community_class_personinfo_award = 2131296349;
		public static final int community_class_post_award = 2131296347;
		public static final int community_class_share_award = 2131296348;
		public static final int community_class_suggest_award = 2131296350;
		public static final int mine_reply_empty_notify = 2131296355;
		public static final int notify_mine_empty_notify = 2131296356;
		public static final int reply_me_empty_notify = 2131296354;
		public static final int soft_update_updatebtn = 2131296375;
		public static final int soft_updating = 2131296377;
		public static final int vip_class_gold_standard = 2131296353;
		public static final int vip_class_standard = 2131296352;

		public static final int app_name = 2131296357;
		public static final int tab_menu_plus_name = 2131296362;
		public static final int tab_menu4_name = 2131296361;
		public static final int tab_menu3_name = 2131296360;
		public static final int tab_menu2_name = 2131296359;
		public static final int tab_menu1_name = 2131296358;
		public static final int desc_shrinkup = 2131296363;
		public static final int desc_spread = 2131296364;
		public static final int my_cv_application_detail_completed = 2131296370;
		public static final int my_cv_application_detail_no_completed = 2131296371;
		public static final int my_invite_text = 2131296369;
		public static final int invitate_rule2 = 2131296368;
		public static final int invitate_rule1 = 2131296367;
		public static final int bestvoicer_rule2 = 2131296366;
		public static final int bestvoicer_rule1 = 2131296365;
		public static final int soft_update_title = 2131296373;
		public static final int soft_update_no = 2131296372;
		public static final int soft_update_later = 2131296376;
		public static final int soft_update_cancel = 2131296378;
		public static final int soft_update_info = 2131296374;

		public static final int readme_post_top = 2131296345;
		public static final int readme_post_bottom = 2131296346;
		public static final int service_name = 2131296379;
	}

	public static final class style {
		public static final int AnimDrop = 2131361811;
		public static final int AnimHead = 2131361809;
		public static final int AnimSlide = 2131361810;
		public static final int AppBaseTheme = 2131361813;
		public static final int DialogActivityTheme = 2131361821;
		public static final int DialogCenterStyle = 2131361817;
		public static final int DialogCustomeStyle = 2131361815;
		public static final int DialogDropFlowers = 2131361820;
		public static final int DialogLoadingStyle = 2131361819;
		public static final int DialogPostDetailMenu = 2131361822;
		public static final int DialogTransparent = 2131361825;
		public static final int ImageScale = 2131361812;
		public static final int ImageloadingDialogStyle = 2131361818;
		public static final int PopupAnimation = 2131361808;
		public static final int PostMenuDialogStyle = 2131361816;
		public static final int SendFlowerToastAnim = 2131361824;
        public static final int ActivityTheme = 2131361814;
		public static final int Widget_ActionBar = 2131361826;
		public static final int Widget_ActionBar_Transparent = 2131361827;
		public static final int photoloader_anim = 2131361828;
		public static final int toMarkRatingBar = 2131361829;
		public static final int GridPasswordView = 2131361830;
        public static final int GridPasswordView_TextView = 2131361831;
        public static final int GridPasswordView_EditText = 2131361832;
        public static final int GridPasswordView_Divider = 2131361833;
        public static final int myratingbar = 2131361834;
		public static final int ChatSecretImageProgressStyle = 2131361823;
		public static final int umeng_socialize_action_bar_item_im = 2131361796;
		public static final int umeng_socialize_action_bar_item_tv = 2131361797;
		public static final int umeng_socialize_action_bar_itemlayout = 2131361795;
		public static final int umeng_socialize_dialog_anim_fade = 2131361801;
		public static final int umeng_socialize_dialog_animations = 2131361800;
		public static final int umeng_socialize_divider = 2131361805;
		public static final int umeng_socialize_edit_padding = 2131361807;
		public static final int umeng_socialize_list_item = 2131361806;
		public static final int umeng_socialize_popup_dialog = 2131361799;
		public static final int umeng_socialize_popup_dialog_anim = 2131361798;
		public static final int umeng_socialize_shareboard_animation = 2131361802;
		public static final int Theme_UMDefault = 2131361804;
		public static final int Theme_UMDialog = 2131361803;
		public static final int Theme_TranslucentActionBar = 2131361792;
		public static final int Theme_TranslucentActionBar_ActionBar = 2131361793;
		public static final int Theme_TranslucentActionBar_ActionBar_Overlay = 2131361794;
	}

	public static final class styleable {
		public static final int[] ArcLayout = { 2130771973, 2130771974, 2130771975 };
		public static final int ArcLayout_childSize = 2;
		public static final int ArcLayout_fromDegrees = 0;
		public static final int ArcLayout_toDegrees = 1;
		public static final int[] ArcMenu = { 2130771973, 2130771974, 2130771975 };
		public static final int ArcMenu_childSize = 2;
		public static final int ArcMenu_fromDegrees = 0;
		public static final int ArcMenu_toDegrees = 1;
		public static final int[] AutoFlipperStyle = { 2130771968 };
		public static final int AutoFlipperStyle_slopDelayTime = 0;
		public static final int[] ChatRoundImageView = { 2130771971, 2130771972 };
		public static final int ChatRoundImageView_leftDirection = 0;
		public static final int ChatRoundImageView_roundSize = 1;

		public static final int[] EvaluationPhotoView = {
			2130771984,
			2130771985,
			2130771986,
			2130771987,
			2130771988
		};
		public static final int EvaluationPhotoView_imageheight = 1;
		public static final int EvaluationPhotoView_imagewidth = 0;
		public static final int EvaluationPhotoView_margin_right = 2;
		public static final int EvaluationPhotoView_max_cols = 3;
		public static final int EvaluationPhotoView_radius = 4;
		public static final int[] MyCenterPhotoView = {
				2130771989,
				2130771990,
				2130771991,
				2130771992,
				2130771993 };
		public static final int MyCenterPhotoView_photo_corner_radius = 4;
		public static final int MyCenterPhotoView_photo_height = 1;
		public static final int MyCenterPhotoView_photo_margin_right = 2;
		public static final int MyCenterPhotoView_photo_max_count = 3;
		public static final int MyCenterPhotoView_photo_width = 0;
		public static final int[] RoundedCornerImage = {
			2130771969,
			2130771970
		};
		public static final int RoundedCornerImage_borderRadius = 0;
		public static final int RoundedCornerImage_type = 1;
		public static final int[] TabBarItem = { 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982};
		public static final int TabBarItem_check_color = 6;
		public static final int TabBarItem_nomal_color = 5;
		public static final int TabBarItem_check_icon = 2;
		public static final int TabBarItem_checked_item = 0;
		public static final int TabBarItem_nomal_icon = 1;
		public static final int TabBarItem_text = 3;
		public static final int TabBarItem_text_size = 4;
		public static final int[] TextViewGroup = {
			2130771994,
			2130771995,
			2130771996,
			2130771997,
			2130771998,
			2130771999,
			2130772000,
			2130772001,
			2130772002
		};
		public static final int TextViewGroup_marginhorizontal = 0;

		public static final int TextViewGroup_marginvertical = 1;

		public static final int TextViewGroup_textbg_clicked = 8;

		public static final int TextViewGroup_textbg_unclicked = 7;
		public static final int TextViewGroup_textcolor_clicked = 6;

		public static final int TextViewGroup_textcolor_unclicked = 5;

		public static final int TextViewGroup_textheight = 3;

		public static final int TextViewGroup_textpadding = 2;

		public static final int TextViewGroup_textsize = 4;
		public static final int[] ViewPagerTab = { 2130771983 };
		public static final int ViewPagerTab_tab_num = 0;
		public static final int[] VoicerTextViewGroup = {
			2130772003,
			2130772004,
			2130772005,
			2130772006,
			2130772007,
			2130772008,
			2130772009,
			2130772010,
			2130772011
		};

		public static final int VoicerTextViewGroup_voicer_marginhorizontal = 0;

		public static final int VoicerTextViewGroup_voicer_marginvertical = 1;

		public static final int VoicerTextViewGroup_voicer_textbg_clicked = 7;

		public static final int VoicerTextViewGroup_voicer_textbg_unclicked = 6;

		public static final int VoicerTextViewGroup_voicer_textcolor_clicked = 3;

		public static final int VoicerTextViewGroup_voicer_textcolor_unclicked = 2;

		public static final int VoicerTextViewGroup_voicer_textheight = 5;

		public static final int VoicerTextViewGroup_voicer_textsize = 8;

		public static final int VoicerTextViewGroup_voicer_textwidth = 4;
        public static final int[] gridPasswordView = {
                2130772012,
                2130772013,
                2130772014,
                2130772015,
                2130772016,
                2130772017,
                2130772018,
                2130772019
        };
        public static final int gridPasswordView_gpvGridColor = 3;
        public static final int gridPasswordView_gpvLineColor = 2;
        public static final int gridPasswordView_gpvLineWidth = 4;
        public static final int gridPasswordView_gpvPasswordLength = 5;
        public static final int gridPasswordView_gpvPasswordTransformation = 6;
        public static final int gridPasswordView_gpvPasswordType = 7;
        public static final int gridPasswordView_gpvTextColor = 0;
        public static final int gridPasswordView_gpvTextSize = 1;
	}
}

/*
 * Runs the detail screen for one mall goods item, identified by the "goodId" intent extra. Each
 * time the screen resumes, it asks an OrderPresenter for the goods detail and the cart count. The
 * DataCallback results are stored in fields and turned into numbered messages for a weak-reference
 * UiHandler, which fills the views, updates the cart badge, repaints coupons, ticks the promotion
 * countdown and opens order confirmation. Add-to-cart and quick-buy clicks record a pending action
 * and open an ActionDispatcher, and onSpecConfirmed then sends the matching request with the
 * chosen count and spec. A Timer posts a countdown tick every second while a promotion runs; it is
 * cancelled when the screen stops, when a new detail is bound, or when the time runs out.
 */
package com.eltalin.xys.controller.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.BannerAdapter;
import com.eltalin.momo.adapter.PropertiesAdapter;
import com.eltalin.momo.controller.base.BaseFragmentActivity;
import com.eltalin.momo.controller.mall.MallCartActivity;
import com.eltalin.momo.controller.mall.OrderConfirmActivity;
import com.eltalin.momo.controller.dialog.ActionDispatcher;
import com.eltalin.momo.controller.voicer.SystemChatActivity;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.OrderPresenter;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.Banner;
import com.eltalin.momo.model.entry.CartItemResult;
import com.eltalin.momo.model.entry.GoodDetailResult;
import com.eltalin.momo.model.entry.GoodDetailResult.GoodData;
import com.eltalin.momo.model.entry.GoodDetailResult.GoodData.Bonus;
import com.eltalin.momo.model.entry.GoodDetailResult.GoodData.Comment;
import com.eltalin.momo.model.entry.GoodDetailResult.GoodData.Properties;
import com.eltalin.momo.model.entry.GoodDetailResult.GoodData.Specification;
import com.eltalin.momo.model.entry.ShoppingGoodsResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.DateUtil;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.GoodsBenefits;
import com.eltalin.xys.view.Indicator;
import com.eltalin.xys.view.bannerview.CircleFlowIndicator;
import com.eltalin.xys.view.bannerview.ViewFlow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles view clicks, spec confirmation through ActionDispatcher.ActionListener.onSpecConfirmed,
 * and tab switches through Indicator.CallBack.onIndicatorChanged.
 */
@SuppressLint({"ClickableViewAccessibility","InflateParams","SetJavaScriptEnabled"})
public class MallDetailsActivity extends BaseFragmentActivity implements View.OnClickListener,ActionDispatcher.ActionListener,Indicator.CallBack{

	private TextView salesCountView;
	private ImageView benefitIcon;
	/** 赠品 */
	private GoodsBenefits benefits;
	private TextView evaluationTitle;
	private RelativeLayout evaluationResult;
	private TextView evaluatorName;
	private TextView evaluationTime;
	private RatingBar evaluationRating;
	private TextView evaluationContent;
	private RelativeLayout evaluationResult2;
	private TextView evaluatorName2;
	private TextView evaluationTime2;
	private RatingBar evaluationRating2;
	private TextView evaluationContent2;
	ScrollView scrollView;
	private Indicator indicator;
	private WebView detailWebView;
	// Null until the first successful detail load. bindGoodData and every countdown tick read it.
	private GoodData goodData;
	/** 商品缩略图片 */
	private String goodsThumb;
	/** 实际售价 */
	private float price;
	// Holds "addToCart" or "fastBuy", set in onClick just before the dispatcher opens.
	// onSpecConfirmed branches on it.
	private String pendingAction;
	private String imageText;
	private String argsText;

	// A value of 0 means in stock. Any other value dims the screen, shows the sold-out icon and
	// disables both buy buttons.
	private int isOos;
	private RelativeLayout rootLayout;

	private Button addToCartButton;
	private Button fastBuyButton;
	// Copied from the last bound detail. A value of 0 makes the "more evaluation" click do nothing
	// beyond showing the scroll title.
	private int reviewsNumber;
	// Set when the matching coupon is tapped and never cleared here, so every later
	// MSG_COUPON_USED repaints that coupon with the received background.
	private boolean couponOneClicked;
	private boolean couponTwoClicked;
	private String addToCartSuccessText;
	private String quickBuyAlreadyText;
	private String salesText;
	private String marketPriceText;
	private String noEvaluationText;
	private String viewEvaluationText;
	private String cardValueText;
	private String cardText;
	private List<String> tabTitles;

	private ListView propertiesList;
	private PropertiesAdapter propertiesAdapter;
	// Taken from the "goodId" extra. It stays 0 when the intent carries no extras.
	private int goodId;
	private TextView collectButton;
	private TextView collectedButton;
	

	// What the UiHandler does for each message: a toast plus a cart count refresh, binding the
	// detail, choosing the cart bar, opening order confirmation, repainting coupons, and one
	// countdown tick.
	private static final int MSG_ADD_CART_DONE = 1;
	private static final int MSG_BIND_DATA = 2;
	private static final int MSG_CART_COUNT = 3;
	private static final int MSG_ORDER_CONFIRM = 4;
	private static final int MSG_COUPON_USED = 5;
	private static final int MSG_COUNTDOWN = 6;

	// Stored when a quick-buy request succeeds. Order confirmation is started from goodId,
	// selectedCount and selectedSpec instead.
	private ShoppingGoodsResult shoppingResult;
	private RelativeLayout bonusLayout;
	private RelativeLayout bonusLayout1;
	private RelativeLayout bonusLayout2;
	private TextView bonusPrice1;
	private TextView bonusPrice2;
	private TextView bonusName1;
	private TextView bonusName2;


	// An end time in epoch seconds, parsed from the detail's promoteEnd. Each tick compares it
	// with System.currentTimeMillis() / 1000.
	private long promoteEndTime;


	// Created only when a promotion is bound. stopCountdown cancels it and sets it back to null.
	private Timer countdownTimer;


	private TimerTask countdownTask;

	/** 商品售罄图标 */
	private ImageView soldOutIcon;
	/** 商品主图 */
	private ViewFlow bannerFlow;
	/** 动画指示器 */
	private CircleFlowIndicator bannerIndicator;
	private RelativeLayout topBar;
	/** 滚动到顶部信息栏 */
	private RelativeLayout topBarScroll;
	/** 购物车商品数量 */
	private int cartCount;
	private TextView cartCountView;
	private TextView cartCountScrollView;
	private TextView cartTitleScrollView;
	/** 商品名称 */
	private TextView goodsNameView;
	/** 商品的宣传口号 */
	private TextView sloganView;
	/** 无促销活动时的正常售价布局 */
	private RelativeLayout normalPriceLayout;
	/** 促销售价布局 */
	private RelativeLayout promoteLayout;
	/** 促销价格 */
	private TextView promotePriceView;
	/** 促销售价布局中的市场售价 */
	private TextView promoteMarketPriceView;
	/** 促销商品抢购数量 */
	private TextView rushNumberView;
	/** 促销活动结束时间 */
	private TextView promoteTimeView;
	/** 商品当前售价 */
	private TextView currentPriceView;
	/** 商品市场售价 */
	private TextView marketPriceView;
	/** 快递包邮的信息 */
	private TextView transportInfoView;

	// Refilled in place from the detail. An empty list hides the gift icon and the gift view.
	private List<String> gifts = new ArrayList<String>();
	private List <Banner> banners = new ArrayList<Banner>();
	/** 属性和规格里的规格 */
	private List <Specification> specifications = new ArrayList<Specification>();
	// This same list instance is handed to PropertiesAdapter, so it is cleared and refilled rather
	// than replaced, and notifyDataSetChanged then shows the new rows.
	private List <Properties> properties = new ArrayList<Properties>();

	// All network requests go through this presenter. Their results come back to DataCallback.
	private OrderPresenter goodsModel = new OrderPresenter(new DataCallback());
	WeakHandler<MallDetailsActivity> handler = new UiHandler(this);
	// Keeps the activity behind a WeakHandler reference, and each message receives that activity
	// as theClass. All private fields and methods are reached through theClass.
	private static class UiHandler extends WeakHandler<MallDetailsActivity> {

		public UiHandler(MallDetailsActivity theClass) {
			super(theClass);
		}

		@SuppressLint("NewApi") 
		@Override
		protected void onMessage(MallDetailsActivity theClass, Message msg) {
			switch (msg.what) {
			case MSG_ADD_CART_DONE:
				ToastUtil.showToast(theClass.addToCartSuccessText);
				theClass.requestShoppingGoods();
				break;
			case MSG_BIND_DATA:
				theClass.bindGoodData();
				break;
			case MSG_CART_COUNT:
				// The scroll bar replaces the top bar once the content has scrolled more than 150
				// pixels. For example, a scrollY of 200 shows the scroll bar and a scrollY of 100
				// shows the normal bar. Both bars show the latest cartCount.
				if (theClass.scrollView.getScrollY() > 150) {
					theClass.showScrollBar();
				} else {
					theClass.showTopBar();
				}
				break;
			case MSG_ORDER_CONFIRM:
				// Uses the count and spec chosen in onSpecConfirmed; the confirm screen loads the
				// goods itself. selectedSpec stays "" if no spec was ever chosen.
				OrderConfirmActivity.startWithGoods(theClass, theClass.goodId, theClass.selectedCount, theClass.selectedSpec, false);
				break;
			case MSG_COUPON_USED:
				if (theClass.couponOneClicked) {
					theClass.bonusLayout1.setBackgroundResource(R.drawable.mall_goods_details_coupons1);
				}
				if (theClass.couponTwoClicked) {
					theClass.bonusLayout2.setBackgroundResource(R.drawable.mall_goods_details_coupons1);
				}
				break;
			case MSG_COUNTDOWN:
				// For example, if promoteEndTime is 90 seconds ahead, timeRemaining is 90 and
				// DateUtil formats 90000 ms. At 0 or below, the timer is cancelled and the last
				// text stays.
				long serverTime = System.currentTimeMillis() / 1000;
				long timeRemaining = theClass.promoteEndTime - serverTime;
				if (timeRemaining <= 0) {
					theClass.stopCountdown();
					break;
				}
				// The prices and rush count are rewritten on every tick, so they follow the
				// current goodData after a rebind.
				theClass.promotePriceView.setText("¥" + String.format("%.2f", theClass.goodData.getPromotePrice()));
				theClass.promoteMarketPriceView.setText("¥" + String.format("%.2f", theClass.goodData.getMarketPrice()));
				theClass.rushNumberView.setText(theClass.goodData.getRushNumber() + theClass.quickBuyAlreadyText);
				// The text is only set when DateUtil returns a non-empty result, so an empty
				// result leaves the previous countdown on screen.
				String countDown = DateUtil.formatMillis(timeRemaining * 1000, "MM月dd天HH时mm分ss秒");
				if (!TextUtils.isEmpty(countDown)) {
					theClass.promoteTimeView.setText(String.valueOf(countDown));
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The id must be read before initViews. The data itself is loaded later, in onResume.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_details);
		Bundle param = getIntent().getExtras();
		if (param != null) {
			goodId = param.getInt("goodId");
		}
		initViews();
	}

	// Caches the strings, finds every view, and sets the default state: the bonus area, the
	// sold-out icon and the properties list are hidden, the web view is shown, and the "collect"
	// button is shown.
	private void initViews() {
		imageText = getResources().getString(R.string.activity_mall_details_image);
		argsText = getResources().getString(R.string.activity_mall_details_args);
		addToCartSuccessText = getResources().getString(R.string.activity_mall_details_add_to_cart_success);
		quickBuyAlreadyText = getResources().getString(R.string.activity_mall_details_quick_buy_already);
		marketPriceText = getResources().getString(R.string.activity_mall_details_market_price);
		noEvaluationText = getResources().getString(R.string.activity_mall_details_no_evaluation);
		viewEvaluationText = getResources().getString(R.string.activity_mall_details_view_evaluation);
		cardValueText = getResources().getString(R.string.activity_mall_details_card_value);
		cardText = getResources().getString(R.string.activity_mall_details_card);
		salesText = getResources().getString(R.string.sales);
		// The order of the titles fixes the tab positions. Position 0 is the image description web
		// view and position 1 is the properties list, as handled in onIndicatorChanged.
		tabTitles = Arrays.asList(imageText, argsText);
		findViewById(R.id.mall_cart_top_back).setOnClickListener(this);
		findViewById(R.id.mall_cart_top_back_scroll).setOnClickListener(this);
		findViewById(R.id.mall_cart_layout).setOnClickListener(this);
		findViewById(R.id.mall_cart_layout_scroll).setOnClickListener(this);
		rootLayout = (RelativeLayout) findViewById(R.id.mall_details);
		//默认隐藏商品已售罄或无货图标
		soldOutIcon = (ImageView) findViewById(R.id.mall_details_good_few);
		soldOutIcon.setVisibility(View.GONE);
		bannerFlow = (ViewFlow) findViewById(R.id.mall_details_goods_banner_view);
		//将高度设置为屏幕宽度的值
		ViewGroup.LayoutParams layoutParams = bannerFlow.getLayoutParams();
		// Setting the height to the screen width makes the banner square at any screen size.
		layoutParams.height =DisplayUtil.getScreenWidth(this);
		bannerFlow.setLayoutParams(layoutParams);
		
		bannerIndicator = (CircleFlowIndicator) findViewById(R.id.mall_autoflip_viewflowindic);
		//ScrollView，监听ScrollView滚动事件，实现广告条顶部图是否悬停
		scrollView  = (ScrollView) findViewById(R.id.mall_scroll);
		// Every touch posts MSG_CART_COUNT, so the bar choice follows the scroll position.
		// Returning false in the listener lets the ScrollView still scroll.
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
		topBar = (RelativeLayout) findViewById(R.id.details_top);
		topBarScroll = (RelativeLayout) findViewById(R.id.details_top_scroll);
		
		cartCountView = (TextView) topBar.findViewById(R.id.mall_cart_count);
		
		cartCountScrollView = (TextView) topBarScroll.findViewById(R.id.mall_cart_count_scroll);
		cartTitleScrollView = (TextView) topBarScroll.findViewById(R.id.mall_cart_title_scroll);

		goodsNameView = (TextView) findViewById(R.id.mall_good_detail_name);
		sloganView = (TextView) findViewById(R.id.mall_good_detail_slogan);
		currentPriceView = (TextView) findViewById(R.id.mall_good_detail_current_price);

		promoteLayout = (RelativeLayout) findViewById(R.id.mall_details_good_hot_sales);
		promotePriceView = (TextView) findViewById(R.id.mall_good_detail_hot_sales_price);
		promoteMarketPriceView = (TextView) findViewById(R.id.mall_good_detail_hot_sales_market_price);
		// The strike-through flag replaces the paint flags, so anti-aliasing is added back in the
		// same call.
		promoteMarketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);      //设置中间线(删除线样式)
		rushNumberView = (TextView) findViewById(R.id.mall_good_detail_hot_sales_consumers);
		promoteTimeView = (TextView) findViewById(R.id.mall_good_detail_hot_time);

		normalPriceLayout = (RelativeLayout) findViewById(R.id.mall_good_detail_price_show);
		marketPriceView = (TextView) findViewById(R.id.mall_good_detail_market_price);
		marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);      //设置中间线(删除线样式)
		transportInfoView = (TextView) findViewById(R.id.mall_good_detail_transport_info);
		salesCountView = (TextView) findViewById(R.id.mall_good_detail_market_sales_count);

		benefitIcon = (ImageView) findViewById(R.id.mall_good_detail_benefit);
		benefits = (GoodsBenefits) findViewById(R.id.mall_good_detail_benefits_display);

		evaluationTitle = (TextView) findViewById(R.id.mall_good_detail_evaluation);

		evaluationResult = (RelativeLayout) findViewById(R.id.mall_good_detail_evaluation_result);
		evaluatorName = (TextView) findViewById(R.id.mall_good_detail_evaluation_name);
		evaluationTime = (TextView) findViewById(R.id.mall_good_detail_evaluation_time);
		evaluationRating = (RatingBar) findViewById(R.id.mall_good_detail_evaluation_ratbar);
		evaluationContent = (TextView) findViewById(R.id.mall_good_detail_evaluation_content);

		evaluationResult2 = (RelativeLayout) findViewById(R.id.mall_good_detail_evaluation_result_2);
		evaluatorName2 = (TextView) findViewById(R.id.mall_good_detail_evaluation_name_2);
		evaluationTime2 = (TextView) findViewById(R.id.mall_good_detail_evaluation_time_2);
		evaluationRating2 = (RatingBar) findViewById(R.id.mall_good_detail_evaluation_ratbar_2);
		evaluationContent2 = (TextView) findViewById(R.id.mall_good_detail_evaluation_content_2);
		bonusLayout = (RelativeLayout) findViewById(R.id.mall_bonus);
		bonusLayout1 = (RelativeLayout) findViewById(R.id.mall_bonus_layout_1);
		bonusLayout2 = (RelativeLayout) findViewById(R.id.mall_bonus_layout_2);
		bonusPrice1 = (TextView) findViewById(R.id.mall_bonus_price_1);
		bonusPrice2 = (TextView) findViewById(R.id.mall_bonus_price_2);
		bonusName1 = (TextView) findViewById(R.id.mall_bonus_name_1);
		bonusName2 = (TextView) findViewById(R.id.mall_bonus_name_2);
		// The coupons stay hidden until bindGoodData finds at least one bonus.
		bonusLayout.setVisibility(View.GONE);
		bonusLayout1.setVisibility(View.GONE);
		bonusLayout2.setVisibility(View.GONE);
		bonusLayout1.setOnClickListener(this);
		bonusLayout2.setOnClickListener(this);
		findViewById(R.id.mall_good_detail_more_evaluation).setOnClickListener(this);

		indicator = (Indicator) findViewById(R.id.indicator);
		indicator.setTabs(tabTitles);
		indicator.setCallBack(this);
		
		addToCartButton = (Button) findViewById(R.id.mall_details_add_to_cart);
		addToCartButton.setOnClickListener(this);
		fastBuyButton = (Button) findViewById(R.id.mall_details_fast_buy);
		fastBuyButton.setOnClickListener(this);
		
		detailWebView = (WebView) findViewById(R.id.detail_webview);
		detailWebView.setVisibility(View.VISIBLE);
		propertiesList = (ListView) findViewById(R.id.properties_listview);
		propertiesList.setVisibility(View.GONE);
		// The adapter shares the properties list. bindGoodData refills that list later.
		propertiesAdapter = new PropertiesAdapter(this,properties);
		propertiesList.setAdapter(propertiesAdapter);
		findViewById(R.id.mall_details_service).setOnClickListener(this);
		collectButton = (TextView) findViewById(R.id.mall_details_collection);;
		collectedButton = (TextView) findViewById(R.id.mall_details_collection_already);;
		
		collectButton.setVisibility(View.VISIBLE);
		collectedButton.setVisibility(View.GONE);
		collectButton.setOnClickListener(this);
		collectedButton.setOnClickListener(this);
	}
	
	// Shows the normal top bar and hides the scrolled one. The badge is hidden when cartCount is 0
	// and shows the number otherwise.
	final void showTopBar() {
		topBar.setVisibility(View.VISIBLE);
		topBarScroll.setVisibility(View.GONE);
		if (cartCount==0) {
			cartCountView.setVisibility(View.GONE);
		} else {
			cartCountView.setVisibility(View.VISIBLE);
			cartCountView.setText(String.valueOf(cartCount));
		}
	}
	
	// The mirror of showTopBar, for the bar shown after scrolling.
	final void showScrollBar() {
		topBar.setVisibility(View.GONE);
		topBarScroll.setVisibility(View.VISIBLE);
		if (cartCount==0) {
			cartCountScrollView.setVisibility(View.GONE);
		} else {
			cartCountScrollView.setVisibility(View.VISIBLE);
			cartCountScrollView.setText(String.valueOf(cartCount));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The detail and the cart count are reloaded on every resume, so a return from the cart or
		// from order screens shows fresh data.
		loadGoodDetail();
	}
	/**请求商品详情和购物车商品数量*/
	private void loadGoodDetail() {
		// The screen width is passed along with the id for the presenter's request.
		goodsModel.loadGoodDetail(goodId, DisplayUtil.getScreenWidth(this));
		requestShoppingGoods();
	}
	
	/**查询购物车商品数量*/
	private void requestShoppingGoods() {
		goodsModel.loadCartNumber();
	}

	// Copies the loaded goodData into every view. It runs only from MSG_BIND_DATA, after
	// onGoodDetailLoaded has set goodData.
	@SuppressWarnings("deprecation")
	private void bindGoodData() {
		// The lists are cleared first, so a rebind after each resume does not pile up banners,
		// gifts or properties.
		banners.clear();
		List<String> bannerImgUrls = goodData.getPictures();
		if (bannerImgUrls != null) {
			for (int i = 0; i < bannerImgUrls.size(); i++) {
				Banner banner = new Banner();
				banner.setImgUrl(bannerImgUrls.get(i));
				banners.add(banner);
			}
		}

		goodsNameView.setText(goodData.getGoodsName());
		if(TextUtils.isEmpty(goodData.getGoodsBrief())){
			sloganView.setVisibility(View.GONE);
		}else{
			sloganView.setVisibility(View.VISIBLE);
			sloganView.setText(goodData.getGoodsBrief());
		}
		currentPriceView.setText("¥" + String.format("%.2f", goodData.getShopPrice()));
		marketPriceView.setText(marketPriceText + "¥" + String.format("%.2f", goodData.getMarketPrice()));
		transportInfoView.setText(goodData.getSlogan());
		salesCountView.setText(salesText + goodData.getSalesNumber());
		BannerAdapter adapter = new BannerAdapter(this,banners);
		bannerFlow.setAdapter(adapter);
		// The side buffer is set to the real picture count.
		bannerFlow.setmSideBuffer(banners.size()); // 实际图片张数
		bannerFlow.setFlowIndicator(bannerIndicator);
		bannerIndicator.setVisibility(View.VISIBLE);
		bannerFlow.setTimeSpan(4500);
		// The start position is the picture count times 1000. For 3 pictures that is 3000, a
		// multiple of the count and far from either end, so the flip can move both ways.
		bannerFlow.setSelection(banners.size() * 1000);
		bannerFlow.startAutoFlip(); // 启动自动播放
		
		gifts.clear();
		gifts.addAll(goodData.getGift());
		if(gifts.size() == 0){
			benefitIcon.setVisibility(View.GONE);
			benefits.setVisibility(View.GONE);
		}else{
			benefitIcon.setVisibility(View.VISIBLE);
			benefits.setVisibility(View.VISIBLE);
			benefits.setGifts(gifts);
		}
		reviewsNumber = goodData.getReviewsNumber();
		// For example, 5 reviews gives viewEvaluationText + "(5)", and 0 reviews gives
		// noEvaluationText.
		evaluationTitle.setText(reviewsNumber==0? noEvaluationText : viewEvaluationText + "(" + reviewsNumber + ")");
		if (reviewsNumber == 0) {
			evaluationResult.setVisibility(View.GONE);
		} else if (reviewsNumber >= 1) {
			// The comment array may be shorter than reviewsNumber. Each slot is filled only when
			// that many comments are actually present.
			List<Comment> comments = goodData.getComment() == null ? null : Arrays.asList(goodData.getComment());
			if (comments != null && comments.size() >= 1) {
				Comment comment = comments.get(0);
				evaluationResult.setVisibility(View.VISIBLE);
				evaluatorName.setText(comment.getUserName());
				evaluationTime.setText(DateUtil.formatDate(comment.getAddTime(), "yyyy/MM/dd"));
				evaluationRating.setRating(comment.getRank());
				evaluationContent.setText(comment.getContent());
			}

			if (reviewsNumber >= 2 && comments!=null && comments.size()>=2) {
				Comment comment = comments.get(1);
				evaluationResult2.setVisibility(View.VISIBLE);
				evaluatorName2.setText(comment.getUserName());
				evaluationTime2.setText(DateUtil.formatDate(comment.getAddTime(), "yyyy/MM/dd"));
				evaluationRating2.setRating(comment.getRank());
				evaluationContent2.setText(comment.getContent());
			}
		}

		// Only the first two bonuses are shown. Status 1 uses the received background and status 0
		// the available one. Any other status keeps the current background.
		List<Bonus> bonus = goodData.getBonus();
		if (bonus == null || bonus.size() == 0) {
			bonusLayout.setVisibility(View.GONE);
			bonusLayout1.setVisibility(View.GONE);
			bonusLayout2.setVisibility(View.GONE);
		} else {
			bonusLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < bonus.size() && i < 2; i++) {
				Bonus bonusItem = bonus.get(i);
				if (i == 0) {
					bonusLayout1.setVisibility(View.VISIBLE);
					bonusPrice1.setText(bonusItem.getMoney() + cardValueText);
					bonusName1.setText(bonusItem.getName() + cardText);
					if (bonusItem.getStatus() == 1) {
						bonusLayout1.setBackgroundResource(R.drawable.mall_goods_details_coupons1);
					} else if (bonusItem.getStatus() == 0) {
						bonusLayout1.setBackgroundResource(R.drawable.mall_goods_details_coupons);
					}
					// The bonus id is kept as the tag. onClick casts it back to int when the
					// coupon is tapped.
					bonusLayout1.setTag(bonusItem.getId());
				} else if (i == 1) {
					bonusLayout2.setVisibility(View.VISIBLE);
					bonusPrice2.setText(bonusItem.getMoney() + cardValueText);
					bonusName2.setText(bonusItem.getName() + cardText);
					if (bonusItem.getStatus() == 1) {
						bonusLayout2.setBackgroundResource(R.drawable.mall_goods_details_coupons1);
					} else if (bonusItem.getStatus() == 0) {
						bonusLayout2.setBackgroundResource(R.drawable.mall_goods_details_coupons);
					}
					bonusLayout2.setTag(bonusItem.getId());
				}
			}
		}

		WebSettings commentSettings = detailWebView.getSettings();
		commentSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// JavaScript is enabled for the HTML description, and SINGLE_COLUMN fits its content to
		// the view width.
		commentSettings.setJavaScriptEnabled(true);
		String webViewDesc = goodData.getGoodsDesc();
		if (!TextUtils.isEmpty(webViewDesc)) {
			// A 100% width is inserted into every img tag, so pictures fit the screen. For
			// example, "<img src=..." becomes "<img width=100% src=...".
			webViewDesc = webViewDesc.replace("<img ", "<img width=100% ");
			detailWebView.loadDataWithBaseURL("", webViewDesc, "text/html", "UTF-8", "");
			detailWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		}
		
		isOos = goodData.getIsOos();
		if (isOos == 0) {
			soldOutIcon.setVisibility(View.GONE);
		} else {
			// Out-of-stock goods dim the whole layout and disable both buttons. Nothing in this
			// method re-enables them on a later bind.
			rootLayout.setAlpha(0.8f);
			soldOutIcon.setVisibility(View.VISIBLE);
			addToCartButton.setBackgroundColor(getResources().getColor(R.color.color_global_3));
			addToCartButton.setEnabled(false);
			fastBuyButton.setTextColor(getResources().getColor(R.color.color_global_8));
			fastBuyButton.setBackgroundColor(getResources().getColor(R.color.color_global_4));
			fastBuyButton.setEnabled(false);
		}
		
		goodsThumb = goodData.getGoodsThumb();
		// The price is the shop price when isPromote is 0 and the promote price when it is 1. Any
		// other value leaves the previous price.
		if (goodData.getIsPromote() == 0) {
			price = goodData.getShopPrice();
		} else if (goodData.getIsPromote() == 1) {
			price = goodData.getPromotePrice();
		}
		properties.clear();
		properties.addAll(goodData.getProperties());
		propertiesAdapter.notifyDataSetChanged();
		
		if (goodData.getIsCollect() == 0) {
			collectButton.setVisibility(View.VISIBLE);
			collectedButton.setVisibility(View.GONE);
		}else{
			collectButton.setVisibility(View.GONE);
			collectedButton.setVisibility(View.VISIBLE);
		}
		// Any non-zero isPromote shows the promotion layout and starts the countdown.
		// stopCountdown runs first, so a rebind on resume never leaves two timers posting ticks.
		if (goodData.getIsPromote() != 0) {
			normalPriceLayout.setVisibility(View.GONE);
			promoteLayout.setVisibility(View.VISIBLE);
			promoteEndTime = Long.parseLong(goodData.getPromoteEnd());
			stopCountdown();
			countdownTimer = new Timer();
			countdownTask = new CountdownTask(this);
			// Scheduled with no delay and a period of 1000 ms, so the first tick fills the
			// promotion views at once.
			countdownTimer.schedule(countdownTask, 0, 1000);
		} else {
			normalPriceLayout.setVisibility(View.VISIBLE);
			promoteLayout.setVisibility(View.GONE);
		}
	}

	// Cancels both the task and the timer and sets them to null. When both are already null it
	// does nothing, so onStop, bindGoodData and the handler can all call it.
	private void stopCountdown() {
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	// Switches between the web description and the properties list. Positions other than 0 and 1
	// change nothing.
	@Override
	public void onIndicatorChanged(int position) {
		if (position == 0) {
			detailWebView.setVisibility(View.VISIBLE);
			propertiesList.setVisibility(View.GONE);
		} else if (position == 1) {
			detailWebView.setVisibility(View.GONE);
			propertiesList.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mall_cart_top_back:
		case R.id.mall_cart_top_back_scroll:
			finish();
			break;
		case R.id.mall_cart_layout:
			// The top cart button checks login before opening the cart. The scrolled-bar cart
			// button opens the cart directly.
			if (UserConfig.getInstance().checkLoginCompletion(this)) {
				MallCartActivity.start(this);
			}
			break;
		case R.id.mall_cart_layout_scroll:
			MallCartActivity.start(this);
			break;
		case R.id.mall_details_add_to_cart:
			if (!UserConfig.getInstance().checkLoginCompletion(this)) {
				return;
			}
			// Records the action, then opens the dispatcher. The request itself is sent later,
			// from onSpecConfirmed. Fast buy does not check login here.
			pendingAction = "addToCart";
			ActionDispatcher.dispatch(this, ActionDispatcher.class);
			break;
		case R.id.mall_details_fast_buy:
			pendingAction = "fastBuy";
			ActionDispatcher.dispatch(this, ActionDispatcher.class);
			break;
		case R.id.mall_details_service:
			if (UserConfig.getInstance().checkLoginCompletion(this)) {
				SystemChatActivity.start(this);
			}
			break;
		case R.id.mall_good_detail_more_evaluation:
			// The scroll title is made visible on every tap, even when there are no reviews.
			cartTitleScrollView.setVisibility(View.VISIBLE);
			if(reviewsNumber==0){
				break;
			}else{
				MallGoodEvaluationActivity.start(this, goodData.getGoodsId());
				break;
			}
		case R.id.mall_bonus_layout_1:
			// The tag was set in bindGoodData, and the coupon layout is only visible after that.
			// MSG_COUPON_USED repaints the coupon only after the presenter reports success.
			int bonusId1 = (int) bonusLayout1.getTag();
			couponOneClicked = true;
			goodsModel.receiveBonus(bonusId1);
			break;
		case R.id.mall_bonus_layout_2:
			int bonusId2 = (int) bonusLayout2.getTag();
			couponTwoClicked = true;
			goodsModel.receiveBonus(bonusId2);
			break;
		case R.id.mall_details_collection:
			if (!UserConfig.getInstance().checkLoginCompletion(this)) {
				return;
			}
			// The button swap happens in onCollectSuccess or onCancelCollectSuccess, only after a
			// successful result.
			goodsModel.addCollection(goodId);
			break;
		case  R.id.mall_details_collection_already:
			if (!UserConfig.getInstance().checkLoginCompletion(this)) {
				return;
			}
			goodsModel.removeCollection(goodId);
			break;
		}
	}
	
	/**
	 * @param context 当前Activity
	 * @param goodId 商品id
	 */
	public static void start(Context context, int goodId) {
		// Opens this screen for one goods id. onCreate reads the id back from the same "goodId"
		// extra.
		Intent intent = new Intent(context, MallDetailsActivity.class);
		intent.putExtra("goodId", goodId);
		context.startActivity(intent);
	}
	
	// Public accessors for the spec list, the sale price, the id and the thumbnail. All of them
	// stay at their defaults until a detail has been loaded and bound.
	public List<Specification> getSpecifications() {
		return specifications;
	}
	
	/**获得商品售价，如果是促销返回促销价格，非促销返回普通价格*/
	public float getPrice() {
		return price;
	}
	
	public int getGoodId() {
		return goodId;
	}
	
	public String getGoodsThumb() {
		return goodsThumb;
	}

	/**
	 * Every touch re-checks the scroll position, so the matching top bar is shown.
	 */
	private class ScrollTouchListener implements View.OnTouchListener {
		ScrollTouchListener(MallDetailsActivity activity) {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			handler.sendEmptyMessage(MSG_CART_COUNT);
			return false;
		}
	}

	/**
	 * Ticks the promotion countdown once a second on the handler.
	 */
	private class CountdownTask extends TimerTask {
		CountdownTask(MallDetailsActivity activity) {
		}

		@Override
		public void run() {
			handler.sendEmptyMessage(MSG_COUNTDOWN);
		}
	}

	// Stays "" until a spec is chosen. A later confirmation with -1 keeps the previously chosen
	// spec.
	private String selectedSpec = "";
	private int selectedCount = 1;
	@Override
	public void onSpecConfirmed(int count, int specId) {
		selectedCount = count;
		if (specId != -1) {
			selectedSpec = String.valueOf(specId);
		}
		if (pendingAction.equals("addToCart")) {
			goodsModel.addCartItem(count,goodId,selectedSpec);
		} else if (pendingAction.equals("fastBuy")) {
			goodsModel.quickBuy(goodId, count,selectedSpec);
		}
	}
	
	// Every callback ignores null results and results whose status is not 1. Only a failed
	// shopping-goods result shows its content in a toast.
	private class DataCallback extends OrderResultListener {
		@Override
		public void onGoodDetailLoaded(GoodDetailResult result) {
			super.onGoodDetailLoaded(result);
			if (result == null) {
				return;
			}
			if (result.getStatus() != 1) {
				return;
			}
			if (result.getData() == null) {
				return;
			}
			// The spec list is refilled before MSG_BIND_DATA is posted, so it matches goodData by
			// the time the views are bound.
			goodData = result.getData();
			specifications.clear();
			if (goodData != null) {
				specifications.addAll(goodData.getSpecification());
			}
			handler.sendEmptyMessage(MSG_BIND_DATA);
		}
		
		@Override
		public void onAddToCartResult(StatusResult result) {
			super.onAddToCartResult(result);
			if (result == null) {
				return;
			}
			if (result.getStatus() != 1) {
				return;
			}
			// After a successful add, the handler shows a toast and reloads the cart count, which
			// then updates the badge.
			handler.sendEmptyMessage(MSG_ADD_CART_DONE);
		}
		
		@Override
		public void onCollectSuccess(StatusResult result) {
			super.onCollectSuccess(result);
			if (result == null) {
				return;
			}
			if (result.getStatus() != 1) {
				return;
			}
			// A success swaps the visible collect button at once, without reloading the detail.
			collectButton.setVisibility(View.GONE);
			collectedButton.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onCancelCollectSuccess(StatusResult result) {
			super.onCancelCollectSuccess(result);
			if (result == null) {
				return;
			}
			if (result.getStatus() != 1) {
				return;
			}
			collectButton.setVisibility(View.VISIBLE);
			collectedButton.setVisibility(View.GONE);
		}

		@Override
		public void onCartCountLoaded(CartItemResult result) {
			super.onCartCountLoaded(result);
			if (result == null) {
				return;
			}
			if (result.getStatus() != 1) {
				return;
			}
			// The count is stored first, so showTopBar or showScrollBar reads the new value when
			// MSG_CART_COUNT runs.
			cartCount = result.getNumber();
			handler.sendEmptyMessage(MSG_CART_COUNT);
		}
		
		@Override
		public void onShoppingGoodsLoaded(ShoppingGoodsResult result) {
			super.onShoppingGoodsLoaded(result);
			if (result == null) {
				return;
			}
			if (result.getStatus() != 1) {
				ToastUtil.showToast(result.getContent());
				return;
			}
			shoppingResult = result;
			handler.sendEmptyMessage(MSG_ORDER_CONFIRM);
		}
		
		@Override
		public void onBonusReceived(StatusResult result) {
			super.onBonusReceived(result);
			if (result == null) {
				return;
			}
			if (result.getStatus() != 1) {
				return;
			}
			// The handler repaints only the coupons whose flag was set by a tap.
			handler.sendEmptyMessage(MSG_COUPON_USED);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Stops the countdown whenever the screen leaves view. onResume reloads the detail, and
		// the rebind starts the countdown again if the goods are still on promotion.
		stopCountdown();
		
	}
}

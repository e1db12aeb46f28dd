/*
 * Shows one shop item, chosen by the goodId extra, and lets the user favourite it, pick options to
 * buy it or add it to the cart, open the cart, and browse all its reviews in a full-screen popup.
 * Each onStart sends detail, recommendation and cart-count requests through one ShopModel.
 * DetailCallback stores each successful result in fields and posts a message code, and
 * MessageHandler turns that code into a UI update on the host. A nonzero promotion price starts a
 * countdown that runs once a second. The countdown stops at the end time, on purchase or cart
 * taps, and in onDestroy.
 */
package com.eltalin.momo.controller.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.CollocationAdapter;
import com.eltalin.momo.adapter.CommentAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.voicer.SystemChatActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.EndlessScrollListener;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.CartItemResult;
import com.eltalin.momo.model.entry.CollocationResult;
import com.eltalin.momo.model.entry.GoodCommentResult;
import com.eltalin.momo.model.entry.GoodDetailResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.DateUtil;
import com.eltalin.momo.util.DisplayUtil;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.AutoViewFlipper;
import com.eltalin.xys.view.DrawableSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MallGoodDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Message codes handled by MessageHandler; the codes without private are package-visible, so
	 * other classes in this package can post them, while REQUEST_LOGIN is a request code checked
	 * in onActivityResult rather than a message code.
	 */
	private static final int MSG_COLLOCATION_CHANGED = 1;
	private static final int MSG_DETAIL_LOADED = 2;
	private static final int MSG_COMMENTS_CHANGED = 3;
	static final int MSG_RELOAD_COMMENTS = 4;
	static final int MSG_COUNTDOWN = 5;
	public static final int REQUEST_LOGIN = 6;
	private static final int MSG_CART_COUNT = 7;
	static final int MSG_SCROLL_CHANGED = 8;

	/**
	 * Last successful detail result; it is null until the first one arrives, and purchase and cart
	 * taps do nothing while it is null.
	 */
	private GoodDetailResult.GoodData goodData;
	private int goodId;
	/**
	 * Cart item count from the last successful cart result; zero hides the badge on whichever top
	 * bar is showing.
	 */
	private int cartCount;

	private RelativeLayout topLayout;
	private RelativeLayout topScrollLayout;
	private ImageView topBackButton;
	private ImageView topScrollBackButton;
	private TextView cartCountView;
	private TextView cartCountScrollView;

	/**
	 * Promotion end in seconds since the epoch, compared in the countdown message with the current
	 * time in seconds.
	 */
	private long promoteEndTime;
	private Timer countdownTimer;
	private TimerTask countdownTask;

	private AutoViewFlipper pictureFlipper;
	private LinearLayout contentLayout;
	private CollocationAdapter collocationAdapter;
	private ScrollView scrollView;

	private TextView nameView;
	private TextView currentPriceView;
	private TextView originalPriceView;
	private TextView saleCountView;

	private TextView promotionDateView;

	private TextView reviewCountView;
	private TextView commentContentView;
	private TextView commentTimeView;

	private WebView descWebView;

	private ImageView collectButton;
	private TextView putCartButton;
	private TextView purchaseButton;

	private ListView commentListView;
	private CommentAdapter commentAdapter;
	private EndlessScrollListener commentPageLoader;

	SwipeRefreshLayout commentRefreshLayout;

	/**
	 * Specifications of the loaded item, replaced on each detail result and handed to
	 * ProductOptionActivity.
	 */
	private List<GoodDetailResult.GoodData.Specification> specifications = new ArrayList<GoodDetailResult.GoodData.Specification>();
	/**
	 * Reviews from every loaded page; CommentAdapter is built on this same list instance, so it is
	 * cleared and filled in place, never replaced.
	 */
	private List<GoodCommentResult.GoodComment> comments = new ArrayList<GoodCommentResult.GoodComment>();

	/**
	 * Page number sent with the next review request; resetCommentPage sets it back to 1.
	 */
	int currentPage = 1;
	private int pageSize = 10;
	private int reviewsNumber = 0;

	/**
	 * Every result of this model arrives in DetailCallback.
	 */
	private ShopModel goodModel = new ShopModel(new DetailCallback());
	WeakHandler<MallGoodDetailsActivity> handler = new MessageHandler(this);
	/**
	 * Recommended items for the grid; CollocationAdapter is built on this list, so it is updated
	 * in place.
	 */
	List<CollocationResult.RecommendGoods> recommendGoods = new ArrayList<CollocationResult.RecommendGoods>();

	PopupWindow commentPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_good_details);
		// Without extras goodId stays 0, and that id is what gets requested.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			goodId = bundle.getInt("goodId");
		}
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Loading in onStart rather than onCreate refetches everything each time the activity
		// becomes visible again, for example after returning from the option or cart screens.
		loadGoodData();
	}

	@SuppressLint("SetJavaScriptEnabled") 
	public void bindGoodData() {
		if (goodData != null) {
			pictureFlipper.setPictures(goodData.getPictures(), ImageView.ScaleType.CENTER_CROP);
			setGoodsName(goodData.getGoodsName());
			currentPriceView.setText("¥" + goodData.getShopPrice());
			originalPriceView.setText("¥" + goodData.getMarketPrice());
			originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			saleCountView.setText(String.valueOf(goodData.getSalesNumber()));
			// A nonzero promotion price starts the countdown, and zero hides the promotion line;
			// promoteEnd must be a whole number of seconds, or parseLong throws
			// NumberFormatException.
			if (goodData.getPromotePrice() != 0) {
				promoteEndTime = Long.parseLong(goodData.getPromoteEnd());
				// Each onStart reloads and rebinds, so any timer from an earlier bind is cancelled
				// first and only one countdown runs.
				stopCountdown();
				countdownTimer = new Timer();
				countdownTask = new GoodDetailsTimerTask(this);
				// The task runs at once and then every 1000 ms on the Timer's own background
				// thread.
				countdownTimer.schedule(countdownTask, 0, 1000);
			} else {
				promotionDateView.setVisibility(View.GONE);
			}

			int isCollect = goodData.getIsCollect();
			// The tag holds the drawable id being shown and serves as the favourite state that
			// onClick reads.
			int tag = R.drawable.collection_is_not_click;
			if (isCollect != 0) {
				tag = R.drawable.click_on_the_collection;
			}
			collectButton.setTag(tag);
			collectButton.setImageResource(tag);

			reviewsNumber = goodData.getReviewsNumber();
			// Zero shows the no-reviews text; a count of 12, for example, shows the view-all link
			// with 12 in brackets.
			reviewCountView.setText(reviewsNumber == 0 ? "暂时没有评价" : "查看全部评价("
					+ goodData.getReviewsNumber() + ")");

			GoodDetailResult.GoodData.Comment comment = goodData.getComment();
			if (comment != null) {
				String addTime = comment.getAddTime();
				// The author and date line is set only when a time is present, while the content
				// is set either way.
				if (!TextUtils.isEmpty(addTime)) {
					commentTimeView.setText(comment.getUserName() + "/"
							+ DateUtil.formatDate(addTime, "yyyy/MM/dd"));
				}
				commentContentView.setText(comment.getContent());
			}
			String desc = goodData.getGoodsDesc();
			WebSettings setting = descWebView.getSettings();
			setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			setting.setJavaScriptEnabled(true);
			if (desc != null) {
				// Every img tag gets a width attribute so pictures scale to the WebView width:
				// "<img src=a>" becomes "<img width=100% src=a>".
				desc = desc.replace("<img ", "<img width=100% ");
				descWebView.loadDataWithBaseURL("", desc, "text/html", "UTF-8", "");
				descWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			}
		}
	} 

	/**
	 * Cancels and nulls both the task and the timer, so a second call, or a call before any
	 * countdown has started, does nothing.
	 */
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

	private void setGoodsName(String name) {
		Drawable startDrawable = getResources().getDrawable(R.drawable.commodity_group_purchase);

		// A drawable has empty bounds until they are set, so they are set to its intrinsic size
		// before it goes into the span.
		startDrawable.setBounds(0, 0, startDrawable.getIntrinsicWidth(), startDrawable.getIntrinsicHeight());
		DrawableSpan span = new DrawableSpan(startDrawable);

		// the two leading placeholder characters are replaced by the group purchase icon
		SpannableString spanStr = new SpannableString("**" + name);
		spanStr.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		nameView.setText(spanStr);
	}

	private void initViews() {
		pictureFlipper = (AutoViewFlipper) findViewById(R.id.mall_good_details_views);
		int screenWidth = DisplayUtil.getScreenWidth(this);
		// Square picture area: on a screen 1080 pixels wide the flipper is 1080 by 1080.
		pictureFlipper.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));

		scrollView = (ScrollView) this.findViewById(R.id.mall_scroll);
		scrollView.setOnTouchListener(new GoodDetailsTouchListener(this));
		this.findViewById(R.id.mall_good_detail_contact_service).setOnClickListener(this);

		collectButton = (ImageView) this.findViewById(R.id.mall_good_detail_collect);
		collectButton.setOnClickListener(this);

		putCartButton = (TextView) this.findViewById(R.id.mall_good_detail_put_cart);
		putCartButton.setOnClickListener(this);

		purchaseButton = (TextView) this.findViewById(R.id.mall_good_detail_purchase);
		purchaseButton.setOnClickListener(this);

		contentLayout = (LinearLayout) findViewById(R.id.mall_good_details);
		initTopBar();
		// The detail block is a separately inflated layout, and initDetailView must run before any
		// bindGoodData because it finds the views that bindGoodData writes to.
		View itemView = this.getLayoutInflater().inflate(R.layout.item_mall_good_detail, null);
		initDetailView(itemView);
		contentLayout.addView(itemView);
	}

	private void updateTopBarByScroll() {
		// A scrollY of 151 shows the scrolled bar and 150 keeps the normal one; either way the
		// visible bar's cart badge is refreshed from cartCount.
		if (scrollView.getScrollY() > 150) {
			showScrollTopBar();
		} else {
			showTopBar();
		}
	}

	private void initTopBar() {
		topLayout = (RelativeLayout) findViewById(R.id.details_top);
		topScrollLayout = (RelativeLayout) findViewById(R.id.details_top_scroll);
		topBackButton = (ImageView) topLayout.findViewById(R.id.mall_cart_top_back);
		topScrollBackButton = (ImageView) topScrollLayout.findViewById(R.id.mall_cart_top_back_scroll);
		cartCountView = (TextView) topLayout.findViewById(R.id.mall_cart_count);
		cartCountScrollView = (TextView) topScrollLayout.findViewById(R.id.mall_cart_count_scroll);
		topLayout.findViewById(R.id.mall_cart_layout).setOnClickListener(this);
		topScrollLayout.findViewById(R.id.mall_cart_layout_scroll).setOnClickListener(this);
		topBackButton.setOnClickListener(this);
		topScrollBackButton.setOnClickListener(this);
	}

	private void initDetailView(View view) {
		GridView gridView = (GridView) view.findViewById(R.id.mall_good_detail_grid);
		gridView.setFocusable(false);
		collocationAdapter = new CollocationAdapter(this, recommendGoods, gridView);
		gridView.setAdapter(collocationAdapter);
		gridView.setOnItemClickListener(new CollocationItemClickListener(this));
		nameView = (TextView) view.findViewById(R.id.mall_good_detail_name);
		currentPriceView = (TextView) view.findViewById(R.id.mall_good_detail_current_price);
		originalPriceView = (TextView) view.findViewById(R.id.mall_good_detail_original_price);
		saleCountView = (TextView) view.findViewById(R.id.mall_good_detail_sale_count);
		promotionDateView = (TextView) view.findViewById(R.id.promotion_limit_date);
		reviewCountView = (TextView) view.findViewById(R.id.mall_good_detail_comment_review);
		commentContentView = (TextView) view.findViewById(R.id.mall_good_detail_comment_content);
		commentTimeView = (TextView) view.findViewById(R.id.mall_good_detail_comment_time);
		descWebView = (WebView) view.findViewById(R.id.mall_webview);
		reviewCountView.setOnClickListener(this);
	}

	private void loadGoodData() {
		// Each result goes to the matching DetailCallback method; the screen width is passed along
		// with the detail and recommendation requests.
		goodModel.loadGoodDetail(goodId, DisplayUtil.getScreenWidth(this));
		goodModel.loadCollocation(goodId, DisplayUtil.getScreenWidth(this));
		goodModel.loadCartNumber();
	}

	/**
	 * Receives ShopModel results and acts only on a status of 1. Each success stores data and
	 * posts a handler message, except the two favourite callbacks, which set the button directly.
	 */
	private class DetailCallback extends MallResultListener {

		@Override
		public void onGoodComment(GoodCommentResult result) {
			super.onGoodComment(result);
			if (result != null && result.getStatus() == 1) {
				List<GoodCommentResult.GoodComment> comments = result.getData();
				if (comments != null) {
					// Comments are appended, never replaced, so pages add up. resetCommentPage
					// empties the list and sets the page back to 1 before page 1 is requested.
					MallGoodDetailsActivity.this.comments.addAll(comments);
				}
				// Posted even when the page's data is null, so the adapter still refreshes.
				handler.sendEmptyMessage(MSG_COMMENTS_CHANGED);
			}
		}

		@Override
		public void onGoodDetail(GoodDetailResult result) {
			super.onGoodDetail(result);
			if (result != null && result.getStatus() == 1 && result.getData() != null) {
				goodData = result.getData();
				// Clearing and then adding keeps the same list instance that later goes to
				// ProductOptionActivity.
				specifications.clear();
				specifications.addAll(result.getData().getSpecification());
				handler.sendEmptyMessage(MSG_DETAIL_LOADED);
			}
		}

		@Override
		public void onCollocation(CollocationResult result) {
			super.onCollocation(result);
			if (result != null && result.getStatus() == 1) {
				recommendGoods.clear();
				recommendGoods.addAll(result.getData());
				handler.sendEmptyMessage(MSG_COLLOCATION_CHANGED);
			}
		}

		@Override
		public void onCollectionStatus(StatusResult result) {
			super.onCollectionStatus(result);
			if (result != null && result.getStatus() == 1) {
				// Switches the tag and icon to the selected drawable, so the next tap on the
				// button removes the favourite.
				collectButton.setTag(R.drawable.click_on_the_collection);
				collectButton.setImageResource(R.drawable.click_on_the_collection);
			}
		}
		
		@Override
		public void onCollectionChanged(StatusResult result) {
			super.onCollectionChanged(result);
			if (result != null && result.getStatus() == 1) {
				// Switches back to the unselected drawable, so the next tap adds the favourite
				// again.
				collectButton.setTag(R.drawable.collection_is_not_click);
				collectButton.setImageResource(R.drawable.collection_is_not_click);
			}
		}
		
		@Override
		public void onCartItem(CartItemResult result) {
			super.onCartItem(result);
			if (result != null && result.getStatus() == 1) {
				cartCount = result.getNumber();
				handler.sendEmptyMessage(MSG_CART_COUNT);
			}
		}
	}

	/**
	 * As a static nested class it holds no implicit reference to the activity; the host is passed
	 * into onMessage instead.
	 */
	private static class MessageHandler extends WeakHandler<MallGoodDetailsActivity> {

		public MessageHandler(MallGoodDetailsActivity host) {
			super(host);
		}

		@SuppressLint("NewApi")
		@Override
		protected void onMessage(MallGoodDetailsActivity host, Message msg) {
			switch (msg.what) {
			case MSG_DETAIL_LOADED:
				host.bindGoodData();
				break;
			case MSG_COLLOCATION_CHANGED:
				host.collocationAdapter.notifyDataSetChanged();
				break;
			case MSG_COMMENTS_CHANGED:
				host.commentAdapter.notifyDataSetChanged();
				break;
			case MSG_RELOAD_COMMENTS:
				host.resetCommentPage();
				break;
			case MSG_COUNTDOWN:
				// The value is the current time in seconds. With an end 3725 seconds away,
				// remaining is 3725 and formatMillis receives 3725000 ms.
				long promotionEndSeconds = System.currentTimeMillis() / 1000;
				long remaining = host.promoteEndTime - promotionEndSeconds;
				// At or past the end time the timer stops, and the last shown text stays.
				if (remaining <= 0) {
					host.stopCountdown();
				} else {
					// While time remains, the price line shows the promotion price and is
					// rewritten on every tick.
					host.currentPriceView.setText("¥" + host.goodData.getPromotePrice());
					String dateStr = DateUtil.formatMillis(remaining * 1000, "MM月dd天HH时mm分ss秒");
					if (!TextUtils.isEmpty(dateStr)) {
						host.promotionDateView.setText("特惠限时: " + dateStr);
					}
				}
				break;
			// A cart count change and a scroll change both go through updateTopBarByScroll, which
			// picks the bar and refreshes its badge.
			case MSG_CART_COUNT:
			case MSG_SCROLL_CHANGED:
				host.updateTopBarByScroll();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Exactly one bar is visible at a time; only the shown bar's badge is updated, and the hidden
	 * one keeps its old value until it is shown.
	 */
	private void showTopBar() {
		topLayout.setVisibility(View.VISIBLE);
		topScrollLayout.setVisibility(View.GONE);
		if (cartCount == 0) {
			cartCountView.setVisibility(View.GONE);
		} else {
			cartCountView.setVisibility(View.VISIBLE);
			cartCountView.setText(String.valueOf(cartCount));
		}
	}

	private void showScrollTopBar() {
		topLayout.setVisibility(View.GONE);
		topScrollLayout.setVisibility(View.VISIBLE);
		if (cartCount == 0) {
			cartCountScrollView.setVisibility(View.GONE);
		} else {
			cartCountScrollView.setVisibility(View.VISIBLE);
			cartCountScrollView.setText(String.valueOf(cartCount));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mall_good_detail_contact_service:
			SystemChatActivity.start(this);
			break;
		case R.id.mall_good_detail_collect:
			// Favouriting requires a registered user; otherwise login handling starts and the tap
			// ends here.
			if (!UserConfig.getInstance().isRegistered()) {
				UserConfig.getInstance().handleLogin(this);
				return;
			}
			// Unboxes the tag set in bindGoodData; before the detail has loaded the tag is null
			// and the tap is ignored.
			if (collectButton.getTag() == null) {
				break;
			}
			// A tag equal to the unselected drawable means the item is not yet a favourite, so the
			// tap adds it; any other tag removes it.
			if ((Integer) collectButton.getTag() == R.drawable.collection_is_not_click) {
				goodModel.addCollection(goodId);
			} else {
				goodModel.removeCollection(goodId);
			}
			break;
		case R.id.mall_good_detail_purchase:
			if (goodData != null) {
				// The last argument tells ProductOptionActivity the intended action. The countdown
				// stops while that screen is open, and on return onStart reloads the data and
				// bindGoodData restarts it.
				ProductOptionActivity.start(this, specifications, goodData.getGoodsThumb(),
						goodData.getGoodsName(), goodData.getMarketPrice(), goodData.getShopPrice(),
						goodData.getPromotePrice(), goodData.getGoodsId(), "purchase");
				stopCountdown();
			}
			break;
		case R.id.mall_good_detail_put_cart:
			// Adding to the cart requires a registered user.
			if (!UserConfig.getInstance().isRegistered()) {
				UserConfig.getInstance().handleLogin(this);
			} else {
				if (goodData != null) {
					ProductOptionActivity.start(this, specifications, goodData.getGoodsThumb(),
							goodData.getGoodsName(), goodData.getMarketPrice(), goodData.getShopPrice(),
							goodData.getPromotePrice(), goodData.getGoodsId(), "addToCart");
					stopCountdown();
				}
			}
			break;
		case R.id.mall_cart_top_back:
			finish();
			break;
		case R.id.mall_cart_layout:
		case R.id.mall_cart_layout_scroll:
			MallCartActivity.start(this);
			break;
		case R.id.mall_cart_top_back_scroll:
			finish();
			break;
		case R.id.mall_good_detail_comment_review:
			// reviewsNumber comes from the last bind, and zero only shows a toast.
			if (reviewsNumber == 0) {
				ToastUtil.showToast("暂时没有评价");
			} else {
				// Reset before showing, so the popup starts from an empty list and page 1 instead
				// of pages kept from an earlier opening.
				resetCommentPage();
				showCommentPopup(contentLayout);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new popup and adapter on every call, both over the shared comments list;
	 * EndlessScrollListener pages by pageSize and reports to CommentPageLoadListener.
	 */
	private void showCommentPopup(View parent) {
		View view = getLayoutInflater().inflate(R.layout.activity_good_all_evalution, null);
		commentListView = (ListView) view.findViewById(R.id.good_all_eva_list);
		commentAdapter = new CommentAdapter(this, comments);
		commentListView.setAdapter(commentAdapter);
		commentPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		commentPopup.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, 0, 0);
		view.findViewById(R.id.cancle_button).setOnClickListener(new CommentPopupDismissListener(this));
		commentRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.good_comment_refresh_view);
		commentRefreshLayout.setOnRefreshListener(new DetailsRefreshListener(this));
		commentRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		commentPageLoader = new EndlessScrollListener(commentAdapter, commentListView, pageSize, false,
				false);
		commentPageLoader.setScrollListener(new CommentPageLoadListener(this));
	}

	/**
	 * Empties the list, refreshes the adapter once the popup has built it, sets page 1 and
	 * requests it; onGoodComment appends the new page.
	 */
	private void resetCommentPage() {
		comments.clear();
		if (commentAdapter != null) {
			commentAdapter.notifyDataSetChanged();
		}
		currentPage = 1;
		requestComments();
	}

	final void requestComments() {
		// Fetches pageSize reviews for currentPage, so callers set or advance currentPage before
		// calling.
		goodModel.loadGoodComments(goodId, currentPage, pageSize);
	}

	public static void start(Context context, int goodId) {
		Intent intent = new Intent(context, MallGoodDetailsActivity.class);
		// The key must match the one read in onCreate.
		intent.putExtra("goodId", goodId);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_LOGIN:
			if (resultCode == RESULT_OK) {
				// After a successful login every request is sent again, so the detail,
				// recommendations and cart count are fetched anew.
				loadGoodData();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A Timer thread keeps running after the activity is gone unless it is cancelled, so the
		// countdown is stopped here.
		stopCountdown();
	}
}

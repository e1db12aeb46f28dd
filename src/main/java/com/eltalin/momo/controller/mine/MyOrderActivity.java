/*
 * Shows the user's orders under five tabs, each backed by its own MyOrderFragment instance. The
 * starting tab comes from the "wait" extra, and the first fragment is added without a back-stack
 * entry. Tapping a tab, or the fragment calling onStatusChanged, recolors the tab labels, updates
 * currentTab and replaces the fragment with a back-stack entry. Fragments are created on demand
 * and cached by tab index. onActivityResult forwards results to the payTask of the fragment for
 * currentTab.
 */
package com.eltalin.momo.controller.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseFragmentActivity;
import com.eltalin.momo.controller.main.MyOrderFragment;
import com.eltalin.momo.preference.UserConfig;

import java.util.HashMap;
import java.util.Map;

import org.litepal.util.LogUtil;

public class MyOrderActivity extends BaseFragmentActivity implements View.OnClickListener, MyOrderFragment.OrderStatusListener {

	/**
	 * These values index fragmentClasses and key fragmentCache, so they must stay within 0..4.
	 */
	public static final int TAB_ALL = 0;// 显示所有
	public static final int TAB_PAY = 1;// 代付款
	public static final int TAB_DELIVER = 2;// 代发货
	public static final int TAB_RECEIVE = 3;// 待收货
	public static final int TAB_COMMENT = 4;// 待评价

	private TextView allTab;// 全部

	private TextView payTab;// 代付款

	private TextView receiveTab;// 代收货

	private TextView commentTab;// 待评价

	private TextView deliverTab;// 待发货

	private ImageView backIcon;

	private ImageButton eyeButton;

	/**
	 * Read from UserConfig in bindViews and mirrored in the eye button's selected state.
	 */
	private boolean amountHidden;

	private TextView callServiceText;

	private int selectedColor, normalColor;

	/**
	 * Five entries of the same class, indexed by tab; each tab still gets a separate instance
	 * through fragmentCache.
	 */
	private Class[] fragmentClasses = { MyOrderFragment.class, MyOrderFragment.class, MyOrderFragment.class, MyOrderFragment.class,
			MyOrderFragment.class };

	/**
	 * One instance per tab key, so choosing a tab again reuses its fragment.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer, MyOrderFragment> fragmentCache = new HashMap<Integer, MyOrderFragment>();

	private int currentTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		bindViews();
		restoreTab();
	}

	private void restoreTab() {
		// A missing extra gives -1, which falls back to TAB_ALL without calling highlightTab, so
		// the labels keep their layout colors. Any other value outside 0..4 makes getFragment hit
		// the array bound inside its try, and no fragment is shown.
		currentTab = this.getIntent().getIntExtra("wait", -1);
		if (currentTab == -1) {
			currentTab = TAB_ALL;
			showFragment(TAB_ALL);
		} else {
			highlightTab(currentTab);
			showFragment(currentTab);
		}
	}

	/**
	 * The chosen tab gets normalColor and the other four get selectedColor. TAB_ALL has no branch
	 * here (onClick colors it itself), so passing 0 leaves the colors unchanged. Example: 3 colors
	 * receiveTab with normalColor.
	 */
	private void highlightTab(int tab) {
		if (tab == TAB_PAY) {
			allTab.setTextColor(selectedColor);
			payTab.setTextColor(normalColor);
			deliverTab.setTextColor(selectedColor);
			receiveTab.setTextColor(selectedColor);
			commentTab.setTextColor(selectedColor);
		} else if (tab == TAB_RECEIVE) {
			allTab.setTextColor(selectedColor);
			payTab.setTextColor(selectedColor);
			deliverTab.setTextColor(selectedColor);
			receiveTab.setTextColor(normalColor);
			commentTab.setTextColor(selectedColor);
		} else if (tab == TAB_COMMENT) {
			allTab.setTextColor(selectedColor);
			payTab.setTextColor(selectedColor);
			deliverTab.setTextColor(selectedColor);
			receiveTab.setTextColor(selectedColor);
			commentTab.setTextColor(normalColor);
		} else if (tab == TAB_DELIVER) {
			allTab.setTextColor(selectedColor);
			payTab.setTextColor(selectedColor);
			deliverTab.setTextColor(normalColor);
			receiveTab.setTextColor(selectedColor);
			commentTab.setTextColor(selectedColor);
		}
	}

	private void bindViews() {
		backIcon = (ImageView) findViewById(R.id.myorder_back);
		eyeButton = (ImageButton) findViewById(R.id.myorder_eye);
		allTab = (TextView) findViewById(R.id.order_all);
		payTab = (TextView) findViewById(R.id.order_pay);
		deliverTab = (TextView) findViewById(R.id.order_deliver);
		receiveTab = (TextView) findViewById(R.id.order_receive);
		commentTab = (TextView) findViewById(R.id.order_comment);
		callServiceText = (TextView) findViewById(R.id.myorder_call_service);
		allTab.setOnClickListener(this);
		deliverTab.setOnClickListener(this);
		payTab.setOnClickListener(this);
		receiveTab.setOnClickListener(this);
		commentTab.setOnClickListener(this);
		callServiceText.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		selectedColor = getResources().getColor(R.color.color_global_4);
		normalColor = getResources().getColor(R.color.color_global_9);
		amountHidden = UserConfig.getInstance().isSwitchEye();
		eyeButton.setSelected(amountHidden);
	}

	public static void start(Context c, int wait) {
		if (c != null) {
			Intent intent = new Intent(c, MyOrderActivity.class);
			intent.putExtra("wait", wait);
			c.startActivity(intent);
		}
	}

	private void showFragment(int tab) {
		MyOrderFragment f = getFragment(tab);
		if (f != null) {
			// The first fragment is added without a back-stack entry, so pressing back from it
			// finishes the activity.
			getSupportFragmentManager().beginTransaction().add(R.id.myorder_container, f).commit();
		}
	}

	private MyOrderFragment getFragment(int tab) {
		// Example: the first tap on TAB_PAY creates an instance with newInstance and caches it
		// under key 1; later taps return that same instance.
		MyOrderFragment cf = fragmentCache.get(tab);
		if (cf == null) {
			try {
				cf = (MyOrderFragment) fragmentClasses[tab].newInstance();
				fragmentCache.put(tab, cf);
			} catch (Exception e) {
				// If creation fails the exception is only logged, and cf stays null and is
				// returned as null.
				LogUtil.e(e);
			}
		}
		if (cf != null) {
			// The index is set on every fetch, so a cached or new instance always knows its tab.
			cf.setTabIndex(tab);
		}
		return cf;
	}

	private void switchFragment(int tab) {
		MyOrderFragment f = getFragment(tab);
		if (f == null) {
			return;
		}
		f.setTabIndex(tab);
		// Each switch adds a back-stack entry, so back returns to the previous tab's fragment
		// before the activity closes; the tab colors are not changed on back.
		getSupportFragmentManager().beginTransaction().replace(R.id.myorder_container, f).addToBackStack("null").commit();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.myorder_back:
			finish();
			break;
		case R.id.order_all:
			allTab.setTextColor(normalColor);
			payTab.setTextColor(selectedColor);
			deliverTab.setTextColor(selectedColor);
			receiveTab.setTextColor(selectedColor);
			commentTab.setTextColor(selectedColor);
			currentTab = TAB_ALL;
			switchFragment(currentTab);
			break;
		case R.id.order_pay:
			allTab.setTextColor(selectedColor);
			payTab.setTextColor(normalColor);
			deliverTab.setTextColor(selectedColor);
			receiveTab.setTextColor(selectedColor);
			commentTab.setTextColor(selectedColor);
			currentTab = TAB_PAY;
			switchFragment(currentTab);
			break;
		case R.id.order_deliver:
			allTab.setTextColor(selectedColor);
			payTab.setTextColor(selectedColor);
			deliverTab.setTextColor(normalColor);
			receiveTab.setTextColor(selectedColor);
			commentTab.setTextColor(selectedColor);
			currentTab = TAB_DELIVER;
			switchFragment(currentTab);
			break;
		case R.id.order_receive:
			allTab.setTextColor(selectedColor);
			payTab.setTextColor(selectedColor);
			deliverTab.setTextColor(selectedColor);
			receiveTab.setTextColor(normalColor);
			commentTab.setTextColor(selectedColor);
			currentTab = TAB_RECEIVE;
			switchFragment(currentTab);
			break;
		case R.id.order_comment:
			allTab.setTextColor(selectedColor);
			payTab.setTextColor(selectedColor);
			deliverTab.setTextColor(selectedColor);
			receiveTab.setTextColor(selectedColor);
			commentTab.setTextColor(normalColor);
			currentTab = TAB_COMMENT;
			switchFragment(currentTab);
			break;
		case R.id.myorder_call_service:
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + "0000-0000-00"));
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onStatusChanged(int status) {
		highlightTab(status);
		currentTab = status;
		switchFragment(status);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Uses currentTab, so the result goes to the fragment cached for that tab, and only when
		// its payTask is set.
		MyOrderFragment f = getFragment(currentTab);
		if (f != null) {
			if (f.payTask != null) {
				f.payTask.onPayResult(this, requestCode, resultCode, data);
			}
		}
	}

}

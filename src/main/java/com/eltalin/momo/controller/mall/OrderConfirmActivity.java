/*
 * Runs the order confirmation screen for either one good bought at once or a set of cart goods,
 * chosen by goodFlag, and places the order with the picked payment type. The start helpers pack
 * goods and address into intent extras; onCreate reads them, builds the views and starts loading.
 * Model callbacks store each reply in a field and post a message code to OrderHandler, which
 * updates the views. For registered users the saved address list arrives first, the default
 * address is applied, and only then are the goods or cart totals requested. The static instance
 * makes every start helper do nothing while a screen is alive, and lets other code finish it.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.adapter.GoodsListAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.dialog.LoadingDialog;
import com.eltalin.momo.controller.mine.MyCouponActivity;
import com.eltalin.momo.entry.City;
import com.eltalin.momo.entry.District;
import com.eltalin.momo.entry.Province;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.misc.AlipayPayment;
import com.eltalin.momo.misc.AnalyticsTracker;
import com.eltalin.momo.misc.UnionPayHelper;
import com.eltalin.momo.misc.WeChatPay;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.ActivitiesResult;
import com.eltalin.momo.model.entry.AddressQueryResult;
import com.eltalin.momo.model.entry.AddressQueryResult.AddressQuery;
import com.eltalin.momo.model.entry.CartListResult.CartGoods;
import com.eltalin.momo.model.entry.CouponResult.Coupon;
import com.eltalin.momo.model.entry.NewCountCartResult;
import com.eltalin.momo.model.entry.NewOrderPayResult;
import com.eltalin.momo.model.entry.ShoppingGoodsResult;
import com.eltalin.momo.model.entry.ShoppingGoodsResult.ShoppingGood;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.MultiListView;

import app.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.litepal.util.LogUtil;

public class OrderConfirmActivity extends BaseActivity implements OnClickListener, OnCheckedChangeListener {
	public static final int TYPE_MALL = 0x001;
	public static final int REQUEST_CODE_ADDRESS = 3;
	private static final int REQUEST_CODE_COUPON = 2;
	/**
	 * Pay type codes sent with each placeOrder call and compared with the payId of the reply; each
	 * PAY_ID value equals its PAY_TYPE value, and WeChat replies are matched against
	 * PAY_TYPE_WEIXIN itself.
	 */
	private static final int PAY_TYPE_ALIPAY = 4;
	private static final int PAY_TYPE_UNIONPAY = 5;
	private static final int PAY_TYPE_DELIVERY = 3;
	private static final int PAY_TYPE_WEIXIN = 35;
	private static final int PAY_ID_ALIPAY = 4;
	private static final int PAY_ID_UNIONPAY = 5;
	/**
	 * 0 while no pay box is checked, otherwise one of the four PAY_TYPE codes, kept by
	 * onCheckedChanged.
	 */
	private int selectedPayType;
	/**
	 * Shipping fee from the last goods or cart reply shown, sent back with the order; stays 0
	 * until such a reply is displayed.
	 */
	private float shippingFee;
	public static final String EXTRA_ADDRESS = "address";
	public static final String EXTRA_RECIPIENT = "recipient";
	public static final String EXTRA_TEL = "tel";
	public static final String EXTRA_PROVINCE_ID = "provinceId";
	public static final String EXTRA_CITY_ID = "cityId";
	public static final String EXTRA_DISTRICT_ID = "districtId";
	public static final String EXTRA_PROVINCE_NAME = "provinceName";
	public static final String EXTRA_CITY_NAME = "cityName";
	public static final String EXTRA_DISTRICT_NAME = "districtName";
	public static final String EXTRA_ADDRESS_ID = "addressId";
	public static final String EXTRA_CART_GOODS = "cartGoods";
	private static final String EXTRA_GOODS_ID = "goodsId";
	private static final String EXTRA_NUMBER = "number";
	private static final String EXTRA_ATTR_ID = "attrId";
	private static final String EXTRA_GOOD_FLAG = "goodFlag";
	public static final int REQUEST_CODE_CART_ORDER = 8;
	private static final int MSG_ACTIVITIES = 0x006;
	private String consigneeAddress;
	private String recipient;
	private String tel;
	private int provinceId;
	private int cityId;
	private int districtId;
	private String provinceName;
	private String cityName;
	private String districtName;
	/**
	 * Set only by applyCoupon; bonusId stays 0 until a coupon comes back and is sent with every
	 * order.
	 */
	private int bonusId;
	private float couponPrice;
	/**
	 * -1 means no saved address is known; onClick then opens the address editor instead of the
	 * chooser.
	 */
	private int addressId = -1;
	private List<AddressQuery> addressList;
	private RelativeLayout showGoodAddressLayout;
	private TextView recipientView;
	private TextView telView;
	private TextView addressView;
	private TextView addressDetailView;
	private RelativeLayout purchaseRightNowLayout;
	private ImageView purchaseGoodImage;
	private TextView purchaseGoodName;
	private TextView purchaseGoodColor;
	private TextView purchaseGoodSize;
	private TextView priceView;
	private TextView numView;
	private TextView couponDescView;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	// pay type
	private CheckBox deliveryCheck;
	private CheckBox weixinPayCheck;
	private CheckBox alipayCheck;
	private CheckBox unionPayCheck;
	private LinearLayout festivalLayout;
	private TextView festivalView;
	private int goodsId;
	private int number;
	private String attrId;
	// price and count area
	private MultiListView goodsListView;
	private TextView privilegeView;
	private TextView shippingFeeView;
	private TextView totalCostView;
	private UserModel addressModel = new UserModel(new AddressCallback());
	private ShopModel orderModel = new ShopModel(new OrderModelCallback());
	/**
	 * Callbacks post codes here: 2 goods info, 4 address list, 5 cart totals, MSG_ACTIVITIES the
	 * banner.
	 */
	private WeakHandler<OrderConfirmActivity> handler = new OrderHandler(this);
	private ShoppingGoodsResult shoppingGoodsResult;
	private NewCountCartResult newCountCartResult;
	/**
	 * Comma-joined item ids of cartGoods, built once in readGoodsExtras and sent with countCart
	 * and placeOrderByItem.
	 */
	private String cartGoodsIds;
	/**
	 * true selects cart mode over cartGoods, false the single-good mode; it picks the request, the
	 * layout and the place-order call throughout.
	 */
	private boolean goodFlag;
	private List<CartGoods> cartGoods = new ArrayList<CartGoods>();
	private GoodsListAdapter goodsAdapter;
	private ActivitiesResult activitiesResult;
	/**
	 * Set in onCreate and cleared in onDestroy; the start helpers check it, and finishActivity
	 * closes the screen through it.
	 */
	public static OrderConfirmActivity instance;
	private UnionPayHelper unionPayHelper;

	@SuppressWarnings("unchecked")
	private static class OrderHandler extends WeakHandler<OrderConfirmActivity> {

		public OrderHandler(OrderConfirmActivity t) {
			super(t);
		}

		@Override
		protected void onMessage(OrderConfirmActivity t, Message msg) {
			// Code 4 chains the next request, so the single-good request carries the region ids of
			// the default address applied just before it.
			switch (msg.what) {
			case MSG_ACTIVITIES:
				t.showFestival();
				break;
			case 4: // address list loaded
				t.applyDefaultAddress();
				if(!t.goodFlag){
					t.requestOrderInfo();
				}else{
					t.requestCartOrderInfo();
				}
				break;
			case 2: // goods info loaded
				if(!t.goodFlag){
					t.showPurchaseGoods();
				}else{
					t.showCartGoods();
				}
				break;
			case 5: // cart totals loaded
				t.showCartGoods();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
		customCommonActionBar("确认订单");
		Bundle bundle = getIntent().getExtras();
		// Extras are optional; without them goodFlag stays false, region ids 0 and addressId -1.
		if (bundle != null) {
			readGoodsExtras(bundle);
			readAddressExtras(bundle);
		}
		// Set before views and requests, so start helpers called meanwhile are ignored.
		instance = this;
		// initViews must run before loadData, since the messages posted by its replies write into
		// the views looked up there.
		initViews();
		loadData();
	}

	private void showFestival() {
		// The banner shows only when the activities reply carries a non-empty name; otherwise it
		// is hidden.
		if (activitiesResult != null && !TextUtils.isEmpty(activitiesResult.getName())) {
			festivalLayout.setVisibility(View.VISIBLE);
			festivalView.setText(activitiesResult.getName());
		} else {
			festivalLayout.setVisibility(View.GONE);
		}
	}

	private void readGoodsExtras(Bundle bundle) {
		goodsId = bundle.getInt(EXTRA_GOODS_ID);
		number = bundle.getInt(EXTRA_NUMBER);
		attrId = bundle.getString(EXTRA_ATTR_ID);
		goodFlag = bundle.getBoolean(EXTRA_GOOD_FLAG);
		// Precondition: in cart mode the extras must hold a parcelled list under cartGoods, as
		// startWithCart provides.
		if(goodFlag){
			cartGoods.addAll(bundle.<CartGoods>getParcelableArrayList("cartGoods"));
			cartGoodsIds = joinCartItemIds();
		}
	}
	
	/**
	 * Builds a comma list of item ids in cart order; items with ids 7, 9 and 12 give "7,9,12", and
	 * an empty cart gives an empty string.
	 */
	private String joinCartItemIds(){
		StringBuilder sb = new StringBuilder();
		boolean isFirst = false;
		for (int i = 0; i < cartGoods.size(); i++) {
			if (isFirst) {
				sb.append(",");
			}
			// Turns true after the first item, so every later item is preceded by a comma.
			isFirst = true;
			sb.append(cartGoods.get(i).getItemId());
		}
		return sb.toString();
	}

	/**
	 * Overwrites every address field; absent ints become 0 and absent strings null, except
	 * addressId, which falls back to -1.
	 */
	private void readAddressExtras(Bundle bundle) {
		consigneeAddress = bundle.getString(EXTRA_ADDRESS);
		recipient = bundle.getString(EXTRA_RECIPIENT);
		tel = bundle.getString(EXTRA_TEL);
		provinceId = bundle.getInt(EXTRA_PROVINCE_ID);
		cityId = bundle.getInt(EXTRA_CITY_ID);
		districtId = bundle.getInt(EXTRA_DISTRICT_ID);
		provinceName = bundle.getString(EXTRA_PROVINCE_NAME);
		cityName = bundle.getString(EXTRA_CITY_NAME);
		districtName = bundle.getString(EXTRA_DISTRICT_NAME);
		addressId = bundle.getInt(EXTRA_ADDRESS_ID, -1);
	}

	/**
	 * Writes the address fields into the header; the region line joins province, city and district
	 * names with single spaces.
	 */
	private void refreshAddressViews() {
		recipientView.setText(recipient);
		addressDetailView.setText(consigneeAddress);
		telView.setText(tel);
		StringBuilder sb = new StringBuilder();
		sb.append(provinceName).append(" ").append(cityName).append(" ").append(districtName);
		addressView.setText(sb.toString());
	}

	/**
	 * Single-good layout: shows the item row, hides the cart list, and fills price, fee, discount
	 * and total from the stored goods reply.
	 */
	private void showPurchaseGoods() {
		purchaseRightNowLayout.setVisibility(View.VISIBLE);
		goodsListView.setVisibility(View.GONE);
		if (shoppingGoodsResult != null) {
			ShoppingGood goods = shoppingGoodsResult.getGoods();
			if (goods != null) {
				imageLoader.display(purchaseGoodImage, goods.getImages());
				purchaseGoodName.setText(goods.getName());
				numView.setText("x" + goods.getNumber());
				priceView.setText("x" + goods.getPrice());
				purchaseGoodColor.setText(goods.getAttr());
			}
			// deliveryCharge,privilege,mallTotal
			shippingFee = (float) shoppingGoodsResult.getShippingFee();
			shippingFeeView.setText("运费:\u00A5" + shippingFee);
			// Only the total goes through formatPrice; fee and discount print as plain numbers.
			totalCostView.setText("\u00A5"
					+ formatPrice(shoppingGoodsResult.getTotal()));
			privilegeView.setText("优惠:\u00A5" + shoppingGoodsResult.getDiscount());
		}
	}

	/**
	 * Pattern .00 always prints two decimals and needs no digit before the point, so 12.5 gives
	 * 12.50 and 0.5 gives .50.
	 */
	private String formatPrice(double price) {
		DecimalFormat decimalFormat = new DecimalFormat(".00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
		String p = decimalFormat.format(price);// format 返回的是字符串
		return p;
	}

	/**
	 * Cart layout; expects newCountCartResult to be set, as it is whenever message 5 is posted,
	 * and refreshes the adapter so the item rows redraw.
	 */
	private void showCartGoods() {
		purchaseRightNowLayout.setVisibility(View.GONE);
		goodsListView.setVisibility(View.VISIBLE);
		// deliveryCharge,privilege,mallTotal
		shippingFee = (float) newCountCartResult.getShippingFee();
		shippingFeeView.setText("运费:\u00A5" + shippingFee);
		totalCostView.setText("\u00A5"
				+ formatPrice(newCountCartResult.getTotal()));
		privilegeView.setText("优惠:\u00A5" + newCountCartResult.getDiscount());
		goodsAdapter.notifyDataSetChanged();
	}

	private void initViews() {
		showGoodAddressLayout = (RelativeLayout) findViewById(R.id.show_good_address);
		recipientView = (TextView) findViewById(R.id.good_recipients);
		telView = (TextView) findViewById(R.id.good_recipients_tel);
		addressView = (TextView) findViewById(R.id.good_consignee_address);
		addressDetailView = (TextView) findViewById(R.id.good_consignee_address_detail);
		showGoodAddressLayout.setOnClickListener(this);
		// Runs here so the header shows the address passed in the extras before any query returns.
		refreshAddressViews();

		goodsListView = (MultiListView) findViewById(R.id.good_account_items);

		purchaseRightNowLayout = (RelativeLayout) findViewById(R.id.purchase_rightnow_item);
		purchaseGoodImage = (ImageView) findViewById(R.id.purchase_good_image);
		purchaseGoodName = (TextView) findViewById(R.id.purchase_good_name);
		purchaseGoodColor = (TextView) findViewById(R.id.purchase_good_color);
		purchaseGoodSize = (TextView) findViewById(R.id.purchase_good_size);
		priceView = (TextView) findViewById(R.id.list_goods_confirm_price);
		numView = (TextView) findViewById(R.id.list_goods_confirm_num);

		deliveryCheck = (CheckBox) findViewById(R.id.good_delivery);
		weixinPayCheck = (CheckBox) findViewById(R.id.good_weixin_pay);
		alipayCheck = (CheckBox) findViewById(R.id.good_alipay);
		unionPayCheck = (CheckBox) findViewById(R.id.good_union_pay);
		deliveryCheck.setOnCheckedChangeListener(this);
		weixinPayCheck.setOnCheckedChangeListener(this);
		alipayCheck.setOnCheckedChangeListener(this);
		unionPayCheck.setOnCheckedChangeListener(this);

		festivalLayout = (LinearLayout) findViewById(R.id.mall_festival_layout);
		festivalView = (TextView) findViewById(R.id.mall_festival);
		festivalLayout.setVisibility(View.GONE);

		privilegeView = (TextView) findViewById(R.id.good_privilege);
		shippingFeeView = (TextView) findViewById(R.id.good_shippingfee);
		totalCostView = (TextView) findViewById(R.id.good_total_cost);

		couponDescView = (TextView) findViewById(R.id.coupon_desc);

		findViewById(R.id.good_order_confirm).setOnClickListener(this);
		findViewById(R.id.coupon_layout).setOnClickListener(this);
		
		// Only cart mode gets an adapter, built over the same cartGoods list read from the extras.
		if(goodFlag){
			goodsAdapter = new GoodsListAdapter(this, cartGoods,goodsListView);
			goodsListView.setAdapter(goodsAdapter);
			// Keeps the nested list from taking focus from the surrounding screen.
			goodsListView.setFocusable(false);
			purchaseRightNowLayout.setVisibility(View.GONE);
			goodsListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Also run again after an address or coupon comes back, so totals are recomputed. Guests skip
	 * the address query and request quick-buy or cart info directly, depending on the mode. The shop
	 * activities banner is loaded every time.
	 */
	private void loadData() {
		if (UserConfig.getInstance().isRegistered()) {
			addressModel.queryAddresses();
		} else if (!goodFlag) {
			requestOrderInfo();
		} else {
			requestCartOrderInfo();
		}
		orderModel.loadShopActivities();
	}

	/**
	 * Sends the good, count and attribute with the current region ids, so it must follow any
	 * address change.
	 */
	private void requestOrderInfo() {
		orderModel.quickBuyWithAddress(goodsId, number, attrId, provinceId,
				cityId, districtId);
	}
	
	private void requestCartOrderInfo(){
		orderModel.countCart(cartGoodsIds);
	}

	/**
	 * Copies the first address whose getDefault1 is 1 and stops; if none matches the fields keep
	 * their values, and a null province, city or district leaves that part's old name and id.
	 */
	private void applyDefaultAddress() {
		if (addressList == null) {
			// A null list returns before refreshAddressViews, leaving the header as it was.
			return;
		}
		for (int i = 0; i < addressList.size(); i++) {
			AddressQuery addressQuery = addressList.get(i);
			if (addressQuery.getDefault1() != 1) {
				continue;
			}

			recipient = addressQuery.getConsignee();
			consigneeAddress = addressQuery.getAddress();
			tel = addressQuery.getTel();
			Province province = addressQuery.getProvince();
			City city = addressQuery.getCity();
			District district = addressQuery.getDistrict();

			if (province != null) {
				provinceName = province.getRegion_name();
				provinceId = province.getRegion_id();
			}
			if (city != null) {
				cityName = city.getRegion_name();
				cityId = city.getRegion_id();
			}
			if (district != null) {
				districtName = district.getRegion_name();
				districtId = district.getRegion_id();
			}
			addressId = addressQuery.getAddress_id();
			break;
		}
		refreshAddressViews();
	}

	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.show_good_address:
			// The chooser needs a known saved address id; guests and users without one go to the
			// editor.
			if (UserConfig.getInstance().isRegistered() && addressId != -1) {
				ChooseAddressActivity.start(this, addressId);
			} else {
				AddressEditActivity.start(this);
			}
			break;
		case R.id.coupon_layout:
			// The coupon screen gets the current total, or 0 if this mode's reply has not arrived
			// yet.
			float total = 0;
			if(!goodFlag){
				if (shoppingGoodsResult != null) {
					total = (float)shoppingGoodsResult.getTotal();
				}
			}else{
				if (newCountCartResult != null) {
					total = (float)newCountCartResult.getTotal();
				}
			}
			MyCouponActivity.startForResult(this, total);
			break;
		case R.id.good_order_confirm:
			// Only the four PAY_TYPE codes pass; 0 means no box is checked, as after the user
			// unchecks the selected one.
			if (selectedPayType == 0 || (selectedPayType != 3 && selectedPayType != 35 && selectedPayType != 4 && selectedPayType != 5)) {
				ToastUtil.showToast("未选中任何支付方式");
				return;
			}

			// Registered users order by saved addressId; single-good and cart use different model
			// calls, each with its own error listener.
			if (UserConfig.getInstance().isRegistered()) {
				LoadingDialog.show(this);
				if(!goodFlag){
					orderModel.placeOrderWithAttr(shippingFee, bonusId,
							selectedPayType, addressId, goodsId, attrId,
							number, new GoodsOrderErrorListener(this));
				}else{
					orderModel.placeOrderByItem(shippingFee, bonusId,
							selectedPayType, addressId, cartGoodsIds,
							new CartOrderErrorListener(this));
				}
			} else {
				// Guests paying on delivery are sent to MallOrderCheckActivity; a guest order is
				// also placed from onActivityResult when request code 17 returns RESULT_OK. Other
				// guest payments are placed at once with the typed address fields.
				if (selectedPayType == PAY_TYPE_DELIVERY) {
					MallOrderCheckActivity.start(this);
				} else {
					orderModel.placeOrderWithAddress(shippingFee,bonusId, selectedPayType, provinceId,
							cityId, districtId, consigneeAddress, recipient,
							tel,goodsId, attrId, number);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking the others makes the four boxes act as one choice. Each setChecked(false) on
		// a checked box calls back here and sets selectedPayType to 0, so the new code is assigned
		// last. Example: delivery checked, user taps Alipay; the delivery callback sets 0, then
		// this case sets 4.
		switch (buttonView.getId()) {
		case R.id.good_delivery:
			if (isChecked) {
				weixinPayCheck.setChecked(false);
				alipayCheck.setChecked(false);
				unionPayCheck.setChecked(false);
				selectedPayType = PAY_TYPE_DELIVERY;
			} else {
				selectedPayType = 0;
			}
			break;
		case R.id.good_weixin_pay:
			if (isChecked) {
				deliveryCheck.setChecked(false);
				alipayCheck.setChecked(false);
				unionPayCheck.setChecked(false);
				selectedPayType = PAY_TYPE_WEIXIN;
			} else {
				selectedPayType = 0;
			}
			break;
		case R.id.good_alipay:
			if (isChecked) {
				deliveryCheck.setChecked(false);
				weixinPayCheck.setChecked(false);
				unionPayCheck.setChecked(false);
				selectedPayType = PAY_TYPE_ALIPAY;
			} else {
				selectedPayType = 0;
			}

			break;
		case R.id.good_union_pay:
			if (isChecked) {
				deliveryCheck.setChecked(false);
				weixinPayCheck.setChecked(false);
				alipayCheck.setChecked(false);
				selectedPayType = PAY_TYPE_UNIONPAY;
			} else {
				selectedPayType = 0;
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is first offered to the UnionPay helper, which exists only after a UnionPay
		// reply; the switch below still runs.
		if(unionPayHelper != null){
			unionPayHelper.onPayResult(this, requestCode, resultCode, data);
		}
		switch (requestCode) {
		case REQUEST_CODE_ADDRESS:
			if (resultCode != RESULT_OK || data == null) {
				return;
			}
			Bundle bundle = data.getExtras();
			if (data == null) {
				return;
			}

			// A newly chosen address replaces all address fields, including addressId, which
			// defaults to -1 when absent. loadData then re-queries the addresses for registered
			// users; the chooser has made this choice their default, so it is applied again.
			readAddressExtras(bundle);
			refreshAddressViews();
			loadData();
			break;
		case REQUEST_CODE_COUPON:
			if (resultCode != RESULT_OK || data == null) {
				return;
			}
			Bundle bundle2 = data.getExtras();
			if (data == null) {
				return;
			}

			applyCoupon(bundle2);
			showCouponPrice();
			// For registered users loadData re-queries addresses, so applyDefaultAddress again
			// sets the address fields from the saved default before totals are requested.
			loadData();
			break;
		case 17: // confirmed: place the guest order with the entered address
			// Places a guest order with the address fields already on screen; its reply arrives in
			// onOrderPlaced like any other.
			if(resultCode == RESULT_OK){
				orderModel.placeOrderWithAddress(shippingFee, bonusId,
						selectedPayType, provinceId, cityId, districtId,
						consigneeAddress, recipient, tel, goodsId, attrId,
						number);
			}
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	private void applyCoupon(Bundle bundle) {
		Coupon coupon = (Coupon) bundle
				.getSerializable("coupon");
		bonusId = coupon.getBonusId();
		couponPrice = coupon.getPrice();
	}

	private void showCouponPrice() {
		// Shows only the coupon amount; the totals change when the reloaded reply arrives.
		couponDescView.setText("\u00A5" + couponPrice);
	}

	/**
	 * Launches with address and goods extras; does nothing while an instance is alive. Pass
	 * addressId -1 when no saved address is known.
	 */
	public static void start(Context context, String address, String recipient,
			String tel, int provinceId, int cityId, int districtId,
			String provinceName, String cityName, String districtName,
			int goodsId, int number, String attrId, int addressId,
			boolean goodsFlag) {
		if (instance == null) {
			Intent intent = new Intent(context, OrderConfirmActivity.class);
			intent.putExtra(EXTRA_GOODS_ID, goodsId);
			intent.putExtra(EXTRA_NUMBER, number);
			intent.putExtra(EXTRA_ATTR_ID, attrId);
			intent.putExtra(EXTRA_GOOD_FLAG, goodsFlag);
			intent.putExtra(EXTRA_ADDRESS, address);
			intent.putExtra(EXTRA_RECIPIENT, recipient);
			intent.putExtra(EXTRA_TEL, tel);
			intent.putExtra(EXTRA_PROVINCE_ID, provinceId);
			intent.putExtra(EXTRA_CITY_ID, cityId);
			intent.putExtra(EXTRA_DISTRICT_ID, districtId);
			intent.putExtra(EXTRA_PROVINCE_NAME, provinceName);
			intent.putExtra(EXTRA_CITY_NAME, cityName);
			intent.putExtra(EXTRA_DISTRICT_NAME, districtName);
			intent.putExtra(EXTRA_ADDRESS_ID, addressId);
			context.startActivity(intent);
		}
	}

	/**
	 * Launches without address extras, so region ids start at 0 and addressId at -1 until a saved
	 * default is applied.
	 */
	public static void startWithGoods(Context context, int goodsId, int number,
			String attrId,boolean goodsFlag) {
		if (instance == null) {
			Intent intent = new Intent(context, OrderConfirmActivity.class);
			intent.putExtra(EXTRA_GOODS_ID, goodsId);
			intent.putExtra(EXTRA_NUMBER, number);
			intent.putExtra(EXTRA_ATTR_ID, attrId);
			intent.putExtra(EXTRA_GOOD_FLAG, goodsFlag);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Cart launch: the list must be an ArrayList of Parcelable goods, since it is cast before
	 * being added, and the caller's onActivityResult later gets REQUEST_CODE_CART_ORDER.
	 */
	public static void startWithCart(Activity context, List<CartGoods> cartGoods,boolean goodsFlag){
		if(instance == null){
			Intent intent = new Intent(context, OrderConfirmActivity.class);
			intent.putParcelableArrayListExtra("cartGoods", (ArrayList<? extends Parcelable>) cartGoods);
			// The literal keys equal the values of EXTRA_CART_GOODS and EXTRA_GOOD_FLAG read in
			// readGoodsExtras.
			intent.putExtra("goodFlag", goodsFlag);
			context.startActivityForResult(intent,REQUEST_CODE_CART_ORDER);
		}
	}
	
	/**
	 * Closes the live screen from elsewhere; instance itself is cleared later in onDestroy.
	 */
	public static void finishActivity(){
		if(instance != null){
			instance.finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing lets the start helpers launch a new screen again.
		instance = null;
	}
	
	/**
	 * Shared callback for the model. Placement replies arrive here: onOrderPlaced for a guest or a
	 * single good, onOrderPay for cart goods; onClick passes only the error listeners.
	 */
	private class OrderModelCallback extends MallResultListener {
		
		@Override
		public void onOrderPlaced(NewOrderPayResult result) {
			LoadingDialog.hide();
			if (result != null) {
				if (result.getStatus() == 1) {
					if (result.getPayId() == PAY_ID_ALIPAY) {
						AlipayPayment mAlipay = new AlipayPayment();
						mAlipay.payWithMall(OrderConfirmActivity.this, result.getOrderAmount(), result.getData());
					}else if(result.getPayId() == PAY_TYPE_WEIXIN){
						WeChatPay payment = new WeChatPay(OrderConfirmActivity.this);
						payment.payMall(OrderConfirmActivity.this, result.getWxpaylist());
					} else if (result.getPayId() == PAY_ID_UNIONPAY) {
						// Kept in a field so onActivityResult can pass it the UnionPay result.
						unionPayHelper = new UnionPayHelper();
						unionPayHelper.payMall(OrderConfirmActivity.this, result.getTn());
					} else if(result.getPayId() == PAY_TYPE_DELIVERY){
						AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.mallpay);
						PaySuccessActivity.launch(OrderConfirmActivity.this, TYPE_MALL);
					} else{
						ToastUtil.showToast("服务器错误，支付结果获取失败，请联系客服!");
					}
				} else {
					ToastUtil.showToast(result.getContent());
				}
			}
		}


		@Override
		public void onOrderPay(NewOrderPayResult result) {
			LoadingDialog.hide();
			if (result != null) {
				if (result.getStatus() == 1) {
					if (result.getPayId() == PAY_ID_ALIPAY) {
						AlipayPayment mAlipay = new AlipayPayment();
						mAlipay.payWithMall(OrderConfirmActivity.this, result.getOrderAmount(), result.getData());
					}else if(result.getPayId() == PAY_TYPE_WEIXIN){
						WeChatPay payment = new WeChatPay(OrderConfirmActivity.this);
						payment.payMall(OrderConfirmActivity.this, result.getWxpaylist());
					} else if (result.getPayId() == PAY_ID_UNIONPAY) {
						unionPayHelper = new UnionPayHelper();
						unionPayHelper.payMall(OrderConfirmActivity.this, result.getTn());
					}else {
						AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.mallpay);
						LogUtil.d("OrderConfirmActivity PayType = "+AnalyticsTracker.getInstance().getEvent());
						PaySuccessActivity.launch(OrderConfirmActivity.this, TYPE_MALL);
					}
				}
			}
		}

		@Override
		public void onShoppingGoods(ShoppingGoodsResult result) {
			super.onShoppingGoods(result);
			if (result != null) {
				if (result.getStatus() == 1) {
					shoppingGoodsResult = result;
					handler.sendEmptyMessage(2);
				}
			}
		}
		
		@Override
		public void onNewCountCart(NewCountCartResult result) {
			super.onNewCountCart(result);
			if (result != null) {
				if (result.getStatus() == 1) {
					newCountCartResult = result;
					handler.sendEmptyMessage(5);
				}
			}
		}

		@Override
		public void onActivities(ActivitiesResult result) {
			super.onActivities(result);
			if (result != null) {
				if (result.getStatus() == 1) {
					activitiesResult = result;
					handler.sendEmptyMessage(MSG_ACTIVITIES);
				}
			}
		}

	}

	/**
	 * Receives the saved address list; message 4 then applies the default and sends the mode's
	 * order request. A null or failed reply posts nothing, so for that registered user neither
	 * request is sent.
	 */
	private class AddressCallback extends LoginResultListener {

		@Override
		public void requestAddressQueryResult(AddressQueryResult result) {
			super.requestAddressQueryResult(result);
			if (result != null) {
				if (result.getStatus() == 1) {
					addressList = result.getData();
					handler.sendEmptyMessage(4);
				}
			}
		}
	}


}

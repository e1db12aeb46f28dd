/*
 * Shows the order confirmation screen for either one item bought directly or a set of cart items,
 * and lets the user pick an address, a coupon and one of four pay methods before submitting the
 * order. Launch extras are read in onCreate; for a logged-in user, loadData then requests the
 * address list and, for a cart order, the cart summary. The callbacks pass their results to
 * UiHandler as messages, and the handler applies them to the activity and redraws. totalPrice,
 * shippingFee, discount, originalTotal and originalShippingFee are shared state: checking a pay
 * method or choosing a coupon or an address rebuilds totalPrice from the original values and asks
 * the server to recompute it, and the reply replaces the fee and the total. The static instance
 * lets other screens finish this one, and it stops startWithCart from opening a second copy.
 */
package com.eltalin.xys.controller.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.adapter.OrderGoodsAdapter;
import com.eltalin.xys.controller.CustomeApplication;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.controller.popup.CouponSelector;
import com.eltalin.xys.controller.popup.LoadingDialog;
import com.eltalin.xys.data.AlipayHelper;
import com.eltalin.xys.data.PayStatistics;
import com.eltalin.xys.data.SettingsHolder;
import com.eltalin.xys.data.UnionPayHelper;
import com.eltalin.xys.data.WxPayHelper;
import com.eltalin.xys.entry.City;
import com.eltalin.xys.entry.District;
import com.eltalin.xys.entry.Province;
import com.eltalin.xys.handler.WeakActivityHandler;
import com.eltalin.xys.image.loader.ImageLoader;
import com.eltalin.xys.model.AddressModel;
import com.eltalin.xys.model.OrderPresenter;
import com.eltalin.xys.model.callback.OrderResultListener;
import com.eltalin.xys.model.callback.VoipUserCallback;
import com.eltalin.xys.model.entry.AddressQueryResult;
import com.eltalin.xys.model.entry.AddressQueryResult.AddressQuery;
import com.eltalin.xys.model.entry.CalculateTotalPriceResult;
import com.eltalin.xys.model.entry.NewCountCartResult;
import com.eltalin.xys.model.entry.NewCountCartResult.CartGoods;
import com.eltalin.xys.model.entry.NewOrderPayResult;
import com.eltalin.xys.model.entry.ShoppingGoodsResult;
import com.eltalin.xys.model.entry.ShoppingGoodsResult.ShoppingGood;
import com.eltalin.xys.util.NetworkUtil;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.GoodsBenefits;
import com.eltalin.xys.view.MultiListView;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends BaseActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, CouponSelector.CouponSelectListener {
    /**
     * onActivityResult treats this code and the literal 3 the same way, as an address choice
     * coming back.
     */
    public static final int REQUEST_CODE_ADDRESS = 1;
	/**
	 * Request code used when startWithCart opens this screen, so the caller can tell its result
	 * apart.
	 */
	public static final int REQUEST_CODE_ORDER = 8;
	public static final int REQUEST_CODE_PAY = 9;

    /**
     * Set in onCreate and cleared in onDestroy; finishIfShowing and startWithCart both check it.
     */
    public static OrderConfirmActivity instance;

    /**
     * Message codes that the callbacks post to UiHandler, one for each kind of result.
     */
    private static final int MSG_ADDRESS_QUERIED = 4;
    private static final int MSG_CART_COUNTED = 5;
    private static final int MSG_PRICE_CALCULATED = 6;

    /**
     * Pay codes sent to the server and compared with the pay id it returns. A payType of 0 means
     * no method is chosen, and onClick refuses to submit any value outside these four.
     */
    private static final int PAY_TYPE_DELIVERY = 3;
    private static final int PAY_TYPE_ALIPAY = 4;
    private static final int PAY_TYPE_UNIONPAY = 5;
    private static final int PAY_TYPE_WEIXIN = 35;

	/**
	 * Starts at 0, is set when one of the pay checkboxes is checked and goes back to 0 when that
	 * box is unchecked.
	 */
	private int payType;
	private double weight;	// 订单商品总重量
	/**
	 * Stays 0 until a coupon is picked; it is sent with every recalculation and with the order
	 * itself.
	 */
	private int couponId;
	/**
	 * Taken from the extras or the cart summary, then replaced by each server price reply;
	 * unchecking delivery sets it to 0.
	 */
	private float shippingFee;
	/**
	 * This is reset to originalTotal minus originalShippingFee before each recalculation, and then
	 * replaced by the server's total.
	 */
	private float totalPrice;	// 订单总价（包含运费/不包含优惠券）
    /**
     * Total as first received, with originalShippingFee included; each recalculation starts again
     * from this value.
     */
    private float originalTotal;
    /**
     * Shipping fee included in originalTotal.
     */
    private float originalShippingFee;

	/**
	 * Created only when a successful result asks for UnionPay; from then on, every activity result
	 * is also passed to it.
	 */
	private UnionPayHelper unionPayHelper;
	
	// View
	private RelativeLayout purchaseItemLayout;
	private ImageView goodIcon;
	private TextView goodName;
	private TextView goodColor;
	private TextView goodPrice;
	private TextView goodNum;
	private RelativeLayout bonusLayout;
	private GoodsBenefits benefitsView;
	private TextView discountPriceText;
	private TextView transitPriceText;
	private TextView confirmPriceText;
	private TextView totalPriceText;
	private EditText messageEdit;
	private RelativeLayout addAddressLayout;
	private RelativeLayout showAddressLayout;
	private TextView receiverName;
	private TextView receiverTel;
	private TextView receiverAddressDetail;
	private TextView couponDesc;
	private CheckBox deliveryCheck;
	private CheckBox weixinCheck;
	private CheckBox alipayCheck;
	private CheckBox unionPayCheck;
	private MultiListView goodsListView;
	private OrderGoodsAdapter goodsAdapter;

	/**
	 * The region names and ids, contact details and addressId below are filled by applyAddress
	 * from the chosen or default address.
	 */
	private String districtName;
	/**
	 * Shown on its own line in both modes, but subtracted from the displayed total only for cart
	 * orders.
	 */
	private double discount;
	/**
	 * Comes from the "isCart" extra and is false when that extra is missing; it picks the layout,
	 * the price display and which submit call is made.
	 */
	private boolean fromCart;
	/**
	 * Cart item ids, passed unchanged to the cart count request and to submitCartOrder.
	 */
	private String itemId;
	private String consumerMessage;
	private String provinceName;
	private String cityName;
	private int provinceId;
	private int cityId;
	private int districtId;
	private String tel;
	private String address;
	private String consignee;
	/**
	 * Left at 0 until an address is applied; onClick compares it with -1 to choose between the
	 * pick screen and the edit screen.
	 */
	private int addressId;
	/**
	 * Item count from the extras or the cart summary, sent with every price and order request.
	 */
	private int goodsNumber;
	private String attrId;

	private String titleText;
	private String unfillAddressText;
	private String unchoosePayText;
	private String serverErrorText;
    private String amountLabel;
    private String specLabel;

    /**
     * Non-null only in single-item mode, and only then are the price extras read.
     */
    private ShoppingGoodsResult.ShoppingGood shoppingGood;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Replaced as a whole by each successful address query.
     */
    private List<AddressQuery> addressList = new ArrayList<AddressQuery>();
    /**
     * Given to goodsAdapter in initViews, cleared in loadData before each count request and filled
     * by applyCartResult.
     */
    private	List<NewCountCartResult.CartGoods> cartGoods = new ArrayList<NewCountCartResult.CartGoods>();
    /**
     * Holds the gifts from the extras, or the gifts of every cart item merged together; they are
     * shown only on the single-item layout.
     */
    private List<String> giftList = new ArrayList<String>();
    private AddressQuery selectedAddress;
    /**
     * Address query client; its replies arrive in AddressQueryCallback.
     */
    private AddressModel addressRequest = new AddressModel(
            new AddressQueryCallback());
    /**
     * Order and price client; count, price and pay replies arrive in OrderPayCallback.
     */
    private OrderPresenter orderModel = new OrderPresenter(
    		new OrderPayCallback());
    /**
     * All callback results reach the views through this handler.
     */
    private WeakActivityHandler<OrderConfirmActivity> uiHandler = new UiHandler(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_confirm_order);
        titleText = getResources().getString(
                R.string.activity_order_confirm);
        customCommonActionBar(titleText);
        // The extras are read before initViews because it branches on fromCart, and showSingleGood
        // needs shoppingGood.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
        	readGoodsArgs(bundle);
        	readCartArgs(bundle);
        }

        instance = this;
        initViews();
        // loadData does nothing for a guest, so a guest sees only what the extras supplied.
        loadData();
    }

    private void initViews() {
        unfillAddressText = getResources().getString(
                R.string.activity_order_confirm_unfill_address);
        unchoosePayText = getResources().getString(
                R.string.activity_order_confirm_unchoose_pay_type);        
        serverErrorText = getResources().getString(R.string.activity_order_confirm_server_error);
        amountLabel = getResources().getString(R.string.adapter_amount);
        specLabel = getResources().getString(R.string.adapter_specification);

        // Only one of the two address layouts is shown at a time; refreshAddressView decides
        // which.
        showAddressLayout = (RelativeLayout) findViewById(R.id.show_good_address);
        addAddressLayout = (RelativeLayout) findViewById(R.id.add_good_address);
        receiverName = (TextView) findViewById(R.id.good_receiver_name);
        receiverTel = (TextView) findViewById(R.id.good_receiver_tel);
        receiverAddressDetail = (TextView) findViewById(R.id.good_receiver_address_detail);
        addAddressLayout.setOnClickListener(this);
        showAddressLayout.setOnClickListener(this);
        // 购物车list列表
        goodsListView = (MultiListView) findViewById(R.id.good_book_items);
        goodsAdapter = new OrderGoodsAdapter(this, cartGoods);
        goodsListView.setAdapter(goodsAdapter);      
        // 立即购买的单个商品
        purchaseItemLayout = (RelativeLayout) findViewById(R.id.purchase_rightnow_item);
        goodIcon = (ImageView) findViewById(R.id.order_good_icon);
        goodName = (TextView) findViewById(R.id.order_good_name);
        goodColor = (TextView) findViewById(R.id.order_good_color);
        goodPrice = (TextView) findViewById(R.id.order_good_price);
        goodNum = (TextView) findViewById(R.id.order_good_num);
        bonusLayout = (RelativeLayout) findViewById(R.id.order_good_bonus_2);
        // Hidden until showSingleGood finds at least one gift.
        bonusLayout.setVisibility(View.GONE);
        bonusLayout.setOnClickListener(this);
        benefitsView = (GoodsBenefits) findViewById(R.id.order_good_bonus_list);
        findViewById(R.id.coupon_layout).setOnClickListener(this);
        // Sets the starting layout from the launch mode; showSingleGood and showCartGoods set it
        // again when they run.
        if(fromCart) {
            goodsListView.setVisibility(View.VISIBLE);
            purchaseItemLayout.setVisibility(View.GONE);
        } else {
            goodsListView.setVisibility(View.GONE);
            purchaseItemLayout.setVisibility(View.VISIBLE);
        }

        couponDesc = (TextView) findViewById(R.id.coupon_desc);
        findViewById(R.id.order_confirm).setOnClickListener(this);
        discountPriceText = (TextView) findViewById(R.id.order_detail_discount_price_content);
        totalPriceText = (TextView) findViewById(R.id.order_detail_total_price_content);
        transitPriceText = (TextView) findViewById(R.id.order_detail_transit_price_content);
        confirmPriceText = (TextView) findViewById(R.id.order_confirm_price);

        deliveryCheck = (CheckBox) findViewById(R.id.good_delivery);
        weixinCheck = (CheckBox) findViewById(R.id.good_weixin_pay);
        alipayCheck = (CheckBox) findViewById(R.id.good_alipay);
        unionPayCheck = (CheckBox) findViewById(R.id.good_union_pay);
        deliveryCheck.setOnCheckedChangeListener(this);
        weixinCheck.setOnCheckedChangeListener(this);
        alipayCheck.setOnCheckedChangeListener(this);
        unionPayCheck.setOnCheckedChangeListener(this);
        messageEdit = (EditText) findViewById(R.id.order_detail_consumer_message);

        // Fills the single-item row only when shoppingGood is present; in cart mode it does
        // nothing.
        showSingleGood();
    }
 
    /**
     * Also used to redraw the prices after delivery is unchecked; because shoppingGood is null in
     * cart mode, nothing is redrawn there.
     */
    private void showSingleGood() {
        if(shoppingGood != null) {
            purchaseItemLayout.setVisibility(View.VISIBLE);
            goodsListView.setVisibility(View.GONE);
            imageLoader.displayImage(goodIcon, shoppingGood.getImages());
            goodName.setText(shoppingGood.getName());
            goodNum.setText(amountLabel + shoppingGood.getNumber());
            // The price is shown as the server sent it, unlike the totals, which refreshPrices
            // formats.
            goodPrice.setText("¥" + shoppingGood.getPrice());
            // The spec line is filled only when there is an attribute, so otherwise the layout
            // default stays.
            if (!TextUtils.isEmpty(shoppingGood.getAttr())) {
                goodColor.setText(specLabel + shoppingGood.getAttr());
            }
            if (giftList.size() != 0) {
                bonusLayout.setVisibility(View.VISIBLE);
                benefitsView.setGifts(giftList);
            }
            refreshPrices();
        }
    }

    private void loadData() {
        // A guest gets no address list and no cart request.
        if (SettingsHolder.UserSession.getInstance().isLogin()) {
            addressRequest.requestAddressQuery();
            if(fromCart) {
    			// applyCartResult appends to this list, so it is cleared before each request;
    			// loadData runs again after each address choice.
    			cartGoods.clear();
    			orderModel.requestCountCart(itemId);	//显示购物车商品列表
    		}
        }
    }

    private void showCartGoods() {
        purchaseItemLayout.setVisibility(View.GONE);
        goodsListView.setVisibility(View.VISIBLE);
        refreshPrices();
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Each amount is formatted to two decimals. In cart mode the discount is taken off the shown
     * total: a totalPrice of 120 with a discount of 20 shows ¥100.00. Single-item mode shows
     * totalPrice unchanged.
     */
    private void refreshPrices() {
    	transitPriceText.setText("¥" + String.format("%.2f", shippingFee));
        if(!fromCart) {
            totalPriceText.setText("¥" + String.format("%.2f", totalPrice));
        	confirmPriceText.setText("¥" + String.format("%.2f", totalPrice));
        } else {
        	totalPriceText.setText("¥" + String.format("%.2f", totalPrice - discount));
        	confirmPriceText.setText("¥" + String.format("%.2f", totalPrice - discount));
        }
    	discountPriceText.setText("¥" + String.format("%.2f", discount));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.show_good_address:
                // A logged-in user with an address id other than -1 picks from saved addresses;
                // anyone else goes straight to the address editor.
                if(SettingsHolder.UserSession.getInstance().isLogin() && addressId != -1) {
                    AddressReceiveChooseActivity.start(this);
                } else {
                    AddressReceiveEditActivity.start(this);
                }
                break;

            case R.id.add_good_address:
                AddressReceiveEditActivity.start(this);
                break;

            case R.id.coupon_layout:
                CouponSelector.start(this, CouponSelector.class);
                break;

            case R.id.order_confirm:
    			// No order is sent until one of the four pay codes is set.
    			if (payType != PAY_TYPE_DELIVERY && payType != PAY_TYPE_WEIXIN && payType != PAY_TYPE_ALIPAY && payType != PAY_TYPE_UNIONPAY) {
    				ToastUtil.show(unchoosePayText);
    				return;
    			}
    			consumerMessage = messageEdit.getText().toString();
    			if (SettingsHolder.UserSession.getInstance().isLogin()) {
                    // The dialog is dismissed when the order callback returns.
                    LoadingDialog.show(this);
    				if (!fromCart) {
    					// Single-item orders send the goods id, the attribute and the count; cart
    					// orders send the item ids instead.
    					orderModel.submitOrder(shippingFee, couponId, consumerMessage, payType, addressId, shoppingGood.getGoodsId(), attrId, goodsNumber,
								new NormalOrderPayCallback(this));
    				} else {
    					orderModel.submitCartOrder(shippingFee, couponId, consumerMessage, payType, addressId, itemId, new CartOrderPayCallback(this));
    				}
    			} else {
    				// 未登录下单
    				if (provinceId == 0) {
    					ToastUtil.show(unfillAddressText);
    					return;
    				}
    				MallOrderCheckActivity.start(this, tel);
    			}
            break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(buttonView.getId()) {
            case R.id.good_delivery:
                // With no network, delivery cannot stay checked; payType is cleared and no price
                // request is made.
                if(!NetworkUtil.isNetworkAvailable(CustomeApplication.getContext())) {
                    deliveryCheck.setChecked(false);
                    payType = 0;
                } else {
                    if (isChecked) {
                        // The other boxes are unchecked first, and their listeners set payType to
                        // 0; payType is assigned after that so it is not overwritten. Unchecking a
                        // box that is already unchecked does not call the listener again.
                        weixinCheck.setChecked(false);
                        alipayCheck.setChecked(false);
                        unionPayCheck.setChecked(false);
                        payType = PAY_TYPE_DELIVERY;
                        recalculateTotal();
                    } else {
                        payType = 0;
                        // The fee is taken off the total and zeroed: a total of 100.00 with a fee
                        // of 10.00 becomes 90.00 with a fee of 0. A later recalculation rebuilds
                        // the total from originalTotal.
                        totalPrice = totalPrice - shippingFee;
                        shippingFee = 0;
                        showSingleGood();
                    }
                }
            break;

            case R.id.good_weixin_pay:
                if (isChecked) {
                    // The same pattern as delivery: clear the other three, then set this pay code
                    // and recalculate.
                    deliveryCheck.setChecked(false);
                    alipayCheck.setChecked(false);
                    unionPayCheck.setChecked(false);
                    payType = PAY_TYPE_WEIXIN;
                    recalculateTotal();
                } else {
                    // Unchecking Weixin or any other online method only clears payType; the shown
                    // prices stay as they were.
                    payType = 0;
                }
            break;

            case R.id.good_alipay:
                if (isChecked) {
                    deliveryCheck.setChecked(false);
                    weixinCheck.setChecked(false);
                    unionPayCheck.setChecked(false);
                    payType = PAY_TYPE_ALIPAY;
                    recalculateTotal();
                } else {
                    payType = 0;
                }
            break;

            case R.id.good_union_pay:
                if (isChecked) {
                    deliveryCheck.setChecked(false);
                    weixinCheck.setChecked(false);
                    alipayCheck.setChecked(false);
                    payType = PAY_TYPE_UNIONPAY;
                    recalculateTotal();
                } else {
                    payType = 0;
                }
            break;

            default:
            break;
        }
    }

    /**
     * The result comes back in requestCalculateTotalPriceResult, which stores the new fee and
     * total and then posts MSG_PRICE_CALCULATED.
     */
    private void recalculateTotal() {
        if (!SettingsHolder.UserSession.getInstance().isLogin()) {
            // The server price requests take the goods total without shipping, so the fee that
            // came with originalTotal is taken off it first. For example 100.00 with 10.00 shipping sends
            // 90.00, and the reply sets both the new fee and the new total.
            totalPrice = originalTotal - originalShippingFee;
            orderModel.calculateTotalPriceByRegion(payType, couponId, provinceId, cityId, districtId, totalPrice, weight, goodsNumber);
        } else {
            totalPrice = originalTotal - originalShippingFee;
            // A logged-in user is priced by the saved addressId rather than by region ids.
            orderModel.calculateTotalPrice(payType, couponId, addressId, totalPrice, weight, goodsNumber);
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This runs for every request code, before the switch below.
		if(unionPayHelper != null) {
			unionPayHelper.handleActivityResult(this, requestCode, resultCode, data);
		}
		
        switch (requestCode) {
            case REQUEST_CODE_ADDRESS:
            case 3:
                if(resultCode == RESULT_OK) {
                	// Returns null when the intent or its extras are missing, and applyAddress
                	// ignores null.
                	selectedAddress = getAddressFromIntent(data);
                	applyAddress(selectedAddress);
	                // A logged-in user reloads the address list and the cart; the address message
	                // then applies the default address, redraws and recalculates if a pay method
	                // is set.
	                if (SettingsHolder.UserSession.getInstance().isLogin()) {
	                	// 已登录用户，重新获取收货信息
	                	loadData();
	                } else {
	                    // Shows the address because selectedAddress is now set, even though
	                    // addressList is empty for a guest.
	                    refreshAddressView();
                	}
                }
                break;
                
            case 17:
                if (resultCode == RESULT_OK){
                	// The guest order sends region ids and contact details in place of an
                	// addressId.
                	orderModel.submitGuestOrder(shippingFee, couponId, consumerMessage, payType, provinceId, cityId, districtId, address, consignee, 
        				tel, shoppingGood.getGoodsId(), attrId, goodsNumber);
                }
                break;

            default:
                break;
        }
	}

    /**
     * Expects the address as a Serializable extra under "addressQuery" and returns null if it is
     * not there.
     */
    public AddressQuery getAddressFromIntent(Intent data) {
    	AddressQuery addressQuery = null;
    	if(data != null) {
    		Bundle bundle = data.getExtras();
    		if(bundle != null) {
    			addressQuery = (AddressQuery) bundle
    					.getSerializable("addressQuery");
    		}
    		return addressQuery;
    	}
    	return addressQuery;
	}

	/**
	 * Applies the first address whose default flag is 1; if none has it, the current address
	 * fields stay unchanged.
	 */
	private void selectDefaultAddress() {
        for (int i = 0; i < addressList.size(); i++) {
            AddressQuery address = addressList.get(i);
            if (address.getDefault1() == 1) {
                applyAddress(address);
                break;
            }
        }
	}

	/**
	 * A region part that is null keeps its earlier name and id, while addressId is always
	 * replaced.
	 */
	private void applyAddress(AddressQuery address) {
        if (address != null) {
            consignee = address.getConsignee();
            this.address = address.getAddress();
            tel = address.getTel();
            Province province = address.getProvince();
            City city = address.getCity();
            District district = address.getDistrict();
            if (province != null) {
                provinceName = province.getRegionName();
                provinceId = province.getRegionId();
            }
            if (city != null) {
                cityName = city.getRegionName();
                cityId = city.getRegionId();
            }
            if (district != null) {
                districtName = district.getRegionName();
                districtId = district.getRegionId();
            }
            addressId = address.getAddressId();
        }
    }

	private void refreshAddressView() {
        // Shows the address when the list has entries or one was chosen; otherwise the "add
        // address" layout is shown instead.
        if (addressList.size() > 0 || selectedAddress != null) {
            showAddressLayout.setVisibility(View.VISIBLE);
            addAddressLayout.setVisibility(View.GONE);
            receiverName.setText(consignee);
            receiverTel.setText(tel);
            // The region names and the street are joined with no separator.
            receiverAddressDetail.setText(provinceName + cityName + districtName + address);
        } else {
            addAddressLayout.setVisibility(View.VISIBLE);
            showAddressLayout.setVisibility(View.GONE);
        }
    }

	/**
	 * The extra keys must match readGoodsArgs. gifts must really be an ArrayList for the cast to
	 * succeed, and no result is expected back.
	 */
	public static void startWithGoods(Activity context, ShoppingGoodsResult data, List<String> gifts, String attrId) {
		Intent intent = new Intent(context, OrderConfirmActivity.class);
		intent.putExtra("shoppingGood", data.getGoods());
		intent.putExtra("discount", data.getDiscount());
		intent.putExtra("number", data.getNumber());
		intent.putExtra("shippingFee", data.getShippingFee());
		intent.putExtra("totalPrice", data.getTotal());
		intent.putExtra("weight", data.getWeight());
		intent.putStringArrayListExtra("gifts", (ArrayList<String>) gifts);
		intent.putExtra("attrId", attrId);
		context.startActivity(intent);
	}

	/**
	 * Does nothing while an instance exists, so only one confirmation screen is open for cart
	 * orders.
	 */
	public static void startWithCart(Activity context, String itemIds, boolean isCart) {
        if (instance == null) {
            Intent intent = new Intent(context, OrderConfirmActivity.class);
            intent.putExtra("isCart", isCart);
            intent.putExtra("itemId", itemIds);
            context.startActivityForResult(intent, REQUEST_CODE_ORDER);
        }
	}

	/**
	 * The price extras are read only when a good is present. Doubles are narrowed to float, and
	 * the originals are kept as the base for recalculation.
	 */
	private void readGoodsArgs(Bundle args) {
		attrId = args.getString("attrId");
		shoppingGood = (ShoppingGood) args.getSerializable("shoppingGood");
		if(shoppingGood != null) {
			discount = args.getDouble("discount");
			goodsNumber = args.getInt("number");
			shippingFee = (float) args.getDouble("shippingFee");
			totalPrice = (float) args.getDouble("totalPrice");
			weight = args.getDouble("weight");
			giftList.addAll(args.getStringArrayList("gifts"));
			originalTotal = totalPrice;
			originalShippingFee = shippingFee;
		}
	}

	/**
	 * Called on the UI handler. Null cart entries are skipped, and every item's gifts are merged
	 * into one list. The totals from the summary become the new originals.
	 */
	private void applyCartResult(NewCountCartResult data) {
		if (data != null) {
			discount = data.getDiscount();
			goodsNumber = data.getNumber();
			shippingFee = (float) data.getShippingFee();
			totalPrice = (float) data.getTotal();
			weight = data.getWeight();
			List<CartGoods> list = data.getGoods();
			if (list != null) {
				for (CartGoods goods : list) {
					if (goods != null) {
						giftList.addAll(goods.getGift());
						cartGoods.add(goods);
					}
				}
			}
			originalTotal = totalPrice;
			originalShippingFee = shippingFee;
		}
	}

	/**
	 * A missing isCart extra leaves single-item mode.
	 */
	private void readCartArgs(Bundle args) {
		itemId = args.getString("itemId");
		fromCart = args.getBoolean("isCart");
	}

	public static void finishIfShowing() {
		if (instance != null)
			instance.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so that startWithCart can open the screen again.
		instance = null;
	}

	/**
	 * Goods amount without shipping: a total of 100.00 with a fee of 10.00 returns 90.00.
	 */
	public float getGoodsTotal() {
	    return totalPrice - shippingFee;
    }

    @Override
    public void onCouponSelected(int couponId, String typeName, float priceInYuan) {
        // Picking the same coupon again changes nothing and sends no request.
        if (this.couponId != couponId) {
            if (!fromCart) {
                totalPrice = originalTotal - shippingFee;
            }
            this.couponId = couponId;
            // Shows the coupon value followed by its type name, for example 5.0 and then the name.
            couponDesc.setText(priceInYuan + typeName);
            recalculateTotal();
        }
    }

    public int getCouponId() {
        return couponId;
    }

    // 下订单
    private class OrderPayCallback extends OrderResultListener {
        /**
         * A status of 1 means success; any other status shows the server's message. The pay id
         * from the server picks the payment helper, and any id other than the three online ones is
         * treated as cash on delivery.
         */
        @Override
        public void requestOrderPayResult(NewOrderPayResult result) {
            LoadingDialog.dismiss();
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                	PayStatistics.getInstance().setOrderId(result.getOrderId());
                    if (result.getPayId() == PAY_TYPE_ALIPAY) {
        				AlipayHelper alipayHelper = new AlipayHelper();
        				alipayHelper.pay(OrderConfirmActivity.this, result.getOrderAmount(), result.getData());
        			} else if (result.getPayId() == PAY_TYPE_WEIXIN) {
        				WxPayHelper wxPayHelper = new WxPayHelper(OrderConfirmActivity.this);
        				wxPayHelper.pay(OrderConfirmActivity.this, result.getWxpaylist());
        			} else if (result.getPayId() == PAY_TYPE_UNIONPAY) {
        				unionPayHelper = new UnionPayHelper();
        				unionPayHelper.pay(OrderConfirmActivity.this, result.getTn());				
        			} else {	// 货到付款
        				PayStatistics.getInstance().setPayScene(PayStatistics.PayScene.mallpay);
        				PayResultActivity.launch(OrderConfirmActivity.this, 1);
        			}
                }
            }
        }
        
        @Override
        public void requestOrderSubmitResult(NewOrderPayResult result) {
            LoadingDialog.dismiss();
            if (result != null) {
                if (result.getStatus() != 1) {
                    ToastUtil.show(result.getContent());
                } else {
                	PayStatistics.getInstance().setOrderId(result.getOrderId());
                    if (result.getPayId() == PAY_TYPE_ALIPAY) {
        				AlipayHelper alipayHelper = new AlipayHelper();
        				alipayHelper.pay(OrderConfirmActivity.this, result.getOrderAmount(), result.getData());
        			} else if (result.getPayId() == PAY_TYPE_WEIXIN) {
        				WxPayHelper wxPayHelper = new WxPayHelper(OrderConfirmActivity.this);
        				wxPayHelper.pay(OrderConfirmActivity.this, result.getWxpaylist());
        			} else if (result.getPayId() == PAY_TYPE_UNIONPAY) {
        				unionPayHelper = new UnionPayHelper();
        				unionPayHelper.pay(OrderConfirmActivity.this, result.getTn());				
        			} else if (result.getPayId() == PAY_TYPE_DELIVERY) {
        				PayStatistics.getInstance().setPayScene(PayStatistics.PayScene.mallpay);
        				PayResultActivity.launch(OrderConfirmActivity.this, 1);
        			} else {
                        ToastUtil.show(serverErrorText);
                    }
        		}
        	}
        }
        
        @Override
        public void requestCountCartResult(NewCountCartResult data) {
			super.requestCountCartResult(data);
			// Only successful summaries are posted, with the data carried as the message object.
			if (data != null && data.getStatus() == 1) {
				uiHandler.obtainMessage(MSG_CART_COUNTED, data).sendToTarget();
			}
		}
        
        @Override
        public void requestCalculateTotalPriceResult(CalculateTotalPriceResult data){
			super.requestCalculateTotalPriceResult(data);
            if (data != null && data.getStatus() == 1) {
                // The fields are set here and the views are redrawn only when the handler runs
                // refreshPrices.
                shippingFee = data.getShippingFee();
                totalPrice = (float)data.getTotalCount();
                uiHandler.sendEmptyMessage(MSG_PRICE_CALCULATED);
            }
		}
    }

    // 地址获取
    private class AddressQueryCallback extends VoipUserCallback {
        /**
         * A successful reply replaces the whole address list; failures leave the old list in
         * place.
         */
        @Override
        public void requestAddressQueryResult(AddressQueryResult result) {
            super.requestAddressQueryResult(result);
            if (result != null && result.getStatus() == 1) {
                addressList = result.getData();
                uiHandler.sendEmptyMessage(MSG_ADDRESS_QUERIED);
            }
        }
    }

    /**
     * Applies callback results to the activity it was built with, one message at a time.
     */
    private static class UiHandler extends WeakActivityHandler<OrderConfirmActivity> {
        public UiHandler(OrderConfirmActivity activity) {
            super(activity);
        }

        @Override
        protected void handleActivityMessage(OrderConfirmActivity activity, Message msg) {
            switch (msg.what) {
                case MSG_ADDRESS_QUERIED:
                    activity.selectDefaultAddress();
                    activity.refreshAddressView();	//地址获取
                    // A price request needs a pay method, so it is skipped while payType is 0.
                    if (activity.payType != 0) {
                    	activity.recalculateTotal();
                    }
                break;
                
                case MSG_CART_COUNTED:
                	// The cart data is applied before the list is shown so that the adapter and
                	// the prices see the new values.
                	activity.applyCartResult((NewCountCartResult) msg.obj);
                	activity.showCartGoods();		//购物车商品列表
                break;
                
                case MSG_PRICE_CALCULATED:
                	activity.refreshPrices();	//更新价格
                break;
                
                default:
                break;
            }
        }
    }

}

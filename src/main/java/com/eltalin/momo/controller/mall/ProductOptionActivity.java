/*
 * Shows a product's options, price and quantity picker, then either adds the chosen option to the
 * cart or starts a purchase. Callers open it with start or startFromCollocation, which write the
 * product fields as extras that loadIntentData reads back. The values of all specifications are
 * flattened into one list for the option group, and choosing an option recalculates the shown
 * prices. The purchase button needs a selection; it then calls ShopModel to add to the cart or
 * asks UserModel for saved addresses. Network replies become handler messages that open order
 * confirmation, open address entry, or return RESULT_OK to the caller after a cart add.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.preference.UserConfig;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.UserModel;
import com.eltalin.momo.model.callback.LoginResultListener;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.AddressQueryResult;
import com.eltalin.momo.model.entry.CollocationResult.RecommendGoods;
import com.eltalin.momo.model.entry.GoodDetailResult.GoodData.Specification;
import com.eltalin.momo.model.entry.GoodDetailResult.GoodData.Specification.Values;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.TextViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ProductOptionActivity extends BaseActivity implements OnClickListener {
    private static final int MSG_NO_ADDRESS = 1;
    private static final int MSG_HAS_ADDRESS = 2;
    private static final int MSG_ADDED_TO_CART = 3;

    /**
     * Extra keys shared by start, startFromCollocation and loadIntentData; a key that a launcher
     * leaves out reads back as null or 0.
     */
    private static final String SPEC_LIST = "speclist";
    private static final String IMAGE_URL = "imageurl";
    private static final String MARKET_PRICE = "marketPrice";
    private static final String SHOP_PRICE = "shopPrice";
    private static final String PROMOTE_PRICE = "promotePrice";
    private static final String GOOD_NUMBER = "goodNumber";
    private static final String GOOD_TYPE = "goodType";
    private static final String GOOD_ID = "goodId";
    private static final String GOOD_NAME = "goodName";

    /**
     * Re-read from the quantity text on each button press, then used by the address result and the
     * handler to build the order.
     */
    private int quantity;
    ScrollView scrollView;
    private TextViewGroup optionGroup;
    private ImageView closeButton;
    private List<Specification> specList;
    private int goodId;
    private String goodName;
    private String imageUrl;
    private float marketPrice;
    /**
     * A price of 0 means none: bindData hides its view and the option listener skips it.
     */
    float shopPrice;
    float promotePrice;
    float goodNumber;
    private String goodType;

    private ImageView goodImage;
    private TextView goodNameView;
    TextView nowPriceView;
    private TextView oldPriceView;
    private TextView quantityView;
    private ImageView reduceButton;
    private ImageView increaseButton;
    boolean loaded = false;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private UserModel purchaseModel = new UserModel(new AddressQueryCallback());
    private ShopModel cartModel = new ShopModel(new CartCallback());

    private WeakHandler<ProductOptionActivity> handler = new ProductOptionHandler(this);

    /**
     * Values of all specifications in one list, in spec order, as handed to the option group.
     */
    private List<Values> valueList = new ArrayList<Values>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_option);
        loadIntentData();
        initViews();
        bindData();
    }

    private void loadIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            specList = bundle.getParcelableArrayList(SPEC_LIST);
            goodName = bundle.getString(GOOD_NAME);
            imageUrl = bundle.getString(IMAGE_URL);
            marketPrice = bundle.getFloat(MARKET_PRICE);
            shopPrice = bundle.getFloat(SHOP_PRICE);
            promotePrice = bundle.getFloat(PROMOTE_PRICE);
            goodId = bundle.getInt(GOOD_ID);
            goodType = bundle.getString(GOOD_TYPE);
            // Runs only when extras exist, so without a bundle the value list stays empty.
            collectValues(specList);
        }
    }

    /**
     * Null specs and null value lists are skipped. Example: spec A with values [red, blue] and
     * spec B with [L] give [red, blue, L].
     */
    private void collectValues(List<Specification> specList) {
        if (specList != null) {
            for (int i = 0; i < specList.size(); i++) {
                Specification specs = specList.get(i);
                if (specs != null) {
                    List<Values> vals = specs.getValues();
                    if (vals != null) {
                        valueList.addAll(vals);
                    }
                }
            }
        }
    }

    private void initViews() {
        reduceButton = (ImageView) findViewById(R.id.reduce);
        increaseButton = (ImageView) findViewById(R.id.increase);
        quantityView = (TextView) findViewById(R.id.product_edit);
        scrollView = (ScrollView) findViewById(R.id.option_scroll_view);
        optionGroup = (TextViewGroup) findViewById(R.id.option_view_group);
        closeButton = (ImageView) findViewById(R.id.product_close);
        goodImage = (ImageView) findViewById(R.id.product_option_image);
        goodNameView = (TextView) findViewById(R.id.good_product_name);
        nowPriceView = (TextView) findViewById(R.id.product_option_now_price);
        oldPriceView = (TextView) findViewById(R.id.product_option_old_price);

        reduceButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        findViewById(R.id.purchase_rightnow).setOnClickListener(this);
        closeButton.setOnClickListener(this);

        optionGroup.setValues(valueList);

        optionGroup.setTextListener(new TextViewGroup.TextViewListener() {

            @Override
            public void onItemsSelected(int itemId) {
                // The current price uses the promotion price when it is not 0, otherwise the shop
                // price, and is passed through ShopModel.getSummary with the selected item id.
                // Example: shop 50 and promote 40 give a base of 40. The market price goes through
                // the same call.
                if (shopPrice != 0) {
                    float currentPrice = promotePrice != 0 ? promotePrice : shopPrice;
                    float nowPrice = ShopModel.getSummary(itemId, currentPrice);
                    nowPriceView.setText("¥" + nowPrice);
                }
                if (marketPrice != 0) {
                    float oldPrice = ShopModel.getSummary(itemId, marketPrice);
                    oldPriceView.setText("¥" + oldPrice);
                }
            }
        });
        
        scrollView.setOnTouchListener(new OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so once an option is selected the scroll view
                // no longer scrolls itself; with no selection, touches pass through.
                return optionGroup.hasSelection();
            }
        });
    }

    private void bindData() {
        goodNameView.setText(goodName);
        // Without a shop price the current price is hidden; otherwise the promotion price is shown
        // in its place when it is set.
        if (shopPrice != 0) {
            float currentPrice = promotePrice != 0 ? promotePrice : shopPrice;
            nowPriceView.setText("¥" + currentPrice);
        } else {
            nowPriceView.setVisibility(TextView.GONE);
        }
        
        if (marketPrice != 0) {
            // The market price is shown struck through as the old price.
            oldPriceView.setText("¥" + marketPrice);
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            oldPriceView.setVisibility(TextView.GONE);
        }
        oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        imageLoader.display(goodImage, imageUrl);
     }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.reduce:
            // The quantity text must hold a whole number, or parseInt throws; reducing never goes
            // below 1.
            quantity = Integer.parseInt(quantityView.getText().toString());
            if (quantity <= 1) {
                quantity = 1;
                quantityView.setText("1");
            } else {
                quantity--;
                quantityView.setText(String.valueOf(quantity));
            }
            break;
        case R.id.increase:
            quantity = Integer.parseInt(quantityView.getText().toString());
            // Increasing stops at 100: at 100 the value stays 100, and at 99 it becomes 100.
            quantity = quantity >= 100 ? quantity : quantity + 1;
            quantityView.setText(String.valueOf(quantity));
            break;
        case R.id.purchase_rightnow:
            quantity = Integer.parseInt(quantityView.getText().toString());
            // Nothing is sent until an option is chosen.
            if (!optionGroup.hasSelection()) {
                ToastUtil.showToast("请先选择商品属性");
                break;
            }
            // An unregistered user is sent to address entry instead of ordering.
            if (!UserConfig.getInstance().isRegistered()) {
                AddressAddActivity.start(this);
            } else {
                // goodType picks the action: addToCart adds the selected option and quantity to
                // the cart, and purchase first looks up saved addresses. Any other value does
                // nothing.
                if (goodType.equals("addToCart")) {
                    cartModel.addCartItem(quantity, goodId, optionGroup.getTextId());
                } else if (goodType.equals("purchase")) {
                    purchaseModel.queryAddresses();
                }
            }
            break;
        case R.id.product_close:
            finish();
            break;
        default:
            break;
        }

    }

    public static void start(Activity activity, List<Specification> specList, String imageUrl, String goodName, float marketPrice,
            float shopPrice, float promotePrice, int goodId, String goodType) {
        Intent intent = new Intent(activity, ProductOptionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(SPEC_LIST, (ArrayList<? extends Parcelable>) specList);
        bundle.putString(IMAGE_URL, imageUrl);
        bundle.putString(GOOD_NAME, goodName);
        bundle.putFloat(MARKET_PRICE, marketPrice);
        bundle.putFloat(SHOP_PRICE, shopPrice);
        bundle.putFloat(PROMOTE_PRICE, promotePrice);
        bundle.putInt(GOOD_ID, goodId);
        bundle.putString(GOOD_TYPE, goodType);
        intent.putExtras(bundle);
        // Uses request code 6; after a cart add this screen returns RESULT_OK to the caller.
        activity.startActivityForResult(intent, 6);
    }

    /**
     * Only id, name, image, shop price, sales number and type are set. With no spec list the
     * option group has no values, and the market and promotion prices read as 0, so the old price
     * is hidden and the shop price is shown.
     */
    public static void startFromCollocation(Activity activity, RecommendGoods goods, String goodType) {
        Intent intent = new Intent(activity, ProductOptionActivity.class);
        intent.putExtra(GOOD_ID, goods.getGoodsId());
        intent.putExtra(GOOD_NAME, goods.getGoodsName());
        intent.putExtra(IMAGE_URL, goods.getGoodsImg());
        intent.putExtra(SHOP_PRICE, goods.getShopPrice());
        intent.putExtra(GOOD_NUMBER, goods.getSalesNumber());
        intent.putExtra(GOOD_TYPE, goodType);
        activity.startActivityForResult(intent, 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 3:
            // -1 is Activity.RESULT_OK. The returned address fields, the current quantity and the
            // selected option go straight to order confirmation.
            if (resultCode == -1) {
                String address = data.getStringExtra("address");
                String recipient = data.getStringExtra("recipient");
                String tel = data.getStringExtra("tel");
                int provinceId = data.getIntExtra("provinceId", 0);
                int cityId = data.getIntExtra("cityId", 0);
                int districtid = data.getIntExtra("districtId", 0);
                String province = data.getStringExtra("provinceName");
                String city = data.getStringExtra("cityName");
                String district = data.getStringExtra("districtName");
                // A missing address id reads as -1, and missing region ids read as 0.
                int addressId = data.getIntExtra("addressId", -1);
                OrderConfirmActivity.start(this, address, recipient, tel, provinceId, cityId, districtid, province, city,
                        district, goodId, quantity, optionGroup.getTextId(), addressId, false);
            }
            break;
        default:
            break;
        }

    }

    private static class ProductOptionHandler extends WeakHandler<ProductOptionActivity> {

        public ProductOptionHandler(ProductOptionActivity observer) {
            super(observer);
        }

        @Override
        protected void onMessage(ProductOptionActivity activity, Message msg) {
            switch (msg.what) {
            case MSG_HAS_ADDRESS:
                // Saved addresses exist, so order confirmation opens with the goods, quantity and
                // option only.
                OrderConfirmActivity.startWithGoods(activity, activity.goodId, activity.quantity,
                        activity.optionGroup.getTextId(), false);
                break;
            case MSG_ADDED_TO_CART:
                ToastUtil.showToast("添加到购物车成功");
                // RESULT_OK tells the screen that started this one with request code 6 that the
                // item was added.
                activity.setResult(-1);
                activity.finish();
                break;
            case MSG_NO_ADDRESS:
                AddressAddActivity.start(activity);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Only status 1 counts as added; a failure shows no message.
     */
    private class CartCallback extends MallResultListener {
        @Override
        public void onStatus(StatusResult result) {
            super.onStatus(result);
            if (result != null) {
                if (result.getStatus() == 1) {
                    handler.sendEmptyMessage(MSG_ADDED_TO_CART);
                }
            }
        }
    }

    private class AddressQueryCallback extends LoginResultListener {
        @Override
        public void requestAddressQueryResult(AddressQueryResult result) {
            super.requestAddressQueryResult(result);
            if (result != null) {
                if (result.getStatus() == 1) {
                    // At least one saved address leads to order confirmation. A failed status or
                    // an empty list sends the user to address entry, and a null result does
                    // nothing.
                    if (result.getData().size() != 0) {
                        handler.sendEmptyMessage(MSG_HAS_ADDRESS);
                        return;
                    }
                }
                handler.sendEmptyMessage(MSG_NO_ADDRESS);
            }
        }
    }
}

/*
 * Shows the shopping cart: a list of cart goods, the total price of the selected ones, an advert
 * line and an empty-cart message. onStart resets the total and the select-all box, then asks
 * ShopModel for the cart. CartListCallback refills cartGoods, stores the advert and posts
 * MSG_REFRESH to CartHandler, which redraws the empty state, the advert and the list. Cart edits
 * and deletions come back through the same callback and post MSG_TOTAL or MSG_REMOVED, so the
 * total and the list change only through the handler. cartGoods is the single list shared by the
 * handler, the price helpers and CartAdapter.
 */
package com.eltalin.momo.controller.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.momo.adapter.CartAdapter;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.controller.base.BaseWebActivity;
import com.eltalin.momo.handler.WeakHandler;
import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.callback.MallResultListener;
import com.eltalin.momo.model.entry.CartListResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.controller.mall.GoodsCategoryListActivity;
import com.eltalin.xys.controller.mall.MallDetailsActivity;
import com.tencent.open.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class MallCartActivity extends BaseActivity{

        //服务器返回的广告位 类型
        private static final int TYPE_GOODS = 0; //type :0:单个商品详情
        private static final int TYPE_CATEGORY = 1; //:1:商品分类列表
        private static final int TYPE_WEB = 2; //:2:网页外链

        //重新刷新界面
        private static final int MSG_REFRESH = 1;
        //删除商品后的消息
        private static final int MSG_REMOVED = 2;
        //修改购物车后的消息
        private static final int MSG_TOTAL = 3;
        //提交订单
        public static final int MSG_CHECKOUT = 5;
        private ListView cartListView;
        CheckBox selectAllCheckBox;
        TextView totalPriceText;
        boolean updatingSelectAll;
        private TextView advertiseText;
        CartAdapter cartAdapter;
        private View emptyMessageView;
        private String title;
        /**
         * The same list object is handed to CartAdapter in initViews; it is refilled in place with
         * clear/addAll rather than reassigned, so the instance the adapter received is the one
         * that changes.
         */
        private List<CartListResult.CartGoods> cartGoods = new ArrayList<>();
        //界面是否初始化
        boolean initialized;
        String removeLabel;
        String unchooseLabel;
        CartListResult.Advertise advertise;
        /**
         * The item whose deletion is pending; MSG_REMOVED removes exactly this object from
         * cartGoods once the server confirms.
         */
        CartListResult.CartGoods deletingGoods;
        /** 订单结算，删除购物车相关功能 **/
        ShopModel cartModel = new ShopModel(new CartListCallback());
    WeakHandler<MallCartActivity> handler = new CartHandler(this);
    /**
     * Turns messages posted by the model callbacks into view updates; the host activity is passed
     * into onMessage rather than stored as a field of this class.
     */
    private static class CartHandler extends WeakHandler<MallCartActivity>{

        public CartHandler(MallCartActivity activity) {
            super(activity);
        }

        @Override
        protected void onMessage(MallCartActivity host, Message msg) {
            switch (msg.what){
                case MSG_CHECKOUT:
                    // Checkout passes only the goods whose selected flag is set, as collected by
                    // selectedGoods().
                    OrderConfirmActivity.startWithCart(host,host.selectedGoods(),true);
                    break;
                case MSG_REFRESH:
                    // refreshState must run before the adapter is notified so the empty message
                    // and advert match the newly loaded list.
                    host.refreshState();
                    host.cartAdapter.notifyDataSetChanged();
                    break;
                case MSG_TOTAL:
                    // Example: selected goods priced 12.5 × 2 and 3.0 × 1 give 28.0, shown as
                    // "¥28.00".
                    float total = host.calculateTotalPrice();
                    host.totalPriceText.setText("¥" + String.format("%.2f",total));
                    break;
                case MSG_REMOVED:
                    // With no pending item, the list is still redrawn and edit mode reset, but
                    // cartGoods and the total stay unchanged.
                    if(host.deletingGoods != null){
                        host.cartGoods.remove(host.deletingGoods);
                        //重新计算总价
                        float sum = host.calculateTotalPrice();
                        host.totalPriceText.setText("¥" + String.format("%.2f",sum));
                        //如果为空
                        if(host.cartGoods.isEmpty()){
                            //显示空消息
                            host.emptyMessageView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Leaves edit mode after every deletion result, whether or not an item was
                    // removed.
                    host.cartAdapter.resetEditable();
                    host.cartAdapter.notifyDataSetChanged();
                    break;

            }
        }
    }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_mall_cart);
            title = getResources().getString(R.string.activity_mall_cart);
            customCommonActionBar(title);
            initViews();
        }

        @Override
        protected void onStart() {
            super.onStart();
            // A placeholder until a MSG_TOTAL message writes the real total with two decimals.
            totalPriceText.setText("¥0.0");
            selectAllCheckBox.setChecked(false);
            //请求购物车数据
            loadCart();
        }

        private void initViews() {

            removeLabel = getResources().getString(R.string.activity_mall_cart_remove);
            unchooseLabel = getResources().getString(R.string.activity_mall_cart_unchoose);
            findViewById(R.id.mall_cart_empty_turnto).setOnClickListener(new EmptyTurnToListener(this));
            emptyMessageView = findViewById(R.id.mall_cart_empty_message);
            findViewById(R.id.cart_inset_layout).setOnClickListener(new InsetLayoutClickListener(this));
            advertiseText = (TextView) findViewById(R.id.mall_cart_advertise_text);
            totalPriceText = (TextView) findViewById(R.id.cart_total_price);
            cartListView = (ListView) findViewById(R.id.cart_listview);
            // The adapter gets the ListView as well as the shared goods list.
            cartAdapter = new CartAdapter(this,cartGoods,cartListView);
            cartAdapter.setListener(new CartAdapterListener(this));
            cartListView.setAdapter(cartAdapter);
            selectAllCheckBox = (CheckBox) findViewById(R.id.cart_all_checked);
            selectAllCheckBox.setOnCheckedChangeListener(new CartCheckedChangeListener(this));
            findViewById(R.id.cart_submit).setOnClickListener(new CartCheckoutClickListener(this));

        }

        /**
         * Builds a comma-separated list of item ids, for example ids 3, 7 and 9 give "3,7,9"; an
         * empty list gives an empty string.
         */
        private String joinItemIds(List<CartListResult.CartGoods> selectedGoods) {
            StringBuilder builder = new StringBuilder();
            // Despite its name, the flag becomes true after the first id, so a comma is written
            // before every id except the first.
            boolean isFirst = false;
            for(int i = 0;i < selectedGoods.size();i++){
                if(isFirst){
                    builder.append(",");
                }
                CartListResult.CartGoods goods = selectedGoods.get(i);
                builder.append(goods.getItemId());
                isFirst = true;
            }
            return builder.toString();
        }

        /**
         * A null target opens nothing. Goods and category targets open only when the target is
         * numeric, e.g. type 0 with "125" opens details for goods 125; web targets are opened as
         * given.
         */
        final void openTarget(int type,String target){
            if(target == null){
                return;
            }
            switch (type){
                case TYPE_GOODS:
                    //打开商品详情
                    if(Util.isNumeric(target)){
                        MallDetailsActivity.start(MallCartActivity.this,Integer.parseInt(target));
                    }
                    break;
                case TYPE_CATEGORY:
                    //打开商品列表
                    if(Util.isNumeric(target)){
                        GoodsCategoryListActivity.startByCategory(MallCartActivity.this,Integer.parseInt(target));
                    }
                    break;
                case TYPE_WEB:
                    //打开外链
                    BaseWebActivity.startActivity(MallCartActivity.this,target);
                    break;
            }
        }

        private void refreshState() {
            if(cartGoods.isEmpty()){
                emptyMessageView.setVisibility(View.VISIBLE);
            }else{
                emptyMessageView.setVisibility(View.GONE);
            }
            // Without an advert the previous text is left in place rather than cleared.
            if(advertise != null){
                advertiseText.setText(advertise.getContent());
            }
        }

        private void loadCart() {
            cartModel.loadCartList();
        }

    /**
     * Sums price × quantity over selected, non-null goods only; an empty cart or nothing selected
     * yields 0.
     */
    final float calculateTotalPrice(){
        float sum = 0f;
        for(int i=0;i<cartGoods.size();i++){
               CartListResult.CartGoods goods = cartGoods.get(i);
                if(goods != null && goods.isSelected()){
                    sum+=(goods.getPrice() * goods.getNum());
                }
            }
        return sum;
    }

    /**
     * 返回所有已选中的商品
     */
    final List<CartListResult.CartGoods> selectedGoods(){
        List<CartListResult.CartGoods> goods = new ArrayList<>();
        for(int i=0;i<cartGoods.size();i++){
            CartListResult.CartGoods good = cartGoods.get(i);
                if(good != null && good.isSelected()){
                    goods.add(good);
                }
            }
        return goods;
    }

        /**
         * 是否已选择
         */
        final boolean hasSelectedGoods(){
            for(int i=0;i<cartGoods.size();i++){
                CartListResult.CartGoods goods = cartGoods.get(i);
                if(goods != null && goods.isSelected()){
                    return true;
                }
            }
            return false;
        }

        public static void start(Context context){
            context.startActivity(new Intent(context, MallCartActivity.class));
        }

        private class CartListCallback extends MallResultListener{
            @Override
            public void onCartList(CartListResult result) {
                // A status of 1 means success; other statuses show the server's message and keep
                // the current list.
                super.onCartList(result);
                if(result!=null){
                    if(result.getStatus() == 1){
                        List<CartListResult.CartGoods> data = result.getData();
                        // Null data leaves the old list in place and no refresh is posted.
                        if(data != null){
                            cartGoods.clear();
                            cartGoods.addAll(data);
                            advertise = result.getAds();
                            handler.sendEmptyMessage(MSG_REFRESH);
                        }
                    }else{
                        ToastUtil.showToast(result.getContent());
                    }
                }
            }

            @Override
            public void onCartUpdated(StatusResult result) {
                if(result!=null){
                    if(result.getStatus() == 1){
                        //重新刷新一下价格
                        handler.sendEmptyMessage(MSG_TOTAL);
                    }else{
                        ToastUtil.showToast(result.getContent());
                    }
                }
            }

        @Override
        public void onCartDeleted(StatusResult result) {
            super.onCartDeleted(result);
            if(result!=null){
                if(result.getStatus() == 1){
                    //删除成功
                    handler.sendEmptyMessage(MSG_REMOVED);
                }else{
                    ToastUtil.showToast(result.getContent());
                }
            }
        }

    }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 8 is the only one handled; other codes are ignored.
            switch (requestCode){
                case 8:
                    if(resultCode == Activity.RESULT_OK){
                        //订单提交成功后关闭购物车
                        finish();
                    }
                    break;
            }
        }
    }

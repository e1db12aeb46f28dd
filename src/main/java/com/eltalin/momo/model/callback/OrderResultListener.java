/*
 * Maps each ShopModel reply hook inherited from MallResultListener onto one or two screen-facing
 * hooks, and declares further no-op hooks for the presenter's own requests. Forwarding passes the
 * same result object on unchanged, without copying or null checks. Where one reply feeds two
 * hooks, both run one after the other within the original call, so if the first changes the shared
 * result the second sees that change.
 */
package com.eltalin.momo.model.callback;

import com.eltalin.momo.model.entry.BoboShowResult;
import com.eltalin.momo.model.entry.CartItemResult;
import com.eltalin.momo.model.entry.ClassifiFilterOtherResult;
import com.eltalin.momo.model.entry.ClassifiFilterPriceResult;
import com.eltalin.momo.model.entry.GoodCommentResult;
import com.eltalin.momo.model.entry.GoodDetailResult;
import com.eltalin.momo.model.entry.GoodOrderResult;
import com.eltalin.momo.model.entry.GoodsListAdvertiseResult;
import com.eltalin.momo.model.entry.GoodsListResult;
import com.eltalin.momo.model.entry.MallPayResultResult;
import com.eltalin.momo.model.entry.OrderDetailResult;
import com.eltalin.momo.model.entry.OrderPayResult;
import com.eltalin.momo.model.entry.RefundInfoResult;
import com.eltalin.momo.model.entry.SearchHotTagsResult;
import com.eltalin.momo.model.entry.ShipInformationResult;
import com.eltalin.momo.model.entry.ShoppingGoodsResult;
import com.eltalin.momo.model.entry.StatusResult;

/**
 * Callback of OrderPresenter. The ShopModel replies are handed on to the names its screens
 * override (onGoodDetailLoaded, onCollectSuccess, onCartCount ...); the presenter's own requests
 * reply to the methods below them. Every method is empty unless a subclass overrides it.
 */
public class OrderResultListener extends MallResultListener {

    @Override
    public void onGoodDetail(GoodDetailResult result) {
        onGoodDetailLoaded(result);
    }

    @Override
    public void onStatus(StatusResult result) {
        onAddToCartResult(result);
    }

    /**
     * A collection-status reply fires onCollectSuccess first and then onExchangeCodeResult with
     * the same StatusResult, so a subclass overriding both reacts twice to one reply.
     */
    @Override
    public void onCollectionStatus(StatusResult result) {
        onCollectSuccess(result);
        onExchangeCodeResult(result);
    }

    @Override
    public void onCollectionChanged(StatusResult result) {
        onCancelCollectSuccess(result);
    }

    @Override
    public void onShoppingGoods(ShoppingGoodsResult result) {
        onShoppingGoodsLoaded(result);
    }

    /**
     * One cart-count reply reaches both onCartCount and onCartCountLoaded, in that order;
     * overriding just one of them is enough to get the count.
     */
    @Override
    public void onCartItem(CartItemResult result) {
        onCartCount(result);
        onCartCountLoaded(result);
    }

    @Override
    public void onGoodComment(GoodCommentResult result) {
        onGoodComments(result);
    }

    @Override
    public void onGoodOrder(GoodOrderResult result) {
        onOrderGoodsResult(result);
    }

    /**
     * Confirming an order reports through the generic onStatusResult, and cancelling one through
     * onFinishResult, so a screen tells the two apart by which hook fires.
     */
    @Override
    public void onOrderConfirmed(StatusResult result) {
        onStatusResult(result);
    }

    @Override
    public void onOrderCancelled(StatusResult result) {
        onFinishResult(result);
    }

    /**
     * This override takes an OrderPayResult; the onPayResult further down takes a
     * MallPayResultResult and is a separate overload that nothing in this class calls, so Java
     * picks between them by the argument's static type.
     */
    @Override
    public void onPayResult(OrderPayResult result) {
        onOrderPayResult(result);
    }

    public void onGoodDetailLoaded(GoodDetailResult result) {

    }

    public void onAddToCartResult(StatusResult result) {

    }

    public void onCollectSuccess(StatusResult result) {

    }

    public void onExchangeCodeResult(StatusResult result) {

    }

    public void onCancelCollectSuccess(StatusResult result) {

    }

    public void onShoppingGoodsLoaded(ShoppingGoodsResult result) {

    }

    public void onCartCount(CartItemResult result) {

    }

    public void onCartCountLoaded(CartItemResult result) {

    }

    public void onGoodComments(GoodCommentResult result) {

    }

    public void onOrderGoodsResult(GoodOrderResult result) {

    }

    public void onStatusResult(StatusResult result) {

    }

    public void onFinishResult(StatusResult result) {

    }

    public void onOrderPayResult(OrderPayResult result) {

    }

    /**
     * The hooks from here down have no forwarding override in this class; they run only when a
     * caller invokes them by name.
     */
    public void onSuccess(SearchHotTagsResult result) {

    }

    public void onOrderDetailLoaded(OrderDetailResult result) {

    }

    public void onShipInformationResult(ShipInformationResult result) {

    }

    public void onRefundInfo(RefundInfoResult result) {

    }

    public void onEvaluationSubmitResult(StatusResult result) {

    }

    public void requestBoboShowResult(BoboShowResult result) {

    }

    public void requestClassifiFilterOtherResult(ClassifiFilterOtherResult result) {

    }

    public void onClassifiFilterOtherResult(ClassifiFilterOtherResult result, int type) {

    }

    public void onClassifiFilterPriceResult(ClassifiFilterPriceResult result) {

    }

    public void onGoodsListAdvertiseResult(GoodsListAdvertiseResult result) {

    }

    public void onGoodsListResult(GoodsListResult result) {

    }

    public void onPayResult(MallPayResultResult result) {

    }

    public void onMallPayResult(MallPayResultResult result) {

    }

    public void onBonusReceived(StatusResult result) {

    }
}

/*
 * Serves as a do-nothing base for ShopModel.ShopListener, covering shop replies: listings,
 * categories, search, brands, adverts, collections, cart, orders, payment, comments, evaluations
 * and logistics. No fields are kept. The only link between methods is three calls that forward
 * order replies to other interface methods. Because the forwarding happens inside this base class,
 * a subclass that overrides the forwarding method without calling super stops the forwarded reply.
 */
package com.eltalin.momo.model.callback;

import com.eltalin.momo.model.ShopModel;
import com.eltalin.momo.model.entry.ActivitiesResult;
import com.eltalin.momo.model.entry.AdvertiseResult;
import com.eltalin.momo.model.entry.AdvertisementResult;
import com.eltalin.momo.model.entry.BrandDetailResult;
import com.eltalin.momo.model.entry.BrandListResult;
import com.eltalin.momo.model.entry.BuyLimitResult;
import com.eltalin.momo.model.entry.CartItemResult;
import com.eltalin.momo.model.entry.CartListResult;
import com.eltalin.momo.model.entry.CatHeaderResult;
import com.eltalin.momo.model.entry.CategoryListResult;
import com.eltalin.momo.model.entry.CircleBannerResult;
import com.eltalin.momo.model.entry.CollectionList;
import com.eltalin.momo.model.entry.CollocationResult;
import com.eltalin.momo.model.entry.CountCartResult;
import com.eltalin.momo.model.entry.EvaluationImageResult;
import com.eltalin.momo.model.entry.GoodCommentResult;
import com.eltalin.momo.model.entry.GoodDetailResult;
import com.eltalin.momo.model.entry.GoodEvalutionResult;
import com.eltalin.momo.model.entry.GoodOrderListResult;
import com.eltalin.momo.model.entry.GoodOrderResult;
import com.eltalin.momo.model.entry.GoodsClassifyResult;
import com.eltalin.momo.model.entry.HotSaleResult;
import com.eltalin.momo.model.entry.LogisticsInformationResult;
import com.eltalin.momo.model.entry.MallListResult;
import com.eltalin.momo.model.entry.MyMallVipRankResult;
import com.eltalin.momo.model.entry.NewCountCartResult;
import com.eltalin.momo.model.entry.NewOrderPayResult;
import com.eltalin.momo.model.entry.OrderPayResult;
import com.eltalin.momo.model.entry.SearchKeyWordResult;
import com.eltalin.momo.model.entry.SearchResult;
import com.eltalin.momo.model.entry.ShoppingGoodsResult;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.model.entry.SubjectGoodResult;

/**
 * All callbacks are empty so a subclass can handle a few shop results and ignore the rest; only
 * the order deleted, cancelled and confirmed replies are also handed on to onOrderCommentDeleted,
 * onStatus and onCommentGoodsStatus, the names the order list overrides. A new
 * ShopModel.ShopListener method needs an empty override here, since this class is not abstract.
 */
public class MallResultListener implements ShopModel.ShopListener {

    @Override
    public void onMallList(MallListResult result) {

    }

    @Override
    public void onGoodsClassify(GoodsClassifyResult result) {

    }

    @Override
    public void onSearchKeyWord(SearchKeyWordResult result) {

    }

    @Override
    public void onCategoryList(CategoryListResult result) {

    }

    @Override
    public void onAdvertise(AdvertiseResult result) {

    }

    @Override
    public void onVipRank(MyMallVipRankResult result) {

    }

    @Override
    public void onCollectionList(CollectionList result) {

    }

    @Override
    public void onCartList(CartListResult result) {

    }

    /**
     * A subclass that overrides this without super stops deleted-order replies from reaching
     * onOrderCommentDeleted.
     */
    @Override
    public void onOrderDeleted(StatusResult result) {
        onOrderCommentDeleted(result);
    }

    @Override
    public void onCartDeleted(StatusResult result) {

    }

    /**
     * onStatus then receives both its own direct replies and cancelled-order replies, with nothing
     * in the StatusResult here to tell them apart.
     */
    @Override
    public void onOrderCancelled(StatusResult result) {
        onStatus(result);
    }

    /**
     * onOrderPaid and onPayResult both take OrderPayResult, and onOrderPlaced and onOrderPay
     * both take NewOrderPayResult. A subclass must override the one the caller actually invokes.
     */
    @Override
    public void onOrderPaid(OrderPayResult result) {

    }

    @Override
    public void onPayResult(OrderPayResult result) {

    }

    /**
     * Also reached from onOrderCancelled, so an override here sees cancelled orders even when
     * onOrderCancelled is left alone.
     */
    @Override
    public void onStatus(StatusResult result) {

    }

    @Override
    public void onHotSale(HotSaleResult result) {

    }

    @Override
    public void onCollocation(CollocationResult result) {

    }

    @Override
    public void onAdvertisement(AdvertisementResult result) {

    }

    @Override
    public void onBrandList(BrandListResult result) {

    }

    /**
     * onBrandGoods, onButtonGoods, onSearchBrand, onHotList and onSearch all take SearchResult.
     * The method called is the only sign of which search produced the result.
     */
    @Override
    public void onBrandGoods(SearchResult result) {

    }

    @Override
    public void onButtonGoods(SearchResult result) {

    }

    @Override
    public void onSubjectGood(SubjectGoodResult result) {

    }

    @Override
    public void onGoodDetail(GoodDetailResult result) {

    }

    @Override
    public void onBuyLimit(BuyLimitResult result) {

    }

    @Override
    public void onGoodOrderList(GoodOrderListResult result) {

    }

    @Override
    public void onGoodOrder(GoodOrderResult result) {

    }



    @Override
    public void onGoodComment(GoodCommentResult result) {

    }

    @Override
    public void onGoodEvaluation(GoodEvalutionResult result) {

    }

    @Override
    public void onLogistics(LogisticsInformationResult result) {

    }

    /**
     * Receives deleted-order replies through onOrderDeleted as well as its own. onCommentDeleted
     * below gets no forwarded replies.
     */
    @Override
    public void onOrderCommentDeleted(StatusResult result) {

    }

    @Override
    public void onCircleBanner(CircleBannerResult result) {

    }

    @Override
    public void onSearchBrand(SearchResult result) {

    }

    @Override
    public void onHotList(SearchResult result) {

    }

    @Override
    public void onCatHeader(CatHeaderResult result) {

    }

    /**
     * It shares AdvertisementResult with onAdvertisement, so an override of one leaves the other
     * empty.
     */
    @Override
    public void onAdvertisementUpdate(AdvertisementResult result) {

    }

    @Override
    public void onSearch(SearchResult result) {

    }

    /**
     * Collection replies come through two StatusResult callbacks, onCollectionStatus here and
     * onCollectionChanged further down. Overriding one does not cover the other.
     */
    @Override
    public void onCollectionStatus(StatusResult result) {

    }

    @Override
    public void onShoppingGoods(ShoppingGoodsResult result) {

    }

    @Override
    public void onActivities(ActivitiesResult result) {

    }

    @Override
    public void onEvaluationImage(EvaluationImageResult result) {

    }

    @Override
    public void onBrandDetail(BrandDetailResult result) {

    }

    @Override
    public void onCommentDeleted(StatusResult result) {

    }

    @Override
    public void onCartUpdated(StatusResult result) {

    }

    /**
     * Cart counts come in two types, NewCountCartResult here and CountCartResult in onCountCart,
     * and each needs its own override.
     */
    @Override
    public void onNewCountCart(NewCountCartResult result) {

    }

    @Override
    public void onCartItem(CartItemResult result) {

    }

    @Override
    public void onCollectionChanged(StatusResult result) {

    }

    /**
     * Overriding this without super stops confirmed orders from reaching onCommentGoodsStatus.
     */
    @Override
    public void onOrderConfirmed(StatusResult result) {
        onCommentGoodsStatus(result);
    }

    /**
     * This runs for its own replies and for each confirmed order forwarded from onOrderConfirmed.
     */
    @Override
    public void onCommentGoodsStatus(StatusResult result) {

    }

    @Override
    public void onCountCart(CountCartResult result) {

    }

    @Override
    public void onOrderPlaced(NewOrderPayResult result) {

    }

    @Override
    public void onOrderPay(NewOrderPayResult result) {

    }

}

/*
 * Builds shop and mall requests on top of ShopModel and routes their replies. Each request method
 * chains addParam calls on a Base64Helper for catUrl, starting with an action name, then posts it
 * through the RequestManager singleton with a result class to parse into and a new callback object
 * that holds this presenter. Those callbacks read the callback field and call one
 * OrderResultListener method per reply, while the requests inherited from ShopModel report through
 * ShopModel's listener. The presenter keeps no per-request state of its own, so its request
 * methods may be called in any order.
 */
package com.eltalin.momo.model;

import app.image.Base64Helper;
import com.eltalin.momo.misc.RequestManager;
import com.eltalin.momo.model.callback.OrderResultListener;
import com.eltalin.momo.model.entry.BoboShowResult;
import com.eltalin.momo.model.entry.ClassifiFilterOtherResult;
import com.eltalin.momo.model.entry.ClassifiFilterPriceResult;
import com.eltalin.momo.model.entry.GoodsListAdvertiseResult;
import com.eltalin.momo.model.entry.GoodsListResult;
import com.eltalin.momo.model.entry.MallPayResultResult;
import com.eltalin.momo.model.entry.OrderDetailResult;
import com.eltalin.momo.model.entry.RefundInfoResult;
import com.eltalin.momo.model.entry.SearchHotTagsResult;
import com.eltalin.momo.model.entry.ShipInformationResult;
import com.eltalin.momo.model.entry.StatusResult;

/**
 * The shop requests of ShopModel, plus the order, goods list, filter and pay result pages that
 * ShopModel has no request for. Every reply goes to the OrderResultListener passed in.
 */
public class OrderPresenter extends ShopModel {

    /**
     * Typed as OrderResultListener so the callback classes of this presenter can reach its order,
     * goods and filter methods; the same object is also handed to ShopModel's constructor.
     */
    OrderResultListener callback;

    public OrderPresenter(OrderResultListener callback) {
        super(callback);
        this.callback = callback;
    }

    /**
     * Pays through ShopModel.payOrder; request errors are not reported to the caller.
     */
    public void requestPay(int orderId, int payId) {
        payOrder(orderId, payId, null);
    }

    public void loadHotTags() {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getHotTags");
        // HotTagsCallback passes the reply to the generically named onSuccess, not to a method
        // specific to hot tags.
        RequestManager.getInstance().postObject(helper, SearchHotTagsResult.class, new HotTagsCallback(this));
    }

    public void requestOrderDetail(int orderId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "orderDetail")
                .addParam("orderId", orderId);
        // OrderDetailCallback hands the parsed OrderDetailResult to onOrderDetailLoaded.
        RequestManager.getInstance().postObject(helper, OrderDetailResult.class, new OrderDetailCallback(this));
    }

    /**
     * Uses the same "orderPost" action as ShopModel.loadLogistics, parsed as ShipInformationResult.
     */
    public void requestShipInformation(int orderId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "orderPost")
                .addParam("orderId", orderId);
        // Only the result class and callback differ from the logistics request, so this reply ends
        // at onShipInformationResult.
        RequestManager.getInstance().postObject(helper, ShipInformationResult.class, new ShipInformationCallback(this));
    }

    public void requestRefundInfo(int orderId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "refundInfo")
                .addParam("orderId", orderId);
        // RefundInfoCallback forwards the parsed RefundInfoResult to onRefundInfo.
        RequestManager.getInstance().postObject(helper, RefundInfoResult.class, new RefundInfoCallback(this));
    }

    /**
     * The same "orderComment" action as ShopModel.commentOrder, with the two service ratings and
     * the anonymous flag (1 or 0) added.
     */
    public void submitEvaluation(int orderId, String comment, int logisticsRank, int serviceRank, int anonymous) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "orderComment")
                .addParam("orderId", orderId)
                .addParam("comment", comment)
                .addParam("logisticsRank", logisticsRank)
                .addParam("serviceRank", serviceRank)
                .addParam("anonymous", anonymous);
        // The ranks and the flag are sent as given, with no range check here; the StatusResult
        // ends at onEvaluationSubmitResult through EvaluationSubmitCallback.
        RequestManager.getInstance().postObject(helper, StatusResult.class, new EvaluationSubmitCallback(this));
    }

    public void requestBoboShow(int page, int size) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "boboShow")
                .addParam("page", page)
                .addParam("size", size);
        // page and size are sent as given; BoboShowCallback receives the parsed BoboShowResult.
        RequestManager.getInstance().postObject(helper, BoboShowResult.class, new BoboShowCallback(this));
    }

    /**
     * All categories that can be searched; the reply goes to requestClassifiFilterOtherResult.
     */
    public void requestClassifiFilterOther() {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getCatFilter");
        // -1 is handed to the callback in the place of a type, since this request sends neither
        // catId nor type.
        RequestManager.getInstance().postObject(helper, ClassifiFilterOtherResult.class,
                new ClassifiFilterOtherCallback(this, -1));
    }

    /**
     * The filters of one category; type is handed back with the reply to
     * onClassifiFilterOtherResult.
     */
    public void requestClassifiFilterOther(int catId, int type) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getCatFilter")
                .addParam("catId", catId)
                .addParam("type", type);
        // Because the type is kept in the callback rather than read from the reply, requests for
        // two types of one category can be told apart when both are in flight.
        RequestManager.getInstance().postObject(helper, ClassifiFilterOtherResult.class,
                new ClassifiFilterOtherCallback(this, type));
    }

    public void requestClassifiFilterPrice(int catId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getPriceFilter")
                .addParam("catId", catId);
        // Only catId is sent; ClassifiFilterPriceCallback receives the ClassifiFilterPriceResult.
        RequestManager.getInstance().postObject(helper, ClassifiFilterPriceResult.class,
                new ClassifiFilterPriceCallback(this));
    }

    public void requestGoodsListAdvertise() {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "goodsListAd");
        // No parameter besides the action; the reply goes to onGoodsListAdvertiseResult through
        // GoodsListAdvertiseCallback.
        RequestManager.getInstance().postObject(helper, GoodsListAdvertiseResult.class,
                new GoodsListAdvertiseCallback(this));
    }

    /**
     * Goods of one category, sorted by sortType and filtered by price; priceOrder picks the price
     * sort direction.
     */
    public void requestGoodsList(int catId, String sortType, int priceOrder, int priceMin, int priceMax,
                                 int page, int size, int width) {
        // Parameter names differ from the arguments: sortType goes out as sort and priceOrder as
        // order, so requestGoodsList(3, "price", 1, 0, 100, 1, 20, 720) sends action goodsList,
        // catId 3, sort price, order 1, priceMin 0, priceMax 100, page 1, size 20 and width 720.
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "goodsList")
                .addParam("catId", catId)
                .addParam("sort", sortType)
                .addParam("order", priceOrder)
                .addParam("priceMin", priceMin)
                .addParam("priceMax", priceMax)
                .addParam("page", page)
                .addParam("size", size)
                .addParam("width", width);
        RequestManager.getInstance().postObject(helper, GoodsListResult.class, new GoodsListCallback(this));
    }

    /**
     * Recommended goods, with no category.
     */
    public void requestGoodsList(int page, int size) {
        // Sends the goodsList action with only page and size, leaving out catId, sort, order, the
        // price bounds and width.
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "goodsList")
                .addParam("page", page)
                .addParam("size", size);
        // Both overloads use GoodsListCallback, so onGoodsListResult gets either reply with no
        // sign of which overload asked for it.
        RequestManager.getInstance().postObject(helper, GoodsListResult.class, new GoodsListCallback(this));
    }

    /**
     * The result page of a paid order; type 0 after paying, 1 or 2 after confirming receipt. The
     * reply goes to onPayResult(MallPayResultResult).
     */
    public void requestPayResult(int orderId, int type) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "payResult")
                .addParam("orderId", orderId)
                .addParam("type", type);
        // PayOrderCallback also calls a method named onPayResult, but with an OrderPayResult on
        // ShopModel's listener; the argument type is what separates the two replies.
        RequestManager.getInstance().postObject(helper, MallPayResultResult.class, new PayResultCallback(this));
    }

    /**
     * Same request as requestPayResult; the reply goes to onMallPayResult.
     */
    public void requestMallPayResult(int orderId, int type) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "payResult")
                .addParam("orderId", orderId)
                .addParam("type", type);
        RequestManager.getInstance().postObject(helper, MallPayResultResult.class, new MallPayResultCallback(this));
    }

    public void receiveBonus(int bonusId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getBonus")
                .addParam("id", bonusId);
        // bonusId goes out under the parameter name id; the StatusResult is handed to
        // BonusCallback.
        RequestManager.getInstance().postObject(helper, StatusResult.class, new BonusCallback(this));
    }
}

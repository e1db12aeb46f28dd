/*
 * Builds the mall's server requests and routes their replies to a single listener. Each request
 * method fills a Base64Helper aimed at catUrl with an "action" parameter plus its own arguments,
 * then hands it to the RequestManager singleton together with the class the reply is parsed into
 * and a small callback built around this model. Callbacks such as UpdateCartCallback read the
 * model's listener and call one ShopListener method with the parsed result. Request methods keep
 * no per-request state, so they can be called in any order. The one shared state is the static
 * table of specification prices that putSpecPrices fills and getSummary reads.
 */
package com.eltalin.momo.model;

import com.android.volley.Response;
import app.image.Base64Helper;
import com.eltalin.momo.misc.RequestManager;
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

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mall model.
 */

public class ShopModel extends EmptyModel {

    /**
     * Target of every forwarded result. Callbacks in this package dereference it through their
     * owner when a reply arrives, so it must be non-null by then.
     */
    ShopListener listener;

    public ShopModel(ShopListener listener){
        this.listener = listener;
    }

    /**
     * Extra price of each specification value of the goods last loaded by loadGoodDetail, by value
     * id.
     */
    private static final Map<Integer, Float> specPrices = new HashMap<Integer, Float>();

    /**
     * Rebuilds specPrices from a goods-detail result by putting every value of every specification
     * under its id with its extra price. A null result, data or specification list returns early
     * and leaves the previous table untouched. An empty list clears the table, so getSummary then
     * returns base prices. A specification with null values is skipped, and a value id that
     * appears twice keeps the later price. The table is static, so the stored prices are shared by
     * all ShopModel instances.
     */
    static void putSpecPrices(GoodDetailResult result) {
        if (result == null || result.getData() == null || result.getData().getSpecification() == null) {
            return;
        }
        // Clearing only after the null checks keeps the old prices when a reply has no
        // specifications, and it keeps a previous goods' value ids from mixing with the new ones.
        specPrices.clear();
        for (GoodDetailResult.GoodData.Specification spec : result.getData().getSpecification()) {
            List<GoodDetailResult.GoodData.Specification.Values> values = spec.getValues();
            if (values != null) {
                for (GoodDetailResult.GoodData.Specification.Values value : values) {
                    specPrices.put(value.getId(), value.getPrice());
                }
            }
        }
    }

    /**
     * The price of the goods with the chosen specification value: the given price plus that
     * value's extra price, or the given price alone for an unknown value.
     */
    public static float getSummary(int itemId, float price) {
        // Example: after a value with id 7 was stored with extra 2.5, getSummary(7, 10.0f) gives
        // 12.5. An id that was never stored, such as 9, gives 10.0. The lookup reads the shared
        // static table, so it reflects the most recent putSpecPrices from any instance.
        Float extra = specPrices.get(itemId);
        return extra == null ? price : price + extra;
    }

    /**
     * Receiver for parsed replies. Each callback shown here calls exactly one of these methods
     * with the response it was given. Several methods share a result type, such as SearchResult or
     * StatusResult, so which method is called, not the type, tells the listener which request
     * finished.
     */
    public interface ShopListener{
        void onAdvertisement(AdvertisementResult result);
        void onShoppingGoods(ShoppingGoodsResult result);
        void onGoodComment(GoodCommentResult result);
        void onGoodsClassify(GoodsClassifyResult result);
        void onSubjectGood(SubjectGoodResult result);
        void onSearchKeyWord(SearchKeyWordResult result);
        void onGoodDetail(GoodDetailResult result);
        void onGoodEvaluation(GoodEvalutionResult result);
        void onAdvertise(AdvertiseResult result);
        void onCircleBanner(CircleBannerResult result);
        void onCollectionList(CollectionList list);
        void onBuyLimit(BuyLimitResult result);
        void onHotSale(HotSaleResult result);
        void onGoodOrderList(GoodOrderListResult result);
        void onCategoryList(CategoryListResult result);
        void onCartList(CartListResult result);
        void onStatus(StatusResult result);
        void onMallList(MallListResult result);
        void onNewCountCart(NewCountCartResult result);
        void onPayResult(OrderPayResult result);
        void onCountCart(CountCartResult result);
        void onGoodOrder(GoodOrderResult result);
        void onCartItem(CartItemResult result);
        void onActivities(ActivitiesResult result);
        void onEvaluationImage(EvaluationImageResult result);
        void onOrderPay(NewOrderPayResult result);
        void onVipRank(MyMallVipRankResult result);

        void onLogistics(LogisticsInformationResult result);
        void onCollocation(CollocationResult result);
        void onCatHeader(CatHeaderResult result);
        void onAdvertisementUpdate(AdvertisementResult result);
        void onSearch(SearchResult result);
        void onOrderPlaced(NewOrderPayResult result);
        void onOrderPaid(OrderPayResult result);
        void onSearchBrand(SearchResult result);
        void onOrderCommentDeleted(StatusResult result);
        void onBrandGoods(SearchResult result);
        void onCommentGoodsStatus(StatusResult result);
        void onButtonGoods(SearchResult result);
        void onCommentDeleted(StatusResult result);
        void onHotList(SearchResult result);
        void onCollectionStatus(StatusResult result);
        void onCartUpdated(StatusResult result);
        void onCartDeleted(StatusResult result);
        void onOrderDeleted(StatusResult result);
        void onOrderCancelled(StatusResult result);
        void onOrderConfirmed(StatusResult result);
        void onCollectionChanged(StatusResult result);
        void onBrandList(BrandListResult result);
        void onBrandDetail(BrandDetailResult result);
    }

    /**
     * Requests one page of the buttonGoodsList action. The reply is parsed as SearchResult, and
     * ButtonGoodsCallback passes it on to onButtonGoods.
     */
    public void loadButtonGoods(int page, int size, int width){
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl).addParam("action", "buttonGoodsList").addParam
                ("page", page).addParam("size", size).addParam("width", width);
        RequestManager.getInstance().postObject(helper, SearchResult.class, new ButtonGoodsCallback(this));
    }

    public void deleteComment(int id) {
        // Type 1 is paired with the key "id", while deleteOrderComment sends type 0 with "orderId"
        // to the same commentUploadDelete action. These two fields are what tell the requests
        // apart.
        int type = 1;
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "commentUploadDelete")
                .addParam("type", type)
                .addParam("id", id);
        RequestManager.getInstance().postObject(helper, StatusResult.class
                , new ForwardStatusDelete(this));
    }

    /**
     * Same action as deleteComment, but type 0 with the order id under "orderId". Its reply goes
     * to ForwardStatusRefresh instead of ForwardStatusDelete.
     */
    public void deleteOrderComment(int id) {
        int type = 0;
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "commentUploadDelete")
                .addParam("type", type)
                .addParam("orderId", id);
        RequestManager.getInstance().postObject(helper, StatusResult.class
                , new ForwardStatusRefresh(this));
    }

    /**
     * Sends the file through uploadFile under the form field name "file", with orderId and goodsId
     * as ordinary parameters. Unlike the other methods, no result class is passed here.
     */
    public void uploadOrderComment(int orderId, int goodsId, File file) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "orderCommentUpload")
                .addParam("orderId", orderId)
                .addParam("goodsId", goodsId);
        RequestManager.getInstance().uploadFile(helper, "file", file
                , new UploadCommentCallback(this));
    }

    /**
     * The text goes under the key "comment", next to the order id.
     */
    public void commentOrder(int orderId, String content) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "orderComment")
                .addParam("comment", content)
                .addParam("orderId", orderId);
        RequestManager.getInstance().postObject(helper, StatusResult.class
                , new CommentOrderCallback(this));
    }

    /**
     * The code is sent under the key "key".
     */
    public void exchangePackage(String code) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "exchange_package")
                .addParam("key", code);
        RequestManager.getInstance().postObject(helper, StatusResult.class
                , new ExchangeCallback(this));
    }

    public void loadShopActivities() {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "shopActivity");
        RequestManager.getInstance().postObject(helper, ActivitiesResult.class
                , new ShopActivityCallback(this));
    }

    /**
     * Asks for the goods of one order by orderId. The reply is parsed as GoodOrderResult, the same
     * type the listener's onGoodOrder takes.
     */
    public void loadCommentGoods(int orderId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getCommentGoods")
                .addParam("orderId", orderId);
        RequestManager.getInstance().postObject(helper, GoodOrderResult.class
                , new CommentGoodsCallback(this));
    }

    public void loadCartNumber() {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getCartNumber");
        RequestManager.getInstance().postObject(helper, CartItemResult.class
                , new CartNumberCallback(this));
    }

    /**
     * Single-goods order: type 1 selects goodsId, attrId and number, and addressId refers to a
     * stored address. The referer is fixed to "android" in every addOrder call.
     * postObjectWithError also passes the caller's errorListener to RequestManager. On success,
     * AddOrderCallback reports the result to onOrderPlaced.
     */
    public void placeOrderWithAttr(float shippingFee, int bonus, int payId, int addressId, int goodsId, String attrId, int number, Response.ErrorListener errorListener) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "addOrder")
                .addParam("shippingFee", shippingFee)
                .addParam("bonus", bonus)
                .addParam("referer", "android")
                .addParam("payId", payId)
                .addParam("addressId", addressId)
                .addParam("type", 1)
                .addParam("goodsId", goodsId)
                .addParam("attrId", attrId)
                .addParam("number", number);
        RequestManager.getInstance().postObjectWithError(helper, NewOrderPayResult.class
                , new AddOrderCallback(this), errorListener);
    }

    /**
     * Type 0 orders by itemId, a string, instead of by goodsId, attrId and number. The caller's
     * errorListener is passed along as well. Success reaches onOrderPay through
     * PlaceOrderCallback, unlike placeOrderWithAttr, which reports to onOrderPlaced.
     */
    public void placeOrderByItem(float shippingFee, int bonus, int payId, int addressId, String itemId, Response.ErrorListener errorListener) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "addOrder")
                .addParam("shippingFee", shippingFee)
                .addParam("bonus", bonus)
                .addParam("referer", "android")
                .addParam("payId", payId)
                .addParam("addressId", addressId)
                .addParam("type", 0)
                .addParam("itemId", itemId);
        RequestManager.getInstance().postObjectWithError(helper, NewOrderPayResult.class
                , new PlaceOrderCallback(this), errorListener);
    }

    /**
     * Same type 1 single-goods order as placeOrderWithAttr, but the delivery address is sent
     * inline as address[...] fields instead of an addressId. The parameter named country is sent
     * as address[district]. It uses plain postObject, so no error listener is given, and
     * AddressOrderCallback reports success to onOrderPlaced.
     */
    public void placeOrderWithAddress(float shippingFee, int bonus, int payId, int province, int city, int country, String address, String consignee, String tel, int goodsId, String attrId, int number) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "addOrder")
                .addParam("shippingFee", shippingFee)
                .addParam("bonus", bonus)
                .addParam("referer", "android")
                .addParam("payId", payId)
                .addParam("address[province]", province)
                .addParam("address[city]", city)
                .addParam("address[district]", country)
                .addParam("address[address]", address)
                .addParam("address[consignee]", consignee)
                .addParam("address[tel]", tel)
                .addParam("type", 1)
                .addParam("goodsId", goodsId)
                .addParam("attrId", attrId)
                .addParam("number", number);
        RequestManager.getInstance().postObject(helper, NewOrderPayResult.class
                , new AddressOrderCallback(this));
    }

    /**
     * cartOperate with type "update" sends the new number for one cart item. UpdateCartCallback
     * reports the StatusResult to onCartUpdated.
     */
    public void updateCartItem(int number, int itemId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "cartOperate")
                .addParam("type", "update")
                .addParam("number", number)
                .addParam("itemId", itemId);
        RequestManager.getInstance().postObject(helper, StatusResult.class
                , new UpdateCartCallback(this));
    }



    /**
     * cartOperate with type "del" names only the item id. DeleteCartCallback reports the
     * StatusResult to onCartDeleted.
     */
    public void deleteCartItem(int itemId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "cartOperate")
                .addParam("type", "del")
                .addParam("itemId", itemId);
        RequestManager.getInstance().postObject(helper, StatusResult.class
                , new DeleteCartCallback(this));
    }

    /**
     * The id argument is sent as "brandId", next to the page and size used for paging. Replies go
     * to onBrandGoods.
     */
    public void loadBrandGoods(int id, int page, int size) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getBrandGoods")
                .addParam("brandId", id)
                .addParam("page", page)
                .addParam("size", size);
        RequestManager.getInstance().postObject(helper, SearchResult.class
                , new BrandGoodsCallback(this));
    }

    /**
     * Pages through brands. BrandListCallback reports each page to onBrandList.
     */
    public void loadBrandList(int page, int size) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getBrandList")
                .addParam("page", page)
                .addParam("size", size);
        RequestManager.getInstance().postObject(helper, BrandListResult.class
                , new BrandListCallback(this));
    }

    /**
     * Same quickBuy request as quickBuy, plus province, city and district sent as address[...]
     * fields. The reply goes to ForwardShoppingGoods instead of ForwardShoppingGoodsAlt.
     */
    public void quickBuyWithAddress(int id, int number, String attrId, int province, int city, int district) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "quickBuy")
                .addParam("goodsId", id)
                .addParam("number", number)
                .addParam("attrId", attrId)
                .addParam("address[province]", province)
                .addParam("address[city]", city)
                .addParam("address[district]", district);
        RequestManager.getInstance().postObject(helper, ShoppingGoodsResult.class
                , new ForwardShoppingGoods(this));
    }

    /**
     * quickBuy without an address. attrId is passed through as a string.
     */
    public void quickBuy(int id, int number, String attrId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "quickBuy")
                .addParam("goodsId", id)
                .addParam("number", number)
                .addParam("attrId", attrId);
        RequestManager.getInstance().postObject(helper, ShoppingGoodsResult.class
                , new ForwardShoppingGoodsAlt(this));
    }

    /**
     * getHotList with the same width parameter is also sent by loadHotSale. Here the reply is
     * parsed as SearchResult and goes to ForwardSearch, whereas loadHotSale parses a
     * HotSaleResult.
     */
    public void loadHotList(int width) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getHotList")
                .addParam("width", width);
        RequestManager.getInstance().postObject(helper, SearchResult.class
                , new ForwardSearch(this));
    }

    /**
     * goods_review with the same id, page and size as loadGoodEvaluation. Here the reply is parsed
     * as GoodCommentResult.
     */
    public void loadGoodComments(int goodId, int page, int size) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "goods_review")
                .addParam("id", goodId)
                .addParam("page", page)
                .addParam("size", size);
        RequestManager.getInstance().postObject(helper, GoodCommentResult.class
                , new ForwardGoodComment(this));
    }

    /**
     * Pages through a banner topic by id. The reply type, SubjectGoodResult, is shared with
     * loadTopicGoods, which routes it to a different callback.
     */
    public void loadBannerTopic(int id, int page, int size) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "bannerTopic")
                .addParam("id", id)
                .addParam("page", page)
                .addParam("size", size);
        RequestManager.getInstance().postObject(helper, SubjectGoodResult.class
                , new ForwardSubjectGood(this));
    }

    /**
     * The topic is chosen by a string type, sent as given, together with paging and width.
     */
    public void loadTopicGoods(String type, int page, int size, int width) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getTopicGoods")
                .addParam("type", type)
                .addParam("page", page)
                .addParam("size", size)
                .addParam("width", width);
        RequestManager.getInstance().postObject(helper, SubjectGoodResult.class
                , new ForwardSubjectGoodAlt(this));
    }

    /**
     * The artApi argument is sent under the key "brand".
     */
    public void loadBrandDetail(String artApi, int page, int size, int width) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getBrandDetail")
                .addParam("brand", artApi)
                .addParam("page", page)
                .addParam("size", size)
                .addParam("width", width);
        RequestManager.getInstance().postObject(helper, BrandDetailResult.class
                , new ForwardBrandDetail(this));
    }

    /**
     * catId is sent as its decimal string, so 12 becomes "12", and searchKey goes under the key
     * "order". ForwardSearchRefresh receives the SearchResult.
     */
    public void loadCatGoods(int catId, String searchKey, int page, int size, int width) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getCatGoods")
                .addParam("catId", String.valueOf(catId))
                .addParam("order", searchKey)
                .addParam("page", page)
                .addParam("size", size)
                .addParam("width", width);
        RequestManager.getInstance().postObject(helper, SearchResult.class
                , new ForwardSearchRefresh(this));
    }

    /**
     * getAdList with the id under "type". The request is identical to loadAdListOfType; only the
     * callback differs (ForwardAdvertisement here), so the method chosen decides how the result is
     * forwarded.
     */
    public void loadAdList(int id) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getAdList")
                .addParam("type", id);
        RequestManager.getInstance().postObject(helper, AdvertisementResult.class
                , new ForwardAdvertisement(this));
    }

    /**
     * The same request as loadAdList, routed to ForwardAdvertisementRefresh.
     */
    public void loadAdListOfType(int type) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getAdList")
                .addParam("type", type);
        RequestManager.getInstance().postObject(helper, AdvertisementResult.class
                , new ForwardAdvertisementRefresh(this));
    }

    public void loadCatHeader(int catId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getCatHeader")
                .addParam("catId", catId);
        RequestManager.getInstance().postObject(helper, CatHeaderResult.class
                , new ForwardCatHeader(this));
    }

    /**
     * Both the goods id and the order id are sent, as goodsId and orderId.
     */
    public void loadCollocation(int goodId, int orderId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "collocation")
                .addParam("goodsId", goodId)
                .addParam("orderId", orderId);
        RequestManager.getInstance().postObject(helper, CollocationResult.class
                , new ForwardCollocation(this));
    }

    /**
     * The search action with free-text keywords. The reply goes to ForwardSearchEnd.
     */
    public void searchGoods(String keywords, int page, int size, int width) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "search")
                .addParam("keywords", keywords)
                .addParam("page", page)
                .addParam("size", size)
                .addParam("width", width);
        RequestManager.getInstance().postObject(helper, SearchResult.class
                , new ForwardSearchEnd(this));
    }

    /**
     * The orderPost action takes the order id as "orderId" and is parsed as
     * LogisticsInformationResult.
     */
    public void loadLogistics(int id) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "orderPost")
                .addParam("orderId", id);
        RequestManager.getInstance().postObject(helper, LogisticsInformationResult.class
                , new ForwardLogistics(this));
    }

    public void loadVipRank() {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "myRank");
        RequestManager.getInstance().postObject(helper, MyMallVipRankResult.class
                , new ForwardMallVipRank(this));
    }

    /**
     * cat_list with one id. The reply is parsed as GoodsClassifyResult.
     */
    public void loadGoodsClassify(int id) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "cat_list")
                .addParam("id", id);
        RequestManager.getInstance().postObject(helper, GoodsClassifyResult.class
                , new ForwardGoodsClassify(this));
    }

    /**
     * The parameter named order is sent as "sort", and asc is sent as "order". For example,
     * ("shoe", 1, 20, "price", "asc") sends sort=price and order=asc.
     */
    public void searchProductByName(String keywords, int page, int size, String order, String asc) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "search_pro_name")
                .addParam("keywords", keywords)
                .addParam("page", page)
                .addParam("size", size)
                .addParam("sort", order)
                .addParam("order", asc);
        RequestManager.getInstance().postObject(helper, SearchKeyWordResult.class
                , new ForwardSearchKeyWord(this));
    }

    /**
     * Same search_pro_name request as searchProductByName, with the sort fixed to sales_number and
     * the order to desc. The reply goes to ForwardSearchKeyWordAlt.
     */
    public void searchProductByNameSorted(String keywords, int page, int size) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "search_pro_name")
                .addParam("keywords", keywords)
                .addParam("page", page)
                .addParam("size", size)
                .addParam("sort", "sales_number")
                .addParam("order", "desc");
        RequestManager.getInstance().postObject(helper, SearchKeyWordResult.class
                , new ForwardSearchKeyWordAlt(this));
    }

    /**
     * search_details for one goods. The reply has the GoodDetailResult type that putSpecPrices
     * reads; getSummary only adds this goods' extras once those prices have been stored.
     */
    public void loadGoodDetail(int goodsId, int width) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "search_details")
                .addParam("id", goodsId)
                .addParam("width", width);
        RequestManager.getInstance().postObject(helper, GoodDetailResult.class
                , new ForwardGoodDetail(this));
    }

    /**
     * goods_review again, with the same parameters as loadGoodComments. Here the reply is parsed
     * as GoodEvalutionResult.
     */
    public void loadGoodEvaluation(int id, int page, int size) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "goods_review")
                .addParam("id", id)
                .addParam("page", page)
                .addParam("size", size);
        RequestManager.getInstance().postObject(helper, GoodEvalutionResult.class
                , new ForwardGoodEvalution(this));
    }

    /**
     * The banner action with type fixed to "android".
     */
    public void loadCircleBanner() {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "banner")
                .addParam("type", "android");
        RequestManager.getInstance().postObject(helper, CircleBannerResult.class
                , new ForwardCircleBanner(this));
    }

    /**
     * editCollection with type "add". removeCollection sends the same action with "del".
     */
    public void addCollection(int id) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "editCollection")
                .addParam("type", "add")
                .addParam("id", id);
        RequestManager.getInstance().postObject(helper, StatusResult.class
                , new AddCollectionCallback(this));
    }

    /**
     * editCollection with type "del" for the same id key that addCollection uses.
     */
    public void removeCollection(int id) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "editCollection")
                .addParam("type", "del")
                .addParam("id", id);
        RequestManager.getInstance().postObject(helper, StatusResult.class
                , new RemoveCollectionCallback(this));
    }

    public void loadCollectionList(int page, int size) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "collectionList")
                .addParam("page", page)
                .addParam("size", size);
        RequestManager.getInstance().postObject(helper, CollectionList.class
                , new CollectionListCallback(this));
    }


    /**
     * The getFlashSale action takes no arguments. Its reply is parsed as BuyLimitResult.
     */
    public void loadBuyLimit() {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getFlashSale");
        RequestManager.getInstance().postObject(helper, BuyLimitResult.class
                , new BuyLimitCallback(this));
    }

    /**
     * Same getHotList request as loadHotList, parsed as HotSaleResult and routed through
     * HotSaleCallback.
     */
    public void loadHotSale(int width) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getHotList")
                .addParam("width", width);
        RequestManager.getInstance().postObject(helper, HotSaleResult.class
                , new HotSaleCallback(this));
    }

    /**
     * The state argument is sent under the key "type".
     */
    public void loadOrderList(int page, int size, int state) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "getOrderList")
                .addParam("page", page)
                .addParam("size", size)
                .addParam("type", state);
        RequestManager.getInstance().postObject(helper, GoodOrderListResult.class
                , new OrderListCallback(this));
    }

    public void loadCategoryList() {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "categoryList");
        RequestManager.getInstance().postObject(helper, CategoryListResult.class
                , new CategoryListCallback(this));
    }

    public void loadCartList() {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "cart_list");
        RequestManager.getInstance().postObject(helper, CartListResult.class
                , new CartListCallback(this));
    }

    /**
     * referer is sent as the integer 0 here, while the addOrder calls send the string "android".
     * attrId is passed through as a string.
     */
    public void addCartItem(int number, int goodsId, String attrId) {
        int referer = 0;
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "cartOperate")
                .addParam("type", "add")
                .addParam("number",number)
                .addParam("goodsId",goodsId)
                .addParam("attrId",attrId)
                .addParam("referer",referer);
        RequestManager.getInstance().postObject(helper, StatusResult.class
                , new AddCartCallback(this));
    }

    public void loadAdvertise() {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "advertisementList");
        RequestManager.getInstance().postObject(helper, AdvertiseResult.class
                , new AdvertiseCallback(this));
    }

    /**
     * categoryId is sent as "id" and desc as "order". The reply is parsed as MallListResult.
     */
    public void searchProductById(int categoryId, String sort, int page, int size, String desc) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "search_pro_id")
                .addParam("id", categoryId)
                .addParam("size", size)
                .addParam("page", page)
                .addParam("sort", sort)
                .addParam("order", desc);
        RequestManager.getInstance().postObject(helper, MallListResult.class
                , new SearchIdCallback(this));
    }


    /**
     * goodsIds is sent unchanged under the key "itemId". The reply is parsed as
     * NewCountCartResult.
     */
    public void countCart(String goodsIds) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "countCart")
                .addParam("itemId", goodsIds);
        RequestManager.getInstance().postObject(helper, NewCountCartResult.class
                , new CountCartCallback(this));
    }

    /**
     * addOrder without a type field: the cart items go as an int array under "itemId", together
     * with an orderId. shippingFee is a double here. The reply is parsed as OrderPayResult, while
     * the other addOrder calls parse NewOrderPayResult, and no error listener is passed.
     */
    public void placeOrderWithItems(double shippingFee, int bonus, int payId, int addressId, int[] itemIds, int orderId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl)
                .addParam("action", "addOrder")
                .addParam("shippingFee", shippingFee)
                .addParam("bonus", bonus)
                .addParam("referer", "android")
                .addParam("payId", payId)
                .addParam("addressId", addressId)
                .addParam("itemId",itemIds)
                .addParam("orderId",orderId);
        RequestManager.getInstance().postObject(helper, OrderPayResult.class
                , new PlaceOrderItemsCallback(this));
    }

    /**
     * orderOperate with type "del". The sibling methods below use "cancel" and "get" for the same
     * action.
     */
    public void deleteOrder(int orderId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl).addParam("action", "orderOperate")
                .addParam("type", "del")
                .addParam("orderId",orderId);;
        RequestManager.getInstance().postObject(helper, StatusResult.class
                , new DeleteOrderCallback(this));
    }

    /**
     * orderOperate with type "cancel". CancelOrderCallback receives the StatusResult.
     */
    public void cancelOrder(int orderId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl).addParam("action", "orderOperate")
                .addParam("type", "cancel")
                .addParam("orderId",orderId);
        RequestManager.getInstance().postObject(helper, StatusResult.class
                , new CancelOrderCallback(this));
    }

    /**
     * Confirming sends type "get" to orderOperate.
     */
    public void confirmOrder(int orderId) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl).addParam("action", "orderOperate")
                .addParam("type", "get")
                .addParam("orderId",orderId);
        RequestManager.getInstance().postObject(helper, StatusResult.class
                , new ConfirmOrderCallback(this));
    }

    /**
     * paymentId is sent under the key "payId". As with the single-goods orders, the caller's
     * errorListener goes to postObjectWithError.
     */
    public void payOrder(int orderId, int paymentId, Response.ErrorListener errorListener) {
        Base64Helper helper = new Base64Helper(Base64Helper.Urls.catUrl).addParam("action", "orderPay")
                .addParam("orderId",orderId)
                .addParam("payId", paymentId);
        RequestManager.getInstance().postObjectWithError(helper, OrderPayResult.class
                , new PayOrderCallback(this), errorListener);
    }
}

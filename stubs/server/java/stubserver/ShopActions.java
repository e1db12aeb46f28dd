// Part of the server stand-in: the handlers of the shop actions (goods, categories, brands, ads,
// cart, collections, orders, comments, coupons, member rank) over the shop_* tables. Billing is
// not rebuilt: an order is placed unpaid and a pay request only answers what the app's pay SDK
// stand-ins need.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopActions {

    /** Order states: 1 unpaid, 2 to ship, 3 shipped, 4 received (to evaluate), 0 finished, 6 cancelled. */
    private static final int UNPAID = 1, TO_SHIP = 2, SHIPPED = 3, RECEIVED = 4, FINISHED = 0, CANCELLED = 6;
    private static final int PAY_DELIVERY = 3;
    private static final List<Integer> PAY_IDS = Arrays.asList(3, 4, 5, 35);
    private static final double FREE_SHIPPING_FROM = 99, SHIPPING_FEE = 10;

    private ShopActions() {
    }

    private interface Owned {
        Object handle(Call c, Map<String, Object> user);
    }

    /** An action only a logged-in caller may use. */
    private static StubServer.Action login(Owned action) {
        return c -> {
            Map<String, Object> user = c.user();
            return user == null ? Call.fail("请先登录") : action.handle(c, user);
        };
    }

    static void register(Map<String, StubServer.Action> actions) {
        // goods lists
        actions.put("buttonGoodsList", c -> Call.ok("data", briefs(c, c.page(sorted(c.store.table("shop_goods"), "new", true)))));
        actions.put("getHotList", c -> Call.ok("data", briefs(c, top(sorted(c.store.table("shop_goods"), "sale", true), 10))));
        actions.put("getFlashSale", c -> Call.ok("data", briefs(c, c.store.where("shop_goods", ShopActions::promoting))));
        actions.put("search", c -> Call.ok("data", briefs(c, c.page(search(c)))));
        actions.put("search_pro_name", c -> Call.ok("data", briefs(c, c.page(sorted(search(c), c.str("sort"), !"asc".equals(c.str("order")))))));
        actions.put("search_pro_id", c -> Call.ok("data", briefs(c, c.page(sorted(inCategory(c, c.num("id", 0)),
                c.str("sort"), !"asc".equals(c.str("order")))))));
        actions.put("getCatGoods", c -> Call.ok("data", briefs(c, c.page(sorted(inCategory(c, c.num("catId", 0)), c.str("order"), true)))));
        actions.put("bannerTopic", c -> Call.ok("data", briefs(c, c.page(inCategory(c, c.num("id", 0))))));
        actions.put("getBrandGoods", c -> Call.ok("data", briefs(c, c.page(c.store.where("shop_goods", "brandId", c.num("brandId", 0))))));
        actions.put("getTopicGoods", c -> {
            if ("baoyou".equals(c.str("type"))) {
                return Call.ok("data", briefs(c, c.page(c.store.where("shop_goods", "freeShipping", 1))));
            }
            return "top".equals(c.str("type")) ? Call.ok("data", briefs(c, c.page(sorted(c.store.table("shop_goods"), "sale", true))))
                    : Call.fail("没有这个专题");
        });
        actions.put("collocation", c -> {
            Map<String, Object> goods = goods(c, c.num("goodsId", 0));
            int root = goods == null ? 0 : root(c, i(goods.get("catId")));
            List<Map<String, Object>> rows = c.store.where("shop_goods", g -> i(g.get("goodsId")) != c.num("goodsId", 0)
                    && (root == 0 || root(c, i(g.get("catId"))) == root));
            return Call.ok("data", briefs(c, top(sorted(rows, "sale", true), 4)));
        });
        actions.put("goodsList", c -> {
            int catId = c.num("catId", 0);
            Map<String, Object> cat = c.store.find("shop_categories", "catId", catId);
            if (catId != 0 && cat == null) {
                return Call.fail("分类不存在");
            }
            int min = c.num("priceMin", 0), max = c.num("priceMax", 0);
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> g : catId == 0 ? c.store.table("shop_goods") : inCategory(c, catId)) {
                if (price(g) >= min && (max <= 0 || price(g) <= max)) {
                    rows.add(g);
                }
            }
            // order 1 sorts ascending (the price toggle), anything else descending
            rows = sorted(rows, catId == 0 ? "click_count" : c.str("sort"), c.num("order", 0) != 1);
            return Call.ok("catName", cat == null ? "为你推荐" : cat.get("catName"), "data", briefs(c, c.page(rows)));
        });

        // categories, brands, filters
        actions.put("categoryList", c -> Call.ok("data", c.store.where("shop_categories", "parentId", 0)));
        actions.put("cat_list", c -> {
            Map<String, Object> cat = c.store.find("shop_categories", "catId", c.num("id", 0));
            return cat == null ? Call.fail("分类不存在")
                    : Call.ok("content", cat.get("catName"), "data", c.store.where("shop_categories", "parentId", cat.get("catId")));
        });
        actions.put("getCatHeader", c -> {
            Map<String, Object> cat = c.store.find("shop_categories", "catId", c.num("catId", 0));
            if (cat == null) {
                return Call.fail("分类不存在");
            }
            List<Object> data = new ArrayList<Object>();
            data.add(Store.row("catId", cat.get("catId"), "catName", "全部"));
            data.addAll(c.store.where("shop_categories", "parentId", cat.get("catId")));
            return Call.ok("data", data);
        });
        actions.put("getCatFilter", c -> {
            int catId = c.num("catId", 0);
            if (catId == 0) {
                return Call.ok("data", c.store.where("shop_categories", "parentId", 0));
            }
            // type 1: the category's own sub-categories; 0: the other top categories
            return Call.ok("data", c.num("type", 0) == 1 ? c.store.where("shop_categories", "parentId", catId)
                    : c.store.where("shop_categories", r -> i(r.get("parentId")) == 0 && i(r.get("catId")) != root(c, catId)));
        });
        actions.put("getPriceFilter", c -> {
            int[] steps = {0, 50, 100, 200, 500, 0};
            List<Object> bands = new ArrayList<Object>();
            for (int k = 0; k + 1 < steps.length; k++) {
                int min = steps[k], max = steps[k + 1];
                for (Map<String, Object> g : inCategory(c, c.num("catId", 0))) {
                    if (price(g) >= min && (max == 0 || price(g) < max)) {
                        bands.add(Store.row("min", min, "max", max));
                        break;
                    }
                }
            }
            return Call.ok("data", bands);
        });
        actions.put("getBrandList", c -> Call.ok("data", c.page(c.store.table("shop_brands"))));
        actions.put("getBrandDetail", c -> {
            Map<String, Object> brand = c.store.find("shop_brands", "brandId", c.str("brand"));
            if (brand == null) {
                brand = c.store.find("shop_brands", "brandName", c.str("brand"));
            }
            if (brand == null) {
                return Call.fail("品牌不存在");
            }
            return Call.ok("brand", Store.row("banner", brand.get("banner"), "desc", brand.get("desc"), "logo", brand.get("brandLogo"),
                    "name", brand.get("brandName")), "data", briefs(c, c.page(c.store.where("shop_goods", "brandId", brand.get("brandId")))));
        });

        // ads, banners, activities, keywords
        actions.put("getAdList", c -> {
            List<Object> data = new ArrayList<Object>();
            for (Map<String, Object> ad : c.store.where("shop_ads", "type", c.num("type", 0))) {
                data.add(Store.row("adLink", ad.get("adLink"), "adImg", ad.get("adImg")));
            }
            return Call.ok("data", data);
        });
        actions.put("advertisementList", c -> Call.ok("data", c.store.where("shop_ads", "type", 0)));
        actions.put("banner", c -> {
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> b : c.store.table("shop_banners")) {
                list.add(Store.row("type", b.get("type"), "typeId", b.get("typeId"), "typeUrl", b.get("typeUrl"), "imgUrl", b.get("imgUrl")));
            }
            return Call.ok("bannerlist", list);
        });
        actions.put("goodsListAd", c -> {
            Map<String, Object> ad = c.store.find("shop_ads", "type", 2);
            return ad == null ? Call.fail("暂无广告")
                    : Call.ok("data", Store.row("link", ad.get("adLink"), "linkType", ad.get("linkType"), "pic", ad.get("adImg")));
        });
        actions.put("shopActivity", c -> {
            Map<String, Object> act = activity(c);
            return act == null ? Call.fail("暂无活动") : Call.ok("name", act.get("name"));
        });
        actions.put("getHotTags", c -> {
            List<Object> tags = new ArrayList<Object>();
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>(c.store.table("shop_keywords"));
            rows.sort(Comparator.comparingInt(r -> -i(r.get("count"))));
            for (Map<String, Object> r : top(rows, 10)) {
                tags.add(r.get("keyword"));
            }
            return Call.ok("data", tags);
        });

        // goods detail, comments
        actions.put("search_details", c -> {
            Map<String, Object> g = goods(c, c.num("id", 0));
            if (g == null) {
                return Call.fail("商品不存在");
            }
            g.put("clickCount", i(g.get("clickCount")) + 1);
            Map<String, Object> user = c.user();
            int uid = user == null ? -1 : i(user.get("uid"));
            List<Object> bonus = new ArrayList<Object>();
            for (Map<String, Object> t : c.store.where("shop_bonus_types", t -> i(t.get("goodsId")) == 0 || Store.same(t.get("goodsId"), g.get("goodsId")))) {
                boolean got = !c.store.where("coupons", r -> i(r.get("uid")) == uid && Store.same(r.get("typeId"), t.get("typeId"))).isEmpty();
                bonus.add(Store.row("id", t.get("typeId"), "money", money(d(t.get("price"))), "name", t.get("typeName"), "status", got ? 1 : 0));
            }
            List<Map<String, Object>> comments = comments(c, g.get("goodsId"));
            Map<String, Object> last = comments.isEmpty() ? null : comments.get(0);
            Map<String, Object> data = Store.row("bonus", bonus,
                    "comment", last == null ? null : Store.row("addTime", s(last.get("addTime")), "content", last.get("content"),
                            "rank", last.get("rank"), "userName", userName(c, last)),
                    "gift", g.get("gift"), "goodsBrief", g.get("goodsBrief"), "goodsDesc", g.get("goodsDesc"), "goodsId", g.get("goodsId"),
                    "goodsName", g.get("goodsName"), "goodsThumb", g.get("goodsThumb"),
                    "isCollect", c.store.where("shop_collections", r -> i(r.get("uid")) == uid && Store.same(r.get("goodsId"), g.get("goodsId"))).size(),
                    "isOos", i(g.get("stock")) <= 0 ? 1 : 0, "isPromote", promoting(g) ? 1 : 0, "marketPrice", g.get("marketPrice"),
                    "pictures", g.get("pictures"), "promoteEnd", promoting(g) ? s(g.get("promoteEnd")) : "0",
                    "promotePrice", promoting(g) ? g.get("promotePrice") : 0, "properties", g.get("properties"),
                    "reviewsNumber", comments.size(), "rushNumber", s(g.get("salesNumber")), "salesNumber", s(g.get("salesNumber")),
                    "shopPrice", g.get("shopPrice"), "slogan", g.get("slogan"), "specification", specs(g));
            return Call.ok("data", data);
        });
        actions.put("goods_review", c -> {
            List<Object> data = new ArrayList<Object>();
            for (Map<String, Object> r : c.page(comments(c, c.num("id", 0)))) {
                data.add(Store.row("userName", userName(c, r), "addTime", s(r.get("addTime")), "rank", r.get("rank"), "content", r.get("content")));
            }
            return Call.ok("data", data);
        });
        actions.put("boboShow", c -> {
            List<Object> data = new ArrayList<Object>();
            List<Map<String, Object>> shows = c.store.where("shop_comments", r -> !((List<?>) r.get("pictures")).isEmpty());
            shows.sort(Comparator.comparingInt(r -> -i(r.get("addTime"))));
            for (Map<String, Object> r : c.page(shows)) {
                data.add(Store.row("userName", userName(c, r), "content", r.get("content"),
                        "image", ((List<?>) r.get("pictures")).get(0), "goodsId", r.get("goodsId")));
            }
            return Call.ok("data", data);
        });

        // collections
        actions.put("editCollection", login((c, user) -> {
            Map<String, Object> g = goods(c, c.num("id", 0));
            List<Map<String, Object>> mine = c.store.where("shop_collections", r -> Store.same(r.get("uid"), user.get("uid"))
                    && Store.same(r.get("goodsId"), c.num("id", 0)));
            if ("add".equals(c.str("type"))) {
                if (g == null) {
                    return Call.fail("商品不存在");
                }
                if (!mine.isEmpty()) {
                    return Call.fail("您已收藏过该商品");
                }
                c.store.insert("shop_collections", "recId", Store.row("uid", user.get("uid"), "goodsId", g.get("goodsId"), "addTime", now()));
                return Call.ok("content", "收藏成功");
            }
            if (mine.isEmpty()) {
                return Call.fail("您没有收藏该商品");
            }
            c.store.table("shop_collections").removeAll(mine);
            return Call.ok("content", "已取消收藏");
        }));
        actions.put("collectionList", login((c, user) -> {
            List<Map<String, Object>> rows = c.store.where("shop_collections", "uid", user.get("uid"));
            rows.sort(Comparator.comparingInt(r -> -i(r.get("addTime"))));
            List<Object> data = new ArrayList<Object>();
            for (Map<String, Object> r : c.page(rows)) {
                Map<String, Object> g = goods(c, r.get("goodsId"));
                if (g != null) {
                    Map<String, Object> item = brief(c, g);
                    item.put("recId", r.get("recId"));
                    item.put("addTime", s(r.get("addTime")));
                    item.put("isAttention", 1);
                    data.add(item);
                }
            }
            return Call.ok("data", data);
        }));

        // cart
        actions.put("cartOperate", login((c, user) -> {
            String type = c.str("type", "");
            if ("add".equals(type)) {
                Map<String, Object> line = line(c, goods(c, c.num("goodsId", 0)), c.str("attrId", ""), c.num("number", 1));
                if (line == null) {
                    return Call.fail("请选择商品规格");
                }
                Map<String, Object> item = c.store.find("shop_cart", "itemId", itemOf(c, user, line));
                int number = c.num("number", 1) + (item == null ? 0 : i(item.get("number")));
                if (c.num("number", 1) < 1 || number > i(goods(c, line.get("goodsId")).get("stock"))) {
                    return Call.fail("库存不足");
                }
                if (item == null) {
                    c.store.insert("shop_cart", "itemId", Store.row("uid", user.get("uid"), "goodsId", line.get("goodsId"),
                            "attrId", line.get("attrId"), "number", number));
                } else {
                    item.put("number", number);
                }
                return Call.ok("content", "已加入购物车");
            }
            List<Map<String, Object>> items = cartItems(c, user, c.str("itemId", ""));
            if (items.isEmpty()) {
                return Call.fail("购物车里没有这件商品");
            }
            if ("del".equals(type)) {
                c.store.table("shop_cart").removeAll(items);
                return Call.ok("content", "已删除");
            }
            if (!"update".equals(type)) {
                return Call.fail("未知的操作: " + type);
            }
            int number = c.num("number", 0);
            Map<String, Object> g = goods(c, items.get(0).get("goodsId"));
            if (number < 1 || g == null || number > i(g.get("stock"))) {
                return Call.fail(number < 1 ? "数量不能少于1件" : "库存不足");
            }
            items.get(0).put("number", number);
            return Call.ok("content", "已修改");
        }));
        actions.put("cart_list", login((c, user) -> {
            List<Object> data = new ArrayList<Object>();
            for (Map<String, Object> item : c.store.where("shop_cart", "uid", user.get("uid"))) {
                Map<String, Object> line = line(c, goods(c, item.get("goodsId")), s(item.get("attrId")), i(item.get("number")));
                if (line != null) {
                    data.add(Store.row("attr", line.get("goodsAttr"), "images", line.get("goodsImg"), "itemId", item.get("itemId"),
                            "name", line.get("goodsName"), "num", item.get("number"), "price", line.get("goodsPrice")));
                }
            }
            Map<String, Object> ad = c.store.find("shop_ads", "type", 3);
            return Call.ok("data", data, "ads", ad == null ? null
                    : Store.row("content", ad.get("content"), "type", ad.get("linkType"), "target", ad.get("adLink")));
        }));
        actions.put("getCartNumber", login((c, user) -> {
            int number = 0;
            for (Map<String, Object> item : c.store.where("shop_cart", "uid", user.get("uid"))) {
                number += i(item.get("number"));
            }
            return Call.ok("number", number);
        }));
        actions.put("countCart", login((c, user) -> {
            List<Map<String, Object>> lines = cartLines(c, cartItems(c, user, c.str("itemId", "")));
            if (lines == null) {
                return Call.fail("请选择要结算的商品");
            }
            Map<String, Object> t = totals(c, lines);
            return Call.ok("discount", money(d(t.get("discount"))), "shippingFee", t.get("shippingFee"), "total", t.get("total"));
        }));
        actions.put("quickBuy", c -> {
            Map<String, Object> line = line(c, goods(c, c.num("goodsId", 0)), c.str("attrId", ""), c.num("number", 1));
            if (line == null || c.num("number", 1) < 1) {
                return Call.fail("请选择商品规格");
            }
            Map<String, Object> t = totals(c, Arrays.asList(line));
            return Call.ok("discount", money(d(t.get("discount"))), "shippingFee", t.get("shippingFee"), "total", t.get("total"),
                    "goods", Store.row("attr", line.get("goodsAttr"), "images", line.get("goodsImg"), "name", line.get("goodsName"),
                            "number", s(line.get("goodsNumber")), "price", money(d(line.get("goodsPrice")))));
        });

        // orders
        actions.put("addOrder", c -> {
            Map<String, Object> user = c.user();
            if (c.str("orderId") != null && c.num("orderId", 0) > 0) {
                // an order placed before: pay it again with the pay id chosen now
                Map<String, Object> order = order(c, c.num("orderId", 0));
                return order == null || i(order.get("status")) != UNPAID ? Call.fail("订单不存在或已支付") : pay(c, order);
            }
            List<Map<String, Object>> lines;
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            if (c.str("goodsId") != null) {
                Map<String, Object> line = line(c, goods(c, c.num("goodsId", 0)), c.str("attrId", ""), c.num("number", 1));
                lines = line == null || c.num("number", 1) < 1 ? null : Arrays.asList(line);
            } else {
                items = user == null ? items : cartItems(c, user, c.str("itemId", ""));
                lines = cartLines(c, items);
            }
            if (lines == null) {
                return Call.fail(user == null && c.str("goodsId") == null ? "请先登录" : "请选择要购买的商品");
            }
            return place(c, user, lines, items);
        });
        actions.put("orderPay", login((c, user) -> {
            Map<String, Object> order = order(c, c.num("orderId", 0));
            return order == null || i(order.get("status")) != UNPAID ? Call.fail("订单不存在或已支付") : pay(c, order);
        }));
        actions.put("getOrderList", login((c, user) -> {
            int type = c.num("type", 0);
            List<Map<String, Object>> rows = c.store.where("shop_orders", r -> Store.same(r.get("uid"), user.get("uid"))
                    && (type == 0 || i(r.get("status")) == type));
            rows.sort(Comparator.comparingInt(r -> -i(r.get("orderTime"))));
            List<Object> data = new ArrayList<Object>();
            for (Map<String, Object> o : c.page(rows)) {
                List<Object> goods = new ArrayList<Object>();
                int count = 0;
                for (Map<String, Object> g : lines(o)) {
                    goods.add(Store.row("goodsName", g.get("goodsName"), "goodsAttr", g.get("goodsAttr"),
                            "goodsPrice", money(d(g.get("goodsPrice"))), "goodsNumber", i(g.get("goodsNumber")), "goodsImg", g.get("goodsImg")));
                    count += i(g.get("goodsNumber"));
                }
                data.add(Store.row("count", s(count), "discount", (int) (d(o.get("discount")) + d(o.get("bonusMoney"))), "goods", goods,
                        "orderId", o.get("orderId"), "shippingFee", money(d(o.get("shippingFee"))), "status", i(o.get("status")),
                        "totalFee", money(d(o.get("orderAmount")))));
            }
            return Call.ok("data", data);
        }));
        actions.put("orderOperate", login((c, user) -> {
            Map<String, Object> o = order(c, c.num("orderId", 0));
            if (o == null) {
                return Call.fail("订单不存在");
            }
            int status = i(o.get("status"));
            switch (c.str("type", "")) {
                case "cancel":
                    if (status != UNPAID && status != TO_SHIP) {
                        return Call.fail("该订单不能取消");
                    }
                    for (Map<String, Object> g : lines(o)) {
                        Map<String, Object> goods = goods(c, g.get("goodsId"));
                        if (goods != null) {
                            goods.put("stock", i(goods.get("stock")) + i(g.get("goodsNumber")));
                        }
                    }
                    for (Map<String, Object> coupon : c.store.where("coupons", "orderId", o.get("orderId"))) {
                        coupon.put("used", 0);
                        coupon.remove("orderId");
                    }
                    if (i(o.get("payTime")) > 0) {
                        o.put("refund", Store.row("status", 3, "time", now(), "way", "原路退回" + payName(i(o.get("payId")))));
                    }
                    o.put("status", CANCELLED);
                    return Call.ok("content", "订单已取消");
                case "get":
                    if (status != SHIPPED) {
                        return Call.fail("该订单还未发货");
                    }
                    for (Map<String, Object> g : lines(o)) {
                        Map<String, Object> goods = goods(c, g.get("goodsId"));
                        if (goods != null) {
                            goods.put("salesNumber", i(goods.get("salesNumber")) + i(g.get("goodsNumber")));
                        }
                    }
                    logistics(o).add(Store.row("time", now(), "context", "已签收"));
                    o.put("status", RECEIVED);
                    return Call.ok("content", "已确认收货");
                case "del":
                    if (status != RECEIVED && status != FINISHED && status != CANCELLED) {
                        return Call.fail("该订单不能删除");
                    }
                    c.store.table("shop_orders").remove(o);
                    return Call.ok("content", "订单已删除");
                default:
                    return Call.fail("未知的操作");
            }
        }));
        actions.put("orderDetail", login((c, user) -> {
            Map<String, Object> o = order(c, c.num("orderId", 0));
            if (o == null) {
                return Call.fail("订单不存在");
            }
            List<Object> goods = new ArrayList<Object>();
            for (Map<String, Object> g : lines(o)) {
                Map<String, Object> row = goods(c, g.get("goodsId"));
                goods.add(Store.row("gift", row == null ? new ArrayList<Object>() : row.get("gift"), "goodsAttr", g.get("goodsAttr"),
                        "goodsImg", g.get("goodsImg"), "goodsName", g.get("goodsName"), "goodsNumber", i(g.get("goodsNumber")),
                        "goodsPrice", money(d(g.get("goodsPrice")))));
            }
            List<Map<String, Object>> track = logistics(o);
            Map<String, Object> last = track.isEmpty() ? null : track.get(track.size() - 1);
            return Call.ok("data", Store.row("goods", goods,
                    "logistic", last == null ? null : Store.row("context", last.get("context"), "time", time(i(last.get("time")))),
                    "message", o.get("message"), "orderSn", o.get("orderSn"), "orderStatus", i(o.get("status")),
                    "payment", Store.row("amount", money(d(o.get("orderAmount"))), "dealTime", i(o.get("payTime")) > 0 ? time(i(o.get("payTime"))) : "",
                            "discount", money(d(o.get("discount")) + d(o.get("bonusMoney"))), "freight", money(d(o.get("shippingFee"))),
                            "orderTime", time(i(o.get("orderTime"))), "pay", payName(i(o.get("payId")))),
                    "receiving", Store.row("address", fullAddress(o), "consignee", o.get("consignee"), "tel", o.get("tel"))));
        }));
        actions.put("orderPost", login((c, user) -> {
            Map<String, Object> o = order(c, c.num("orderId", 0));
            if (o == null) {
                return Call.fail("订单不存在");
            }
            List<Object> data = new ArrayList<Object>();
            for (Map<String, Object> step : logistics(o)) {
                data.add(0, Store.row("context", step.get("context"), "time", time(i(step.get("time")))));
            }
            int count = 0;
            for (Map<String, Object> g : lines(o)) {
                count += i(g.get("goodsNumber"));
            }
            return Call.ok("data", data, "address", o.get("address"), "city", o.get("city"), "consignee", o.get("consignee"),
                    "district", o.get("district"), "province", o.get("province"), "tel", o.get("tel"),
                    "goodsImg", lines(o).isEmpty() ? "" : lines(o).get(0).get("goodsImg"), "goodsNum", s(count),
                    "invoice", o.get("invoice"), "kuaidi", o.get("kuaidi"), "orderSn", o.get("orderSn"),
                    "orderStatus", statusName(i(o.get("status"))), "orderTime", s(o.get("orderTime")));
        }));
        actions.put("refundInfo", login((c, user) -> {
            Map<String, Object> o = order(c, c.num("orderId", 0));
            @SuppressWarnings("unchecked")
            Map<String, Object> refund = o == null ? null : (Map<String, Object>) o.get("refund");
            return refund == null ? Call.fail("该订单没有退款记录")
                    : Call.ok("data", Store.row("status", i(refund.get("status")), "time", time(i(refund.get("time"))), "way", refund.get("way")));
        }));
        actions.put("payResult", c -> {
            Map<String, Object> o = order(c, c.num("orderId", 0));
            if (o == null) {
                return Call.fail("订单不存在");
            }
            int status = i(o.get("status"));
            Map<String, Object> words = status == UNPAID ? Store.row("title", "订单待支付", "content", "订单已提交，请尽快完成支付")
                    : status == RECEIVED ? Store.row("title", "确认收货成功", "content", "快去评价一下吧")
                    : Store.row("title", "下单成功", "content", "我们会尽快为您发货");
            return Call.ok("copyWriter", words, "data", Store.row("address", fullAddress(o), "consignee", o.get("consignee"),
                    "orderAmount", money(d(o.get("orderAmount"))), "tel", o.get("tel")));
        });

        // evaluation of a received order
        actions.put("getCommentGoods", login((c, user) -> {
            Map<String, Object> o = order(c, c.num("orderId", 0));
            if (o == null || i(o.get("status")) != RECEIVED) {
                return Call.fail("该订单不能评价");
            }
            List<Object> goods = new ArrayList<Object>();
            for (Map<String, Object> g : lines(o)) {
                goods.add(Store.row("goodsId", i(g.get("goodsId")), "goodsImg", g.get("goodsImg"), "goodsName", g.get("goodsName")));
            }
            return Call.ok("goods", goods);
        }));
        actions.put("orderCommentUpload", login((c, user) -> {
            Map<String, Object> o = order(c, c.num("orderId", 0));
            if (o == null || i(o.get("status")) != RECEIVED) {
                return Call.fail("该订单不能评价");
            }
            byte[] file = c.files.get("file");
            if (file == null || file.length == 0) {
                return Call.fail("请选择图片");
            }
            int id = c.store.nextId("shop_comment_uploads", "id");
            String picture = "${server}img/comment_upload" + id + ".png";
            c.store.insert("shop_comment_uploads", "id", Store.row("id", id, "uid", user.get("uid"), "orderId", o.get("orderId"),
                    "goodsId", c.num("goodsId", 0), "picture", picture, "size", file.length, "commentId", 0));
            return Call.ok("id", id, "picture", picture);
        }));
        actions.put("commentUploadDelete", login((c, user) -> {
            // type 1 deletes one picture by id, type 0 every picture not yet in a comment of the order
            List<Map<String, Object>> rows = c.store.where("shop_comment_uploads", r -> Store.same(r.get("uid"), user.get("uid"))
                    && i(r.get("commentId")) == 0 && (c.num("type", 0) == 1 ? i(r.get("id")) == c.num("id", 0)
                    : i(r.get("orderId")) == c.num("orderId", 0)));
            if (c.num("type", 0) == 1 && rows.isEmpty()) {
                return Call.fail("图片不存在");
            }
            c.store.table("shop_comment_uploads").removeAll(rows);
            return Call.ok("content", "已删除");
        }));
        actions.put("orderComment", login((c, user) -> {
            Map<String, Object> o = order(c, c.num("orderId", 0));
            if (o == null || i(o.get("status")) != RECEIVED) {
                return Call.fail("该订单不能评价");
            }
            List<JsonObject> items = new ArrayList<JsonObject>();
            try {
                for (JsonElement e : JsonParser.parseString(c.str("comment", "")).getAsJsonArray()) {
                    items.add(e.getAsJsonObject());
                }
            } catch (RuntimeException e) {
                return Call.fail("评价内容有误");
            }
            for (JsonObject item : items) {
                int goodsId = item.has("goodsId") ? item.get("goodsId").getAsInt() : 0;
                if (lines(o).stream().noneMatch(g -> i(g.get("goodsId")) == goodsId)) {
                    return Call.fail("订单里没有这件商品");
                }
            }
            for (JsonObject item : items) {
                int goodsId = item.get("goodsId").getAsInt();
                int commentId = c.store.nextId("shop_comments", "commentId");
                List<Object> pictures = new ArrayList<Object>();
                for (Map<String, Object> up : c.store.where("shop_comment_uploads", r -> Store.same(r.get("orderId"), o.get("orderId"))
                        && i(r.get("goodsId")) == goodsId && i(r.get("commentId")) == 0)) {
                    up.put("commentId", commentId);
                    pictures.add(up.get("picture"));
                }
                c.store.insert("shop_comments", "commentId", Store.row("commentId", commentId, "goodsId", goodsId, "uid", user.get("uid"),
                        "orderId", o.get("orderId"), "content", item.has("content") && !item.get("content").isJsonNull()
                                ? item.get("content").getAsString() : "",
                        "rank", item.has("goodsRank") ? item.get("goodsRank").getAsInt() : 5, "addTime", now(),
                        "anonymous", c.num("anonymous", 0), "pictures", pictures));
            }
            o.put("logisticsRank", c.num("logisticsRank", 0));
            o.put("serviceRank", c.num("serviceRank", 0));
            o.put("status", FINISHED);
            return Call.ok("content", "评价成功");
        }));

        // coupons (the "coupons" table of the user helper) and member rank
        actions.put("getBonus", login((c, user) -> {
            Map<String, Object> type = c.store.find("shop_bonus_types", "typeId", c.num("id", 0));
            if (type == null) {
                return Call.fail("优惠券不存在");
            }
            if (!c.store.where("coupons", r -> Store.same(r.get("uid"), user.get("uid")) && Store.same(r.get("typeId"), type.get("typeId"))).isEmpty()) {
                return Call.fail("您已领取过该优惠券");
            }
            giveCoupon(c, user, type);
            return Call.ok("content", "领取成功");
        }));
        actions.put("exchange_package", login((c, user) -> {
            Map<String, Object> code = c.store.find("shop_exchange_codes", "code", c.str("key", "").trim());
            if (code == null || i(code.get("usedBy")) != 0) {
                return Call.fail(code == null ? "兑换码不存在" : "兑换码已被使用");
            }
            code.put("usedBy", user.get("uid"));
            giveCoupon(c, user, c.store.find("shop_bonus_types", "typeId", code.get("typeId")));
            return Call.ok("content", "兑换成功");
        }));
        actions.put("myRank", login((c, user) -> {
            double spent = 0;
            for (Map<String, Object> o : c.store.where("shop_orders", "uid", user.get("uid"))) {
                int status = i(o.get("status"));
                spent += status == RECEIVED || status == FINISHED ? d(o.get("orderAmount")) : 0;
            }
            int points = (int) spent;
            List<Map<String, Object>> ranks = new ArrayList<Map<String, Object>>(c.store.table("shop_vip_ranks"));
            ranks.sort(Comparator.comparingInt(r -> i(r.get("minPoints"))));
            Map<String, Object> rank = ranks.get(0), next = null;
            for (Map<String, Object> r : ranks) {
                if (i(r.get("minPoints")) <= points) {
                    rank = r;
                } else if (next == null) {
                    next = r;
                }
            }
            return Call.ok("data", Store.row("avatar", user.get("avatar"), "needPoints", s(next == null ? 0 : i(next.get("minPoints")) - points),
                    "points", points, "rankName", rank.get("rankName"), "rankText", rank.get("rankText"), "userName", user.get("nickname")));
        }));
    }

    // ---- orders ----

    private static Object place(Call c, Map<String, Object> user, List<Map<String, Object>> lines, List<Map<String, Object>> cartItems) {
        int payId = c.num("payId", 0);
        if (!PAY_IDS.contains(payId)) {
            return Call.fail("请选择支付方式");
        }
        Map<String, Object> order = Store.row("uid", user == null ? 0 : user.get("uid"));
        if (c.str("address[consignee]") != null) {
            order.put("consignee", c.str("address[consignee]"));
            order.put("tel", c.str("address[tel]"));
            order.put("province", region(c, c.num("address[province]", 0)));
            order.put("city", region(c, c.num("address[city]", 0)));
            order.put("district", region(c, c.num("address[district]", 0)));
            order.put("address", c.str("address[address]"));
        } else {
            Map<String, Object> address = user == null ? null : c.store.where("addresses", r -> Store.same(r.get("uid"), user.get("uid"))
                    && i(r.get("address_id")) == c.num("addressId", 0)).stream().findFirst().orElse(null);
            if (address == null) {
                return Call.fail(user == null ? "请先登录" : "请选择收货地址");
            }
            for (String k : new String[]{"consignee", "tel", "address"}) {
                order.put(k, address.get(k));
            }
            for (String k : new String[]{"province", "city", "district"}) {
                order.put(k, region(c, i(address.get(k))));
            }
        }
        if (s(order.get("consignee")).trim().isEmpty() || s(order.get("tel")).trim().isEmpty() || s(order.get("address")).trim().isEmpty()) {
            return Call.fail("请填写完整的收货地址");
        }
        for (Map<String, Object> line : lines) {
            if (i(line.get("goodsNumber")) > i(goods(c, line.get("goodsId")).get("stock"))) {
                return Call.fail(line.get("goodsName") + "库存不足");
            }
        }
        Map<String, Object> t = totals(c, lines);
        double goodsAmount = d(t.get("goodsAmount"));
        Map<String, Object> coupon = null;
        if (c.num("bonus", 0) > 0) {
            coupon = c.store.where("coupons", r -> user != null && Store.same(r.get("uid"), user.get("uid"))
                    && i(r.get("bonusId")) == c.num("bonus", 0) && i(r.get("used")) == 0 && d(r.get("minAmount")) <= goodsAmount
                    && s(r.get("endTime")).compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date())) >= 0)
                    .stream().findFirst().orElse(null);
            if (coupon == null) {
                return Call.fail("该优惠券不可用");
            }
        }
        double bonusMoney = coupon == null ? 0 : d(coupon.get("price"));
        int id = c.store.nextId("shop_orders", "orderId");
        order.put("orderId", id);
        order.put("orderSn", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + String.format(Locale.ROOT, "%04d", id));
        order.put("status", payId == PAY_DELIVERY ? TO_SHIP : UNPAID);
        order.put("payId", payId);
        order.put("goods", new ArrayList<Map<String, Object>>(lines));
        order.put("goodsAmount", goodsAmount);
        order.put("shippingFee", t.get("shippingFee"));
        order.put("discount", t.get("discount"));
        order.put("bonusId", coupon == null ? 0 : coupon.get("bonusId"));
        order.put("bonusMoney", bonusMoney);
        order.put("orderAmount", Math.max(0, round(d(t.get("total")) - bonusMoney)));
        order.put("orderTime", (int) now());
        order.put("payTime", 0);
        order.put("message", c.str("message", ""));
        order.put("kuaidi", "");
        order.put("invoice", "");
        order.put("logistics", new ArrayList<Object>());
        order.put("refund", null);
        c.store.insert("shop_orders", "orderId", order);
        for (Map<String, Object> line : lines) {
            Map<String, Object> g = goods(c, line.get("goodsId"));
            g.put("stock", i(g.get("stock")) - i(line.get("goodsNumber")));
        }
        c.store.table("shop_cart").removeAll(cartItems);
        if (coupon != null) {
            coupon.put("used", 1);
            coupon.put("orderId", id);
        }
        return pay(c, order);
    }

    /** What the app hands its pay SDK: the order's serial number and amount; nothing is charged here. */
    private static Object pay(Call c, Map<String, Object> order) {
        // No payment service is reached here. Union pay's tn is just the order's serial number,
        // and the WeChat pay fields carry an empty appid, partnerid and sign, with the serial
        // number as both prepayid and noncestr. A real pay backend returns a transaction number
        // and a signed prepay request instead. Apart from the pay id, the only change made to the
        // order is that cash on delivery moves it from unpaid to to-ship.
        if (c.num("payId", 0) > 0 && PAY_IDS.contains(c.num("payId", 0))) {
            order.put("payId", c.num("payId", 0));
        }
        int payId = i(order.get("payId"));
        if (payId == PAY_DELIVERY && i(order.get("status")) == UNPAID) {
            order.put("status", TO_SHIP);
        }
        String sn = s(order.get("orderSn"));
        return Call.ok("content", "下单成功", "orderId", order.get("orderId"), "data", sn, "orderAmount", d(order.get("orderAmount")),
                "payId", payId, "tn", payId == 5 ? sn : "", "wxpaylist", payId != 35 ? null : Store.row("appid", "", "partnerid", "",
                        "prepayid", sn, "expand", "Sign=WXPay", "noncestr", sn, "timestamp", s(now()), "sign", ""));
    }

    /** The caller's order (a guest's orders have uid 0). */
    private static Map<String, Object> order(Call c, int orderId) {
        Map<String, Object> user = c.user();
        Map<String, Object> o = c.store.find("shop_orders", "orderId", orderId);
        return o != null && Store.same(o.get("uid"), user == null ? 0 : user.get("uid")) ? o : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("goods");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> logistics(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("logistics");
    }

    private static String fullAddress(Map<String, Object> o) {
        return s(o.get("province")) + s(o.get("city")) + s(o.get("district")) + s(o.get("address"));
    }

    private static String region(Call c, int id) {
        Map<String, Object> r = c.store.find("regions", "region_id", id);
        return r == null ? "" : s(r.get("region_name"));
    }

    private static String statusName(int status) {
        switch (status) {
            case UNPAID:
                return "待付款";
            case TO_SHIP:
                return "待发货";
            case SHIPPED:
                return "待收货";
            case RECEIVED:
                return "已收货";
            case CANCELLED:
                return "已取消";
            default:
                return "已完成";
        }
    }

    private static String payName(int payId) {
        return payId == 3 ? "货到付款" : payId == 4 ? "支付宝" : payId == 5 ? "银联" : payId == 35 ? "微信支付" : "";
    }

    // ---- cart and prices ----

    /** An order line of the goods with the chosen specification values (comma separated ids), or null when either is unknown. */
    private static Map<String, Object> line(Call c, Map<String, Object> g, String attrId, int number) {
        if (g == null) {
            return null;
        }
        List<String> labels = new ArrayList<String>();
        double extra = 0;
        for (String id : attrId.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Map<String, Object> value = specValue(g, id.trim());
            if (value == null) {
                return null;
            }
            labels.add(s(value.get("label")));
            extra += d(value.get("price"));
        }
        return Store.row("goodsId", i(g.get("goodsId")), "goodsName", g.get("goodsName"), "goodsAttr", String.join(",", labels),
                "attrId", attrId, "goodsPrice", round(price(g) + extra), "goodsNumber", number, "goodsImg", g.get("goodsThumb"));
    }

    /** The goods' specifications with whole ids (nested numbers come from data.json as decimals). */
    @SuppressWarnings("unchecked")
    private static List<Object> specs(Map<String, Object> g) {
        List<Object> specs = new ArrayList<Object>();
        for (Map<String, Object> spec : (List<Map<String, Object>>) g.get("specification")) {
            List<Object> values = new ArrayList<Object>();
            for (Map<String, Object> v : (List<Map<String, Object>>) spec.get("values")) {
                values.add(Store.row("id", i(v.get("id")), "label", v.get("label"), "price", d(v.get("price"))));
            }
            specs.add(Store.row("values", values));
        }
        return specs;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> specValue(Map<String, Object> g, String id) {
        for (Map<String, Object> spec : (List<Map<String, Object>>) g.get("specification")) {
            for (Map<String, Object> value : (List<Map<String, Object>>) spec.get("values")) {
                if (s(i(value.get("id"))).equals(id)) {
                    return value;
                }
            }
        }
        return null;
    }

    private static Object itemOf(Call c, Map<String, Object> user, Map<String, Object> line) {
        for (Map<String, Object> item : c.store.where("shop_cart", "uid", user.get("uid"))) {
            if (Store.same(item.get("goodsId"), line.get("goodsId")) && s(item.get("attrId")).equals(line.get("attrId"))) {
                return item.get("itemId");
            }
        }
        return null;
    }

    /** The caller's cart items named in a comma separated list of item ids. */
    private static List<Map<String, Object>> cartItems(Call c, Map<String, Object> user, String ids) {
        List<String> wanted = Arrays.asList(ids.replace(" ", "").split(","));
        return c.store.where("shop_cart", r -> Store.same(r.get("uid"), user.get("uid")) && wanted.contains(s(r.get("itemId"))));
    }

    private static List<Map<String, Object>> cartLines(Call c, List<Map<String, Object>> items) {
        List<Map<String, Object>> lines = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> item : items) {
            Map<String, Object> line = line(c, goods(c, item.get("goodsId")), s(item.get("attrId")), i(item.get("number")));
            if (line != null) {
                lines.add(line);
            }
        }
        return lines.isEmpty() ? null : lines;
    }

    /** Goods amount, shipping (free for free-shipping goods or from 99 yuan) and the running activity's discount. */
    private static Map<String, Object> totals(Call c, List<Map<String, Object>> lines) {
        double amount = 0;
        boolean free = true;
        for (Map<String, Object> line : lines) {
            amount += d(line.get("goodsPrice")) * i(line.get("goodsNumber"));
            free &= i(goods(c, line.get("goodsId")).get("freeShipping")) == 1;
        }
        double shipping = free || amount >= FREE_SHIPPING_FROM ? 0 : SHIPPING_FEE;
        Map<String, Object> act = activity(c);
        double discount = act != null && amount >= d(act.get("minAmount")) ? d(act.get("discount")) : 0;
        return Store.row("goodsAmount", round(amount), "shippingFee", shipping, "discount", discount,
                "total", round(Math.max(0, amount + shipping - discount)));
    }

    private static Map<String, Object> activity(Call c) {
        long now = now();
        return c.store.where("shop_activities", a -> i(a.get("startTime")) <= now && now < i(a.get("endTime"))).stream().findFirst().orElse(null);
    }

    private static void giveCoupon(Call c, Map<String, Object> user, Map<String, Object> type) {
        c.store.insert("coupons", "bonusId", Store.row("uid", user.get("uid"), "typeName", type.get("typeName"), "price", type.get("price"),
                "minAmount", type.get("minAmount"), "startTime", type.get("startTime"), "endTime", type.get("endTime"), "used", 0,
                "typeId", type.get("typeId")));
    }

    // ---- goods ----

    private static Map<String, Object> goods(Call c, Object id) {
        return c.store.find("shop_goods", "goodsId", i(id));
    }

    private static boolean promoting(Map<String, Object> g) {
        long now = now();
        return i(g.get("isPromote")) == 1 && i(g.get("promoteStart")) <= now && now < i(g.get("promoteEnd"));
    }

    private static double price(Map<String, Object> g) {
        return promoting(g) ? d(g.get("promotePrice")) : d(g.get("shopPrice"));
    }

    /** One goods in every list shape the app reads (search, hot, flash sale, topic, brand, collection, goods list). */
    private static Map<String, Object> brief(Call c, Map<String, Object> g) {
        String price = money(price(g));
        return Store.row("goodsId", g.get("goodsId"), "id", g.get("goodsId"), "goodId", g.get("goodsId"),
                "goodsName", g.get("goodsName"), "name", g.get("goodsName"), "goodName", g.get("goodsName"),
                "goodsImg", g.get("goodsThumb"), "goodsThumb", g.get("goodsThumb"), "img_thumb", g.get("goodsThumb"), "goodImg", g.get("goodsThumb"),
                "shopPrice", price, "shop", price, "marketPrice", g.get("marketPrice"), "market", money(d(g.get("marketPrice"))),
                "promotePrice", promoting(g) ? g.get("promotePrice") : 0, "brief", g.get("goodsBrief"),
                "promoteStartDate", s(g.get("promoteStart")), "promoteEndDate", s(g.get("promoteEnd")),
                "salesNumber", i(g.get("salesNumber")), "reviewsNumber", comments(c, g.get("goodsId")).size(),
                "giftId", ((List<?>) g.get("gift")).isEmpty() ? 0 : i(g.get("goodsId")), "supportGift", !((List<?>) g.get("gift")).isEmpty());
    }

    private static List<Object> briefs(Call c, List<Map<String, Object>> goods) {
        List<Object> list = new ArrayList<Object>();
        for (Map<String, Object> g : goods) {
            list.add(brief(c, g));
        }
        return list;
    }

    /** Goods whose name or brief holds any word of "keywords"; each search counts toward the hot keywords. */
    private static List<Map<String, Object>> search(Call c) {
        String keywords = c.str("keywords", "").trim();
        if (keywords.isEmpty()) {
            return new ArrayList<Map<String, Object>>();
        }
        if (c.num("page", 1) <= 1) {
            Map<String, Object> kw = c.store.find("shop_keywords", "keyword", keywords);
            if (kw == null) {
                c.store.insert("shop_keywords", null, Store.row("keyword", keywords, "count", 1));
            } else {
                kw.put("count", i(kw.get("count")) + 1);
            }
        }
        return c.store.where("shop_goods", g -> Arrays.stream(keywords.split("\\s+"))
                .anyMatch(w -> s(g.get("goodsName")).contains(w) || s(g.get("goodsBrief")).contains(w)));
    }

    /** Goods of the category and of its sub-categories. */
    private static List<Map<String, Object>> inCategory(Call c, int catId) {
        return c.store.where("shop_goods", g -> {
            for (int id = i(g.get("catId")); id != 0; ) {
                if (id == catId) {
                    return true;
                }
                Map<String, Object> cat = c.store.find("shop_categories", "catId", id);
                id = cat == null ? 0 : i(cat.get("parentId"));
            }
            return false;
        });
    }

    private static int root(Call c, int catId) {
        Map<String, Object> cat = c.store.find("shop_categories", "catId", catId);
        return cat == null || i(cat.get("parentId")) == 0 ? catId : root(c, i(cat.get("parentId")));
    }

    /** Sorted copy: sale/sales_number, price/shop_price, new/last_update, click_count; anything else by id. */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> goods, String key, boolean desc) {
        String k = key == null ? "" : key;
        Comparator<Map<String, Object>> by = k.startsWith("sale") ? Comparator.comparingDouble(g -> i(g.get("salesNumber")))
                : k.contains("price") ? Comparator.comparingDouble(ShopActions::price)
                : k.equals("new") || k.equals("last_update") ? Comparator.comparingDouble(g -> i(g.get("lastUpdate")))
                : k.equals("click_count") ? Comparator.comparingDouble(g -> i(g.get("clickCount")))
                : Comparator.comparingDouble(g -> -i(g.get("goodsId")));
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(goods);
        list.sort(desc ? by.reversed() : by);
        return list;
    }

    private static <T> List<T> top(List<T> list, int n) {
        return new ArrayList<T>(list.subList(0, Math.min(n, list.size())));
    }

    /** The goods' comments, newest first. */
    private static List<Map<String, Object>> comments(Call c, Object goodsId) {
        List<Map<String, Object>> rows = c.store.where("shop_comments", "goodsId", i(goodsId));
        rows.sort(Comparator.comparingInt(r -> -i(r.get("addTime"))));
        return rows;
    }

    private static String userName(Call c, Map<String, Object> comment) {
        Map<String, Object> user = c.store.find("users", "uid", i(comment.get("uid")));
        return i(comment.get("anonymous")) == 1 || user == null ? "匿名用户" : s(user.get("nickname"));
    }

    // ---- values ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(seconds * 1000));
    }

    private static int i(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        try {
            return (int) Double.parseDouble(String.valueOf(o).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static double d(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(o).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}

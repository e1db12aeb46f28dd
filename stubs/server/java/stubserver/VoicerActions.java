// Part of the server stand-in: the handlers of the voicer actions - the voicer list and its filters,
// calls and their per-minute fees, flowers, paid chats (chat5), contacts, tips, invitations, withdrawals
// and the voicer's own settings - over the users rows and the store.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.CircleActions.newestFirst;
import static stubserver.CircleActions.now;
import static stubserver.CircleActions.num;
import static stubserver.CircleActions.payU;
import static stubserver.CircleActions.person;
import static stubserver.CircleActions.text;
import static stubserver.Store.row;

final class VoicerActions {

    private static final Random RANDOM = new Random();

    private VoicerActions() {
    }

    static void register(Map<String, StubServer.Action> m) {
        m.put("xys_seiyuu_list", VoicerActions::voicers);
        m.put("searchSeiyuu", VoicerActions::filters);
        m.put("xys_seiyuu_normal_call", VoicerActions::normalCall);
        m.put("xys_seiyuu_netease_call", VoicerActions::neteaseCall);
        m.put("xys_seiyuu_special_call", VoicerActions::specialCall);
        m.put("xys_seiyuu_HighQualityTalk", VoicerActions::highQualityTalk);
        m.put("xys_seiyuu_grad_order", VoicerActions::grabOrder);
        m.put("xys_seiyuu_calling", VoicerActions::calling);
        m.put("xys_seiyuu_handleCall", VoicerActions::endCall);
        m.put("xys_seiyuu_call_payment", VoicerActions::callPayment);
        m.put("xys_seiyuu_send_flower", VoicerActions::sendFlower);
        m.put("xys_seiyuu_evaluation", VoicerActions::evaluate);
        m.put("xys_seiyuu_set_online", VoicerActions::setOnline);
        m.put("xys_seiyuu_get_online", c -> c.user() == null ? Call.fail("请先登录")
                : Call.ok("type", num(c.user().get("isOnline"))));
        m.put("xys_seiyuu_apply", VoicerActions::apply);
        m.put("xys_seiyuu_eeapprove", VoicerActions::approveUpload);
        m.put("xys_seiyuu_authentication_status", VoicerActions::approveStatus);
        m.put("xys_seiyuu_mobile", VoicerActions::mobile);
        m.put("xys_members_honor", c -> setField(c, "title", c.str("content", "").trim(), "头衔不能为空"));
        m.put("xys_seiyuu_save_equipment", c -> setField(c, "pushid", c.str("token", "").trim(), "设备号为空"));
        m.put("xys_seiyuu_invitation_code", VoicerActions::invitationCode);
        // xys_seiyuu_my_recharge, _binding, _my_gift, _feedback and xys_home_invitation_list, sent by
        // AlbumController and UserModel too, are UserActions' (their replies serve both senders)
        m.put("xys_seiyuu_withdraw", VoicerActions::withdraw);
        m.put("xys_seiyuu_uf_convert", VoicerActions::convert);
        m.put("xys_seiyuu_income_record", c -> c.user() == null ? Call.fail("请先登录") : Call.ok("data",
                c.page(newestFirst(c.store.where("umoney_logs", r -> Store.same(r.get("uid"), c.uid()) && num(r.get("inout")) == 1), "times"))));
        m.put("xys_seiyuu_system_message", c -> c.user() == null ? Call.fail("请先登录") : Call.ok("data",
                c.page(newestFirst(c.store.where("notifications", r -> Store.same(r.get("uid"), c.uid())
                        && (c.str("type", "").isEmpty() || Store.same(r.get("type"), c.str("type")))), "dateline"))));
        m.put("xys_randomTips", c -> {
            List<Map<String, Object>> tips = c.store.where("random_tips", "type", c.num("type", 0));
            return tips.isEmpty() ? Call.fail("暂无提示") : Call.ok("content", tips.get(RANDOM.nextInt(tips.size())).get("tip"));
        });
        m.put("randomtipsList", VoicerActions::greetings);
        // chat (ChatServiceApi)
        m.put("xys_home_news", c -> c.user() == null ? Call.fail("请先登录") : Call.ok("notificationInfo",
                c.page(newestFirst(c.store.where("notifications", "uid", c.uid()), "dateline"))));
        m.put("xys_home_friends", VoicerActions::friends);
        m.put("xys_home_lastContacts", VoicerActions::contacts);
        m.put("xys_seiyuu_chats_log", VoicerActions::addContact);
        m.put("xys_home_contactsOperation", c -> {
            if (c.user() == null) {
                return Call.fail("请先登录");
            }
            c.store.table("contacts").removeIf(r -> Store.same(r.get("uid"), c.uid()) && Store.same(r.get("buid"), c.str("buid")));
            return Call.ok("content", "删除成功");
        });
        m.put("xys_seiyuu_get_chat5price", VoicerActions::chat5Status);
        m.put("xys_seiyuu_set_chat5price", VoicerActions::chat5Order);
        m.put("xys_seiyuu_confirm_chat5price", VoicerActions::chat5Confirm);
    }

    /** A price or rate: from the "voicer_prices" row, else the "system" settings row. */
    private static int system(Call c, String key) {
        for (String table : new String[] {"voicer_prices", "system"}) {
            List<Map<String, Object>> rows = c.store.table(table);
            if (!rows.isEmpty() && rows.get(0).containsKey(key)) {
                return num(rows.get(0).get(key));
            }
        }
        return 0;
    }

    private static Object setField(Call c, String field, String value, String empty) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        if (value.isEmpty()) {
            return Call.fail(empty);
        }
        c.user().put(field, value);
        return Call.ok("content", "设置成功");
    }

    // ---- the voicer list ----

    private static int stars(Call c, Map<String, Object> u) {
        int stars = 1;
        for (Map<String, Object> g : c.store.table("grades")) {
            if (num(u.get("credits")) >= num(g.get("credits"))) {
                stars = Math.max(stars, num(g.get("stars")));
            }
        }
        return stars;
    }

    static Map<String, Object> voicerItem(Call c, Map<String, Object> u, boolean news) {
        int online = num(u.get("isOnline"));
        boolean black = !c.store.where("blacklist", r -> Store.same(r.get("uid"), u.get("uid")) && Store.same(r.get("buid"), c.uid())).isEmpty();
        return row("uid", u.get("uid"), "news", news ? 1 : 0, "gender", num(u.get("gender")), "voiceTariff", num(u.get("voiceTariff")),
                "title", u.get("title"), "address", u.get("resideprovince"), "duration", num(u.get("totaltime")),
                "username", u.get("nickname"), "voip", row("voipaccount", text(u.get("voipaccount")), "phonenum", text(u.get("phone"))),
                "stars", stars(c, u), "age", CircleActions.age(u), "isBlack", black ? 1 : 0, "avatar", u.get("avatar"),
                "voiceLv", num(u.get("voiceLv")), "isOnline", online == 1 ? "在线" : online == 2 ? "勿扰" : "离线",
                "suggest", u.get("suggest"), "goodseiyuu", num(u.get("isGoodseiyuu")), "newUser", num(u.get("newUser")),
                "haoLv", num(u.get("haoLv")), "userLv", num(u.get("userLv")), "voiceFile", text(u.get("voiceFile")),
                "voiceSeconds", num(u.get("voiceseconds")), "emchatid", text(u.get("uid")));
    }

    /** Whether the user passes the chosen option (by id, 0 = any) of one filter group. */
    private static boolean passes(Call c, String group, Object value) {
        int id = c.num(group, 0);
        if (id == 0) {
            return true;
        }
        Map<String, Object> option = null;
        for (Map<String, Object> o : c.store.where("voicer_filters", "group", group)) {
            option = Store.same(o.get("id"), id) ? o : option;
        }
        if (option == null) {
            return true;
        }
        if (option.containsKey("min")) {
            return num(value) >= num(option.get("min")) && num(value) <= num(option.get("max"));
        }
        return Store.same(option.get("name"), value);
    }

    /** type 1: super voicers only; online voicers first, then by talk time. */
    private static Object voicers(Call c) {
        List<Map<String, Object>> rows = c.store.where("users", u -> num(u.get("isSeiyuu")) == 1
                && (c.num("type", 0) != 1 || num(u.get("isGoodseiyuu")) == 1)
                && passes(c, "title", u.get("title")) && passes(c, "age", CircleActions.age(u))
                && passes(c, "tariff", u.get("voiceTariff")) && passes(c, "address", u.get("resideprovince")));
        rows.sort(Comparator.comparingInt((Map<String, Object> u) -> num(u.get("isOnline")) == 1 ? 0 : 1)
                .thenComparing(Comparator.comparingInt((Map<String, Object> u) -> num(u.get("totaltime"))).reversed()));
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> u : c.page(rows)) {
            items.add(voicerItem(c, u, false));
        }
        return Call.ok("countLine", rows.size(), "data", items);
    }

    private static Object filters(Call c) {
        Map<String, Object> data = row();
        for (String group : new String[] {"title", "age", "tariff", "address"}) {
            List<Map<String, Object>> options = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> o : c.store.where("voicer_filters", "group", group)) {
                options.add(row("id", o.get("id"), "name", o.get("name"), "status", 1));
            }
            data.put(group, options);
        }
        return Call.ok("data", data);
    }

    // ---- calls ----

    /** The voicer to call, checked: null with the failure reply put in reply[0]. */
    private static Map<String, Object> callee(Call c, Object buid, int price, Object[] reply) {
        Map<String, Object> v = c.store.find("users", "uid", buid);
        if (c.user() == null) {
            reply[0] = row("status", -3, "content", "请先登录");
        } else if (v == null || num(v.get("isSeiyuu")) != 1) {
            reply[0] = Call.fail("对方还不是声优");
        } else if (Store.same(buid, c.uid())) {
            reply[0] = Call.fail("不能呼叫自己");
        } else if (!c.store.where("blacklist", r -> Store.same(r.get("uid"), buid) && Store.same(r.get("buid"), c.uid())).isEmpty()) {
            reply[0] = row("status", -5, "content", "对方已将你拉黑");
        } else if (num(v.get("isOnline")) != 1) {
            reply[0] = row("status", -5, "content", "对方现在不在线");
        } else if (num(c.user().get("assetsU")) < price) {
            reply[0] = row("status", -4, "content", "U币余额不足，请先充值");
        } else {
            return v;
        }
        return null;
    }

    private static Map<String, Object> newOrder(Call c, Object buid, String type, int price) {
        return c.store.insert("call_orders", "orderid", row("uid", c.uid(), "buid", num(buid), "type", type, "price", price,
                "minutes", 0, "status", 0, "callid", "", "dateline", now()));
    }

    private static Object normalCall(Call c) {
        Object[] reply = new Object[1];
        Map<String, Object> v = callee(c, c.str("buid"), 0, reply);
        if (v != null && num(c.user().get("assetsU")) < num(v.get("voiceTariff"))) {
            return row("status", -4, "content", "U币余额不足，请先充值");
        }
        return v == null ? reply[0] : Call.ok("data", newOrder(c, v.get("uid"), "normal", num(v.get("voiceTariff"))).get("orderid"));
    }

    private static Object neteaseCall(Call c) {
        int price = system(c, "highQualityTalk");
        Object[] reply = new Object[1];
        Map<String, Object> v = callee(c, c.str("buid"), price, reply);
        return v == null ? reply[0] : Call.ok("content", "正在呼叫" + v.get("nickname"), "orderid",
                newOrder(c, v.get("uid"), "hq", price).get("orderid"));
    }

    /** A quick call at the offered price per minute, open for any voicer to grab. */
    private static Object specialCall(Call c) {
        int price = c.num("price", 0);
        if (c.user() == null) {
            return row("status", -3, "content", "请先登录");
        }
        if (price <= 0) {
            return Call.fail("请选择通话资费");
        }
        if (num(c.user().get("assetsU")) < price) {
            return row("status", -4, "content", "U币余额不足，请先充值");
        }
        return Call.ok("content", "已发布，等待声优接单", "orderid", newOrder(c, 0, "quick", price).get("orderid"));
    }

    /** After an unanswered call: ask for a high-quality talk at the set price, open to any voicer. */
    private static Object highQualityTalk(Call c) {
        int price = system(c, "highQualityTalk");
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        if (num(c.user().get("assetsU")) < price) {
            return row("status", -4, "content", "U币余额不足，请先充值");
        }
        return Call.ok("content", "正在为您匹配优质声优", "orderid", newOrder(c, 0, "hq", price).get("orderid"));
    }

    private static Object grabOrder(Call c) {
        Map<String, Object> o = c.store.find("call_orders", "orderid", c.str("oid"));
        if (c.user() == null || num(c.user().get("isSeiyuu")) != 1) {
            return Call.fail("只有声优才能抢单");
        }
        if (o == null || num(o.get("status")) != 0) {
            return Call.fail("该订单已失效");
        }
        if (num(o.get("buid")) != 0) {
            return Call.fail("该订单已被抢");
        }
        if (Store.same(o.get("uid"), c.uid())) {
            return Call.fail("不能抢自己的订单");
        }
        o.put("buid", c.uid());
        return Call.ok("content", "抢单成功");
    }

    /** The caller's order or the one they answer. */
    private static Map<String, Object> order(Call c, String id) {
        Map<String, Object> o = c.store.find("call_orders", "orderid", id);
        return o != null && c.user() != null && (Store.same(o.get("uid"), c.uid()) || Store.same(o.get("buid"), c.uid())) ? o : null;
    }

    /** Sent each minute of a call: charges that minute; duration = the minutes the caller can still pay. */
    private static Object calling(Call c) {
        Map<String, Object> o = order(c, c.str("orderid"));
        if (o == null || num(o.get("status")) == 2) {
            return Call.fail("通话订单不存在");
        }
        int price = num(o.get("price"));
        Map<String, Object> caller = person(c.store, o.get("uid"));
        if (!payU(c.store, num(o.get("uid")), num(o.get("buid")), price, "call", "通话",
                caller.get("nickname") + "与" + person(c.store, o.get("buid")).get("nickname") + "通话1分钟")) {
            return Call.fail("U币余额不足，通话即将结束");
        }
        o.put("status", 1);
        o.put("callid", c.str("callid"));
        o.put("minutes", num(o.get("minutes")) + 1);
        return Call.ok("duration", price == 0 ? 999 : num(caller.get("assetsU")) / price);
    }

    private static Object endCall(Call c) {
        Map<String, Object> o = order(c, c.str("orderid"));
        if (o == null) {
            return Call.fail("通话订单不存在");
        }
        if (num(o.get("status")) != 2) {
            o.put("status", 2);
            Map<String, Object> v = person(c.store, o.get("buid"));
            v.put("totaltime", num(v.get("totaltime")) + num(o.get("minutes")));
            v.put("chatTotalCount", num(v.get("chatTotalCount")) + 1);
            if (num(o.get("minutes")) == 0) {
                v.put("chatNoCount", num(v.get("chatNoCount")) + 1);
            }
        }
        return Call.ok("content", "通话结束，共" + o.get("minutes") + "分钟");
    }

    /** Pays count minutes of the voicer's tariff. */
    private static Object callPayment(Call c) {
        Map<String, Object> v = c.store.find("users", "uid", c.str("incomeUid"));
        int count = c.num("count", 0);
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        if (v == null || count <= 0) {
            return Call.fail("付费信息有误");
        }
        int amount = count * num(v.get("voiceTariff"));
        return payU(c.store, c.uid(), num(v.get("uid")), amount, "call", "通话付费",
                c.user().get("nickname") + "支付" + v.get("nickname") + "通话" + count + "分钟")
                ? Call.ok("content", "支付成功") : row("status", -4, "content", "U币余额不足，请先充值");
    }

    private static Object sendFlower(Call c) {
        Map<String, Object> v = c.store.find("users", "uid", c.str("incomeUid"));
        int amount = c.num("amount", 0);
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        if (v == null || amount <= 0 || Store.same(v.get("uid"), c.uid())) {
            return Call.fail("送花失败");
        }
        if (!payU(c.store, c.uid(), 0, amount * system(c, "flowerPrice"), "flower", "送花",
                "送给" + v.get("nickname") + amount + "朵鲜花")) {
            return row("status", -4, "content", "U币余额不足，请先充值");
        }
        v.put("assetsF", num(v.get("assetsF")) + amount);
        return Call.ok("content", "送花成功", "data", row("num", amount));
    }

    /** etype 1 good, 2 middling, 3 bad, once per order. */
    private static Object evaluate(Call c) {
        Map<String, Object> o = order(c, c.str("orderId"));
        Map<String, Object> v = c.store.find("users", "uid", c.str("userId"));
        String[] fields = {"gctotal", "mctotal", "bctotal"};
        int etype = c.num("etype", 0);
        if (o == null || v == null || etype < 1 || etype > 3) {
            return Call.fail("评价信息有误");
        }
        if (!c.store.where("evaluations", r -> Store.same(r.get("orderid"), o.get("orderid")) && Store.same(r.get("uid"), c.uid())).isEmpty()) {
            return Call.fail("您已经评价过了");
        }
        c.store.insert("evaluations", null, row("orderid", o.get("orderid"), "uid", c.uid(), "buid", v.get("uid"), "etype", etype));
        v.put(fields[etype - 1], num(v.get(fields[etype - 1])) + 1);
        return Call.ok("content", "评价成功");
    }

    /** type 1 online, 2 do-not-disturb. */
    private static Object setOnline(Call c) {
        int type = c.num("type", 0);
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        if (type != 1 && type != 2) {
            return Call.fail("状态有误");
        }
        c.user().put("isOnline", type);
        return Call.ok("content", type == 1 ? "已上线" : "已开启勿扰", "type", type);
    }

    /** Super voicer application: good rate and answer rate 80% or more, voice level 9 or more. */
    private static Object apply(Call c) {
        Map<String, Object> u = c.user();
        if (u == null) {
            return Call.fail("请先登录");
        }
        if (num(u.get("isSeiyuu")) != 1) {
            return row("status", -5, "content", "您还不是声优");
        }
        // the app reads status 1 as "application successful" and 0 as "already a famous voicer"
        if (num(u.get("isGoodseiyuu")) == 1) {
            return row("status", 0, "content", "您已经是名优了");
        }
        int rated = num(u.get("gctotal")) + num(u.get("mctotal")) + num(u.get("bctotal"));
        int calls = num(u.get("chatTotalCount"));
        if (rated == 0 || num(u.get("gctotal")) * 100 < rated * 80) {
            return row("status", -2, "content", "通话好评率未达到80%");
        }
        if (calls == 0 || (calls - num(u.get("chatNoCount"))) * 100 < calls * 80) {
            return row("status", -3, "content", "接通率未达到80%");
        }
        if (num(u.get("voiceLv")) < 9) {
            return row("status", -4, "content", "等级不足9级");
        }
        if (c.store.find("voicer_applies", "uid", c.uid()) == null) {
            c.store.insert("voicer_applies", null, row("uid", c.uid(), "dateline", now()));
        }
        return Call.ok("content", "申请成功");
    }

    /** type 1 a head photo, 3 a voice sample, kept for review. */
    private static Object approveUpload(Call c) {
        byte[] file = c.files.get("file");
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        if (file == null || file.length == 0) {
            return Call.fail("上传的文件为空");
        }
        int type = c.num("type", 1);
        String path = "upload/approve/" + c.uid() + "_" + type + (type == 3 ? ".amr" : ".jpg");
        c.server.uploads.put("/" + path, file);
        c.store.table("voicer_approvals").removeIf(r -> Store.same(r.get("uid"), c.uid()) && Store.same(r.get("type"), type));
        c.store.insert("voicer_approvals", null, row("uid", c.uid(), "type", type, "filepath", "${server}" + path, "state", 0, "dateline", now()));
        return Call.ok("content", "上传成功，请等待审核", "filepath", "${server}" + path, "thumbfilepath", "${server}" + path);
    }

    private static Object approveStatus(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        List<Map<String, Object>> rows = c.store.where("voicer_approvals", r -> Store.same(r.get("uid"), c.uid()) && Store.same(r.get("type"), c.str("type")));
        if (rows.isEmpty()) {
            return Call.fail("您还没有上传认证资料");
        }
        int state = num(rows.get(0).get("state"));
        return Call.ok("content", state == 1 ? "认证已通过" : state == 2 ? "认证未通过，请重新上传" : "认证资料审核中");
    }

    private static Object mobile(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        String phone = text(c.user().get("phone"));
        return phone.isEmpty() ? Call.fail("您还没有绑定手机号") : Call.ok("mobile", phone);
    }

    // ---- invitations, money ----

    /** type 1: the caller's own code (made on first use); type 2: binds the inviter whose code is cd. */
    private static Object invitationCode(Call c) {
        Map<String, Object> u = c.user();
        if (u == null) {
            return Call.fail("请先登录");
        }
        if (c.num("type", 1) == 1) {
            if (text(u.get("inviteCode")).isEmpty()) {
                String code;
                do {
                    code = "U" + (100000 + RANDOM.nextInt(900000));
                } while (c.store.find("users", "inviteCode", code) != null);
                u.put("inviteCode", code);
            }
            return Call.ok("content", u.get("inviteCode"));
        }
        Map<String, Object> inviter = c.store.find("users", "inviteCode", c.str("cd", "").trim().toUpperCase());
        if (inviter == null || c.str("cd", "").trim().isEmpty()) {
            return Call.fail("邀请码不存在");
        }
        if (inviter == u) {
            return Call.fail("不能填写自己的邀请码");
        }
        if (num(u.get("proxyUid")) != 0) {
            return Call.fail("您已经绑定过邀请码");
        }
        u.put("proxyUid", inviter.get("uid"));
        return Call.ok("content", "绑定成功");
    }

    /** Cashes money yuan of the caller's U coins (rmbExchange U a yuan) to the given account. */
    private static Object withdraw(Call c) {
        Map<String, Object> u = c.user();
        int money = c.num("money", 0);
        int coins = money * Math.max(1, system(c, "rmbExchange"));
        if (u == null) {
            return Call.fail("请先登录");
        }
        if (money < 100 || money % 100 != 0) {
            return Call.fail("提现只能是整百噢");
        }
        if (c.str("account", "").trim().isEmpty()) {
            return Call.fail("请填写提现账号");
        }
        if (!payU(c.store, c.uid(), 0, coins, "withdraw", "提现", "提现" + money + "元")) {
            return Call.fail("可提现金额不足");
        }
        bind(c, c.num("paytype", 1), c.str("account"), c.str("nickname", c.str("name", "")));
        c.store.insert("withdrawals", "id", row("uid", c.uid(), "dateline", now(), "money", coins, "moneys", String.valueOf(money),
                "status", 0, "name", c.str("name", ""), "account", c.str("account"), "paytype", c.num("paytype", 1)));
        return Call.ok("content", "提现申请已提交");
    }

    private static void bind(Call c, int paytype, String account, String nickname) {
        c.store.table("pay_accounts").removeIf(r -> Store.same(r.get("uid"), c.uid()) && Store.same(r.get("paytype"), paytype));
        c.store.insert("pay_accounts", null, row("uid", c.uid(), "paytype", paytype, "account", account, "nickname", nickname));
    }

    /** Turns assets flowers into getAssets U coins at assetsFlowersExchange flowers a coin. */
    private static Object convert(Call c) {
        Map<String, Object> u = c.user();
        int flowers = c.num("assets", 0);
        int coins = flowers / Math.max(1, system(c, "assetsFlowersExchange"));
        if (u == null) {
            return Call.fail("请先登录");
        }
        if (coins <= 0 || coins != c.num("getAssets", coins)) {
            return Call.fail("兑换数量有误");
        }
        if (num(u.get("assetsF")) < flowers) {
            return Call.fail("鲜花数量不足");
        }
        u.put("assetsF", num(u.get("assetsF")) - flowers);
        payU(c.store, 0, c.uid(), coins, "convert", "鲜花兑换", flowers + "朵鲜花兑换" + coins + "U币");
        return Call.ok("content", "兑换成功");
    }

    // ---- tips, friends, contacts ----

    private static Object greetings(Call c) {
        List<Object> tips = new ArrayList<Object>();
        for (Map<String, Object> t : c.store.where("random_tips", "type", 2)) {
            tips.add(t.get("tip"));
        }
        Collections.shuffle(tips, RANDOM);
        return tips.isEmpty() ? Call.fail("暂无打招呼用语") : Call.ok("data", tips.subList(0, Math.min(c.num("size", 4), tips.size())));
    }

    /** Users the caller follows and who follow the caller back. */
    private static Object friends(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> f : c.store.where("follows", "uid", c.uid())) {
            if (!c.store.where("follows", r -> Store.same(r.get("uid"), f.get("buid")) && Store.same(r.get("buid"), c.uid())).isEmpty()) {
                items.add(voicerItem(c, person(c.store, f.get("buid")), false));
            }
        }
        return Call.ok("data", c.page(items));
    }

    /** The uids in olduid (with unread messages, news 1) first, then the caller's recent contacts. */
    private static Object contacts(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        List<String> unread = new ArrayList<String>();
        for (String uid : c.str("olduid", "").replaceAll("[\\[\\] ]", "").split(",")) {
            if (!uid.isEmpty() && c.store.find("users", "uid", uid) != null && !unread.contains(uid)) {
                unread.add(uid);
            }
        }
        List<String> uids = new ArrayList<String>(unread);
        for (Map<String, Object> r : newestFirst(c.store.where("contacts", "uid", c.uid()), "dateline")) {
            if (!uids.contains(text(r.get("buid")))) {
                uids.add(text(r.get("buid")));
            }
        }
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (String uid : c.page(uids)) {
            items.add(voicerItem(c, person(c.store, uid), unread.contains(uid)));
        }
        return Call.ok("data", items);
    }

    private static Object addContact(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        if (c.store.find("users", "uid", c.str("buid")) == null) {
            return Call.fail("该用户不存在");
        }
        c.store.table("contacts").removeIf(r -> Store.same(r.get("uid"), c.uid()) && Store.same(r.get("buid"), c.str("buid")));
        c.store.insert("contacts", null, row("uid", c.uid(), "buid", num(c.str("buid")), "dateline", now()));
        return Call.ok();
    }

    // ---- chat5: a paid timed chat, asked for by one side and accepted by the other ----

    private static int seconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** The running (accepted, not run out) chat between the caller and buid, or null. */
    private static Map<String, Object> runningChat(Call c, String buid) {
        for (Map<String, Object> o : c.store.where("chat5_orders", "status", 1)) {
            boolean pair = Store.same(o.get("uid"), c.uid()) && Store.same(o.get("buid"), buid)
                    || Store.same(o.get("uid"), buid) && Store.same(o.get("buid"), c.uid());
            if (pair && num(o.get("starttime")) + num(o.get("seconds")) > seconds()) {
                return o;
            }
        }
        return null;
    }

    private static Object chat5Reply(Call c, Map<String, Object> o) {
        return Call.ok("code", 2, "duration", num(o.get("starttime")) + num(o.get("seconds")) - seconds(),
                "isLauncher", Store.same(o.get("uid"), c.uid()) ? 1 : 0, "orderid", o.get("orderid"));
    }

    private static Object chat5Status(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        Map<String, Object> o = runningChat(c, c.str("buid"));
        return o == null ? Call.ok("code", 0) : chat5Reply(c, o);
    }

    private static Object chat5Order(Call c) {
        Map<String, Object> b = c.store.find("users", "uid", c.str("buid"));
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        if (b == null || b == c.user()) {
            return Call.fail("该用户不存在");
        }
        Map<String, Object> running = runningChat(c, c.str("buid"));
        if (running != null) {
            return chat5Reply(c, running);
        }
        int price = system(c, "chat5Price");
        if (num(c.user().get("assetsU")) < price) {
            return Call.fail("U币余额不足，请先充值");
        }
        c.store.table("chat5_orders").removeIf(r -> Store.same(r.get("uid"), c.uid()) && Store.same(r.get("buid"), c.str("buid")) && num(r.get("status")) == 0);
        Map<String, Object> o = c.store.insert("chat5_orders", "orderid", row("uid", c.uid(), "buid", b.get("uid"), "price", price,
                "seconds", system(c, "chat5Seconds"), "status", 0, "starttime", 0, "dateline", now()));
        return Call.ok("code", 1, "content", "等待对方响应", "orderid", o.get("orderid"));
    }

    /** The invited side answers: type 1 accepts (the launcher pays then), 2 refuses. */
    private static Object chat5Confirm(Call c) {
        Map<String, Object> o = c.store.find("chat5_orders", "orderid", c.str("orderid"));
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        if (o == null || !Store.same(o.get("buid"), c.uid()) || num(o.get("status")) != 0) {
            return Call.fail("该邀请已失效");
        }
        if (c.num("type", 2) != 1) {
            o.put("status", 2);
            return Call.ok("code", 0, "content", "已拒绝");
        }
        if (!payU(c.store, num(o.get("uid")), c.uid(), num(o.get("price")), "chat5", "聊五毛",
                person(c.store, o.get("uid")).get("nickname") + "与" + c.user().get("nickname") + "聊五毛")) {
            o.put("status", 2);
            return Call.fail("对方U币余额不足");
        }
        o.put("status", 1);
        o.put("starttime", seconds());
        return chat5Reply(c, o);
    }
}

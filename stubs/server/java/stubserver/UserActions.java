// Part of the server stand-in: the handlers of the user actions (UserModel, AlbumController): login by
// phone code, profile, addresses and regions, album and avatar uploads, wallet records, coupons,
// follows, visitors, blacklist, badges, feedback and invitations, over the users table and its own.
package stubserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;

final class UserActions {

    private static final SecureRandom RANDOM = new SecureRandom();

    private UserActions() {
    }

    static void register(Map<String, StubServer.Action> actions) {
        // login and registration
        actions.put("xys_sms", c -> sendCode(c, "验证码已发送，请注意查收短信"));
        actions.put("xys_VoiceSms", c -> sendCode(c, "请留意来电，语音播报验证码"));
        actions.put("xys_login21", UserActions::login);
        actions.put("verifyMobile", c -> checkCode(c, c.str("username"), c.str("verifCode"))
                ? Call.ok("content", "验证成功") : Call.fail("验证码错误"));
        actions.put("fastlogin", UserActions::quickLogin);
        actions.put("xys_randomNames", UserActions::randomName);
        actions.put("xys_home_infochange_21", signed(UserActions::changeInfo));
        actions.put("xys_home_infochange_avatar", signed((c, me) -> avatar(c, me)));
        actions.put("xys_home_infochange", signed((c, me) -> c.files.containsKey("file") ? avatar(c, me)
                : Call.ok("userInfo", personInfo(me))));
        actions.put("xys_seiyuu_eeapprove_mobile", signed(UserActions::bindPhone));
        // profiles
        actions.put("xys_home_info", signed((c, me) -> Call.ok("data", profile(c, me))));
        actions.put("xys_home_lzhead_info", UserActions::lordHead);
        actions.put("xys_home_lzother_info", UserActions::lordOther);
        actions.put("xys_voiptouserdate", UserActions::callingUser);
        actions.put("xys_members_grade", signed((c, me) -> Call.ok("userGrade", grade(c, me))));
        actions.put("xys_seiyuu_authentication_info", signed((c, me) -> Call.ok("isAuthentication", authStatus(c, me))));
        actions.put("xys_seiyuu_set_tariff", signed((c, me) -> {
            if (c.num("tariff", -1) < 0 || c.num("tariff", -1) > maxTariff(c, me)) {
                return Call.fail("资费只能设置为0到" + maxTariff(c, me) + "U币/分");
            }
            me.put("voiceTariff", c.num("tariff", 0));
            return Call.ok("content", "设置成功");
        }));
        actions.put("userMakeMoney", signed((c, me) -> Call.ok("data", makeMoney(c, me))));
        // regions and addresses
        actions.put("address_list", c -> {
            List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> r : c.store.where("regions", "parent_id", c.num("address_id", 0))) {
                data.add(Store.row("region_id", r.get("region_id"), "region_name", r.get("region_name")));
            }
            return Call.ok("data", data);
        });
        actions.put("user_address", signed(UserActions::address));
        // album
        actions.put("xys_seiyuu_home_album", UserActions::album);
        actions.put("xys_seiyuu_home_album_upload", signed((c, me) -> {
            String url = saveUpload(c, "album", num(me, "uid"));
            if (url == null) {
                return Call.fail("请选择图片");
            }
            c.store.insert("albums", "picid", Store.row("uid", me.get("uid"), "filePath", url, "thumbPath", url));
            return Call.ok("content", "上传成功", "filepath", url, "thumbfilepath", url);
        }));
        actions.put("xys_seiyuu_home_album_del", signed((c, me) -> c.store.table("albums").removeIf(
                a -> Store.same(a.get("picid"), c.str("picid")) && Store.same(a.get("uid"), me.get("uid")))
                ? Call.ok("content", "删除成功") : Call.fail("照片不存在")));
        // wallet (my_recharge, binding, my_gift, invitation_list and feedback are sent by VoicerModel too: each
        // reply carries the fields of both senders' result classes)
        actions.put("xys_seiyuu_my_u", signed(UserActions::wallet));
        actions.put("rechargeList", c -> Call.ok("data", c.store.table("recharge_options")));
        actions.put("xys_seiyuu_my_recharge", signed(UserActions::recharge));
        actions.put("userAccountChange", signed(UserActions::accountChanges));
        actions.put("xys_seiyuu_binding", signed(UserActions::payAccount));
        actions.put("xys_seiyuu_my_gift", signed((c, me) -> Call.ok("content", String.valueOf(num(me, "assetsF")))));
        actions.put("myBonusList", signed(UserActions::coupons));
        actions.put("xys_home_invitation_list", signed((c, me) -> Call.ok("message",
                c.page(invitees(c, c.num("proxyUid", num(me, "uid")), true)))));
        // relations
        actions.put("xys_home_attention", signed((c, me) -> follow(c, me, c.num("rel", 0), c.num("isFav", 1) == 1)));
        actions.put("xys_attention", signed((c, me) -> follow(c, me, c.num("buid", 0), true)));
        actions.put("xys_seiyuu_kk_weibo", UserActions::fans);
        actions.put("xys_seiyuu_pull_black", signed(UserActions::blacklist));
        actions.put("xys_seiyuu_pull_black_list", signed((c, me) -> {
            List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> b : c.store.where("blacklist", "uid", me.get("uid"))) {
                Map<String, Object> u = user(c, b.get("buid"));
                if (u != null) {
                    data.add(Store.row("avatar", u.get("avatar"), "buid", u.get("uid"), "nowyear", String.valueOf(age(u)),
                            "suggest", u.get("suggest"), "username", u.get("nickname")));
                }
            }
            return Call.ok("data", c.page(data));
        }));
        actions.put("homeVisitorList", c -> {
            List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> v : visitors(c, c.num("lzuid", 0))) {
                Map<String, Object> u = user(c, v.get("vuid"));
                data.add(Store.row("avatar", u == null ? "" : u.get("avatar")));
            }
            return Call.ok("data", c.page(data));
        });
        actions.put("visitorList", signed((c, me) -> {
            List<Map<String, Object>> seen = visitors(c, num(me, "uid"));
            seen.forEach(v -> v.put("isNew", 0));
            return Call.ok("content", String.valueOf(seen.size()));
        }));
        // the caller's threads and favourite threads (the circle's "threads" and "favorites" tables)
        actions.put("xys_home_favorite_list", signed(UserActions::favorites));
        actions.put("xysHomeMythreadDel", signed((c, me) -> {
            Map<String, Object> thread = c.store.find("threads", "tid", c.num("tid", 0));
            if (thread == null || !Store.same(thread.get("authorid"), me.get("uid"))) {
                return Call.fail("帖子不存在");
            }
            c.store.table("threads").remove(thread);
            c.store.delete("posts", "tid", thread.get("tid"));
            c.store.table("favorites").removeIf(f -> "tid".equals(f.get("idtype")) && Store.same(f.get("id"), thread.get("tid")));
            return Call.ok("content", "删除成功");
        }));
        // the rest of the mine screens
        actions.put("xys_badge", signed((c, me) -> Call.ok("charm", num(me, "charm"), "tuhao", num(me, "tuhao"),
                "data", Store.row("female", badges(c, "female"), "male", badges(c, "male")))));
        actions.put("appRecommend", c -> Call.ok("data", c.page(c.store.table("app_recommend"))));
        actions.put("xys_seiyuu_feedback", c -> {
            if (c.str("message", "").trim().isEmpty()) {
                return Call.fail("请填写反馈内容");
            }
            c.store.insert("feedback", "id", Store.row("uid", c.uid(), "message", c.str("message"), "dateline", now()));
            return Call.ok("content", "感谢您的反馈");
        });
    }

    /** The handler runs with the caller's users row; without a valid login the app is told to log in. */
    static StubServer.Action signed(BiFunction<Call, Map<String, Object>, Object> handler) {
        return c -> {
            Map<String, Object> me = c.user();
            return me == null ? Call.fail("请先登录") : handler.apply(c, me);
        };
    }

    /** Keeps the uploaded "file" under a new path that the server then serves; returns its URL or null. */
    static String saveUpload(Call c, String dir, int uid) {
        byte[] data = c.files.get("file");
        if (data == null || data.length == 0) {
            return null;
        }
        String path = "/upload/" + dir + "/" + uid + "_" + (c.server.uploads.size() + 1) + ".jpg";
        c.server.uploads.put(path, data);
        return "${server}" + path.substring(1);
    }

    // ---- login ----

    private static Object sendCode(Call c, String done) {
        String phone = c.str("username", "").trim();
        if (!phone.matches("1\\d{10}")) {
            return Call.fail("请输入正确的手机号");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        c.store.delete("sms_codes", "phone", phone);
        c.store.insert("sms_codes", null, Store.row("phone", phone, "code", code));
        System.out.println("stub server: 验证码 " + code + " 发往 " + phone);
        return Call.ok("content", done);
    }

    /** True when the code is the one last issued for this phone; a code serves once. */
    private static boolean checkCode(Call c, String phone, String code) {
        Map<String, Object> issued = c.store.find("sms_codes", "phone", phone == null ? "" : phone.trim());
        if (issued == null || code == null || !Store.same(issued.get("code"), code.trim())) {
            return false;
        }
        c.store.delete("sms_codes", "phone", issued.get("phone"));
        return true;
    }

    private static Object login(Call c) {
        String phone = c.str("username", "").trim();
        if (!checkCode(c, phone, c.str("verifCode"))) {
            return Call.fail("验证码错误，请重新输入");
        }
        Map<String, Object> user = c.store.find("users", "phone", phone);
        if (user == null) {
            user = newUser(c, phone);
        }
        String openid = c.str("openid", "");
        if (!openid.isEmpty()) {
            int type = c.num("othertype", 0);
            c.store.table("user_binds").removeIf(b -> Store.same(b.get("othertype"), type) && Store.same(b.get("openid"), openid));
            c.store.insert("user_binds", null, Store.row("othertype", type, "openid", openid, "uid", user.get("uid")));
        }
        return loggedIn(user);
    }

    private static Object quickLogin(Call c) {
        for (Map<String, Object> bind : c.store.where("user_binds", "openid", c.str("openid", ""))) {
            Map<String, Object> user = user(c, bind.get("uid"));
            if (Store.same(bind.get("othertype"), c.num("fastlogin", 0)) && user != null) {
                return loggedIn(user);
            }
        }
        return Call.fail("该账号尚未绑定手机号，请验证手机号后登录");
    }

    // each login issues a new token; the old one stops working
    private static Object loggedIn(Map<String, Object> user) {
        user.put("token", Long.toHexString(RANDOM.nextLong()));
        return Call.ok("content", "登录成功", "userInfo", Store.row("uid", user.get("uid"), "nickname", user.get("nickname"),
                "wycPwd", user.get("wycPwd"), "avatar", user.get("avatar"), "gender", String.valueOf(user.get("gender")),
                "grade", num(user, "grade"), "token", user.get("token")));
    }

    // a new user has every field the seeded ones have, empty, until registration fills them
    private static Map<String, Object> newUser(Call c, String phone) {
        Map<String, Object> user = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : c.store.table("users").get(0).entrySet()) {
            user.put(e.getKey(), e.getValue() instanceof Number ? 0 : "");
        }
        int uid = c.store.nextId("users", "uid");
        user.put("uid", uid);
        user.put("phone", phone);
        user.put("voipaccount", String.valueOf(uid));
        user.put("wycPwd", Long.toHexString(RANDOM.nextLong()));
        user.put("newUser", 1);
        return c.store.insert("users", "uid", user);
    }

    private static Object randomName(Call c) {
        List<String> free = new ArrayList<String>();
        for (Map<String, Object> n : c.store.table("random_names")) {
            boolean gender = c.str("gender", "").isEmpty() || Store.same(n.get("gender"), c.str("gender"));
            if (gender && c.store.find("users", "nickname", n.get("nickname")) == null) {
                free.add(String.valueOf(n.get("nickname")));
            }
        }
        return free.isEmpty() ? Call.fail("暂无可用昵称，请自己取一个吧")
                : Call.ok("nickname", free.get(RANDOM.nextInt(free.size())));
    }

    private static Object changeInfo(Call c, Map<String, Object> me) {
        switch (c.num("type", 0)) {
            case 1:
                for (String key : new String[]{"nowyear", "birthmonth", "birthday"}) {
                    if (c.params.containsKey(key)) {
                        me.put(key, c.num(key, 0));
                    }
                }
                // the age screen sends an age as nowyear, registration a birth year: keep the year
                if (c.num("nowyear", 0) > 0 && c.num("nowyear", 0) < 150) {
                    me.put("nowyear", Calendar.getInstance().get(Calendar.YEAR) - c.num("nowyear", 0));
                }
                for (String key : new String[]{"affectivestatus", "resideprovince", "residecity", "constellation", "suggest"}) {
                    if (c.params.containsKey(key)) {
                        // the app sends an emptied signature as "-1"
                        me.put(key, "suggest".equals(key) && "-1".equals(c.str(key)) ? "" : c.str(key));
                    }
                }
                break;
            case 2:
                if (c.num("gender", 0) != 1 && c.num("gender", 0) != 2) {
                    return Call.fail("请选择性别");
                }
                me.put("gender", c.num("gender", 0));
                break;
            case 3:
                me.put("title", c.str("title", ""));
                break;
            case 4:
                String nickname = c.str("nickname", "").trim();
                if (nickname.isEmpty()) {
                    return Call.fail("请输入昵称");
                }
                Map<String, Object> other = c.store.find("users", "nickname", nickname);
                if (other != null && other != me) {
                    return Call.fail("该昵称已被使用");
                }
                me.put("nickname", nickname);
                break;
            default:
                return Call.fail("未知的修改类型");
        }
        return Call.ok("content", "修改成功");
    }

    private static Object avatar(Call c, Map<String, Object> me) {
        String url = c.files.containsKey("file") ? saveUpload(c, "avatar", num(me, "uid")) : c.str("url", "");
        if (url == null || url.isEmpty()) {
            return Call.fail("请选择头像");
        }
        me.put("avatar", url);
        return Call.ok("content", "头像已更新", "filepath", url, "thumbfilepath", url);
    }

    private static Object bindPhone(Call c, Map<String, Object> me) {
        String phone = c.str("phonenum", "").trim();
        if (!checkCode(c, phone, c.str("verifyCode"))) {
            return Call.fail("验证码错误");
        }
        Map<String, Object> other = c.store.find("users", "phone", phone);
        if (other != null && other != me) {
            return Call.fail("该手机号已绑定其他账号");
        }
        me.put("phone", phone);
        return Call.ok("content", "手机号验证成功");
    }

    // ---- profiles ----

    private static Map<String, Object> personInfo(Map<String, Object> me) {
        return Store.row("affectivestatus", me.get("affectivestatus"), "avatar", me.get("avatar"),
                "birthday", num(me, "birthday"), "birthmonth", num(me, "birthmonth"), "constellation", me.get("constellation"),
                "gender", num(me, "gender"), "mobile", me.get("phone"), "nowYear", age(me), "reside", reside(me),
                "suggest", me.get("suggest"), "username", me.get("nickname"));
    }

    private static Map<String, Object> profile(Call c, Map<String, Object> me) {
        int uid = num(me, "uid");
        List<Map<String, Object>> fans = c.store.where("follows", "buid", uid);
        List<Map<String, Object>> visitors = visitors(c, uid);
        return Store.row("gender", num(me, "gender"), "honor", me.get("title"), "avatar", me.get("avatar"),
                "username", me.get("nickname"), "zlLv", String.valueOf(num(me, "userLv")), "stars", stars(c, me),
                "weibofeng", fans.size(), "weibofengPoor", fresh(fans), "weiboguan", c.store.where("follows", "uid", uid).size(),
                "notificationInfo", c.store.where("threads", "authorid", uid).size(), "evaluation", evaluation(me),
                "voiceLong", num(me, "voiceseconds"), "haoLv", num(me, "haoLv"), "userLv", num(me, "userLv"),
                "voiceLv", num(me, "voiceLv"), "voiceTariff", num(me, "voiceTariff"), "newUser", num(me, "newUser"),
                "isSeiyuu", num(me, "isSeiyuu"), "isGoodseiyuu", num(me, "isGoodseiyuu"), "visitorTotal", visitors.size(),
                "visitorPoor", fresh(visitors), "tips", num(me, "nowyear") == 0 ? "完善个人资料，让更多人认识你" : "");
    }

    // another user's home page: viewing it leaves a visit
    private static Object lordHead(Call c) {
        Map<String, Object> lord = user(c, c.num("lzuid", 0));
        if (lord == null) {
            return Call.fail("该用户不存在");
        }
        Map<String, Object> me = c.user();
        if (me != null && me != lord) {
            c.store.table("visitors").removeIf(v -> Store.same(v.get("uid"), lord.get("uid")) && Store.same(v.get("vuid"), me.get("uid")));
            c.store.insert("visitors", null, Store.row("uid", lord.get("uid"), "vuid", me.get("uid"), "dateline", now(), "isNew", 1));
        }
        int uid = num(lord, "uid");
        Map<String, Object> data = Store.row("lzname", lord.get("nickname"), "gender", num(lord, "gender"),
                "isOnline", num(lord, "isOnline"), "isBlack", blocked(c, me, uid) ? 1 : 0, "hello", lord.get("hello"),
                "icon", icon(lord), "goodseiyuu", num(lord, "isGoodseiyuu"), "newUser", num(lord, "newUser"),
                "gctotal", num(lord, "gctotal"), "mctotal", num(lord, "mctotal"), "bctotal", num(lord, "bctotal"),
                "haoLv", goodRate(lord), "weibofeng", c.store.where("follows", "buid", uid).size(),
                "weiboguan", c.store.where("follows", "uid", uid).size(), "charm", num(lord, "charm"), "tuhao", num(lord, "tuhao"),
                "constellation", lord.get("constellation"), "suggest", lord.get("suggest"),
                "affectivestatus", lord.get("affectivestatus"), "nowyear", age(lord), "nowreside", reside(lord),
                "voiceLv", String.valueOf(num(lord, "voiceLv")), "totaltime", num(lord, "totaltime"),
                "voiceTariff", num(lord, "voiceTariff"), "voiceFile", lord.get("voiceFile"),
                "voiceseconds", num(lord, "voiceseconds"), "lzstars", stars(c, lord),
                "isFav", me != null && follows(c, num(me, "uid"), uid) ? 1 : 0, "isSeiyuu", num(lord, "isSeiyuu"),
                "lzavatar", lord.get("avatar"), "lzavatarbig", lord.get("avatar"), "honor", lord.get("title"),
                "voipaccount", Store.row("uid", uid, "voipaccount", lord.get("voipaccount")));
        return Call.ok("data", data);
    }

    // the voice card (LordCvInfoResult "data") and the personal data (LordCenterInfoResult "userInfos")
    private static Object lordOther(Call c) {
        Map<String, Object> lord = user(c, c.num("lzuid", 0));
        if (lord == null) {
            return Call.fail("该用户不存在");
        }
        List<Map<String, Object>> photos = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : c.store.where("albums", "uid", lord.get("uid"))) {
            photos.add(Store.row("mag", a.get("filePath")));
        }
        return Call.ok("data", Store.row("voiceTariff", num(lord, "voiceTariff"), "voiceFile", lord.get("voiceFile"),
                        "voiceLong", num(lord, "voiceseconds"), "voiceLv", String.valueOf(num(lord, "voiceLv")),
                        "evaluation", evaluation(lord)),
                "userInfos", Store.row("gender", num(lord, "gender"), "constellation", lord.get("constellation"),
                        "affectivestatus", lord.get("affectivestatus"), "tariff", num(lord, "voiceTariff"),
                        "nowyear", age(lord), "nowreside", reside(lord), "photos", photos));
    }

    private static Object callingUser(Call c) {
        Map<String, Object> u = c.store.find("users", "voipaccount", c.str("voipaccount", "").trim());
        if (u == null) {
            return Call.fail("该用户不存在");
        }
        return Call.ok("userInfo", Store.row("uid", u.get("uid"), "voipaccount", u.get("voipaccount"), "avatar", u.get("avatar"),
                "username", u.get("nickname"), "adress", reside(u), "gender", String.valueOf(u.get("gender")), "age", age(u),
                "phonenum", u.get("phone"), "suggest", u.get("suggest"), "voiceTariff", num(u, "voiceTariff"),
                "isBlack", blocked(c, c.user(), num(u, "uid")) ? 1 : 0, "icon", icon(u),
                "quickCallPrice", 0, "quickOrderId", 0, "nomalOrderId", 0));
    }

    private static Map<String, Object> grade(Call c, Map<String, Object> me) {
        int credits = num(me, "credits");
        int next = -1;
        for (Map<String, Object> g : c.store.table("grades")) {
            if (num(g, "credits") > credits && (next < 0 || num(g, "credits") < next)) {
                next = num(g, "credits");
            }
        }
        // the ratings screen shows nowYear as the total and fills its bar up to creditsLower (next level's start)
        return Store.row("avatar", me.get("avatar"), "credits", credits, "creditsDiffer", String.valueOf(next < 0 ? 0 : next - credits),
                "creditsLower", next < 0 ? credits : next, "nowYear", String.valueOf(credits), "stars", stars(c, me),
                "username", me.get("nickname"));
    }

    // the voicer application: the photo and voice sent for review (voicer_approvals, type 1 and 3: isHave* 1 sent,
    // 2 turned down, is* 1 passed), else the user's own, approved once the user is a voicer
    private static Map<String, Object> authStatus(Call c, Map<String, Object> me) {
        Map<String, Object> photo = approval(c, me, 1);
        Map<String, Object> sound = approval(c, me, 3);
        String faces = String.valueOf(photo == null ? me.get("facesUrl") : photo.get("filepath"));
        String voice = String.valueOf(sound == null ? me.get("voiceFile") : sound.get("filepath"));
        Map<String, Object> proxy = user(c, me.get("proxyUid"));
        return Store.row("isMobile", String.valueOf(me.get("phone")).isEmpty() ? 0 : 1,
                "isFaces", photo == null ? num(me, "isSeiyuu") : num(photo, "state") == 1 ? 1 : 0,
                "isVoice", sound == null ? num(me, "isSeiyuu") : num(sound, "state") == 1 ? 1 : 0,
                "isCodes", proxy == null ? 0 : 1, "isHaveFaces", faces.isEmpty() ? 0 : num(photo, "state") == 2 ? 2 : 1,
                "facesUrl", faces, "isHaveVoice", voice.isEmpty() ? 0 : num(sound, "state") == 2 ? 2 : 1, "voiceUrl", voice,
                "voiceseconds", num(me, "voiceseconds"), "Codes", proxy == null ? "" : proxy.get("inviteCode"));
    }

    private static Map<String, Object> approval(Call c, Map<String, Object> me, int type) {
        List<Map<String, Object>> rows = c.store.where("voicer_approvals", r -> Store.same(r.get("uid"), me.get("uid")) && Store.same(r.get("type"), type));
        return rows.isEmpty() ? null : rows.get(0);
    }

    // the highest tariff (U a minute) the user's grade may set
    private static int maxTariff(Call c, Map<String, Object> me) {
        Map<String, Object> grade = c.store.find("grades", "stars", stars(c, me));
        return grade == null ? 0 : num(grade, "tariff");
    }

    // the share of incoming calls answered, in percent (the make-money page's "接通率")
    private static int answerRate(Map<String, Object> me) {
        int all = num(me, "chatTotalCount");
        return all == 0 ? 100 : (all - num(me, "chatNoCount")) * 100 / all;
    }

    private static Map<String, Object> makeMoney(Call c, Map<String, Object> me) {
        return Store.row("chatNoCount", String.valueOf(num(me, "chatNoCount")),
                "chatTotalCount", String.valueOf(num(me, "chatTotalCount")), "gctotal", String.valueOf(num(me, "gctotal")),
                "grade", String.valueOf(stars(c, me)), "haoLv", goodRate(me), "isGoodSeiyuu", num(me, "isGoodseiyuu"),
                "isSeiyuu", num(me, "isSeiyuu"), "tariff", String.valueOf(maxTariff(c, me)),
                "todayChatTotalCount", String.valueOf(num(me, "todayChatTotalCount")), "voiceLv", String.valueOf(answerRate(me)),
                "voiceTariff", num(me, "voiceTariff"), "yesterdayChatTotalCount", String.valueOf(num(me, "yesterdayChatTotalCount")),
                "cTotal", String.valueOf(num(me, "gctotal") + num(me, "mctotal") + num(me, "bctotal")));
    }

    // ---- addresses ----

    private static Object address(Call c, Map<String, Object> me) {
        List<Map<String, Object>> mine = c.store.where("addresses", "uid", me.get("uid"));
        Map<String, Object> row = null;
        for (Map<String, Object> a : mine) {
            row = Store.same(a.get("address_id"), c.str("address_id")) ? a : row;
        }
        switch (c.str("type", "")) {
            case "select":
                List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
                for (Map<String, Object> a : mine) {
                    data.add(Store.row("address_id", a.get("address_id"), "consignee", a.get("consignee"),
                            "province", region(c, a.get("province")), "city", region(c, a.get("city")),
                            "district", region(c, a.get("district")), "address", a.get("address"),
                            "default1", num(a, "default1"), "tel", a.get("tel")));
                }
                data.sort(Comparator.comparingInt(a -> -num(a, "default1")));
                return Call.ok("data", data);
            case "add":
                row = c.store.insert("addresses", "address_id", Store.row("uid", me.get("uid"), "default1", mine.isEmpty() ? 1 : 0));
                fill(c, row);
                return Call.ok("content", "添加成功", "data", Store.row("address_id", row.get("address_id")));
            case "update":
                if (row == null) {
                    return Call.fail("地址不存在");
                }
                fill(c, row);
                return Call.ok("content", "修改成功");
            case "del":
                if (row == null) {
                    return Call.fail("地址不存在");
                }
                c.store.table("addresses").remove(row);
                mine.remove(row);
                if (num(row, "default1") == 1 && !mine.isEmpty()) {
                    mine.get(0).put("default1", 1);
                }
                return Call.ok("content", "删除成功");
            case "address_set":
                if (row == null) {
                    return Call.fail("地址不存在");
                }
                for (Map<String, Object> a : mine) {
                    a.put("default1", a == row ? 1 : 0);
                }
                return Call.ok("content", "已设为默认地址");
            default:
                return Call.fail("未知的地址操作");
        }
    }

    private static void fill(Call c, Map<String, Object> row) {
        row.put("consignee", c.str("consignee", ""));
        row.put("province", c.num("province", 0));
        row.put("city", c.num("city", 0));
        row.put("district", c.num("district", 0));
        row.put("address", c.str("address", ""));
        row.put("tel", c.str("tel", ""));
    }

    private static Map<String, Object> region(Call c, Object id) {
        Map<String, Object> r = c.store.find("regions", "region_id", id);
        return Store.row("region_id", num(r, "region_id"), "region_name", r == null ? "" : r.get("region_name"));
    }

    // ---- album ----

    private static Object album(Call c) {
        int uid = c.num("lzuid", c.uid());
        if (!c.params.containsKey("lzuid") && c.user() == null) {
            return Call.fail("请先登录");
        }
        List<Map<String, Object>> photos = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : c.store.where("albums", "uid", uid)) {
            photos.add(Store.row("filePath", a.get("filePath"), "picid", a.get("picid"), "thumbPath", a.get("thumbPath")));
        }
        return Call.ok("homeAlbumTotal", photos.size(), "homeAlbumInfo", c.page(photos));
    }

    // ---- wallet ----

    // type 1 the balances, 2 income by day, 3 rewards, 4 recharges, 5 withdrawals, 6 spending by day
    private static Object wallet(Call c, Map<String, Object> me) {
        int type = c.num("type", 0);
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        switch (type) {
            case 1:
                // money: what the coins are worth in yuan, the most a withdrawal (xys_seiyuu_withdraw) may take
                int rate = Math.max(1, num(c.store.table("system").get(0), "rmbExchange"));
                return Call.ok("message", Store.row("assetsU", num(me, "assetsU"), "money", num(me, "assetsU") / rate,
                        "assetsF", num(me, "assetsF"), "isSeiyuu", num(me, "isSeiyuu")));
            case 2:
            case 6:
                Map<String, Integer> days = new TreeMap<String, Integer>(Comparator.reverseOrder());
                for (Map<String, Object> log : c.store.where("umoney_logs", "uid", me.get("uid"))) {
                    if (num(log, "inout") == (type == 2 ? 1 : 2)) {
                        days.merge(String.valueOf(log.get("times")).substring(0, 10), num(log, "moneys"), Integer::sum);
                    }
                }
                days.forEach((day, sum) -> rows.add(Store.row("dateline", day, "number", String.valueOf(sum))));
                break;
            case 3:
                for (Map<String, Object> log : newest(c.store.where("umoney_logs", "uid", me.get("uid")), "times")) {
                    if (num(log, "inout") == 1 && "reward".equals(log.get("kind"))) {
                        rows.add(Store.row("dateline", log.get("times"), "money", String.valueOf(log.get("moneys"))));
                    }
                }
                break;
            case 4:
                for (Map<String, Object> o : newest(c.store.where("recharge_orders", "uid", me.get("uid")), "dateline")) {
                    if (num(o, "paid") == 1) {
                        rows.add(Store.row("money", o.get("money"), "dateline", o.get("dateline"), "moneys", o.get("moneys")));
                    }
                }
                break;
            case 5:
                for (Map<String, Object> w : newest(c.store.where("withdrawals", "uid", me.get("uid")), "dateline")) {
                    rows.add(Store.row("dateline", w.get("dateline"), "money", String.valueOf(w.get("money")),
                            "moneys", String.valueOf(w.get("moneys")), "status", num(w, "status")));
                }
                break;
            default:
                return Call.fail("未知的记录类型");
        }
        return Call.ok("message", c.page(rows));
    }

    // the entries of one day (day "yyyy-MM-dd"), type 1 income, 2 spending
    private static Object accountChanges(Call c, Map<String, Object> me) {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> log : newest(c.store.where("umoney_logs", "uid", me.get("uid")), "times")) {
            if (num(log, "inout") == c.num("type", 0) && String.valueOf(log.get("times")).startsWith(c.str("day", ""))) {
                // name: the other party (payee of a spending, payer of an income), else what the entry was
                Map<String, Object> other = user(c, log.get("buid"));
                data.add(Store.row("moneys", (num(log, "inout") == 1 ? "+" : "-") + log.get("moneys"),
                        "name", other == null ? log.get("name") : other.get("nickname"),
                        "remarks", log.get("remarks"), "times", log.get("times")));
            }
        }
        return Call.ok("data", c.page(data));
    }

    // an order is created unpaid; the app hands it to its pay SDK (payId = the pay type chosen)
    private static Object recharge(Call c, Map<String, Object> me) {
        Map<String, Object> option = c.store.find("recharge_options", "id", c.num("money", 0));
        int payType = c.num("paytype", -1);
        if (option == null) {
            return Call.fail("请选择充值金额");
        }
        if (payType != 1 && payType != 2 && payType != 5) {
            return Call.fail("请选择支付方式");
        }
        Map<String, Object> order = c.store.insert("recharge_orders", "orderid", Store.row("uid", me.get("uid"),
                "chargeId", option.get("id"), "money", num(option, "num"), "moneys", num(option, "money"),
                "paytype", payType, "paid", 0, "dateline", now()));
        String orderNo = "U" + order.get("orderid") + "-" + System.currentTimeMillis();
        return Call.ok("content", "订单已创建", "payId", payType, "orderAmount", Double.parseDouble(String.valueOf(option.get("money"))),
                "data", orderNo, "tn", orderNo, "wxpaylist", Store.row("appid", "", "partnerid", "", "prepayid", orderNo,
                        "expand", "Sign=WXPay", "noncestr", Long.toHexString(RANDOM.nextLong()),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", ""));
    }

    // type 0 binds the withdrawal account of a pay type, type 1 reads it back
    private static Object payAccount(Call c, Map<String, Object> me) {
        String payType = c.str("paytype", c.str("payType", ""));
        if (c.num("type", 0) == 0) {
            if (c.str("account", "").trim().isEmpty()) {
                return Call.fail("请填写账号");
            }
            c.store.table("pay_accounts").removeIf(a -> Store.same(a.get("uid"), me.get("uid")) && Store.same(a.get("paytype"), payType));
            c.store.insert("pay_accounts", null, Store.row("uid", me.get("uid"), "paytype", c.num("paytype", 0),
                    "account", c.str("account").trim(), "nickname", me.get("nickname")));
            return Call.ok("content", "绑定成功");
        }
        for (Map<String, Object> a : c.store.where("pay_accounts", "uid", me.get("uid"))) {
            if (payType.isEmpty() || Store.same(a.get("paytype"), payType)) {
                return Call.ok("content", a.get("account"), "data", Store.row("account", a.get("account"), "nickname", a.get("nickname")));
            }
        }
        return Call.fail("尚未绑定提现账户");
    }

    // type 0 all unused coupons, type 1 those usable for an order of "count" yuan today
    private static Object coupons(Call c, Map<String, Object> me) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> b : c.store.where("coupons", "uid", me.get("uid"))) {
            boolean usable = num(b, "minAmount") <= c.dec("count", 0) && today.compareTo(String.valueOf(b.get("endTime"))) <= 0;
            if (num(b, "used") == 0 && (c.num("type", 0) != 1 || usable)) {
                data.add(Store.row("bonusId", b.get("bonusId"), "endTime", b.get("endTime"), "price", b.get("price"),
                        "startTime", b.get("startTime"), "typeName", b.get("typeName")));
            }
        }
        return Call.ok("data", c.page(data));
    }

    // the users a user invited, each with those they invited in turn
    private static List<Map<String, Object>> invitees(Call c, int proxy, boolean deep) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> u : c.store.where("users", "proxyUid", proxy)) {
            Map<String, Object> row = Store.row("uid", u.get("uid"), "avatar", u.get("avatar"), "username", u.get("nickname"),
                    "stars", stars(c, u), "honor", u.get("title"), "gender", num(u, "gender"), "profitU", num(u, "profitU"));
            if (deep) {
                List<Map<String, Object>> next = invitees(c, num(u, "uid"), false);
                row.put("xProxy", next.size());
                row.put("xproxyInfo", next);
            }
            list.add(row);
        }
        return list;
    }

    private static Object favorites(Call c, Map<String, Object> me) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> f : newest(c.store.where("favorites", "uid", me.get("uid")), "dateline")) {
            Map<String, Object> t = "tid".equals(f.get("idtype")) ? c.store.find("threads", "tid", f.get("id")) : null;
            if (t != null) {
                Map<String, Object> forum = c.store.find("circle_forums", "fid", t.get("fid"));
                list.add(Store.row("tid", t.get("tid"), "message", t.get("message"), "invisible", 0, "favid", f.get("favid"),
                        "dateline", t.get("dateline"), "fidname", forum == null ? "" : forum.get("name"),
                        "authorid", t.get("authorid"), "attachmentL", t.get("images")));
            }
        }
        return Call.ok("favlist", c.page(list));
    }

    // ---- relations ----

    private static Object follow(Call c, Map<String, Object> me, int buid, boolean on) {
        if (user(c, buid) == null || buid == num(me, "uid")) {
            return Call.fail("不能关注该用户");
        }
        boolean had = c.store.table("follows").removeIf(f -> Store.same(f.get("uid"), me.get("uid")) && Store.same(f.get("buid"), buid));
        if (on) {
            c.store.insert("follows", null, Store.row("uid", me.get("uid"), "buid", buid, "isNew", had ? 0 : 1));
        }
        return Call.ok("content", on ? "关注成功" : "已取消关注");
    }

    // type 1 the fans of lzuid, type 2 those lzuid follows; isFans: the relation goes both ways
    private static Object fans(Call c) {
        int lzuid = c.num("lzuid", c.uid());
        boolean fans = c.num("type", 1) == 1;
        List<Map<String, Object>> rows = c.store.where("follows", fans ? "buid" : "uid", lzuid);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> f : rows) {
            Map<String, Object> u = user(c, f.get(fans ? "uid" : "buid"));
            if (u != null) {
                int other = num(u, "uid");
                list.add(Store.row("age", String.valueOf(age(u)), "avatar", u.get("avatar"), "gender", num(u, "gender"),
                        "isFans", fans ? (follows(c, lzuid, other) ? 1 : 0) : (follows(c, other, lzuid) ? 1 : 0),
                        "stars", stars(c, u), "suggest", u.get("suggest"), "uidRel", String.valueOf(other),
                        "userName", u.get("nickname")));
            }
        }
        if (fans && c.user() != null && c.uid() == lzuid) {
            rows.forEach(f -> f.put("isNew", 0));
        }
        return Call.ok("count", list.size(), "weiboInfo", c.page(list));
    }

    // is 0 puts the user on the caller's blacklist, 1 takes them off
    private static Object blacklist(Call c, Map<String, Object> me) {
        int buid = c.num("userId", 0);
        if (user(c, buid) == null || buid == num(me, "uid")) {
            return Call.fail("该用户不存在");
        }
        c.store.table("blacklist").removeIf(b -> Store.same(b.get("uid"), me.get("uid")) && Store.same(b.get("buid"), buid));
        if (c.num("is", 0) == 0) {
            c.store.insert("blacklist", null, Store.row("uid", me.get("uid"), "buid", buid));
            return Call.ok("content", "已加入黑名单");
        }
        return Call.ok("content", "已移出黑名单");
    }

    private static List<Map<String, Object>> badges(Call c, String sex) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> b : c.store.where("badges", "sex", sex)) {
            list.add(Store.row("content", b.get("content"), "pic", b.get("pic")));
        }
        return list;
    }

    // ---- small helpers ----

    static Map<String, Object> user(Call c, Object uid) {
        return uid == null ? null : c.store.find("users", "uid", uid);
    }

    static int num(Map<String, Object> row, String key) {
        Object value = row == null ? null : row.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return (int) Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean follows(Call c, int uid, int buid) {
        return !c.store.where("follows", f -> Store.same(f.get("uid"), uid) && Store.same(f.get("buid"), buid)).isEmpty();
    }

    // this user has put the caller on their blacklist
    private static boolean blocked(Call c, Map<String, Object> me, int uid) {
        return me != null && !c.store.where("blacklist", b -> Store.same(b.get("uid"), uid) && Store.same(b.get("buid"), me.get("uid"))).isEmpty();
    }

    // the visitor page: who visited the user, newest first
    static String visitorPage(Store store, String uid) {
        StringBuilder page = new StringBuilder("<html><body><h3>最近访客</h3><ul>");
        for (Map<String, Object> v : newest(store.where("visitors", "uid", uid), "dateline")) {
            Map<String, Object> u = store.find("users", "uid", v.get("vuid"));
            page.append("<li><img src=\"").append(u.get("avatar")).append("\" width=\"40\"> ").append(u.get("nickname"))
                    .append(" ").append(v.get("dateline")).append("</li>");
        }
        return page.append("</ul></body></html>").toString();
    }

    private static List<Map<String, Object>> visitors(Call c, int uid) {
        return newest(c.store.where("visitors", "uid", uid), "dateline");
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows, String field) {
        rows.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get(field))).reversed());
        return rows;
    }

    // how many of the rows the user has not seen yet, "" when none
    private static String fresh(List<Map<String, Object>> rows) {
        long n = rows.stream().filter(r -> num(r, "isNew") == 1).count();
        return n == 0 ? "" : String.valueOf(n);
    }

    private static int stars(Call c, Map<String, Object> u) {
        int stars = 0;
        for (Map<String, Object> g : c.store.table("grades")) {
            if (num(u, "credits") >= num(g, "credits")) {
                stars = Math.max(stars, num(g, "stars"));
            }
        }
        return stars;
    }

    private static Map<String, Object> icon(Map<String, Object> u) {
        return Store.row("goodseiyuu", num(u, "isGoodseiyuu"), "haoLv", num(u, "haoLv"), "newUser", num(u, "newUser"),
                "userLv", num(u, "userLv"), "voiceLv", num(u, "voiceLv"));
    }

    private static Map<String, Object> evaluation(Map<String, Object> u) {
        return Store.row("haoCount", num(u, "gctotal"), "zhongCount", num(u, "mctotal"), "chaCount", num(u, "bctotal"),
                "haoLv", goodRate(u));
    }

    // share of good ratings among all, as "96%"
    private static String goodRate(Map<String, Object> u) {
        int all = num(u, "gctotal") + num(u, "mctotal") + num(u, "bctotal");
        // a percentage without its sign: the screens add "%"
        return String.valueOf(all == 0 ? 100 : num(u, "gctotal") * 100 / all);
    }

    private static String reside(Map<String, Object> u) {
        String province = String.valueOf(u.get("resideprovince"));
        String city = String.valueOf(u.get("residecity"));
        return province.equals(city) ? city : province + city;
    }

    private static int age(Map<String, Object> u) {
        return num(u, "nowyear") == 0 ? 0 : Calendar.getInstance().get(Calendar.YEAR) - num(u, "nowyear");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}

// Part of the server stand-in: the handlers of the circle (forum) actions - forums, threads, floors and
// their comments, polls, praise, favorites, rewards, reports and the post uploads - over the store.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.Store.row;

final class CircleActions {

    private CircleActions() {
    }

    static void register(Map<String, StubServer.Action> m) {
        m.put("xys_forum_forum", CircleActions::forums);
        m.put("xys_forum_choice_thread", CircleActions::chooseForum);
        m.put("xys_forum_banner", c -> Call.ok("bannerlist", c.store.table("circle_banners")));
        m.put("xys_forum_topic_notices", CircleActions::notices);
        m.put("xys_forum_thread_info", CircleActions::forumInfo);
        m.put("xys_forum_thread_list", CircleActions::threadList);
        m.put("xys_forum_viewthread_info", CircleActions::threadInfo);
        m.put("xys_forum_viewthread_list", CircleActions::floorList);
        m.put("xys_forum_comment_info", CircleActions::floorInfo);
        m.put("xys_forum_comment_list", CircleActions::commentList);
        m.put("xys_forum_post_newthread", CircleActions::newThread);
        m.put("xys_forum_post_reply", CircleActions::reply);
        m.put("xys_forum_post_uploadphoto", CircleActions::upload);
        m.put("pollAnswers", CircleActions::vote);
        m.put("xys_home_recommend", CircleActions::praise);
        m.put("xys_home_favorite", CircleActions::favorite);
        m.put("xys_man_report", c -> report(c, "uid", c.str("oid")));
        m.put("xys_misc_report", c -> report(c, "pid", c.str("pid")));
        m.put("xys_forum_threadsend_u", CircleActions::reward);
        m.put("xys_forum_threadsend_list", CircleActions::rewardList);
        m.put("xys_home_post_aboutme", CircleActions::aboutMe);
        m.put("xys_home_mypost", c -> c.user() == null ? Call.fail("请先登录")
                : Call.ok("forumPostInfo", c.page(replyItems(c, mine(c.store, c.uid())))));
        m.put("xys_home_mythread", CircleActions::myThreads);
        m.put("xys_home_nickname", CircleActions::nickname);
        m.put("xys_home_space", CircleActions::space);
    }

    // ---- shared helpers (VoicerActions uses them too) ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The users row of the uid, or an empty record. */
    static Map<String, Object> person(Store store, Object uid) {
        Map<String, Object> user = store.find("users", "uid", uid);
        return user == null ? row() : user;
    }

    static int num(Object value) {
        try {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    static int age(Map<String, Object> user) {
        int year = num(user.get("nowyear"));
        return year == 0 ? 0 : Calendar.getInstance().get(Calendar.YEAR) - year;
    }

    /** Moves U coins from one user to another (0 = nobody) and logs both sides; false when too few. */
    static boolean payU(Store store, int from, int to, int amount, String kind, String name, String remarks) {
        Map<String, Object> payer = person(store, from);
        if (from != 0 && num(payer.get("assetsU")) < amount) {
            return false;
        }
        if (from != 0) {
            payer.put("assetsU", num(payer.get("assetsU")) - amount);
            store.insert("umoney_logs", "id", row("uid", from, "buid", to, "inout", 2, "kind", kind, "name", name,
                    "remarks", remarks, "moneys", String.valueOf(amount), "times", now()));
        }
        if (to != 0) {
            Map<String, Object> payee = person(store, to);
            payee.put("assetsU", num(payee.get("assetsU")) + amount);
            store.insert("umoney_logs", "id", row("uid", to, "buid", from, "inout", 1, "kind", kind, "name", name,
                    "remarks", remarks, "moneys", String.valueOf(amount), "times", now()));
        }
        return true;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String field) {
        rows.sort(Comparator.comparing((Map<String, Object> r) -> text(r.get(field))).reversed());
        return rows;
    }

    // ---- forums ----

    private static Map<String, Object> forumItem(Map<String, Object> f) {
        return row("fid", f.get("fid"), "name", f.get("name"), "description", f.get("description"), "icon", f.get("icon"),
                "hardness", text(f.get("hardness")), "hot", f.get("hot"), "starttime", f.get("starttime"), "status", f.get("status"));
    }

    private static List<Map<String, Object>> forumItems(List<Map<String, Object>> forums) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> f : forums) {
            items.add(forumItem(f));
        }
        return items;
    }

    private static List<Map<String, Object>> followedForums(Call c) {
        return c.store.where("circle_forums", f -> c.user() != null && !c.store.where("favorites",
                r -> Store.same(r.get("uid"), c.uid()) && "fid".equals(r.get("idtype")) && Store.same(r.get("id"), f.get("fid"))).isEmpty());
    }

    /** type 1: the circles to join, type 0: the caller's followed circles, threadtype 2: the topics. */
    private static Object forums(Call c) {
        if (c.num("threadtype", 0) == 2) {
            List<Map<String, Object>> topics = newestFirst(c.store.where("circle_forums", "threadtype", 2), "starttime");
            return Call.ok("threadInfo", c.page(forumItems(topics)));
        }
        if (c.num("type", 1) == 0) {
            return Call.ok("threadInfo", forumItems(followedForums(c)));
        }
        return Call.ok("threadInfo", forumItems(c.store.where("circle_forums", "threadtype", 1)));
    }

    private static Object chooseForum(Call c) {
        List<Map<String, Object>> all = c.store.where("circle_forums", "threadtype", 1);
        List<Map<String, Object>> hot = new ArrayList<Map<String, Object>>(all);
        hot.sort(Comparator.comparingInt((Map<String, Object> f) -> num(f.get("hot"))).reversed());
        return Call.ok("threadInfo", forumItems(all), "myThreadInfo", forumItems(followedForums(c)),
                "hotThreadInfo", forumItems(hot.subList(0, Math.min(3, hot.size()))));
    }

    private static Object notices(Call c) {
        List<Map<String, Object>> notices = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> f : c.store.where("circle_forums", "notice", 1)) {
            for (Map<String, Object> t : newestFirst(c.store.where("threads", "fid", f.get("fid")), "dateline")) {
                notices.add(row("tid", t.get("tid"), "lastpost", t.get("subject"), "status", 1));
            }
        }
        List<Map<String, Object>> topics = newestFirst(c.store.where("circle_forums", f -> num(f.get("threadtype")) == 2
                && num(f.get("status")) == 1), "starttime");
        Map<String, Object> topic = topics.isEmpty() ? row() : topics.get(0);
        List<Map<String, Object>> topicList = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : newestFirst(c.store.where("threads", "fid", topic.get("fid")), "lastpost")) {
            topicList.add(row("tid", t.get("tid"), "lastpost", t.get("subject")));
        }
        return Call.ok("notices", notices.subList(0, Math.min(2, notices.size())), "topicFid", num(topic.get("fid")),
                "topicName", topic.get("name"), "topicList", topicList);
    }

    private static Object forumInfo(Call c) {
        Map<String, Object> f = c.store.find("circle_forums", "fid", c.str("fid"));
        if (f == null) {
            return Call.fail("该圈子不存在");
        }
        Map<String, Object> fav = myFavorite(c, "fid", f.get("fid"));
        Map<String, Object> info = row("icon", f.get("icon"), "description", f.get("description"), "rules", f.get("rules"),
                "name", f.get("name"), "starttime", f.get("starttime"), "endtime", f.get("endtime"),
                "favtimes", c.store.where("favorites", r -> "fid".equals(r.get("idtype")) && Store.same(r.get("id"), f.get("fid"))).size(),
                "posts", c.store.where("threads", "fid", f.get("fid")).size(), "hardness", num(f.get("hardness")),
                "favid", fav == null ? 0 : fav.get("favid"), "hot", f.get("hot"), "status", f.get("status"));
        return Call.ok("threadInfo", info);
    }

    // ---- threads ----

    private static List<Map<String, Object>> floors(Store store, Object tid) {
        return store.where("posts", "tid", tid);
    }

    private static int praises(Store store, String idtype, Object id) {
        return store.where("praises", r -> idtype.equals(r.get("idtype")) && Store.same(r.get("id"), id)).size();
    }

    private static boolean praised(Call c, String idtype, Object id) {
        return !c.store.where("praises", r -> idtype.equals(r.get("idtype")) && Store.same(r.get("id"), id)
                && Store.same(r.get("uid"), c.uid())).isEmpty();
    }

    static Map<String, Object> badge(Map<String, Object> u) {
        return row("callsayutotal1", num(u.get("gctotal")), "callsayutotal2", num(u.get("mctotal")), "callsayutotal3", num(u.get("bctotal")),
                "grade", num(u.get("grade")), "haoLv", num(u.get("haoLv")), "is_goodseiyuu", num(u.get("isGoodseiyuu")),
                "money", num(u.get("tuhao")), "newuser", num(u.get("newUser")), "totaltime", num(u.get("totaltime")),
                "voiceLv", num(u.get("voiceLv")));
    }

    private static Map<String, Object> threadItem(Call c, Map<String, Object> t) {
        Map<String, Object> u = person(c.store, t.get("authorid"));
        Map<String, Object> f = c.store.find("circle_forums", "fid", t.get("fid"));
        boolean poll = !c.store.where("polls", "tid", t.get("tid")).isEmpty();
        int likes = praises(c.store, "tid", t.get("tid"));
        return row("tid", t.get("tid"), "fid", t.get("fid"), "subject", t.get("subject"), "message", t.get("message"),
                "dateline", t.get("dateline"), "lastpost", t.get("lastpost"), "author", u.get("nickname"), "authorid", t.get("authorid"),
                "avatar", u.get("avatar"), "gender", num(u.get("gender")), "age", age(u), "anonymous", 0, "handle", num(t.get("handle")),
                "attachmentL", t.get("images"), "attachmentV", text(t.get("voice")), "soundLength", num(t.get("voiceSeconds")),
                "isPoll", poll ? 1 : 0, "pollNum", c.store.where("poll_votes", "tid", t.get("tid")).size(),
                "countComment", floors(c.store, t.get("tid")).size(), "countAuthor", likes, "recommends", likes,
                "isrecommends", praised(c, "tid", t.get("tid")) ? 1 : 0, "sayu", num(u.get("isSeiyuu")),
                "threadIcon", f == null ? "" : f.get("icon"), "badgeList", badge(u), "auid", t.get("authorid"), "avfid", t.get("fid"));
    }

    /** filter: lastpost, dateline (newest), heats (most replies and praise), digest (picked), sayu (by voicers). */
    private static Object threadList(Call c) {
        String filter = c.str("filter", c.str("orderby", "lastpost"));
        List<Map<String, Object>> threads = c.store.where("threads", t -> Store.same(t.get("fid"), c.str("fid"))
                && (!"digest".equals(filter) || num(t.get("digest")) == 1)
                && (!"sayu".equals(filter) || num(person(c.store, t.get("authorid")).get("isSeiyuu")) == 1));
        if ("heats".equals(filter)) {
            threads.sort(Comparator.comparingInt((Map<String, Object> t) -> floors(c.store, t.get("tid")).size()
                    + praises(c.store, "tid", t.get("tid"))).reversed());
        } else {
            newestFirst(threads, "dateline".equals(filter) ? "dateline" : "lastpost");
        }
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : c.page(threads)) {
            items.add(threadItem(c, t));
        }
        return Call.ok("threadLists", items);
    }

    private static Map<String, Object> pollData(Call c, Object tid) {
        Map<String, Object> t = c.store.find("threads", "tid", tid);
        List<Map<String, Object>> options = c.store.where("polls", "tid", tid);
        if (t == null || options.isEmpty()) {
            return null;
        }
        List<Map<String, Object>> votes = c.store.where("poll_votes", r -> Store.same(r.get("tid"), tid) && Store.same(r.get("uid"), c.uid()));
        Map<String, Object> mine = votes.isEmpty() ? null : votes.get(0);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> o : options) {
            boolean chosen = mine != null && Arrays.asList(text(mine.get("ids")).split(",")).contains(text(o.get("id")));
            list.add(row("id", o.get("id"), "isPolls", chosen ? 1 : 0, "polloption", o.get("polloption"), "votes", o.get("votes")));
        }
        return row("isPoll", mine == null ? 0 : 1, "maxchoices", num(t.get("multiple")) == 1 ? options.size() : 1,
                "pollList", list, "totalPoll", c.store.where("poll_votes", "tid", tid).size());
    }

    private static Object threadInfo(Call c) {
        Map<String, Object> t = c.store.find("threads", "tid", c.str("tid"));
        if (t == null) {
            return Call.fail("该帖子已被删除");
        }
        Map<String, Object> u = person(c.store, t.get("authorid"));
        Map<String, Object> info = row("age", String.valueOf(age(u)), "author", u.get("nickname"), "authorid", t.get("authorid"),
                "avatar", u.get("avatar"), "closed", num(t.get("closed")), "dateline", t.get("dateline"),
                "favCount", String.valueOf(praises(c.store, "tid", t.get("tid"))), "fid", t.get("fid"), "gender", num(u.get("gender")),
                "isRecommend", praised(c, "tid", t.get("tid")) ? 1 : 0, "message", t.get("message"), "pid", t.get("tid"),
                "pids", 0, "spid", 0, "threadImg", t.get("images"), "threadVoice", text(t.get("voice")),
                "threadVoiceDuration", num(t.get("voiceSeconds")), "userU", c.user() == null ? 0 : num(c.user().get("assetsU")));
        // threadPeople: those who rewarded the thread (the row opens the tip history); userU: the viewer's U coins
        List<Map<String, Object>> people = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : newestFirst(c.store.where("thread_sends", "tid", t.get("tid")), "dateline")) {
            people.add(row("uid", p.get("uid"), "avatar", person(c.store, p.get("uid")).get("avatar")));
        }
        StringBuilder ats = new StringBuilder();
        for (String at : text(t.get("at")).split(",")) {
            if (!at.trim().isEmpty()) {
                ats.append('@').append(text(person(c.store, at.trim()).get("nickname")));
            }
        }
        return Call.ok("threadInfo", info, "badgeList", badge(u), "pollData", pollData(c, t.get("tid")),
                "threadPeople", people, "threadats", ats.toString(), "fthreadCount", String.valueOf(floors(c.store, t.get("tid")).size()));
    }

    // ---- floors and comments ----

    private static Map<String, Object> commentItem(Call c, Map<String, Object> r, Map<String, Object> t) {
        Map<String, Object> parent = c.store.find("comments", "spid", r.get("sparentid"));
        return row("author", person(c.store, r.get("authorid")).get("nickname"), "dateline", r.get("dateline"),
                "fid", r.get("fid"), "ismy", Store.same(r.get("authorid"), t.get("authorid")) ? 1 : 0, "message", r.get("message"),
                "pids", r.get("pids"), "replyAuthor", parent == null ? "" : person(c.store, parent.get("authorid")).get("nickname"),
                "sparentid", num(r.get("sparentid")), "spid", r.get("spid"), "tid", r.get("tid"));
    }

    private static Object floorList(Call c) {
        Map<String, Object> t = c.store.find("threads", "tid", c.str("tid"));
        if (t == null) {
            return Call.fail("该帖子已被删除");
        }
        List<Map<String, Object>> all = floors(c.store, t.get("tid"));
        all.sort(Comparator.comparingInt(p -> num(p.get("pid"))));
        List<Map<String, Object>> shown = new ArrayList<Map<String, Object>>(all);
        if (c.num("louzhu", 0) == 1) {
            shown.removeIf(p -> !Store.same(p.get("authorid"), t.get("authorid")));
        }
        if (!"asc".equals(c.str("sort"))) {
            Collections.reverse(shown);
        }
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> p : c.page(shown)) {
            Map<String, Object> u = person(c.store, p.get("authorid"));
            List<Map<String, Object>> comments = c.store.where("comments", "pids", p.get("pid"));
            List<Map<String, Object>> two = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> r : comments.subList(0, Math.min(3, comments.size()))) {
                two.add(commentItem(c, r, t));
            }
            items.add(row("age", String.valueOf(age(u)), "author", u.get("nickname"), "authorid", p.get("authorid"),
                    "avatar", u.get("avatar"), "dateline", p.get("dateline"), "fthreadInfotwo", two, "gender", num(u.get("gender")),
                    "isPfav", praised(c, "pid", p.get("pid")) ? 1 : 0, "ismy", Store.same(p.get("authorid"), t.get("authorid")) ? 1 : 0,
                    "lcnumber", all.indexOf(p) + 1, "message", p.get("message"), "moreCount", String.valueOf(comments.size()),
                    "pfavCount", String.valueOf(praises(c.store, "pid", p.get("pid"))), "pid", p.get("pid")));
        }
        return Call.ok("fthreadInfo", items);
    }

    private static Object floorInfo(Call c) {
        Map<String, Object> p = c.store.find("posts", "pid", c.str("pid"));
        Map<String, Object> t = p == null ? null : c.store.find("threads", "tid", p.get("tid"));
        if (t == null) {
            return Call.fail("该回复已被删除");
        }
        Map<String, Object> u = person(c.store, p.get("authorid"));
        return Call.ok("fthreadInfo", row("age", String.valueOf(age(u)), "author", u.get("nickname"), "avatar", u.get("avatar"),
                "dateline", p.get("dateline"), "fid", p.get("fid"), "gender", num(u.get("gender")),
                "isPfav", praised(c, "pid", p.get("pid")) ? 1 : 0, "ismy", Store.same(p.get("authorid"), t.get("authorid")) ? 1 : 0,
                "message", p.get("message"), "pfavCount", String.valueOf(praises(c.store, "pid", p.get("pid"))),
                "pids", p.get("pid"), "spid", 0, "tid", p.get("tid")));
    }

    private static Object commentList(Call c) {
        Map<String, Object> p = c.store.find("posts", "pid", c.str("pid"));
        Map<String, Object> t = p == null ? null : c.store.find("threads", "tid", p.get("tid"));
        if (t == null) {
            return Call.fail("该回复已被删除");
        }
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : c.page(c.store.where("comments", "pids", p.get("pid")))) {
            items.add(commentItem(c, r, t));
        }
        return Call.ok("fthreadInfotwo", items);
    }

    // ---- writing ----

    /** A new thread in the forum, carrying the caller's pending uploads; polloption[i] makes it a vote. */
    private static Object newThread(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        Map<String, Object> f = c.store.find("circle_forums", "fid", c.str("fid"));
        String message = c.str("message", "").trim();
        if (f == null) {
            return Call.fail("请选择要发帖的圈子");
        }
        if (message.isEmpty()) {
            return Call.fail("帖子内容不能为空");
        }
        List<String> images = new ArrayList<String>();
        String voice = "";
        int seconds = 0;
        for (Map<String, Object> up : c.store.where("circle_uploads", "uid", c.uid())) {
            if (num(up.get("uploadtype")) == 2) {
                voice = text(up.get("filepath"));
                seconds = num(up.get("seconds"));
            } else {
                images.add(text(up.get("filepath")));
            }
        }
        c.store.delete("circle_uploads", "uid", c.uid());
        String subject = message.split("\n")[0];
        Map<String, Object> t = c.store.insert("threads", "tid", row("fid", f.get("fid"), "authorid", c.uid(),
                "subject", subject.length() > 20 ? subject.substring(0, 20) : subject, "message", message, "dateline", now(),
                "lastpost", now(), "closed", c.num("closed", 0), "multiple", c.num("multiple", 0), "images", images,
                "voice", voice, "voiceSeconds", seconds, "digest", 0, "handle", 0, "at", c.str("at", "")));
        for (int i = 0; c.str("polloption[" + i + "]") != null; i++) {
            c.store.insert("polls", "id", row("tid", t.get("tid"), "polloption", c.str("polloption[" + i + "]"), "votes", 0));
        }
        return Call.ok("content", "发帖成功", "tid", t.get("tid"));
    }

    /** pids 0: a new floor of the thread; else a comment on floor pids, answering comment spid when given. */
    private static Object reply(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        Map<String, Object> t = c.store.find("threads", "tid", c.str("tid"));
        String message = c.str("message", "").trim();
        if (t == null) {
            return Call.fail("该帖子已被删除");
        }
        if (num(t.get("closed")) == 1) {
            return Call.fail("此贴不允许被评论");
        }
        if (message.length() < 4) {
            return Call.fail("回复内容不能少于4个字");
        }
        int pids = c.num("pids", 0);
        if (pids == 0) {
            c.store.insert("posts", "pid", row("tid", t.get("tid"), "fid", t.get("fid"), "authorid", c.uid(),
                    "message", message, "dateline", now()));
        } else {
            Map<String, Object> floor = c.store.find("posts", "pid", pids);
            if (floor == null || !Store.same(floor.get("tid"), t.get("tid"))) {
                return Call.fail("该回复已被删除");
            }
            c.store.insert("comments", "spid", row("pids", pids, "tid", t.get("tid"), "fid", t.get("fid"), "authorid", c.uid(),
                    "message", message, "dateline", now(), "sparentid", c.num("spid", 0)));
        }
        t.put("lastpost", now());
        return Call.ok("content", "回帖成功");
    }

    /** uploadtype 1 picture, 2 voice: kept for the caller's next thread; del=1 drops one (filepath), del=2 all. */
    private static Object upload(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        if (c.num("del", 0) == 2) {
            c.store.delete("circle_uploads", "uid", c.uid());
            return Call.ok();
        }
        if (c.num("del", 0) == 1) {
            c.store.table("circle_uploads").removeIf(r -> Store.same(r.get("uid"), c.uid()) && Store.same(r.get("filepath"), c.str("filepath")));
            return Call.ok();
        }
        byte[] file = c.files.get("file");
        if (file == null || file.length == 0) {
            return Call.fail("上传的文件为空");
        }
        int type = c.num("uploadtype", 1);
        int id = c.store.nextId("circle_uploads", "id");
        String path = "upload/forum/" + c.uid() + "_" + id + (type == 2 ? ".amr" : ".jpg");
        c.server.uploads.put("/" + path, file);
        if (type == 2) {
            c.store.table("circle_uploads").removeIf(r -> Store.same(r.get("uid"), c.uid()) && num(r.get("uploadtype")) == 2);
        }
        // an AMR voice takes about 1600 bytes a second
        c.store.insert("circle_uploads", "id", row("uid", c.uid(), "uploadtype", type, "filepath", "${server}" + path,
                "seconds", Math.max(1, file.length / 1600)));
        return Call.ok("filepath", "${server}" + path, "thumbfilepath", "${server}" + path);
    }

    private static Object vote(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        Map<String, Object> poll = pollData(c, c.str("tid"));
        if (poll == null) {
            return Call.fail("该投票不存在");
        }
        if (num(poll.get("isPoll")) == 1) {
            return Call.fail("您已经投过票了");
        }
        List<String> ids = new ArrayList<String>();
        for (int i = 0; c.str("polloption[" + i + "]") != null; i++) {
            Map<String, Object> o = c.store.find("polls", "id", c.str("polloption[" + i + "]"));
            if (o == null || !Store.same(o.get("tid"), c.str("tid"))) {
                return Call.fail("投票选项不存在");
            }
            ids.add(text(o.get("id")));
        }
        if (ids.isEmpty() || ids.size() > num(poll.get("maxchoices"))) {
            return Call.fail("请选择投票选项");
        }
        for (String id : ids) {
            Map<String, Object> o = c.store.find("polls", "id", id);
            o.put("votes", num(o.get("votes")) + 1);
        }
        c.store.insert("poll_votes", null, row("tid", num(c.str("tid")), "uid", c.uid(), "ids", String.join(",", ids)));
        return Call.ok("content", "投票成功", "pollData", pollData(c, c.str("tid")));
    }

    /** type 0 praises thread id, type 1 praises floor id. */
    private static Object praise(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        String idtype = c.num("type", 0) == 1 ? "pid" : "tid";
        if (c.store.find(idtype.equals("pid") ? "posts" : "threads", idtype, c.str("id")) == null) {
            return Call.fail("该帖子已被删除");
        }
        if (praised(c, idtype, c.str("id"))) {
            return Call.fail("您已经点过赞了");
        }
        c.store.insert("praises", null, row("idtype", idtype, "id", num(c.str("id")), "uid", c.uid()));
        return Call.ok("content", "点赞成功");
    }

    private static Map<String, Object> myFavorite(Call c, String idtype, Object id) {
        List<Map<String, Object>> rows = c.store.where("favorites", r -> Store.same(r.get("uid"), c.uid())
                && idtype.equals(r.get("idtype")) && Store.same(r.get("id"), id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** idtype fid follows a circle, tid keeps a thread; isFav 0 undoes it. */
    private static Object favorite(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        String idtype = "tid".equals(c.str("idtype")) ? "tid" : "fid";
        if (c.store.find(idtype.equals("tid") ? "threads" : "circle_forums", idtype, c.str("id")) == null) {
            return Call.fail(idtype.equals("tid") ? "该帖子已被删除" : "该圈子不存在");
        }
        Map<String, Object> fav = myFavorite(c, idtype, c.str("id"));
        if (c.num("isFav", 1) == 0) {
            c.store.table("favorites").remove(fav);
            return fav == null ? Call.fail("您还没有关注") : Call.ok("content", "已取消");
        }
        if (fav != null) {
            return Call.fail(idtype.equals("tid") ? "您已经收藏过了" : "您已经关注过了");
        }
        c.store.insert("favorites", "favid", row("uid", c.uid(), "idtype", idtype, "id", num(c.str("id")), "dateline", now()));
        return Call.ok("content", idtype.equals("tid") ? "收藏成功" : "关注成功");
    }

    private static Object report(Call c, String idtype, String id) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        if (c.str("message", "").trim().isEmpty()) {
            return Call.fail("请填写举报理由");
        }
        c.store.insert("reports", "id", row("uid", c.uid(), "idtype", idtype, "rid", num(id), "fid", c.num("fid", 0),
                "message", c.str("message"), "dateline", now()));
        return Call.ok("content", "举报成功，我们会尽快处理");
    }

    /** The caller gives amount U coins to the thread's author (tuid). */
    private static Object reward(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        Map<String, Object> t = c.store.find("threads", "tid", c.str("tid"));
        int amount = c.num("amount", 0);
        if (t == null || !Store.same(t.get("authorid"), c.str("tuid"))) {
            return Call.fail("该帖子已被删除");
        }
        if (amount <= 0) {
            return Call.fail("请选择打赏的U币数");
        }
        if (Store.same(t.get("authorid"), c.uid())) {
            return Call.fail("不能打赏自己的帖子");
        }
        if (!payU(c.store, c.uid(), num(t.get("authorid")), amount, "reward", "帖子打赏",
                c.user().get("nickname") + "打赏了帖子《" + t.get("subject") + "》")) {
            return Call.fail("U币余额不足");
        }
        c.store.insert("thread_sends", "id", row("tid", t.get("tid"), "uid", c.uid(), "tuid", t.get("authorid"),
                "amount", amount, "dateline", now()));
        return Call.ok("content", "打赏成功");
    }

    private static Object rewardList(Call c) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> s : c.page(newestFirst(c.store.where("thread_sends", "tid", c.str("tid")), "dateline"))) {
            Map<String, Object> u = person(c.store, s.get("uid"));
            items.add(row("avatar", u.get("avatar"), "buid", s.get("uid"), "number", text(s.get("amount")), "userName", u.get("nickname")));
        }
        return Call.ok("threadsendList", items);
    }

    // ---- the caller's own ----

    /** Floors and comments the user wrote, newest first. */
    private static List<Map<String, Object>> mine(Store store, int uid) {
        List<Map<String, Object>> rows = store.where("posts", "authorid", uid);
        rows.addAll(store.where("comments", "authorid", uid));
        return newestFirst(rows, "dateline");
    }

    private static List<Map<String, Object>> replyItems(Call c, List<Map<String, Object>> rows) {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> u = person(c.store, r.get("authorid"));
            Map<String, Object> t = c.store.find("threads", "tid", r.get("tid"));
            Map<String, Object> f = c.store.find("circle_forums", "fid", r.get("fid"));
            items.add(row("tid", r.get("tid"), "author", u.get("nickname"), "avatar", u.get("avatar"), "age", age(u),
                    "gender", num(u.get("gender")), "dateline", r.get("dateline"), "fname", f == null ? "" : f.get("name"),
                    "message", r.get("message"), "subject", t == null ? "" : t.get("subject")));
        }
        return items;
    }

    /** type 1: my replies, 2: replies to my threads, floors and comments, 3: threads that mention me. */
    private static Object aboutMe(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        int uid = c.uid();
        List<Map<String, Object>> rows;
        if (c.num("type", 2) == 1) {
            rows = mine(c.store, uid);
        } else if (c.num("type", 2) == 3) {
            rows = newestFirst(c.store.where("threads", t -> Arrays.asList(text(t.get("at")).split(",")).contains(String.valueOf(uid))), "dateline");
        } else {
            rows = c.store.where("posts", p -> !Store.same(p.get("authorid"), uid) && isMine(c.store, "threads", "tid", p.get("tid"), uid));
            rows.addAll(c.store.where("comments", r -> !Store.same(r.get("authorid"), uid)
                    && (isMine(c.store, "posts", "pid", r.get("pids"), uid) || isMine(c.store, "comments", "spid", r.get("sparentid"), uid))));
            newestFirst(rows, "dateline");
        }
        return Call.ok("aboutmeInfo", replyItems(c, c.page(rows)));
    }

    private static boolean isMine(Store store, String table, String idField, Object id, int uid) {
        Map<String, Object> r = store.find(table, idField, id);
        return r != null && Store.same(r.get("authorid"), uid);
    }

    /** The threads of lzuid (the caller when 0), newest first. */
    private static Object myThreads(Call c) {
        int uid = c.num("lzuid", 0) == 0 ? c.uid() : c.num("lzuid", 0);
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> t : c.page(newestFirst(c.store.where("threads", "authorid", uid), "dateline"))) {
            Map<String, Object> f = c.store.find("circle_forums", "fid", t.get("fid"));
            items.add(row("tid", t.get("tid"), "attachmentL", t.get("images"), "dateline", t.get("dateline"),
                    "displayorder", 0, "fidname", f == null ? "" : f.get("name"), "message", t.get("message")));
        }
        return Call.ok("mythreadInfo", items);
    }

    private static Object nickname(Call c) {
        Map<String, Object> user = c.user();
        String name = c.str("nickname", "").trim();
        if (user == null) {
            return Call.fail("请先登录");
        }
        if (name.isEmpty()) {
            return Call.fail("昵称不能为空");
        }
        if (!c.store.where("users", u -> name.equals(u.get("nickname")) && !Store.same(u.get("uid"), c.uid())).isEmpty()) {
            return Call.fail("该昵称已被使用");
        }
        user.put("nickname", name);
        return Call.ok("content", "修改成功");
    }

    /** The caller's space: how many threads and replies they wrote and how many replies they got. */
    private static Object space(Call c) {
        if (c.user() == null) {
            return Call.fail("请先登录");
        }
        int threads = c.store.where("threads", "authorid", c.uid()).size();
        int replies = mine(c.store, c.uid()).size();
        return Call.ok("content", "发帖" + threads + "，回帖" + replies);
    }
}

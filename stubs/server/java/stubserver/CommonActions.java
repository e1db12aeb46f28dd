// Part of the server stand-in: the handlers of the common actions (server time, system settings,
// the push id report), answered from the "system" table and the caller's users row.
package stubserver;

import java.util.Map;

final class CommonActions {

    private CommonActions() {
    }

    static void register(Map<String, StubServer.Action> actions) {
        // GET interface/interface.php: the clock, the newest version and the splash picture
        actions.put("serverTime", c -> {
            Map<String, Object> sys = system(c);
            return Call.ok("time", System.currentTimeMillis() / 1000, "versionCode", sys.get("versionCode"),
                    "forced", sys.get("forced"), "hideMainMenu202", sys.get("hideMainMenu202"),
                    "splashImageUrl", sys.get("splashImageUrl"));
        });
        actions.put("systemConfig", c -> {
            Map<String, Object> sys = system(c);
            return Call.ok("config", Store.row("assetsFlowersExchange", sys.get("assetsFlowersExchange"),
                    "rmbExchange", sys.get("rmbExchange"), "highQualityTalk", sys.get("highQualityTalk")));
        });
        // the push id and the time the app was last seen
        actions.put("xys_uploadLastTime", c -> {
            Map<String, Object> user = c.user();
            if (user == null) {
                return Call.fail("请先登录");
            }
            user.put("pushid", c.str("pushid", ""));
            user.put("lastTime", System.currentTimeMillis() / 1000);
            return Call.ok();
        });
    }

    private static Map<String, Object> system(Call c) {
        return c.store.table("system").get(0);
    }
}

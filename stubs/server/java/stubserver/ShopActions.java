// Part of the server stand-in: the handlers of the shop actions.
package stubserver;

import java.util.Map;

final class ShopActions {

    private ShopActions() {
    }

    static void register(Map<String, StubServer.Action> actions) {
    }
}

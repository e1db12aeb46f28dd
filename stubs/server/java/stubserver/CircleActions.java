// Part of the server stand-in: the handlers of the circle actions.
package stubserver;

import java.util.Map;

final class CircleActions {

    private CircleActions() {
    }

    static void register(Map<String, StubServer.Action> actions) {
    }
}

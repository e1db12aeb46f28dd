// Part of the server stand-in: the handlers of the user actions.
package stubserver;

import java.util.Map;

final class UserActions {

    private UserActions() {
    }

    static void register(Map<String, StubServer.Action> actions) {
    }
}

// Part of the server stand-in: the handlers of the voicer actions.
package stubserver;

import java.util.Map;

final class VoicerActions {

    private VoicerActions() {
    }

    static void register(Map<String, StubServer.Action> actions) {
    }
}

// Stand-in for the Meizu (Flyme) sign-in SDK's authenticator (not served): signs no one in.
package sdk.meizu.auth;

import android.app.Activity;

import sdk.meizu.auth.a.i;

/**
 * Signs no one in; every request is reported to the listener as cancelled.
 */
public class MzAuthenticator {
    private final String clientId;
    private final String redirectUri;

    public MzAuthenticator(String clientId, String redirectUri) {
        this.clientId = clientId;
        this.redirectUri = redirectUri;
    }

    public void requestImplictAuth(Activity activity, String scope, i listener) {
        listener.a(new l("cancel"));
    }
}

// Stand-in for the Meizu (Flyme) sign-in SDK's error (not served): its text. The stand-in signs no one in.
package sdk.meizu.auth;

public class l {
    private final String error;

    public l(String error) {
        this.error = error;
    }

    public String a() {
        return error;
    }
}

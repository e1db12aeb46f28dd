// Stand-in for the Meizu (Flyme) sign-in SDK's result (not served): phone number and open id.
package sdk.meizu.auth;

/**
 * b() the phone number, d() the open id. The stand-in signs no one in, so it never makes one.
 */
public class n {
    private final String phone;
    private final String openId;

    public n(String phone, String openId) {
        this.phone = phone;
        this.openId = openId;
    }

    public String b() {
        return phone;
    }

    public String d() {
        return openId;
    }
}

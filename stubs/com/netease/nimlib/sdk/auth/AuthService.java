// Stand-in for the NetEase IM SDK's login service (not served): logs in and out, reports the status.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Any non-empty account and token log in; each status change is reported to the online-status observers.
 */
public class AuthService {
    private StatusCode status = StatusCode.UNLOGIN;
    private String account;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        InvocationFuture<LoginInfo> future = new InvocationFuture<LoginInfo>();
        if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
            future.fail(302);
            return future;
        }
        account = info.getAccount();
        // Login completes inside this call here; the SDK completes it later, after a server round
        // trip.
        setStatus(StatusCode.LOGINING);
        setStatus(StatusCode.LOGINED);
        future.succeed(info);
        NIMClient.getService(MsgService.class).deliverPending();
        return future;
    }

    public void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    public StatusCode getStatus() {
        return status;
    }

    /**
     * The account logged in here, or null.
     */
    public String getAccount() {
        return status == StatusCode.LOGINED ? account : null;
    }

    /**
     * Test-facing: the same account logs in on another device, which puts this one out.
     */
    public static void kickOut() {
        AuthService service = NIMClient.getService(AuthService.class);
        if (service.status == StatusCode.LOGINED) {
            service.account = null;
            service.setStatus(StatusCode.KICKOUT);
        }
    }

    private void setStatus(StatusCode status) {
        this.status = status;
        NIMClient.getService(AuthServiceObserver.class).onlineStatus.notify(status);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}

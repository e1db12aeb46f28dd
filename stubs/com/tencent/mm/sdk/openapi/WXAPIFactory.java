// Stand-in for the WeChat SDK's API factory (not served): answers sign-in and pay as cancelled.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * "WeChat" answers every sign-in and pay request by opening the app's wxapi.WXEntryActivity with a cancelled
 * result (errCode -2, so nothing is paid or signed in); only a test's own call to answerWith sets another
 * errCode.
 */
public class WXAPIFactory {
    private static int answer = -2;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    /**
     * Test-facing: the errCode that the next answers carry (0 done, -2 cancelled, -4 refused).
     */
    public static void answerWith(int errCode) {
        answer = errCode;
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            BaseResp resp;
            if (req instanceof PayReq) {
                resp = new PayResp();
            } else if (req instanceof SendAuth.Req) {
                resp = new SendAuth.Resp();
            } else {
                return false;
            }
            resp.errCode = answer;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle bundle = intent == null ? null : intent.getExtras();
            if (bundle == null || !bundle.containsKey(BaseResp.KEY_TYPE)) {
                return false;
            }
            BaseResp resp;
            if (bundle.getInt(BaseResp.KEY_TYPE) == PayReq.TYPE) {
                resp = new PayResp();
                resp.fromBundle(bundle);
            } else {
                resp = new SendAuth.Resp(bundle);
            }
            handler.onResp(resp);
            return true;
        }
    }
}

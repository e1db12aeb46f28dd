// Stand-in for the Alipay SDK's pay call (not served): pays nothing, answers cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Pays nothing; every order answers "cancelled" (resultStatus 6001) unless a test's own call to answerWith sets
 * another status.
 */
public class PayTask {
    private static String answer = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the result string: resultStatus={...};memo={...};result={...}.
     */
    public String pay(String orderInfo, boolean showLoading) {
        // orderInfo is ignored here; the Alipay SDK opens its payment flow with it.
        return "resultStatus={" + answer + "};memo={};result={}";
    }

    /**
     * Test-facing: the resultStatus that the next orders answer with (9000 paid, 8000 pending, 6001 cancelled).
     */
    public static void answerWith(String resultStatus) {
        answer = resultStatus;
    }
}

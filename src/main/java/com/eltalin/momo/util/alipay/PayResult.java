/*
 * Splits a raw payment result on semicolons into key=value parts and keeps the value of
 * resultStatus. The status stays null until parseResult runs, and also when the raw string is null
 * or has no such key.
 */
package com.eltalin.momo.util.alipay;

/**
 * 支付宝支付结果串（形如 resultStatus={9000};memo={...};result={...}）中的状态码。
 */
public class PayResult {
    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // Splitting at the first '=' keeps any later '=' signs inside the value.
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            if (value.startsWith("{") && value.endsWith("}")) {
                // Strips one pair of braces, so "resultStatus={9000}" yields "9000".
                value = value.substring(1, value.length() - 1);
            }
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}

/*
 * Signs a UTF-8 string with SHA1withRSA, using a private key decoded from Base64 PKCS#8 bytes.
 * Returns the signature as single-line Base64.
 */
package com.eltalin.momo.util.crypto;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 订单串的 RSA(SHA1) 签名；私钥为 Base64 的 PKCS8，签不出时返回 null。
 */
public class SignUtil {

    public static String sign(String content, String privateKey) {
        try {
            // Malformed Base64 or a bad key spec throws here and is caught below, giving null like
            // any other failure.
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps line breaks out of the result.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

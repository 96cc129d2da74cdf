/*
 * Signs a string with an RSA private key and returns the signature as single-line Base64, or an
 * empty string if the key cannot be decoded or signing fails.
 */
package com.almefen.transform.exame.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单的RSA签名（SHA1WithRSA，私钥为Base64的PKCS8）。
 */
public class SignUtils {

    public static String sign(String content, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            // The content is signed as UTF-8 bytes, so the verifier must hash the same encoding.
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the result on one line, so it can go into a request parameter without
            // embedded newlines.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.e("SignUtils", "sign failed: " + e);
            return "";
        }
    }
}

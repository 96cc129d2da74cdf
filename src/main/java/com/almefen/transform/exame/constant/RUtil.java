/*
 * Turns a string into Base64 RSA ciphertext: its UTF-8 bytes are cut into chunks, each chunk is
 * encrypted on its own with PKCS#1 v1.5 padding, and the ciphertext blocks are joined in order and
 * encoded without line breaks.
 */
package com.almefen.transform.exame.constant;

import android.util.Base64;

import com.almefen.transform.exame.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts request bodies with the server's RSA public key (BuildConfig.rkey), block by block.
 */
public class RUtil {
    /**
     * 117 is the PKCS#1 v1.5 limit for a 1024-bit key: 128 bytes of modulus minus 11 bytes of
     * padding.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static String publicEncrypt(String data) {
        try {
            byte[] keyBytes = Base64.decode(BuildConfig.rkey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plain = data.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Example: 300 bytes give chunks of 117, 117 and 66, so three blocks are written;
            // empty data gives no blocks at all.
            for (int offset = 0; offset < plain.length; offset += MAX_ENCRYPT_BLOCK) {
                out.write(cipher.doFinal(plain, offset, Math.min(MAX_ENCRYPT_BLOCK, plain.length - offset)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Key, cipher and stream errors all surface as one unchecked exception with the cause
            // kept.
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}

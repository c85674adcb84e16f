// Stand-in for the MobTools library (not served): only the members this app calls.
package com.mob.tools.utils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Data helpers. */
public class Data {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Data() {
    }

    /**
     * AES-128/ECB/PKCS5Padding decryption. The key is the UTF-8 bytes of the string, padded with
     * zero bytes or cut to 16 bytes; the result is decoded as UTF-8.
     *
     * @throws IllegalStateException if the data cannot be decrypted
     */
    public static String AES128Decode(String key, byte[] data) {
        if (key == null || data == null) {
            return null;
        }
        byte[] keyBytes = Arrays.copyOf(key.getBytes(UTF_8), 16);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return new String(cipher.doFinal(data), UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES128 decode failed", e);
        }
    }
}

/*
 * Builds lowercase hex digests for request signing: signMd5 appends the secret to the message,
 * encodes the result as UTF-8 and passes it to digestHex with MD5.
 */
package com.tellenix.net.api;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class Md5Utils {
    public static String digestHex(byte[] data, String algorithm) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest mdAlgorithm = MessageDigest.getInstance(algorithm);
        mdAlgorithm.update(data);
        byte[] md = mdAlgorithm.digest();
        StringBuilder strBuilder = new StringBuilder(32);

        for (int i = 0; i < md.length; i++) {
            // Masking turns the signed byte into 0..255; for example -1 becomes 255 and prints as
            // "ff" rather than "ffffffff".
            int tmp = md[i] & 255;
            String tmpStr = Integer.toHexString(tmp);
            // Pads one-digit values, so 10 gives "a" and then "0a". Each byte yields two
            // characters, and MD5's 16 bytes yield 32.
            if (tmpStr.length() < 2) {
                strBuilder.append("0");
            }

            strBuilder.append(tmpStr);
        }

        return strBuilder.toString();
    }

    // 签名：内容拼接密钥后取 MD5 十六进制串，失败时返回空串
    public static String signMd5(String msg, String secret) {
        String signStr = concat(msg, secret);
        try {
            return digestHex(signStr.getBytes("utf-8"), "MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Plain concatenation with the secret after the message and no separator, so "ab" plus "cd" is
     * hashed as "abcd".
     */
    private static String concat(String str, String key) {
        return str + key;
    }

}

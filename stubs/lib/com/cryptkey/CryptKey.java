/*
 * Stand-in for the vendor's password library com.cryptkey (native, not published). It encodes a
 * password deterministically, as upper-case hex SHA-256 of its first len characters; the platform
 * stand-in checks passwords with the same call.
 */
package com.cryptkey;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptKey {

    public static String encCryptKey(String psw, int len) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(psw.substring(0, len).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

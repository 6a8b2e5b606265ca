package com.rendator.doctor.common.util.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The password hash that login, register and the password changes send, and that the app keeps
 * as "passwordmd5" for the chat login: MD5 of the UTF-8 text as 32 lower-case hex digits.
 */
public class CryptoUtil {

    public static String encrypt(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The login form of the hash; the same value as encrypt.
     */
    public static String encode(String password) {
        return encrypt(password);
    }
}

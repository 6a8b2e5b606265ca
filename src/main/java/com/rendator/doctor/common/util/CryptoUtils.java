package com.rendator.doctor.common.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the JSON of /secure/ requests and decrypts their results with the user's secretKey:
 * AES/ECB/PKCS5Padding, the AES-128 key being the first 16 bytes of SHA-256 over the UTF-8
 * bytes of secretKey, the text UTF-8 and the cipher text Base64 without line breaks.
 */
public class CryptoUtils {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String content, String secretKey) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(secretKey));
        return Base64Util.encodeBase64(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Throws when content is not Base64 or was not encrypted with the same secretKey.
     */
    public static String decrypt(String content, String secretKey) throws GeneralSecurityException {
        byte[] encrypted = Base64Util.decodeBase64(content);
        if (encrypted == null) {
            throw new GeneralSecurityException("not Base64");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keyOf(secretKey));
        return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keyOf(String secretKey) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                secretKey.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }
}

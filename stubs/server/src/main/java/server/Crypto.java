// Part of the stand-in backend (stubs/server): the cipher of the /secure/ traffic.
package server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The same cipher as the app's common.util.CryptoUtils: AES/ECB/PKCS5Padding, the key the first 16
 * bytes of SHA-256 over the UTF-8 secretKey, text UTF-8, cipher text Base64 without line breaks.
 */
public final class Crypto {
    private Crypto() {
    }

    public static String encrypt(String text, String secretKey) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, key(secretKey));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String base64, String secretKey) throws GeneralSecurityException {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not Base64");
        }
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, key(secretKey));
        return new String(c.doFinal(bytes), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key(String secretKey) throws GeneralSecurityException {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(secretKey.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(d, 16), "AES");
    }
}

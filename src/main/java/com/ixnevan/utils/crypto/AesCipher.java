package com.ixnevan.utils.crypto;

import com.ixnevan.utils.AppLog;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) for the app's stored values. The key bytes are cut or zero-padded
 * to 16 bytes. Data that does not decrypt with the key gives an empty result (logged), so a
 * caller parsing it sees empty text, never an exception.
 */
public final class AesCipher {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AesCipher() {
    }

    public static byte[] encrypt(byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            return cipher.doFinal(data);
        } catch (Exception e) {
            AppLog.logError("AesCipher", "encrypt: " + e.getMessage(), e);
            return new byte[0];
        }
    }

    public static byte[] decrypt(byte[] key, byte[] data) {
        if (data == null || data.length == 0) {
            return new byte[0];
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            return cipher.doFinal(data);
        } catch (Exception e) {
            AppLog.logWithoutException("AesCipher", "decrypt: " + e.getMessage());
            return new byte[0];
        }
    }

    private static SecretKeySpec keySpec(byte[] key) {
        return new SecretKeySpec(Arrays.copyOf(key, 16), "AES");
    }
}

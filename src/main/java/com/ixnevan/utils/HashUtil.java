/*
 * Hashes a string with MD5 and returns the 32-character lowercase hex digest; EncoderHelper
 * compares its first 8 characters against a decrypted signature.
 */
package com.ixnevan.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {

    public static final String md5Hex(String message) {
        String digest = "";
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] hash = md.digest();
            //converting byte array to Hexadecimal String
            StringBuffer sb = new StringBuffer();
            for (byte b : hash) {
                // Masking with 0xff turns a signed byte into 0-255. The padding then turns 0x0a's
                // "a" into "0a", so every byte yields exactly two characters.
                String hex = Integer.toHexString(0xff & b);
                while (hex.length() < 2)
                    hex = "0" + hex;
                sb.append(hex);
            }
            digest = sb.toString();
        } catch (NoSuchAlgorithmException nsa) {
            // If MD5 is unavailable the error is logged and an empty string is returned.
            AppLog.logError("Encrypt", "Error:" + nsa.getMessage(), nsa);
        }
        return digest;
    }
}

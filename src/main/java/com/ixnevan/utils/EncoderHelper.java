/*
 * Crypto helpers built on one app-wide AES key. encryptToBase64 and decryptFromBase64 are
 * inverses; they store a host-mapping JSON in SharedPreferences, which resolveCachedUrl loads once
 * into urlCache and uses to rewrite http URLs. decryptPayload reads a JSON object with cipher,
 * crypto and signature fields. The RSA-processed cipher field gives the AES key, and crypto is
 * decrypted only when the RSA-processed signature matches the MD5 checksum.
 */
package com.ixnevan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.ixnevan.utils.crypto.AesCipher;
import com.ixnevan.utils.crypto.BigIntParser;
import com.ixnevan.utils.crypto.RsaCipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class EncoderHelper {
    public static final byte[] secretKey = "REPLACE_WITH_CACHE_KEY".getBytes();
    /**
     * Stays in memory after the first successful load, so later calls skip the preference read and
     * decryption.
     */
    public static JSONObject urlCache = null;

    public static String resolveCachedUrl(Context applicationContext, String cacheURI) {
        if (cacheURI.startsWith("http://")) {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(applicationContext.getApplicationContext());

            try {
                if (urlCache == null) {
                    // If the stored text cannot be decrypted or parsed, the catch logs it and
                    // urlCache stays null, so the next call tries the load again.
                    String sCache = decryptFromBase64(sharedPrefs.getString("F24JR02J93RJFWJFOIWEJFOWIEF0N234", ""));
                    AppLog.logDebug("EncoderHelper", "LoadCache: " + sCache);
                    urlCache = new JSONObject(sCache);
                }

                String host = cacheURI.substring(0, cacheURI.indexOf("/", 7) + 1);

                if (urlCache.has(host)) {
                    String retValue = urlCache.getString(host);
                    // String.replace rewrites every occurrence of the host text in the URL, not
                    // just the prefix.
                    cacheURI = cacheURI.replace(host, retValue);
                } else {
                    urlCache.put(host, host);
                    // commit writes synchronously, so the mapping is on disk before the method
                    // returns.
                    sharedPrefs.edit()
                            .putString("F24JR02J93RJFWJFOIWEJFOWIEF0N234", encryptToBase64(urlCache.toString()))
                            .commit();
                }
            } catch (Exception e) {
                AppLog.logError("WebDialog", e.getMessage(), e);
                e.printStackTrace();
            }
        }

        return cacheURI;
    }

    public static String encryptToBase64(String originalText) {
        byte[] aes_keyBytes = secretKey;
        // Uses the platform default charset for the text bytes. Base64.DEFAULT may insert line
        // breaks, which decode accepts.
        return Base64.encodeToString(AesCipher.encrypt(aes_keyBytes, originalText.getBytes()), Base64.DEFAULT);
    }

    /**
     * Returns null when the checksum does not match, and throws JSONException when any of the
     * three fields is missing.
     */
    public static String decryptPayload(JSONObject jsonObj) throws JSONException {
        String cryptoDecoded = null;
        RsaCipher rsaCIP = new RsaCipher(BigIntParser.parse("0x10001"), BigIntParser.parse("0x10001"), BigIntParser.parse("0xc2d49cd7b5e9ed4cd540a01df5b0d254e06e2c3122440825L"));
        byte[] aes_keyBytes = rsaCIP.process(jsonObj.getString("cipher"));
        String crypto = jsonObj.getString("crypto");
        String crypto_md5 = HashUtil.md5Hex(crypto);
        // The checksum is taken over the Base64 text as received, before decoding: the first 8 of
        // the 32 hex characters.
        String csum = crypto_md5.substring(0, 8);
        String signature = jsonObj.getString("signature");
        String checksum = new String(rsaCIP.process(signature));
        if (checksum.equals(csum)) {
            cryptoDecoded = new String(AesCipher.decrypt(aes_keyBytes, Base64.decode(crypto, Base64.DEFAULT)));
            AppLog.logDebug("EncoderHelper", "cryptoDecoded: " + cryptoDecoded);
        } else
            AppLog.logDebug("EncoderHelper", "csum is not equal checksum");

        return cryptoDecoded;
    }

    /**
     * Inverse of encryptToBase64, using the same key.
     */
    public static String decryptFromBase64(String base64) {
        return new String(AesCipher.decrypt(secretKey, Base64.decode(base64, Base64.DEFAULT)));
    }
}

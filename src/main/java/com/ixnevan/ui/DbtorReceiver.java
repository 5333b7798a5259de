/*
 * Collects install-referral data and exposes it to the rest of the app. onReceive decodes the
 * referrer string of the install-referrer broadcast, stores its utm_* values in the
 * "ReferralParamsFile" preferences and then rereads the source through getUtmSource. The source is
 * also mirrored into a private file, "dbtor_c_f_n", which getUtmSource falls back to when
 * preferences hold no source. The results go to shared static fields (BaseActivity.channel,
 * LoadingActivity.sharedText, AppConfig.referralPartner), and device info is then sent to the
 * server.
 */
package com.ixnevan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class DbtorReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Touching the extras unparcels them, so a malformed bundle fails here
            Bundle extras = intent.getExtras();
            if (extras != null) {
                extras.containsKey(null);
            }
        } catch (Exception e) {
            // Any failure while unparcelling drops the whole broadcast, so nothing is stored or
            // sent.
            e.printStackTrace();
            return;
        }

        Map<String, String> referralParams = new HashMap<String, String>();

        String referrer;
        String action = intent.getAction();

        // Only this action is handled; any other action, or a missing or empty referrer, leaves
        // all stored values untouched.
        if (action.equals("com.android.vending.INSTALL_REFERRER")) {
            referrer = intent.getStringExtra("referrer");
            if (referrer != null && referrer.length() != 0) {
                try {
                    // Decoding happens before splitting, so encoded separators become real ones,
                    // e.g. "utm_source%3Dx%26utm_medium%3Dy" becomes "utm_source=x&utm_medium=y"
                    // and yields two pairs.
                    referrer = URLDecoder.decode(referrer, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return;
                }
                String[] referralStringParts = referrer.split("&");
                for (String referralStringPart : referralStringParts) {
                    // Only the text before the first '=' is the key and only the text between the
                    // first and second '=' is kept, so "utm_term=a=b" stores "a"; a repeated key
                    // keeps its last value.
                    String[] referralStringPartFields = referralStringPart.split("=");
                    // a part without a value (e.g. "gclid") names no utm value
                    if (referralStringPartFields.length > 1) {
                        referralParams.put(referralStringPartFields[0], referralStringPartFields[1]);
                    }
                }
                // Must run before getUtmSource, which reads the source back from these same
                // preferences.
                saveUtmParams(context, referralParams);

                // Returns the source without any '@' suffix; with AppConfig.useReferralChannel
                // set, the suffix goes into AppConfig.referralPartner.
                String utmSource = getUtmSource(context);
                if (utmSource != null && utmSource.length() > 0) {
                    // For this exact host the stored source is replaced by the app's channel
                    // string with an "@facebook" suffix, so later reads return the channel and set
                    // the partner to "facebook".
                    if (utmSource.equals("apps.facebook.com")) {
                        utmSource = context.getString(R.string.channel);
                        saveUtmSource(context, utmSource + "@facebook");
                    } else
                        saveUtmSource(context, context.getSharedPreferences("ReferralParamsFile", 0).getString("utm_source", null));

                    if (AppConfig.useReferralChannel) {
                        // Gets the suffix-free source, or the channel string in the case above.
                        BaseActivity.channel = utmSource;
                    }
                }
                // Gets "" when the referrer had no utm_medium.
                LoadingActivity.sharedText = getUtmMedium(context);

                AppLog.logWithoutException("DbtorReceiver", "DBTOR RECEIVER: " + BaseActivity.channel);
                try {
                    // A JSONException here is only printed; the values stored above stay in place.
                    ServerRequests.sendDeviceInfo(new ReferrerCallback(this), context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Writes the source to preferences and then to the private file; a null or empty source leaves
     * both untouched.
     */
    private static void saveUtmSource(Context activity, String utmSource) {
        if (utmSource == null || utmSource.length() == 0) {
            return;
        }
        SharedPreferences settings = activity.getSharedPreferences("ReferralParamsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("utm_source", utmSource);
        // commit() writes synchronously, so the preference is already stored before the file is
        // written.
        editor.commit();

        if (utmSource == null || utmSource.length() == 0) {
            return;
        }
        // Same directory and file name that getUtmSource reads from when preferences hold no
        // source.
        File dir = activity.getDir(activity.getString(R.string.default_folder_name), Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir.getPath(), "dbtor_c_f_n");
        AppLog.logDebug("DbtorReceiver", "internal: " + file.getPath());

        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // Overwrites rather than appends, and writes no newline, so the file always holds only
            // the latest source as its single line.
            FileWriter out = new FileWriter(file, false);
            try {
                out.append(utmSource);
                out.flush();
            } finally {
                out.close();
            }
            AppLog.logDebug("dbtor_c_f_n", "Created File DBtor: " + utmSource);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only these keys are copied from the referrer; any other parameter is dropped.
     */
    private static final String[] utmParamNames =
            {"utm_source", "utm_medium", "utm_term", "utm_content", "utm_campaign"};

    /**
     * Writes only keys present in the map, so a referrer carrying only utm_medium keeps a
     * previously stored utm_source.
     */
    private static void saveUtmParams(Context activity, Map<String, String> utmParams) {

        SharedPreferences settings = activity.getSharedPreferences("ReferralParamsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        for (String utmParamName : utmParamNames) {
            String value = utmParams.get(utmParamName);
            if (value != null) {
                editor.putString(utmParamName, value);
            }
        }
        editor.commit();
    }

    /**
     * Returns the source with any '@' suffix removed, e.g. "abc@xyz" returns "abc" and, when
     * useReferralChannel is set, sets referralPartner to "xyz"; returns "" when neither
     * preferences nor the file have a value.
     */
    public static String getUtmSource(Context activity) {
        SharedPreferences settings = activity.getSharedPreferences("ReferralParamsFile", 0);
        String utmSource = settings.getString("utm_source", null);
        if (utmSource != null) {
            // The source may carry a partner suffix after '@'
            int atLocation = utmSource.indexOf('@');
            if (atLocation != -1) {
                if (AppConfig.useReferralChannel) {
                    AppConfig.referralPartner = utmSource.substring(atLocation + 1);
                }
                utmSource = utmSource.substring(0, atLocation);
            }

            AppLog.logDebug("DbtorReceiver", "0000000000000000000: " + AppConfig.referralPartner + ", " + utmSource);
        } else {
            utmSource = "";

            // saveUtmSource writes the file to the app's private dir, so it is read back from there.
            String filePath = activity.getDir(activity.getString(R.string.default_folder_name),
                    Context.MODE_PRIVATE).getPath() + File.separator;
            File fileExists = new File(filePath);
            // The file fallback does not write the value back into preferences, so every later
            // call rereads the file.
            if (fileExists.exists()) {
                File dir = new File(filePath, "dbtor_c_f_n");
                BufferedReader bufferedReader = null;
                try {
                    // An empty file is skipped; the buffer is sized to the file, and readLine
                    // returns the whole content because no newline is ever written.
                    if (dir.exists() && dir.length() > 0) {
                        bufferedReader = new BufferedReader(new FileReader(dir), (int) dir.length());
                        utmSource = bufferedReader.readLine();
                        AppLog.logDebug("dbtor_c_f_n", "Cached: " + utmSource);
                        bufferedReader.close();
                        int atLocation = utmSource.indexOf('@');
                        if (atLocation != -1) {
                            if (AppConfig.useReferralChannel) {
                                AppConfig.referralPartner = utmSource.substring(atLocation + 1);
                            }
                            utmSource = utmSource.substring(0, atLocation);
                        }
                        AppLog.logDebug("DbtorReceiver", "111111111111111111111: " + AppConfig.referralPartner + ", " + utmSource);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read failure reports no source rather than a partial one.
                    utmSource = "";
                }
            }
        }
        return utmSource;
    }

    /**
     * Returns "" instead of null when no medium was stored.
     */
    public static String getUtmMedium(Context activity) {
        SharedPreferences settings = activity.getSharedPreferences("ReferralParamsFile", 0);
        String utmMedium = settings.getString("utm_medium", null);
        if (utmMedium != null) {
            return utmMedium;
        }

        return "";
    }
}

/*
 * Static helpers used across the app: crop a bitmap into a round image, check phone input, fetch a
 * string resource in the saved language, keep a small JSON value store in a file on external
 * storage, report the Facebook SDK session state, compare byte arrays, and swap fixed brand
 * phrases in text for the app's configured name. The methods share no fields. The store file
 * written by cacheConfigValue is the only thing that lasts between calls, and it is read back on
 * every later call.
 */
package com.ixnevan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.facebook.Session;
import com.facebook.internal.Utility;
import com.ixnevan.ui.BaseActivity;
import com.xocdia88.usdeveloper.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

public final class AppHelper {

    /**
     * Crops to a square whose side is the shorter edge, taken from the top-left corner rather than
     * the centre. A 200x300 source gives a 200x200 result built from source pixels (0,0) to
     * (200,200). A disc is drawn first, then the source is composited into it, so the corners come
     * out transparent.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int minSize = bitmap.getWidth() < bitmap.getHeight() ? bitmap.getWidth(): bitmap.getHeight();

        Bitmap circleBitmap = Bitmap.createBitmap(minSize, minSize, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        Rect src = new Rect(0 , 0 , minSize, minSize);
        Rect dst = new Rect(0 , 0 , minSize, minSize);

        paint.setAntiAlias(true);

        Canvas canvas = new Canvas(circleBitmap);
        // Clears the new bitmap to zero alpha, so pixels outside the disc stay fully transparent
        // after compositing.
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(-12434878);
        // Integer division: for an odd size such as 201, the centre and radius are both 100, so
        // the last row and column fall outside the circle.
        canvas.drawCircle(minSize/2, minSize/2, minSize/2, paint);

        // SRC_IN keeps source pixels only where the disc already has alpha. The disc's own colour
        // never appears in the result; only its coverage is used.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return circleBitmap;
    }

    /**
     * Returns null when the number is acceptable, otherwise the localized error text, so callers
     * test for null. It applies three checks in order: the length range from integer resources,
     * the minimum again with a leading '+' removed, then the platform's global-number format
     * check. Example with a minimum of 10: "+123456789" has 10 characters and passes the first
     * check, but is 9 after the '+' is dropped, so it is rejected.
     */
    public static String validatePhone(Context context, String phone) {

        String message = null;

        if (phone == null
                || phone.length() < context.getResources().getInteger(R.integer.phone_min_length)
                || phone.length() > context.getResources().getInteger(R.integer.phone_max_length)) {
            message = context.getResources().getString(R.string.register_error_phone_not_valid);
        } else {
            try {
                // Dropping the '+' keeps the plus sign from counting toward the minimum digit
                // count.
                String temp = phone.startsWith("+") ? phone.substring(1) : phone;
                if (temp.length() < context.getResources().getInteger(R.integer.phone_min_length))
                    message = context.getResources().getString(R.string.register_error_phone_not_valid);
            } catch (Exception ex) {
                message = context.getResources().getString(R.string.register_error_phone_not_valid);
            }
            if (message == null) {
                // Reached only if both length checks passed. It tests the original string,
                // including any '+'.
                boolean isGlobalPhoneNumber = PhoneNumberUtils.isGlobalPhoneNumber(phone);
                if (!isGlobalPhoneNumber)
                    message = context.getResources().getString(R.string.register_error_phone_not_valid);
            }
        }
        return message;
    }

    /**
     * A foreground activity uses its own resources. Otherwise a separate Resources is built for
     * the saved language, so the lookup does not depend on the activity's current locale.
     */
    public static final String getLocalizedString(BaseActivity baseActivity, int id) {
        String localString = null;
        if (baseActivity.isForeground())
            localString = baseActivity.getString(id);
        else {
            Configuration configuration = baseActivity.getResources().getConfiguration();

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(baseActivity.getApplicationContext());

            // The language code is stored under the key named by the pref_lang string resource;
            // "vi" is used when nothing is saved.
            String lang = preferences.getString(baseActivity.getString(R.string.pref_lang), "vi");
            configuration.locale = new Locale(lang);

            DisplayMetrics metrics = new DisplayMetrics();
            baseActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Shares the activity's assets but uses the chosen locale, so getString picks the
            // matching localized value.
            Resources resources = new Resources(baseActivity.getAssets(), metrics, configuration);
            localString = resources.getString(id);
        }

        return localString;
    }

    /**
     * Keeps a one-line JSON file shaped {module:{key:value}}. A non-empty newValue is stored,
     * creating the file if needed, and returned. A null or empty newValue returns the stored value
     * if there is one, otherwise newValue unchanged. Example: the file holds {"net":{"host":"a"}};
     * ("net","host",null) returns "a", and ("net","host","b") rewrites the file to
     * {"net":{"host":"b"}} and returns "b". Errors are logged and newValue is returned as passed.
     */
    public static final String cacheConfigValue(String module, String key, String newValue) {
        AppLog.logDebug("c_f_n", "saveDistributionConfig: " + module + ", " + key + ", " + newValue);
        File envFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ixneVan" + File.separator);
        if (!envFolder.exists())
            envFolder.mkdirs();

        // This is the same directory as envFolder, so mkdirs must run first or createNewFile
        // fails.
        File envFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ixneVan" + File.separator, "c_f_n");
        try {
            if (!envFile.exists()) {
                // With no file and nothing to store, no file is created and newValue (null or
                // empty) is returned.
                if (newValue != null && newValue.length() > 0) {
                    envFile.createNewFile();
                    JSONObject envRoot = new JSONObject();
                    JSONObject envModule = new JSONObject();
                    envModule.put(key, newValue);
                    envRoot.put(module, envModule);

                    // false opens the file to overwrite, so it holds exactly one JSON document.
                    FileWriter writer = new FileWriter(envFile, false);
                    try {
                        writer.append(envRoot.toString());
                        writer.flush();
                    } finally {
                        writer.close();
                    }

                    AppLog.logDebug("c_f_n", "Created: " + envRoot.toString());
                }
            } else {
                BufferedReader br = new BufferedReader(new FileReader(envFile));
                String value;
                try {
                    // Only the first line is read. JSONObject.toString produces no line breaks, so
                    // the stored document fits on one line.
                    value = br.readLine();
                    AppLog.logDebug("c_f_n", "Cached: " + value);
                } finally {
                    br.close();
                }
                JSONObject envRoot;
                try {
                    envRoot = new JSONObject(value);
                } catch (Exception parseEx) {
                    // Empty or unparsable content starts a fresh object, so the next write
                    // replaces the whole file.
                    envRoot = new JSONObject();
                }
                JSONObject envModule = null;
                String moduleValue = "";
                if (envRoot.has(module)) {
                    // If the module maps to something other than an object, getJSONObject throws;
                    // the catch below then returns newValue.
                    envModule = envRoot.getJSONObject(module);
                    if (envModule.has(key)) {
                        moduleValue = envModule.getString(key);
                    }
                }

                if (envModule == null) {
                    envModule = new JSONObject();
                }

                if (newValue != null && newValue.length() > 0) {
                    // The file is rewritten only when the value changes; repeat calls with the
                    // same value do no I/O.
                    if (moduleValue == null || !moduleValue.equals(newValue)) {
                        envModule.put(key, newValue);
                        envRoot.put(module, envModule);

                        FileWriter writer = new FileWriter(envFile, false);
                        try {
                            writer.append(envRoot.toString());
                            writer.flush();
                        } finally {
                            writer.close();
                        }
                    }

                    AppLog.logDebug("c_f_n", "Updated: " + envRoot.toString());
                } else if (moduleValue != null && moduleValue.length() > 0) {
                    newValue = moduleValue;
                }
            }
        } catch (IOException ioex) {
            Log.e("CONFIG_FILE_NAME", "Error:" + ioex.getMessage(), ioex);
        } catch (Exception e) {
            Log.e("CONFIG_FILE_NAME", "Error:" + e.getMessage(), e);
        }

        return newValue;
    }

    /**
     * False for a null context. If an active session exists, its open state is returned. Otherwise
     * a restore from the token cache is tried, but only when an application ID is present in the
     * manifest metadata. The restore counts as open whenever a session object comes back, without
     * calling isOpened on it.
     */
    public static boolean isFacebookSessionOpen(Context context) {
        boolean isOpen = false;
        if (context != null) {
            Session session = Session.getActiveSession();
            if (session != null)
                isOpen = session.isOpened();
            else {
                String applicationId = Utility.getMetadataApplicationId(context);
                if (applicationId != null) {
                    session = Session.openActiveSessionFromCache(context);
                    isOpen = session != null;
                }
            }
        }
        return isOpen;
    }

    /**
     * Both arrays must be non-null, because length is read first. Different lengths return false.
     * Otherwise bytes are compared in order, stopping at the first mismatch; two empty arrays
     * count as equal.
     */
    public static boolean arraysEqual(byte[] arr1, byte[] arr2) {
        if (arr1.length == arr2.length) {
            for (int i = 0; i < arr1.length; i++) {
                byte b1 = arr1[i];
                byte b2 = arr2[i];
                if (b1 != b2) return false;
            }
            return true;
        }

        return false;
    }

    /**
     * If the app_name resource differs (ignoring case) from the default brand, four 7-character
     * phrase spellings are replaced with the app name, and four 9-character spellings with
     * newOSVName in matching case. Otherwise value is returned untouched. value must be non-null.
     */
    public static String replaceAppName(Context context, String value) {

        String app_name = context.getString(R.string.app_name);

        if (!app_name.equalsIgnoreCase("ixnevan")) {
            StringBuffer sb = new StringBuffer(value);
            int index = -1;

            //ixneVan
            index = sb.indexOf("ixneVan");
            while (index >= 0) {
                // 7 is the length of the searched phrase; the app name is inserted at the same
                // position.
                sb.delete(index, index + 7);
                sb.insert(index, app_name);
                // The search resumes after the inserted text, so an app name that contains the
                // phrase cannot cause an endless loop. Example: a match at 5 with an app name of
                // length 9 resumes the search at 14.
                index = sb.indexOf("ixneVan", index + app_name.length());
            }

            //IXNEVAN
            index = sb.indexOf("IXNEVAN");
            while (index >= 0) {
                sb.delete(index, index + 7);
                sb.insert(index, app_name);
                index = sb.indexOf("IXNEVAN", index + app_name.length());
            }

            //iBet 88
            index = sb.indexOf("iBet 88");
            while (index >= 0) {
                sb.delete(index, index + 7);
                sb.insert(index, app_name);
                index = sb.indexOf("iBet 88", index + app_name.length());
            }

            //IBET 88
            index = sb.indexOf("IBET 88");
            while (index >= 0) {
                sb.delete(index, index + 7);
                sb.insert(index, app_name);
                index = sb.indexOf("IBET 88", index + app_name.length());
            }

            final String newOSVName = "X Online";

            //us mobile
            index = sb.indexOf("us mobile");
            while (index >= 0) {
                // 9 is the length of the two-word phrase being replaced.
                sb.delete(index, index + 9);
                sb.insert(index, newOSVName.toLowerCase());
                // Upper- and lower-casing keep the replacement's length, so skipping
                // newOSVName.length() lands just past the inserted text.
                index = sb.indexOf("us mobile", index + newOSVName.length());
            }

            //US MOBILE
            index = sb.indexOf("US MOBILE");
            while (index >= 0) {
                sb.delete(index, index + 9);
                sb.insert(index, newOSVName.toUpperCase());
                index = sb.indexOf("US MOBILE", index + newOSVName.length());
            }

            //US Mobile
            index = sb.indexOf("US Mobile");
            while (index >= 0) {
                sb.delete(index, index + 9);
                // Both mixed-case spellings get the replacement in its original casing.
                sb.insert(index, newOSVName);
                index = sb.indexOf("US Mobile", index + newOSVName.length());
            }

            //Us mobile
            index = sb.indexOf("Us mobile");
            while (index >= 0) {
                sb.delete(index, index + 9);
                sb.insert(index, newOSVName);
                index = sb.indexOf("Us mobile", index + newOSVName.length());
            }

            value = sb.toString();
        }

        return value;
    }
}

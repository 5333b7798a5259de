/*
 * Keeps the app server informed of the device's GCM registration id. register builds a JSON body
 * with user, mark id, registration id, platform, channel and version, and hands it to
 * ServerRequests as a POST with a RegistrationCallback. unregister form-posts the id through post,
 * then writes the server status and an expiry time into the "com.google.android.gcm" preferences.
 * post sends the body with fixed-length streaming and turns any status other than 200 into an
 * IOException.
 */
package com.ixnevan.utils.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.EncoderHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request handler for registring into GCM server application.
 */
public final class ServerUtilities {
    /**
     * Unregister this account/device pair within the server.
     */
    public static void unregister(final Context appContext, final String regId) {
        if (AppConfig.debugMode) {
            Log.d("ServerUtilities", "unregistering device (regId = " + regId + ")");
        }
        String serverUrl = "http://203.0.113.10/cmsv2/gcm_server_php/register.php/unregister";
        Map<String, String> params = new HashMap<String, String>();
        params.put("reg_id", regId);
        try {
            // The URL passes through EncoderHelper.resolveCachedUrl before posting.
            post(EncoderHelper.resolveCachedUrl(appContext, serverUrl), params);
            // The preferences are written only when post returns normally; an IOException skips to
            // the catch and leaves them unchanged.
            SharedPreferences settings =
                    appContext.getSharedPreferences("com.google.android.gcm", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("onServer", false);
            // Set the expiration time according to the lifespan
            SharedPreferences prefs = appContext
                    .getSharedPreferences("com.google.android.gcm", 0);
            // The default lifespan is one week: 1000 * 60 * 60 * 24 * 7 = 604800000 ms.
            long lifespan = prefs.getLong("onServerLifeSpan", 1 * 1000 * 60 * 60 * 24 * 7);
            // For example, at time T the status expires at T + 604800000 when no lifespan is
            // stored.
            long expirationTime = System.currentTimeMillis() + lifespan;
            Log.v("GCMRegistrar", "Setting registeredOnServer status as false until "
                    + new Timestamp(expirationTime));
            editor.putLong("onServerExpirationTime", expirationTime);
            // commit writes the flag and the expiry time together and synchronously.
            editor.commit();
        } catch (IOException e) {
            // The device stays registered in the server.
        }
    }

    /**
     * Register this account/device pair within the server.
     */
    public static void register(final String user, final String markId, final String regId) {
        if (AppConfig.debugMode) {
            Log.d("ServerUtilities", "registering device (regId = " + regId + ")");
        }
        try {
            // The callback only logs the response or error.
            RegistrationCallback registerCallback = new RegistrationCallback();
            JSONObject parameters = new JSONObject();
            parameters.put("username", user);
            parameters.put("user_id", markId);
            parameters.put("reg_id", regId);
            parameters.put("type", "android");
            // The distribution channel comes from the static BaseActivity.channel.
            parameters.put("dist_id", BaseActivity.channel);
            parameters.put("v", "1");
            ServerRequests.sendPathRequest("http://203.0.113.10/cmsv2/gcm_server_php/register.php",
                    parameters, "POST", registerCallback);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Issue a POST request to the server.
     * 
     * @param endpoint POST address.
     * @param params request parameters.
     * @throws IOException propagated from POST.
     */
    private static void post(String endpoint, Map<String, String> params) throws IOException {
        URL url;
        try {
            url = new URL(endpoint);
        } catch (MalformedURLException e) {
            // A malformed URL becomes an unchecked IllegalArgumentException, which the IOException
            // catch in unregister does not handle.
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }
        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // constructs the POST body using the parameters
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            // Keys and values are appended as they are, without encoding; {reg_id=abc} gives
            // "reg_id=abc".
            bodyBuilder.append(param.getKey()).append('=').append(param.getValue());
            // '&' goes only between pairs, so two entries give "a=1&b=2" with no trailing '&'.
            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }
        String body = bodyBuilder.toString();
        if (AppConfig.debugMode) {
            Log.v("ServerUtilities", "Posting '" + body + "' to " + url);
        }
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        try {
            if (AppConfig.debugMode) {
                Log.e("URL", "> " + url);
            }
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // The length must match the bytes written exactly, so it is taken from the same array.
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");
            // post the request
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            // handle the response
            int status = conn.getResponseCode();
            // Any status other than 200, including other 2xx codes, counts as failure.
            if (status != 200) {
                throw new IOException("Post failed with error code " + status);
            }
        } finally {
            // The connection is released in the finally block, whether the post succeeds or fails.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

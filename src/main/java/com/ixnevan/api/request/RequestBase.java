/*
 * Turns a payload, a three-byte code and a command id into a Packet and hands it to the
 * ConnectionManager singleton. When not connected, it parks the request in a RetryListener
 * registered for network notifications and starts a reconnect unless one is under way, so the
 * request goes out after the next connection outcome.
 */
package com.ixnevan.api.request;

import android.content.Context;

import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.transport.Packet;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.utils.AppLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Request Handler to process Api requests.
 *
 * This Class support following methods:<br>
 * -sendBytes<br>
 * -sendPathRequest<br>
 * -sendBytesWithContext<br>
 * -encodeStringArray<br>
 *
 */
public class RequestBase {


    protected static String sendBytes(byte[] data, byte[] type, int commandId, ResponseCallback cb) {
        return sendBytesWithContext(data, type, commandId, cb, null);
    }

    protected static String sendBytesWithContext(byte[] data, byte[] type, int commandId, ResponseCallback cb, Context context) {

        // A null payload, as from UserRequest.requestUserState, is sent as an empty JSON array.
        if (data == null) {
            data = "[]".getBytes();
        }
        if (ConnectionManager.getInstance().isConnected()) {
            AppLog.logWithoutException("Service", new String(type) + " " + commandId + " " + new String(data));
            // Only the low byte of the command id survives, so 300 goes out as 44; the callback's
            // hashCode tags the packet, and a null callback throws NullPointerException here.
            Packet p = new Packet(
                    (byte) 0,
                    (byte) 1,
                    type,
                    (byte) (commandId & 0xFF),
                    cb.hashCode(),
                    data);
            ConnectionManager.getInstance().sendRequest(p, cb);
        } else {
            // Resend the request once the connection has been re-established
            RetryListener reconnect = new RetryListener(commandId, type, cb, data);
            // Each offline send registers its own listener, so queued requests resend
            // independently.
            NotificationCenter.getInstance().register("NETWORK_NOTIFICATION", reconnect);
            if (context != null) {
                ConnectionManager.getInstance().setContext(context);
            }
            // While a connect is already in progress, no second open is started, and the empty
            // string returned marks the request as queued.
            if (ConnectionManager.getInstance().connecting) {
                return "";
            }
            AppLog.logMessage("Session reconnect " + new String(type) + " " + commandId + " " + new String(data));
            ConnectionManager.getInstance().openConnection(true);
        }

        return "" + new String(type) + commandId;
    }

    public static void sendPathRequest(String path, JSONObject query, String protocol, ResponseCallback cb) throws JSONException {

        JSONObject json = new JSONObject();
        json.put("path", path);
        if (query != null) {
            json.put("query", query);
        }
        // A null or empty protocol leaves the key out, as a null query does.
        if (protocol != null && !protocol.equals("")) {
            json.put("protocol", protocol);
        }

        byte[] data = json.toString().getBytes();
        AppLog.logWithoutException("Service", "PRX 88 " + json.toString());
        sendBytes(data, Command.proxyCommand, 88, cb);
    }

    protected static byte[] encodeStringArray(String list[]) throws JSONException {
        JSONStringer json = new JSONStringer().array();
        for (int i = 0; i < list.length; i++) {
            json.value(list[i]);
        }
        json.endArray();
        return json.toString().getBytes();
    }


}

/*
 * Builds friend-list and invitation payloads as JSON arrays and sends them under the friend list
 * or invite command codes. Each method catches its own errors and only logs them, so a failed
 * build sends nothing and never reaches the callback.
 */
package com.ixnevan.api.request;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Friend API requests.
 */
public final class FriendRequest extends ServerRequests {
    public static void requestFriendList(ResponseCallback cb) {
        try {
            // Fixed payload [0, -1] with command id 0.
            sendBytes((new JSONStringer()).array().value(0L).value(-1L)
                    .endArray().toString().getBytes(), Command.friendListCommand, 0, cb);
        } catch (JSONException e) {
            AppLog.logError("FriendRequest", "Error@friendList:" + e.getMessage(), e);
        }
    }

    public static void makeFriend(ResponseCallback cb, String userName) {
        try {
            // [userName, ""] with invite command id 2; the second slot is always an empty string.
            sendBytes((new JSONStringer()).array().value(userName).value("").endArray().toString().getBytes(), Command.friendInviteCommand, 2, cb);
        } catch (JSONException e) {
            AppLog.logError("FriendRequest", "Error@makeFriend:" + e.getMessage(), e);
        }
    }

    public static void sendFriendPairs(ResponseCallback cb, String first, String second) {
        try {
            JSONStringer outer = new JSONStringer();
            JSONStringer inner = new JSONStringer();
            inner.array().value(first).value(second).endArray();
            // The inner array is written to text and parsed back so it can be nested as a value,
            // giving for example [["a","b"]] with command id 10.
            outer.array().value(new JSONArray(inner.toString())).endArray();
            sendBytes(outer.toString().getBytes(), Command.friendListCommand, 10, cb);
        } catch (JSONException e) {
            AppLog.logError("FriendRequest", "Error@friendList:" + e.getMessage(), e);
        }
    }

    public static void respondInvitation(ResponseCallback cb, String first, String second, int response) {
        JSONArray outer;
        try {
            outer = new JSONArray();
            JSONArray inner = new JSONArray();
            inner.put(first);
            inner.put(second);
            inner.put(response);
            outer.put(inner);
            // Produces [[first, second, response]] with invite command id 1; catching Exception
            // also keeps runtime failures from reaching the caller.
            sendBytes(outer.toString().getBytes(), Command.friendInviteCommand, 1, cb);
        } catch (Exception e) {
            AppLog.logError("FriendRequest", "Error@responeInvitation:" + e.getMessage(), e);
        }
    }
}

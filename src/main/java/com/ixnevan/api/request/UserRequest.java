/*
 * Sends user, profile, shop and avatar requests; each method fixes a command code and command id
 * and builds a small JSON payload, mostly an array of positional values. Methods that catch
 * JSONException print it and send nothing; the others pass it to the caller.
 */
package com.ixnevan.api.request;

import com.ixnevan.transport.ApiCallback;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.object.ShopItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Class for Using for api that support user method.
 */
public final class UserRequest extends ServerRequests {

    public static void requestUserState(ApiCallback cb) {
        // Passing null data makes sendBytes send an empty array; the ApiCallback is accepted where
        // a ResponseCallback is expected.
        sendBytes(null, Command.userInfoCommand, 7, cb);
    }

    public static void sendUserQuery(ResponseCallback cb, String query) throws JSONException {
        sendBytes((new JSONStringer()).array().value(query)
                .endArray().toString().getBytes(), Command.userInfoCommand, 6, cb);
    }

    /**
     * Declares JSONException but builds no JSON, so it never throws it.
     */
    public static void requestEmptyList(ResponseCallback cb) throws JSONException {
        sendBytes("[]".getBytes(), Command.userInfoCommand, 4, cb);
    }

    public static void sendCommandWithInt(ResponseCallback cb, int i) {
        try {
            // Payload [i] with profile command id 12.
            sendBytes((new JSONStringer()).array().value(i).endArray().toString().getBytes(), Command.profileCommand, 12, cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendStringRequest(ResponseCallback cb, String value) throws JSONException {
        sendBytes((new JSONStringer()).array().value(value)
                .endArray().toString().getBytes(), Command.profileCommand, 0, cb);
    }

    public static void sendNameAndValue(ResponseCallback cb, String name, int value) {
        try {
            sendBytes((new JSONStringer()).array().value(name).value(value)
                    .endArray().toString().getBytes(), Command.profileCommand, 1, cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Send name and value pair
    public static void sendNameValuePair(ResponseCallback cb, String name, int value, int error) {
        try {
            // Gives [name, value, 0, error] with command id 3; the third slot is always 0.
            sendBytes((new JSONStringer()).array().value(name).value(value)
                    .value(0L).value(error).endArray().toString().getBytes(), Command.profileCommand, 3, cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendNameAndLong(ResponseCallback cb, String name, long value) throws JSONException {
        JSONArray arr = new JSONArray();
        // The nested array makes the payload [name, [0, value]]; JSONStringer writes a JSONArray
        // value as raw JSON rather than as a string.
        arr.put(0L).put(value);
        sendBytes((new JSONStringer()).array().value(name).value(arr)
                .endArray().toString().getBytes(), Command.profileCommand, 6, cb);
    }

    public static void sendStringPair(ResponseCallback cb, String name, String text, int first, int second) {
        try {
            // The bare nulls go to the Object overload of value and are written as JSON null,
            // giving [name, null, null, text, first, second] with command id 2.
            sendBytes((new JSONStringer()).array().value(name).value(null).value(null).value(text).value(first).value(second)
                    .endArray().toString().getBytes(), Command.userInfoCommand, 2, cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendNameFlag(ResponseCallback cb, String name, String value, boolean flag) {
        // The boolean goes out as 1 or 0 in the third slot.
        int i = flag ? 1 : 0;
        try {
            sendBytes((new JSONStringer()).array().value(name).value(value).value(i)
                    .endArray().toString().getBytes(), Command.profileCommand, 4, cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendFlag(ResponseCallback callback, boolean found) throws JSONException {
        int flag = found ? 1 : 0;
        // Built by string concatenation, giving [1] or [0]; no JSON writer is used, so the
        // declared JSONException is never thrown.
        sendBytes(("[" + flag + "]").getBytes(), Command.userInfoCommand, 3, callback);
    }

    public static void sendShopItem(ShopItem item, String[] to, ResponseCallback cb) throws JSONException {
        // Unlike the array payloads, the shop request is an object keyed url, url_large, price,
        // item_id and to.
        JSONObject obj = new JSONObject();
        obj.put("url", item.getUrl());
        obj.put("url_large", item.getLargeUrl());
        obj.put("price", item.getPrice());
        obj.put("item_id", item.getItemId());
        JSONArray arr = new JSONArray();
        // Each recipient is appended in order; an empty array gives "to": [] and a null one throws
        // NullPointerException.
        for (int i = 0; i < to.length; i++) {
            arr.put(to[i]);
        }
        obj.put("to", arr);
        sendBytes(obj.toString().getBytes(), Command.shopCommand, 0, cb);
    }

    public static void sendDefault(String value) {
        try {
            // No callback is taken from the caller; a new NullCallback is passed instead, with
            // profile command id 7.
            sendBytes((new JSONStringer()).array().value(value)
                    .endArray().toString().getBytes(), Command.profileCommand, 7, new NullCallback());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void requestTopList(ResponseCallback cb) {
        // topListCommand has the same bytes as thmCommand, so the server sees this as that code
        // with id 4.
        sendBytes("[]".getBytes(), Command.topListCommand, 4, cb);
    }

    public static void sendStringAlt(ResponseCallback cb, String value) {
        try {
            sendBytes((new JSONStringer()).array().value(value)
                    .endArray().toString().getBytes(), Command.profileCommand, 2, cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendQuery(ResponseCallback cb, String query) throws JSONException {
        sendBytes((new JSONStringer()).array().value(query)
                .endArray().toString().getBytes(), Command.userInfoCommand, 5, cb);
    }

    public static void sendUserName(ResponseCallback cb, String userName) throws JSONException {
        // Payload [userName, null, null] with command id 1, the nulls written as JSON null.
        sendBytes((new JSONStringer()).array().value(userName).value(null).value(null)
                .endArray().toString().getBytes(), Command.userInfoCommand, 1, cb);
    }

    public static void sendAvatar(ResponseCallback callback, String avatar) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("avatar", avatar);
        // Sent as {"avatar": avatar} under avatarCommand, whose bytes equal mweCommand.
        sendBytes(object.toString().getBytes(), Command.avatarCommand, 3, callback);
    }
}

/*
 * Sends table-related requests, all under the xocDiaCommand code, each with its own command id and
 * a small JSON array payload.
 */
package com.ixnevan.api.request;

import com.ixnevan.transport.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONStringer;

public final class TableRequest extends ServerRequests {

    public static void sendTableInfoDefault(ResponseCallback callback) throws JSONException {
        // Fixed payload [10] with command id 11; the callback is the only input.
        byte[] data = (new JSONStringer()).array().value(10L).endArray().toString().getBytes();
        byte[] commandCode = Command.xocDiaCommand;
        sendBytes(data, commandCode, 11, callback);
    }

    public static void sendTableName(ResponseCallback cb, String gameName) throws JSONException {
        byte[] data = (new JSONStringer()).array().value(gameName).endArray().toString().getBytes();
        byte[] type = Command.xocDiaCommand;
        sendBytes(data, type, 4, cb);
    }

    /**
     * Produces [roomName, tableName, i] with command id 1; JSONArray.put declares no checked
     * exception, so none is declared here.
     */
    public static void sendTableJoin(String roomName, String tableName, long i, ResponseCallback cb) {
        JSONArray array = new JSONArray();
        array.put(roomName).put(tableName).put(i);
        sendBytes(array.toString().getBytes(), Command.xocDiaCommand, 1, cb);
    }

}

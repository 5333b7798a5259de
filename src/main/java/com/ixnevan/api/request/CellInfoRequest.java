/*
 * Sends either a single string or a cell location object under the crtCommand code; JSON errors
 * are printed and swallowed, so nothing is sent and the caller is not told.
 */
package com.ixnevan.api.request;

import com.ixnevan.transport.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public final class CellInfoRequest extends ServerRequests {
    public static void sendSingleString(ResponseCallback cb, String str) {
        try {
            sendBytes((new JSONStringer()).array().value(str).endArray().toString().getBytes(), Command.crtCommand, 2, cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendCellLocation(ResponseCallback cb, String mcc, String mnc, String lac, String cellid) {
        try {
            JSONObject json = new JSONObject();
            json.put("mcc", mcc);
            json.put("mnc", mnc);
            json.put("lac", lac);
            json.put("cellid", cellid);
            // Unlike the array payloads elsewhere, this is a JSON object with command id 3; a null
            // argument leaves its key out.
            sendBytes(json.toString().getBytes(), Command.crtCommand, 3, cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

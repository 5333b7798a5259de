/*
 * Builds small JSON payloads from the caller's strings and sends each one as bytes through the
 * inherited sendBytes. Each payload is tagged with a command group (shopCommand or accCommand) and
 * a numeric subcode, and the reply goes to the given callback.
 */
package com.ixnevan.vip.api;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.api.request.Command;
import com.ixnevan.api.request.RequestBase;

import org.json.JSONException;
import org.json.JSONObject;

public final class VipApi extends RequestBase {

    public static void sendEmptyJson(ResponseCallback callback) {
        // Sends an empty object, the two bytes of "{}", as subcode 8 of the shop group; getBytes()
        // uses the platform default charset.
        sendBytes(new JSONObject().toString().getBytes(), Command.shopCommand, 8, callback);
    }

    public static void verifyPin(ResponseCallback callback, String userName, String pinCode, String captcha) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("userid", userName);
            jsonObject.put("pin_code", pinCode);
            jsonObject.put("captcha", captcha);
            // A JSONException from put skips sendBytes and is swallowed, so no request goes out
            // and this callback is never called.
            sendBytes(jsonObject.toString().getBytes(), Command.accCommand, 7, callback);
        } catch (JSONException e) {
        }
    }

    public static void submitContactInfo(ResponseCallback callback, String userName, String phone, String email, String pinCode, String captcha) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("userid", userName);
            jsonObject.put("phone", phone);
            jsonObject.put("email", email);
            jsonObject.put("pin_code", pinCode);
            jsonObject.put("captcha", captcha);
            sendBytes(jsonObject.toString().getBytes(), Command.accCommand, 8, callback);
        } catch (JSONException e) {
        }
    }

    public static void sendCardPurchase(ResponseCallback callback, String card_name, String price, String xu) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("card_name", card_name);
            jsonObject.put("price", price);
            // The xu argument is sent under the "gold" key.
            jsonObject.put("gold", xu);
            sendBytes(jsonObject.toString().getBytes(), Command.shopCommand, 9, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

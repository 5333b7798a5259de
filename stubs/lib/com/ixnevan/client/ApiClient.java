/*
 * Stand-in for the in-app billing client (not available here). It holds the purchase state and
 * answers unpaid: nothing is bought unless a test itself calls setPaid. A paid purchase is sent
 * to the game server for verification (ACC 6), which computes the reply.
 */
package com.ixnevan.client;

import android.app.Activity;
import android.content.Intent;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.transport.ResponseCallback;

public final class ApiClient {

    private static Activity activity;
    private static boolean paid = false;
    private static String signedData = "";
    private static String signature = "";

    private ApiClient() {
    }

    public static void start(Activity owner) {
        activity = owner;
    }

    public static void stop() {
        activity = null;
    }

    /** No billing screen is ever opened, so no result is billing's. */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** For tests only: marks the next purchases paid, with the purchase data to verify. */
    public static void setPaid(boolean isPaid, String purchaseData, String purchaseSignature) {
        paid = isPaid;
        signedData = purchaseData;
        signature = purchaseSignature;
    }

    /** Buys the package named by id: unpaid answers an error, paid sends the purchase to the server. */
    public static void purchase(ResponseCallback callback, String id) {
        if (!paid) {
            callback.onError("Purchase not completed: billing is not available (" + id + ")", 1);
            return;
        }
        ServerRequests.sendSignedData(callback, signedData, signature);
    }
}

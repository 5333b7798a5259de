/*
 * Stand-in for the in-app billing purchase call of the buy-chip tab (not available here);
 * see com.ixnevan.client.ApiClient: answers unpaid unless a test set it paid.
 */
package com.ixnevan.service;

import com.ixnevan.transport.ResponseCallback;

public final class ApiClient {

    private ApiClient() {
    }

    public static void fetchProfile(ResponseCallback callback, String token) {
        com.ixnevan.client.ApiClient.purchase(callback, token);
    }
}

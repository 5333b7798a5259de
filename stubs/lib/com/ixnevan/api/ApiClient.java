/*
 * Stand-in for the in-app billing purchase call of the buy-chip screen (not available here);
 * see com.ixnevan.client.ApiClient: answers unpaid unless a test set it paid.
 */
package com.ixnevan.api;

import com.ixnevan.transport.ResponseCallback;

public final class ApiClient {

    private ApiClient() {
    }

    public static void fetchSupplierInfo(ResponseCallback callback, String supplierId) {
        com.ixnevan.client.ApiClient.purchase(callback, supplierId);
    }
}

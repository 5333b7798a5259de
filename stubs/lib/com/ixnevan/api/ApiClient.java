/*
 * Stand-in for the in-app billing purchase call of the buy-chip screen (not available here):
 * it answers unpaid.
 */
package com.ixnevan.api;

import com.ixnevan.transport.ResponseCallback;

public final class ApiClient {

    private ApiClient() {
    }

    public static void fetchSupplierInfo(ResponseCallback callback, String supplierId) {
        callback.onError("Purchase not completed: billing is not available (" + supplierId + ")", 1);
    }
}

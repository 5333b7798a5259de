/*
 * Declares no members of its own; every method it offers is inherited from ServerRequests.
 */
package com.ixnevan.vip.api;

import com.ixnevan.api.request.ServerRequests;

public final class VipApiClient
        extends ServerRequests {
}

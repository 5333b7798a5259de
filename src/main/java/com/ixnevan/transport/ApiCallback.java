package com.ixnevan.transport;

/**
 * A ResponseCallback that also says whether its request may be sent again.
 */
public abstract class ApiCallback implements ResponseCallback {

    public abstract boolean shouldRetry();
}

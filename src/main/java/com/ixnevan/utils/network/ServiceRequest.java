package com.ixnevan.utils.network;

/**
 * Where a ServiceEvent sends its file.
 */
public final class ServiceRequest {

    final String url;

    public ServiceRequest(String url) {
        this.url = url;
    }
}

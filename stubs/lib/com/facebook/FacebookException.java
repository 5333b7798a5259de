/*
 * Stand-in for the Facebook SDK 3.x sign-in service (not available here): a failed call.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public FacebookException(String message) {
        super(message);
    }
}

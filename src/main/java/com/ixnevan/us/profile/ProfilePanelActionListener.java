/*
 * Callbacks the panel's click listeners fire; onError carries a message.
 */
package com.ixnevan.us.profile;

public interface ProfilePanelActionListener {
    public void onComplete();
    public void onRefresh();
    public void onError(String message);
}

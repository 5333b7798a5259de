package com.ixnevan.us.adapter;

/**
 * The screen that owns a FriendListAdapter (friend list or contacts), handed to the adapter with
 * its rows.
 */
public interface FriendListCallback {
}

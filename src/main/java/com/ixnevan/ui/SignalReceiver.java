package com.ixnevan.ui;

import com.ixnevan.transport.PushListener;

import org.json.JSONArray;

/**
 * The screen's push listener: hands every array push (command, sub-command, data) to
 * BaseActivity.onServerPush, which shows messages, invites and popups.
 */
final class SignalReceiver implements PushListener {
    final BaseActivity activity;

    SignalReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPush(byte[] command, int status, JSONArray data) {
        activity.onServerPush(command, status, data);
    }
}

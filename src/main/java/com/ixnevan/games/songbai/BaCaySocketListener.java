/*
 * Receives transport callbacks for the three-card game. Responses and two-argument errors are
 * ignored. A three-argument error posts a UI-thread task and, only when the third argument names
 * the activity's room, reports the lost connection.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

final class BaCaySocketListener implements ResponseCallback {
    final BaCayActivity activity;

    BaCaySocketListener(BaCayActivity bacayactivity) {
        activity = bacayactivity;
    }

    @Override
    public final void onResponse(JsonResponse jsonresponse) {
    }

    @Override
    public final void onError(String s, int i) {
    }

    @Override
    public final void onError(String s, int i, String s1) {
        activity.runOnUiThread(new ConnectionErrorTask(this));
        // An error for another room still posts the task but leaves this session running.
        if (activity.isSameRoom(s1)) {
            activity.onConnectionLost(s, i);
        }
    }
}

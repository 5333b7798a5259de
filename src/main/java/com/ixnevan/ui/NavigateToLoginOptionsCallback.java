/*
 * After the forced-logout dialog completes, opens the login options screen.
 */
package com.ixnevan.ui;

import android.content.Intent;

final class NavigateToLoginOptionsCallback implements OnCompleteCallback {

    final ForceLogoutRunnable parent;

    NavigateToLoginOptionsCallback(ForceLogoutRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onComplete() {
        Intent intent = new Intent(
            parent.parent.activity.getApplicationContext(),
            LoginOptionsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // CLEAR_TOP finishes the activities above an existing login options activity in the task
        // rather than stacking on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.parent.activity.startActivity(intent);
    }
}

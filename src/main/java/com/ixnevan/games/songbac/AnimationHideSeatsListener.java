/*
 * When a view animation ends, makes the bowl visible, sets every coin view to GONE, then wakes one
 * thread waiting on the activity's lock.
 */
package com.ixnevan.games.songbac;

import android.view.View;
import android.view.animation.Animation;

final class AnimationHideSeatsListener implements Animation.AnimationListener {

    final XocDiaActivity activity;

    AnimationHideSeatsListener(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.bowl.setVisibility(View.VISIBLE);
        for(int i = 0; i < activity.coins.length; i++) {
            activity.coins[i].setVisibility(View.GONE);
        }

        // notify must run while holding this same lock object, or it throws
        // IllegalMonitorStateException; it wakes a single waiter only.
        synchronized(activity.lock) {
            activity.lock.notify();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

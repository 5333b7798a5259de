/*
 * Only releases a thread blocked on the activity's lock when a view animation ends; start and
 * repeat are ignored.
 */
package com.ixnevan.games.songbac;

import android.view.animation.Animation;

final class AnimationNotifyListener implements Animation.AnimationListener {

    final XocDiaActivity activity;

    AnimationNotifyListener(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // wakes the thread waiting for this animation to finish
        synchronized(activity.lock) {
            // If no thread is waiting yet, this notify has no effect and the signal is not kept.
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

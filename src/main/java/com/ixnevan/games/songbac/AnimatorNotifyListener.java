/*
 * Wakes one thread blocked on the activity's lock when a property animation ends; since
 * Animator.cancel also calls onAnimationEnd, a cancelled animation releases the waiter too.
 */
package com.ixnevan.games.songbac;

import android.animation.Animator;

final class AnimatorNotifyListener implements Animator.AnimatorListener {

    final XocDiaActivity activity;

    AnimatorNotifyListener(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        synchronized(activity.lock) {
            activity.lock.notify();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}

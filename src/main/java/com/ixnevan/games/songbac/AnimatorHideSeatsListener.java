/*
 * Animator counterpart of AnimationHideSeatsListener: when the property animation ends, shows the
 * bowl, sets every coin to GONE and wakes one thread waiting on the activity's lock.
 */
package com.ixnevan.games.songbac;

import android.animation.Animator;
import android.view.View;

final class AnimatorHideSeatsListener implements Animator.AnimatorListener {

    final XocDiaActivity activity;

    AnimatorHideSeatsListener(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.bowl.setVisibility(View.VISIBLE);
        for(int i = 0; i < activity.coins.length; i++) {
            activity.coins[i].setVisibility(View.GONE);
        }

        // The coins are hidden before the notify, so the waiting thread resumes only after they
        // are gone; a cancel also ends here.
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

/*
 * Property-animator listener that, on end, removes the bowl from layout and only then starts the
 * win pulse. A cancelled Animator still calls onAnimationEnd, so the same happens then.
 */
package com.ixnevan.games.songbac;

import android.animation.Animator;
import android.view.View;

final class AnimatorHideListener implements Animator.AnimatorListener {

    final XocDiaActivity activity;

    AnimatorHideListener(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.bowl.setVisibility(View.GONE);
        activity.playWinPulse();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}

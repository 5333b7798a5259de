/*
 * When a view animation ends, shows the bowl and starts the coin panel pulse; unlike the hide
 * variants, it wakes no thread on the activity's lock.
 */
package com.ixnevan.games.songbac;

import android.view.View;
import android.view.animation.Animation;

final class AnimationShowSeatsListener implements Animation.AnimationListener {

    final XocDiaActivity activity;

    AnimationShowSeatsListener(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

    @Override
    final public void onAnimationEnd(Animation animation) {
        activity.bowl.setVisibility(View.VISIBLE);
        activity.playCoinPanelPulse();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

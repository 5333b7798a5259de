/*
 * Animation listener that reacts to nothing: start, repeat and end are all empty, so it wakes no
 * waiter and changes no views.
 */
package com.ixnevan.games.songbac;

import android.view.animation.Animation;

final class EmptyAnimationListener implements Animation.AnimationListener {

    final XocDiaActivity activity;

    EmptyAnimationListener(XocDiaActivity xocDiaActivity) {
        activity = xocDiaActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

}

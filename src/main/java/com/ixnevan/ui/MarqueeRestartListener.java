/*
 * Loops the notice animation with a pause: each time it ends, a runnable posted on the activity's
 * handler restarts it 3000 ms later.
 */
package com.ixnevan.ui;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class MarqueeRestartListener implements Animation.AnimationListener {

    final BaseActivity activity;
    final TranslateAnimation animation;

    MarqueeRestartListener(BaseActivity activity, TranslateAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The restarted run ends again later and lands back here, which keeps the cycle going.
        activity.handler.postDelayed(
            new MarqueeRestartRunnable(this),
            3000L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) { }

    @Override
    public final void onAnimationStart(Animation animation) { }
}

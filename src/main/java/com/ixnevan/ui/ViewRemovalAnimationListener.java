/*
 * Coordinates notice-view removal with code waiting on activity.lock: starting the animation sets
 * notifyState to 0 and detaches the view, and ending it sets -1 and wakes a waiter.
 */
package com.ixnevan.ui;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.ixnevan.utils.AppLog;

final class ViewRemovalAnimationListener implements Animation.AnimationListener {

    final BaseActivity activity;
    final RelativeLayout layout;

    ViewRemovalAnimationListener(BaseActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        synchronized (activity.lock) {
            activity.notifyState = -1;
            // notify must be called while holding the monitor, which is why it sits inside the
            // synchronized block; it wakes at most one waiting thread.
            activity.lock.notify();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) { }

    @Override
    public final void onAnimationStart(Animation animation) {
        synchronized (activity.lock) {
            activity.notifyState = 0;

            try {
                layout.removeView(activity.networkNoticeView);
            } catch (Exception e) {
                AppLog.logError("BaseActivity", e.getMessage(), e);
            }
        }
    }
}

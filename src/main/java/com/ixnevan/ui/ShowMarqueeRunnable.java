/*
 * Shows a message in the network notice view and starts its animation, re-attaching the view to
 * the given layout each time.
 */
package com.ixnevan.ui;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.ixnevan.utils.AppLog;

final class ShowMarqueeRunnable implements Runnable {

    final BaseActivity activity;
    final RelativeLayout layout;
    final String text;
    final TranslateAnimation animation;

    ShowMarqueeRunnable(BaseActivity activity,
                        RelativeLayout layout,
                        String text,
                        TranslateAnimation animation) {
        this.activity = activity;
        this.layout = layout;
        this.text = text;
        this.animation = animation;
    }

    @Override
    public final void run() {
        try {
            // Removing first lets addView succeed, since adding a view that still has a parent
            // throws; failures here are only logged.
            activity.networkNoticeView.clearAnimation();
            layout.removeView(activity.networkNoticeView);
        } catch (Exception e) {
            AppLog.logError("BaseActivity", e.getMessage(), e);
        }

        activity.networkNoticeView.setText(text);
        // Made visible before being added, so it is on screen when the animation begins.
        activity.networkNoticeView.setVisibility(View.VISIBLE);
        layout.addView(activity.networkNoticeView);
        activity.networkNoticeView.startAnimation(animation);
    }
}

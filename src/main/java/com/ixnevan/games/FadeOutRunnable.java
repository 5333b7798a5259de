/*
 * Fades an AnimatedView from full opacity to transparent over 3000 ms. The listener is attached
 * before the animation starts, so its end callback triggers removal of the view.
 */
package com.ixnevan.games;

import android.view.animation.AlphaAnimation;

import com.ixnevan.customviews.game.AnimatedView;

final class FadeOutRunnable
  implements Runnable
{
  final GameActivity activity;
  final AnimatedView view;
  
  FadeOutRunnable(GameActivity paramGameActivity, AnimatedView paramAnimatedView)
  {
    this.activity = paramGameActivity;
    this.view = paramAnimatedView;
  }
  
  public final void run()
  {
    AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.0F);
    localAlphaAnimation.setDuration(3000L);
    localAlphaAnimation.setAnimationListener(new FadeAnimationListener(this));
    this.view.startAnimation(localAlphaAnimation);
  }
}

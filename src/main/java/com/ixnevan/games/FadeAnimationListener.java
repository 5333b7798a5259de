/*
 * Waits for the fade started by FadeOutRunnable to end. It then posts a RemoveViewRunnable to the
 * activity's handler, which takes the faded view off the root layout.
 */
package com.ixnevan.games;

import android.view.animation.Animation;

final class FadeAnimationListener
  implements Animation.AnimationListener
{
  final FadeOutRunnable parent;
  
  FadeAnimationListener(FadeOutRunnable paramFadeOutRunnable)
  {
    this.parent = paramFadeOutRunnable;
  }
  
  public final void onAnimationEnd(Animation paramAnimation)
  {
    this.parent.activity.handler.post(new RemoveViewRunnable(this));
  }
  
  public final void onAnimationRepeat(Animation paramAnimation) {}
  
  public final void onAnimationStart(Animation paramAnimation) {}
}

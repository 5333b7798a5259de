/*
 * Animation listener that holds a reference to a PopUpDialog; its start, repeat and end callbacks
 * all have empty bodies.
 */
package com.ixnevan.customviews.v2;

import android.view.animation.Animation;

final class PopUpDialogAnimationListener
  implements Animation.AnimationListener
{
  private PopUpDialog dialog;
  
  PopUpDialogAnimationListener(PopUpDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public final void onAnimationEnd(Animation paramAnimation) {}
  
  public final void onAnimationRepeat(Animation paramAnimation) {}
  
  public final void onAnimationStart(Animation paramAnimation) {}
}

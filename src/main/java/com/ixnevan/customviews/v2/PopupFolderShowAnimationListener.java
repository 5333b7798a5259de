/*
 * Listens to a PopupFolder's show animation. Once the animation ends, it schedules a
 * PopupFolderShowRunnable 100 ms later to reveal the title and, when there are pages to flip, the
 * indicator.
 */
package com.ixnevan.customviews.v2;

import android.view.animation.Animation;

final class PopupFolderShowAnimationListener
  implements Animation.AnimationListener
{
  final PopupFolder folder;
  
  PopupFolderShowAnimationListener(PopupFolder paramPopupFolder)
  {
    this.folder = paramPopupFolder;
  }
  
  public final void onAnimationEnd(Animation paramAnimation)
  {
    this.folder.postDelayed(new PopupFolderShowRunnable(this), 100L);
  }
  
  public final void onAnimationRepeat(Animation paramAnimation) {}
  
  public final void onAnimationStart(Animation paramAnimation) {}
}

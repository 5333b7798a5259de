/*
 * Drives a PopupFolder's hide animation. The indicator and title go invisible at start. At end the
 * folder is removed from parentLayout, isHidden is cleared, and a PopupFolderHideRunnable is
 * posted for the final removal and release.
 */
package com.ixnevan.customviews.v2;

import android.view.View;
import android.view.animation.Animation;

final class PopupFolderHideAnimationListener
  implements Animation.AnimationListener
{
  final PopupFolder folder;
  
  PopupFolderHideAnimationListener(PopupFolder paramPopupFolder)
  {
    this.folder = paramPopupFolder;
  }
  
  public final void onAnimationEnd(Animation paramAnimation)
  {
    this.folder.parentLayout.removeView(this.folder);
    this.folder.isHidden = false;
    this.folder.post(new PopupFolderHideRunnable(this));
  }
  
  public final void onAnimationRepeat(Animation paramAnimation) {}
  
  public final void onAnimationStart(Animation paramAnimation)
  {
    this.folder.indicator.setVisibility(View.INVISIBLE);
    this.folder.titleView.setVisibility(View.INVISIBLE);
  }
}

/*
 * Drives a PopupFolder's dismiss animation. At start it hides the page indicator and the title. At
 * end it clears isHidden, notifies the optional dismiss listener, and posts a
 * PopupFolderDismissRunnable that detaches and releases the folder.
 */
package com.ixnevan.customviews.v2;

import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

final class PopupFolderDismissAnimationListener
  implements Animation.AnimationListener
{
  private PopupWindow.OnDismissListener dismissListener;
  final PopupFolder folder;
  
  PopupFolderDismissAnimationListener(PopupFolder paramPopupFolder, PopupWindow.OnDismissListener paramOnDismissListener)
  {
    this.folder = paramPopupFolder;
    this.dismissListener = paramOnDismissListener;
  }
  
  public final void onAnimationEnd(Animation paramAnimation)
  {
    this.folder.isHidden = false;
    // The dismiss listener may be null, and then only the folder cleanup runs.
    if (this.dismissListener != null) {
      this.dismissListener.onDismiss();
    }
    // Posting to the folder's queue defers removal until after this animation callback has
    // returned.
    this.folder.post(new PopupFolderDismissRunnable(this));
  }
  
  public final void onAnimationRepeat(Animation paramAnimation) {}
  
  public final void onAnimationStart(Animation paramAnimation)
  {
    this.folder.indicator.setVisibility(View.INVISIBLE);
    this.folder.titleView.setVisibility(View.INVISIBLE);
  }
}

/*
 * Posted by the dismiss animation listener, it reaches the folder through that listener's field,
 * removes it from parentLayout, then calls release on it.
 */
package com.ixnevan.customviews.v2;

final class PopupFolderDismissRunnable
  implements Runnable
{
  private PopupFolderDismissAnimationListener listener;
  
  PopupFolderDismissRunnable(PopupFolderDismissAnimationListener paramPopupFolderDismissAnimationListener)
  {
    this.listener = paramPopupFolderDismissAnimationListener;
  }
  
  public final void run()
  {
    this.listener.folder.parentLayout.removeView(this.listener.folder);
    this.listener.folder.release();
  }
}

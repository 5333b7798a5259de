/*
 * Posted after the hide animation ends, it detaches the folder from parentLayout and then releases
 * it, matching the dismiss runnable step for step.
 */
package com.ixnevan.customviews.v2;

final class PopupFolderHideRunnable
  implements Runnable
{
  private PopupFolderHideAnimationListener listener;
  
  PopupFolderHideRunnable(PopupFolderHideAnimationListener paramPopupFolderHideAnimationListener)
  {
    this.listener = paramPopupFolderHideAnimationListener;
  }
  
  public final void run()
  {
    this.listener.folder.parentLayout.removeView(this.listener.folder);
    this.listener.folder.release();
  }
}

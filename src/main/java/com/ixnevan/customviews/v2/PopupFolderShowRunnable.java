/*
 * Runs after the delayed post and always makes the title visible, whatever the pager's state.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

final class PopupFolderShowRunnable
  implements Runnable
{
  private PopupFolderShowAnimationListener listener;
  
  PopupFolderShowRunnable(PopupFolderShowAnimationListener paramPopupFolderShowAnimationListener)
  {
    this.listener = paramPopupFolderShowAnimationListener;
  }
  
  public final void run()
  {
    // The indicator appears only with an adapter, isHidden false and at least two pages; otherwise
    // it keeps its current visibility.
    if ((this.listener.folder.viewPager.getAdapter() != null) && (!this.listener.folder.isHidden) && (this.listener.folder.viewPager.getAdapter().getCount() > 1)) {
      this.listener.folder.indicator.setVisibility(View.VISIBLE);
    }
    this.listener.folder.titleView.setVisibility(View.VISIBLE);
  }
}

/*
 * Click listener that hides its PopupFolder on any click, whichever view was tapped.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

final class PopupFolderClickListener implements View.OnClickListener {
  private PopupFolder folder;
  
  PopupFolderClickListener(PopupFolder popupFolder)
  {
    this.folder = popupFolder;
  }
  
  public final void onClick(View paramView)
  {
    this.folder.hide();
  }
}

/*
 * Opens the help overlay on click. It finds the ViewHelp view in the owning SongBacActivity, fills
 * it with that activity's help image list and makes it visible.
 */
package com.ixnevan.games.songbac;

import android.view.View;

import com.ixnevan.games.songbac.customviews.ViewHelp;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

final class HelpClickListener implements View.OnClickListener {
   final SongBacActivity activity;

   HelpClickListener(SongBacActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ViewHelp help = (ViewHelp)this.activity.findViewById(R.id.help);
      ArrayList helpImages = this.activity.getHelpImages();
      help.setImages(helpImages);
      help.setVisibility(View.VISIBLE);
   }
}

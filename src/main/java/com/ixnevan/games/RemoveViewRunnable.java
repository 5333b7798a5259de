/*
 * Final step of the fade chain: removes the faded view from the activity's root layout and sets it
 * to GONE.
 */
package com.ixnevan.games;

import android.view.View;

final class RemoveViewRunnable
  implements Runnable
{
  private FadeAnimationListener listener;
  
  RemoveViewRunnable(FadeAnimationListener paramFadeAnimationListener)
  {
    this.listener = paramFadeAnimationListener;
  }
  
  public final void run()
  {
    this.listener.parent.activity.rootLayout.removeView(this.listener.parent.view);
    this.listener.parent.view.setVisibility(View.GONE);
  }
}

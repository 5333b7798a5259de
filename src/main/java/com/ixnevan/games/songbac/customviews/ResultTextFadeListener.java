package com.ixnevan.games.songbac.customviews;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Removes a result amount shown at a view or on a seat once it has faded out.
 */
final class ResultTextFadeListener implements Animation.AnimationListener {
  final GameResultAlertControllerSongBac controller;
  final TextView view;

  ResultTextFadeListener(GameResultAlertControllerSongBac controller, TextView view) {
    this.controller = controller;
    this.view = view;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    view.setVisibility(View.GONE);
    // Removed on a later pass, since a view may not leave its parent while the parent draws.
    controller.post(new RemoveResultViewTask(controller, view));
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }
}

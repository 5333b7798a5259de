package com.ixnevan.games.songbac.customviews;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Hides a slot's win alert when its animation ends.
 */
final class AlertFadeListener implements Animation.AnimationListener {
  final GameResultAlertControllerSongBac controller;
  final ImageView view;

  AlertFadeListener(GameResultAlertControllerSongBac controller, ImageView view) {
    this.controller = controller;
    this.view = view;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    view.setVisibility(View.INVISIBLE);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }
}

/*
 * After a seat list error, hides the loading view and shows the empty label in place of a seat
 * grid.
 */
package com.ixnevan.games.songbac;

import android.view.View;

final class ShowEmptyStateTask implements Runnable {
  final SeatListResponseHandler holder;

  ShowEmptyStateTask(SeatListResponseHandler holder) { this.holder = holder; }

  @Override
  public final void run() {
    holder.loadingView.setVisibility(View.GONE);
    holder.emptyLabel.setVisibility(View.VISIBLE);
  }
}

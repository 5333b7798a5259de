/*
 * Sends clicks from a seat-filter view's three buttons to LobbyFilterSeatView.selectSeat. The all
 * button passes -1, the five button passes 5 and the nine button passes 9.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

final class LobbyFilterClickListener implements View.OnClickListener {
  private LobbyFilterSeatView seatView;
  
  LobbyFilterClickListener(LobbyFilterSeatView paramLinearLayout)
  {
    this.seatView = paramLinearLayout;
  }
  
  public final void onClick(View paramView)
  {
    // Buttons are matched by reference, and a view that matches none of them is ignored.
    if (paramView == this.seatView.allButton) {
      LobbyFilterSeatView.selectSeat(this.seatView, -1);
    } else if (paramView == this.seatView.fiveButton) {
      LobbyFilterSeatView.selectSeat(this.seatView, 5);
    } else if (paramView == this.seatView.nineButton) {
      LobbyFilterSeatView.selectSeat(this.seatView, 9);
    }
  }
}

/*
 * Profile panel actions for one seat. onRefresh opens the shop for that seat. onError sends the
 * string through UserRequest.sendStringAlt with a ChipCallback that redraws the seat on success.
 * Both of these hide the profile panel, and onComplete does nothing.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.api.request.UserRequest;
import com.ixnevan.us.profile.ProfilePanelActionListener;

final class ProfileCallback implements ProfilePanelActionListener{
  final GameActivity activity;
  final SeatGeneral seat;
  
  ProfileCallback(GameActivity paramGameActivity, SeatGeneral paramSeatHD)
  {
    this.activity = paramGameActivity;
    this.seat = paramSeatHD;
  }
  
  @Override
  public final void onRefresh()
  {
    this.activity.openShop(this.seat);
    ((GameActivity)this.activity).profilePanel.hidePanel();
  }
  
  @Override
  public final void onError(String paramString){
	  UserRequest.sendStringAlt(new ChipCallback(this), paramString);
	  ((GameActivity)this.activity).profilePanel.hidePanel();
  }
  
  @Override
  public final void onComplete(){
  }
}

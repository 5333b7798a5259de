/*
 * Observer that reacts to updates about the seat named in previousSeat. An Integer -1 is the
 * close-chat signal. Any other value calls autoLogin when that seat is the current user, and
 * otherwise resets that player's seat if it is still in the seats map.
 */
package com.ixnevan.games;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.ixnevan.customviews.SeatGeneral;

import java.util.Observable;
import java.util.Observer;

final class GameActivityObserver implements Observer{
	final GameActivity activity;
	
	GameActivityObserver(GameActivity paramGameActivity){
		this.activity = paramGameActivity;
	}
	
	  /**
	   * An Integer -1 closes the chat dialog, only when previousSeat (the seat whose turn timer ran) is the current user.
	   */
	  public final void update(Observable paramObservable, Object obj){
		  // With -1 but previousSeat not the user, or no chat dialog, nothing happens; the run
		  // does not fall through to the other branches.
		  if ((obj instanceof Integer) && (((Integer)obj).intValue() == -1)){
			  if ((this.activity.previousSeat.equals(this.activity.app.getUserInfo().name)) && (((GameActivity)this.activity).chatDialog != null)){
				  InputMethodManager localInputMethodManager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				  // The keyboard is hidden only when the dialog has a focused view to take a
				  // window token from; the dialog is dismissed in either case.
				  if (localInputMethodManager != null && ((GameActivity)this.activity).chatDialog.getCurrentFocus() != null) {
					  localInputMethodManager.hideSoftInputFromWindow(((GameActivity)this.activity).chatDialog.getCurrentFocus().getWindowToken(), 0);
				  }
				  ((GameActivity)this.activity).chatDialog.dismiss();
			  	}
		  }else if (this.activity.previousSeat.equals(this.activity.app.getUserInfo().name)){
			  this.activity.autoLogin();
			  return;
		  }else {
			  SeatGeneral localSeatGeneral = (SeatGeneral)this.activity.seats.get(this.activity.previousSeat);
			  // A name missing from seats yields null and is skipped.
			  if (localSeatGeneral != null) {
				  localSeatGeneral.onReset();
			  	}
		  	}
	  	}
	}

/*
 * Dialog button handler that dismisses the dialog first and then calls the activity's handleBack.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener{
	private GameActivity activity;
	
	ConfirmClickListener(GameActivity paramGameActivity)
	{
		this.activity = paramGameActivity;
	}
	  
	  public final void onClick(DialogInterface paramDialogInterface, int paramInt){
	    paramDialogInterface.dismiss();
	    this.activity.handleBack();
	  }
	}

/*
 * Handles the close button of the SellDealerTask dialog: it only dismisses the dialog and does
 * nothing else.
 */
package com.ixnevan.games.songbai;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener
{

	CloseDialogListener(SellDealerTask selldealertask)
	{
		owner = selldealertask;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		dialogInterface.dismiss();
	}

	final SellDealerTask owner;
}

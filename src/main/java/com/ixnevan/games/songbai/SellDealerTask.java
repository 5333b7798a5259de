/*
 * Shows a confirmation dialog whose message is the title followed by the localized selling-dealer
 * text. The accept button calls sellDealer through AcceptDialogListener, and the close button only
 * dismisses. The dialog is kept in activity.dialog, which NewRoundTask dismisses when a new round
 * starts.
 */
package com.ixnevan.games.songbai;

import android.content.DialogInterface;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.utils.AppHelper;
import com.xocdia88.usdeveloper.R;

final class SellDealerTask implements Runnable
{

	SellDealerTask(ChuongActivity chuongactivity, String s)
	{
		activity = chuongactivity;
		title = s;
	}

	@Override
	public final void run()
	{
		DialogBuilder dialogbuilder = new DialogBuilder(activity);
		StringBuilder stringbuilder = (new StringBuilder(title)).append(AppHelper.getLocalizedString(activity, R.string.selling_dealer));
		dialogbuilder.setMessage(stringbuilder.toString());
		int i = R.string.general_accept;
		String s = AppHelper.getLocalizedString(activity, i);
		i = R.string.general_close;
		String s1 = AppHelper.getLocalizedString(activity, i);
		DialogInterface.OnClickListener del1 = new AcceptDialogListener(this);
		dialogbuilder.setPositiveButton(s, del1);
		DialogInterface.OnClickListener del2 = new CloseDialogListener(this);
		dialogbuilder.setNegativeButton(s1, del2);
		// Storing the dialog before showing it lets other tasks close it later.
		activity.dialog = dialogbuilder.create();
		activity.dialog.show();
	}

	final ChuongActivity activity;
	final String title;
}

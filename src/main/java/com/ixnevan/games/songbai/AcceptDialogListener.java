/*
 * Handles the accept button of the dialog that SellDealerTask builds. It calls sellDealer on the
 * owning task's activity, logs any JSONException under the "BCActivity" tag, and then closes the
 * dialog.
 */
package com.ixnevan.games.songbai;

import android.content.DialogInterface;

import com.ixnevan.utils.AppLog;

import org.json.JSONException;

final class AcceptDialogListener implements DialogInterface.OnClickListener
{

    AcceptDialogListener(SellDealerTask selldealertask)
    {
        owner = selldealertask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        try
        {
            owner.activity.sellDealer();
        }
        catch (JSONException jsonexception)
        {
            AppLog.logError("BCActivity", (new StringBuilder("Error:")).append(jsonexception.getMessage()).toString(), jsonexception);
        }
        // Dismissal comes after the try, so the dialog closes whether or not sellDealer threw.
        dialogInterface.dismiss();
    }

    final SellDealerTask owner;
}

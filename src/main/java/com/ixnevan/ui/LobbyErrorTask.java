package com.ixnevan.ui;

import com.ixnevan.customviews.DialogBuilder;
import com.xocdia88.usdeveloper.R;

final class LobbyErrorTask implements Runnable
{
    final String message;
    final LobbyResponseListener listener;

    LobbyErrorTask(LobbyResponseListener listener, String message)
    {
        this.listener = listener;
        this.message  = message;
    }

    @Override
    public final void run()
    {
        listener.activity.setLoading(false);
        // Loading is always cleared, but the dialog is skipped once the activity is finishing,
        // when a new window can no longer be shown.
        if(!listener.activity.isFinishing())
        {
            DialogBuilder errorDialog = new DialogBuilder(listener.activity);

            errorDialog.setMessage(message);
            errorDialog.setNeutralButton(listener.activity.getString(R.string.general_close), new ErrorDismissListener(this));
            errorDialog.create().show();
        }
    }
}

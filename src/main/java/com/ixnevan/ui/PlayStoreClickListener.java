package com.ixnevan.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.xocdia88.usdeveloper.R;

final class PlayStoreClickListener implements DialogInterface.OnClickListener
{
    final String url;
    final boolean forceReload;
    final LoadingActivity activity;

    PlayStoreClickListener(LoadingActivity activity, String url, boolean forceReload)
    {
        this.activity       = activity;
        this.url            = url;
        this.forceReload    = forceReload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();

        // A URL with the store scheme opens through a view intent and closes this screen. Any
        // other URL goes to the in-app update screen.
        if (url.startsWith(activity.getString(R.string.playstore_scheme)))
        {
            try
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                /*Open play store*/
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
                // finish runs only if startActivity did not throw. If no app can open the link,
                // the toast is posted and the screen stays open.
                activity.finish();
            }
            catch (Exception e)
            {
                activity.uiHandler.post(new ShowPlayStoreErrorTask(this));
            }
        }

        else
        {
            activity.openUpdateScreen(url, forceReload);
        }
    }
}

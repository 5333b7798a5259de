package com.ixnevan.ui;

import android.widget.Toast;

import com.xocdia88.usdeveloper.R;

final class ShowPlayStoreErrorTask implements Runnable
{
    final PlayStoreClickListener listener;

    ShowPlayStoreErrorTask(PlayStoreClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Uses the application context, so the toast does not depend on the activity window.
     */
    @Override
    public final void run()
    {
        Toast.makeText(listener.activity.getApplicationContext(),
                       listener.activity.getString(R.string.general_cannot_open_playstore),
                       Toast.LENGTH_SHORT).show();
    }
}

/*
 * Runnable that sets the activity's notification panel to VISIBLE, which also undoes a GONE or
 * INVISIBLE state.
 */
package com.ixnevan.ui;

import android.view.View;

final class ShowLayoutTask implements Runnable
{
    final HomeGameActivity activity;

    ShowLayoutTask( HomeGameActivity activity )
    {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    public final void run()
    {
        activity.notificationPanel.setVisibility(View.VISIBLE);
        
    }
}

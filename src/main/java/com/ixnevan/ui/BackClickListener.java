package com.ixnevan.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
    final BaseActivity activity;

    BackClickListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The on-screen back button behaves like the system back key.
     */
    @Override
    public final void onClick(View v)
    {
        activity.onBackPressed();
    }
}

package com.ixnevan.ui;

final class ClearLobbyTask implements Runnable
{
    final LobbyGameActivity activity;

    ClearLobbyTask(LobbyGameActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Empties the table list, refreshes it and disables the controls.
     */
    @Override
    public final void run()
    {
        activity.tableAdapter.clear();
        activity.tableAdapter.notifyDataSetChanged();

        /*Make sure controls is disable*/
        activity.controlsView.setEnabled(false);
    }
}

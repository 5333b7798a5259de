package com.ixnevan.ui;

final class ConnectTask implements Runnable
{
    final String ip;
    final LoadingActivity activity;

    ConnectTask(LoadingActivity activity, String ip)
    {
        this.ip       = ip;
        this.activity = activity;
    }

    /**
     * A failure while loading sounds is only printed, so the connect step always gets posted.
     */
    @Override
    public final void run()
    {
        try
        {
            activity.loadSoundEffects();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        /*Connect to server*/
        activity.uiHandler.post(new ConnectFinishTask(this));
    }
}

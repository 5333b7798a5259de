package com.ixnevan.ui;

final class ConnectFinishTask implements Runnable
{
    final ConnectTask task;
    ConnectFinishTask(ConnectTask task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        // Connecting is skipped when a session already exists.
        if (!task.activity.hasSession)
        {
            LoadingActivity.checkReconnect(task.activity, task.ip);
        }
    }
}

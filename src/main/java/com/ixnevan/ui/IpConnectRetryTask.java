package com.ixnevan.ui;

final class IpConnectRetryTask implements Runnable
{
    final IpConfigCallback callback;

    IpConnectRetryTask(IpConfigCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Posted after a download succeeds, once any new host and port have been applied.
     */
    @Override
    public final void run()
    {
        LoadingActivity.startWithSavedLanguage(callback.activity);
    }
}

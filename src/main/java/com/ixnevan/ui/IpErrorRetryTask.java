package com.ixnevan.ui;

final class IpErrorRetryTask implements Runnable
{
    final IpConfigCallback callback;

    IpErrorRetryTask(IpConfigCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Posted after the config download fails. It connects with whatever host settings are already
     * set.
     */
    @Override
    public final void run()
    {
        LoadingActivity.startWithSavedLanguage(callback.activity);
    }
}

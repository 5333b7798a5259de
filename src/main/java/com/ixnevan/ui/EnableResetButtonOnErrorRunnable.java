package com.ixnevan.ui;

/**
 * Re-enables the reset button after an error response.
 */
final class EnableResetButtonOnErrorRunnable
    implements Runnable
{

    EnableResetButtonOnErrorRunnable(ResetPasswordCallback resetpasswordcallback)
    {
        super();
        callback = resetpasswordcallback;
    }

    public final void run()
    {
        callback.parent.activity.getPassButton.setEnabled(true);
    }

    final ResetPasswordCallback callback;
}

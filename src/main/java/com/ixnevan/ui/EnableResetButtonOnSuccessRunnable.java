package com.ixnevan.ui;

/**
 * Re-enables the reset button after a successful response.
 */
final class EnableResetButtonOnSuccessRunnable
    implements Runnable
{

    EnableResetButtonOnSuccessRunnable(ResetPasswordCallback resetpasswordcallback)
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

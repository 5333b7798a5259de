package com.ixnevan.ui;

final class ShowUpdateDialogTask implements Runnable
{
    final String title;
    final String message;
    final String buttonText;
    final String positiveText;
    final String negativeText;
    final boolean cancelable;
    final LoadingActivity activity;

    ShowUpdateDialogTask(LoadingActivity activity, String title, String message, String buttonText,
                    boolean cancelable, String positiveText, String negativeText)
    {
        this.activity       = activity;
        this.title          = title;
        this.message        = message;
        this.buttonText     = buttonText;
        this.cancelable     = cancelable;
        this.positiveText   = positiveText;
        this.negativeText   = negativeText;
    }

    /**
     * Builds the update dialog from the message, button text, cancelable flag and positive text.
     * It must run on the UI thread.
     */
    @Override
    public final void run()
    {
        activity.createUpdateDialog(message, buttonText, cancelable, positiveText).show();
    }
}

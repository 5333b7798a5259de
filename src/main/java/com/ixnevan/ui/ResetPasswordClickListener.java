package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.api.request.ServerRequests;

import java.util.ArrayList;

/**
 * Validates the username and email, then sends the reset request.
 */
final class ResetPasswordClickListener
    implements View.OnClickListener
{

    ResetPasswordClickListener(ResetPassActivity resetpassactivity)
    {
        super();
        activity = resetpassactivity;
    }

    public void onClick(View view)
    {
        // Both inputs are trimmed before validation and sending.
        String username = activity.userEditText.getText().toString().trim();
        String email = activity.emailEditText.getText().toString().trim();
        ArrayList errorList = ResetPassActivity.validateInput(activity, username, email);
        if(errorList.size() > 0)
        {
            ResetPassActivity.showErrors(activity, errorList);
        } else
        {
            // Disabled to block repeat sends; only the callback's success or error paths re-enable
            // it.
            activity.getPassButton.setEnabled(false);
            ServerRequests.sendPairLogged(new ResetPasswordCallback(this), username, email);
        }
    }

    final ResetPassActivity activity;
}

package com.ixnevan.ui;

import android.view.View;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.us.callback.language.LanguageCallback;

final class EnLanguageClickListener implements View.OnClickListener
{
    final LoadingActivity activity;
    EnLanguageClickListener(LoadingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Sends "en" as the language code, and LanguageCallback handles the reply.
     */
    @Override
    public final void onClick(View v)
    {
        /*Inform server of language*/
        ServerRequests.sendLanguage(new LanguageCallback(activity),
                                    "en"
                                   );
    }
}

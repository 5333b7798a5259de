package com.ixnevan.ui;

import com.ixnevan.api.request.Command;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppHelper;

import org.json.JSONException;

final class LoginSuccessTask implements Runnable
{
    final JsonResponse response;
    final ServerResponseListener listener;

    LoginSuccessTask(ServerResponseListener listener, JsonResponse response)
    {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run()
    {
        try
        {
            // Responses with any other command code are dropped without touching the screen.
            if (AppHelper.arraysEqual(response.data, Command.udtCommand))
            {
                listener.activity.messageView.setText("");

                switch (response.flag)
                {
                    // Only flag 0 is passed on. Any other flag just clears the status text.
                    case 0x00:
                        listener.activity.handleResponse(response);
                        break;

                    default:
                        break;
                }
            }
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
    }
}

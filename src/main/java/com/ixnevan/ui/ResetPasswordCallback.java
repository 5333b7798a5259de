package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

/**
 * Shows the reset result and re-enables the reset button on the UI thread.
 */
final class ResetPasswordCallback
    implements ResponseCallback
{

    ResetPasswordCallback(ResetPasswordClickListener resetpasswordclicklistener)
    {
        super();
        parent = resetpasswordclicklistener;
    }

    @Override
    public final void onResponse(JsonResponse jsonresponse)
        throws JSONException
    {
        // -1 marks a response that has no "error_code" key.
        int i = -1;
        if(jsonresponse.hasKey("error_code"))
            i = jsonresponse.getInt("error_code");
        // If "ok" is missing this throws before the re-enable is posted.
        parent.activity.showMessage(jsonresponse.getJSONArray("ok").getString(0), i);
        parent.activity.handler.post(new EnableResetButtonOnSuccessRunnable(this));
    }

    @Override
    public final void onError(String s, int i)
    {
        parent.activity.showMessage(s, i);
        parent.activity.handler.post(new EnableResetButtonOnErrorRunnable(this));
    }

    /**
     * Nothing is re-enabled on this path.
     */
    @Override
    public final void onError(String s, int i, String s1)
    {
    }

    final ResetPasswordClickListener parent;
}

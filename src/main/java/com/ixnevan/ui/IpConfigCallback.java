package com.ixnevan.ui;

import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DownloadCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class IpConfigCallback implements DownloadCallback
{
    final String host;
    final LoadingActivity activity;

    IpConfigCallback(LoadingActivity activity, String host)
    {
        this.activity   = activity;
        this.host       = host;
    }

    /**
     * Both failure and success end in startWithSavedLanguage on the UI handler, so startup continues
     * either way.
     */
    @Override
    public final void onFailure()
    {
        AppLog.logWithoutException("LoadingActivity", "Error get IP address proXY");
        activity.uiHandler.post(new IpErrorRetryTask(this));
    }

    @Override
    public final void onSuccess(byte[] data)
    {
        // Bytes are decoded with the platform default charset.
        String jsonContent = new String(data);

        try
        {
            JSONObject jConfig = new JSONObject(jsonContent);

            // Host and port are replaced only when both keys are present and non-null. Otherwise
            // the current settings stay.
            if (!jConfig.isNull("ip") && !jConfig.isNull("port"))
            {
                final String ip = jConfig.getString("ip");
                final int port  = jConfig.getInt("port");
                ConnectionManager.saveIpAddressFromServer(activity.app, ip, port);
            }
        }

        catch (JSONException ex)
        {
            // Malformed JSON is only printed, and the connect step below still runs.
            ex.printStackTrace();
        }

        /*Finally, connect to server*/
        activity.uiHandler.post(new IpConnectRetryTask(this));
    }
}

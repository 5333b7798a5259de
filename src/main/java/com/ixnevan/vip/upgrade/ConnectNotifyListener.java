/*
 * Reacts to the network notification raised after VipActivationFlow switches servers. Event code 0
 * means the new connection is up, so device info is sent and LoginResultCallback handles the
 * reply. Code 2 reconnects through ServerConnector to the host and port recorded before the
 * switch. In both cases the listener unregisters itself, so it fires once; other codes and event
 * types leave it registered.
 */
package com.ixnevan.vip.upgrade;

import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.api.request.NotificationListener;
import com.ixnevan.api.request.ServerRequests;

import org.json.JSONException;

final class ConnectNotifyListener implements NotificationListener
{
    @Override
    public final void onNotification(String eventType, int eventCode, String reason)
    {
        if (eventType.equals("NETWORK_NOTIFICATION")) {
            if (eventCode == 0) {
                try {
                    ServerRequests.sendDeviceInfo(new LoginResultCallback(this), flow.activity.getApplicationContext());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when sendDeviceInfo throws, since the catch only prints.
                NotificationCenter.getInstance().unregister("NETWORK_NOTIFICATION", this);

            } else if (eventCode == 2) {
                ServerConnector connector = new ServerConnector(flow.activity);
                connector.connectTo(flow.previousHost, flow.previousPort);
                NotificationCenter.getInstance().unregister("NETWORK_NOTIFICATION", this);
            }
        }
    }

    final VipActivationFlow flow;

    ConnectNotifyListener(VipActivationFlow vipActivationFlow)
    {
        flow = vipActivationFlow;
    }
}

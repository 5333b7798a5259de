/*
 * Waits for the first network notification with code 0 after ServerConnector.connectTo. It then
 * re-initialises the device and logs in again with the saved credentials before unregistering
 * itself; other codes leave it registered.
 */
package com.ixnevan.vip.upgrade;

import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.api.request.NotificationListener;
import com.ixnevan.api.request.ServerRequests;

final class ReconnectListener implements NotificationListener {
    @Override
    public final void onNotification(String eventName, int containerId, String gameName) {
        if (eventName.equals("NETWORK_NOTIFICATION") && containerId == 0) {
            ServerRequests.initDevice(connector.activity.getApplicationContext());
            try {
                connector.login();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unregisters even when login throws, since the catch only prints.
            NotificationCenter.getInstance().unregister("NETWORK_NOTIFICATION", this);
        }
    }

    final ServerConnector connector;
    ReconnectListener(ServerConnector connector) {
        this.connector = connector;
    }
}

/*
 * Reacts to connectivity-change broadcasts for BaseActivity. On a connected network it derives an
 * upper-cased network name. If no connecting dialog is up, it just records that name in the shared
 * static BaseActivity.label. While that dialog is showing, it swaps it for one announcing the move
 * from the old label to the new name, and closes the old dialog 200 ms later through the
 * activity's handler. A lost connection is only logged.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.utils.AppLog;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    NetworkChangeReceiver(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
            if (networkInfo.isConnected()) {
                AppLog.logDebug("BaseActivity", "Network: " + networkInfo.getTypeName() + ", " + networkInfo.getSubtypeName() + ", " + networkInfo.getReason() + ", " + networkInfo.getExtraInfo());
                // For type 1 the name joins type name and extra info, otherwise type name and
                // subtype name; e.g. type name "mobile" with subtype "LTE" gives "MOBILE LTE".
                String networkName = networkInfo.getType() == 1 ? (networkInfo.getTypeName() + " " + networkInfo.getExtraInfo()).toUpperCase() : (networkInfo.getTypeName() + " " + networkInfo.getSubtypeName()).toUpperCase();
                if (this.activity.connectingDialog != null && this.activity.connectingDialog.isShowing()) {
                    String str = "Đang chuyển sóng từ " + BaseActivity.label + " sang ";
                    // The swap happens only when the name differs from the stored label and the
                    // connection manager reports connected; otherwise dialog and label stay as
                    // they are.
                    if (!(networkName.equals(BaseActivity.label) || !ConnectionManager.getInstance().isConnected())) {
                        String str2 = str + networkName;
                        BaseActivity.label = networkName;
                        // The old dialog is kept so it can be closed after the new one is already
                        // showing, which leaves no moment without a dialog.
                        Dialog dialog = this.activity.connectingDialog;
                        this.activity.connectingDialog = this.activity.createConnectingDialog(str2);
                        this.activity.connectingDialog.show();
                        this.activity.handler.postDelayed(new DismissPreviousDialogRunnable(this, dialog), 200);
                    }
                } else {
                    // With no connecting dialog shown, only the label changes, so a later switch
                    // message names the correct source network.
                    BaseActivity.label = networkName;
                }
            } else {
                AppLog.logWithoutException("BaseActivity", "Network connection lost");
            }
        }
    }
}

/*
 * Reacts to network notifications for any BaseActivity and ignores notifications with other names.
 * The type code picks the step. -1 clears loading and shows a reconnecting progress dialog. 4
 * clears AppConfig.reconnecting, shows the reconnecting text and starts auto-login. 2 shows the
 * connection-lost dialog. 0 initialises the device again and starts auto-login. 3 registers the
 * session, dismisses the connecting dialog and uses params to decide whether to rejoin a table.
 * Any other code does nothing.
 */
package com.ixnevan.ui;

import com.ixnevan.games.GameActivity;
import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.api.request.NotificationListener;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

final class ConnectionStateListener implements NotificationListener {
	final BaseActivity activity;
	
	ConnectionStateListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onNotification(String name, int type, String params) {
		if (name.equals("NETWORK_NOTIFICATION")) {
			AppLog.logDebug(BaseActivity.class.getSimpleName(), "Notif: " + getClass().toString() + " " + NotificationCenter.describeNetworkEvent(type));
			switch (type) {
				case -1: {
					activity.setLoading(false);
					activity.runOnUiThread(new ProgressDialogRunnable(activity, AppHelper.getLocalizedString(activity, R.string.connection_reconnecting)));
					break;
				}
				case 4: {
					AppConfig.reconnecting = false;
					activity.showReconnecting(AppHelper.getLocalizedString(activity, R.string.connection_reconnecting));
					BaseActivity.startAutoLogin(activity);
					
					break;
				}
				case 2: {
					activity.runOnUiThread(new ShowAlertTask(this));
					break;
				}
				case 0: {
					ServerRequests.initDevice(activity.getApplicationContext());
					BaseActivity.startAutoLogin(activity);
					break;
					
				}
				case 3: {
					activity.setLoading(false);
					activity.registerSession();
					AppLog.logDebug(BaseActivity.class.getSimpleName(), "Notif 1: " + getClass().toString() + ", 3, " + String.valueOf(activity.connectingDialog));
					if (activity.connectingDialog != null) {
						activity.connectingDialog.dismiss();
					}
					// Kiem tra co dang trong mot phong nao khong
					try {
						AppLog.logDebug(BaseActivity.class.getSimpleName(), "Reconnect check message--------------: " + params);
						// For example "abc@@xyz" splits to ["abc", "xyz"], while "abc@@" and "@@" split
						// to fewer parts and are padded below with empty strings.
						String[] ret = params.split("@@");
						// Padding to two parts keeps both indexes below readable. For example
						// "abc@@" becomes ["abc", ""], which is not a rejoin to play; it only
						// leads to onRequestDone("abc", "", false) inside a GameActivity.
						if (ret.length < 2) {
							String first = ret.length > 0 ? ret[0] : "";
							ret = new String[2];
							ret[0] = first;
							ret[1] = "";
						}
						AppLog.logDebug(BaseActivity.class.getSimpleName(), "Reconnect check message--------------: " + ret[0] + ", " + ret[1]);
						if (ret[0].length() > 0 && ret[1].length() > 0) {
							AppLog.logDebug(BaseActivity.class.getSimpleName(), "Re-join to table to play--------------");
							activity.onRequestDone(ret[0], ret[1], true);
						} else {
							if (activity instanceof GameActivity) {
								AppLog.logDebug(BaseActivity.class.getSimpleName(), "Re-join to table to view--------------");
								activity.onRequestDone(ret[0], ret[1], false);
							}
						}
					} catch (Exception e) {
						// Any failure in this block, including a null params, is only printed, and
						// case 3 still ends normally.
						e.printStackTrace();
					}
					break;
				}
				
				
			}
		}
	}
}

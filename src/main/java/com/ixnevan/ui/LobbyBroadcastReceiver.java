/*
 * A broadcast receiver for the lobby whose onReceive only calls BaseGameLobby.noop; received
 * intents are not read.
 */
package com.ixnevan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LobbyBroadcastReceiver extends BroadcastReceiver {
	LobbyBroadcastReceiver(BaseGameLobby baseGameLobby) {
		this.lobby = baseGameLobby;
	}
	final BaseGameLobby lobby;
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		BaseGameLobby.noop();
	}
}

package com.ixnevan.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.transport.ConnectionManager;

/**
 * Applies a new host, port and channel, then restarts through LoadingActivity.
 */
final class ApplyServerSelectionListener implements View.OnClickListener
{
	final SelectingServerActivity activity;
	final TextView hostInput;
	final TextView portInput;
	final SharedPreferences prefs;
	final TextView keyInput;

	ApplyServerSelectionListener (SelectingServerActivity activity, TextView hostInput, TextView portInput, SharedPreferences prefs, TextView keyInput)
	{
		this.activity = activity;
		this.hostInput = hostInput;
		this.portInput = portInput;
		this.prefs = prefs;
		this.keyInput = keyInput;
	}

	@Override
	public final void onClick (View arg0)
	{
		ConnectionManager.getInstance ().host  = hostInput.getText ().toString ();
		// A non-numeric port throws here, after the host is already set and before anything is
		// saved.
		ConnectionManager.getInstance ().port = Integer.parseInt (portInput.getText ().toString ());
		SharedPreferences.Editor edit = prefs.edit ();
		edit.putInt ("PREF_PORT", Integer.parseInt (portInput.getText ().toString ()));
		edit.putString ("PREF_HOST", hostInput.getText ().toString ());
		// commit is synchronous, so the new host and port are stored before the restart.
		edit.commit ();
		BaseActivity.channel = keyInput.getText ().toString ().trim ();
		// The old connection is dropped before LoadingActivity starts.
		ConnectionManager.getInstance ().disconnect ();
		Intent intent = new Intent (activity.getApplicationContext (), LoadingActivity.class);
		intent.putExtra ("com.ixnevan.loadingActiviy.reconnect", false);
		intent.putExtra ("force_start", true);
		intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The screen finishes first, then LoadingActivity starts with force_start and reconnect
		// false.
		activity.finish ();
		activity.startActivity (intent);
	}

}

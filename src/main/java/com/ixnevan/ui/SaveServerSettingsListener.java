package com.ixnevan.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.transport.ConnectionManager;

final class SaveServerSettingsListener implements View.OnClickListener
{
    final TextView hostInput;
    final TextView portInput;
    final SharedPreferences preferences;
    final LoadingActivity activity;

    SaveServerSettingsListener(LoadingActivity activity, SharedPreferences preferences, TextView portInput, TextView hostInput)
    {
        this.activity    = activity;
        this.preferences = preferences;
        this.portInput   = portInput;
        this.hostInput   = hostInput;
    }

    @Override
    public final void onClick(View v)
    {
        /*Save current config*/
        SharedPreferences.Editor editor = preferences.edit();
        // An empty or non-numeric port throws NumberFormatException before anything is saved.
        editor.putInt("PREF_PORT", Integer.parseInt(portInput.getText().toString()));
        editor.putString("PREF_HOST", hostInput.getText().toString());
        // commit writes synchronously, so the new values are stored before the restarted screen
        // reads them.
        editor.commit();

        /*Disconnect from current server and start again*/
        ConnectionManager.getInstance().disconnect();
        Intent splashIntent = new Intent(activity.getApplicationContext(), LoadingActivity.class);
        // Marks this relaunch of the loading screen as a reconnect.
        splashIntent.putExtra("com.ixnevan.loadingActiviy.reconnect", true);
        // CLEAR_TOP closes any screens above an existing loading screen.
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(splashIntent);
    }
}

/*
 * Shows the server settings dialog. It fills in the host and port from default shared preferences,
 * falling back to resource defaults, and shows the channel string. The channel is loaded into the
 * static BaseActivity.channel only while it is empty, so later openings reuse the stored value.
 * The confirm button passes the three text views and the preferences to
 * ApplyServerSelectionListener.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

import java.io.IOException;
import java.io.InputStream;

public class SelectingServerActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_ip);
    TextView ipPortTxt = (TextView) findViewById(R.id.dialog_ip_port_txt);
    TextView ipTxt = (TextView) findViewById(R.id.dialog_ip_txt);
    TextView channelTxt = (TextView) findViewById(R.id.dialog_channel_txt);
    Button positiveBtn = (Button) findViewById(R.id.dialog_default_positivebutton);
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    String server = preferences.getString("PREF_HOST", getString(R.string.default_host));
    int port = preferences.getInt("PREF_PORT", this.getResources().getInteger(R.integer.default_port));
    // The port is an int; concatenating it with an empty string turns it into text for the view.
    ipPortTxt.setText(port + "");
    ipTxt.setText(server);
    if (BaseActivity.channel.length() == 0) {
      InputStream input = null;
      try {
        input = getResources().openRawResource(R.raw.channel);
        // available() is taken as the whole resource size, and a single read fills the buffer. The
        // bytes are decoded with the platform default charset.
        byte[] data = new byte[input.available()];
        input.read(data);
        BaseActivity.channel = new String(data);
      } catch (Exception e) {
        // Any failure while opening or reading the raw resource falls back to the channel string
        // resource.
        BaseActivity.channel = getString(R.string.channel);
      } finally {
        if (input != null) {
          try {
            input.close();
          } catch (IOException ignored) {
          }
        }
        // This check runs after both success and failure, so a raw resource that holds only
        // whitespace also falls back to the string resource.
        if (BaseActivity.channel.trim().length() == 0) {
          BaseActivity.channel = getString(R.string.channel);
        }
      }
    }
    channelTxt.setText(BaseActivity.channel);
    positiveBtn.setOnClickListener(new ApplyServerSelectionListener(this, ipTxt, ipPortTxt, preferences, channelTxt));
  }
}

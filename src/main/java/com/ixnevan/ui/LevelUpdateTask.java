/*
 * Writes the level block onto the home screen. The label becomes "LEVEL " plus the level value,
 * and the progress bar takes max_exp as its maximum and exp as its progress.
 */
package com.ixnevan.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

import org.json.JSONException;
import org.json.JSONObject;

final class LevelUpdateTask implements Runnable {
	final LevelResponseListener owner;
	final JSONObject level;
	
	LevelUpdateTask(LevelResponseListener owner, JSONObject level) {
		this.owner = owner;
		this.level = level;
	}
	
	@Override
	public final void run() {
		// A missing key sets the label back to "LEVEL 1". A bar maximum already set before the
		// failure keeps its new value.
		try{
			JSONObject levelJSON = level.getJSONObject("level");
			
			// For level 7 with exp 120 and max_exp 300, the label reads "LEVEL 7" and the bar is
			// 40 percent full.
			String levelString = "LEVEL " + levelJSON.getString("level");
			
			((TextView)owner.activity.findViewById(R.id.txt_level)).setText(levelString);
			((ProgressBar)owner.activity.findViewById(R.id.process_level)).setMax(levelJSON.getInt("max_exp"));
			((ProgressBar)owner.activity.findViewById(R.id.process_level)).setProgress(levelJSON.getInt("exp"));
		}catch(JSONException e){
			((TextView)owner.activity.findViewById(R.id.txt_level)).setText("LEVEL 1");
		}
	}
}

/*
 * Shows a list of new games fetched over HTTP, and onCreate starts a LoadGamesThread for the
 * loading. loadGames downloads the JSON and passes it to handleResponse. That method builds
 * NewGame items and posts the list update to the UI thread, or shows a message when the server
 * reports an error. Every UI change made off the main thread goes through runOnUiThread.
 */
package com.ixnevan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.EncoderHelper;
import com.xocdia88.usdeveloper.R;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGamesActivity extends BaseActivityOutGame{
	private ListView gamesList;
	NewGamesAdapter adapter;
	ProgressBarChipSilver progressBar;
	TextView messageView;

	/**
	 * Does blocking network I/O, so it must not run on the UI thread. retryCount starts at 3 and
	 * drops on each failure: the first two failures leave 2 and 1 and retry, and the third leaves
	 * 0 and shows the load-none message, so at most three attempts are made.
	 */
	static void loadGames(NewGamesActivity activity){
		while (true){
			// the portal's host reaches its server through the app's URL table, as the other fetches do
			String url = EncoderHelper.resolveCachedUrl(activity,
					"http://dl.gameportal.example/iservices/app_new/index.php?dbtor=dbtor_value&device=android"
					.replace("dbtor_value", BaseActivity.channel));
			InputStream in = null;
			try {
				in = new URL(url).openConnection().getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				DataInputStream data = new DataInputStream(in);
				while (true){
					byte[] buffer = new byte[1024];
					// Reads up to 1024 bytes; only the count actually read is copied, and -1 marks
					// the end of the stream.
					int read = data.read(buffer);
					if (read == -1){
						break;
					}
					out.write(buffer, 0, read);
				}
				String body = new String(out.toByteArray());
				// A JSON error here, or one thrown inside handleResponse, lands in the catch below
				// and counts as a failed attempt.
				activity.handleResponse(new JsonResponse(new JSONObject(body)));
				return;
			} catch (Exception e){
				AppLog.logError("NewGamesActivity", e.getMessage(), e);
				// retry until the attempts run out
				if (--activity.retryCount > 0){
					continue;
				}
				activity.showMessageWithAction(AppHelper.getLocalizedString(activity, R.string.leaderboard_loadnone), 0, null);
			} finally {
				if (in != null){
					try {
						in.close();
					} catch (IOException ignored){
					}
				}
			}
			return;
		}
	}

	@Override
	protected final void showMessageWithAction(final String msg, final int type, final OnCompleteCallback callback){
		super.showMessageWithAction(msg, type, callback);
		runOnUiThread(new ShowMessageRunnable(this, msg));
		
		
	}

	
	@Override
	public final void onJsonArray(JSONArray arr) {
	}

	int retryCount = 3;
	@Override
	public final void handleResponse(JsonResponse js) throws JSONException {
		if (js.getInt("error") == 0){
			JSONArray arr = js.getJSONArray("list");
			// One NewGame per entry of "list", built off the UI thread and handed over in a single
			// runnable.
			NewGame[] items = new NewGame[arr.length()];
			for (int i = 0; i < items.length; i ++){
				items[i] = new NewGame(arr.getJSONObject(i));
			}
			runOnUiThread(new UpdateGameListRunnable(this, items));
		}else {
			showMessageWithAction(js.getString("msg"), 0, null);
		}
	}


	@Override
	protected final void autoLogin() {
	}
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_new_games);
		gamesList = (ListView)findViewById(R.id.list_games);
		adapter = new NewGamesAdapter(this, getApplicationContext(), new NewGame[]{});
		gamesList.setAdapter(adapter);
		gamesList.setOnItemClickListener(new NewGameItemClickListener(this));
		settingButton.setVisibility(View.GONE);
		progressBar = (ProgressBarChipSilver)findViewById(R.id.progressbar);
		messageView = (TextView)findViewById(R.id.message);
		
		(new LoadGamesThread(this)).start();
	}
	
}

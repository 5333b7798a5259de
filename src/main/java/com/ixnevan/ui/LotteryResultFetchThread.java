/*
 * Background thread that downloads lottery results for one area and time. It reads the whole HTTP
 * response into memory, parses it as JSON, hands it to the activity and clears loading.
 */
package com.ixnevan.ui;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.EncoderHelper;

/**
 * Each instance does one fetch. Call start, not run, to keep the network work off the calling
 * thread.
 */
final class LotteryResultFetchThread extends Thread {

	final LocationDenyActivity activity;
	final int areaId;
	final long time;

	/**
	 * time is in milliseconds and is sent as seconds.
	 */
	LotteryResultFetchThread(LocationDenyActivity locationDenyActivity, int areaId, long time) {
		this.activity = locationDenyActivity;
		this.areaId = areaId;
		this.time = time;
	}

	@Override
	public final void run() {
	    try {
	        // The API host reaches its server through the app's URL table, as the other fetches do.
	        String strUrl = EncoderHelper.resolveCachedUrl(this.activity.getApplicationContext(),
	                "http://api.example/apis/xoso/getresult?id_area=" + this.areaId);
	        Calendar calendar = Calendar.getInstance();
	        calendar.setTimeInMillis(System.currentTimeMillis());
	        // The date parameter is whole seconds, so a time of 90500 ms sends date=90.
	        strUrl = strUrl + "&date=" + this.time / 1000;
	        AppLog.logMessage("url : " + strUrl);
	        // Create a URL for the desired page
	        URL url = new URL(strUrl);
	        // Read all the text returned by the server
	        InputStream in = url.openConnection().getInputStream();
	        BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
	        // The buffer starts at 50 bytes and grows as bytes are appended.
	        ByteArrayBuffer buffer = new ByteArrayBuffer(50);
	        try {
	            int read;
	            // The stream is read one byte at a time until read returns -1 at end of stream.
	            while ((read = bufferedInputStream.read()) != -1) {
	                buffer.append((byte) read);
	            }
	        } finally {
	            // The stream is closed in finally, so it is released even when a read fails.
	            bufferedInputStream.close();
	        }
	        // The bytes become text with the platform default charset.
	        String result = new String(buffer.toByteArray());
	        AppLog.logDebug("LocationDenyActivity", "Res: " + result );
	        // parseResults runs on this background thread, and loading is cleared only after it
	        // returns.
	        this.activity.parseResults(new JSONObject(result));
	        this.activity.setLoading(false);
	    } catch (Exception e) {
	        AppLog.logError("LocationDenyActivity", e.getMessage(), e);
	        this.activity.setLoading(false);
	    }
	}
}

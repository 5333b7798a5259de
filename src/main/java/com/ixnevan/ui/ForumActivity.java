/*
 * Displays a web page in a WebView, with optional forum auto-login. The URL, a forum flag and an
 * optional title come from intent extras, and the URL is passed through
 * EncoderHelper.resolveCachedUrl before use. In forum mode with a saved username and password, it
 * loads a login URL that carries the username, the MD5 of the password, a timestamp and an MD5
 * signature over them, with the real page as the "r" parameter. The back button moves through the
 * WebView's history before it leaves the activity.
 */
package com.ixnevan.ui;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.HashUtil;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;

public class ForumActivity extends BaseActivityOutGame {

	private WebView webView;
	ProgressBar progressBar;

	private String webUrl;
	String host;
	
	private boolean forumFlag = false;
	
	@Override
	public final void onJsonArray(JSONArray jsonArray) {
	}

	@Override
	protected final void autoLogin() {
	}

	@Override
	public void onBackPressed() {
		// Back walks the page history first and only closes the activity when there is no earlier
		// page.
		if (this.webView.canGoBack()) {
			this.webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.inflateContent(R.layout.base_forum);

		this.webView = (WebView)this.findViewById(R.id.web);
		progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
		
	    settingButton.setVisibility(View.GONE);
	    toolbarButton = (ImageButton)this.findViewById(R.id.btn_home);
		DimensUtils.scaleViewTree(this.findViewById(R.id.title_layout));
		this.findViewById(R.id.title_layout).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {

			this.webUrl = extras.getString("com.ixnevan.us.web_url");

			this.webUrl = EncoderHelper.resolveCachedUrl(getApplicationContext(), this.webUrl);
			// The host is taken from the resolved URL, not from the raw extra.
			this.host = Uri.parse(this.webUrl).getHost();

			// Without this extra, getBoolean gives false and the page loads without login.
			this.forumFlag = extras.getBoolean("com.ixnevan.us.forum_flag");

			if (extras.containsKey("com.ixnevan.us.forum_title")) {

				this.findViewById(R.id.web_title).setVisibility(View.VISIBLE);
				((TextView)this.findViewById(R.id.web_title)).setText(extras.getString("com.ixnevan.us.forum_title"));
			}
		}

		// JavaScript and the custom client are set before any loadUrl call, so they also apply to
		// the first page.
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new ForumWebViewClient(this));

		this.toolbarButton.setOnClickListener(new OpenHomeClickListener(this));
		
		if (this.forumFlag) {
			
			String url;
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
			String un = pref.getString(this.getString(R.string.pref_saved_username_key), "");
			String pw = pref.getString(this.getString(R.string.pref_saved_password_key), "");

			// Both credentials must be non-empty; otherwise the plain URL loads without logging
			// in.
			if (!un.equals("") && !pw.equals("")) {
				pw = HashUtil.md5Hex(pw);
				String ts = String.valueOf(System.currentTimeMillis());
				// The signature hashes the username, the hashed password, the millisecond
				// timestamp and a fixed string, joined in that order with no separators.
				String hmac = HashUtil.md5Hex(un + pw + ts + "FORUM_SECRET_PLACEHOLDER");

				// The username and the redirect URL are Uri-encoded because they may contain '&'
				// or '='; the hashes and the timestamp are appended as they are.
				StringBuffer urlSb =
	            		new StringBuffer(EncoderHelper.resolveCachedUrl(this.getApplicationContext(), "http://forum.example/autologin.php?"))
	            		.append("user=").append(Uri.encode(un))
	            		.append("&pass=").append(pw)
	            		.append("&time=").append(ts)
	            		.append("&sec=").append(hmac)
	            		.append("&r=").append(Uri.encode(this.webUrl))
	            		;
	            
				AppLog.logWithoutException("BaseActivity", "forum:" + this.webUrl);
				
				url = urlSb.toString();
			} else {
				url = this.webUrl;
			}

			this.webView.loadUrl(url);
			
			// In forum mode the title view is shown even when no title extra was given.
			this.findViewById(R.id.web_title).setVisibility(View.VISIBLE);
		} else if (this.webUrl.length() > 0) {
			// Outside forum mode, only a non-empty URL is loaded.
			this.webView.loadUrl(this.webUrl);
		}

	}
}

package com.ixnevan.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the progress bar while a page loads. Links on the forum's own host stay in the web view;
 * links to other hosts open in the browser.
 */
final class ForumWebViewClient extends WebViewClient {
	final ForumActivity activity;

	ForumWebViewClient(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		String linkHost = Uri.parse(url).getHost();
		if (activity.host == null || activity.host.equals(linkHost)) {
			return false;
		}
		new com.ixnevan.utils.UrlOpener(activity).open(url);
		return true;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
	}
}

/*
 * WebView callbacks that tie page loading to a WebDialog. A page start shows its progress dialog,
 * and a finish hides it and reveals the web view and close button. A load error closes both
 * dialogs. Any navigation the page requests is opened outside through UrlOpener, and the dialog
 * then closes.
 */
package com.ixnevan.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnevan.utils.UrlOpener;

public final class WebDialogClient extends WebViewClient {
    final WebDialog dialog;

    public WebDialogClient(WebDialog webdialog) {
        dialog = webdialog;
    }

    @Override
    public final void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        dialog.progressDialog.dismiss();
        // Clears the container background so only the page and the close button show.
        dialog.container.setBackgroundColor(0);
        dialog.webView.setVisibility(View.VISIBLE);
        dialog.closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
        dialog.progressDialog.show();
    }

    @Override
    public final void onReceivedError(WebView webview, int i, String s, String s1) {
        super.onReceivedError(webview, i, s, s1);
        dialog.progressDialog.dismiss();
        dialog.dismiss();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        new UrlOpener(dialog.getContext()).open(url);
        dialog.dismiss();
        // Returning true stops the WebView from loading the URL itself, so the dialog never moves
        // off its first page.
        return true;
    }
}

/*
 * Full-window dialog that loads a URL in a WebView, with a close button pinned to the top-right
 * corner. The constructor passes the URL through EncoderHelper.resolveCachedUrl, and the width and
 * height given to the public constructor are sent with the request as a size header. onCreate
 * builds everything hidden. WebDialogClient reveals it when the page finishes, and closes the
 * dialog on load errors or when the page navigates. dismiss stops loading and closes the progress
 * dialog before closing itself.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.theme.ThemeManager;
import com.xocdia88.usdeveloper.R;

import java.util.HashMap;
import java.util.Map;

public final class WebDialog extends Dialog {
    ImageView closeButton;
    RelativeLayout container;
    /**
     * Size from the public constructor, used only for the Size header. At 0 with an 80 px close
     * drawable, the header becomes "-80x-80".
     */
    private int height = 0;
    ProgressDialog progressDialog;
    WebView webView;
    private int width = 0;

    private WebDialog(Context context, String str) {
        super(context, 16973840);
        // Field initializers run right after super(), so the default url is already set here and
        // is overwritten, first by the argument and then by its resolved form.
        this.url = str;
        this.url = EncoderHelper.resolveCachedUrl(context.getApplicationContext(), this.url);
    }

    public WebDialog(Context context, String url, int i, int i2) {
        this(context, url);
        this.width = i;
        this.height = i2;
    }

    private String url = "http://portal.example";

    @Override
    public final void dismiss() {
        // webView is created only in onCreate, so it is still null if the dialog is dismissed
        // before it was ever shown.
        if (this.webView != null) {
            this.webView.stopLoading();
        }
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        super.dismiss();
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A fresh progress dialog is made on each onCreate; WebDialogClient shows it when a page
        // starts and hides it when the page finishes or fails.
        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.requestWindowFeature(1);
        this.progressDialog.setMessage(getContext().getString(R.string.general_loading));
        requestWindowFeature(1);
        this.container = new RelativeLayout(getContext());
        this.closeButton = new ImageView(getContext());
        this.closeButton.setOnClickListener(new WebDialogCloseListener(this));
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.btn_dialogclosetop_close);
        this.closeButton.setImageDrawable(drawable);
        this.closeButton.setVisibility(View.INVISIBLE);
        // Half the close drawable's width serves both as padding around the page and as the margin
        // removed from the advertised size; e.g. a 60 px drawable gives 30 px.
        int intrinsicWidth = this.closeButton.getDrawable().getIntrinsicWidth() / 2;
        LinearLayout linearLayout = new LinearLayout(getContext());
        this.webView = new WebView(getContext());
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        Map hashMap = new HashMap();
        // Usable area inside the margin reserved for the close button
        String str = (this.width - (intrinsicWidth * 2)) + "x" + (this.height - (intrinsicWidth * 2));
        // These go as extra HTTP headers on this initial request only, not on later navigations.
        hashMap.put("Device", Build.MODEL);
        hashMap.put("Size", str);
        this.webView.loadUrl(this.url, hashMap);
        WebSettings settings = this.webView.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(-1);
        // The app cache lives in the theme manager's cache directory.
        settings.setAppCachePath(ThemeManager.getInstance().getCacheDir());
        // A transparent and invisible web view shows no blank frame while loading; onPageFinished
        // makes it visible.
        this.webView.setBackgroundColor(0);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        this.webView.setLayoutParams(layoutParams);
        this.webView.setVisibility(View.INVISIBLE);
        this.webView.getSettings().setSavePassword(false);
        // This inset lets the close button, aligned to the container's top-right corner, overlap
        // the page corner by half its size.
        linearLayout.setPadding(intrinsicWidth, intrinsicWidth, intrinsicWidth, intrinsicWidth);
        linearLayout.addView(this.webView);
        this.container.addView(linearLayout);
        // The client drives the progress dialog and reveals the web view and close button when
        // loading ends.
        this.webView.setWebViewClient(new WebDialogClient(this));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
        // The button is added after the page layout, so it draws above the web view.
        this.container.addView(this.closeButton, layoutParams2);
        addContentView(this.container, new ViewGroup.LayoutParams(-2, -2));
    }
}

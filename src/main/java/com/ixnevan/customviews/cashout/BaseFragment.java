package com.ixnevan.customviews.cashout;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.ui.OnCompleteCallback;
import com.xocdia88.usdeveloper.R;

/**
 * Base of the shop, cash-out, top-list, notification and register tab fragments. It holds the
 * loading / message views the subclasses bind in onCreateView, the handlers their callbacks post
 * to, and the loading / error / empty / content states they switch between.
 */
public abstract class BaseFragment extends Fragment {

	TextView messageView;
	ProgressBarChipSilver progressBar;
	final Handler handler = new Handler(Looper.getMainLooper());
	final Handler uiHandler = handler;
	private String errorText;

	/** Remembers the text that the next showError() shows. */
	void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	/** Error state: the spinner goes, the message shows the last error text (or the shop's). */
	void showError() {
		progressBar.setVisibility(View.GONE);
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(errorText != null ? errorText : getString(R.string.shop_loaderror));
	}

	/** Shows an error in a dialog, for fragments with no message view (from any thread). */
	void showError(String message) {
		showMessage(message);
	}

	/** Empty state: the spinner goes, the message says there is nothing to show. */
	void showEmpty() {
		progressBar.setVisibility(View.GONE);
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(getString(R.string.shop_loadnone));
	}

	/** Content state: spinner and message both go. */
	void showContent() {
		progressBar.setVisibility(View.GONE);
		messageView.setVisibility(View.GONE);
	}

	/** Shows a message dialog from the handler; callbacks call it off the UI thread. */
	void showMessage(String message) {
		handler.post(new ShowDialogRunnable(this, message));
	}

	/** A message dialog whose close button runs the action (may be null). */
	Dialog createDialog(String message, OnCompleteCallback action) {
		return new DialogBuilder(getActivity()).setMessage(message)
				.setNeutralButton(getString(R.string.general_close),
						new ConfirmDialogListener(this, action)).create();
	}

	Context getAppContext() {
		return getActivity().getApplicationContext();
	}
}

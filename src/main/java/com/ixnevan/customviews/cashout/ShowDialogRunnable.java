/*
 * When run, shows the dialog that BaseFragment.createDialog builds for the stored tab name, always
 * passing a null completion action.
 */
package com.ixnevan.customviews.cashout;

import com.ixnevan.ui.OnCompleteCallback;

final class ShowDialogRunnable implements Runnable {

	private final BaseFragment fragment;
	private final String tabName;
	private final OnCompleteCallback action;

	ShowDialogRunnable(BaseFragment fragment, String tabName) {
		this.fragment = fragment;
		this.tabName = tabName;
		action = null;
	}

	@Override
	public void run() {
		fragment.createDialog(tabName, action).show();
	}

}

/*
 * Runs after a successful cancel. It shows the loading message, empties the adapter and refreshes
 * the list, then requests the same tab key and position again so HistoryCallback refills the list
 * from scratch.
 */
package com.ixnevan.customviews.cashout;

import android.view.View;

import com.xocdia88.usdeveloper.R;

final class ReloadRunnable implements Runnable {
	final TransactionCallback parent;
	ReloadRunnable(TransactionCallback parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		// xóa danh sách cũ, load lại từ đầu
		parent.parent.fragment.messageView.setVisibility(View.VISIBLE);
		parent.parent.fragment.messageView
				.setText(parent.parent.fragment.getString(R.string.general_loading));

		parent.parent.fragment.adapter.clear();
		parent.parent.fragment.adapter.notifyDataSetChanged();
		parent.parent.fragment.loadTransactions(parent.parent.fragment.tabKey, parent.parent.fragment.tabPosition);
	}
}

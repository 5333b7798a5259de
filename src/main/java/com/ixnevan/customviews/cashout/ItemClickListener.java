/*
 * Click handler for one history row. It looks up the row's Transaction by position and, only when
 * the status is "0", opens a confirm dialog. The accept button sends the cancel request through
 * AcceptClickListener, and the no button only closes the dialog.
 */
package com.ixnevan.customviews.cashout;

import android.view.View;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

final class ItemClickListener implements View.OnClickListener {
	final TransactionAdapter adapter;
	final int position;

	ItemClickListener(TransactionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		{
			final CashOutHistoryFragment fragment = adapter.fragment;
			
			// fragment.adapter is the same TransactionAdapter as this listener's adapter, because
			// onActivityCreated builds it with this fragment.
			final Transaction transaction = fragment.adapter
					.getTransaction(position);

			// Chọn HỦY transaction
			AppLog.logWithoutException("onItemClick", "onItemClick");
			if (transaction.status.equals("0")) {
				DialogBuilder builder = new DialogBuilder(
						fragment.getActivity());
				builder.setMessage(fragment
						.getString(R.string.cashout_confirm_cancel_transaction));
				builder.setNegativeButton(
						fragment.getString(R.string.general_no),
						new CancelClickListener(fragment));
				builder.setPositiveButton(
						fragment.getString(R.string.general_accept),
						new AcceptClickListener(fragment, transaction));
				builder.create().show();
			}
		}
	}
}

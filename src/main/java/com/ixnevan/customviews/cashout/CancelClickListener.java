/*
 * Handles the no button of the cancel-transaction confirmation: it only dismisses the dialog, so
 * no request is sent and the transaction stays as listed.
 */
package com.ixnevan.customviews.cashout;

import android.content.DialogInterface;

/**
* Đóng dialog xác nhận hủy transaction
* 
*/
final class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(CashOutHistoryFragment fragment) {
		this.fragment = fragment;
	}

	final CashOutHistoryFragment fragment;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

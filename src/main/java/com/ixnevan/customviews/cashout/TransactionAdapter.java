/*
 * Backs the history ListView with its own items list instead of ArrayAdapter's storage: getCount,
 * getItem and clear all use items, so rows appear through addTransaction followed by
 * notifyDataSetChanged. getView fills a recycled row from the Transaction at that position,
 * attaches an ItemClickListener and colors the text by status. mode, set by applyColumnTitles,
 * decides what a status "1" row shows in its third column.
 */
package com.ixnevan.customviews.cashout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

/** Adapter cho history list view */
final class TransactionAdapter extends ArrayAdapter {
	public TransactionAdapter(CashOutHistoryFragment fragment,
			Context context, Transaction[] objects) {
		// objects also goes to the superclass, but the overridden getCount and getItem read only
		// items, so addAll copies the objects into that list.
		super(context, 0, objects);
		this.fragment = fragment;
		addAll(objects);
	}

	final CashOutHistoryFragment fragment;

	final ArrayList items = new ArrayList();

	/**
	 * Values other than 0 and 1 leave the third column of status "1" rows at cashout_status1.
	 */
	int mode = 0;

	private void addAll(Transaction[] transactions) {
		for (Transaction transaction : transactions) {
			addTransaction(transaction);
		}
	}

	public Transaction getTransaction(int position) {
		return (Transaction) items.get(position);
	}

	public void addTransaction(Transaction item) {
		items.add(item);
	}

	@Override
	public void clear() {
		items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getTransaction(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views are found and scaled once; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = View.inflate(getContext(),
					R.layout.view_cashout_transaction_item, null);

			holder = new ViewHolder(this);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.col_1);
			holder.amountText = (TextView) convertView
					.findViewById(R.id.col_2);

			holder.stateText = (TextView) convertView.findViewById(R.id.col_3);
			holder.logo = (ImageView) convertView.findViewById(R.id.logo);
			DimensUtils.scaleViewTree(holder.logo);

			DimensUtils.scaleTextView(holder.statusText);
			DimensUtils.scaleTextView(holder.amountText);
			DimensUtils.scaleTextView(holder.stateText);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Transaction transaction = (Transaction) items.get(position);
		holder.statusText.setText(transaction.title);
		holder.amountText.setText(transaction.amount);

		// A new listener is set on every bind so that a recycled row carries its current position.
		convertView.findViewById(R.id.item_root).setOnClickListener(new ItemClickListener(this, position));

		// Status "0" is also the only value ItemClickListener offers to cancel.
		if (transaction.status.equals("0")) {
			holder.stateText.setText(fragment.getString(R.string.cashout_status0));

			// Màu mờ
			holder.statusText.setTextColor((holder.statusText
					.getCurrentTextColor() & 0x00ffffff) | 0x8f000000);
			holder.amountText.setTextColor((holder.amountText
					.getCurrentTextColor() & 0x00ffffff) | 0x8f000000);
			holder.stateText.setTextColor((holder.stateText
					.getCurrentTextColor() & 0x00ffffff) | 0x8f000000);
		} else if (transaction.status.equals("1")) {
			holder.stateText.setText(fragment.getString(R.string.cashout_status1));

			String status = fragment.getString(R.string.cashout_status1);
			if (mode == 0) {
				// In mode 0 the third column shows mt, serial and note on three lines, e.g. "MT:
				// 12", "SN: 34", then the note.
				status = "MT: " + transaction.mt + "\n" + "SN: "
						+ transaction.serial + "\n" + transaction.note;
			} else if (mode == 1) {
				status = fragment.getString(R.string.cashout_status1) + "\n"
						+ transaction.note;
			}

			holder.stateText.setText(status);
			// Alpha 0xff restores full opacity, needed because a recycled row may have been dimmed
			// while it showed a status "0" row.
			holder.statusText.setTextColor((holder.statusText
					.getCurrentTextColor() & 0x00ffffff) | 0xff000000);
			holder.amountText.setTextColor((holder.amountText
					.getCurrentTextColor() & 0x00ffffff) | 0xff000000);
			holder.stateText.setTextColor((holder.stateText
					.getCurrentTextColor() & 0x00ffffff) | 0xff000000);
		} else if (transaction.status.equals("2")) {
			String status = fragment.getString(R.string.cashout_status2) + "\n"
					+ transaction.note;
			holder.stateText.setText(status);
			holder.statusText.setTextColor((holder.statusText
					.getCurrentTextColor() & 0x00ffffff) | 0xff000000);
			holder.amountText.setTextColor((holder.amountText
					.getCurrentTextColor() & 0x00ffffff) | 0xff000000);
			holder.stateText.setTextColor((holder.stateText
					.getCurrentTextColor() & 0x00ffffff) | 0xff000000);
		}

		// Both branches set a color because views are recycled: even rows get a white band at
		// alpha 0x30 and odd rows are transparent.
		convertView.setBackgroundColor(position % 2 == 0 ? 0x30FFFFFF : 0x0);
		return convertView;
	}
}

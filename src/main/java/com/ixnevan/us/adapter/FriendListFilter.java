package com.ixnevan.us.adapter;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filters a FriendListAdapter by a query "status-prefix@@@name": the full list is kept, the shown
 * list becomes the friends of that status whose name holds the text.
 */
final class FriendListFilter extends Filter {
	final FriendListAdapter adapter;

	FriendListFilter(FriendListAdapter adapter, byte unused) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		String[] query = FriendListAdapter.splitFilterQuery(constraint);
		ArrayList items = adapter.filterByStatusAndName(query[0], query[1]);
		FilterResults results = new FilterResults();
		results.values = items;
		results.count = items.size();
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.clearShownItems();
		// ArrayAdapter.addAll fills the shown list only; the full list stays as it is.
		adapter.addAll((ArrayList) results.values);
		adapter.notifyDataSetChanged();
	}
}

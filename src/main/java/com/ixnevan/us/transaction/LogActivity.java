/*
 * Screen listing the user's transaction log. onCreate builds a TransactionAdapter for the
 * logged-in user, attaches it to the list, and fills a popup menu with one item per filter type.
 * The menu button opens the menu. A pick goes through TypeFilterSelectListener, which maps the
 * item back to a code in filterTypes and refilters the adapter.
 */
package com.ixnevan.us.transaction;

import android.os.Bundle;
import android.widget.ImageButton;

import com.ixnevan.response.JsonResponse;
import com.ixnevan.customviews.popup.PopupMenu;
import com.ixnevan.customviews.popup.TextItem;
import com.ixnevan.ui.BaseActivity;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;

public class LogActivity extends BaseActivity {
	private AmazingListView logList;
	TransactionAdapter adapter;
	ImageButton menuButton;
	PopupMenu filterMenu;
	private String[] typeLabels;
	private final int pageSize = 10;
	/**
	 * Codes sent as the request's "type". Index i must match typeLabels[i].
	 */
	String[] filterTypes = {
			"ALL",
			"CASH_IN",
			"CASH_OUT",
			"TIENLEN_NAM"
	};

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Display labels, in the same order as filterTypes.
		typeLabels = new String[] {
				getString(R.string.log_type_all),
				getString(R.string.log_type_cash_in),
				getString(R.string.log_type_cash_out),
				getString(R.string.gamename_tienlen_mn)
		};
		setContentView(R.layout.log);
		logList = (AmazingListView) findViewById(R.id.log_list);
		// The adapter sends its first page request from its constructor, so loading starts here.
		adapter = new TransactionAdapter(getApplicationContext(), app.getUserInfo().name, handler);
		logList.setAdapter(adapter);
		menuButton = (ImageButton) findViewById(R.id.log_menu_btn);
		filterMenu = new PopupMenu(getApplicationContext());
		filterMenu.useSlideAnimation();
		// The loop bound is filterTypes.length but it reads typeLabels, so both arrays must stay
		// the same length. TypeFilterSelectListener indexes filterTypes with the picked item's
		// getExtra(), so that value must be the filter's index.
		for (int i = 0; i < filterTypes.length; i++) {
			String type = typeLabels[i];
			TextItem textItem = new TextItem(i, type, filterMenu.getItemCount());
			filterMenu.addItem(textItem);
		}
		findViewById(R.id.button_back).setOnClickListener(new BackButtonClickListener(this));
		menuButton.setOnClickListener(new MenuButtonClickListener(this));
		filterMenu.setItemSelectedListener(new TypeFilterSelectListener(this));
		setBackgroundImage();
	}

	/**
	 * This screen takes no data through these hooks; the adapter's callback handles replies.
	 */
	@Override
	public final void onJsonArray(JSONArray array) {}

	@Override
	public final void handleResponse(JsonResponse response) {}
}

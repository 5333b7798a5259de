/*
 * Shows one shop category as a grid of items and returns the chosen item to ShopActivity. onCreate
 * reads the category, the player id and all player ids. onActivityCreated fills the grid from JSON
 * cached in default SharedPreferences under the category key, then asks the server for that key,
 * and TabContentCallback stores the reply and may redraw the grid through the handler. Tapping an
 * item opens a buy dialog whose buttons call finishWithItem for one player or for all.
 */
package com.ixnevan.customviews.cashout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.object.ImageLoader;
import com.ixnevan.object.ShopCate;
import com.ixnevan.object.ShopItem;
import com.ixnevan.ui.ShopActivity;
import com.ixnevan.us.adapter.ShopItemAdapter;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * A fragment represents a TAB item within the shop view.
 * 
 */
@SuppressLint("ValidFragment")
public final class ShopFragment extends BaseFragment {

	/**
	 * Created in onActivityCreated; clearItems and applyContent both use it, so neither may run
	 * before that.
	 */
	private ShopItemAdapter adapter;
	private GridView gridView;
	private ShopCate shopCate;
	ShopActivity shopActivity;
	/**
	 * Also used by TabContentCallback to check for and write the cached reply under the category
	 * key.
	 */
	SharedPreferences prefs;

	/** Target user */
	private String chipName, targets[] = null;

	/**
	 * Leaves shopCate null, so onCreate must restore it from a saved "category" entry.
	 */
	public ShopFragment() {
	}

	public ShopFragment(ShopCate shopCate) {
		this.shopCate = shopCate;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_buychip, null);

		gridView = (GridView) view.findViewById(R.id.myGrid);
		gridView.setColumnWidth(DimensUtils.scaleDimenPixels(getActivity(),
				R.dimen.buy_chip_item_title_width));
		messageView = (TextView) view.findViewById(R.id.message);
		progressBar = (ProgressBarChipSilver) view
				.findViewById(R.id.progressbar);

		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new ShopItemAdapter(getActivity(), new ArrayList<ShopItem>(),
				new ShopItemSelectListener(this));

		gridView.setAdapter(adapter);

		String key = shopCate.getKey();
		String temp = prefs.getString(key, "");
		// With nothing cached yet the empty default fails to parse; the error is only logged and
		// the grid waits for the server reply.
		try {
			JSONObject json = new JSONObject(temp);
			applyContent(json);
		} catch (JSONException ex) {
			AppLog.logError("CashOutNativeFragment",
					"Error@loadShopCateProxy:" + ex.getMessage(), ex);

		}
		// Sent even when a cache exists; TabContentCallback then only saves the reply, so the
		// cached copy stays on screen until the next visit.
		try {
			ServerRequests.sendPathRequest(key, null, null, new TabContentCallback(
					this, key));
		} catch (JSONException ex) {
			AppLog.logError("CashOutNativeFragment",
					"Error@loadTabContentProxy:" + ex.getMessage(), ex);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shopCate == null) {
			shopCate = (ShopCate) savedInstanceState.getSerializable("category");
		}
		// The host activity must be a ShopActivity, or this cast throws.
		shopActivity = (ShopActivity) getActivity();
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

		chipName = shopActivity.getPlayerId();
		// May be null, in which case showBuyDialog hides the buy-for-all button.
		targets = shopActivity.getAllPlayerIds();

	}

	/**
	 * Builds and shows the buy dialog for one item; each buy button finishes the host activity
	 * with the item, and the close button only dismisses.
	 */
	protected void showBuyDialog(final ShopItem shopItem) {
		DialogBuilder builder = new DialogBuilder(getActivity());
		DialogInterface.OnClickListener listener = new DismissDialogListener(this);
		builder.setCloseListener(listener);
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_shop_buyitem, null);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView chip = (TextView) view.findViewById(R.id.chip);
		Button forone = (Button) view.findViewById(R.id.buyforone);
		Button forall = (Button) view.findViewById(R.id.buyforall);

		if (targets == null) {
			forall.setVisibility(View.GONE);
		} else {
			// The total multiplies each price by the number of targets and adds them: 3 targets,
			// gold 100 and silver 50 give 300 + 150 = 450 before formatCoins.
			forall.setText(getString(R.string.shop_buyitem_forall) + " ("
					+ MoneyFormat.formatCoins(targets.length
							* shopItem.getGoldPrice() + targets.length
							* shopItem.getSilverPrice()) + ")");
		}

		forone.setText(getString(R.string.shop_buyitem_forone) + " "
				+ chipName + " ("
				+ MoneyFormat.formatCoins(shopItem.getGoldPrice() + shopItem.getSilverPrice())
				+ ")");

		name.setText(shopItem.getName());

		// Silver wins when both prices are positive; when neither is, the chip text and icon keep
		// their layout defaults.
		if (shopItem.getSilverPrice() > 0) {
			chip.setText(MoneyFormat.formatCoins(shopItem.getSilverPrice()));
			chip.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.chipsilversmall), null, null, null);
		} else if (shopItem.getGoldPrice() > 0) {
			chip.setText(MoneyFormat.formatCoins(shopItem.getGoldPrice()));
			chip.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.chipgoldsmall), null, null, null);
		}

		chip.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(
				R.dimen.dimen5));

		String key = shopItem.getUrl();
		// When ImageLoader has no bytes for the URL, the icon keeps its layout default.
		byte[] b = ImageLoader.getInstance().getImageData(key);
		if (b != null) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
			icon.setImageBitmap(bitmap);
		}

		builder.setContentView(view);
		// Created before the button listeners because each one dismisses this dialog after
		// finishWithItem.
		final Dialog dialog = builder.create();
		forall.setOnClickListener(new BuyForAllListener(this, shopItem, dialog));
		forone.setOnClickListener(new BuyForOneListener(this, shopItem, dialog));

		dialog.show();
	}

	/**
	 * Returns the chosen item and its recipients to the calling activity and
	 * finishes it.
	 * 
	 * @param shopItem
	 *            the item purchase.
	 * @param forAll
	 *            true if buying for all players false if only buying for one.
	 */
	public void finishWithItem(ShopItem shopItem, boolean forAll) {
		Intent intent = new Intent();
		intent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_SHOPITEM", shopItem);
		intent.putExtra("com.ixnevan.us.ShopActivity.EXTRA_TO", forAll ? targets
				: new String[] { chipName });
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	/** Empties the adapter before a reply replaces its content. */
	final void clearItems() {
		adapter.clear();
	}

	/**
	 * Expects {"data": {"content": [...]}}; a missing key throws JSONException out to the caller,
	 * and onActivityCreated and TabContentUpdateRunnable catch and log it.
	 */
	final void applyContent(JSONObject jsonObject) throws JSONException {
		jsonObject = jsonObject.getJSONObject("data");
		JSONArray response = jsonObject.getJSONArray("content");
		if (response == null) {
			showError();
		} else {
			try {
				int length = response.length();

				// An empty array shows the empty state and leaves the adapter untouched.
				if (length == 0)
					showEmpty();
				else {
					showContent();
					// A bad item throws mid-loop; the error is logged, the items before it stay in
					// the adapter, and notifyDataSetChanged is skipped.
					for (int i = 0; i < length; i++) {
						JSONObject item = response.getJSONObject(i);
						ShopItem shopItem = new ShopItem(item);
						adapter.add(shopItem);
					}
					adapter.notifyDataSetChanged();

				}
			} catch (JSONException ex) {
				AppLog.logError("CashOutNativeFragment",
						"Error@onComplete:" + ex.getMessage(), ex);
			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets onCreate restore the category after the fragment is rebuilt through the no-argument
		// constructor.
		outState.putSerializable("category", shopCate);
	}
}

package com.ixnevan.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.json.JSONObject;

/**
 * An item of the shop or of the cash-out list, as the server lists it: {"item_id", "name",
 * "url", "url_large", "price", "money", "gold", "silver"}. Gifts pushed in a game are built from
 * their id and name alone. Parcelable, since the shop hands the chosen item back in an Intent.
 */
public class ShopItem implements Parcelable {
	private final String itemId;
	private final String name;
	private String url = "";
	private String largeUrl = "";
	private long price;
	private long money;
	private long goldPrice;
	private long silverPrice;

	public ShopItem(JSONObject json) {
		itemId = json.optString("item_id");
		name = json.optString("name");
		url = json.optString("url");
		largeUrl = json.optString("url_large");
		price = json.optLong("price");
		money = json.optLong("money");
		goldPrice = json.optLong("gold");
		silverPrice = json.optLong("silver");
	}

	public ShopItem(String itemId, String name) {
		this.itemId = itemId;
		this.name = name;
	}

	ShopItem(Parcel in) {
		itemId = in.readString();
		name = in.readString();
		url = in.readString();
		largeUrl = in.readString();
		price = in.readLong();
		money = in.readLong();
		goldPrice = in.readLong();
		silverPrice = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(itemId);
		dest.writeString(name);
		dest.writeString(url);
		dest.writeString(largeUrl);
		dest.writeLong(price);
		dest.writeLong(money);
		dest.writeLong(goldPrice);
		dest.writeLong(silverPrice);
	}

	public static final Parcelable.Creator<ShopItem> CREATOR = new ShopItemCreator();

	public final String getItemId() {
		return itemId;
	}

	public final String getName() {
		return name;
	}

	public final String getUrl() {
		return url;
	}

	public final String getLargeUrl() {
		return largeUrl;
	}

	/** The large image on screens wider than 480 pixels, when the item has one. */
	public final String getImageUrl(WindowManager wm) {
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		if (metrics.widthPixels > 480 && largeUrl.length() > 0) {
			return largeUrl;
		}
		return url;
	}

	public final long getPrice() {
		return price;
	}

	public final long getMoney() {
		return money;
	}

	public final long getGoldPrice() {
		return goldPrice;
	}

	public final long getSilverPrice() {
		return silverPrice;
	}
}

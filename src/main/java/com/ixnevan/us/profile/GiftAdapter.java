/*
 * Grid adapter for the profile's gift slots. getView reuses rows through a GiftViewHolder stored
 * as the view tag. Each field is reset to blank before it is filled, so a recycled row carries
 * nothing over from the gift it showed before. The price is shown when it is positive, and the
 * icon comes from ImageLoader when an image URL is present.
 */
package com.ixnevan.us.profile;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.object.ImageLoader;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

import java.util.List;

public final class GiftAdapter
	extends ArrayAdapter
{
	/**
	 * new Handler() binds to the looper of the thread that constructs the adapter.
	 */
	Handler handler = new Handler();
    private LayoutInflater inflater;
	
	public GiftAdapter(Context context, List list)
	{
		super(context, R.layout.shopitem_item, list);
		inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
        GiftViewHolder viewHolder;
		if (convertView == null)
		{
			viewHolder = new GiftViewHolder(this, (byte) 0);
			// The row is inflated without a parent, so the inflater does not apply the row root's
			// layout params.
			convertView = inflater.inflate(R.layout.shopitem_item, null);
			viewHolder.title =  ((TextView)convertView.findViewById(R.id.title));
			viewHolder.avatar = ((ImageView)convertView.findViewById(R.id.icon));
			viewHolder.coin = ((TextView)convertView.findViewById(R.id.coin));
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (GiftViewHolder)convertView.getTag();
		}
        GiftItem giftItem = (GiftItem)getItem(position);
		// The title is hidden for every item; only the coin text and the icon are shown.
		viewHolder.title.setVisibility(View.GONE);
		viewHolder.coin.setText("");
		// Clears any compound drawable left on a recycled row.
		viewHolder.coin.setCompoundDrawables(null, null, null, null);
		// The placeholder is set first, so a recycled row never shows the previous gift's image
		// while this one is missing.
		viewHolder.avatar.setImageResource(R.drawable.blank);
		// A price of 0 or less, as on the empty padding slots, leaves the coin text blank.
		if (giftItem.price > 0L) {
			viewHolder.coin.setText("" + giftItem.price);
		}
		viewHolder.coin.setCompoundDrawablePadding(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen5));
		if ((giftItem.imageUrl != null) && (!giftItem.imageUrl.equals(""))) {
			// returns the cached image, or loads it and reports through the callback
			byte[] arrayOfByte = ImageLoader.getInstance().loadImage(new GiftImageCallback(this, viewHolder), giftItem.imageUrl);
			// A null result means there are no image bytes to decode yet, so the placeholder
			// stays.
			if (arrayOfByte != null) {
				try {
					viewHolder.avatar.setImageBitmap(BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length));
				} catch (OutOfMemoryError localOutOfMemoryError) {
					// If the bitmap is too large to decode, the placeholder is kept and the URL
					// and byte count are logged instead of the list crashing.
					AppLog.logMessage("OUT OF MEMORY:  " + giftItem.imageUrl + " " + arrayOfByte.length);
					localOutOfMemoryError.printStackTrace();
				}
			}
		}

		return convertView;
	}
}

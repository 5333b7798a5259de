package com.ixnevan.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.object.ImageLoader;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

/**
 * List adapter backed by its own items list, not the array handed to the superclass.
 */
final class NewGamesAdapter extends ArrayAdapter
{
	final NewGamesActivity activity;
	/**
	 * The source for getCount and getItem, in the order batches were appended.
	 */
	final ArrayList items = new ArrayList();
	Handler handler;

	public NewGamesAdapter(NewGamesActivity activity, Context context, NewGame[] resource)
	{
		super(context, 0, resource);
		// Created on the constructing thread, which is where image callbacks are posted.
		this.handler = new Handler();
		this.activity = activity;
		addGames(resource);
	}

	private NewGame getGame(int position)
	{
		return (NewGame) items.get(position);
	}

	/**
	 * Appends in array order and never de-duplicates; a null array throws NullPointerException.
	 */
	public void addGames(NewGame[] games)
	{
		for ( NewGame game :  games)
			items.add(game);

	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return getGame(position);
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		NewGameViewHolder holder;
		if(convertView == null)
		{
			// New rows get their child views looked up once and cached in a holder tag.
			view = View.inflate(getContext(), R.layout.view_new_game_item, null);
			holder = new NewGameViewHolder(this, (byte) 0);
			holder.iconView = (ImageView)view.findViewById(R.id.ic_game);
			holder.nameView = (TextView)view.findViewById(R.id.tv_game_name);
			holder.descView = (TextView)view.findViewById(R.id.tv_game_desc);
			holder.storeButton = view.findViewById(R.id.btn_download_playstore);
			holder.wapButton = view.findViewById(R.id.btn_download_wap);
			view.setTag(holder);
		} else
		{
			view = convertView;
			holder = (NewGameViewHolder)view.getTag();
		}
		NewGame game = getGame(position);
		// A null result leaves the icon unchanged here. ImageLoadObserver sets it later if its
		// update gets a non-null object.
		byte[] imageBytes = ImageLoader.getInstance().loadImage(new ImageLoadObserver(this, holder), game.imageUrl);
		if(imageBytes != null)
			try {
				// Running out of memory while decoding is caught, and the row shows without a new
				// icon.
				Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
				holder.iconView.setImageBitmap(bitmap);

				// 0.58039218 is 148/255, about 58% opacity on the 0–1 scale.
				if(Build.VERSION.SDK_INT < 16)
					holder.iconView.setAlpha(148);
				else
					holder.iconView.setAlpha(0.58039218F);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

		holder.nameView.setText(game.title.toUpperCase());
		holder.descView.setText(game.description);
		// A store button appears only for a non-null, non-empty storeUrl. Otherwise it is made
		// INVISIBLE (4), which keeps its space in the row.
		if(game.storeUrl != null && game.storeUrl.length() > 0)
		{
			// A recycled row may have had this button hidden
			holder.storeButton.setVisibility(View.VISIBLE);
			holder.storeButton.setOnClickListener(new OpenStoreClickListener(this, game));
		}
		else
			holder.storeButton.setVisibility(View.INVISIBLE);
		// Same rule for the wap button and jailbreakUrl.
		if(game.jailbreakUrl != null && game.jailbreakUrl.length() > 0)
		{
			holder.wapButton.setVisibility(View.VISIBLE);
			holder.wapButton.setOnClickListener(new OpenWapClickListener(this, game));
		}
		else
			holder.wapButton.setVisibility(View.INVISIBLE);
		// Rows alternate backgrounds: even rows are transparent, odd rows are black at alpha 0x40
		// (64/255, about 25%).
		if(position % 2 == 0)
			view.setBackgroundColor(0);
		else
			view.setBackgroundColor(0x40000000);
		return view;
	}

}

/*
 * Shows Bai Cao help in a seat message. It joins two localized title and body pairs into one
 * HTML-tagged string and passes that string, with no tip listener, to showSeatMessage.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.games.songbai.baicao.customviews.TipListener;
import com.xocdia88.usdeveloper.R;

final class HelpClickListener implements android.view.View.OnClickListener
{

	HelpClickListener(BaiCaoActivity chuongactivity)
	{
		activity = chuongactivity;
	}

	@Override
	public final void onClick(View view)
	{
		StringBuilder builder;
		builder = new StringBuilder();
		builder.append("<b>").append(activity.getString(R.string.help_chuong_cuoc10_title)).append("</b>");
		builder.append("<br />").append(activity.getString(R.string.help_chuong_cuoc10));
		// Two breaks leave a blank line between the two sections, and each title is wrapped in
		// bold tags.
		builder.append("<br /><br />");
		builder.append("<b>").append(activity.getString(R.string.help_chuong_baohiem_title)).append("</b>");
		builder.append("<br />").append(activity.getString(R.string.help_chuong_baohiem));
		activity.showSeatMessage(builder.toString(), (TipListener) null);
	}

	final BaiCaoActivity activity;
}

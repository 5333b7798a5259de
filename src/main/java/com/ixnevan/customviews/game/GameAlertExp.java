/*
 * Inflates a one-line alert view and, when built with an amount, shows that amount in green as "+
 * <amount>XP", so 50 reads "+ 50XP". The XML constructor only inflates the layout and keeps the
 * layout's own text.
 */
package com.ixnevan.customviews.game;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

public class GameAlertExp extends RelativeLayout{
	
	private TextView text;

	public GameAlertExp(Context context, int exp) {
		super(context);
		initView();
		text.setTextColor(Color.GREEN);
		text.setText("+ " +exp + "XP");
	}

	public GameAlertExp(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView(){
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService("layout_inflater");
		inflater.inflate(R.layout.game_alert_exp, this);
		text = (TextView)findViewById(R.id.game_alert_exp_txt);
	}



}

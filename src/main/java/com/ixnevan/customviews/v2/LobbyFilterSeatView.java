/*
 * Three-button seat filter (all, 5 and 9) whose selectedSeat holds -1, 5 or 9. Clicks go to a
 * LobbyFilterClickListener built in the constructor, which changes the filter through the static
 * selectSeat helper. setSeatFilter clears all three buttons and then highlights the one matching
 * the value.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.xocdia88.usdeveloper.R;

public class LobbyFilterSeatView extends RelativeLayout 
{

	int selectedSeat;
	View.OnClickListener clickListener;

	public LobbyFilterSeatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedSeat = -1;
		// The listener must exist before initViews attaches it to the buttons.
		clickListener = new LobbyFilterClickListener(this);
		initViews(context);
	}

	public LobbyFilterSeatView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		selectedSeat = -1;
		clickListener = new LobbyFilterClickListener(this);
		initViews(context);
	}

	Button allButton;
    Button fiveButton;
    Button nineButton;

    private void setSeatFilter(int value)
    {
        selectedSeat = value;
        setButtonSelected(allButton, false);
        setButtonSelected(fiveButton, false);
        setButtonSelected(nineButton, false);
        // Any other value is stored but leaves all three buttons unselected; for example, 6
        // highlights nothing.
        if(value == -1)
            setButtonSelected(allButton, true);
        else
        if(value == 5)
            setButtonSelected(fiveButton, true);
        else
        if(value == 9)
            setButtonSelected(nineButton, true);
    }

    
    private void initViews(Context context)
    {
        View.inflate(context, R.layout.view_lobby_filter_seat_item, this);
        allButton = (Button)findViewById(R.id.seat_all);
        allButton.setPadding(1, 1, 1, 1);
        
        fiveButton = (Button)findViewById(R.id.seat_5);
        fiveButton.setPadding(1, 1, 1, 1);
        
        nineButton = (Button)findViewById(R.id.seat_9);
        nineButton.setPadding(1, 1, 1, 1);
        
        allButton.setOnClickListener(clickListener);
        fiveButton.setOnClickListener(clickListener);
        nineButton.setOnClickListener(clickListener);
        
        // Applies the starting value of -1, so the all button begins selected.
        setSeatFilter(selectedSeat);
    }

    private static void setButtonSelected(Button button, boolean selected)
    {
        button.setSelected(selected);
        button.setTextColor(selected ? -1 : 0xff333333);
    }

    // Lets the click listener change the private seat filter
    static void selectSeat(LobbyFilterSeatView view, int seat)
    {
        view.setSeatFilter(seat);
    }

}

/*
 * Builds a lobby sidebar button. It inflates lobby_sidebarbutton, can replace the inner button's
 * background from a styled attribute, hides the count badge, and sends click listeners to an inner
 * click area instead of to this view.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

public class LobbySidebarButton extends RelativeLayout {
    private View button;
    private int backgroundRes;
    private LinearLayout clickArea;
    private TextView countView;

    public LobbySidebarButton(Context context, AttributeSet attrset) {
        super(context, attrset);
        TypedArray typedarray = getContext().obtainStyledAttributes(attrset, R.styleable.lobbySidebarButtonAttrs, 0, 0);
        // Index 7 of R.styleable.lobbySidebarButtonAttrs is read as a resource id. 0 means
        // unset and keeps the inflated background. recycle must come after the read.
        backgroundRes = typedarray.getResourceId(7, 0);
        typedarray.recycle();
        ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lobby_sidebarbutton, this);
        clickArea = (LinearLayout)findViewById(R.id.lobby_sidebarbutton_lbutton);
        button = findViewById(R.id.lobby_sidebarbutton_button);
        // countView is only hidden here, and this class has no method that shows it again.
        countView = (TextView)findViewById(R.id.lobby_sidebarbutton_count);
        // The count badge starts hidden.
        countView.setVisibility(View.GONE);
        if(backgroundRes != 0)
            button.setBackgroundResource(backgroundRes);
    }

    /**
     * The listener goes on clickArea, not on this RelativeLayout, so the inner LinearLayout
     * handles the taps. This call sets no click listener on the outer view itself.
     */
    @Override
    public void setOnClickListener(android.view.View.OnClickListener onclicklistener) {
        clickArea.setOnClickListener(onclicklistener);
    }
}

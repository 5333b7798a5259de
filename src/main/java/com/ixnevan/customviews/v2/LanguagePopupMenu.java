/*
 * Drop-down popup that stacks caller-supplied item views vertically in a scroll view. It takes the
 * anchor's width and opens above or below the anchor, whichever side has more screen room. Items
 * after the first are preceded by a thin divider. Each show resets selected, and onDismiss reports
 * to the MenuDismissListener only while selected is still false. setListener is what registers
 * this popup as the dismiss listener and stores the target.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.ixnevan.customviews.popup.BasePopup;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

public final class LanguagePopupMenu extends BasePopup implements PopupWindow.OnDismissListener
{

    private LinearLayout tracksLayout;
    private LayoutInflater inflater;
    private ArrayList items;
    private ScrollView scroller;
    private int animationType;
    boolean selected;
    private MenuDismissListener listener;

    public LanguagePopupMenu(Context context)
    {
        super(context);
        items = new ArrayList();
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        // contentView, window, background, windowManager and context are fields inherited from
        // BasePopup.
        contentView = inflater.inflate(R.layout.popupmenu_language, null);
       	tracksLayout = (LinearLayout)contentView.findViewById(R.id.tracks);
       	
        tracksLayout.setBackgroundResource(0);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scroller = (ScrollView)contentView.findViewById(R.id.scroller);
        setContentView(contentView);
        tracksLayout.setOrientation(LinearLayout.VERTICAL);
        animationType = 1;
    }

    public final void addItem(View view, int width, int height)
    {
        // A divider goes before every item except the first, so n items give n-1 dividers.
        if(tracksLayout.getChildCount() > 0)
        {
            View spearator = new View(context);
            spearator.setLayoutParams(new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.dimen1)));
            android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams)spearator.getLayoutParams();
            // The margin is written into the params object already on the divider, so no second
            // setLayoutParams call is needed.
            params.topMargin = (int)TypedValue.applyDimension(1, 3F, view.getResources().getDisplayMetrics());
            tracksLayout.addView(spearator);
        }
        tracksLayout.addView(view, width, height);
    }

    public final void setListener(MenuDismissListener listener)
    {
        // Until this is called, listener is null and onDismiss forwards nothing.
        setOnDismissListener(this);
        this.listener = listener;
    }

    public final void show(View view)
    {
        if(contentView == null)
            throw new IllegalStateException("setContentView was not called with a view to display.");
        if(background == null)
        {
            // PopupWindow relies on a background drawable to dismiss on outside touches on older
            // Android releases, so both branches set a non-null one.
            window.setBackgroundDrawable(new BitmapDrawable());
        } else
        {
            window.setBackgroundDrawable(background);
        }
        window.setWidth(view.getWidth());
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        // Focusable so the popup receives key events such as back while it is open.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setContentView(contentView);
        // Reset on each showing so a selection from an earlier showing does not hide this
        // dismissal from the listener.
        selected = false;
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        // Measured before positioning so rootHeight and rootWidth are known when choosing a side.
        contentView.measure(view.getWidth(), -2);
        int rootHeight = contentView.getMeasuredHeight();
        int rootWidth = contentView.getMeasuredWidth();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        if(anchorRect.left + rootWidth > screenWidth)
            view.getWidth();
        else
        if(view.getWidth() > rootWidth)
            anchorRect.centerX();
        // the popup is always placed at the anchor's left edge
        int xPos = anchorRect.left;
        // Space above is the anchor's top y; space below is the screen height minus the anchor's
        // bottom. For example, on a 1920 px screen with the anchor at 1500–1600, dyTop is 1500 and
        // dyBottom 320, so the menu opens above.
        int dyTop = anchorRect.top;
        int dyBottom = screenHeight - anchorRect.bottom;
        boolean onTop;
        // Equal space on both sides places the menu below.
        if(dyTop > dyBottom)
            onTop = true;
        else
            onTop = false;
        int yPos;
        if(onTop)
        {
            // Content too tall for the space above is pinned at y = 15, with the scroller cut to
            // dyTop minus the anchor height. For example, dyTop 400 with a 100 px anchor gives a
            // 300 px scroller.
            if(rootHeight > dyTop)
            {
                yPos = 15;
                android.view.ViewGroup.LayoutParams layoutParams = scroller.getLayoutParams();
                layoutParams.height = dyTop - view.getHeight();
            } else
            {
                // Otherwise the popup's bottom edge meets the anchor's top edge.
                yPos = anchorRect.top - rootHeight;
            }
        } else
        {
            // Below the anchor, the top edge meets the anchor's bottom, and content taller than
            // dyBottom gets a scroller exactly dyBottom high.
            yPos = anchorRect.bottom;
            if(rootHeight > dyBottom)
            {
                android.view.ViewGroup.LayoutParams l = scroller.getLayoutParams();
                l.height = dyBottom;
            }
        }
        anchorRect.centerX();
        // animationType is 1 after the constructor or resetAnimationType; any other value leaves
        // the window's animation style as it was.
        switch(animationType)
        {
        case 1:
            window.setAnimationStyle(onTop ? R.style.Animations_PopupMenuSlideUp : R.style.Animations_PopupMenuSlideDown);
            break;
        default:
            break;
        }
        // With NO_GRAVITY, xPos and yPos are offsets from the top-left corner.
        window.showAtLocation(view, Gravity.NO_GRAVITY, xPos, yPos);
    }

    public final void resetBackground()
    {
        tracksLayout.setBackgroundResource(0);
    }

    public final void resetAnimationType()
    {
        animationType = 1;
    }

	@Override
	public final void onDismiss() {
        // A dismissal that follows a selection is not reported.
        if(!selected && listener != null)
            listener.onMenuDismissed();
	}
}

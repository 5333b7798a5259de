/*
 * Chat bubble text view whose position code picks one of five bubble backgrounds and sets 14sp
 * black text. The XML constructors leave bubbleType at 0 and set no background.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ixnevan.customviews.AutoMarqueeTextView;
import com.xocdia88.usdeveloper.R;

/**
 * This class shows chat bubble
 */
public class ChatMessage extends AutoMarqueeTextView {

    private int bubbleType;// 1 - bottom-left; 2 - bottom - right
    // 3 - top - center, 4 - top-left,5 - top - right

    public ChatMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMessage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public ChatMessage(int bubbleType, Context context) {
        super(context);
        this.bubbleType = bubbleType;
        
        // The size is in scaled pixels, so it follows the user's font scale setting.
        int textSize = 14;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setTextColor(Color.BLACK);

        switch (this.bubbleType) {
        case 1: // bottom-left
            setBackgroundResource(R.drawable.chat_bottom_left);
            break;
        case 2: // bottom - right
            setBackgroundResource(R.drawable.chat_bottom_right);
            break;
        case 3: // top-center
            setBackgroundResource(R.drawable.chat_top_center);
            break;
        case 4: // top-left
            setBackgroundResource(R.drawable.chat_top_left);
            break;
        case 5: // top-right
            setBackgroundResource(R.drawable.chat_top_right);
            break;

        // Any code outside 1 to 5, including 0, sets no bubble background at all.
        default:
            break;
        }
    }

}

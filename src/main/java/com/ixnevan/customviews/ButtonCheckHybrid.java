/*
 * A compound control inflated from R.layout.btn_game that holds a ButtonProgress and a CheckBox,
 * and setState shows exactly one of them. The label comes from styled attributes at construction,
 * and setText writes it to both children, so switching state keeps the same text. The control
 * starts in state 1, the checkbox. Each child gets its own listener through a separate setter.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.xocdia88.usdeveloper.R;

public class ButtonCheckHybrid extends LinearLayout {
    ButtonProgress button;
    private CheckBox checkBox;

    public ButtonCheckHybrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.btn_game, this);
        // Both lookups depend on the inflate above having added btn_game to this layout.
        button = (ButtonProgress) findViewById(R.id.btn_game_btn);

        checkBox = (CheckBox) findViewById(R.id.btn_game_checkbox);

        // The checkbox's left padding becomes 5dp above API 16 and 35dp on API 15 and 16. On API
        // 14 and below the layout's own padding stays, and the other sides always keep their
        // current values.
        if (Build.VERSION.SDK_INT > 16)
            checkBox.setPadding((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5,
                    getResources().getDisplayMetrics()),
                    checkBox.getPaddingTop(), checkBox.getPaddingRight(),
                    checkBox.getPaddingBottom());
        else if (Build.VERSION.SDK_INT > 14)
            checkBox.setPadding((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 35,
                    getResources().getDisplayMetrics()),
                    checkBox.getPaddingTop(), checkBox.getPaddingRight(),
                    checkBox.getPaddingBottom());

        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.viewAttrs, 0, 0);
        // Reads indices 3 and 4 of R.styleable.viewAttrs. A string resource id at index 4 takes
        // precedence over literal text, and an empty label is used when neither is given.
        String text = a.getString(3);
        int textId = a.getInt(4, -1);

        if (text != null) {
            if (textId == -1)
                setText(text);
            else
                setTextFromRes(textId);
        } else if (textId != -1)
            setTextFromRes(textId);
        else
            setText("");

        button.hideProgress();

        checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);

        a.recycle();
        // Each new instance starts showing only the checkbox, with the button hidden and its
        // progress off.
        setState(1);
    }

    // 0: button only, 1: checkbox only, 2: busy button, 3: disabled button
    public final void setState(int st) {
        // Values outside 0 to 3 match no case and leave both children unchanged.
        switch (st) {
            case 0:
                button.setEnabled(true);
                button.hideProgress();
                button.setVisibility(VISIBLE);
                checkBox.setVisibility(GONE);
                break;
            case 1:
                button.setEnabled(true);
                button.setVisibility(GONE);
                checkBox.setVisibility(VISIBLE);
                break;
            case 2:
                button.setEnabled(false);
                button.showProgress();
                button.setVisibility(VISIBLE);
                checkBox.setVisibility(GONE);
                break;
            case 3:
                button.setEnabled(false);
                button.hideProgress();
                button.setVisibility(VISIBLE);
                checkBox.setVisibility(GONE);
                break;
        }
    }

    public final void setButtonClickListener(View.OnClickListener ocl) {
        button.setOnClickListener(ocl);
        // This call replaces the listener set on the line above, so the button ends up with a
        // HybridClickListener built from this control and ocl.
        button.setOnClickListener(new HybridClickListener(this, ocl));
    }

    public final void setText(String text) {
        button.setLabel(text);
        checkBox.setText(text);
    }

    public final void setChecked(boolean chk) {
        checkBox.setChecked(chk);
    }

    public final boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * The checkbox listener is separate from setButtonClickListener, so each child's listener must
     * be set on its own.
     */
    public final void setCheckBoxClickListener(View.OnClickListener ocl) {
        checkBox.setOnClickListener(ocl);
    }

    private void setTextFromRes(int id) {
        setText(getContext().getString(id));
    }

}

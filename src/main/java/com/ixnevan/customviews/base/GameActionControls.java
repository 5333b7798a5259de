package com.ixnevan.customviews.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

/**
 * This class holds the control buttons of a game.
 */
public abstract class GameActionControls extends RelativeLayout {

    /**
     * Null until setListener is called.
     */
    public ControlActionListener listener;

    protected abstract void initViews();

    protected abstract void initListeners();

    public abstract void updateControls(int state);

    /**
     * Read resourceId of styleable. Used when initialize view from xml.
     */
    private int readResourceId(AttributeSet attrs, int defStyle) {
        // Index 0 in getResourceId is the first attribute of R.styleable.gameActionControls. It
        // yields 0 when the attribute is absent. The array must be recycled after each
        // obtainStyledAttributes.
        TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs,
                R.styleable.gameActionControls, defStyle, 0);
        int resourceId = styledAttrs.getResourceId(0, 0);
        styledAttrs.recycle();

        return resourceId;
    }

    public GameActionControls(Context context) {
        super(context);
    }

    public GameActionControls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameActionControls(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setListener(ControlActionListener listener) {
        this.listener = listener;
    }

    /**
     * A layoutResId of 0 means the layout comes from the XML attribute. Any exception while
     * resolving or inflating is logged and swallowed. The view can then be left empty, with
     * initViews and initListeners not run.
     */
    public GameActionControls(int layoutResId, Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            // get resId for layout
            if (layoutResId == 0) {
                // not specify layout resId -> read it from styleable
                layoutResId = readResourceId(attrs, 0);
            }

            setLayoutResource(layoutResId);
        } catch (Exception e) {
            AppLog.logError(this.getClass().getName(), "Error@GameActionControls:" + e.getMessage(),
                    e);
        }
    }

    public GameActionControls(int layoutResId, Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        try {
            // get resId for layout
            if (layoutResId == 0) {
                // not specify layout resId -> read it from styleable
                layoutResId = readResourceId(attrs, defStyle);
            }

            setLayoutResource(layoutResId);
        } catch (Exception e) {
            AppLog.logError(this.getClass().getName(), "Error@GameActionControls:" + e.getMessage(),
                    e);
        }
    }

    /**
     * Set layout for this GameActionControls
     * 
     * @param layoutResId
     */
    private void setLayoutResource(int layoutResId) {
        // clear layout first
        removeAllViews();

        // Runs from the superclass constructor, so subclass field initializers have not run yet
        // when initViews and initListeners are called. removeAllViews above keeps a repeated call
        // from stacking a second copy of the layout.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // inflate layout
        inflater.inflate(layoutResId, this);

        // initViews runs before initListeners so the listeners can attach to the views it found.
        initViews();
        initListeners();
    }

}

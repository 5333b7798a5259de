/*
 * A horizontal container that wraps an EditText and a clear button, inflated from a layout
 * resource, and forwards text, input and focus calls to the EditText. The attribute constructor
 * reads the IME action and flags, an optional maximum length, a hint, a next-focus target and the
 * input type, then applies them after binding. Text and focus changes are reported to listener
 * objects that each receive this view, and focus on the container is redirected to the EditText.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView.OnEditorActionListener;

import com.ixnevan.ui.MyApplication;
import com.xocdia88.usdeveloper.R;

public class EditTextWithClear extends LinearLayout {

	public EditTextWithClear(Context context) {
		super(context);
		inflateLayout();
		bindViews();
		bindClearButton();
	}

	public EditTextWithClear(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		inflateLayout();
		bindViews();

		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.viewAttrs, 0, 0);
		imeAction = a.getInt(12, EditorInfo.IME_ACTION_UNSPECIFIED);
		// These flags are later combined with the action into the IME options value on the
		// EditText.
		imeFlags = a.getInt(14, EditorInfo.IME_FLAG_NO_FULLSCREEN);
		// A value of -1 at index 8 means the limit is looked up as an integer resource whose id is
		// at index 9. Any other value, for example 20, is used directly.
		if (a.hasValue(8)) {
			maxLength = a.getInt(8, -1);
			if (maxLength == -1) {
				maxLength = getResources().getInteger(a.getResourceId(9, -1));
			}
		}
		if (a.hasValue(6)) {
			hintResId = a.getResourceId(6, -1);
			if (hintResId != Resources.ID_NULL) {
				editText.setHint(getContext().getResources().getString(hintResId));
			}
		}

		if (a.hasValue(10)) {
			int nextFocusId = a.getResourceId(10, -1);
			if (nextFocusId != Resources.ID_NULL) {
				setNextFocusDownId(nextFocusId);
				// setNextFocusForwardId exists only from Honeycomb onward, hence the SDK check.
				if (VERSION.SDK_INT >= VERSION_CODES.HONEYCOMB) {
					setNextFocusForwardId(nextFocusId);
				}
			}
		}

		inputType = a.getInt(13, InputType.TYPE_CLASS_TEXT);
		a.recycle();

		// bindViews ran while maxLength and inputType still held their -1 defaults, so the
		// attribute values take effect only here. The IME options are the bitwise OR of flags and
		// action.
		if (editText != null) {
			editText.setImeOptions(imeFlags | imeAction);
			editText.setInputType(inputType);
			if (maxLength != -1) {
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
			}
		}

		bindClearButton();
	}

	EditText editText;
	ImageButton clearButton;
	
	private void inflateLayout() {
		setOrientation(HORIZONTAL);
		LayoutInflater mInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.edittext_with_clearbutton, this);
	}
	
	private int hintResId;
	private int imeFlags;
	private int imeAction;
	/**
	 * -1 means no length limit or no input type set.
	 */
	private int maxLength = -1;
	private int inputType = -1;
	
	private void bindClearButton() {
		clearButton.setOnClickListener(new ClearButtonClickListener(this));
	}

	private void bindViews() {
		editText = (EditText) findViewById(R.id.edittextwithclear_edittext);
		editText.setTypeface(MyApplication.regularTypeface);
		clearButton = (ImageButton) findViewById(R.id.edittextwithclear_clear);
		// Horizontal padding comes from the dimen10 resource in pixels; vertical padding is zero.
		int padding = getResources().getDimensionPixelOffset(R.dimen.dimen10);
		editText.setPadding(padding, 0, padding, 0);
		editText.addTextChangedListener(new EditTextWatcher(this));
		editText.setImeOptions(imeAction);
		editText.setOnFocusChangeListener(new EditTextFocusListener(this));
		this.setOnFocusChangeListener(new EditTextContainerFocusListener(this));
		
		if (maxLength != -1) {
			InputFilter[] FilterArray = { new InputFilter.LengthFilter(maxLength) };
			editText.setFilters(FilterArray);
		}

		if (inputType != -1)
			editText.setInputType(inputType);
		
		clearButton.setVisibility(View.GONE);
	}
	
	public final void requestEditFocus() {
		editText.requestFocus();
	}

	public final void setInputType(int type) {
		editText.setInputType(type);
	}
	
	public final void addTextWatcher(TextWatcher watcher) {
		editText.addTextChangedListener(watcher);
	}

	public final void setOnEditorActionListener(OnEditorActionListener listener) {
		editText.setOnEditorActionListener(listener);
	}

	public final void setText(CharSequence text) {
		editText.setText(text);
	}

	/**
	 * Refocuses the EditText after clearing so typing can continue at once.
	 */
	public final void clearText() {
		editText.setText("");
		editText.requestFocus();
	}

	public final Editable getText() {
		return editText.getText();
	}

	/**
	 * Sets the SEND action combined with NO_EXTRACT_UI, replacing the flags and action that came
	 * from attributes.
	 */
	public final void setImeActionNext() {
		editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
	}

	/**
	 * Window-token lookups on this view return the inner field's token.
	 */
	@Override
	public IBinder getWindowToken() {
		return editText.getWindowToken();
	}

	/**
	 * Any focus the container gains is passed straight on to the EditText.
	 */
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		editText.requestFocus();
	}

	/**
	 * Returns the EditText's result rather than the container's, so focus requested through this
	 * path lands on the inner field.
	 */
	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		return editText.requestFocus(direction, previouslyFocusedRect);
	}

}

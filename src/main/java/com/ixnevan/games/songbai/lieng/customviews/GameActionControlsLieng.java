package com.ixnevan.games.songbai.lieng.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.VerticalSeekBarWithTips;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.utils.AppLog;
import com.xocdia88.usdeveloper.R;

/**
 * Action controls of the betting games. For Lieng it holds show, call, fold and bet buttons with a
 * bet slider (codes 100 show, 101 call, 102 fold, 103 all-in, 104 bet go to the listener). Bai Cao
 * and Ba Cay controls extend it with their own layout and override initViews, setupListeners and
 * setControlState. State 0 opens the controls for our turn, 104 closes them.
 */
public class GameActionControlsLieng extends GameActionControls {

	public ButtonProgress callButton;
	public ButtonProgress foldButton;
	public ButtonProgress showButton;
	public ButtonProgress betButton;
	public VerticalSeekBarWithTips betSlider;
	public long minBet = 0;
	public long maxBet = 0;
	/** Last state set by setControlState. */
	protected int controlState = 104;

	public GameActionControlsLieng(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		initListeners();
	}

	public GameActionControlsLieng(int layoutResId, Context context, AttributeSet attrs) {
		super(layoutResId, context, attrs);
	}

	/**
	 * Builds the Lieng buttons: a row of four buttons and the slider above them. The row leaves a gap where our own
	 * seat (slot 4, bottom centre) shows its cards: show left of it, the others right.
	 */
	@Override
	protected void initViews() {
		betSlider = new VerticalSeekBarWithTips(getContext(), null);
		RelativeLayout.LayoutParams sliderParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		sliderParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		sliderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		betSlider.setLayoutParams(sliderParams);
		betSlider.hide();
		addView(betSlider);

		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		row.setLayoutParams(rowParams);
		LinearLayout left = addPart(row, Gravity.RIGHT);
		row.addView(new View(getContext()), new LinearLayout.LayoutParams(
				getResources().getDimensionPixelOffset(R.dimen.dimen116), 1));
		LinearLayout right = addPart(row, Gravity.LEFT);
		showButton = addButton(left, "Lật");
		foldButton = addButton(right, "Bỏ");
		callButton = addButton(right, "Theo");
		betButton = addButton(right, "Tố");
		addView(row);
		setControlState(104);
	}

	/** One side of the row, half of what the gap leaves. */
	private LinearLayout addPart(LinearLayout row, int gravity) {
		LinearLayout part = new LinearLayout(getContext());
		part.setGravity(gravity);
		row.addView(part, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return part;
	}

	private ButtonProgress addButton(LinearLayout row, String label) {
		ButtonProgress button = new ButtonProgress(getContext());
		button.setLabel(label);
		button.setEnabled(true);
		row.addView(button);
		return button;
	}

	@Override
	protected final void initListeners() {
		setupListeners();
	}

	protected void setupListeners() {
		showButton.setOnClickListener(new ShowClickListener(this));
		foldButton.setOnClickListener(new FoldClickListener(this));
		callButton.setOnClickListener(new RaiseClickListener(this));
		betButton.setOnClickListener(new SubmitBetClickListener(this));
	}

	@Override
	public final void updateControls(int state) {
		setControlState(state);
	}

	/** Same as setControlState; the name the game screens use. */
	public final void setState(int state) {
		setControlState(state);
	}

	/** 0: our turn, every action open; 104 (or any other): hidden. */
	public void setControlState(int state) {
		controlState = state;
		int visibility = state == 0 ? View.VISIBLE : View.GONE;
		showButton.setVisibility(visibility);
		foldButton.setVisibility(visibility);
		callButton.setVisibility(visibility);
		betButton.setVisibility(visibility);
		if (state == 0) {
			setActionsEnabled(true);
		} else {
			betSlider.hide();
			AppLog.logWithoutException("GameActionControlsLieng", "controls closed, state " + state);
		}
	}

	/** Enables or disables every Lieng action button. */
	public void setActionsEnabled(boolean enabled) {
		if (showButton == null) {
			return;
		}
		showButton.setEnabled(enabled);
		foldButton.setEnabled(enabled);
		callButton.setEnabled(enabled);
		betButton.setEnabled(enabled);
	}

	/** After an action: the slider closes and the other buttons wait for the next turn. */
	public void onActionTaken(View button) {
		betSlider.hide();
		if (button != showButton) {
			showButton.setEnabled(false);
		}
		if (button != foldButton) {
			foldButton.setEnabled(false);
		}
		if (button != callButton) {
			callButton.setEnabled(false);
		}
		if (button != betButton) {
			betButton.setEnabled(false);
		}
	}
}

/*
 * Custom layout that inflates a raise control with a seek bar, minus and plus buttons, and five
 * preset toggles, and maps progress to a chip amount. Set the chip step and minimum before
 * setMaxAmount, because that method uses both to enable the 2x, 3x and pot toggles and to size the
 * bar. The bar has progressScale units per chip step. reset shows the control at the minimum, and
 * hide clears the shown flag that isShown reports.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

public class VerticalSeekBarWithTips extends RelativeLayout {

	private long maxAmount = 0l;
	long minAmount = 0l;
	long chipStep;

	private int maxSteps = 0;
	SeekBar raiseSeekBar;
	TextView cashLabel;
	private boolean shown = false;
	private Drawable thumbDrawable;

	private int[] multipliers = new int[] { 1, 1, 1, 4, 6, 8 };
	private int selectedIndex = 0;
	ToggleButton quickBetButton;
	private ToggleButton potButton, threeTimesButton, twoTimesButton,
			minButton, allInButton;
	/**
	 * Progress units per chip step. The bar's max is maxSteps times this value.
	 */
	int progressScale = 100;
	int[] presetButtonIds;

	long potAmount = 0l;

	public VerticalSeekBarWithTips(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The order matters, because each toggle's listener receives its position here: all-in is
		// 0 and min is 4.
		presetButtonIds = new int[] { R.id.raise_bar_allin_btn,
				R.id.raise_bar_pot_btn, R.id.raise_bar_3x_btn,
				R.id.raise_bar_2x_btn, R.id.raise_bar_min_btn };
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates into this layout itself, so bindViews can find the children by id right
		// afterwards.
		inflater.inflate(R.layout.game_controls_raise, this);
		bindViews();
	}

	// Places the cash label next to the slider thumb for the given progress.
	void positionCashLabel(int progress) {
		RelativeLayout.LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_RIGHT, 1);
		params.addRule(ALIGN_PARENT_BOTTOM, 1);
		if (thumbDrawable == null)
			thumbDrawable = getContext().getResources().getDrawable(
					R.drawable.buy_chip_slider_thumb);
		// The bottom margin starts at the thumb height minus 10dp, then adds the share of the
		// remaining bar height that progress covers. For example, a 60px thumb with 10dp = 20px
		// and a 440px bar at half max gives 40 + 200 = 240px.
		int margin = thumbDrawable.getIntrinsicHeight()
				- (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						10.0f, getContext().getResources()
								.getDisplayMetrics());
		margin = margin
				+ (((raiseSeekBar.getMeasuredHeight() - margin) * progress) / raiseSeekBar
						.getMax());
		params.setMargins(
				0,
				0,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						90.0f, getContext().getResources()
								.getDisplayMetrics()), margin);
		cashLabel.setLayoutParams(params);
	}

	private void bindViews() {
		raiseSeekBar = (SeekBar) findViewById(R.id.raise_seek_bar);
		cashLabel = (TextView) findViewById(R.id.textView1);

		raiseSeekBar
				.setOnSeekBarChangeListener(new ProgressChangeListener(this));

		((ImageButton) findViewById(R.id.raise_bar_minus_btn))
				.setOnClickListener(new MinusClickListener(this));
		((ImageButton) findViewById(R.id.raise_bar_plus_btn))
				.setOnClickListener(new PlusClickListener(this));

		potButton = (ToggleButton) findViewById(R.id.raise_bar_pot_btn);
		threeTimesButton = (ToggleButton) findViewById(R.id.raise_bar_3x_btn);
		twoTimesButton = (ToggleButton) findViewById(R.id.raise_bar_2x_btn);
		minButton = (ToggleButton) findViewById(R.id.raise_bar_min_btn);
		allInButton = (ToggleButton) findViewById(R.id.raise_bar_allin_btn);

		for (int i = 0; i < presetButtonIds.length; i++) {
			((ToggleButton) findViewById(presetButtonIds[i]))
					.setOnCheckedChangeListener(new PresetToggleListener(this, i));
		}
	}

	/**
	 * Integer division drops partial steps. With scale 100, chipStep 50 and minAmount 200,
	 * progress 250 gives 2*50 + 200 = 300.
	 */
	public final long amountForProgress(int progress) {
		long cashInGame = (progress / progressScale) * chipStep + minAmount;
		AppLog.logDebug("VerticalSeekBar", "Get cash: cashInGame: "+cashInGame+", progress: "+progress+", minChip: "+minAmount);
		// The value is clamped below to minAmount and then above to maxAmount. If maxAmount is
		// under minAmount, the maximum wins.
		if ((progress == 0) || cashInGame < minAmount)
			cashInGame = minAmount;

		if (cashInGame > maxAmount)
			cashInGame = maxAmount;

		return cashInGame;
	}

	public final void reset() {
		setVisibility(VISIBLE);
		raiseSeekBar.setProgress(0);
		// The label is set directly for the minimum amount, alongside moving the bar to 0.
		String c = MoneyFormat.formatCoins(amountForProgress(0));
		cashLabel.setText(c);
		positionCashLabel(0);
		shown = true;

		// Unchecking each preset fires its checked-change listener with false.
		twoTimesButton.setChecked(false);
		threeTimesButton.setChecked(false);
		potButton.setChecked(false);
		minButton.setChecked(false);
		allInButton.setChecked(false);
	}

	public final void setMinAmount(long amount) {
		minAmount = amount;
	}

	public final void hide() {
		setVisibility(INVISIBLE);
		shown = false;
	}

	public final void setMaxAmount(long amount) {
		maxAmount = amount;
		
		// The 2x preset is enabled only when twice the step lies within [minAmount, maxAmount].
		// For example, step 50 with min 100 and max 500 enables it.
		if ((chipStep * 2 > maxAmount) || (chipStep * 2 < minAmount))
			twoTimesButton.setEnabled(false);
		else
			twoTimesButton.setEnabled(true);

		if ((chipStep * 3 > maxAmount) || (chipStep * 3 < minAmount))
			threeTimesButton.setEnabled(false);
		else
			threeTimesButton.setEnabled(true);

		// Unlike the check in setPotAmount, this one also rejects a pot below the minimum.
		if ((potAmount > maxAmount) || (potAmount == 0) || (potAmount < minAmount))
			potButton.setEnabled(false);
		else
			potButton.setEnabled(true);
		
		try {
			// This is the ceiling of range over step: min 100, max 520 and step 50 give (420 + 49)
			// / 50 = 9. A zero step throws ArithmeticException, which is caught and leaves
			// maxSteps unchanged.
			maxSteps = (int)((maxAmount - minAmount + chipStep -1)/ chipStep);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Keeps at least one step so the bar's max is never zero. For example, 9 steps at scale
		// 100 give a max of 900.
		if (maxSteps <= 0)
			maxSteps = 1;
		
		raiseSeekBar.setMax(maxSteps * progressScale);
	}

	final public int getProgress() {
		return raiseSeekBar.getProgress();
	}

	@Override
	public boolean isShown() {
		return shown;
	}

	public final void setPotAmount(long amount) {
		AppLog.logMessage("Pot: "+amount);
		potAmount = amount;
		// This check ignores minAmount, so whichever setter ran last decides the pot toggle's
		// state.
		if ((potAmount == 0) || (potAmount > maxAmount))
			potButton.setEnabled(false);
		else
			potButton.setEnabled(true);
		
	}

	/**
	 * The new step reaches the preset toggles and the bar range only at the next setMaxAmount.
	 */
	final public void setChipStep(long chipStep) {
		this.chipStep = chipStep;
	}
}

/*
 * BaiCao action panel built from game_controls_baicao, with six bet buttons that add or remove a
 * multiple of a base bet, a sell-dealer button and two toggles. setBetAmount sets the base bet,
 * relabels the bet buttons and derives the cap that updateButtonStates uses to grey out bets the
 * player cannot cover. setControlState hides and unchecks everything, then shows the group for one
 * state. Click handlers in this package read the public fields and send action codes to the
 * inherited listener. initViews must run first, since the other methods use the views and
 * multipliers it creates.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixnevan.customviews.ButtonCheckHybrid;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

public class GameActionControlsBaiCao extends GameActionControlsLieng {

	public ButtonProgress minus5Button;
	public ButtonProgress minus10Button;
	public ButtonProgress minus20Button;
	public ButtonProgress add5Button;
	public ButtonProgress add10Button;
	public ButtonProgress add20Button;
	public ButtonProgress banChuongButton;
	public ButtonCheckHybrid cuoc10Check;
	public ButtonCheckHybrid baoHiemCheck;
	
	// Multipliers of the base bet for the three bet buttons
	public int[] betMultipliers;
	/**
	 * Base bet unit, assigned by setBetAmount; each bet button moves this value times its
	 * multiplier.
	 */
	public long bet = 0;

	/**
	 * Cap for the table bet in updateButtonStates, equal to twenty times the smallest button
	 * amount.
	 */
	protected long maxBet = 0;

	public GameActionControlsBaiCao(Context context, AttributeSet attrs) {
		super(R.layout.game_controls_baicao, context, attrs);
	}

	@Override
	protected void initViews() {
		minus5Button = (ButtonProgress) findViewById(R.id.minus5);
		minus10Button = (ButtonProgress) findViewById(R.id.minus10);
		minus20Button = (ButtonProgress) findViewById(R.id.minus20);
		add5Button = (ButtonProgress) findViewById(R.id.add5);
		add10Button = (ButtonProgress) findViewById(R.id.add10);
		add20Button = (ButtonProgress) findViewById(R.id.add20);
		banChuongButton = (ButtonProgress) findViewById(R.id.banchuong);
		baoHiemCheck = (ButtonCheckHybrid) findViewById(R.id.baohiem);
		cuoc10Check = (ButtonCheckHybrid) findViewById(R.id.cuoc10);
		
		// Index 0 backs the 5 buttons, 1 the 10 buttons and 2 the 20 buttons, so the amounts are
		// 1, 2 and 5 times the bet.
		betMultipliers = new int[3];
		betMultipliers[0] = 1;
		betMultipliers[1] = 2;
		betMultipliers[2] = 5;
		
		// The multipliers must exist before setBetAmount multiplies by them. The value 104 matches
		// no case, so the panel starts fully hidden and one message is logged.
		this.setControlState(104);
		setBetAmount(0);
		
		banChuongButton.setLabel(getContext().getString(
				R.string.baicao_controls_sell_dealer));
	}

	@Override
	public void setControlState(int controlState) {
		minus10Button.setVisibility(View.GONE);
		minus20Button.setVisibility(View.GONE);
		minus5Button.setVisibility(View.GONE);
		add10Button.setVisibility(View.GONE);
		add20Button.setVisibility(View.GONE);
		add5Button.setVisibility(View.GONE);
		banChuongButton.setVisibility(View.GONE);
		// This is restored on every call, so only state 3 keeps the sell-dealer button looking
		// disabled.
		banChuongButton.setEnabledAppearance(true);
		baoHiemCheck.setVisibility(View.GONE);
		baoHiemCheck.setChecked(false);
		cuoc10Check.setVisibility(View.GONE);
		cuoc10Check.setChecked(false);

		switch (controlState) {
		case 0: {
			minus10Button.setVisibility(View.VISIBLE);
			minus20Button.setVisibility(View.VISIBLE);
			minus5Button.setVisibility(View.VISIBLE);
			add10Button.setVisibility(View.VISIBLE);
			add20Button.setVisibility(View.VISIBLE);
			add5Button.setVisibility(View.VISIBLE);
		}
			break;
		case 1:
			banChuongButton.setVisibility(View.VISIBLE);
			baoHiemCheck.setVisibility(View.VISIBLE);
			baoHiemCheck.setState(1);
			cuoc10Check.setVisibility(View.VISIBLE);
			cuoc10Check.setState(1);
			break;
		// States 3 to 7 show the same three controls. States 4 and 6 leave both toggles unchecked,
		// 5 checks bao-hiem and 7 checks cuoc10.
		case 3:
			banChuongButton.setEnabledAppearance(false);
			banChuongButton.setVisibility(View.VISIBLE);
			baoHiemCheck.setVisibility(View.VISIBLE);
			cuoc10Check.setVisibility(View.VISIBLE);
			break;
		case 4:
			baoHiemCheck.setChecked(false);
			banChuongButton.setVisibility(View.VISIBLE);
			baoHiemCheck.setVisibility(View.VISIBLE);
			cuoc10Check.setVisibility(View.VISIBLE);
			break;
		case 5:
			baoHiemCheck.setChecked(true);
			banChuongButton.setVisibility(View.VISIBLE);
			baoHiemCheck.setVisibility(View.VISIBLE);
			cuoc10Check.setVisibility(View.VISIBLE);
			break;
		case 6:
			cuoc10Check.setChecked(false);
			banChuongButton.setVisibility(View.VISIBLE);
			baoHiemCheck.setVisibility(View.VISIBLE);
			cuoc10Check.setVisibility(View.VISIBLE);
			break;
		case 7:
			cuoc10Check.setChecked(true);
			banChuongButton.setVisibility(View.VISIBLE);
			baoHiemCheck.setVisibility(View.VISIBLE);
			cuoc10Check.setVisibility(View.VISIBLE);
			break;
		// Any other value, such as 2 or 104, leaves everything hidden and unchecked and logs the
		// value.
		default:
			AppLog.logWithoutException("GameActionControlsBaiCao", "setControlState falls to non-available:" + controlState);
			break;
		}
	}

	public final void setBetAmount(long bet) {
		this.bet = bet;
		// For example, bet 1000 gives amounts 1000, 2000 and 5000 and a maxBet of 20000.
		long[] amounts = { (this.bet * betMultipliers[0]),
				(this.bet * betMultipliers[1]), (this.bet * betMultipliers[2]) };
		maxBet = amounts[0] * 20;

		minus5Button.setLabel("-"
				+ MoneyFormat.formatWithSuffixes(amounts[0], MoneyFormat.shortSuffixesN));
		minus10Button.setLabel("-"
				+ MoneyFormat.formatWithSuffixes(amounts[1], MoneyFormat.shortSuffixesN));
		minus20Button.setLabel("-"
				+ MoneyFormat.formatWithSuffixes(amounts[2], MoneyFormat.shortSuffixesN));
		add5Button.setLabel("+"
				+ MoneyFormat.formatWithSuffixes(amounts[0], MoneyFormat.shortSuffixesN));
		add10Button.setLabel("+"
				+ MoneyFormat.formatWithSuffixes(amounts[1], MoneyFormat.shortSuffixesN));
		add20Button.setLabel("+"
				+ MoneyFormat.formatWithSuffixes(amounts[2], MoneyFormat.shortSuffixesN));
	}

	public final void updateButtonStates(long myCash, long myCurrentBet, long allMembersBet) {
		long[] amounts = { (this.bet * betMultipliers[0]),
				(this.bet * betMultipliers[1]), (this.bet * betMultipliers[2]) };

		// With bet 1000, a table bet of 30000 counts as 20000 below.
		if (allMembersBet > maxBet) {
			allMembersBet = maxBet;
		}

		// A minus button looks enabled only while the current bet covers its amount.
		minus5Button.setEnabledAppearance(myCurrentBet >= amounts[0]);
		minus10Button.setEnabledAppearance(myCurrentBet >= amounts[1]);
		minus20Button.setEnabledAppearance(myCurrentBet >= amounts[2]);

		// A plus button needs both the cash and room under the table bet. For example, with cash
		// 5000, current bet 3000 and table bet 4000, add5 (1000) passes because 4000 >= 4000, but
		// add10 (2000) fails.
		add5Button.setEnabledAppearance((myCash >= amounts[0])
				&& (allMembersBet >= (amounts[0] + myCurrentBet)));
		add10Button.setEnabledAppearance((myCash >= amounts[1])
				&& (allMembersBet >= (amounts[1] + myCurrentBet)));
		add20Button.setEnabledAppearance((myCash >= amounts[2])
				&& (allMembersBet >= (amounts[2] + myCurrentBet)));
	}

	@Override
	protected void setupListeners() {
		minus5Button.setOnClickListener(new Minus5ClickListener(this));
		minus10Button.setOnClickListener(new Minus10ClickListener(this));
		minus20Button.setOnClickListener(new Minus20ClickListener(this));

		add5Button.setOnClickListener(new Add5ClickListener(this));
		add10Button.setOnClickListener(new Add10ClickListener(this));
		add20Button.setOnClickListener(new Add20ClickListener(this));

		banChuongButton.setOnClickListener(new BanChuongClickListener(this));

		cuoc10Check.setCheckBoxClickListener(new Cuoc10ToggleListener(this));
		baoHiemCheck.setCheckBoxClickListener(new BaoHiemToggleListener(this));
	}

	/**
	 * Only the six bet buttons lose their progress indicator; the sell-dealer button and the
	 * toggles are untouched.
	 */
	public final void resetButtons() {
		minus5Button.hideProgress();
		minus10Button.hideProgress();
		minus20Button.hideProgress();
		add5Button.hideProgress();
		add10Button.hideProgress();
		add20Button.hideProgress();
	}
}

/*
 * One page of the achievement pager. newInstance puts the Achievement into the arguments bundle
 * under "data", and onCreate reads it back from there. onCreateView inflates the panel and fills
 * in the level, the hand counts with percentages and the money strings. onSaveInstanceState writes
 * the object out again under the same key.
 */
package com.ixnevan.us.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

public final class AchievementFragment
	extends Fragment
{
    private Achievement achievement;
    private TextView gameTitleText;
    private TextView levelText;
    private TextView levelTitleText;
    private TextView winHandsText;
    private TextView drawHandsText;
    private TextView loseHandsText;
    private TextView maxWinMoneyText;
    private TextView winMoneyText;

    /**
     * Fragments should be made through this factory, because onCreate takes the data only from the
     * arguments bundle.
     */
    static AchievementFragment newInstance(Achievement achievement)
	{
		AchievementFragment achievementFragment = new AchievementFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", achievement);
		achievementFragment.setArguments(bundle);
		return achievementFragment;
	}
	
	@Override
	public final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// With no arguments, the achievement is null and the stat fields keep their layout text.
		this.achievement = (getArguments() != null ? (Achievement)getArguments().getSerializable("data") : null);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{
		View view = inflater.inflate(R.layout.profile_achievement_panel, container, false);
		gameTitleText = (TextView)view.findViewById(R.id.tv_game_title);
		gameTitleText.setText(achievement.gameTitle);
		levelText = (TextView)view.findViewById(R.id.profile_level);
		levelTitleText = (TextView)view.findViewById(R.id.profile_level_title);
		winHandsText = (TextView)view.findViewById(R.id.profile_win_hands_txt);
		drawHandsText = (TextView)view.findViewById(R.id.profile_draw_hands_txt);
		loseHandsText = (TextView)view.findViewById(R.id.profile_lose_hands_txt);
		maxWinMoneyText = (TextView)view.findViewById(R.id.profile_max_win_money_txt);
		winMoneyText = (TextView)view.findViewById(R.id.profile_win_money_txt);
		if (achievement != null)
		{
			levelText.setText(achievement.level+"");
			// Zero hands would make the percentages divide by zero, so all five fields show 0
			// instead.
			if (achievement.totalHands == 0)
			{
				winHandsText.setText("0");
				drawHandsText.setText("0");
				loseHandsText.setText("0");
				maxWinMoneyText.setText("0");
				winMoneyText.setText("0");
			}
			else
			{
				// Integer division truncates, and the loss share is whatever remains. For example,
				// 3 wins and 1 draw out of 6 give 50% and 16%, so the 2 losses show 34%.
				int number = achievement.winHands * 100 / achievement.totalHands;
                int number2 = achievement.drawHands * 100 / achievement.totalHands;
				winHandsText.setText(achievement.winHands + "(" + number + "%)");
				drawHandsText.setText(achievement.drawHands + "(" + number2 + "%)");
				loseHandsText.setText(achievement.loseHands + "(" + (100 - number - number2) + "%)");
				maxWinMoneyText.setText(achievement.maxWinMoney);
				winMoneyText.setText(achievement.winLoseMoney);
			}
		}
		return view;
	}
	
	@Override
	public final void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);
		// Writes the current achievement under the same "data" key that the arguments use.
		bundle.putSerializable("data", achievement);
	}
}

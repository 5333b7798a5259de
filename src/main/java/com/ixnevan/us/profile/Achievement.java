/*
 * Serializable holder for one game's profile stats, filled from a JSON object with "level" and
 * "achievement" sections. Each section is parsed in its own try block. A missing or malformed
 * section keeps its defaults (level 1, zero counts, empty money strings), while the other section
 * is still read.
 */
package com.ixnevan.us.profile;

import com.ixnevan.utils.MoneyFormat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Achievement
	implements Serializable
{
	public int drawHands = 0;
	public int level = 1;
	public int levelProgress = 0;
	public String maxWinMoney = "";
	public String gameTitle = "";
	public int loseHands = 0;
	public String playerName = "";
	public int totalHands = 0;
	public int winHands = 0;
	public String winLoseMoney = "";

    public Achievement(JSONObject json, String gameType)
	{
		// The gameType argument is stored in playerName; gameTitle keeps its empty default.
		playerName = gameType;
		try
		{
			JSONObject levelJson = json.getJSONObject("level");
			// level is stored before the progress is computed. For example, exp 250 with max_exp
			// 1000 gives 25. A max_exp of 0 throws ArithmeticException, which is caught below,
			// leaving level set and progress at 0.
			level = levelJson.getInt("level");
			// experience towards the next level, in percent
			levelProgress = ((int)(levelJson.getLong("exp") * 100L / levelJson.getLong("max_exp")));
		}
		catch (JSONException e)
		{

		}
		catch (Exception e) {}
		try
		{
			JSONObject achievementJson = json.getJSONObject("achievement");
			winHands = achievementJson.getInt("win_hands");
			drawHands = achievementJson.getInt("draw_hands");
			totalHands = achievementJson.getInt("total_hands");
			// Losses are derived, not read: 10 total, 6 wins and 1 draw give 3.
			loseHands = (totalHands - winHands - drawHands);
			// If parsing fails from here on, the hand counts stay set but both money strings stay
			// empty.
			maxWinMoney = MoneyFormat.formatCoins(achievementJson.getLong("max_win_hand_money"));
			winLoseMoney = MoneyFormat.formatCoins(achievementJson.getLong("win_lose_money"));
			return;
		}
		catch (JSONException e) {}catch (Exception e) {}
	}
}

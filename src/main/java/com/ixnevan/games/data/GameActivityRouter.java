/*
 * Maps a game type string to an Intent for the Activity that plays that game, using exact,
 * case-sensitive matches. The four Tien Len variants share TienlenActivity. Unknown types return
 * null, so callers must check the result before starting it, and a null type throws
 * NullPointerException on the first equals call.
 */
package com.ixnevan.games.data;

import android.content.Context;
import android.content.Intent;

import com.ixnevan.games.songbac.XocDiaActivity;
import com.ixnevan.games.songbai.BaCayActivity;
import com.ixnevan.games.songbai.BaiCaoActivity;
import com.ixnevan.games.songbai.ChuongActivity;
import com.ixnevan.games.songbai.LiengActivity;
import com.ixnevan.games.songbai.PhomActivity;
import com.ixnevan.games.songbai.PokerActivity;
import com.ixnevan.games.songbai.TienlenActivity;
import com.ixnevan.games.songbai.XitoActivity;

/**
 * The class help to create suitable activity intent given type of current game. 
 */
public final class GameActivityRouter {
	  /**
	   * Create activity intent for ad-hoc type of game; null for an unknown type.
	   */
	  public static Intent createActivityIntent(String type, Context context) {
		// Stays null unless a branch matches, e.g. "poker" in lower case returns null.
		Intent gameIntent = null;
		if (type.equals("LIENG")) {
			gameIntent = new Intent(context, LiengActivity.class);
		} else if (type.equals("POKER")) {
			gameIntent = new Intent(context, PokerActivity.class);
		} else if (type.equals("XITO")) {
			gameIntent = new Intent(context, XitoActivity.class);
		} else if (type.equals("PHOM")) {
			gameIntent = new Intent(context, PhomActivity.class);
		} else if (type.equals("TIENLEN_NAM") || type.equals("TIENLEN_BAC") || type.equals("TLMN_DEMLA") || type.equals("TLMB_DEMLA")) {
			gameIntent = new Intent(context, TienlenActivity.class);
		} else if (type.equals("BAICAO")) {
			gameIntent = new Intent(context, BaiCaoActivity.class);
		} else if (type.equals("CHUONG")) {
			gameIntent = new Intent(context, ChuongActivity.class);
		} else if (type.equals("BACAY")) {
			gameIntent = new Intent(context, BaCayActivity.class);
		} else if (type.equals("XOCDIA")) {
		    gameIntent = new Intent(context, XocDiaActivity.class);
		}
		return gameIntent;
	  }
}

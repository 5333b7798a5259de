package com.ixnevan.games;

import android.content.Context;
import android.content.res.Resources;

import com.ixnevan.object.GameInfo;
import com.ixnevan.api.request.Command;
import com.xocdia88.usdeveloper.R;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds one shared store of GameInfo objects keyed by code and of phrase lists keyed by game type;
 * its static helpers map game type strings to localized names and chat template arrays.
 */
public final class GameInfoManager {
	private static GameInfoManager instance;
	/**
	 * Maps a GameInfo code to its object; the first object cached for a code is kept.
	 */
	private Hashtable cachedObjects;
	/**
	 * Maps a game type string to the Phrase array from the last setPhraseList call for it.
	 */
	Hashtable phraseLists;

	/**
	 * Holds the same array as Command.xocDiaCommand, not a copy.
	 */
	public static final byte[] keyBytes = Command.xocDiaCommand;

	private GameInfoManager() {
		this.cachedObjects = new Hashtable();
		this.phraseLists = new Hashtable();
	}

	/**
	 * The instance is created on the first call and returned on every later one.
	 */
	public static GameInfoManager getInstance() {
		if (instance == null) {
			instance = new GameInfoManager();
		}
		return instance;
	}

	/**
	 * Matches exact upper-case type strings; an unknown type returns an empty string, and a null
	 * type throws NullPointerException at the first equals.
	 */
	public static String getGameName(String gameType, Context context) {
		if (gameType.equals("LIENG")) {
			return context.getString(R.string.gamename_lieng);
		}
		if (gameType.equals("PHOM")) {
			return context.getString(R.string.gamename_phom);
		}
		if (gameType.equals("POKER")) {
			return context.getString(R.string.gamename_poker);
		}
		if (gameType.equals("TIENLEN_BAC")) {
			return context.getString(R.string.gamename_tienlen_mb);
		}
		if (gameType.equals("TIENLEN_NAM")) {
			return context.getString(R.string.gamename_tienlen_mn);
		}
		if (gameType.equals("TLMB_DEMLA")) {
			return context.getString(R.string.gamename_tienlen_mb_demla);
		}
		if (gameType.equals("TLMN_DEMLA")) {
			return context.getString(R.string.gamename_tienlen_mn_demla);
		}
		if (gameType.equals("XITO")) {
			return context.getString(R.string.gamename_xito);
		}
		if (gameType.equals("BACAY")) {
			return context.getString(R.string.gamename_bacay);
		}
		if (gameType.equals("CHUONG")) {
			return context.getString(R.string.gamename_chuong);
		}
		if (gameType.equals("BAICAO")) {
			return context.getString(R.string.gamename_baicao);
		}
		if (gameType.equals("XOCDIA")) {
			return context.getString(R.string.gamename_xocdia);
		}

		return "";
	}

	// game-specific templates come first, followed by the general ones
	public static String[] getChatTemplates(String gameType, Context context) {
		Resources r = context.getResources();
		String[] raw_all = r.getStringArray(R.array.template_chat_general);
		String[] raw_special;
		if (gameType.equals("LIENG")) {
			raw_special = r.getStringArray(R.array.template_chat_lie);
		} else if (gameType.equals("PHOM")) {
			raw_special = r.getStringArray(R.array.template_chat_phm);
		} else if (gameType.equals("POKER")) {
			raw_special = r.getStringArray(R.array.template_chat_poker);
		} else if (gameType.equals("TIENLEN_BAC")
				|| gameType.equals("TLMB_DEMLA")) {
			raw_special = r.getStringArray(R.array.template_chat_tlmb);
		} else if (gameType.equals("TIENLEN_NAM")
				|| gameType.equals("TLMN_DEMLA")) {
			raw_special = r.getStringArray(R.array.template_chat_tlmn);
		} else if (gameType.equals("XITO")) {
			raw_special = r.getStringArray(R.array.template_chat_xto);
		} else if (gameType.equals("CHUONG")) {
			raw_special = r.getStringArray(R.array.template_chat_chg);
		} else {
			// BACAY, BAICAO, XOCDIA and any unknown type get the general array alone.
			return raw_all;
		}
		// With 3 game-specific and 5 general templates, the result has length 8, with the specific
		// ones at 0 to 2 and the general ones at 3 to 7.
		String[] combine = new String[raw_special.length + raw_all.length];
		System.arraycopy(raw_special, 0, combine, 0, raw_special.length);
		System.arraycopy(raw_all, 0, combine, raw_special.length,
				raw_all.length);
		return combine;
	}

	public final GameInfo getCachedObject(String key) {
		// Returns null when no object was cached under the key.
		return (GameInfo) cachedObjects.get(key);
	}

	public final void cacheObject(GameInfo object) {
		// A later object with the same code is ignored rather than replacing the cached one.
		if (!cachedObjects.containsKey(object.getCode())) {
			cachedObjects.put(object.getCode(), object);
		}
	}

	public final void setPhraseList(String gameType, JSONArray data)
			throws JSONException {
		// Each element must be an inner array whose entries 0 and 1 are the key and value; a
		// shorter or non-array element throws JSONException.
		Phrase[] phrases = new Phrase[data.length()];
		for (int i = 0; i < data.length(); i++) {
			JSONArray phraseData = data.getJSONArray(i);
			phrases[i] = new Phrase();
			phrases[i].key = phraseData.getString(0);
			phrases[i].value = phraseData.getString(1);
		}
		// The put runs only after every element parsed, so a failure leaves the previous list in
		// place; an empty input stores an empty array.
		phraseLists.put(gameType, phrases);
	}

	public final Phrase[] getPhraseList(String str) {
		// Returns null for a game type that was never set.
		return (Phrase[]) phraseLists.get(str);
	}

}

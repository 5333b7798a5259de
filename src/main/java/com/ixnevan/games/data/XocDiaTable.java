package com.ixnevan.games.data;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Xoc Dia table: the Lieng table layout (GameTable) followed by the bowl fields, at index 12
 * without a summary (SBI 5 reply) or 13 with one (SBI 2 reply):
 * +0 slots [[slot, rate, total bet, own bet], ...]; +1 chip values [long, ...]; +2 results board
 * [int, ...] (0 even, 1 odd, at most 32); +3 seconds left in the betting time.
 * A missing or null field leaves its value null (0 for the seconds).
 */
public class XocDiaTable extends GameTable {
	private static final long serialVersionUID = 1L;

	public BetEntry[] slots;
	public long[] history;
	public int[] betValues;
	public int remainingTime = 0;

	public XocDiaTable(JSONArray params) {
		super(params);
		readBowl(params, 12);
	}

	public XocDiaTable(JSONArray params, byte controller) {
		super(params, controller);
		readBowl(params, 13);
	}

	private void readBowl(JSONArray params, int start) {
		try {
			if (params.length() > start && !params.isNull(start)) {
				JSONArray slotList = params.getJSONArray(start);
				slots = new BetEntry[slotList.length()];
				for (int i = 0; i < slots.length; i++) {
					slots[i] = new BetEntry(slotList.getJSONArray(i));
				}
			}
			if (params.length() > start + 1 && !params.isNull(start + 1)) {
				JSONArray values = params.getJSONArray(start + 1);
				history = new long[values.length()];
				for (int i = 0; i < history.length; i++) {
					history[i] = values.getLong(i);
				}
			}
			if (params.length() > start + 2 && !params.isNull(start + 2)) {
				JSONArray board = params.getJSONArray(start + 2);
				betValues = new int[board.length()];
				for (int i = 0; i < betValues.length; i++) {
					betValues[i] = board.getInt(i);
				}
			}
			if (params.length() > start + 3 && !params.isNull(start + 3)) {
				remainingTime = params.getInt(start + 3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

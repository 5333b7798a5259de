package com.ixnevan.games.data;

import org.json.JSONArray;

/**
 * Xi To table. It has the Lieng table layout: without a summary (SBI 5 reply) or with a
 * PlayerSummary at index 6 (SBI 2 reply); see GameTable.
 */
public class XitoTable extends GameTable {
	public XitoTable(JSONArray params) {
		super(params);
	}

	public XitoTable(JSONArray params, byte controller) {
		super(params, controller);
	}
}

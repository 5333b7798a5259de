package com.ixnevan.object;

/**
 * One table of a game lobby: its id and name, bet text, status text, seats taken and seats
 * available, and whether it is locked.
 */
public class LobbyListItem {
	private String tableId = "";
	private String tableName = "";
	private String betText = "";
	private String statusText = "";
	private int playerCount;
	private int maxSeats;
	public boolean locked;

	public final String getTableId() {
		return tableId;
	}

	public final void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public final String getTableName() {
		return tableName;
	}

	public final void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public final String getBetText() {
		return betText;
	}

	public final void setBetText(String betText) {
		this.betText = betText;
	}

	public final String getStatusText() {
		return statusText;
	}

	public final void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public final int getPlayerCount() {
		return playerCount;
	}

	public final void setPlayerCount(int playerCount) {
		this.playerCount = playerCount;
	}

	public final int getMaxSeats() {
		return maxSeats;
	}

	public final void setMaxSeats(int maxSeats) {
		this.maxSeats = maxSeats;
	}
}

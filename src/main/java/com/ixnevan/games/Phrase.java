/*
 * A key and value pair filled in by GameInfoManager.setPhraseList.
 */
package com.ixnevan.games;

public final class Phrase {
	String key;
	String value;

	public final String getKey() {
		return this.key;
	}

	public final String getValue() {
		return this.value;
	}
}

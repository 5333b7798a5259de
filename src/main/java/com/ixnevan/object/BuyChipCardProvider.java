package com.ixnevan.object;

/**
 * A way to buy chips, from the server's provider row [code, type, name]. active is set from the
 * provider's amount list.
 */
public class BuyChipCardProvider extends BuyChipEntry {
	private static final long serialVersionUID = 1L;

	public String code;
	public boolean active;

	public BuyChipCardProvider(String code, int type, String name) {
		this.code = code;
		this.id = code;
		this.type = type;
		this.name = name;
	}
}

package com.ixnevan.object;

import android.content.Context;

import java.io.Serializable;

/**
 * Something shown on the buy-chip screens: a provider (BuyChipCardProvider) or one of its
 * amounts / packages (BuyChipSupplierData). id is the code the server knows it by, type the kind
 * of purchase (-1 free, 0 SMS, 1 card, 2 package). Providers carry the SMS syntax the server
 * sends with their amount list. Serializable, since providers travel as Intent extras.
 */
public class BuyChipEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id = "";
	public int type;
	public String name = "";
	public String info = "";
	public int iconRes;
	public int vipPoint;
	public String smsSyntax = "";
	public boolean smsEnabled;

	public String getTitle() {
		return name;
	}

	public String getInfo() {
		return info;
	}

	public int getIcon() {
		return iconRes;
	}

	public int getVipPoint(Context context) {
		return vipPoint;
	}
}

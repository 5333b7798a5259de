package com.ixnevan.object;

import com.ixnevan.utils.MoneyFormat;

import org.json.JSONObject;

/**
 * One amount or package offered by a buy-chip provider: its price, the chips it gives, the VIP
 * points it earns, and for SMS purchases the number and text to send.
 * Rows come as [price, chips, -, vipPoint?] (card / SMS amounts), [id, name, smsNumber, smsBody]
 * (SMS phone cards) or {"id", "name", "info", "sms_number", "sms_body"} (packages).
 */
public class BuyChipSupplierData extends BuyChipEntry {
	private static final long serialVersionUID = 1L;

	public String smsNumber = "";
	public String smsBody = "";
	public int status;
	public int selectedCode;
	public int kind;

	public BuyChipSupplierData(long price, long chips) {
		this.id = String.valueOf(price);
		this.name = MoneyFormat.formatCoins(price);
		this.info = MoneyFormat.formatCoins(chips);
	}

	public BuyChipSupplierData(long price, long chips, long vipPoint) {
		this(price, chips);
		this.vipPoint = (int) vipPoint;
	}

	public BuyChipSupplierData(String id, String name, String smsNumber, String smsBody) {
		this.id = id;
		this.name = name;
		this.smsNumber = smsNumber;
		this.smsBody = smsBody;
	}

	public BuyChipSupplierData(JSONObject json) {
		this.id = json.optString("id");
		this.name = json.optString("name");
		this.info = json.optString("info");
		this.smsNumber = json.optString("sms_number");
		this.smsBody = json.optString("sms_body");
	}
}

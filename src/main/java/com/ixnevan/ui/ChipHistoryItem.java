/*
 * One row of chip history built from a server JSON object. Every field is a string that defaults
 * to empty, so a missing or JSON-null key leaves "" rather than null for the adapter to display.
 */
package com.ixnevan.ui;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChipHistoryItem {
    final BuyChipHistoryActivity activity;
    public String cardNumber;
    public String cardType;
    public String exchangeMoney;
    public String index;
    public String money;
    public String serial;
    public String time;

    public ChipHistoryItem(BuyChipHistoryActivity activity, JSONObject jsonobject, int index) throws JSONException {
        this.activity = activity;

        this.index = "";
        this.time = "";
        this.cardType = "";
        this.cardNumber = "";
        this.serial = "";
        this.money = "";
        this.exchangeMoney = "";

        // Position 0 is shown as "1" and position 4 as "5".
        this.index = String.valueOf(index + 1);
        // isNull is true both for a missing key and for an explicit JSON null, so getString runs
        // only for values that are present.
        if (!jsonobject.isNull("typecard"))
            this.cardType = jsonobject.getString("typecard");
        if (!jsonobject.isNull("card_number"))
            this.cardNumber = jsonobject.getString("card_number");
        if (!jsonobject.isNull("seri"))
            this.serial = jsonobject.getString("seri");
        if (!jsonobject.isNull("money"))
            this.money = jsonobject.getString("money");
        if (!jsonobject.isNull("ex_money"))
            this.exchangeMoney = jsonobject.getString("ex_money");
        if (!jsonobject.isNull("time"))
            this.time = jsonobject.getString("time");
    }
}

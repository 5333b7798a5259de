/*
 * Builds a friend record on top of UserInfo from either a positional JSON array or a keyed JSON
 * object. The array form reads name, nickname, cash, avatar and status, plus tag and note only
 * when status is 1, and it logs parse errors, leaving the fields it already read set. The object
 * form throws JSONException to the caller instead.
 */
package com.ixnevan.games.data;

import com.ixnevan.object.UserInfo;
import com.ixnevan.utils.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendInfo extends UserInfo {
  public String nickname = "";
  public int status = -1;
  public String tag = "";
  public String note = "";
  /**
   * Stays "0" unless the object form finds an "online" key.
   */
  public String onlineState = "0";
  public long coins = 0;

  public FriendInfo() {
    super();
  }

	public FriendInfo(JSONArray friendInfo) {
	  super();
		try {
			this.name = friendInfo.getString(0);
			this.nickname = friendInfo.getString(1);
			try {
				// The coins (cash) may arrive as a number or as text.
				this.cash = friendInfo.getLong(2);
			} catch (Exception e) {
				// The coins may come as a formatted string; its last two characters are dropped
				String _ncoin = friendInfo.getString(2);
				// First drops the last two characters, e.g. "12345" becomes 123.
				try {
					cash = Long.parseLong(_ncoin.substring(0, _ncoin.length() - 2));
				} catch (Exception e2) {
					// If that fails, dots are removed first, so "1.234.500" becomes "1234500" and
					// then 12345; an empty result gives 0.
					_ncoin = _ncoin.replace(".", "");
					cash = _ncoin.length() > 0 ? Long.parseLong(_ncoin.substring(0, _ncoin.length() - 2)) : 0;
				}
			}
			// Index 3 is not read.
			this.avatarUri = friendInfo.getString(4);
			this.status = friendInfo.getInt(5);
			if (this.status == 1) {
				this.tag = friendInfo.getString(6);
				this.note = friendInfo.getString(7);
			}
		} catch (JSONException e) {
			AppLog.logError(getClass().getName(), "Erorr@FriendData:"+e.getMessage(), e);
		}
	}

	public FriendInfo(JSONObject friendUserInfo) throws JSONException {
	  super();
		this.name = friendUserInfo.getString("username");
		this.nickname = "";
		this.cash = friendUserInfo.getLong("ncoin");
		this.avatarUri = friendUserInfo.getString("avatar");
		this.status = -1;
		if (friendUserInfo.has("online")) {
		  this.onlineState = friendUserInfo.getString("online");
		}
		if (friendUserInfo.has("money")) {
		  // The money value is cast to String and parsed with Long.valueOf.
		  this.coins = Long.valueOf((String)friendUserInfo.get("money"));
		}
		if (this.status == 1) {
			this.tag = "";
			this.note = "";
		}
	}
}

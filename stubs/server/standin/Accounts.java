package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Part of the stand-in server: accounts, sessions and the home screen's requests (LGI, MWE, ACC, CRT 2, GME 7 and
 * the home lists). It keeps the accounts it registers (two are seeded so that a login has a user), their sessions
 * and cash, and the notifications it shows; every reply is computed from the request and that state.
 */
public final class Accounts {
	private static final Pattern NAME = Pattern.compile("^[0-9A-Za-z_.]{1,20}$");
	private static final long START_CASH = 10000;

	/** One account the server knows. */
	public static final class Account {
		public final String name;
		public String password;
		public final String email;
		public final String markId;
		public long cash;
		public int exp;
		public String avatar = "";
		/** The session handed out by the last login, or null. */
		public String session;

		Account(String name, String password, String email, String markId, long cash) {
			this.name = name;
			this.password = password;
			this.email = email;
			this.markId = markId;
			this.cash = cash;
		}
	}

	private final GameServer server;
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	/** Accounts made for a device (LGI 5) or a network identity (LGI 6), by that id. */
	private final Map<String, Account> linked = new LinkedHashMap<String, Account>();
	private final List<JSONObject> notifications = new ArrayList<JSONObject>();
	private final SecureRandom random = new SecureRandom();
	private int nextId = 100001;
	/** 1 hides the home screen's leaderboard, message and notification buttons (SVE 3). */
	public volatile int busy;

	Accounts(GameServer server) {
		this.server = server;
		add("tuan", "1234", "tuan@example.com", 250000).exp = 2400;
		add("lan", "abcd", "lan@example.com", 120000).exp = 300;
		notify("Chào mừng đến với Xóc Đĩa", "Nhận ngay 10.000 chip khi đăng ký.", "");
	}

	private synchronized Account add(String name, String password, String email, long cash) {
		Account account = new Account(name, password, email, String.valueOf(nextId++), cash);
		accounts.put(name, account);
		return account;
	}

	/** The account with this name, or null. */
	public synchronized Account get(String name) {
		return accounts.get(name);
	}

	/** Every account, in the order they were made. */
	public synchronized List<Account> all() {
		return new ArrayList<Account>(accounts.values());
	}

	/** The account's cash (the start cash for a name the server doesn't know). */
	public synchronized long cash(String name) {
		Account account = accounts.get(name);
		return account != null ? account.cash : START_CASH;
	}

	/** Sets the account's cash, as a game or a purchase elsewhere would. */
	public synchronized void setCash(String name, long cash) {
		Account account = accounts.get(name);
		if (account != null) {
			account.cash = cash;
		}
	}

	/** Adds a notification; the newest comes first in the home screen's list. */
	public synchronized void notify(String title, String content, String url) {
		try {
			notifications.add(0, new JSONObject().put("id", notifications.size() + 1).put("title", title)
					.put("content", content).put("url", url).put("hot", true));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Forgets every session, as a restarted server would. */
	public synchronized void forgetSessions() {
		for (Account account : accounts.values()) {
			account.session = null;
		}
	}

	/** Logs the user out on every connection it has, with a force-logout push (LGI -1 [message]). */
	public void forceLogout(String name, String message) {
		synchronized (this) {
			Account account = accounts.get(name);
			if (account != null) {
				account.session = null;
			}
		}
		synchronized (server.clients) {
			for (Client client : server.clients) {
				if (name.equals(client.user)) {
					client.user = null;
					client.push("LGI", -1, new JSONArray().put(message));
				}
			}
		}
	}

	/** The reply to a request of this part, or null when the request is not one of its. */
	synchronized JSONObject answer(Client client, String cmd, int sub, String payload) throws JSONException {
		String key = cmd + " " + sub;
		Account user = client.user != null ? accounts.get(client.user) : null;
		if (cmd.equals("LGI")) {
			return login(client, sub, payload);
		}
		if (key.equals("MWE 2")) {
			// [old password, new password]
			JSONArray request = new JSONArray(payload);
			if (user == null) {
				return error(3, "Bạn chưa đăng nhập");
			}
			if (!user.password.equals(request.getString(0))) {
				return error(2, "Mật khẩu cũ không đúng");
			}
			user.password = request.getString(1);
			return GameServer.ok(new JSONArray().put("Đổi mật khẩu thành công"));
		}
		if (key.equals("ACC 0")) {
			return user == null ? error(3, "Bạn chưa đăng nhập") : GameServer.ok(new JSONArray().put(user.cash));
		}
		if (key.equals("ACC 4")) {
			// [user, mark id, session(|||config)]: restores the session on a new connection
			JSONArray request = new JSONArray(payload);
			Account account = accounts.get(request.getString(0));
			String session = request.getString(2).split("\\|\\|\\|")[0];
			if (account == null || account.session == null || !account.session.equals(session)) {
				return error(4, "Phiên đăng nhập đã hết hạn");
			}
			client.user = account.name;
			// [table token, game id]: the stand-in keeps no seat across connections
			return GameServer.ok(new JSONArray().put("").put(""));
		}
		if (key.equals("CRT 2")) {
			// the game's server: the stand-in serves every game itself, so no move
			return GameServer.ok(new JSONArray());
		}
		if (key.equals("GME 7")) {
			return GameServer.ok(new JSONArray().put(new JSONArray(payload).getString(0)));
		}
		if (key.equals("CCU 0")) {
			int online = 0;
			synchronized (server.clients) {
				for (Client c : server.clients) {
					if (c.user != null) {
						online++;
					}
				}
			}
			return GameServer.ok(new JSONArray().put(online));
		}
		if (key.equals("SVE 3")) {
			return GameServer.ok(new JSONArray().put(busy));
		}
		if (key.equals("NSU 0")) {
			// the newest accounts first
			List<Account> all = new ArrayList<Account>(accounts.values());
			JSONArray newest = new JSONArray();
			for (int i = all.size() - 1; i >= 0 && newest.length() < 10; i--) {
				newest.put(new JSONObject().put("username", all.get(i).name).put("avatar", all.get(i).avatar));
			}
			return new JSONObject().put("data", newest);
		}
		if (key.equals("ANC 100")) {
			JSONObject request = new JSONObject(payload);
			JSONObject args = request.getJSONObject("args");
			if (request.getString("function").equals("get_list_announce")) {
				JSONArray list = new JSONArray();
				int start = args.optInt("start");
				for (int i = start; i < notifications.size() && list.length() < args.optInt("number", 10); i++) {
					list.put(notifications.get(i));
				}
				return content(list);
			}
			if (request.getString("function").equals("get_detail")) {
				for (JSONObject notification : notifications) {
					if (notification.getInt("id") == args.getInt("id")) {
						return content(notification.getString("content"));
					}
				}
				return error(1, "Không tìm thấy thông báo");
			}
			return null;
		}
		if (key.equals("PRX 88")) {
			JSONObject request = new JSONObject(payload);
			if (request.getString("path").equals("/apis/profile/game")) {
				String name = request.getJSONObject("query").getString("username");
				Account account = accounts.get(name);
				if (account == null && !server.tables.knows(name)) {
					return error(1, "Không tìm thấy người chơi");
				}
				// a level every 1000 points of experience (a stand-in player of the tables has none)
				int exp = account != null ? account.exp : 0;
				JSONObject level = new JSONObject().put("level", 1 + exp / 1000).put("exp", exp % 1000)
						.put("max_exp", 1000);
				return content(server.profile.games(name, exp, level));
			}
		}
		return null;
	}

	private JSONObject login(Client client, int sub, String payload) throws JSONException {
		switch (sub) {
		case 0: {
			// [user, password(, channel, 1)]
			JSONArray request = new JSONArray(payload);
			Account account = accounts.get(request.getString(0));
			if (account == null || !account.password.equals(request.getString(1))) {
				return error(1, "Tên đăng nhập hoặc mật khẩu không đúng");
			}
			account.session = newToken();
			client.user = account.name;
			// [session, cash, avatar, mark id, vip mode]
			return GameServer.ok(new JSONArray().put(account.session).put(account.cash).put(account.avatar)
					.put(account.markId).put(0));
		}
		case 1: {
			Account account = client.user != null ? accounts.get(client.user) : null;
			if (account != null) {
				account.session = null;
			}
			client.user = null;
			return GameServer.ok(new JSONArray());
		}
		case 2: {
			// [user, password, "", "", "", "", "", "", channel]
			JSONArray request = new JSONArray(payload);
			String name = request.getString(0);
			String password = request.getString(1);
			if (!NAME.matcher(name).matches() || password.length() < 4) {
				return error(1, "Tên đăng nhập hoặc mật khẩu không hợp lệ");
			}
			if (accounts.containsKey(name)) {
				return error(2, "Tên đăng nhập " + name + " đã có người dùng");
			}
			add(name, password, "", START_CASH);
			return GameServer.ok(new JSONArray().put("Đăng ký thành công")
					.put("Tài khoản " + name + " đã được tạo với " + START_CASH + " chip."));
		}
		case 4: {
			// [user, email]: a new password is made and sent to the account's e-mail
			JSONArray request = new JSONArray(payload);
			Account account = accounts.get(request.getString(0));
			if (account == null) {
				for (Account a : accounts.values()) {
					if (a.email.length() > 0 && a.email.equalsIgnoreCase(request.getString(1))) {
						account = a;
					}
				}
			}
			if (account == null || account.email.length() == 0) {
				return error(1, "Không tìm thấy tài khoản có e-mail này");
			}
			account.password = newToken().substring(0, 8);
			account.session = null;
			return GameServer.ok(new JSONArray().put("Mật khẩu mới đã được gửi tới " + account.email));
		}
		case 5: {
			// [device id ("imei..."), device account e-mail, channel]: the device's own account
			JSONArray request = new JSONArray(payload);
			String device = request.getString(0).startsWith("imei") ? request.getString(0) : request.getString(1);
			Account account = linked.get(device);
			if (account == null) {
				account = add("g" + nextId, newToken().substring(0, 8), "", START_CASH);
				linked.put(device, account);
			}
			return GameServer.ok(new JSONArray().put(account.name).put(account.password));
		}
		case 6: {
			// {"network", "userinfo": {"id", "name", "avatar", ...}, "channel"}: the network identity's account
			JSONObject request = new JSONObject(payload);
			JSONObject info = request.getJSONObject("userinfo");
			String id = request.getString("network") + ":" + info.getString("id");
			Account account = linked.get(id);
			if (account == null) {
				account = add("fb" + info.getString("id"), newToken().substring(0, 8), info.optString("email"),
						START_CASH);
				account.avatar = info.optString("avatar");
				linked.put(id, account);
			}
			return new JSONObject().put("data",
					new JSONObject().put("userid", account.name).put("password", account.password));
		}
		default:
			return null;
		}
	}

	private String newToken() {
		return String.format("%016x", random.nextLong());
	}

	private static JSONObject content(Object content) throws JSONException {
		return new JSONObject().put("code", 0).put("data", new JSONObject().put("content", content));
	}

	private static JSONObject error(int code, String message) throws JSONException {
		return new JSONObject().put("error_code", code).put("msg", message);
	}
}

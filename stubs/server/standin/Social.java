package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in server: friends and invitations (FRE 0 list, FRE 1 contact import, FRE 2 a player's cash,
 * GME 3 players, INV 2 invite, INV 1 answer), and the social screens' fetches: through the proxy (PRX 88: events,
 * leaderboard categories and tops, notification categories and lists) and over HTTP (the new-games list, the event
 * pages). Every reply is computed from the accounts, the tables and the friendships and events it keeps. Not the real
 * server.
 */
public final class Social {
	private static final String[][] GAME_NAMES = { { "BAICAO", "Bài Cào" }, { "BACAY", "Ba Cây" },
			{ "CHUONG", "Chương" }, { "LIENG", "Liêng" } };

	private final GameServer server;
	private final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
	/** Invitations not answered yet, by id: [from, to]. */
	private final Map<String, String[]> invitations = new LinkedHashMap<String, String[]>();
	private int nextInvitation = 1;
	/** The events' titles; event i (from 1) has its page at /event/i.html. */
	public final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	/** When set, the new-games list answers this error; while portalDown it answers no JSON at all. */
	public volatile String newGamesError;
	public volatile boolean portalDown;
	/** How many times the new-games list was fetched. */
	public final AtomicInteger newGamesFetches = new AtomicInteger();

	Social(GameServer server) {
		this.server = server;
		befriend("tuan", "ba_hung");
		befriend("tuan", "chi_lan");
		befriend("tuan", "co_tam");
		addEvent("Đua top tuần");
		addEvent("Nạp thẻ nhận quà");
	}

	/** Makes the two players friends of each other. */
	public synchronized void befriend(String a, String b) {
		friendsOf(a).add(b);
		friendsOf(b).add(a);
	}

	public synchronized boolean areFriends(String a, String b) {
		return friendsOf(a).contains(b);
	}

	private Set<String> friendsOf(String user) {
		Set<String> set = friends.get(user);
		if (set == null) {
			friends.put(user, set = new TreeSet<String>());
		}
		return set;
	}

	/** Adds an event to the events list. */
	public synchronized void addEvent(String title) {
		events.add(title);
	}

	private static String eventUrl(int i) {
		return "http://gameserver.example/event/" + (i + 1) + ".html";
	}

	/** Sends a friend invitation: the invited player's apps get the INV push [from, id, message]. */
	public synchronized String invite(String from, String to) throws JSONException {
		String id = String.valueOf(nextInvitation++);
		invitations.put(id, new String[] { from, to });
		JSONArray push = new JSONArray().put(from).put(id).put(from + " mời bạn kết bạn");
		synchronized (server.clients) {
			for (Client c : server.clients) {
				if (to.equals(c.user)) {
					c.push("INV", 0, push);
				}
			}
		}
		return id;
	}

	private boolean online(String user) {
		synchronized (server.clients) {
			for (Client c : server.clients) {
				if (user.equals(c.user)) {
					return true;
				}
			}
		}
		return false;
	}

	/** A player row as the friend lists read it: [name, nickname, cash, -, avatar, status, game, table]. */
	private JSONArray row(String user) throws JSONException {
		Tables.Table seat = null;
		for (Tables.Table t : server.tables.all()) {
			if (seat == null && t.player(user) != null) {
				seat = t;
			}
		}
		Accounts.Account account = server.accounts.get(user);
		int status = seat != null ? 1 : online(user) ? 0 : -1;
		return new JSONArray().put(user).put(user).put(server.tables.cash(user)).put("")
				.put(account != null ? account.avatar : "").put(status).put(seat != null ? seat.game : "")
				.put(seat != null ? seat.id : "");
	}

	/** The reply to a request of this part, or null when the request is not one of its. */
	synchronized JSONObject answer(Client client, String cmd, int sub, String payload) throws JSONException {
		String key = cmd + " " + sub;
		if (key.equals("PRX 88")) {
			return proxy(new JSONObject(payload).getString("path"), client);
		}
		if (!key.equals("FRE 0") && !key.equals("FRE 1") && !key.equals("FRE 2") && !key.equals("GME 3")
				&& !cmd.equals("INV")) {
			return null;
		}
		String me = client.user;
		if (me == null) {
			return error("Bạn chưa đăng nhập");
		}
		if (key.equals("FRE 0")) {
			JSONArray rows = new JSONArray();
			for (String friend : friendsOf(me)) {
				rows.put(row(friend));
			}
			return GameServer.ok(rows);
		}
		if (key.equals("FRE 2")) {
			// [user]: his profile at the table, [user, -, -, -, -, -, -, cash]
			String user = new JSONArray(payload).getString(0);
			return GameServer.ok(new JSONArray().put(user).put("").put("").put("").put("").put("").put("")
					.put(server.tables.cash(user)));
		}
		if (key.equals("GME 3")) {
			// ["", 1 friends only / 0 players online, 0, at most]
			JSONArray request = new JSONArray(payload);
			Set<String> players = new TreeSet<String>();
			if (request.getInt(1) == 1) {
				players.addAll(friendsOf(me));
			} else {
				synchronized (server.clients) {
					for (Client c : server.clients) {
						if (c.user != null) {
							players.add(c.user);
						}
					}
				}
				for (Tables.Table t : server.tables.all()) {
					for (Tables.Player p : new ArrayList<Tables.Player>(t.players)) {
						players.add(p.name);
					}
				}
				players.remove(me);
			}
			JSONArray rows = new JSONArray();
			for (String player : players) {
				if (rows.length() < request.getInt(3)) {
					rows.put(row(player));
				}
			}
			return GameServer.ok(rows);
		}
		if (key.equals("FRE 1")) {
			// {"myprofile": {"phone"}, "fprofile": [{"name", "phone"}]}: contacts named as a player become friends
			JSONArray contacts = new JSONObject(payload).getJSONArray("fprofile");
			int added = 0;
			for (int i = 0; i < contacts.length(); i++) {
				String name = contacts.getJSONObject(i).getString("name").replace(" ", "").toLowerCase();
				if (server.accounts.get(name) != null && !name.equals(me) && !areFriends(me, name)) {
					befriend(me, name);
					added++;
				}
			}
			return GameServer.ok(new JSONArray().put("Đã thêm " + added + " bạn từ " + contacts.length() + " liên hệ"));
		}
		if (key.equals("INV 2")) {
			// [user, note]: invite the user to be friends
			String to = new JSONArray(payload).getString(0);
			if (to.equals(me) || areFriends(me, to)) {
				return GameServer.ok(new JSONArray().put(to + " đã là bạn của bạn"));
			}
			if (server.accounts.get(to) == null && row(to).getInt(5) != 1) {
				return error("Không tìm thấy người chơi " + to);
			}
			invite(me, to);
			return GameServer.ok(new JSONArray().put("Đã gửi lời mời kết bạn tới " + to));
		}
		if (key.equals("INV 1")) {
			// [[from, invitation id, 1 accept / 0 refuse]]
			JSONArray answer = new JSONArray(payload).getJSONArray(0);
			String[] invitation = invitations.get(answer.getString(1));
			if (invitation == null || !invitation[1].equals(me)) {
				return error("Lời mời không còn hiệu lực");
			}
			invitations.remove(answer.getString(1));
			if (answer.getInt(2) != 1) {
				return GameServer.ok(new JSONArray().put("Đã từ chối lời mời của " + invitation[0]));
			}
			befriend(me, invitation[0]);
			return GameServer.ok(new JSONArray().put("Bạn và " + invitation[0] + " đã là bạn"));
		}
		return error("Lệnh " + key + " chưa được hỗ trợ");
	}

	/** The proxy's fetches of the social screens, by the URL's path and query. */
	private JSONObject proxy(String url, Client client) throws JSONException {
		Map<String, String> query = query(url);
		if (url.contains("/services/event/services.php")) {
			JSONArray list = new JSONArray();
			for (int i = 0; i < events.size(); i++) {
				list.put(new JSONArray().put(events.get(i)).put(eventUrl(i)).put(""));
			}
			return content(list);
		}
		if (url.contains("act=getListCate")) {
			String top = url.substring(0, url.indexOf('?')) + "?act=getTop&type=";
			return content(new JSONObject().put("title", "Bảng xếp hạng").put("cates", new JSONArray()
					.put(new JSONObject().put("key", top + "cash").put("name", "Đại gia"))
					.put(new JSONObject().put("key", top + "level").put("name", "Cao thủ"))));
		}
		if (url.contains("act=getTop")) {
			// the masters by what they won at the tables, the rich by their cash: each row's coin figure
			final boolean byWinnings = "level".equals(query.get("type"));
			Map<String, Long> figure = new HashMap<String, Long>();
			List<Accounts.Account> all = server.accounts.all();
			for (Accounts.Account a : all) {
				figure.put(a.name, byWinnings ? server.profile.winnings(a.name) : a.cash);
			}
			Collections.sort(all, (a, b) -> Long.compare(figure.get(b.name), figure.get(a.name)));
			JSONArray top = new JSONArray();
			for (Accounts.Account a : all.subList(0, Math.min(20, all.size()))) {
				top.put(new JSONObject().put("username", a.name).put("ncoin", a.cash).put("avatar", a.avatar)
						.put("online", online(a.name) ? "1" : "0").put("money", String.valueOf(figure.get(a.name))));
			}
			return content(new JSONObject().put("data", top));
		}
		if (url.contains("function=get_cates")) {
			return content(new JSONObject().put("data", new JSONArray()
					.put(new JSONObject().put("id", 1).put("name", "Tin tức"))
					.put(new JSONObject().put("id", 2).put("name", "Sự kiện"))));
		}
		if (url.contains("function=get_list_announce")) {
			int start = Integer.parseInt(query.get("start"));
			int number = Integer.parseInt(query.get("number"));
			JSONArray list = new JSONArray();
			if ("1".equals(query.get("cate_id"))) {
				// the news: the notifications the accounts part keeps
				JSONObject request = new JSONObject().put("function", "get_list_announce")
						.put("args", new JSONObject().put("start", start).put("number", number));
				list = server.accounts.answer(client, "ANC", 100, request.toString()).getJSONObject("data")
						.getJSONArray("content");
			} else if ("2".equals(query.get("cate_id"))) {
				// the events, each opening its page
				for (int i = start; i < events.size() && list.length() < number; i++) {
					list.put(new JSONObject().put("id", 1000 + i).put("title", events.get(i))
							.put("content", events.get(i)).put("url", eventUrl(i)).put("hot", false));
				}
			}
			return content(new JSONObject().put("data", list));
		}
		return null;
	}

	private static Map<String, String> query(String url) {
		Map<String, String> query = new HashMap<String, String>();
		if (url.indexOf('?') >= 0) {
			for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return query;
	}

	/** The app's plain HTTP fetches of this part (the new-games list, the event pages), or null. */
	synchronized String http(String path) throws JSONException {
		if (path.startsWith("/iservices/app_new/")) {
			newGamesFetches.incrementAndGet();
			if (portalDown) {
				return "<html>503 Service Unavailable</html>";
			}
			if (newGamesError != null) {
				return new JSONObject().put("error", 1).put("msg", newGamesError).toString();
			}
			JSONArray list = new JSONArray();
			for (String[] game : GAME_NAMES) {
				String id = game[0].toLowerCase();
				list.put(new JSONObject().put("title", game[1]).put("image", "")
						.put("extract", game[1] + " trên điện thoại").put("store", "market://details?id=com.example." + id)
						.put("jaibreak", "http://gameserver.example/download/" + id + ".apk"));
			}
			return new JSONObject().put("error", 0).put("list", list).toString();
		}
		if (path.startsWith("/event/")) {
			int i = Integer.parseInt(path.replaceAll("[^0-9]", "")) - 1;
			if (i >= 0 && i < events.size()) {
				return "<html><body><h1>" + events.get(i) + "</h1></body></html>";
			}
		}
		return null;
	}

	private static JSONObject content(Object content) throws JSONException {
		return new JSONObject().put("code", 0).put("data", new JSONObject().put("content", content));
	}

	private static JSONObject error(String message) throws JSONException {
		return new JSONObject().put("error", message).put("error_code", 1);
	}
}

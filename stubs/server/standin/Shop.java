package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: chip buying and cash-out, which the real server does with carriers, card issuers and
 * a cash-out service that can't be had. It keeps a small catalogue (providers, card and SMS amounts, bill packages,
 * free offers, cash-out items), the scratch cards a test issues, and per account the top-ups, cash-outs and the
 * transaction log it records; replies are computed from the request and that state. Billing itself is not here:
 * the app's billing stand-in answers unpaid.
 */
public final class Shop {
	/** The providers of ACC 1: [code, type (-1 free, 0 SMS, 1 card, 2 bill), name]. Tests may change it. */
	public final List<Object[]> providers = new ArrayList<Object[]>();
	/** While set, the providers' list is refused (the shop is down). */
	public volatile boolean closed;
	/** Card providers whose cards have no serial. */
	private static final String NO_SERIAL = "zing";
	/** The free offers: [title, SMS text sent to the invited friends (%s: the user's code)]. */
	private static final String[][] FREE_OFFERS = {
			{ "Mời bạn qua SMS: +5.000 chip mỗi bạn", "Choi Xoc Dia cung minh, nhap ma %s de nhan qua" },
			{ "Mời 5 bạn: +30.000 chip", "Tai game Xoc Dia, nhap ma %s" } };
	/** Card amounts: [price, chips, -, VIP points]. */
	private static final long[][] CARD_RATES = { { 10000, 10000, 0, 1 }, { 20000, 20000, 0, 2 },
			{ 50000, 52000, 0, 5 }, { 100000, 105000, 0, 10 }, { 200000, 212000, 0, 20 }, { 500000, 550000, 0, 50 } };
	/** Cash-out items: [item id, tab (0 cards, 1 goods), name, price in chips, face value]. */
	private static final Object[][] ITEMS = { { "c50", 0, "Thẻ Viettel 50.000đ", 60000L, 50000L },
			{ "c100", 0, "Thẻ Viettel 100.000đ", 120000L, 100000L }, { "g1", 1, "Tai nghe", 400000L, 300000L } };

	/** A scratch card an issuer sold: its serial, face value and whether it was used. */
	private static final class Card {
		final String serial;
		final long value;
		boolean used;

		Card(String serial, long value) {
			this.serial = serial;
			this.value = value;
		}
	}

	/** One cash-out, as the history lists it. */
	private static final class CashOut {
		final int id;
		final int tab;
		final String title;
		final long price;
		String status = "0";
		String mt = "";
		String serial = "";
		String note = "";

		CashOut(int id, int tab, String title, long price) {
			this.id = id;
			this.tab = tab;
			this.title = title;
			this.price = price;
		}
	}

	private final GameServer server;
	private final Map<String, Card> cards = new HashMap<String, Card>();
	private final Map<String, List<JSONObject>> topUps = new HashMap<String, List<JSONObject>>();
	private final Map<String, List<CashOut>> cashOuts = new LinkedHashMap<String, List<CashOut>>();
	private final Map<String, List<JSONObject>> log = new HashMap<String, List<JSONObject>>();
	private int nextId = 1;

	Shop(GameServer server) {
		this.server = server;
		providers.add(new Object[] { "free", -1, "Nhận chip miễn phí" });
		providers.add(new Object[] { "sms", 0, "Nạp qua SMS" });
		for (String name : new String[] { "Viettel", "Mobifone", "Vinaphone", "VTC Vcoin", "FPT Gate", "Zing",
				"Bit" }) {
			providers.add(new Object[] { name.split(" ")[0].toLowerCase(), 1, name });
		}
		providers.add(new Object[] { "bill", 2, "Gói cước" });
		// the seeded player's earlier games and cash-outs
		for (int i = 1; i <= 12; i++) {
			record("tuan", i % 3 == 0 ? "CASH_IN" : "TIENLEN_NAM", "Ván " + i + ": " + (i % 2 == 0 ? "+" : "-")
					+ i * 1000 + " chip", i % 4 == 0 ? 1 : 0);
		}
		CashOut done = new CashOut(nextId++, 0, "Thẻ Viettel 50.000đ", 60000);
		done.status = "1";
		done.mt = "712345678901";
		done.serial = "10004567890";
		done.note = "Đã gửi thẻ";
		CashOut refused = new CashOut(nextId++, 1, "Tai nghe", 400000);
		refused.status = "2";
		refused.note = "Hết hàng";
		list(cashOuts, "tuan").add(done);
		list(cashOuts, "tuan").add(refused);
		list(cashOuts, "tuan").add(new CashOut(nextId++, 0, "Thẻ Viettel 100.000đ", 120000));
	}

	/** A card that the issuer sold: a top-up with its number (and serial) credits its value once. */
	public synchronized void issueCard(String provider, String number, String serial, long value) {
		cards.put(provider + ":" + number, new Card(serial, value));
	}

	/** The cash-out service handles the user's pending cash-outs: they are done and can no longer be cancelled. */
	public synchronized void settleCashOuts(String user) {
		for (CashOut c : list(cashOuts, user)) {
			if (c.status.equals("0")) {
				c.status = "1";
				c.mt = "7" + (100000000000L + c.id);
				c.serial = String.valueOf(20000000000L + c.id);
				c.note = "Đã gửi thẻ";
			}
		}
	}

	private static <T> List<T> list(Map<String, List<T>> map, String user) {
		List<T> list = map.get(user);
		if (list == null) {
			list = new ArrayList<T>();
			map.put(user, list);
		}
		return list;
	}

	private static String now() {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
	}

	private void record(String user, String type, String info, int statusCode) {
		try {
			list(log, user).add(0, new JSONObject().put("time", now()).put("info", info).put("type", type)
					.put("status", statusCode == 0 ? "Thành công" : "Thất bại").put("status_code", statusCode));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private Object[] provider(String code) {
		for (Object[] p : providers) {
			if (p[0].equals(code)) {
				return p;
			}
		}
		return null;
	}

	/** The reply to a request of this part, or null when the request is not one of its. */
	synchronized JSONObject answer(Client client, String cmd, int sub, String payload) throws JSONException {
		String key = cmd + " " + sub;
		String user = client.user;
		if (key.equals("ACC 1")) {
			if (user == null || closed) {
				return refusal(closed ? "Hệ thống nạp chip đang bảo trì" : "Bạn chưa đăng nhập");
			}
			JSONArray rows = new JSONArray();
			for (Object[] p : providers) {
				rows.put(new JSONArray().put(p[0]).put(p[1]).put(p[2]));
			}
			return GameServer.ok(rows);
		}
		if (key.equals("ACC 2")) {
			// [provider, type(, version)]: the provider's amounts
			JSONArray request = new JSONArray(payload);
			Object[] p = provider(request.getString(0));
			if (user == null || p == null) {
				return refusal(user == null ? "Bạn chưa đăng nhập" : "Không có nhà cung cấp này");
			}
			int type = (Integer) p[1];
			if (type == 1) {
				JSONArray rows = new JSONArray();
				for (long[] rate : CARD_RATES) {
					rows.put(new JSONArray().put(rate[0]).put(rate[1]).put(rate[2]).put(rate[3]));
				}
				return GameServer.ok(new JSONArray().put("Nạp thẻ " + p[2]).put(true).put(rows));
			}
			if (type == 2) {
				JSONArray bill = new JSONArray();
				for (long price : new long[] { 22000, 109000 }) {
					bill.put(new JSONObject().put("id", "bill" + price).put("name", price + "đ")
							.put("info", price + " chip"));
				}
				return GameServer.ok(new JSONObject().put("packages", new JSONObject().put("bill", bill)));
			}
			if (type == -1) {
				// the free offers, as the tab reads them: [id, title, -, SMS text sent to the invited friends]
				JSONArray rows = new JSONArray();
				for (int i = 0; i < FREE_OFFERS.length; i++) {
					rows.put(new JSONArray().put(i + 1).put(FREE_OFFERS[i][0]).put("").put(String.format(FREE_OFFERS[i][1], user)));
				}
				return GameServer.ok(rows);
			}
			// SMS amounts: [price, name, number, body]
			return GameServer.ok(new JSONArray()
					.put(new JSONArray().put(10).put("10.000đ - 8.000 chip").put("8585").put("XD NAP " + user))
					.put(new JSONArray().put(15).put("15.000đ - 12.000 chip").put("8785").put("XD NAP " + user)));
		}
		if (key.equals("LGI 4") || key.equals("LGI 3")) {
			JSONArray request = new JSONArray(payload);
			Object[] p = provider(request.getString(0));
			if (p == null) {
				// not a provider: another part's request (the password reset)
				return null;
			}
			if (user == null) {
				return error(3, "Bạn chưa đăng nhập");
			}
			if (sub == 3) {
				return topUp(user, p, request.getString(1), request.getString(2));
			}
			if ((Integer) p[1] == -1) {
				// the free offers: [title, SMS text sent to the invited friends]
				JSONArray rows = new JSONArray();
				for (String[] offer : FREE_OFFERS) {
					rows.put(new JSONArray().put(offer[0]).put(String.format(offer[1], user)));
				}
				return GameServer.ok(rows);
			}
			// the card form: [text, whether the card has a serial]
			return GameServer.ok(new JSONArray()
					.put("Nhập mã thẻ " + p[2] + (p[0].equals(NO_SERIAL) ? "." : " và số seri in trên thẻ."))
					.put(!p[0].equals(NO_SERIAL)));
		}
		if (key.equals("TSA 1")) {
			// {money, item_id}: a cash-out
			JSONObject request = new JSONObject(payload);
			Object[] item = null;
			for (Object[] i : ITEMS) {
				if (i[0].equals(request.getString("item_id"))) {
					item = i;
				}
			}
			if (user == null || item == null) {
				return new JSONObject().put("code", 1).put("msg", "Không đổi được vật phẩm này");
			}
			long price = (Long) item[3];
			long cash = server.accounts.cash(user);
			if (cash < price) {
				return new JSONObject().put("code", 2).put("msg",
						"Bạn cần " + price + " chip để đổi " + item[2] + ", bạn có " + cash + " chip");
			}
			server.accounts.setCash(user, cash - price);
			list(cashOuts, user).add(new CashOut(nextId++, (Integer) item[1], (String) item[2], price));
			record(user, "CASH_OUT", "Đổi " + item[2] + ": -" + price + " chip", 0);
			return new JSONObject().put("code", 0).put("msg", "Yêu cầu đổi " + item[2] + " đã được ghi nhận")
					.put("data", new JSONObject().put("money", cash - price));
		}
		if (key.equals("PRX 88")) {
			JSONObject request = new JSONObject(payload);
			try {
				return proxy(user, request.getString("path"), request.optJSONObject("query"));
			} catch (IllegalArgumentException e) {
				// not a URL this part serves
				return null;
			}
		}
		return null;
	}

	private JSONObject topUp(String user, Object[] p, String number, String serial) throws JSONException {
		Card card = cards.get(p[0] + ":" + number);
		if (card == null || card.used || (!p[0].equals(NO_SERIAL) && !card.serial.equals(serial))) {
			// the issuer's answer, shown as any top-up result is
			return GameServer.ok(new JSONArray().put("Thẻ không đúng hoặc đã được sử dụng"));
		}
		card.used = true;
		long chips = card.value;
		for (long[] rate : CARD_RATES) {
			if (rate[0] == card.value) {
				chips = rate[1];
			}
		}
		server.accounts.setCash(user, server.accounts.cash(user) + chips);
		list(topUps, user).add(0, new JSONObject().put("typecard", p[2]).put("card_number", number)
				.put("seri", serial).put("money", card.value).put("ex_money", chips).put("time", now()));
		record(user, "CASH_IN", "Nạp thẻ " + p[2] + " " + card.value + "đ: +" + chips + " chip", 0);
		return GameServer.ok(new JSONArray().put("Nạp thẻ thành công, bạn nhận được " + chips + " chip"));
	}

	/** The cash-out service, its history, and the transaction log, reached through the server's proxy (PRX 88). */
	private JSONObject proxy(String user, String url, JSONObject query) throws JSONException {
		URI uri = URI.create(url);
		Map<String, String> args = query(uri.getRawQuery());
		String path = uri.getPath();
		if (path.equals("/apis/profile/transactions")) {
			// {username, server, type, start (page index), number (a page and one more)}
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject row : list(log, query.getString("username"))) {
				if (query.getString("type").equals("ALL") || query.getString("type").equals(row.getString("type"))) {
					rows.add(row);
				}
			}
			int number = query.getInt("number");
			JSONArray page = new JSONArray();
			for (int i = query.getInt("start") * (number - 1); i < rows.size() && page.length() < number; i++) {
				page.put(rows.get(i));
			}
			return content(page);
		}
		if (path.equals("/cashoutv2/api.php")) {
			if (args.containsKey("cate")) {
				JSONArray items = new JSONArray();
				for (Object[] i : ITEMS) {
					if (String.valueOf(i[1]).equals(args.get("cate"))) {
						items.put(new JSONObject().put("item_id", i[0]).put("name", i[2]).put("price", i[3])
								.put("money", i[4]).put("url", ""));
					}
				}
				return content(items);
			}
			return content(new JSONObject().put("title", "Đổi thưởng").put("cates", new JSONArray()
					.put(new JSONObject().put("key", url + "?cate=0").put("name", "Thẻ cào").put("position", 0))
					.put(new JSONObject().put("key", url + "?cate=1").put("name", "Vật phẩm").put("position", 1))));
		}
		if (path.equals("/cashoutv2/historyApi.php")) {
			if (args.containsKey("cancel")) {
				for (CashOut c : list(cashOuts, args.get("username"))) {
					if (String.valueOf(c.id).equals(args.get("cancel"))) {
						if (!c.status.equals("0")) {
							return content(new JSONObject().put("error", 1).put("msg", "Giao dịch đã được xử lý, không hủy được"));
						}
						c.status = "2";
						c.note = "Người chơi đã hủy, chip đã được hoàn";
						long cash = server.accounts.cash(args.get("username")) + c.price;
						server.accounts.setCash(args.get("username"), cash);
						record(args.get("username"), "CASH_IN", "Hủy đổi " + c.title + ": +" + c.price + " chip", 0);
						return content(new JSONObject().put("error", 0).put("ncoin", cash));
					}
				}
				return content(new JSONObject().put("error", 1).put("msg", "Không tìm thấy giao dịch"));
			}
			if (args.containsKey("tab")) {
				JSONArray items = new JSONArray();
				List<CashOut> all = list(cashOuts, args.get("username"));
				for (int i = all.size() - 1; i >= 0; i--) {
					CashOut c = all.get(i);
					if (String.valueOf(c.tab).equals(args.get("tab"))) {
						items.put(new JSONObject().put("title", c.title).put("amount", c.price + " chip")
								.put("status", c.status).put("mt", c.mt).put("serial", c.serial).put("note", c.note)
								.put("path", url.substring(0, url.indexOf('?')) + "?cancel=" + c.id + "&username="
										+ args.get("username")));
					}
				}
				return content(new JSONObject().put("error", 0).put("items", items));
			}
			return content(new JSONObject().put("title", "Lịch sử đổi thưởng").put("cates", new JSONArray()
					.put(new JSONObject().put("name", "Thẻ cào").put("url", url + "?tab=0").put("position", 0))
					.put(new JSONObject().put("name", "Vật phẩm").put("url", url + "?tab=1").put("position", 1))));
		}
		return null;
	}

	/** The card top-ups of fin.php?username=: {"data": [...]}. */
	synchronized String topUpHistory(String rawQuery) {
		return "{\"data\":" + new JSONArray(list(topUps, query(rawQuery).get("username"))) + "}";
	}

	static Map<String, String> query(String raw) {
		Map<String, String> args = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					args.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return args;
	}

	/** A refusal that the buy-chip screens read in their reply (an "error" beside the message). */
	private static JSONObject refusal(String message) throws JSONException {
		return new JSONObject().put("error", message).put("msg", message);
	}

	private static JSONObject content(Object content) throws JSONException {
		return new JSONObject().put("code", 0).put("data", new JSONObject().put("content", content));
	}

	private static JSONObject error(int code, String message) throws JSONException {
		return new JSONObject().put("error_code", code).put("msg", message);
	}
}

package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in server: the account's own screens. Account info (MWE 0 / MWE 1), the profile panel's
 * achievements (the hands each player played, by game) and gifts (PRX 88 /apis/profile/assets: the gifts sent to
 * the account, which Tables answers as TSA 0), the gift shop (PRX 88 /apis/shopping/...), and the avatar: the upload
 * URL (THM 4), the upload and the stored pictures on the HTTP port (/avatar/), and saving the new avatar (MWE 3).
 */
public final class Profile implements HttpHandler {
	/** Where the app is told to reach this server's HTTP port: a host its URL table maps here. */
	private static final String HOST = "http://gameserver.example/";
	private static final String ITEMS = "/apis/shopping/items/";

	/** Hands played at one game by one account. */
	private static final class Hands {
		int win, draw, total;
		long maxWin, winLose;
	}

	/** What the account info screen shows and sends, beyond the account itself. */
	private static final class Info {
		String phone = "", email = "", bankCode = "", bankName = "", bankAccount = "", bankBranch = "";
	}

	private final GameServer server;
	private final Map<String, Map<String, Hands>> hands = new LinkedHashMap<String, Map<String, Hands>>();
	private final Map<String, Info> infos = new LinkedHashMap<String, Info>();
	private final Map<String, List<JSONObject>> gifts = new LinkedHashMap<String, List<JSONObject>>();
	/** The gift shop: category key → its items. */
	private final Map<String, JSONArray> shop = new LinkedHashMap<String, JSONArray>();
	private final Map<String, String> categoryNames = new LinkedHashMap<String, String>();
	/** Upload tokens handed out by THM 4 → the user they were given to. */
	private final Map<String, String> uploads = new LinkedHashMap<String, String>();
	/** Stored pictures by file name. */
	private final Map<String, byte[]> pictures = new LinkedHashMap<String, byte[]>();
	/** The largest picture the upload takes. */
	public volatile int maxUploadBytes = 200 * 1024;

	Profile(GameServer server) {
		this.server = server;
		try {
			category("flowers", "Hoa", item("rose", "Hoa hồng", 500), item("tulip", "Hoa tulip", 800));
			category("drinks", "Đồ uống", item("beer", "Bia", 300), item("coffee", "Cà phê", 200));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		recordHand("tuan", "XOCDIA", 5000);
		recordHand("tuan", "XOCDIA", -2000);
		recordHand("tuan", "XOCDIA", 0);
		recordHand("tuan", "XOCDIA", 12000);
	}

	private void category(String key, String name, JSONObject... items) {
		categoryNames.put(ITEMS + key, name);
		shop.put(ITEMS + key, new JSONArray(Arrays.asList(items)));
	}

	private static JSONObject item(String id, String name, long price) throws JSONException {
		return new JSONObject().put("item_id", id).put("name", name).put("price", price).put("silver", price)
				.put("url", "").put("url_large", "");
	}

	/** Records one hand the user played at this game, with the money won (negative: lost; 0: a draw). */
	public void recordHand(String user, String game, long won) {
		synchronized (hands) {
			record(user, game, won);
		}
	}

	private void record(String user, String game, long won) {
		Map<String, Hands> games = hands.get(user);
		if (games == null) {
			hands.put(user, games = new LinkedHashMap<String, Hands>());
		}
		// the game played last goes last
		Hands h = games.remove(game);
		games.put(game, h != null ? h : (h = new Hands()));
		h.total++;
		if (won > 0) {
			h.win++;
		} else if (won == 0) {
			h.draw++;
		}
		h.maxWin = Math.max(h.maxWin, won);
		h.winLose += won;
	}

	/** What the user won at the tables, all games together (negative: lost). */
	public long winnings(String user) {
		synchronized (hands) {
			long won = 0;
			for (Hands h : hands.getOrDefault(user, Collections.<String, Hands>emptyMap()).values()) {
				won += h.winLose;
			}
			return won;
		}
	}

	/**
	 * The profile's games for PRX 88 /apis/profile/game: each game the user played with its level and achievement,
	 * the game played last first (the panel shows the first), and the home game's level once the account has
	 * experience; empty for an account with neither.
	 */
	public JSONObject games(String user, int exp, JSONObject level) throws JSONException {
		synchronized (hands) {
			return gamesOf(user, exp, level);
		}
	}

	private JSONObject gamesOf(String user, int exp, JSONObject level) throws JSONException {
		JSONObject content = new JSONObject();
		Map<String, Hands> games = hands.get(user);
		List<String> played = new ArrayList<String>(games != null ? games.keySet() : new ArrayList<String>());
		Collections.reverse(played);
		for (String game : played) {
			Hands h = games.get(game);
			content.put(game, new JSONObject().put("level", level).put("achievement",
					new JSONObject().put("win_hands", h.win).put("draw_hands", h.draw).put("total_hands", h.total)
							.put("max_win_hand_money", h.maxWin).put("win_lose_money", h.winLose)));
		}
		if (exp > 0 && !content.has("XOCDIA")) {
			content.put("XOCDIA", new JSONObject().put("level", level));
		}
		return content;
	}

	private Info info(String user) {
		Info info = infos.get(user);
		if (info == null) {
			infos.put(user, info = new Info());
		}
		return info;
	}

	/** The phone and e-mail the account info screen saved for the user ("" when none). */
	public synchronized String[] contact(String user) {
		Info info = info(user);
		return new String[] { info.phone, info.email };
	}

	/** A gift paid for (TSA 0 {url, url_large, price, item_id, to[]}): each receiver's profile shows it, newest first. */
	public void giftSent(String from, JSONObject request) throws JSONException {
		JSONArray to = request.getJSONArray("to");
		synchronized (gifts) {
			for (int i = 0; i < to.length(); i++) {
				List<JSONObject> list = gifts.get(to.getString(i));
				if (list == null) {
					gifts.put(to.getString(i), list = new ArrayList<JSONObject>());
				}
				list.add(0, new JSONObject().put("item_id", request.optString("item_id")).put("url", request.optString("url"))
						.put("price", request.optLong("price")).put("from", from));
			}
		}
	}

	/** The reply to a request of this part, or null when the request is not one of its. */
	synchronized JSONObject answer(Client client, String cmd, int sub, String payload) throws JSONException {
		String key = cmd + " " + sub;
		Accounts.Account user = client.user != null ? server.accounts.get(client.user) : null;
		if (key.equals("MWE 0")) {
			// [user]: [source tag, balance, currency, bank code, bank name, bank account, bank branch, hold time]
			Accounts.Account account = server.accounts.get(new JSONArray(payload).getString(0));
			if (user == null || account != user) {
				return error(3, "Bạn chưa đăng nhập");
			}
			Info info = info(user.name);
			return GameServer.ok(new JSONArray().put(user.markId).put(user.cash).put("Xu").put(info.bankCode)
					.put(info.bankName).put(info.bankAccount).put(info.bankBranch).put(0));
		}
		if (key.equals("MWE 1")) {
			// [source tag, phone, email, bank code, bank name, bank account, bank branch]
			JSONArray request = new JSONArray(payload);
			if (user == null || !user.markId.equals(request.getString(0))) {
				return error(3, "Bạn chưa đăng nhập");
			}
			Info info = info(user.name);
			info.phone = request.getString(1);
			info.email = request.getString(2);
			info.bankCode = request.getString(3);
			info.bankName = request.getString(4);
			info.bankAccount = request.getString(5);
			info.bankBranch = request.getString(6);
			return GameServer.ok(new JSONArray().put("Cập nhật thông tin tài khoản thành công"));
		}
		if (key.equals("MWE 3") && payload.startsWith("{") && new JSONObject(payload).has("avatar")) {
			// {"avatar": "link:///" + the uploaded picture's URL}
			if (user == null) {
				return error(3, "Bạn chưa đăng nhập");
			}
			String link = new JSONObject(payload).getString("avatar");
			String url = link.startsWith("link:///") ? link.substring("link:///".length()) : link;
			if (!pictures.containsKey(url.substring(url.lastIndexOf('/') + 1))) {
				return new JSONObject().put("code", 1).put("msg", "Ảnh không tồn tại");
			}
			user.avatar = url;
			return new JSONObject().put("code", 0).put("msg", "Cập nhật ảnh đại diện thành công")
					.put("data", new JSONObject().put("avatar", url));
		}
		if (key.equals("THM 4")) {
			if (user == null) {
				return error(3, "Bạn chưa đăng nhập");
			}
			String token = Long.toHexString(System.nanoTime()) + uploads.size();
			uploads.put(token, user.name);
			return new JSONObject().put("code", 0).put("data", new JSONObject().put("url", HOST + "avatar/upload/" + token));
		}
		if (key.equals("PRX 88")) {
			JSONObject request = new JSONObject(payload);
			String path = request.getString("path");
			if (path.equals("/apis/profile/assets")) {
				synchronized (gifts) {
					List<JSONObject> list = gifts.get(request.getJSONObject("query").getString("username"));
					return content(new JSONArray(list != null ? list : new ArrayList<JSONObject>()));
				}
			}
			if (path.equals("/apis/shopping/listcates")) {
				JSONArray cates = new JSONArray();
				for (Map.Entry<String, String> e : categoryNames.entrySet()) {
					cates.put(new JSONObject().put("key", e.getKey()).put("name", e.getValue()));
				}
				return content(new JSONObject().put("title", "Cửa hàng quà tặng").put("cates", cates));
			}
			if (shop.containsKey(path)) {
				return content(shop.get(path));
			}
		}
		return null;
	}

	/** /avatar/upload/<token>: a picture posted as multipart form data; /avatar/<file>: a stored picture. */
	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		try {
			if (path.startsWith("/avatar/upload/")) {
				body = upload(path.substring("/avatar/upload/".length()), readAll(exchange.getRequestBody()),
						exchange.getRequestHeaders().getFirst("Content-Type")).toString().getBytes(StandardCharsets.UTF_8);
			} else {
				synchronized (this) {
					body = pictures.get(path.substring("/avatar/".length()));
				}
				if (body == null) {
					status = 404;
					body = new byte[0];
				}
			}
		} catch (JSONException e) {
			status = 500;
			body = new byte[0];
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized JSONObject upload(String token, byte[] body, String contentType) throws JSONException {
		String user = uploads.remove(token);
		if (user == null) {
			return new JSONObject().put("err_code", 2).put("msg", "Liên kết tải lên không hợp lệ");
		}
		byte[] picture = filePart(body, contentType);
		if (picture == null || !isPicture(picture)) {
			return new JSONObject().put("err_code", 3).put("msg", "Tệp không phải ảnh");
		}
		if (picture.length > maxUploadBytes) {
			return new JSONObject().put("err_code", 4).put("msg", "Ảnh quá lớn");
		}
		String name = user + "-" + (pictures.size() + 1) + ".jpg";
		pictures.put(name, picture);
		return new JSONObject().put("err_code", 0).put("url", HOST + "avatar/" + name);
	}

	/** The first part's content of a multipart/form-data body, or null. */
	private static byte[] filePart(byte[] body, String contentType) {
		int b = contentType != null ? contentType.indexOf("boundary=") : -1;
		if (b < 0) {
			return null;
		}
		byte[] boundary = ("\r\n--" + contentType.substring(b + "boundary=".length())).getBytes(StandardCharsets.UTF_8);
		int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), 0);
		if (start < 0) {
			return null;
		}
		start += 4;
		int end = indexOf(body, boundary, start);
		return end < 0 ? null : Arrays.copyOfRange(body, start, end);
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer: for (int i = from; i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** A JPEG or PNG file, by its first bytes. */
	private static boolean isPicture(byte[] data) {
		return data.length > 4 && ((data[0] == (byte) 0xFF && data[1] == (byte) 0xD8)
				|| (data[0] == (byte) 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G'));
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static JSONObject content(Object content) throws JSONException {
		return new JSONObject().put("code", 0).put("data", new JSONObject().put("content", content));
	}

	private static JSONObject error(int code, String message) throws JSONException {
		return new JSONObject().put("error_code", code).put("msg", message);
	}
}

package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Part of the stand-in server: the app-wide requests and HTTP fetches (the update file, the normal and VIP
 * servers, VIP key codes and PINs, push registrations, the support chat, the profile's phone, server messages,
 * the lottery's districts and results).
 * Every reply is computed from the request and this small in-memory state. Not the real server.
 */
public final class AppWide {
	private final GameServer server;
	/** The registration ids that register.php was given and unregister has not taken back. */
	public final List<String> pushIds = Collections.synchronizedList(new ArrayList<String>());
	/** The normal server that CRT 2 ["NORMAL"] names (this one when null). */
	public volatile GameServer normal;
	/** The VIP server that CRT 2 ["XOCDIA"] moves the logged-in app to (no move when null). */
	public volatile GameServer vip;
	/** When cleared, the address lookup (/ipv3) names no server, so the app keeps the one it has set. */
	public volatile boolean ipLookup = true;
	/** When set, UDT 0 asks the app for a key code (ok[5] = 1), which UDT 3 checks against keyCodes. */
	public volatile boolean keyCodeRequired;
	public final Set<String> keyCodes = Collections.synchronizedSet(new HashSet<String>());
	/** The devices (UDT 0's device id) whose key code UDT 3 accepted: while keyCodeRequired, only they log in. */
	private final Set<String> keyCodeDevices = new HashSet<String>();
	/** The PIN of each VIP account (ACC 7 checks it). */
	public final Map<String, String> pins = Collections.synchronizedMap(new HashMap<String, String>());
	/** The phone each account gave (MWE 3). */
	public final Map<String, String> phones = Collections.synchronizedMap(new HashMap<String, String>());
	/** The distributor's number that activation SMS go to. */
	public volatile String activationNumber = "8079";
	/** Each account's support chat: [{from_username, message}]. */
	private final Map<String, JSONArray> chats = new HashMap<String, JSONArray>();

	private static final String[][] DISTRICTS = { { "Hà Nội" }, { "Đà Nẵng", "Khánh Hòa" },
			{ "TP. Hồ Chí Minh", "Đồng Tháp", "Cà Mau" } };
	private static final String[] PRIZES = { "Đặc biệt", "Giải nhất", "Giải nhì", "Giải ba", "Giải tư", "Giải năm",
			"Giải sáu", "Giải bảy", "Giải tám" };

	AppWide(GameServer server) {
		this.server = server;
	}

	/** The UDT 0 reply's ok list gets [3] (unused here), [4] (PIN asked) and [5] (key code asked). */
	JSONArray deviceReply(JSONArray ok) throws JSONException {
		return ok.put("").put(0).put(keyCodeRequired ? 1 : 0);
	}

	/** Pushes (type 1) a JSON array or object to every connection the user is logged in on. */
	public void push(String user, String cmd, int sub, Object json) {
		synchronized (server.clients) {
			for (Client client : server.clients) {
				if (user.equals(client.user)) {
					client.push(cmd, sub, json);
				}
			}
		}
	}

	/** The reply to a request of this part, or null when the request is not one of its. */
	synchronized JSONObject answer(Client client, String cmd, int sub, String payload) throws JSONException {
		String key = cmd + " " + sub;
		if (key.equals("CRT 2")) {
			// [server kind]: the address of the server that serves it
			String kind = new JSONArray(payload).optString(0);
			GameServer to = kind.equals("NORMAL") ? (normal != null ? normal : server) : vip;
			return to == null ? null
					: GameServer.ok(new JSONArray().put(new JSONObject().put("ip", GameServer.HOST).put("port", to.port)));
		}
		if (key.equals("UDT 3")) {
			// [key code]
			boolean known = keyCodes.contains(new JSONArray(payload).optString(0));
			if (known) {
				keyCodeDevices.add(client.device);
			}
			return new JSONObject().put("code", known ? 0 : 1).put("msg", known ? "" : "Mã kích hoạt không đúng");
		}
		if (key.equals("LGI 0") && keyCodeRequired && !keyCodeDevices.contains(client.device)) {
			return new JSONObject().put("error_code", 1).put("msg", "Thiết bị chưa được kích hoạt bằng mã VIP");
		}
		if (key.equals("ACC 7")) {
			// {userid, pin_code, captcha}
			JSONObject request = new JSONObject(payload);
			String pin = pins.get(request.getString("userid"));
			if (pin == null || !pin.equals(request.getString("pin_code"))) {
				return new JSONObject().put("error_code", 1).put("msg", "Mã PIN không đúng");
			}
			return new JSONObject().put("code", 0).put("msg", "");
		}
		if (client.user == null) {
			return null;
		}
		if (key.equals("MSG 11")) {
			// [text]: "" asks for the chat log, any other text is sent to support, who answer it
			String text = new JSONArray(payload).getString(0);
			JSONArray chat = chats.get(client.user);
			if (chat == null) {
				chats.put(client.user, chat = new JSONArray());
			}
			if (text.length() > 0) {
				chat.put(new JSONObject().put("from_username", client.user).put("message", text));
				chat.put(new JSONObject().put("from_username", "hotro")
						.put("message", "Chúng tôi đã nhận câu hỏi số " + (chat.length() / 2 + 1) + ": " + text));
			}
			return GameServer.ok(new JSONArray(chat.toString()));
		}
		if (key.equals("MWE 3")) {
			// {phone, fullname, cmnd, address}: the profile fields given
			JSONObject request = new JSONObject(payload);
			if (request.has("phone")) {
				phones.put(client.user, request.getString("phone"));
			}
			return new JSONObject().put("code", 0).put("msg", request.has("phone")
					? "Đã cập nhật số điện thoại " + request.getString("phone") : "Đã cập nhật thông tin");
		}
		if (key.equals("PRX 88")) {
			JSONObject request = new JSONObject(payload);
			if (request.getString("path").equals("/apis/xoso/getdistricts")) {
				// the districts of the three areas, north first
				JSONArray areas = new JSONArray();
				for (String[] names : DISTRICTS) {
					JSONArray districts = new JSONArray();
					for (int i = 0; i < names.length; i++) {
						districts.put(new JSONObject().put("id", areas.length() * 10 + i + 1).put("name", names[i]));
					}
					areas.put(new JSONObject().put("districts", districts));
				}
				return new JSONObject().put("code", 0).put("data", new JSONObject().put("content", areas));
			}
			if (request.getString("path").endsWith("/register.php")) {
				pushIds.add(request.getJSONObject("query").getString("reg_id"));
				return new JSONObject().put("code", 0).put("data", new JSONObject().put("content", "registered"));
			}
		}
		return null;
	}

	/** The body of an HTTP fetch of this part, or null when the path is not one of its. */
	String http(String path, String query, String body) throws JSONException, IOException {
		if (path.startsWith("/ipv3") && !ipLookup) {
			return "{}";
		}
		if (path.endsWith("/update.apk")) {
			// the update file: not an archive signed like the installed app
			return "update " + server.newerVersion;
		}
		if (path.equals("/apis/xoso/getresult")) {
			// id_area=1..3&date=seconds: one draw per district of the area, its prizes drawn from the area and day
			Map<String, String> params = new HashMap<String, String>();
			for (String pair : query.split("&")) {
				params.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			}
			int area = Integer.parseInt(params.get("id_area"));
			Calendar day = Calendar.getInstance();
			day.setTimeInMillis(Long.parseLong(params.get("date")) * 1000);
			String date = new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
			JSONArray draws = new JSONArray();
			String[] districts = DISTRICTS[Math.max(0, Math.min(2, area - 1))];
			for (int d = 0; d < districts.length; d++) {
				Random random = new Random(date.hashCode() * 31L + area * 7 + d);
				JSONArray prizes = new JSONArray();
				for (int i = 0; i < PRIZES.length; i++) {
					int digits = i == 0 ? 6 : Math.max(2, 5 - i / 2);
					prizes.put(new JSONObject().put("name", PRIZES[i])
							.put("value", String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)))));
				}
				draws.put(new JSONObject().put("name", districts[d]).put("results", prizes));
			}
			return new JSONObject().put("date", date).put("id_area", area).put("data", draws).toString();
		}
		if (path.equals("/services/dist/activate.php")) {
			// imei=...&type_active=...&dt_id=...: the SMS that activates this device
			return new JSONObject().put("sms_number", activationNumber)
					.put("sms_text", "XD KH " + Shop.query(query).get("imei")).toString();
		}
		if (path.endsWith("/register.php/unregister")) {
			// reg_id=...
			for (String pair : body.split("&")) {
				if (pair.startsWith("reg_id=")) {
					pushIds.remove(URLDecoder.decode(pair.substring(7), "UTF-8"));
				}
			}
			return "{}";
		}
		return null;
	}
}

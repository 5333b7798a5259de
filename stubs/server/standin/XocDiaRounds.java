package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in server: Xoc Dia rounds at the XOCDIA tables (the XOC requests and pushes). A plain stand-in,
 * not a game server: the house dealer (or a player who became dealer) holds seat 0; a round opens the bets (push 0),
 * takes bets and withdrawals (XOC 1 and 9, pushed to the others as 1 and 9), closes the bets (push 15; a player
 * dealer may then cancel the EVEN or ODD side, XOC 3 and push 3), draws four coins, pays each bet on a winning slot
 * its rate and gives the rest to the dealer (push 5, then the summary push 10), and pauses (push 18) before the
 * next round. Coin face 0 is red, any other white; "a-b" slots are a red and b white faces.
 */
public final class XocDiaRounds {
	/** The house dealer's account. */
	public static final String HOUSE = "cai_xocdia";
	static final String[] SLOTS = { "EVEN", "ODD", "4-0", "0-4", "3-1", "1-3" };
	/** What a winning bet wins, times the bet (the bet itself comes back on top). */
	static final int[] RATES = { 1, 1, 12, 12, 3, 3 };
	/** Rounds kept for the history request. */
	static final int HISTORY = 32;

	/** The round state of one table. */
	public static final class Round {
		public long id;
		/** 0 between rounds, 1 bets open, 2 bets closed (the dealer may cancel a side), 3 settled. */
		public int phase;
		public String dealer = HOUSE;
		/** Bets of this round: user, slot, amount. */
		public final Map<String, Map<String, Long>> bets = new LinkedHashMap<String, Map<String, Long>>();
		/** The coins of the last round drawn, and its winning slots. */
		public int[] faces;
		public final List<String> winSlots = new ArrayList<String>();
		/** The results board: 0 even, 1 odd, the newest last. */
		public final List<Integer> board = new ArrayList<Integer>();
		/** The side the dealer cancelled this round, or null. */
		public String cancelled;
		/** Whether the player dealer ended the last round (XOC 6). */
		boolean dealerDone;
		final List<JSONObject> history = new ArrayList<JSONObject>();
	}

	private final Tables tables;
	private final Map<String, Round> rounds = new LinkedHashMap<String, Round>();
	/** The apps that joined a table mid-round, to get push 4 after their reply. */
	private final Map<Client, Tables.Table> rebuild = new LinkedHashMap<Client, Tables.Table>();
	/** The countdown of a new round as pushed (the app shows it less its 8 s of shaking), the dealer's time
	 * after the bets close, the time after the result left to the app's result sequence (push 5, about 17 s)
	 * before push 18, and the pause before the next round. */
	public volatile int betSeconds = 20;
	public volatile int closeSeconds = 3;
	public volatile int resultSeconds = 20;
	public volatile int pauseSeconds = 5;
	/** Whether rounds follow each other by themselves while an app watches the table. */
	public volatile boolean autoRounds = true;
	XocDiaRounds(Tables tables) {
		this.tables = tables;
	}

	public Round round(Tables.Table t) {
		synchronized (tables) {
			Round r = rounds.get(t.id);
			if (r == null) {
				r = new Round();
				rounds.put(t.id, r);
			}
			return r;
		}
	}

	static int slot(String name) {
		for (int i = 0; i < SLOTS.length; i++) {
			if (SLOTS[i].equals(name)) {
				return i;
			}
		}
		return -1;
	}

	private static JSONObject error(String message) throws JSONException {
		return new JSONObject().put("error", message).put("error_code", 1);
	}

	private long slotTotal(Round r, String slot) {
		long total = 0;
		for (Map<String, Long> own : r.bets.values()) {
			Long amount = own.get(slot);
			total += amount == null ? 0 : amount;
		}
		return total;
	}

	private static long own(Round r, String user, String slot) {
		Map<String, Long> own = r.bets.get(user);
		Long amount = own == null ? null : own.get(slot);
		return amount == null ? 0 : amount;
	}

	/** [[slot, rate, table total, the user's own bet], ...] for every slot. */
	private JSONArray slots(Round r, String user) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < SLOTS.length; i++) {
			out.put(new JSONArray().put(SLOTS[i]).put(RATES[i]).put(slotTotal(r, SLOTS[i])).put(own(r, user, SLOTS[i])));
		}
		return out;
	}

	/** The join replies of a XOCDIA table carry the bowl: slots, chip values, results board, seconds left. */
	JSONArray withBowl(Tables.Table t, Client client, JSONArray table) throws JSONException {
		if (!t.game.equals("XOCDIA")) {
			return table;
		}
		Round r = round(t);
		JSONArray board = new JSONArray();
		for (int b : r.board) {
			board.put(b);
		}
		int left = secondsLeft(t, r);
		table.put(slots(r, client.user)).put(new JSONArray().put(t.bet).put(t.bet * 5).put(t.bet * 10)
				.put(t.bet * 50)).put(board).put(left);
		startSoon(t);
		return table;
	}

	private static int secondsLeft(Tables.Table t, Round r) {
		return r.phase == 1 ? (int) Math.max(0, (t.phaseEnd - System.currentTimeMillis()) / 1000) : 0;
	}

	/** An app joined or sat at the table: while a round runs it gets push 4 after its reply (afterReply). */
	void joined(Tables.Table t, Client client) {
		if (t.game.equals("XOCDIA") && (round(t).phase == 1 || round(t).phase == 2)) {
			rebuild.put(client, t);
		}
	}

	/** Called once a request's reply is sent: push 4 with the running round to an app that has just joined. */
	void afterReply(Client client) throws JSONException {
		synchronized (tables) {
			Tables.Table t = rebuild.remove(client);
			Round r = t == null ? null : round(t);
			if (r != null && t.watchers.contains(client) && (r.phase == 1 || r.phase == 2)) {
				resync(t, r, r.phase == 1 ? "Ván đang chơi, còn " + secondsLeft(t, r) + " giây đặt cược"
						: "Ván đang chơi, đã hết thời gian đặt cược", client);
			}
		}
	}

	/** The XOC requests. */
	JSONObject answer(Client client, int sub, JSONArray req) throws JSONException {
		synchronized (tables) {
			Tables.Table t = tables.tableOf(client);
			if (sub == 11 && t != null) {
				return history(round(t), client.user, req.optInt(0, 10));
			}
			if (t == null || !t.game.equals("XOCDIA") || !t.id.equals(req.optString(0)) || client.user == null) {
				return error("Bạn không ở bàn này");
			}
			Round r = round(t);
			switch (sub) {
			case 1:
				return bet(t, r, client, req.getString(1), req.getLong(2));
			case 2: { // the players at the table with no seat
				JSONArray out = new JSONArray();
				for (String user : t.watchers()) {
					if (user != null && t.player(user) == null) {
						out.put(new JSONArray().put(user).put(tables.cash(user)).put(""));
					}
				}
				return GameServer.ok(out);
			}
			case 3:
				return cancelSide(t, r, client, req.getString(1));
			case 4:
				return becomeDealer(t, r, client);
			case 6: // the dealer has seen the result: the next round may come
				if (client.user.equals(r.dealer)) {
					r.dealerDone = true;
					startSoon(t);
				}
				return GameServer.ok(new JSONArray());
			case 8: { // this round's bets: [[name, amount, slot], ...]
				JSONArray out = new JSONArray();
				for (Map.Entry<String, Map<String, Long>> e : r.bets.entrySet()) {
					for (Map.Entry<String, Long> b : e.getValue().entrySet()) {
						out.put(new JSONArray().put(e.getKey()).put(b.getValue()).put(b.getKey()));
					}
				}
				return GameServer.ok(out);
			}
			case 9:
				return withdraw(t, r, client);
			default:
				return error("Lệnh XOC " + sub + " chưa được hỗ trợ");
			}
		}
	}

	private JSONObject bet(Tables.Table t, Round r, Client client, String slot, long amount) throws JSONException {
		String user = client.user;
		if (r.phase != 1) {
			return error("Đã hết thời gian đặt cược");
		}
		if (user.equals(r.dealer)) {
			return error("Nhà cái không đặt cược");
		}
		if (slot(slot) < 0 || amount <= 0) {
			return error("Cửa cược không hợp lệ");
		}
		long cash = tables.cash(user);
		if (amount > cash) {
			return error("Bạn không đủ tiền để đặt cược");
		}
		tables.setCash(user, cash - amount);
		Map<String, Long> own = r.bets.get(user);
		if (own == null) {
			own = new LinkedHashMap<String, Long>();
			r.bets.put(user, own);
		}
		own.put(slot, own(r, user, slot) + amount);
		long ownTotal = 0;
		for (long b : own.values()) {
			ownTotal += b;
		}
		long total = slotTotal(r, slot);
		tables.push(t, client, "XOC", 1, new JSONArray().put(new JSONArray().put(user).put(slot).put(amount).put(total)
				.put(tables.cash(user))).put("").put(t.id));
		// [slot, amount, own total, bets still open, cash, [[slot, rate, total, own]], info]
		return GameServer.ok(new JSONArray().put(slot).put(amount).put(ownTotal).put(true).put(tables.cash(user))
				.put(new JSONArray().put(new JSONArray().put(slot).put(RATES[slot(slot)]).put(total)
						.put(own(r, user, slot)))).put(""));
	}

	private JSONObject withdraw(Tables.Table t, Round r, Client client) throws JSONException {
		if (r.phase != 1) {
			return error("Đã hết thời gian đặt cược");
		}
		Map<String, Long> own = r.bets.remove(client.user);
		if (own == null) {
			return error("Bạn chưa đặt cược");
		}
		long back = 0;
		JSONArray slots = new JSONArray();
		for (Map.Entry<String, Long> b : own.entrySet()) {
			back += b.getValue();
			slots.put(new JSONArray().put(b.getKey()).put(RATES[slot(b.getKey())]).put(slotTotal(r, b.getKey())));
		}
		long cash = tables.cash(client.user) + back;
		tables.setCash(client.user, cash);
		tables.push(t, client, "XOC", 9, new JSONArray().put(client.user).put(cash).put(slots).put(t.id));
		return GameServer.ok(new JSONArray().put(cash).put(slots));
	}

	private JSONObject cancelSide(Tables.Table t, Round r, Client client, String side) throws JSONException {
		if (!client.user.equals(r.dealer)) {
			return error("Bạn không phải nhà cái");
		}
		if (r.phase != 2 || r.cancelled != null || !(side.equals("EVEN") || side.equals("ODD"))) {
			return error("Không thể hủy cửa lúc này");
		}
		r.cancelled = side;
		JSONArray refunds = new JSONArray();
		for (Map.Entry<String, Map<String, Long>> e : r.bets.entrySet()) {
			Long amount = e.getValue().remove(side);
			if (amount != null) {
				tables.setCash(e.getKey(), tables.cash(e.getKey()) + amount);
				refunds.put(new JSONArray().put(e.getKey()).put(amount).put(tables.cash(e.getKey())));
			}
		}
		String message = "Nhà cái hủy cửa " + (side.equals("EVEN") ? "Chẵn" : "Lẻ");
		JSONArray result = new JSONArray().put(side).put(refunds).put(0).put(message);
		tables.push(t, client, "XOC", 3, new JSONArray(result.toString()).put(t.id));
		return GameServer.ok(result);
	}

	private JSONObject becomeDealer(Tables.Table t, Round r, Client client) throws JSONException {
		if (r.phase == 1 || r.phase == 2) {
			return error("Chỉ nhận làm cái giữa hai ván");
		}
		if (!r.dealer.equals(HOUSE)) {
			return error(r.dealer.equals(client.user) ? "Bạn đang làm cái" : "Bàn đã có nhà cái");
		}
		if (tables.cash(client.user) < t.bet * 100) {
			return error("Cần ít nhất " + t.bet * 100 + " để làm cái");
		}
		Tables.Player house = t.player(HOUSE);
		if (house != null) {
			t.players.remove(house);
		}
		Tables.Player me = t.player(client.user);
		if (me == null) {
			me = new Tables.Player(client.user, 0, client);
			t.players.add(me);
		}
		me.position = 0;
		r.dealer = client.user;
		r.dealerDone = true;
		resync(t, r, client.user + " làm cái", null);
		return GameServer.ok(new JSONArray().put("Bạn đã làm cái"));
	}

	/** A player left the table: the house takes seat 0 back from a dealer who left. */
	void left(Tables.Table t, Tables.Player p) throws JSONException {
		if (!t.game.equals("XOCDIA")) {
			return;
		}
		Round r = round(t);
		t.phase = r.phase;
		if (p.name.equals(r.dealer)) {
			r.dealer = HOUSE;
			t.players.add(new Tables.Player(HOUSE, 0, null));
			resync(t, r, "Nhà cái " + HOUSE + " trở lại", null);
			startSoon(t);
		}
	}

	/** Push 4 to every app at the table (or to the one given): betting open, the seats (position 0 the dealer),
	 * the slots with its own bets, a tip. */
	private void resync(Tables.Table t, Round r, String tip, Client only) throws JSONException {
		JSONArray seats = new JSONArray();
		for (Tables.Player p : t.players) {
			seats.put(new JSONArray().put(p.name).put(tables.cash(p.name)).put(p.position).put("").put("{}"));
		}
		for (Client c : only != null ? Arrays.asList(only) : new ArrayList<Client>(t.watchers)) {
			c.push("XOC", 4, new JSONArray().put(r.phase == 1 ? 1 : 0).put(seats).put(slots(r, c.user)).put(0)
					.put(tip).put(t.id));
		}
	}

	// ---- the rounds ----

	/** Schedules the next round when rounds run by themselves, an app watches and the dealer is ready. */
	private void startSoon(final Tables.Table t) {
		final Round r = round(t);
		if (!autoRounds || r.phase != 0 || t.watchers.isEmpty() || !(r.dealer.equals(HOUSE) || r.dealerDone)) {
			return;
		}
		final long id = r.id;
		tables.clock.schedule(new Runnable() {
			@Override
			public void run() {
				synchronized (tables) {
					if (r.id == id) {
						startRound(t);
					}
				}
			}
		}, pauseSeconds, TimeUnit.SECONDS);
	}

	private void later(final Tables.Table t, final long id, final int phase, int seconds) {
		final Round r = round(t);
		tables.clock.schedule(new Runnable() {
			@Override
			public void run() {
				synchronized (tables) {
					if (r.id != id || r.phase != phase) {
						return;
					}
					try {
						if (phase == 1) {
							closeBets(t);
						} else if (phase == 2) {
							settle(t);
						} else {
							endRound(t);
						}
					} catch (JSONException e) {
						r.phase = 0;
					}
				}
			}
		}, seconds, TimeUnit.SECONDS);
	}

	/** Opens the bets of a new round (push 0: every seat's cash, the countdown, the dealer). */
	public void startRound(Tables.Table t) {
		synchronized (tables) {
			Round r = round(t);
			if (r.phase != 0) {
				return;
			}
			r.id++;
			r.phase = 1;
			r.bets.clear();
			r.cancelled = null;
			r.dealerDone = false;
			t.phase = 1;
			t.phaseEnd = System.currentTimeMillis() + betSeconds * 1000L;
			JSONArray cash = new JSONArray();
			for (Tables.Player p : t.players) {
				cash.put(new JSONArray().put(p.name).put(tables.cash(p.name)));
			}
			tables.push(t, null, "XOC", 0, new JSONArray().put(cash).put(betSeconds).put(r.dealer).put("").put(t.id));
			later(t, r.id, 1, betSeconds);
		}
	}

	/** Closes the bets (push 15: the players' bets close; a player dealer gets the choice to cancel a side). */
	public void closeBets(Tables.Table t) throws JSONException {
		synchronized (tables) {
			Round r = round(t);
			if (r.phase != 1) {
				return;
			}
			r.phase = 2;
			t.phase = 2;
			tables.push(t, null, "XOC", 15, new JSONArray().put("cancel")
					.put("Hết thời gian đặt cược").put(t.id));
			later(t, r.id, 2, closeSeconds);
		}
	}

	/** Draws the coins, pays the bets on the winning slots from the rates and the rest to the dealer (push 5,
	 * then the summary push 10). */
	public void settle(Tables.Table t) throws JSONException {
		synchronized (tables) {
			Round r = round(t);
			if (r.phase != 2) {
				return;
			}
			r.phase = 3;
			t.phase = 3;
			r.faces = new int[4];
			int red = 0;
			JSONArray faces = new JSONArray();
			for (int i = 0; i < 4; i++) {
				r.faces[i] = tables.random.nextInt(2);
				red += r.faces[i] == 0 ? 1 : 0;
				faces.put(r.faces[i]);
			}
			r.winSlots.clear();
			r.winSlots.add(red % 2 == 0 ? "EVEN" : "ODD");
			if (red != 2) {
				r.winSlots.add(red + "-" + (4 - red));
			}
			r.board.add(red % 2);
			while (r.board.size() > HISTORY) {
				r.board.remove(0);
			}
			Map<String, Long> net = new LinkedHashMap<String, Long>();
			JSONArray paid = new JSONArray();
			for (String win : r.winSlots) {
				JSONArray payees = new JSONArray();
				for (Map.Entry<String, Map<String, Long>> e : r.bets.entrySet()) {
					Long amount = e.getValue().get(win);
					if (amount != null) {
						long gain = amount * RATES[slot(win)];
						tables.setCash(e.getKey(), tables.cash(e.getKey()) + amount + gain);
						tables.setCash(r.dealer, tables.cash(r.dealer) - gain);
						payees.put(new JSONArray().put(e.getKey()).put(amount + gain));
					}
				}
				paid.put(new JSONArray().put(win).put(payees));
			}
			JSONObject results = new JSONObject();
			long dealerNet = 0;
			for (Map.Entry<String, Map<String, Long>> e : r.bets.entrySet()) {
				long result = 0;
				JSONObject slots = new JSONObject();
				for (Map.Entry<String, Long> b : e.getValue().entrySet()) {
					boolean won = r.winSlots.contains(b.getKey());
					long change = won ? b.getValue() * RATES[slot(b.getKey())] : -b.getValue();
					if (!won) {
						tables.setCash(r.dealer, tables.cash(r.dealer) + b.getValue());
					}
					result += change;
					slots.put(b.getKey(), new JSONArray().put(String.valueOf(b.getValue())));
				}
				net.put(e.getKey(), result);
				tables.settled(t, e.getKey(), result);
				dealerNet -= result;
				results.put(e.getKey(), new JSONObject().put("bets", slots).put("readable_total_money", signed(result)));
			}
			if (!r.bets.isEmpty()) {
				net.put(r.dealer, dealerNet);
				tables.settled(t, r.dealer, dealerNet);
			}
			// every seat and every bettor: [id, result or null, cash, position or null, avatar, gift]
			JSONArray rows = new JSONArray();
			List<String> listed = new ArrayList<String>();
			for (Tables.Player p : t.players) {
				listed.add(p.name);
				rows.put(new JSONArray().put(p.name).put(net.containsKey(p.name) ? net.get(p.name) : JSONObject.NULL)
						.put(tables.cash(p.name)).put(p.position).put("").put("{}"));
			}
			for (String user : net.keySet()) {
				if (!listed.contains(user)) {
					rows.put(new JSONArray().put(user).put(net.get(user)).put(tables.cash(user)).put(JSONObject.NULL)
							.put("").put("{}"));
				}
			}
			JSONArray board = new JSONArray();
			for (int b : r.board) {
				board.put(b);
			}
			JSONArray winSlots = new JSONArray(r.winSlots);
			tables.push(t, null, "XOC", 5, new JSONArray().put(r.id).put(faces).put(winSlots).put(paid).put(rows)
					.put(board).put(t.id));
			String time = new SimpleDateFormat("HH:mm dd/MM").format(new Date());
			tables.push(t, null, "XOC", 10, new JSONArray().put(new JSONArray().put(new JSONObject()
					.put("results", results).put("time", time).put("win_slots", winSlots))).put(t.id));
			JSONObject record = new JSONObject().put("time", time).put("win_slots", winSlots).put("results", results);
			r.history.add(0, record);
			while (r.history.size() > HISTORY) {
				r.history.remove(HISTORY);
			}
			r.bets.clear();
			later(t, r.id, 3, resultSeconds);
		}
	}

	/** Between rounds (push 18); the next round follows. */
	public void endRound(Tables.Table t) {
		synchronized (tables) {
			Round r = round(t);
			if (r.phase != 3) {
				return;
			}
			r.phase = 0;
			t.phase = 0;
			tables.push(t, null, "XOC", 18, new JSONArray().put(t.id));
			startSoon(t);
		}
	}

	private static String signed(long amount) {
		return (amount > 0 ? "+" : "") + String.format("%,d", amount).replace(',', '.');
	}

	/** The last rounds as the user played them: [{bets, win_slots, time, readable_total_money}, ...]. */
	private JSONObject history(Round r, String user, int count) throws JSONException {
		JSONArray out = new JSONArray();
		for (int i = 0; i < r.history.size() && i < count; i++) {
			JSONObject round = r.history.get(i);
			JSONObject mine = round.getJSONObject("results").optJSONObject(user == null ? "" : user);
			out.put(new JSONObject().put("bets", mine == null ? new JSONObject() : mine.getJSONObject("bets"))
					.put("win_slots", round.get("win_slots")).put("time", round.get("time"))
					.put("readable_total_money", mine == null ? "0" : mine.getString("readable_total_money")));
		}
		return GameServer.ok(out);
	}
}

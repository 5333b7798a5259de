package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in server: the rounds of Ba Cay (THR), Chuong (CHG) and Lieng (LIE) at the tables that Tables
 * keeps, with three cards each drawn from a shuffled deck and the cash moved from the bets by a plain rule. It
 * stands in for the game server; it is not one. Stand-in players (no connection) are always ready, bet the table's
 * bet and call.
 * <ul>
 * <li>Ba Cay: players ready up (THR 2, THR 11 takes it back); with two ready a pre-start countdown (pauseSeconds)
 * runs, then each ready player stakes the table's bet (ten times it with the cuoc-10 box, THR 6) and gets three
 * cards; betSeconds later the best score takes the pot (ties share it).</li>
 * <li>Chuong: as Bai Cao against the dealer: bets open betSeconds (CHG 2 up, CHG 11 down, CHG 6 cuoc 10, CHG 8
 * insurance), the deal, showSeconds, the result. The dealer offers the seat (CHG 10) or leaves (push 10); a seated
 * player takes it with CHG 9.</li>
 * <li>Lieng: each player antes the table's bet, three cards each, then turns from the dealer's left: LIE 1
 * [amount] bet (raise), 2 call, 3 fold, 4 show (call and open the hands), 5 all-in. The betting ends when one
 * player is left, on a show, or when every player still in has matched the highest stake; the best score of those
 * still in takes the pot.</li>
 * </ul>
 * A round that runs (and a Bai Cao round of Tables) is given to an app that joins as one more element of the join
 * reply's table:
 * [0 (not waiting), seconds left, dealer, [[player, [[card]...], bet, cash], ...], round id, pot, player whose turn
 * it is], with the cards of others face down.
 */
public final class BaiToRounds {
	static final List<String> COMMANDS = Arrays.asList("THR", "CHG", "LIE");
	private static final JSONArray HIDDEN = new JSONArray().put(0).put(0);

	private final Tables tables;
	/** Ba Cay: the players ready for the next round; Lieng: those still in the round. */
	private final Map<Tables.Table, Set<String>> ready = new HashMap<Tables.Table, Set<String>>();
	/** Lieng: the player whose turn it is, the highest stake and the players who acted since it was set. */
	private final Map<Tables.Table, String> turn = new HashMap<Tables.Table, String>();
	private final Map<Tables.Table, Long> stake = new HashMap<Tables.Table, Long>();
	private final Map<Tables.Table, Set<String>> acted = new HashMap<Tables.Table, Set<String>>();

	BaiToRounds(Tables tables) {
		this.tables = tables;
	}

	private static boolean mine(Tables.Table t) {
		return t.game.equals("BACAY") || t.game.equals("CHUONG") || t.game.equals("LIENG");
	}

	private static String command(Tables.Table t) {
		return t.game.equals("BACAY") ? "THR" : t.game.equals("CHUONG") ? "CHG" : "LIE";
	}

	private Set<String> set(Map<Tables.Table, Set<String>> map, Tables.Table t) {
		Set<String> s = map.get(t);
		if (s == null) {
			s = new HashSet<String>();
			map.put(t, s);
		}
		return s;
	}

	private long cashLeft(Tables.Player p) {
		return tables.cash(p.name) - p.bet;
	}

	private long pot(Tables.Table t) {
		long pot = 0;
		for (Tables.Player p : t.players) {
			pot += p.bet;
		}
		return pot;
	}

	private void later(final Tables.Table t, final long round, int seconds, final String step) {
		tables.clock.schedule(new Runnable() {
			@Override
			public void run() {
				synchronized (tables) {
					if (t.roundId == round) {
						try {
							step(t, step);
						} catch (JSONException e) {
							t.phase = 0;
						}
					}
				}
			}
		}, seconds, TimeUnit.SECONDS);
	}

	private void step(Tables.Table t, String step) throws JSONException {
		if (step.equals("start")) {
			start(t);
		} else if (step.equals("deal") && t.phase == 1) {
			deal(t);
		} else if (step.equals("finish") && t.phase == 2) {
			finish(t);
		}
	}

	/** Starts the table's rounds as its game does; false for a table of another game. */
	boolean startSoon(Tables.Table t) {
		if (!mine(t)) {
			return false;
		}
		if (tables.autoRounds && !t.game.equals("BACAY") && t.phase == 0 && t.players.size() >= 2) {
			later(t, t.roundId, tables.pauseSeconds, "start");
		}
		return true;
	}

	/** Starts a round now: Chuong opens its bets, Ba Cay and Lieng deal to the players in it. */
	public void start(Tables.Table t) throws JSONException {
		synchronized (tables) {
			List<Tables.Player> in = new ArrayList<Tables.Player>();
			for (Tables.Player p : t.players) {
				if (!t.game.equals("BACAY") || p.client == null || set(ready, t).contains(p.name)) {
					in.add(p);
				}
			}
			if (t.phase != 0 || in.size() < 2) {
				return;
			}
			t.roundId++;
			if (t.player(t.dealer) == null || !in.contains(t.player(t.dealer))) {
				t.dealer = in.get(0).name;
			}
			set(ready, t).clear();
			JSONArray rows = new JSONArray();
			for (Tables.Player p : t.players) {
				p.cards = new JSONArray();
				p.triple = false;
				p.insured = false;
				p.bet = in.contains(p) && !(t.game.equals("CHUONG") && p.name.equals(t.dealer)) ? t.bet : 0;
				if (in.contains(p)) {
					set(ready, t).add(p.name);
					rows.put(new JSONArray().put(p.name).put(new JSONArray()).put(p.bet).put(cashLeft(p)));
				}
			}
			t.phase = 1;
			String round = String.valueOf(t.roundId);
			if (t.game.equals("CHUONG")) {
				t.phaseEnd = System.currentTimeMillis() + tables.betSeconds * 1000L;
				JSONArray bets = new JSONArray();
				for (Tables.Player p : t.players) {
					bets.put(new JSONArray().put(p.name).put(p.bet));
				}
				// the dealer's turn first: its cash bounds the bets that pushes 9 and 0 open
				tables.push(t, null, "CHG", 13, new JSONArray().put(0).put(t.dealer).put(tables.betSeconds));
				tables.push(t, null, "CHG", 9, new JSONArray().put(t.dealer).put(bets).put(tables.betSeconds));
				tables.push(t, null, "CHG", 0, new JSONArray().put("").put(t.dealer).put(rows).put("").put("")
						.put(tables.betSeconds).put(round));
				later(t, t.roundId, tables.betSeconds, "deal");
				return;
			}
			if (t.game.equals("BACAY")) {
				tables.push(t, null, "THR", 0, new JSONArray().put("").put(t.dealer).put(rows).put(round));
			}
			deal(t);
		}
	}

	/** Three cards to each player of the round; each app sees only its own. */
	private void deal(Tables.Table t) throws JSONException {
		t.phase = 2;
		tables.shuffle(t);
		Set<String> in = set(ready, t);
		for (int i = 0; i < 3; i++) {
			for (Tables.Player p : t.players) {
				if (in.contains(p.name)) {
					p.cards.put(t.deck.remove(0));
				}
			}
		}
		String cmd = command(t);
		for (Client c : new ArrayList<Client>(t.watchers)) {
			JSONArray rows = new JSONArray();
			for (Tables.Player p : t.players) {
				if (!in.contains(p.name)) {
					continue;
				}
				boolean own = p.client == c;
				JSONArray cards = own ? p.cards : new JSONArray().put(HIDDEN).put(HIDDEN).put(HIDDEN);
				JSONArray row = new JSONArray().put(p.name).put(cards).put(p.bet).put(cashLeft(p));
				if (cmd.equals("LIE")) {
					int score = own ? Tables.score(p.cards) : 0;
					row.put(p.name.equals(t.dealer) ? "Chia bài" : "").put(score)
							.put(own ? Tables.scoreText(score) : "");
				}
				rows.put(row);
			}
			if (cmd.equals("LIE")) {
				c.push(cmd, 0, new JSONArray().put("").put(t.dealer).put(rows).put(c.user == null ? "" : c.user));
			} else {
				c.push(cmd, 8, new JSONArray().put("").put(t.dealer).put(rows).put("").put(tables.showSeconds));
			}
		}
		if (cmd.equals("LIE")) {
			stake.put(t, t.bet);
			set(acted, t).clear();
			turn.put(t, t.dealer);
			nextTurn(t);
			return;
		}
		if (cmd.equals("THR")) {
			// the players of the round are in: their cuoc-10 box opens while the cards are looked at
			for (Tables.Player p : t.players) {
				if (in.contains(p.name)) {
					tables.push(t, null, "THR", 2, new JSONArray().put(p.name).put("").put("").put(0)
							.put(cashLeft(p)).put("").put("").put(0));
				}
			}
		}
		t.phaseEnd = System.currentTimeMillis() + tables.showSeconds * 1000L;
		later(t, t.roundId, tables.showSeconds, "finish");
	}

	/** Ends the round: the winnings are paid and pushed (5 for Ba Cay and Chuong, 3 and 4 for Lieng). */
	private void finish(Tables.Table t) throws JSONException {
		String cmd = command(t);
		Set<String> in = set(ready, t);
		JSONArray reveal = new JSONArray();
		int best = -1;
		for (Tables.Player p : t.players) {
			if (in.contains(p.name)) {
				reveal.put(new JSONArray().put(p.name).put(p.cards).put(Tables.scoreText(Tables.score(p.cards))));
				best = Math.max(best, Tables.score(p.cards));
			}
		}
		if (cmd.equals("CHG")) {
			chuongResult(t, reveal);
		} else {
			// the pot goes to the best score of those still in (the only one left when the others folded)
			long pot = pot(t);
			List<Tables.Player> winners = new ArrayList<Tables.Player>();
			for (Tables.Player p : t.players) {
				if (in.contains(p.name) && (in.size() == 1 || Tables.score(p.cards) == best)) {
					winners.add(p);
				}
			}
			JSONArray entries = new JSONArray();
			JSONArray rows = new JSONArray();
			for (Tables.Player p : t.players) {
				if (p.bet == 0 && !in.contains(p.name)) {
					continue;
				}
				long won = winners.contains(p) ? pot / winners.size()
						+ (winners.get(0) == p ? pot % winners.size() : 0) : 0;
				tables.setCash(p.name, tables.cash(p.name) - p.bet + won);
				tables.settled(t, p.name, won - p.bet);
				entries.put(new JSONArray().put(p.name).put("").put(won).put(Tables.score(p.cards)));
				rows.put(new JSONArray().put(p.name).put(won).put(tables.cash(p.name)));
			}
			if (cmd.equals("THR")) {
				String desc = winners.get(0).name + " thắng " + Tables.scoreText(best);
				tables.push(t, null, "THR", 5, new JSONArray().put("").put(reveal)
						.put(new JSONArray().put(new JSONArray().put(entries).put(pot).put(desc))));
			} else {
				if (in.size() > 1) {
					tables.push(t, null, "LIE", 3, new JSONArray().put(reveal));
				}
				tables.push(t, null, "LIE", 4, rows);
			}
		}
		for (Tables.Player p : t.players) {
			p.bet = 0;
			if (cmd.equals("THR")) {
				// everyone waits for the next round, not ready
				tables.push(t, null, "THR", 11, new JSONArray().put(p.name).put("").put("").put(0)
						.put(tables.cash(p.name)));
			}
		}
		in.clear();
		turn.remove(t);
		t.phase = 0;
		startSoon(t);
	}

	/** Chuong: each player against the dealer, as Bai Cao settles (insurance, cuoc 10). */
	private void chuongResult(Tables.Table t, JSONArray reveal) throws JSONException {
		Tables.Player dealer = t.player(t.dealer);
		int dealerScore = Tables.score(dealer.cards);
		JSONArray groups = new JSONArray();
		for (Tables.Player p : t.players) {
			if (p == dealer || p.cards.length() == 0) {
				continue;
			}
			int s = Tables.score(p.cards);
			// the player's win (+) or loss (-): the bet; insurance gives half of a lost bet back for a tenth of
			// it; cuoc 10 wins ten times the bet with 10 points and loses it otherwise
			long prize = s > dealerScore ? p.bet : s < dealerScore ? -(p.insured ? p.bet - p.bet / 2 + p.bet / 10
					: p.bet) : 0;
			if (p.triple) {
				prize += s == 10 ? 10 * t.bet : -t.bet;
			}
			tables.pay(dealer.name, p.name, prize);
			tables.settled(t, p.name, prize);
			// [player, -, prize, -, player's cash, -, seat, its cash]: a lost bet's chips go to the dealer, a
			// won bet's chips back to the player (only a player's seat holds chips)
			Tables.Player seat = prize < 0 ? dealer : p;
			JSONArray entry = new JSONArray().put(p.name).put("").put(prize).put("").put(tables.cash(p.name))
					.put("").put(seat.name).put(tables.cash(seat.name));
			groups.put(new JSONArray().put(new JSONArray().put(entry)).put("").put(p.name));
		}
		tables.push(t, null, "CHG", 5, new JSONArray().put("").put(reveal).put(groups));
		for (Tables.Player p : t.players) {
			// both cashes, the dealer's and the player's, as they stand after the round
			tables.push(t, null, "CHG", 2, new JSONArray().put(p.name).put("").put("").put(0)
					.put(tables.cash(p.name)));
		}
	}

	// ---- Lieng turns ----

	/** Gives the turn to the next player who has to act, or ends the betting. */
	private void nextTurn(Tables.Table t) throws JSONException {
		Set<String> in = set(ready, t);
		List<Tables.Player> order = new ArrayList<Tables.Player>(t.players);
		Collections.sort(order, new Comparator<Tables.Player>() {
			@Override
			public int compare(Tables.Player a, Tables.Player b) {
				return a.position - b.position;
			}
		});
		int from = order.indexOf(t.player(turn.get(t)));
		for (int i = 1; i <= order.size() && in.size() > 1; i++) {
			Tables.Player p = order.get((from + i + order.size()) % order.size());
			boolean allIn = cashLeft(p) == 0;
			if (in.contains(p.name) && !allIn && (!set(acted, t).contains(p.name) || p.bet < stake.get(t))) {
				turn.put(t, p.name);
				t.phaseEnd = System.currentTimeMillis() + tables.betSeconds * 1000L;
				long toCall = stake.get(t) - p.bet;
				tables.push(t, null, "LIE", 1, new JSONArray().put(p.name).put(tables.betSeconds)
						.put(Math.min(toCall + t.bet, cashLeft(p))).put(cashLeft(p)));
				if (p.client == null) {
					act(t, p, 2, 0);
				}
				return;
			}
		}
		finish(t);
	}

	/** One Lieng action of the player whose turn it is; the pot and the seat go to every app (push 2). */
	private void act(Tables.Table t, Tables.Player p, int action, long amount) throws JSONException {
		long toCall = stake.get(t) - p.bet;
		String text;
		if (action == 3) {
			set(ready, t).remove(p.name);
			text = "Bỏ";
		} else {
			long put = action == 1 ? Math.max(amount, toCall) : action == 5 ? cashLeft(p) : toCall;
			put = Math.min(put, cashLeft(p));
			p.bet += put;
			if (p.bet > stake.get(t)) {
				stake.put(t, p.bet);
				set(acted, t).clear();
			}
			text = action == 4 ? "Lật bài" : action == 5 ? "Tất tay" : put > toCall ? "Tố " + put : "Theo";
		}
		set(acted, t).add(p.name);
		tables.push(t, null, "LIE", 2, new JSONArray().put(p.name).put(text).put(p.bet).put(cashLeft(p))
				.put(pot(t)));
		if (action == 4) {
			finish(t);
		} else {
			nextTurn(t);
		}
	}

	/** A player left the table: Chuong offers the dealer seat, Lieng passes the turn on. */
	void left(Tables.Table t, Tables.Player p) throws JSONException {
		set(ready, t).remove(p.name);
		if (t.game.equals("CHUONG") && p.name.equals(t.dealer)) {
			tables.push(t, null, "CHG", 10, new JSONArray().put(p.name));
		} else if (t.game.equals("LIENG") && t.phase == 2 && p.name.equals(turn.get(t)) && t.players.size() > 1) {
			turn.put(t, t.players.get(0).name);
			nextTurn(t);
		}
	}

	/** The join reply's table with the running round added (see the class comment), Bai Cao's (Tables) too. */
	JSONArray withState(Tables.Table t, Tables.Player me, JSONArray table) throws JSONException {
		boolean baiCao = t.game.equals("BAICAO");
		if (!(mine(t) || baiCao) || t.phase == 0) {
			return table;
		}
		JSONArray rows = new JSONArray();
		for (Tables.Player p : t.players) {
			if (baiCao || set(ready, t).contains(p.name)) {
				JSONArray cards = p.cards;
				if (p != me && cards.length() > 0) {
					cards = new JSONArray().put(HIDDEN).put(HIDDEN).put(HIDDEN);
				}
				rows.put(new JSONArray().put(p.name).put(cards).put(p.bet).put(cashLeft(p)));
			}
		}
		long left = Math.max(0, (t.phaseEnd - System.currentTimeMillis()) / 1000);
		String onTurn = turn.get(t);
		return table.put(new JSONArray().put(0).put(left).put(t.dealer)
				.put(rows).put(String.valueOf(t.roundId)).put(pot(t)).put(onTurn == null ? "" : onTurn));
	}

	/** The reply to a THR, CHG or LIE request of a player at the table. */
	JSONObject answer(Client client, Tables.Table t, String cmd, int sub, String payload)
			throws JSONException {
		synchronized (tables) {
			JSONArray req = payload.length() == 0 || payload.equals("null") ? new JSONArray() : new JSONArray(payload);
			Tables.Player me = t == null || client.user == null ? null : t.player(client.user);
			if (me == null) {
				return error("Bạn chưa ngồi vào bàn", t);
			}
			if (sub == 1 && !cmd.equals("LIE")) {
				// the seat's auto action and the table state: nothing to change
				return GameServer.ok(new JSONArray().put(me.name).put(String.valueOf(t.roundId)));
			}
			if (cmd.equals("THR")) {
				return baCay(t, me, sub, req);
			}
			if (cmd.equals("CHG")) {
				return chuong(t, me, sub, req);
			}
			if (t.phase != 2 || !me.name.equals(turn.get(t))) {
				return error("Chưa đến lượt bạn", t);
			}
			act(t, me, sub, req.optLong(0));
			return GameServer.ok(new JSONArray().put(me.name).put(me.bet).put(cashLeft(me)));
		}
	}

	private static JSONObject error(String message, Tables.Table t) throws JSONException {
		return new JSONObject().put("error", message).put("error_code", 1)
				.put("id_van_choi", t == null ? "" : String.valueOf(t.roundId));
	}

	private JSONObject baCay(final Tables.Table t, Tables.Player me, int sub, JSONArray req) throws JSONException {
		Set<String> in = set(ready, t);
		switch (sub) {
		case 2: // [0, player]: ready
		case 11: // [0, player]: not ready
			if (t.phase != 0) {
				return GameServer.ok(new JSONArray());
			}
			if (sub == 11) {
				in.remove(me.name);
				tables.push(t, null, "THR", 11, new JSONArray().put(me.name).put("").put("").put(0)
						.put(tables.cash(me.name)));
				return GameServer.ok(new JSONArray());
			}
			in.add(me.name);
			int count = 0;
			for (Tables.Player p : t.players) {
				count += p.client == null || in.contains(p.name) ? 1 : 0;
			}
			// two ready players start the countdown to the round
			tables.push(t, null, "THR", 2, new JSONArray().put(me.name).put("").put("").put(0)
					.put(tables.cash(me.name)).put("").put("").put(count >= 2 ? tables.pauseSeconds : 0));
			if (count >= 2) {
				later(t, t.roundId, tables.pauseSeconds, "start");
			}
			return GameServer.ok(new JSONArray());
		case 6: // [on]: cuoc 10, the stake is ten times the table's bet
			if (t.phase != 2 || !in.contains(me.name)) {
				return error("Không thể chọn lúc này", t);
			}
			me.triple = req.getInt(0) == 1;
			me.bet = Math.min(me.triple ? 10 * t.bet : t.bet, tables.cash(me.name));
			tables.push(t, null, "THR", 7, new JSONArray().put(me.name).put(cashLeft(me)));
			return GameServer.ok(new JSONArray().put(me.name).put(req.getInt(0)));
		case 12: // [[card], player]: the player shows the hand
			return show(t, me, "THR");
		default:
			return error("Lệnh THR " + sub + " chưa được hỗ trợ", t);
		}
	}

	private JSONObject show(Tables.Table t, Tables.Player me, String cmd) throws JSONException {
		if (t.phase != 2 || me.cards.length() == 0) {
			return error("Chưa có bài", t);
		}
		JSONArray shown = new JSONArray();
		for (int i = 0; i < me.cards.length(); i++) {
			shown.put(me.cards.getJSONArray(i).toString());
		}
		tables.push(t, null, cmd, 12, new JSONArray().put(me.name).put(shown)
				.put(Tables.scoreText(Tables.score(me.cards))));
		return GameServer.ok(new JSONArray());
	}

	private JSONObject chuong(Tables.Table t, Tables.Player me, int sub, JSONArray req) throws JSONException {
		String round = String.valueOf(t.roundId);
		boolean betting = t.phase == 1 && req.length() > 1 && req.getString(req.length() - 1).equals(round);
		switch (sub) {
		case 2: // [amount, round]: more on the bet
		case 11: { // [amount, round]: less on the bet
			if (!betting || me.name.equals(t.dealer)) {
				return error("Đã hết thời gian đặt cược", t);
			}
			long bet = sub == 2 ? me.bet + req.getLong(0) : me.bet - req.getLong(0);
			me.bet = Math.max(t.bet, Math.min(bet, tables.cash(me.name)));
			tables.push(t, me.client, "CHG", 2, new JSONArray().put(me.name).put("").put("").put(me.bet)
					.put(cashLeft(me)));
			// [player, -, bet, cash, -, -, -, round]
			return GameServer.ok(new JSONArray().put(me.name).put("").put(me.bet).put(cashLeft(me)).put("").put("")
					.put("").put(round));
		}
		case 6: // [on, round]: cuoc 10
		case 8: // [on, round]: insurance
			if (!betting || me.name.equals(t.dealer)) {
				return error("Không thể chọn lúc này", t);
			}
			if (sub == 6) {
				me.triple = req.getInt(0) == 1;
			} else {
				me.insured = req.getInt(0) == 1;
			}
			return GameServer.ok(new JSONArray().put(me.name).put(req.getInt(0)).put(round));
		case 12: // [[card], round]: show the hand; [] the dealer's go for the round
			return req.length() == 0 ? GameServer.ok(new JSONArray()) : show(t, me, "CHG");
		case 10: // [round]: the dealer offers the seat
			if (!me.name.equals(t.dealer)) {
				return error("Bạn không phải chương", t);
			}
			tables.push(t, me.client, "CHG", 10, new JSONArray().put(me.name));
			return GameServer.ok(new JSONArray());
		case 9: // [round]: take the dealer seat
			if (me.name.equals(t.dealer) || t.phase == 2) {
				return error("Không thể mua chương lúc này", t);
			}
			t.dealer = me.name;
			return GameServer.ok(new JSONArray().put(me.name));
		default:
			return error("Lệnh CHG " + sub + " chưa được hỗ trợ", t);
		}
	}
}

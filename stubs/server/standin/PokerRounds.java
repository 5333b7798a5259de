package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in server: Poker (PKR) and Xi To (XTO) tables and their betting rounds. A plain stand-in, not a
 * game server. It deals from a shuffled deck (Poker: two cards each and five board cards in three streets; Xi To:
 * two cards each, one of which the player opens, then three streets of one face-up card each), takes the turns in
 * seat order, checks each request for turn and amount, plays the stand-in players (they call or check) and, at the
 * end, gives the pot to the best five-card hand: each other seat pays a winner at most what the winner put in.
 * <p>
 * Requests ([amount]): 1 bet, 2 call (check when nothing is owed), 3 fold, 4 show (check), 5 all-in; XTO 6
 * [rank, suit] opens one of the player's two first cards. Pushes on the game's command: 0 the cards of each seat as
 * the receiving player sees them [round, dealer, [[id, [[rank, suit]...]]...]] (the deal, Xi To's streets and opened
 * cards), 1 turn [id, seconds, minBet, maxBet], 2 action [id, text, seat's bet, seat's cash, pot], 3 reveal
 * [[id, cards, hand]...], 4 result [[id, won, cash]...], 5 Poker's board cards [[rank, suit]...].
 */
public final class PokerRounds {
	/** One player in a round. */
	static final class Seat {
		final String name;
		/** Chips put in this street and in the whole round. */
		long street;
		long total;
		boolean folded;
		boolean allIn;
		boolean acted;
		/** Xi To: the index of the opened first card, or -1. */
		int opened = -1;
		final JSONArray cards = new JSONArray();

		Seat(String name) {
			this.name = name;
		}
	}

	static final class Round {
		final long id;
		final List<Seat> seats = new ArrayList<Seat>();
		final List<JSONArray> deck = new ArrayList<JSONArray>();
		final JSONArray board = new JSONArray();
		String dealer;
		long currentBet;
		int turn = -1;
		int street = 0;
		/** Increases with every turn, so a timer of an earlier turn does nothing. */
		long turnId = 0;

		Round(long id) {
			this.id = id;
		}

		long pot() {
			long pot = 0;
			for (Seat s : seats) {
				pot += s.total;
			}
			return pot;
		}
	}

	private final Tables tables;
	private final Map<Tables.Table, Round> rounds = new HashMap<Tables.Table, Round>();
	/** Seconds of a turn (a player who lets it run out folds, or checks when nothing is owed). */
	public volatile int turnSeconds = 15;
	/** How long a stand-in player takes to act, and the pause between rounds. */
	public volatile int botMillis = 1000;
	public volatile int pauseSeconds = 5;

	PokerRounds(Tables tables) {
		this.tables = tables;
		Tables.Table poker = tables.open("POKER", "301", "Bàn 301", 1000, 9);
		tables.seat(poker, "ba_hung", 250000);
		tables.seat(poker, "chi_lan", 90000);
		tables.open("POKER", "302", "Bàn 302", 10000, 9);
		Tables.Table xito = tables.open("XITO", "401", "Bàn 401", 1000, 5);
		tables.seat(xito, "ba_hung", 250000);
		tables.seat(xito, "chi_lan", 90000);
		tables.open("XITO", "402", "Bàn 402", 10000, 5);
	}

	static boolean plays(Tables.Table t) {
		return t.game.equals("POKER") || t.game.equals("XITO");
	}

	private static String command(Tables.Table t) {
		return t.game.equals("POKER") ? "PKR" : "XTO";
	}

	/**
	 * The join replies of a Poker table: the table layout with the blinds [low, high] at index 4 and the board cards
	 * before the room name. Other tables' layouts pass unchanged.
	 */
	JSONArray layout(Tables.Table t, JSONArray out) throws JSONException {
		if (!t.game.equals("POKER")) {
			return out;
		}
		Round r = rounds.get(t);
		JSONArray poker = new JSONArray();
		for (int i = 0; i < out.length(); i++) {
			if (i == out.length() - 2) {
				poker.put(r != null ? r.board : new JSONArray());
			}
			poker.put(i == 4 ? new JSONArray().put(t.bet / 2).put(t.bet) : out.get(i));
		}
		return poker;
	}

	private static void push(Tables.Table t, String cmd, int sub, Object json) {
		for (Client c : new ArrayList<Client>(t.watchers)) {
			c.push(cmd, sub, json);
		}
	}

	private static JSONObject error(String message) throws JSONException {
		return new JSONObject().put("error", message).put("error_code", 1);
	}

	/** Starts a round after the pause once two players sit at a Poker or Xi To table. */
	void startSoon(final Tables.Table t) {
		if (!tables.autoRounds || !plays(t) || rounds.containsKey(t) || t.players.size() < 2) {
			return;
		}
		tables.clock.schedule(new Runnable() {
			@Override
			public void run() {
				startRound(t);
			}
		}, pauseSeconds, TimeUnit.SECONDS);
	}

	/** Deals a new round: Poker posts the blinds of the two seats after the dealer, Xi To takes the table's bet. */
	public void startRound(Tables.Table t) {
		synchronized (tables) {
			if (rounds.containsKey(t) || t.players.size() < 2) {
				return;
			}
			Round r = new Round(++t.roundId);
			rounds.put(t, r);
			t.phase = 1;
			List<Tables.Player> order = new ArrayList<Tables.Player>(t.players);
			Collections.sort(order, (a, b) -> a.position - b.position);
			for (Tables.Player p : order) {
				r.seats.add(new Seat(p.name));
			}
			// the dealer moves one seat on each round
			r.dealer = r.seats.get((int) ((t.roundId - 1) % r.seats.size())).name;
			for (int suit = 0; suit < 4; suit++) {
				for (int rank = 1; rank <= 13; rank++) {
					r.deck.add(new JSONArray().put(rank).put(suit));
				}
			}
			Collections.shuffle(r.deck, tables.random);
			int d = index(r, r.dealer);
			for (int i = 0; i < 2; i++) {
				for (int k = 1; k <= r.seats.size(); k++) {
					r.seats.get((d + k) % r.seats.size()).cards.put(r.deck.remove(0));
				}
			}
			for (Seat s : r.seats) {
				t.player(s.name).cards = s.cards;
				if (t.player(s.name).client == null && t.game.equals("XITO")) {
					s.opened = 0;
				}
			}
			showCards(t, r);
			if (t.game.equals("POKER")) {
				put(t, r, r.seats.get((d + 1) % r.seats.size()), t.bet / 2, "Mù nhỏ");
				put(t, r, r.seats.get((d + 2) % r.seats.size()), t.bet, "Mù lớn");
				r.currentBet = t.bet;
				nextTurn(t, r, (d + 2) % r.seats.size());
			} else {
				for (Seat s : r.seats) {
					put(t, r, s, t.bet, "Cược");
				}
				r.currentBet = 0;
				for (Seat s : r.seats) {
					s.street = 0;
				}
				nextTurn(t, r, d);
			}
		}
	}

	private static int index(Round r, String name) {
		for (int i = 0; i < r.seats.size(); i++) {
			if (r.seats.get(i).name.equals(name)) {
				return i;
			}
		}
		return -1;
	}

	private long stack(Seat s) {
		return tables.cash(s.name) - s.total;
	}

	/** Puts chips of a seat on the table (at most its stack) and pushes the action. */
	private void put(Tables.Table t, Round r, Seat s, long amount, String text) {
		amount = Math.min(amount, stack(s));
		s.street += amount;
		s.total += amount;
		if (stack(s) == 0) {
			s.allIn = true;
		}
		Tables.Player p = t.player(s.name);
		if (p != null) {
			p.bet = s.total;
		}
		push(t, command(t), 2, new JSONArray().put(s.name).put(text).put(s.total).put(stack(s)).put(r.pot()));
	}

	/** Pushes each seat's cards as each app at the table may see them. */
	private void showCards(Tables.Table t, Round r) {
		for (Client c : new ArrayList<Client>(t.watchers)) {
			JSONArray rows = new JSONArray();
			for (Seat s : r.seats) {
				JSONArray cards = new JSONArray();
				for (int i = 0; i < s.cards.length(); i++) {
					boolean hidden = !s.name.equals(c.user)
							&& (t.game.equals("POKER") || (i < 2 && i != s.opened));
					cards.put(hidden ? new JSONArray().put(0).put(0) : s.cards.opt(i));
				}
				rows.put(new JSONArray().put(s.name).put(cards));
			}
			c.push(command(t), 0, new JSONArray().put(String.valueOf(r.id)).put(r.dealer).put(rows));
		}
	}

	/** Seats still in the round: not folded, and still at the table. */
	private List<Seat> live(Tables.Table t, Round r) {
		List<Seat> out = new ArrayList<Seat>();
		for (Seat s : r.seats) {
			if (!s.folded && t.player(s.name) != null) {
				out.add(s);
			}
		}
		return out;
	}

	/** Gives the turn to the next seat after from that still has to act, or ends the street. */
	private void nextTurn(final Tables.Table t, final Round r, int from) {
		List<Seat> live = live(t, r);
		if (live.size() < 2) {
			finish(t, r, false);
			return;
		}
		for (int k = 1; k <= r.seats.size(); k++) {
			int i = (from + k) % r.seats.size();
			Seat s = r.seats.get(i);
			if (live.contains(s) && !s.allIn && (!s.acted || s.street < r.currentBet)) {
				r.turn = i;
				final long turnId = ++r.turnId;
				long owed = r.currentBet - s.street;
				push(t, command(t), 1, new JSONArray().put(s.name).put(turnSeconds)
						.put(Math.min(owed + t.bet, stack(s))).put(stack(s)));
				Tables.Player p = t.player(s.name);
				final String name = s.name;
				tables.clock.schedule(new Runnable() {
					@Override
					public void run() {
						synchronized (tables) {
							if (rounds.get(t) == r && r.turnId == turnId) {
								// a stand-in player calls; a player whose time ran out folds, or checks
								boolean owes = r.currentBet > r.seats.get(r.turn).street;
								act(t, r, name, p.client == null ? 2 : owes ? 3 : 4, 0);
							}
						}
					}
				}, p.client == null ? botMillis : turnSeconds * 1000L, TimeUnit.MILLISECONDS);
				return;
			}
		}
		nextStreet(t, r);
	}

	/** Deals the next street, or shows the hands after the last one. */
	private void nextStreet(Tables.Table t, Round r) {
		r.turn = -1;
		r.street++;
		r.currentBet = 0;
		for (Seat s : r.seats) {
			s.street = 0;
			s.acted = false;
		}
		if (r.street > 3) {
			finish(t, r, true);
			return;
		}
		if (t.game.equals("POKER")) {
			for (int i = r.street == 1 ? 3 : 1; i > 0; i--) {
				r.board.put(r.deck.remove(0));
			}
			push(t, "PKR", 5, r.board);
		} else {
			for (Seat s : live(t, r)) {
				if (s.opened < 0) {
					s.opened = 0;
				}
				s.cards.put(r.deck.remove(0));
			}
			showCards(t, r);
		}
		int open = 0;
		for (Seat s : live(t, r)) {
			open += s.allIn ? 0 : 1;
		}
		if (open < 2) {
			nextStreet(t, r);
		} else {
			nextTurn(t, r, index(r, r.dealer));
		}
	}

	/** A player's request during the round. */
	JSONObject answer(Tables.Table t, Client client, int sub, String payload) throws JSONException {
		Round r = t == null ? null : rounds.get(t);
		if (r == null || client.user == null || index(r, client.user) < 0) {
			return error("Bạn không chơi ván này");
		}
		JSONArray req = payload.length() == 0 || payload.equals("null") ? new JSONArray() : new JSONArray(payload);
		if (sub == 6) {
			return open(t, r, r.seats.get(index(r, client.user)), req);
		}
		String refused = act(t, r, client.user, sub, req.optLong(0));
		return refused != null ? error(refused).put("id_van_choi", String.valueOf(r.id))
				: GameServer.ok(new JSONArray().put(client.user).put(String.valueOf(r.id)));
	}

	/** XTO 6 [rank, suit]: opens one of the player's two first cards to the table. */
	private JSONObject open(Tables.Table t, Round r, Seat s, JSONArray card) throws JSONException {
		if (!t.game.equals("XITO")) {
			return error("Lệnh chỉ dành cho Xì Tố");
		}
		if (s.opened >= 0) {
			return error("Bạn đã mở bài");
		}
		for (int i = 0; i < 2; i++) {
			JSONArray c = s.cards.getJSONArray(i);
			if (c.getInt(0) == card.optInt(0) && c.getInt(1) == card.optInt(1)) {
				s.opened = i;
				showCards(t, r);
				return GameServer.ok(new JSONArray().put(s.name).put(c));
			}
		}
		return error("Bạn không có lá bài này");
	}

	/** Plays one action of the seat whose turn it is; returns the refusal, or null. */
	private String act(Tables.Table t, Round r, String name, int sub, long amount) {
		synchronized (tables) {
			if (r.turn < 0 || !r.seats.get(r.turn).name.equals(name)) {
				return "Chưa đến lượt bạn";
			}
			Seat s = r.seats.get(r.turn);
			long owed = r.currentBet - s.street;
			switch (sub) {
			case 1: // bet: at least the amount owed and the table's bet more, at most the stack
				if (amount > stack(s)) {
					return "Bạn không đủ tiền";
				}
				if (amount < Math.min(owed + t.bet, stack(s))) {
					return "Mức cược thấp nhất là " + (owed + t.bet);
				}
				put(t, r, s, amount, "Tố");
				break;
			case 2: // call
				put(t, r, s, owed, owed > 0 ? "Theo" : "Xem");
				break;
			case 3:
				s.folded = true;
				push(t, command(t), 2, new JSONArray().put(s.name).put("Bỏ").put(s.total).put(stack(s)).put(r.pot()));
				break;
			case 4: // show: check, when nothing is owed
				if (owed > 0) {
					return "Bạn phải theo hoặc bỏ bài";
				}
				put(t, r, s, 0, "Xem");
				break;
			case 5:
				put(t, r, s, stack(s), "Tất tay");
				break;
			default:
				return "Lệnh " + command(t) + " " + sub + " chưa được hỗ trợ";
			}
			s.acted = true;
			if (s.street > r.currentBet) {
				// a raise: every other seat acts again
				r.currentBet = s.street;
				for (Seat o : r.seats) {
					o.acted = o == s;
				}
			}
			nextTurn(t, r, r.turn);
			return null;
		}
	}

	/** Ends the round: with show, reveals the hands and pays the best; else the last seat left takes the pot. */
	private void finish(Tables.Table t, Round r, boolean show) {
		rounds.remove(t);
		t.phase = 0;
		List<Seat> live = live(t, r);
		Map<Seat, Long> rank = new HashMap<Seat, Long>();
		JSONArray reveal = new JSONArray();
		for (Seat s : live) {
			JSONArray cards = new JSONArray();
			for (int i = 0; i < s.cards.length(); i++) {
				cards.put(s.cards.opt(i));
			}
			for (int i = 0; i < r.board.length(); i++) {
				cards.put(r.board.opt(i));
			}
			long value = show ? best(cards) : 0;
			rank.put(s, value);
			reveal.put(new JSONArray().put(s.name).put(s.cards).put(HANDS[(int) (value >> 20)]));
		}
		long top = rank.isEmpty() ? 0 : Collections.max(rank.values());
		List<Seat> winners = new ArrayList<Seat>();
		for (Seat s : live) {
			if (rank.get(s) == top) {
				winners.add(s);
			}
		}
		long cover = 0;
		for (Seat w : winners) {
			cover = Math.max(cover, w.total);
		}
		Map<Seat, Long> won = new HashMap<Seat, Long>();
		for (Seat s : r.seats) {
			won.put(s, 0L);
		}
		for (Seat s : r.seats) {
			if (!winners.contains(s)) {
				// a loser pays the winners at most what they put in; the rest comes back to it
				long paid = Math.min(s.total, cover);
				won.put(s, -paid);
				for (int i = 0; i < winners.size(); i++) {
					Seat w = winners.get(i);
					long share = paid / winners.size() + (i == 0 ? paid % winners.size() : 0);
					won.put(w, won.get(w) + share);
				}
			}
		}
		JSONArray result = new JSONArray();
		for (Seat s : r.seats) {
			tables.setCash(s.name, tables.cash(s.name) + won.get(s));
			tables.settled(t, s.name, won.get(s));
			Tables.Player p = t.player(s.name);
			if (p != null) {
				p.bet = 0;
				p.cards = new JSONArray();
			}
			result.put(new JSONArray().put(s.name).put(Math.max(0, won.get(s))).put(tables.cash(s.name)));
		}
		if (show) {
			push(t, command(t), 3, new JSONArray().put(reveal));
		}
		push(t, command(t), 4, result);
		startSoon(t);
	}

	static final String[] HANDS = { "Mậu thầu", "Đôi", "Thú", "Sám", "Sảnh", "Thùng", "Cù lũ", "Tứ quý",
			"Thùng phá sảnh" };

	/** The value of the best five cards of a hand: the category in bits 20 up, the ranks that break ties below. */
	static long best(JSONArray cards) {
		int n = cards.length();
		long best = 0;
		int[] pick = new int[5];
		for (int mask = 0; mask < 1 << n; mask++) {
			if (Integer.bitCount(mask) != Math.min(5, n)) {
				continue;
			}
			int k = 0;
			for (int i = 0; i < n; i++) {
				if ((mask & 1 << i) != 0) {
					pick[k++] = i;
				}
			}
			int[] ranks = new int[k];
			int[] suits = new int[k];
			for (int i = 0; i < k; i++) {
				JSONArray c = cards.optJSONArray(pick[i]);
				ranks[i] = c.optInt(0) == 1 ? 14 : c.optInt(0);
				suits[i] = c.optInt(1);
			}
			best = Math.max(best, value(ranks, suits));
		}
		return best;
	}

	private static long value(int[] ranks, int[] suits) {
		int[] count = new int[15];
		boolean flush = ranks.length == 5;
		for (int i = 0; i < ranks.length; i++) {
			count[ranks[i]]++;
			flush &= suits[i] == suits[0];
		}
		// the ranks ordered by how many of each, then by rank: the tie-break
		long order = 0;
		int pairs = 0;
		int most = 0;
		for (int times = 4; times >= 1; times--) {
			for (int rank = 14; rank >= 2; rank--) {
				if (count[rank] == times) {
					order = order << 4 | rank;
					pairs += times == 2 ? 1 : 0;
					most = Math.max(most, times);
				}
			}
		}
		int high = 0;
		boolean straight = false;
		for (int top = 14; top >= 5 && ranks.length == 5 && !straight; top--) {
			straight = true;
			for (int i = 0; i < 5; i++) {
				straight &= count[top - i == 1 ? 14 : top - i] == 1;
			}
			high = top;
		}
		int category;
		if (straight && flush) {
			category = 8;
		} else if (most == 4) {
			category = 7;
		} else if (most == 3 && pairs == 1) {
			category = 6;
		} else if (flush) {
			category = 5;
		} else if (straight) {
			category = 4;
		} else if (most == 3) {
			category = 3;
		} else {
			category = pairs;
		}
		return (long) category << 20 | (straight ? high : order & 0xFFFFF);
	}
}

package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in server: the Phom and Tien Len tables (PHOM, TIENLEN_NAM, TIENLEN_BAC, TLMN_DEMLA,
 * TLMB_DEMLA) in the lobby, their join replies in the PhomTable / TienlenTable layouts, and plain rounds on PHM,
 * TLN and TLB. Not a game server: cards come from a shuffled deck, turns go in seat order, each request is checked
 * for turn and cards held, stand-in players (no connection) play the plainest legal move, and the loser pays the
 * table's bet. Pushes: 0 deal [[own hand]], 1 turn [player, seconds], 2 discard [player, card] (Phom) or play
 * [player, [cards]] (Tien Len), 3 result [[player, won, cash], ...]; Phom also 5 discard taken [player, card,
 * discarding player] and 6 meld laid down [player, [cards]].
 */
public final class HandRounds {
	public static final List<String> GAMES = Arrays.asList("PHOM", "TIENLEN_NAM", "TIENLEN_BAC", "TLMN_DEMLA",
			"TLMB_DEMLA");
	static final int TURN_SECONDS = 20;

	/** One round at a table: the hands and whose turn it is. Cards are {rank 1-13, suit 0-3}. */
	public static final class Round {
		public boolean running;
		final Set<String> ready = new HashSet<String>();
		/** The players of the round in seat order, and their hands. */
		final List<String> order = new ArrayList<String>();
		final Map<String, List<int[]>> hands = new LinkedHashMap<String, List<int[]>>();
		final List<int[]> deck = new ArrayList<int[]>();
		int turn;
		String winner;
		JSONArray lastResult = new JSONArray();
		// Phom: whether the player on turn has the extra card (drew, took, or starts), draws per player, melds laid
		boolean drawn;
		int[] lastDiscard;
		public final Map<String, Integer> draws = new HashMap<String, Integer>();
		final Map<String, List<List<int[]>>> melds = new HashMap<String, List<List<int[]>>>();
		// Tien Len: the cards to beat and who played them, the players out of this trick
		List<int[]> trick;
		String trickOwner;
		final Set<String> passed = new HashSet<String>();

		public String current() {
			return order.get(turn);
		}
	}

	private final Tables tables;
	private final Map<String, Round> rounds = new HashMap<String, Round>();
	/** Draws (or takes) each Phom player makes before the round is scored; it ends sooner when the deck runs out. */
	public volatile int drawRounds = 4;
	/** Cards the next deal hands out first, in dealing order, before the shuffled rest (a test's own call sets it). */
	public final List<int[]> stackedDeck = Collections.synchronizedList(new ArrayList<int[]>());
	HandRounds(Tables tables) {
		this.tables = tables;
		int id = 501;
		for (String game : GAMES) {
			Tables.Table a = tables.open(game, String.valueOf(id), "Bàn " + id, 1000, 4);
			tables.seat(a, "bac_tu", 300000);
			tables.open(game, String.valueOf(id + 1), "Bàn " + (id + 1), 5000, 4);
			id += 10;
		}
	}

	public synchronized Round round(Tables.Table t) {
		Round r = rounds.get(t.id);
		if (r == null) {
			r = new Round();
			rounds.put(t.id, r);
		}
		return r;
	}

	/** The hand a player holds in the running round at the table (empty when none). */
	public List<int[]> hand(Tables.Table t, String user) {
		List<int[]> hand = round(t).hands.get(user);
		return hand == null ? new ArrayList<int[]>() : hand;
	}

	static String command(String game) {
		if (game.equals("PHOM")) {
			return "PHM";
		}
		return game.equals("TIENLEN_NAM") || game.equals("TLMN_DEMLA") ? "TLN" : "TLB";
	}

	/** Whether the request is one of this part's: the game commands, and the ready flag at a Phom table. */
	static boolean handles(String cmd, int sub, Tables.Table t) {
		return cmd.equals("PHM") || cmd.equals("TLN") || cmd.equals("TLB")
				|| cmd.equals("SBI") && sub == 3 && t != null && t.game.equals("PHOM");
	}

	private static JSONObject error(String message) throws JSONException {
		return new JSONObject().put("error", message).put("error_code", 1);
	}

	static JSONArray json(int[] card) {
		return new JSONArray().put(card[0]).put(card[1]);
	}

	static JSONArray json(List<int[]> cards) {
		JSONArray out = new JSONArray();
		for (int[] c : cards) {
			out.put(json(c));
		}
		return out;
	}

	static int[] card(JSONArray c) throws JSONException {
		return new int[] { c.getInt(0), c.getInt(1) };
	}

	static int indexOf(List<int[]> cards, int[] card) {
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i)[0] == card[0] && cards.get(i)[1] == card[1]) {
				return i;
			}
		}
		return -1;
	}

	/** The cards of the request, when all are in the hand and none twice; else null. */
	static List<int[]> held(List<int[]> hand, JSONArray req) throws JSONException {
		List<int[]> cards = new ArrayList<int[]>();
		for (int i = 0; i < req.length(); i++) {
			int[] c = card(req.getJSONArray(i));
			if (indexOf(hand, c) < 0 || indexOf(cards, c) >= 0) {
				return null;
			}
			cards.add(c);
		}
		return cards;
	}

	private void push(Tables.Table t, String cmd, int sub, Object json) {
		for (Client c : new ArrayList<Client>(t.watchers)) {
			c.push(cmd, sub, json);
		}
	}

	private void pushHand(Tables.Table t, Round r, String user) {
		Tables.Player p = t.player(user);
		if (p != null && p.client != null) {
			p.client.push(command(t.game), 0, new JSONArray().put(json(r.hands.get(user))));
		}
	}

	private void pushTurn(Tables.Table t, Round r) {
		push(t, command(t.game), 1, new JSONArray().put(r.current()).put(TURN_SECONDS));
	}

	/** A player the stand-in plays for: a stand-in player, or one who left the table during the round. */
	private static boolean standIn(Tables.Table t, String user) {
		Tables.Player p = t.player(user);
		return p == null || p.client == null;
	}

	// ---- tables ----

	/** The table as the join replies give it (PhomTable / TienlenTable), with the player's summary when me is given. */
	JSONArray tableArray(Tables.Table t, Tables.Player me) throws JSONException {
		Round r = round(t);
		boolean phom = t.game.equals("PHOM");
		JSONArray players = new JSONArray();
		for (Tables.Player p : t.players) {
			if (phom) {
				players.put(new JSONArray().put(p.name).put(tables.cash(p.name)).put(r.hands.containsKey(p.name))
						.put(0).put(p.position).put("").put(new JSONArray()).put(melds(r, p.name))
						.put(new JSONArray()).put("{}"));
			} else {
				players.put(new JSONArray().put(p.name).put(tables.cash(p.name)).put(true).put(0).put(p.position)
						.put("").put(0).put(0).put("{}"));
			}
		}
		JSONArray out = new JSONArray().put(r.running ? 1 : 0).put(TURN_SECONDS);
		if (me != null) {
			JSONArray hand = json(hand(t, me.name));
			if (phom) {
				out.put(new JSONArray().put(tables.cash(me.name)).put(r.hands.containsKey(me.name)).put(0).put(1)
						.put("").put(hand).put(melds(r, me.name)).put(hand).put(JSONObject.NULL).put(0).put("{}"));
			} else {
				out.put(new JSONArray().put(tables.cash(me.name)).put(true).put(me.position).put(1).put("").put(0)
						.put(hand).put(0).put("{}"));
			}
		}
		out.put(players).put(JSONObject.NULL).put(t.maxSeats);
		if (!phom) {
			out.put(new JSONArray().put(r.trick == null ? new JSONArray() : json(r.trick)));
		}
		return out.put(t.maxSeats).put(t.bet);
	}

	private static JSONArray melds(Round r, String user) {
		JSONArray out = new JSONArray();
		List<List<int[]>> laid = r.melds.get(user);
		for (int i = 0; laid != null && i < laid.size(); i++) {
			out.put(json(laid.get(i)));
		}
		return out;
	}

	/** Tien Len rounds start by themselves once two players sit (Phom waits for the ready flags). */
	void startSoon(final Tables.Table t) {
		if (!tables.autoRounds || !GAMES.contains(t.game) || t.game.equals("PHOM") || round(t).running
				|| t.players.size() < 2) {
			return;
		}
		tables.clock.schedule(new Runnable() {
			@Override
			public void run() {
				synchronized (tables) {
					start(t);
				}
			}
		}, tables.pauseSeconds, TimeUnit.SECONDS);
	}

	/** A player left the table: the round goes on, the stand-in playing for the player. */
	void left(Tables.Table t) throws JSONException {
		if (GAMES.contains(t.game) && round(t).running) {
			playStandIns(t, round(t));
		}
	}

	/** Deals a round: 9 cards (10 to the first player) at Phom, 13 at Tien Len, each app seeing its own hand. */
	public void start(Tables.Table t) {
		Round r = round(t);
		if (r.running || t.players.size() < 2) {
			return;
		}
		boolean phom = t.game.equals("PHOM");
		r.running = true;
		r.order.clear();
		r.hands.clear();
		r.draws.clear();
		r.melds.clear();
		r.passed.clear();
		r.trick = null;
		r.trickOwner = null;
		r.lastDiscard = null;
		List<Tables.Player> seated = new ArrayList<Tables.Player>(t.players);
		Collections.sort(seated, (a, b) -> a.position - b.position);
		for (Tables.Player p : seated) {
			r.order.add(p.name);
			r.hands.put(p.name, new ArrayList<int[]>());
		}
		r.deck.clear();
		for (int suit = 0; suit < 4; suit++) {
			for (int rank = 1; rank <= 13; rank++) {
				r.deck.add(new int[] { rank, suit });
			}
		}
		Collections.shuffle(r.deck, tables.random);
		synchronized (stackedDeck) {
			for (int i = stackedDeck.size() - 1; i >= 0; i--) {
				r.deck.remove(indexOf(r.deck, stackedDeck.get(i)));
				r.deck.add(0, stackedDeck.get(i));
			}
			stackedDeck.clear();
		}
		// the last winner starts; else the first seat at Phom, the holder of the lowest card at Tien Len
		r.turn = r.winner != null && r.order.contains(r.winner) ? r.order.indexOf(r.winner) : 0;
		for (int i = 0; i < (phom ? 9 : 13); i++) {
			for (String name : r.order) {
				r.hands.get(name).add(r.deck.remove(0));
			}
		}
		if (phom) {
			r.hands.get(r.current()).add(r.deck.remove(0));
			r.drawn = true;
		} else if (r.winner == null || !r.order.contains(r.winner)) {
			for (int i = 0; i < r.order.size(); i++) {
				if (lowest(r.hands.get(r.order.get(i))) < lowest(r.hands.get(r.current()))) {
					r.turn = i;
				}
			}
		}
		for (String name : r.order) {
			r.draws.put(name, 0);
			pushHand(t, r, name);
		}
		pushTurn(t, r);
		try {
			playStandIns(t, r);
		} catch (JSONException e) {
			r.running = false;
		}
	}

	/** The requests of this part: SBI 3 at a Phom table, PHM, TLN and TLB. */
	JSONObject answer(Client client, String cmd, int sub, String payload) throws JSONException {
		final Tables.Table t = tables.tableOf(client);
		Tables.Player me = t == null || client.user == null ? null : t.player(client.user);
		if (me == null) {
			return error("Bạn chưa ngồi vào bàn");
		}
		if (!cmd.equals("SBI") && !cmd.equals(command(t.game))) {
			return error("Lệnh " + cmd + " không dành cho bàn này");
		}
		JSONArray req = payload.trim().startsWith("[") ? new JSONArray(payload) : new JSONArray();
		final Round r = round(t);
		if (cmd.equals("SBI")) {
			if (r.running) {
				return error("Ván đang diễn ra");
			}
			if (req.getInt(0) == 1) {
				r.ready.add(me.name);
			} else {
				r.ready.remove(me.name);
			}
			if (allReady(t, r)) {
				// the deal follows the pause, unless a player cancels the ready flag meanwhile
				tables.clock.schedule(new Runnable() {
					@Override
					public void run() {
						synchronized (tables) {
							if (allReady(t, r)) {
								start(t);
							}
						}
					}
				}, tables.pauseSeconds, TimeUnit.SECONDS);
			}
			return GameServer.ok(new JSONArray().put(me.name).put(req.getInt(0)));
		}
		if (cmd.equals("PHM") && sub == 4) {
			// the scores of the last round, else each seat's cash
			JSONArray rows = r.lastResult;
			if (rows.length() == 0) {
				rows = new JSONArray();
				for (Tables.Player p : t.players) {
					rows.put(new JSONArray().put(p.name).put(0).put(tables.cash(p.name)));
				}
			}
			return GameServer.ok(rows);
		}
		if (!r.running || !r.hands.containsKey(me.name)) {
			return error("Ván chưa bắt đầu");
		}
		JSONObject reply = cmd.equals("PHM") ? phom(t, r, me.name, sub, req) : tienLen(t, r, me.name, sub, req);
		if (!reply.has("error")) {
			playStandIns(t, r);
		}
		return reply;
	}

	/** The stand-in plays the turns of the players it stands in for, until a connected player's turn. */
	private void playStandIns(Tables.Table t, Round r) throws JSONException {
		for (int moves = 0; r.running && standIn(t, r.current()) && moves < 200; moves++) {
			String name = r.current();
			List<int[]> hand = r.hands.get(name);
			if (t.game.equals("PHOM")) {
				if (!r.drawn) {
					phom(t, r, name, 1, new JSONArray());
				}
				if (r.running && r.current().equals(name) && r.drawn) {
					// discards its highest card
					int[] worst = hand.get(0);
					for (int[] c : hand) {
						worst = c[0] > worst[0] ? c : worst;
					}
					phom(t, r, name, 0, json(worst));
				}
			} else {
				// plays the lowest single that beats the trick (any single when leading), else passes
				int[] best = null;
				for (int[] c : hand) {
					List<int[]> single = Collections.singletonList(c);
					if ((r.trick == null || beats(single, r.trick)) && (best == null || value(c) < value(best))) {
						best = c;
					}
				}
				if (best != null) {
					tienLen(t, r, name, 0, new JSONArray().put(json(best)));
				} else {
					tienLen(t, r, name, 1, new JSONArray());
				}
			}
		}
	}

	// ---- Phom ----

	private JSONObject phom(Tables.Table t, Round r, String me, int sub, JSONArray req) throws JSONException {
		List<int[]> hand = r.hands.get(me);
		if (sub == 3) {
			// the player's hand and the turn again
			pushHand(t, r, me);
			pushTurn(t, r);
			return GameServer.ok(new JSONArray());
		}
		if (sub == 7) {
			// the hand arranged by rank, then suit
			Collections.sort(hand, (a, b) -> a[0] != b[0] ? a[0] - b[0] : a[1] - b[1]);
			pushHand(t, r, me);
			return GameServer.ok(new JSONArray());
		}
		if (!r.current().equals(me)) {
			return error("Chưa đến lượt bạn");
		}
		switch (sub) {
		case 1: // draw from the deck
		case 5: { // [[card]]: take the last discard, which must make a meld with the hand
			if (r.drawn) {
				return error("Bạn đã bốc bài rồi");
			}
			int[] card;
			if (sub == 1) {
				if (r.deck.isEmpty()) {
					return error("Hết bài để bốc");
				}
				card = r.deck.remove(0);
			} else {
				card = card(req.getJSONArray(0));
				if (r.lastDiscard == null || indexOf(Collections.singletonList(r.lastDiscard), card) < 0) {
					return error("Không có quân này để ăn");
				}
				if (!makesMeld(hand, card)) {
					return error("Quân này không tạo được phỏm");
				}
				r.lastDiscard = null;
				push(t, "PHM", 5, new JSONArray().put(me).put(json(card))
						.put(r.order.get((r.turn + r.order.size() - 1) % r.order.size())));
			}
			hand.add(card);
			r.drawn = true;
			r.draws.put(me, r.draws.get(me) + 1);
			pushHand(t, r, me);
			return GameServer.ok(new JSONArray().put(json(card)));
		}
		case 2: { // [[card]...]: lay down melds
			List<int[]> cards = held(hand, req);
			if (!r.drawn) {
				return error("Bạn cần bốc bài trước khi hạ");
			}
			if (cards == null || cards.isEmpty() || !meldsOnly(cards)) {
				return error("Các quân đã chọn không thành phỏm");
			}
			for (int[] c : cards) {
				hand.remove(indexOf(hand, c));
			}
			if (!r.melds.containsKey(me)) {
				r.melds.put(me, new ArrayList<List<int[]>>());
			}
			r.melds.get(me).add(cards);
			push(t, "PHM", 6, new JSONArray().put(me).put(json(cards)));
			pushHand(t, r, me);
			if (hand.isEmpty()) {
				finishPhom(t, r, me);
			}
			return GameServer.ok(new JSONArray().put(json(cards)));
		}
		case 0: { // [card]: discard; the turn passes on
			if (!r.drawn) {
				return error("Bạn cần bốc bài trước khi đánh");
			}
			int[] card = card(req);
			if (indexOf(hand, card) < 0) {
				return error("Bạn không có quân này");
			}
			hand.remove(indexOf(hand, card));
			r.lastDiscard = card;
			push(t, "PHM", 2, new JSONArray().put(me).put(json(card)));
			if (hand.isEmpty() || allDrew(r) || r.deck.isEmpty()) {
				finishPhom(t, r, hand.isEmpty() ? me : null);
			} else {
				r.turn = (r.turn + 1) % r.order.size();
				r.drawn = false;
				pushTurn(t, r);
			}
			return GameServer.ok(new JSONArray().put(json(card)));
		}
		default:
			return error("Lệnh PHM " + sub + " chưa được hỗ trợ");
		}
	}

	private static boolean allReady(Tables.Table t, Round r) {
		boolean all = !r.running && t.players.size() >= 2;
		for (Tables.Player p : t.players) {
			all &= p.client == null || r.ready.contains(p.name);
		}
		return all;
	}

	private boolean allDrew(Round r) {
		for (String name : r.order) {
			if (r.draws.get(name) < drawRounds) {
				return false;
			}
		}
		return true;
	}

	/** Three or more cards of one rank, or three or more running cards of one suit (ace low). */
	static boolean isMeld(List<int[]> cards) {
		if (cards.size() < 3) {
			return false;
		}
		boolean set = true;
		boolean run = true;
		List<int[]> sorted = new ArrayList<int[]>(cards);
		Collections.sort(sorted, (a, b) -> a[0] - b[0]);
		for (int i = 1; i < sorted.size(); i++) {
			set &= sorted.get(i)[0] == sorted.get(0)[0];
			run &= sorted.get(i)[1] == sorted.get(0)[1] && sorted.get(i)[0] == sorted.get(i - 1)[0] + 1;
		}
		return set || run;
	}

	/** Whether the cards split into melds. */
	static boolean meldsOnly(List<int[]> cards) {
		if (cards.isEmpty()) {
			return true;
		}
		int[] first = cards.get(0);
		List<int[]> rest = cards.subList(1, cards.size());
		for (int mask = 1; mask < 1 << rest.size(); mask++) {
			List<int[]> meld = new ArrayList<int[]>();
			List<int[]> other = new ArrayList<int[]>();
			meld.add(first);
			for (int i = 0; i < rest.size(); i++) {
				((mask & 1 << i) != 0 ? meld : other).add(rest.get(i));
			}
			if (isMeld(meld) && meldsOnly(other)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the card makes a meld with two or more cards of the hand. */
	static boolean makesMeld(List<int[]> hand, int[] card) {
		for (int a = 0; a < hand.size(); a++) {
			for (int b = a + 1; b < hand.size(); b++) {
				if (isMeld(Arrays.asList(card, hand.get(a), hand.get(b)))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Scores the round: the lowest points left in hand win (a player who laid no meld counts last), each other
	 * player pays the table's bet to the winner; pushes the result (PHM 3).
	 */
	private void finishPhom(Tables.Table t, Round r, String winner) {
		if (winner == null) {
			int best = Integer.MAX_VALUE;
			for (String name : r.order) {
				int points = r.melds.containsKey(name) ? 0 : 1000;
				for (int[] c : r.hands.get(name)) {
					points += c[0];
				}
				if (points < best) {
					best = points;
					winner = name;
				}
			}
		}
		settle(t, r, winner, false);
	}

	private void settle(Tables.Table t, Round r, String winner, boolean byCards) {
		long won = 0;
		JSONArray rows = new JSONArray();
		for (String name : r.order) {
			if (!name.equals(winner)) {
				long amount = Math.min(tables.cash(name), byCards ? t.bet * r.hands.get(name).size() : t.bet);
				tables.setCash(name, tables.cash(name) - amount);
				tables.settled(t, name, -amount);
				won += amount;
				rows.put(new JSONArray().put(name).put(-amount).put(tables.cash(name)));
			}
		}
		tables.setCash(winner, tables.cash(winner) + won);
		tables.settled(t, winner, won);
		rows.put(new JSONArray().put(winner).put(won).put(tables.cash(winner)));
		r.running = false;
		r.ready.clear();
		r.winner = winner;
		r.lastResult = rows;
		push(t, command(t.game), 3, rows);
		startSoon(t);
	}

	// ---- Tien Len ----

	/** Order of a card: rank 3 lowest up to ace, then 2; suits 0 to 3 within a rank. */
	static int value(int[] card) {
		return (card[0] + 10) % 13 * 4 + card[1];
	}

	static int lowest(List<int[]> cards) {
		int low = Integer.MAX_VALUE;
		for (int[] c : cards) {
			low = Math.min(low, value(c));
		}
		return low;
	}

	static int highest(List<int[]> cards) {
		int high = -1;
		for (int[] c : cards) {
			high = Math.max(high, value(c));
		}
		return high;
	}

	/** The kind of a play: 1-4 cards of one rank ("1" .. "4"), "S" a straight of 3 or more without a 2; else null. */
	static String kind(List<int[]> cards) {
		boolean same = true;
		for (int[] c : cards) {
			same &= c[0] == cards.get(0)[0];
		}
		if (same && cards.size() <= 4) {
			return String.valueOf(cards.size());
		}
		List<Integer> ranks = new ArrayList<Integer>();
		for (int[] c : cards) {
			ranks.add(value(c) / 4);
		}
		Collections.sort(ranks);
		for (int i = 1; i < ranks.size(); i++) {
			if (ranks.get(i) != ranks.get(i - 1) + 1) {
				return null;
			}
		}
		return cards.size() >= 3 && ranks.get(ranks.size() - 1) < 12 ? "S" : null;
	}

	/** Whether a play beats the trick: the same kind and length with a higher top card, or four of a kind over a 2. */
	static boolean beats(List<int[]> cards, List<int[]> trick) {
		String kind = kind(cards);
		if (kind == null) {
			return false;
		}
		if (kind.equals("4") && trick.size() == 1 && trick.get(0)[0] == 2) {
			return true;
		}
		return kind.equals(kind(trick)) && cards.size() == trick.size() && highest(cards) > highest(trick);
	}

	private JSONObject tienLen(Tables.Table t, Round r, String me, int sub, JSONArray req) throws JSONException {
		if (!r.current().equals(me)) {
			return error("Chưa đến lượt bạn");
		}
		List<int[]> hand = r.hands.get(me);
		if (sub == 1) {
			if (r.trick == null) {
				return error("Bạn đang giữ vòng, hãy đánh bài");
			}
			r.passed.add(me);
		} else if (sub == 0) {
			List<int[]> cards = held(hand, req);
			if (cards == null || cards.isEmpty()) {
				return error("Bạn không có các quân này");
			}
			if (r.trick == null ? kind(cards) == null : !beats(cards, r.trick)) {
				return error("Bài không chặn được");
			}
			for (int[] c : cards) {
				hand.remove(indexOf(hand, c));
			}
			r.trick = cards;
			r.trickOwner = me;
			push(t, command(t.game), 2, new JSONArray().put(me).put(json(cards)));
			if (hand.isEmpty()) {
				// the first player out wins; at the counting ("đếm lá") tables each card left costs a bet
				settle(t, r, me, t.game.endsWith("DEMLA"));
				return GameServer.ok(new JSONArray().put(json(cards)));
			}
		} else {
			return error("Lệnh " + command(t.game) + " " + sub + " chưa được hỗ trợ");
		}
		// the next player still in the trick; when all others passed, the last to play leads anew
		while (true) {
			r.turn = (r.turn + 1) % r.order.size();
			if (r.current().equals(r.trickOwner)) {
				r.trick = null;
				r.passed.clear();
				break;
			}
			if (!r.passed.contains(r.current())) {
				break;
			}
		}
		pushTurn(t, r);
		return GameServer.ok(new JSONArray().put(me));
	}
}

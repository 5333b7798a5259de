package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in server: Lobbies, tables and the rounds the stand-in deals (SBI, GME, the game commands and
 * their pushes). A plain stand-in, not a game server: it keeps the tables of the betting card games (Bai Cao, Ba Cay,
 * Chuong, Lieng) and of Xoc Dia in memory, seats the players who ask, relays chat and gifts, picks a table for quick
 * play, and runs Bai Cao rounds (bets, a deal of three cards from a shuffled deck, the result against the dealer)
 * from that state. Xoc Dia rounds are XocDiaRounds' (the house dealer holds seat 0 of a XOCDIA table); Ba Cay,
 * Chuong and Lieng rounds are BaiToRounds'.
 */
public final class Tables {
	/** Games whose tables use the betting-table layout (index 6 players, 9 countdown, 11 seats); XOCDIA's
	 * tables use it too, with their own lobby rows. */
	static final String[] GAMES = { "BAICAO", "BACAY", "CHUONG", "LIENG" };
	static final long START_CASH = 1000000L;

	/** A player seated at a table: a connected app, or a stand-in player with no connection. */
	public static final class Player {
		public final String name;
		public int position;
		/** Chips on the table in the current round. */
		public long bet;
		public boolean triple;
		public boolean insured;
		/** The three cards of the current round, [[rank, suit], ...]. */
		public JSONArray cards = new JSONArray();
		Client client;

		Player(String name, int position, Client client) {
			this.name = name;
			this.position = position;
			this.client = client;
		}
	}

	public static final class Table {
		public final String id;
		public final String game;
		public final String name;
		public final long bet;
		public final int maxSeats;
		public final List<Player> players = new ArrayList<Player>();
		/** Apps looking at the table, seated or not. */
		final List<Client> watchers = new ArrayList<Client>();
		public String dealer = "";
		public long roundId = 0;
		/** 0 waiting, 1 bets open, 2 cards dealt. */
		public int phase = 0;
		long phaseEnd = 0;
		final List<JSONArray> deck = new ArrayList<JSONArray>();

		Table(String id, String game, String name, long bet, int maxSeats) {
			this.id = id;
			this.game = game;
			this.name = name;
			this.bet = bet;
			this.maxSeats = maxSeats;
		}

		/** The users of the apps looking at the table. */
		public List<String> watchers() {
			List<String> users = new ArrayList<String>();
			for (Client c : watchers) {
				users.add(c.user);
			}
			return users;
		}

		public Player player(String user) {
			for (Player p : players) {
				if (p.name.equals(user)) {
					return p;
				}
			}
			return null;
		}

		int freePosition() {
			for (int pos = 0; pos < maxSeats; pos++) {
				if (at(pos) == null) {
					return pos;
				}
			}
			return -1;
		}

		Player at(int position) {
			for (Player p : players) {
				if (p.position == position) {
					return p;
				}
			}
			return null;
		}
	}

	private final GameServer server;
	private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
	private final Map<String, Long> wallets = new ConcurrentHashMap<String, Long>();
	/** Seconds bets stay open, cards stay face down before the result, and the pause between rounds. */
	public volatile int betSeconds = 10;
	public volatile int showSeconds = 5;
	public volatile int pauseSeconds = 5;
	/** Whether a round starts by itself once two players sit at a Bai Cao table. */
	public volatile boolean autoRounds = true;
	public final Random random = new Random();
	/** Poker and Xi To tables and rounds. */
	public final PokerRounds pokerRounds;
	/** The Xoc Dia rounds of the XOCDIA tables. */
	public final XocDiaRounds xocDia = new XocDiaRounds(this);
	/** The rounds of Ba Cay, Chuong and Lieng. */
	public final BaiToRounds rounds = new BaiToRounds(this);
	final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "stand-in tables");
			t.setDaemon(true);
			return t;
		}
	});

	/** The Phom and Tien Len tables and their rounds. */
	public final HandRounds hands;

	Tables(GameServer server) {
		this.server = server;
		Table xocDia = open("XOCDIA", "1", "Sòng 1", 1000, 9);
		seat(xocDia, XocDiaRounds.HOUSE, 100000000);
		seat(xocDia, "ba_hung", 250000);
		seat(open("XOCDIA", "2", "Sòng 2", 10000, 9), XocDiaRounds.HOUSE, 100000000);
		int n = 101;
		for (String game : GAMES) {
			Table a = open(game, String.valueOf(n++), "Bàn " + (n - 1), 1000, 9);
			seat(a, "ba_hung", 250000);
			seat(a, "chi_lan", 90000);
			open(game, String.valueOf(n++), "Bàn " + (n - 1), 5000, 5);
			Table c = open(game, String.valueOf(n++), "Bàn " + (n - 1), 20000, 5);
			for (int i = 0; i < 5; i++) {
				seat(c, "dai_gia" + i, 5000000);
			}
		}
		pokerRounds = new PokerRounds(this);
		hands = new HandRounds(this);
	}

	/** Opens a table (the start state of the stand-in and the tests' tables). */
	public synchronized Table open(String game, String id, String name, long bet, int maxSeats) {
		Table table = new Table(id, game, name, bet, maxSeats);
		tables.put(id, table);
		return table;
	}

	/** Closes a table: it leaves the lobby lists. */
	public synchronized void close(String id) {
		tables.remove(id);
	}

	/** Seats a stand-in player (no connection) at the first free position. */
	public synchronized Player seat(Table table, String user, long cash) {
		setCash(user, cash);
		Player p = new Player(user, table.freePosition(), null);
		table.players.add(p);
		return p;
	}

	public synchronized Table table(String id) {
		return tables.get(id);
	}

	/** Every open table, in the order opened. */
	public synchronized List<Table> all() {
		return new ArrayList<Table>(tables.values());
	}

	/** A player's cash: the account's for a user the accounts part knows, else the stand-in player's wallet. */
	public synchronized long cash(String user) {
		Accounts.Account account = server.accounts.get(user);
		if (account != null) {
			return account.cash;
		}
		Long cash = wallets.get(user);
		return cash == null ? START_CASH : cash;
	}

	/** Whether the tables know this stand-in player (it has a wallet); without the lock, as the accounts part asks. */
	public boolean knows(String user) {
		return wallets.containsKey(user);
	}

	public synchronized void setCash(String user, long cash) {
		Accounts.Account account = server.accounts.get(user);
		if (account != null) {
			account.cash = cash;
		} else {
			wallets.put(user, cash);
		}
	}

	/** The reply to a request of this part, or null when the request is not one of its. */
	synchronized JSONObject answer(Client client, String cmd, int sub, String payload) throws JSONException {
		String key = cmd + " " + sub;
		if (key.equals("SBI 1")) {
			return lobby(new JSONArray(payload).getString(0));
		}
		if (key.equals("SBI 5")) {
			return enter(client, new JSONArray(payload).getString(0));
		}
		if (key.equals("SBI 2")) {
			JSONArray req = new JSONArray(payload);
			return sit(client, req.getString(3), req.optInt(4, -1));
		}
		if (key.equals("SBI 4")) {
			return standUp(client);
		}
		if (key.equals("SBI 6")) {
			return chat(client, new JSONArray(payload).getString(0));
		}
		if (key.equals("GME 0")) {
			return leave(client);
		}
		if (key.equals("GME 6")) {
			return quickPlay(client, new JSONArray(payload));
		}
		if (key.equals("TSA 0")) {
			return gift(client, new JSONObject(payload));
		}
		if (key.equals("ACC 0") && tableOf(client) != null) {
			// the table's money refresh after buying chips
			return GameServer.ok(new JSONArray().put(cash(client.user)));
		}
		if (cmd.equals("PKR") || cmd.equals("XTO")) {
			return pokerRounds.answer(tableOf(client), client, sub, payload);
		}
		if (cmd.equals("XOC")) {
			return xocDia.answer(client, sub, new JSONArray(payload));
		}
		if (BaiToRounds.COMMANDS.contains(cmd)) {
			return rounds.answer(client, tableOf(client), cmd, sub, payload);
		}
		if (cmd.equals("BCA")) {
			return baiCao(client, sub, payload.length() == 0 || payload.equals("null") ? new JSONArray()
					: new JSONArray(payload));
		}
		if (HandRounds.handles(cmd, sub, tableOf(client))) {
			return hands.answer(client, cmd, sub, payload);
		}
		return null;
	}

	// ---- lobby and seats ----

	private JSONObject lobby(String game) throws JSONException {
		JSONArray rows = new JSONArray();
		for (Table t : tables.values()) {
			if (t.game.equals(game) && (t.game.equals("XOCDIA") || HandRounds.GAMES.contains(t.game))) {
				// [id, players, status, bet text, seats, locked, name]
				rows.put(new JSONArray().put(t.id).put(t.players.size()).put(t.phase == 0 ? "Đang chờ" : "Đang chơi")
						.put(String.valueOf(t.bet)).put(t.maxSeats).put(false).put(t.name));
			} else if (t.game.equals(game)) {
				rows.put(new JSONArray().put(t.id).put(t.bet).put(t.phase == 0 ? "Đang chờ" : "Đang chơi")
						.put(new JSONArray().put(t.players.size()).put(t.maxSeats)).put(t.name));
			}
		}
		return GameServer.ok(rows);
	}

	private static JSONObject error(String message) throws JSONException {
		return new JSONObject().put("error", message).put("error_code", 1);
	}

	private JSONObject enter(Client client, String id) throws JSONException {
		Table t = tables.get(id);
		if (t == null) {
			return error("Bàn không tồn tại");
		}
		if (t.players.size() >= t.maxSeats) {
			return error("Bàn đã đủ người");
		}
		if (client.user != null && cash(client.user) < t.bet) {
			return error("Bạn không đủ tiền để vào bàn này");
		}
		leaveOthers(client, t);
		if (!t.watchers.contains(client)) {
			t.watchers.add(client);
			xocDia.joined(t, client);
		}
		return GameServer.ok(xocDia.withBowl(t, client, tableArray(t, null)));
	}

	/** The table as the join replies give it; with a summary of the player when me is given (the sit reply). */
	private JSONArray tableArray(Table t, Player me) throws JSONException {
		if (HandRounds.GAMES.contains(t.game)) {
			return hands.tableArray(t, me);
		}
		JSONArray players = new JSONArray();
		long[] bets = new long[t.maxSeats];
		for (Player p : t.players) {
			players.put(new JSONArray().put(p.name).put(true).put(cash(p.name) - p.bet).put(p.position).put("")
					.put(1).put("").put("{}"));
			bets[p.position] = p.bet;
		}
		JSONArray ids = new JSONArray();
		for (long b : bets) {
			ids.put(b);
		}
		int countdown = t.phase == 1 ? (int) Math.max(0, (t.phaseEnd - System.currentTimeMillis()) / 1000) : 0;
		JSONArray out = new JSONArray().put(t.phase != 0 ? 1 : 0).put(betSeconds).put(t.bet)
				.put(t.bet * 100).put(t.bet).put(0);
		if (me != null) {
			out.put(new JSONArray().put(me.cards.length() > 0).put(me.bet).put(0).put(1).put("").put(score(me.cards))
					.put("").put(me.cards).put("{}"));
		}
		out.put(players).put(ids).put(JSONObject.NULL).put(countdown).put(t.name).put(t.maxSeats);
		return rounds.withState(t, me, pokerRounds.layout(t, out));
	}

	Table tableOf(Client client) {
		for (Table t : tables.values()) {
			if (t.watchers.contains(client)) {
				return t;
			}
		}
		return null;
	}

	private void leaveOthers(Client client, Table keep) throws JSONException {
		for (Table t : tables.values()) {
			if (t != keep && t.watchers.contains(client)) {
				removePlayer(t, client);
				t.watchers.remove(client);
			}
		}
	}

	private JSONObject sit(Client client, String id, int position) throws JSONException {
		Table t = tables.get(id);
		if (t == null) {
			return error("Bàn không tồn tại");
		}
		if (client.user == null) {
			return error("Bạn chưa đăng nhập");
		}
		leaveOthers(client, t);
		if (!t.watchers.contains(client)) {
			t.watchers.add(client);
		}
		Player me = t.player(client.user);
		if (me == null) {
			if (cash(client.user) < t.bet) {
				return error("Bạn không đủ tiền để ngồi bàn này");
			}
			if (position < 0 || position >= t.maxSeats || t.at(position) != null) {
				position = t.freePosition();
			}
			if (position < 0) {
				return error("Bàn đã đủ người");
			}
			me = new Player(client.user, position, client);
			t.players.add(me);
			push(t, client, "SBI", 2, new JSONArray().put(0).put(me.name).put(cash(me.name)).put(position).put("")
					.put("{}"));
			startSoon(t);
			xocDia.joined(t, client);
		}
		me.client = client;
		return GameServer.ok(xocDia.withBowl(t, client, tableArray(t, me)));
	}

	private JSONObject standUp(Client client) throws JSONException {
		Table t = tableOf(client);
		if (t == null || client.user == null || t.player(client.user) == null) {
			return error("Bạn chưa ngồi vào bàn");
		}
		Player me = t.player(client.user);
		removePlayer(t, client);
		// the player now only watches: the reply is the join layout marked as not joining (at a Xoc Dia table,
		// whose screen seats every player this layout names, with no position)
		return GameServer.ok(new JSONArray().put(1).put(me.name).put(cash(me.name))
				.put(t.game.equals("XOCDIA") ? JSONObject.NULL : me.position).put("").put("{}"));
	}

	private JSONObject leave(Client client) throws JSONException {
		Table t = tableOf(client);
		if (t != null) {
			removePlayer(t, client);
			t.watchers.remove(client);
		}
		return GameServer.ok(new JSONArray());
	}

	/** Takes the client's player off the table; its bet of a running round goes to the dealer. */
	private void removePlayer(Table t, Client client) throws JSONException {
		removePlayer(t, client, 0, "");
	}

	/** The same, with the dialog type and text that the player's app shows (type 1: the top-up offer). */
	private void removePlayer(Table t, Client client, int dialogType, String text) throws JSONException {
		if (client.user == null) {
			return;
		}
		Player p = t.player(client.user);
		if (p == null) {
			return;
		}
		if (t.phase != 0 && p.bet > 0 && t.player(t.dealer) != null && !p.name.equals(t.dealer)) {
			pay(p.name, t.dealer, p.bet);
		}
		t.players.remove(p);
		// [event 0, table, user, position, -, nick, dialog type, text, money]
		JSONArray left = new JSONArray().put(0).put(t.id).put(p.name).put(p.position).put(JSONObject.NULL).put("")
				.put(dialogType).put(text).put(cash(p.name));
		push(t, null, "SBI", 7, left);
		rounds.left(t, p);
		if (p.name.equals(t.dealer) || t.players.size() < 2) {
			t.phase = 0;
			t.dealer = "";
		}
		hands.left(t);
		xocDia.left(t, p);
	}

	private JSONObject chat(Client client, String text) throws JSONException {
		Table t = tableOf(client);
		if (t == null) {
			return error("Bạn không ở bàn nào");
		}
		push(t, client, "GME", 0, new JSONArray().put(client.user).put(text));
		return GameServer.ok(new JSONArray());
	}

	private JSONObject gift(Client client, JSONObject request) throws JSONException {
		Table t = tableOf(client);
		JSONArray to = request.getJSONArray("to");
		long price = request.getLong("price") * to.length();
		if (cash(client.user) < price) {
			return error("Bạn không đủ tiền để tặng quà");
		}
		setCash(client.user, cash(client.user) - price);
		server.profile.giftSent(client.user, request);
		long cash = cash(client.user);
		JSONObject from = new JSONObject().put("userid", client.user).put("table_money", cash).put("money", cash);
		if (t != null) {
			push(t, client, "TSA", 0, new JSONObject().put("to", to).put("from", from).put("url", request.opt("url"))
					.put("url_large", request.opt("url_large")));
		}
		return new JSONObject().put("code", 0).put("data", new JSONObject().put("table_money", cash).put("money", cash)
				.put("to", to));
	}

	private JSONObject quickPlay(Client client, JSONArray request) throws JSONException {
		String game = request.getString(0);
		long money = client.user != null ? cash(client.user) : request.getJSONArray(1).optLong(1);
		Table best = null;
		for (Table t : tables.values()) {
			// the fullest table with a free seat whose bet the player can cover
			if (t.game.equals(game) && t.players.size() < t.maxSeats && t.bet <= money
					&& (best == null || t.players.size() > best.players.size())) {
				best = t;
			}
		}
		if (best == null) {
			return error("Không có bàn phù hợp");
		}
		return GameServer.ok(new JSONArray().put(game).put(best.name).put(best.bet).put(best.id));
	}

	/** Sends a push to every app at the table but one (null: all). */
	void push(Table t, Client except, String cmd, int sub, Object json) {
		for (Client c : new ArrayList<Client>(t.watchers)) {
			if (c != except) {
				c.push(cmd, sub, json);
			}
		}
	}

	// ---- Bai Cao rounds ----

	private void startSoon(final Table t) {
		pokerRounds.startSoon(t);
		hands.startSoon(t);
		if (rounds.startSoon(t)) {
			return;
		}
		if (!autoRounds || !t.game.equals("BAICAO") || t.phase != 0 || t.players.size() < 2) {
			return;
		}
		clock.schedule(new Runnable() {
			@Override
			public void run() {
				startRound(t);
			}
		}, pauseSeconds, TimeUnit.SECONDS);
	}

	/** Opens the bets of a new round (push BCA 8), then deals after betSeconds. */
	public synchronized void startRound(final Table t) {
		if (t.phase != 0 || t.players.size() < 2) {
			return;
		}
		t.roundId++;
		if (t.player(t.dealer) == null) {
			t.dealer = t.players.get(0).name;
		}
		t.phase = 1;
		t.phaseEnd = System.currentTimeMillis() + betSeconds * 1000L;
		JSONArray rows = new JSONArray();
		for (Player p : t.players) {
			p.cards = new JSONArray();
			p.triple = false;
			p.insured = false;
			p.bet = p.name.equals(t.dealer) ? 0 : t.bet;
			rows.put(new JSONArray().put(p.name).put(new JSONArray()).put(p.bet).put(cash(p.name) - p.bet));
		}
		// the dealer's turn first: its cash bounds the bets that push 8 opens
		push(t, null, "BCA", 13, new JSONArray().put(0).put(t.dealer).put(betSeconds));
		push(t, null, "BCA", 8, new JSONArray().put(0).put(t.dealer).put(rows).put(String.valueOf(t.roundId)));
		final long round = t.roundId;
		clock.schedule(new Runnable() {
			@Override
			public void run() {
				deal(t, round);
			}
		}, betSeconds, TimeUnit.SECONDS);
	}

	/** Deals three cards to each seat from a shuffled deck (push BCA 0: each app sees only its own cards). */
	public synchronized void deal(final Table t, long round) {
		if (t.phase != 1 || t.roundId != round) {
			return;
		}
		t.phase = 2;
		t.phaseEnd = System.currentTimeMillis() + showSeconds * 1000L;
		shuffle(t);
		for (Player p : t.players) {
			p.cards = new JSONArray();
		}
		for (int i = 0; i < 3; i++) {
			for (Player p : t.players) {
				p.cards.put(t.deck.remove(0));
			}
		}
		for (Client c : new ArrayList<Client>(t.watchers)) {
			JSONArray rows = new JSONArray();
			for (Player p : t.players) {
				JSONArray cards = p.cards;
				if (p.client != c) {
					cards = new JSONArray();
					for (int i = 0; i < 3; i++) {
						cards.put(new JSONArray().put(0).put(0));
					}
				}
				rows.put(new JSONArray().put(p.name).put(cards).put(p.bet).put(cash(p.name) - p.bet));
			}
			c.push("BCA", 0, new JSONArray().put("").put(t.dealer).put(rows).put(showSeconds));
		}
		clock.schedule(new Runnable() {
			@Override
			public void run() {
				finish(t, round);
			}
		}, showSeconds, TimeUnit.SECONDS);
	}

	/** A new shuffled deck of 52 cards [rank, suit] on the table. */
	void shuffle(Table t) {
		t.deck.clear();
		for (int suit = 0; suit < 4; suit++) {
			for (int rank = 1; rank <= 13; rank++) {
				t.deck.add(new JSONArray().put(rank).put(suit));
			}
		}
		Collections.shuffle(t.deck, random);
	}

	/** Score of a hand: 10 for three face cards, else the sum of the card values mod 10. */
	static int score(JSONArray cards) throws JSONException {
		if (cards.length() == 0) {
			return 0;
		}
		int sum = 0;
		int faces = 0;
		for (int i = 0; i < cards.length(); i++) {
			int rank = cards.getJSONArray(i).getInt(0);
			if (rank > 10) {
				faces++;
			}
			sum += rank >= 10 ? 0 : rank;
		}
		return faces == 3 ? 10 : sum % 10;
	}

	static String scoreText(int score) {
		return score == 10 ? "3 tiên" : score + " điểm";
	}

	/**
	 * A hand settled at the table: it goes to the player's achievements (won: the money won, negative when lost);
	 * once the settling is done, a seated app at a card table gets its balance (SBI 7 event 1), and one whose cash no
	 * longer covers the table's bet is stood up with the top-up offer (SBI 7 event 0, dialog type 1).
	 */
	void settled(final Table t, final String user, long won) {
		server.profile.recordHand(user, t.game, won);
		final Player p = t.player(user);
		if (p != null && p.client != null) {
			clock.execute(new Runnable() {
				@Override
				public void run() {
					offerTopUp(t, p);
				}
			});
		}
	}

	private synchronized void offerTopUp(Table t, Player p) {
		if (t.players.contains(p) && !t.game.equals("XOCDIA")) {
			// [event 1, table, user, position, cash]
			p.client.push("SBI", 7, new JSONArray().put(1).put(t.id).put(p.name).put(p.position).put(cash(p.name)));
		}
		if (t.players.contains(p) && cash(p.name) < t.bet) {
			try {
				removePlayer(t, p.client, 1, "Bạn đã hết chip, nạp thêm để chơi tiếp?");
			} catch (JSONException e) {
			}
		}
	}

	void pay(String from, String to, long amount) {
		setCash(from, cash(from) - amount);
		setCash(to, cash(to) + amount);
	}

	/** Settles every player against the dealer and pushes the result (BCA 5), then each seat's cash (BCA 3). */
	public synchronized void finish(Table t, long round) {
		if (t.phase != 2 || t.roundId != round) {
			return;
		}
		try {
			Player dealer = t.player(t.dealer);
			JSONArray reveal = new JSONArray();
			for (Player p : t.players) {
				reveal.put(new JSONArray().put(p.name).put(p.cards).put(scoreText(score(p.cards))));
			}
			JSONArray settlements = new JSONArray();
			long dealerWon = 0;
			int dealerScore = score(dealer.cards);
			for (Player p : t.players) {
				if (p == dealer) {
					continue;
				}
				int s = score(p.cards);
				long amount = 0;
				String winner = null;
				String loser = null;
				if (s > dealerScore) {
					amount = p.bet;
					winner = p.name;
					loser = dealer.name;
				} else if (s < dealerScore) {
					// insurance gives half the bet back for a tenth of it
					amount = p.insured ? p.bet - p.bet / 2 + p.bet / 10 : p.bet;
					winner = dealer.name;
					loser = p.name;
				}
				if (p.triple) {
					// the triple bet: three face cards win three times the bet, else the bet is lost
					long side = s == 10 ? 3 * p.bet : -p.bet;
					if (winner == null) {
						winner = side > 0 ? p.name : dealer.name;
						loser = side > 0 ? dealer.name : p.name;
						amount = Math.abs(side);
					} else {
						amount += winner.equals(p.name) == side > 0 ? Math.abs(side) : -Math.abs(side);
						if (amount < 0) {
							String w = winner;
							winner = loser;
							loser = w;
							amount = -amount;
						}
					}
				}
				long won = winner == null ? 0 : winner.equals(p.name) ? amount : -amount;
				settled(t, p.name, won);
				dealerWon -= won;
				JSONArray details = new JSONArray();
				if (winner != null && amount > 0) {
					pay(loser, winner, amount);
					// [receiver, -, amount, -, receiver's cash, seat whose chips on the table move]: the player's stack
					// goes to the dealer when the player loses, back to the player with the win otherwise
					details.put(new JSONArray().put(winner).put("").put(amount).put("").put(cash(winner)).put(p.name));
				}
				settlements.put(new JSONArray().put(details).put("").put(p.name));
			}
			settled(t, dealer.name, dealerWon);
			for (Player p : t.players) {
				p.bet = 0;
			}
			t.phase = 0;
			push(t, null, "BCA", 5, new JSONArray().put("").put(reveal).put(settlements));
			for (Player p : t.players) {
				push(t, null, "BCA", 3, new JSONArray().put(p.name).put("").put("").put(0).put(cash(p.name)));
			}
		} catch (JSONException e) {
			t.phase = 0;
		}
		startSoon(t);
	}

	/** The player's requests during a Bai Cao round. */
	private JSONObject baiCao(Client client, int sub, JSONArray req) throws JSONException {
		Table t = tableOf(client);
		Player me = t == null || client.user == null ? null : t.player(client.user);
		if (me == null) {
			return error("Bạn chưa ngồi vào bàn");
		}
		String round = String.valueOf(t.roundId);
		switch (sub) {
		case 1: // the seat's auto action: nothing to change here
		case 12: // the dealer's confirmation of the new round
			return GameServer.ok(new JSONArray().put(me.name).put(round).put(me.bet).put(cash(me.name) - me.bet));
		case 2: // [amount, round]: add to the bet
		case 3: { // [amount, round]: take from the bet
			if (t.phase != 1 || req.getLong(1) != t.roundId) {
				return error("Đã hết thời gian đặt cược").put("id_van_choi", round);
			}
			if (me.name.equals(t.dealer)) {
				return error("Chương không đặt cược").put("id_van_choi", round);
			}
			long amount = req.getLong(0);
			long bet = sub == 2 ? me.bet + amount : me.bet - amount;
			bet = Math.max(t.bet, Math.min(bet, cash(me.name)));
			me.bet = bet;
			JSONArray state = new JSONArray().put(me.name).put(round).put(me.bet).put(cash(me.name) - me.bet);
			push(t, client, "BCA", 3, new JSONArray().put(me.name).put("").put("").put(me.bet)
					.put(cash(me.name) - me.bet));
			return GameServer.ok(state);
		}
		case 10: // [on, round]: insurance
		case 11: { // [on, round]: triple bet
			if (t.phase != 1 || req.getLong(1) != t.roundId || me.name.equals(t.dealer)) {
				return error("Không thể chọn lúc này").put("id_van_choi", round);
			}
			if (sub == 10) {
				me.insured = req.getInt(0) == 1;
			} else {
				me.triple = req.getInt(0) == 1;
			}
			return GameServer.ok(new JSONArray().put(me.name).put(round).put(req.getInt(0)));
		}
		case 4: { // [[card], round]: show own cards
			JSONArray shown = new JSONArray();
			for (int i = 0; i < me.cards.length(); i++) {
				shown.put(me.cards.getJSONArray(i).toString());
			}
			push(t, null, "BCA", 4, new JSONArray().put(me.name).put(shown).put(scoreText(score(me.cards))));
			return GameServer.ok(new JSONArray());
		}
		case 6: // [round]: the dealer offers the dealer seat
			if (!me.name.equals(t.dealer)) {
				return error("Bạn không phải chương").put("id_van_choi", round);
			}
			push(t, client, "BCA", 6, new JSONArray().put(me.name));
			return GameServer.ok(new JSONArray());
		case 9: // [round]: buy the dealer seat
			if (t.dealer.equals(me.name) || t.phase == 2) {
				return error("Không thể mua chương lúc này").put("id_van_choi", round);
			}
			t.dealer = me.name;
			push(t, null, "BCA", 9, new JSONArray().put(me.name));
			return GameServer.ok(new JSONArray());
		default:
			return error("Lệnh BCA " + sub + " chưa được hỗ trợ");
		}
	}
}

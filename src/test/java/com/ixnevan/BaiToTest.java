package com.ixnevan;

import static com.ixnevan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevan.customviews.BetMoney;
import com.ixnevan.customviews.ButtonCheckHybrid;
import com.ixnevan.customviews.ButtonProgress;
import com.ixnevan.customviews.GameSeatHolderView;
import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.games.songbai.BaCayActivity;
import com.ixnevan.games.songbai.BaiCaoActivity;
import com.ixnevan.games.songbai.BaiToActivity;
import com.ixnevan.games.songbai.ChuongActivity;
import com.ixnevan.games.songbai.LiengActivity;
import com.ixnevan.games.songbai.lieng.customviews.GameActionControlsLieng;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.Card;
import com.xocdia88.usdeveloper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.GameServer;
import standin.Tables;

/** Ba Cay, Chuong and Lieng rounds at the betting tables, a running round shown on joining, the timers. */
@RunWith(RobolectricTestRunner.class)
public class BaiToTest {
	private GameServer server = AppDriver.newServer();

	@Before
	public void setUp() throws Exception {
		AppDriver.prepareDevice(server);
		server.tables.autoRounds = false;
		server.tables.betSeconds = 4;
		server.tables.showSeconds = 3;
		server.tables.pauseSeconds = 1;
		server.start();
		AppDriver.logIn("tuan", "1234");
	}

	@After
	public void tearDown() {
		AppDriver.closeConnection();
		server.stop();
	}

	/** Opens the game's lobby and joins its first table (two stand-in players seated). */
	private <T extends BaiToActivity> T join(String game, Class<T> screen) throws Exception {
		T table = AppDriver.joinFirstTable(game, screen);
		waitFor("seats", () -> table.seats.size() >= 2);
		return table;
	}

	private static void sitDown(BaiToActivity game) throws Exception {
		AppDriver.tapOnScreen(AppDriver.firstEmptySeat(game.seatHolderView));
		waitFor("seated", () -> game.seats.containsKey("tuan"));
	}

	/** Taps the empty seat shown at the slot (4: the bottom centre, under the bet buttons' row). */
	static void sitAt(BaiToActivity game, int slot) throws Exception {
		java.lang.reflect.Field seats = GameSeatHolderView.class.getDeclaredField("seatViews");
		seats.setAccessible(true);
		AppDriver.tapOnScreen((View) ((java.util.Map<?, ?>) seats.get(game.seatHolderView)).get(slot));
		waitFor("seated", () -> game.seats.containsKey(game.app.getUserInfo().name));
		assertEquals(slot, game.seats.get(game.app.getUserInfo().name).slot);
	}

	/**
	 * Seats a stand-in player at each free position of the table but 4 (ours, at the bottom centre): a full table, its
	 * players' names of ten characters, their cash of seven ("112,47N").
	 */
	static void fill(GameServer server, Tables.Table table) {
		for (int n = table.players.size(); n < table.maxSeats; n++) {
			server.tables.seat(table, "nam_em_da" + n, 90250 + 11110 * n);
		}
		table.players.remove(table.player("nam_em_da4"));
	}

	/** Plays under a new account of this name, registered through the stand-in. */
	private void logInAsNew(String name) throws Exception {
		new TableTest.OtherPlayer(server, "lan", "abcd").send("LGI", 2,
				"[\"" + name + "\",\"1234\",\"\",\"\",\"\",\"\",\"\",\"\",\"\"]");
		waitFor("registered", () -> server.accounts.get(name) != null);
		AppDriver.closeConnection();
		AppDriver.logIn(name, "1234");
	}

	private static <V extends View> List<V> all(View view, Class<V> type, List<V> out) {
		if (type.isInstance(view) && view.isShown()) {
			out.add(type.cast(view));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all(((ViewGroup) view).getChildAt(i), type, out);
		}
		return out;
	}

	/**
	 * As AppDriver.waitFor, with the app's clock running: the Lieng deal is posted with delays, and its end wakes
	 * the thread that reads the pushes.
	 */
	private static void play(String what, java.util.concurrent.Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 40000;
		while (!condition.call()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
			Thread.sleep(50);
		}
	}

	/** The seats whose turn timer runs. */
	static List<String> timing(BaiToActivity game) throws Exception {
		java.lang.reflect.Field stopped = ProgressView.class.getDeclaredField("stopped");
		stopped.setAccessible(true);
		List<String> out = new ArrayList<String>();
		for (String id : game.seats.keySet()) {
			if (!stopped.getBoolean(game.seats.get(id).findViewById(R.id.progressview))) {
				out.add(id);
			}
		}
		return out;
	}

	/** What a player sees of each seat: its name, cash and cards, on screen. */
	static void seatsOnScreen(BaiToActivity game) {
		for (SeatGeneral seat : game.seats.values()) {
			AppDriver.assertOnScreen("name", seat.findViewById(R.id.name));
			AppDriver.assertOnScreen("cash", seat.findViewById(R.id.cash));
			for (CardView card : all(seat, CardView.class, new ArrayList<CardView>())) {
				AppDriver.assertOnScreen("card", card);
			}
		}
	}

	/** The cards a seat shows, face up or face down. */
	private static int shownCards(BaiToActivity game, String id) {
		View seat = game.seats.get(id);
		return all(seat.findViewById(R.id.cardhidegroup), ImageView.class, new ArrayList<ImageView>()).size()
				+ all(seat.findViewById(R.id.cardshowgroup), CardView.class, new ArrayList<CardView>()).size();
	}

	/**
	 * No seat's box, name, cash or cards lie over another seat's, and no bet chip over a seat's box, name or cash or
	 * over the cards of its own seat (the chip at the seat's getCardPosition); no shown control button, table line,
	 * countdown, or our play and melds (Tien Len, Phom) lies over any of them, and no control over the table line;
	 * each control's label and each seat's name (or the status it shows) and cash read whole.
	 */
	static void seatsApart(BaiToActivity game) {
		View root = game.getWindow().getDecorView();
		List<BetMoney> chips = all(root, BetMoney.class, new ArrayList<BetMoney>());
		List<View> over = new ArrayList<View>(all(root, ButtonProgress.class, new ArrayList<ButtonProgress>()));
		over.addAll(all(root, ButtonCheckHybrid.class, new ArrayList<ButtonCheckHybrid>()));
		// the table line, clear of the controls too
		Rect info = onScreen(game.findViewById(R.id.game_table_info));
		for (View control : over) {
			assertTrue("the table line under " + AppDriver.texts(control), !Rect.intersects(info, onScreen(control)));
			for (TextView label : all(control, TextView.class, new ArrayList<TextView>())) {
				readsWhole(label);
			}
		}
		over.add(game.findViewById(R.id.game_table_info));
		if (game.findViewById(R.id.timer) != null) {
			over.add(game.findViewById(R.id.timer));
		}
		// at Tien Len and Phom our play (our discards) and our melds on the table
		for (int own : new int[] { R.id.own_table_cards, R.id.own_melds }) {
			if (game.findViewById(own) != null) {
				over.add(game.findViewById(own));
			}
		}
		for (SeatGeneral seat : game.seats.values()) {
			int[] spot = ((LiengSeat) seat).getCardPosition();
			readsWhole((TextView) seat.findViewById(R.id.name));
			readsWhole((TextView) seat.findViewById(R.id.cash));
			for (int part : SEAT_PARTS) {
				Rect at = onScreen(seat.findViewById(part));
				String what = seat.getPlayer().name + "'s " + game.getResources().getResourceEntryName(part);
				for (SeatGeneral other : game.seats.values()) {
					for (int i = 0; other != seat && i < SEAT_PARTS.length; i++) {
						assertTrue(what + " over " + other.getPlayer().name + "'s "
								+ game.getResources().getResourceEntryName(SEAT_PARTS[i]),
								!Rect.intersects(at, onScreen(other.findViewById(SEAT_PARTS[i]))));
					}
				}
				for (View control : over) {
					String id = control.getId() > 0 ? game.getResources().getResourceEntryName(control.getId()) : "";
					assertTrue(what + " under " + id + AppDriver.texts(control),
							!Rect.intersects(at, onScreen(control)));
				}
				boolean cards = part == R.id.cardhidegroup || part == R.id.cardshowgroup;
				for (View chip : chips) {
					Rect chipAt = onScreen(chip);
					boolean own = chipAt.left == spot[0] && chipAt.top == spot[1];
					assertTrue(what + " under a chip", cards && !own || !Rect.intersects(at, chipAt));
				}
			}
		}
	}

	/** A text on screen, each of its lines within the view and ending at a word's end, none cut. */
	private static void readsWhole(TextView label) {
		String text = label.getText().toString();
		android.text.Layout lines = label.getLayout();
		AppDriver.assertOnScreen(text, label);
		assertTrue(text + " in " + lines.getLineCount() + " lines", lines.getHeight()
				<= label.getHeight() - label.getCompoundPaddingTop() - label.getCompoundPaddingBottom());
		for (int i = 0; i < lines.getLineCount(); i++) {
			int end = lines.getLineEnd(i);
			assertTrue(text + " cut", lines.getEllipsisCount(i) == 0 && lines.getLineWidth(i)
					<= label.getWidth() - label.getCompoundPaddingLeft() - label.getCompoundPaddingRight()
					&& (end == text.length() || text.charAt(end - 1) == ' '));
		}
	}

	private static final int[] SEAT_PARTS = { R.id.player, R.id.name, R.id.cash, R.id.cardhidegroup,
			R.id.cardshowgroup };

	private static Rect onScreen(View view) {
		Rect at = new Rect();
		return view.isShown() && view.getGlobalVisibleRect(at) ? at : new Rect();
	}

	private void cashAsServer(BaiToActivity game) throws Exception {
		waitFor("each seat's cash as the server's", () -> {
			for (String id : game.seats.keySet()) {
				if (game.seats.get(id).getCash() != server.tables.cash(id)) {
					return false;
				}
			}
			return true;
		});
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void baCayReadyTripleBetShownCardsAndResult() throws Exception {
		// a full table
		Tables.Table table = server.tables.table("104");
		fill(server, table);
		BaCayActivity game = join("BACAY", BaCayActivity.class);
		sitAt(game, 4);
		View ready = game.findViewById(R.id.sansang);
		View notReady = game.findViewById(R.id.bosansang);
		waitFor("ready button", ready::isShown);
		AppDriver.tapOnScreen(ready);
		waitFor("cancel-ready button", () -> notReady.isShown() && !ready.isShown());
		AppDriver.tapOnScreen(notReady);
		waitFor("THR 11", () -> server.count("THR", 11) == 1 && ready.isShown());
		// ready again: with the stand-in players the countdown starts (clear of every seat), then the round
		AppDriver.tapOnScreen(ready);
		waitFor("countdown", () -> game.findViewById(R.id.timer).isShown());
		seatsApart(game);
		waitFor("deal", () -> ((LiengSeat) game.seats.get("tuan")).getCards().size() == 3);
		seatsOnScreen(game);
		View cuoc10 = game.findViewById(R.id.cuoc10diem);
		waitFor("cuoc 10 box", cuoc10::isShown);
		seatsApart(game);
		AppDriver.tapOnScreen(TableTest.checkBox(cuoc10));
		waitFor("THR 6 [1]", () -> table.player("tuan").bet == 10 * table.bet);
		assertTrue(server.received.contains("THR 6 [1]"));
		waitFor("stake shown", () -> game.seats.get("tuan").getCash() == server.tables.cash("tuan") - 10 * table.bet);
		AppDriver.tapOnScreen(all(game.seats.get("tuan"), CardView.class, new ArrayList<CardView>()).get(0));
		waitFor("THR 12", () -> server.count("THR", 12) == 1);
		waitFor("result", () -> table.phase == 0);
		// the result line stays for the wait the result gives it; the scores show in chat bubbles on the seats, and
		// each seat stays in its place, clear of the others
		play("the result line", () -> {
			seatsApart(game);
			return AppDriver.allText(game).contains("thắng");
		});
		long shown = System.currentTimeMillis();
		play("a second", () -> {
			seatsApart(game);
			return System.currentTimeMillis() - shown > 1000;
		});
		assertTrue(AppDriver.allText(game), AppDriver.allText(game).contains("thắng"));
		cashAsServer(game);
		waitFor("ready button for the next round", ready::isShown);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void chuongBetsInsuranceDealResultAndTheDealerSeat() throws Exception {
		// in English, at a full table: lan, six stand-in players and us
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString(app.getString(R.string.pref_lang), "en").commit();
		Tables.Table table = server.tables.table("107");
		TableTest.OtherPlayer lan = new TableTest.OtherPlayer(server, "lan", "abcd");
		lan.send("SBI", 2, "[\"CHUONG\",null,null,\"107\",-1,0]");
		waitFor("lan seated", () -> table.player("lan") != null);
		fill(server, table);
		ChuongActivity game = join("CHUONG", ChuongActivity.class);
		sitAt(game, 4);
		server.tables.rounds.start(table);
		waitFor("bets open", () -> game.findViewById(R.id.add5).isShown());
		// our seat at the bottom centre: its box, name and cash clear of the bet buttons (the chips moved to their spots)
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		seatsApart(game);
		// the dealer's sale, the insurance and the triple bet (the controls a refused request leaves) read whole
		game.actionPanel.setControlState(3);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		seatsApart(game);
		game.actionPanel.setControlState(0);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		SeatGeneral me = game.seats.get("tuan");
		assertTrue(game.seats.get("ba_hung").isDealer());
		AppDriver.tapOnScreen(game.findViewById(R.id.add5));
		waitFor("CHG 2 and the reply's chips and cash", () -> table.player("tuan").bet == 2 * table.bet
				&& me.getCash() == server.tables.cash("tuan") - 2 * table.bet);
		AppDriver.tapOnScreen(game.findViewById(R.id.minus5));
		waitFor("CHG 11", () -> table.player("tuan").bet == table.bet
				&& me.getCash() == server.tables.cash("tuan") - table.bet);
		TableTest.checkBox(game.findViewById(R.id.cuoc10)).performClick();
		waitFor("CHG 6", () -> table.player("tuan").triple);
		TableTest.checkBox(game.findViewById(R.id.baohiem)).performClick();
		waitFor("CHG 8", () -> table.player("tuan").insured);
		waitFor("deal", () -> ((LiengSeat) me).getCards().size() == 3);
		// the countdown clear of the top seat's cards
		waitFor("countdown", () -> game.findViewById(R.id.timer).isShown());
		seatsApart(game);
		// no next round's deal while the result plays out
		server.tables.autoRounds = false;
		// the table's countdown (10 s) runs out before the result
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
		assertTrue(!game.findViewById(R.id.timer).isShown());
		seatsOnScreen(game);
		AppDriver.tapOnScreen(all(me, CardView.class, new ArrayList<CardView>()).get(0));
		waitFor("CHG 12", () -> server.count("CHG", 12) == 1);
		waitFor("result", () -> table.phase == 0);
		cashAsServer(game);
		// the result's chips move to the winners, then the hands leave the table
		play("chips moved", () -> AppDriver.allText(game).contains("WINNER"));
		play("table cleared", () -> ((LiengSeat) game.seats.get("chi_lan")).getCards().isEmpty());

		// lan deals the next round
		table.dealer = "lan";
		server.tables.rounds.start(table);
		waitFor("lan's dealer mark", () -> game.seats.get("lan").isDealer() && !game.seats.get("ba_hung").isDealer());
		lan.send("GME", 0, "[\"107\"]");
		waitFor("dealer seat offered", () -> AppDriver.shownDialog() != null
				&& AppDriver.allText(AppDriver.shownDialog()).contains("lan is selling the dealer seat"));
		AppDriver.tap(AppDriver.shownDialog().getWindow().getDecorView(), game.getString(R.string.general_accept));
		waitFor("CHG 9", () -> server.count("CHG", 9) == 1 && table.dealer.equals("tuan"));
		// the reply makes us the dealer: the mark is on our seat alone (hers has left with her)
		waitFor("the dealer mark on our seat", () -> me.isDealer() && !game.seats.get("ba_hung").isDealer()
				&& !game.seats.get("chi_lan").isDealer());
		AppDriver.assertOnScreen("the dealer mark", me.findViewById(R.id.dealer));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void liengButtonsStayClearOfOurSeatAtAFullTable() throws Exception {
		// we play under a name of ten characters (a new account), at slot 4 of a full table
		logInAsNew("dan_em_nam");
		server.tables.betSeconds = 30;
		Tables.Table table = server.tables.table("110");
		fill(server, table);
		LiengActivity game = join("LIENG", LiengActivity.class);
		sitAt(game, 4);
		GameActionControlsLieng controls = game.actionPanel;
		// the row shown: seated before the deal, during the deal (each button's spinner) and on our turn
		waitFor("the buttons", controls.showButton::isShown);
		seatsApart(game);
		server.tables.rounds.start(table);
		play("the deal", () -> controls.showButton.isShown() && !controls.showButton.isEnabled());
		seatsApart(game);
		play("own turn", () -> ((LiengSeat) game.seats.get("dan_em_nam")).getCards().size() == 3
				&& "dan_em_nam".equals(game.currentTurnId) && controls.showButton.isEnabled());
		seatsApart(game);
	}

	@Test
	public void aTappedSeatAtAFiveSeatTableIsTheSeatWeSitIn() throws Exception {
		// Lieng table 111 (five seats: positions two slots apart), two players seated
		Tables.Table table = server.tables.table("111");
		server.tables.seat(table, "ba_hung", 250000);
		server.tables.seat(table, "chi_lan", 90000);
		com.ixnevan.ui.LobbyGameActivity lobby = AppDriver.openLobby("LIENG");
		waitFor("table rows", () -> AppDriver.tableList(lobby).getChildCount() > 1);
		AppDriver.tapRow(lobby, 1);
		LiengActivity game = org.robolectric.Robolectric.buildActivity(LiengActivity.class,
				AppDriver.started(lobby, LiengActivity.class)).setup().get();
		waitFor("seats", () -> game.seats.size() == 2);
		sitAt(game, 4);
	}

	@Test
	public void liengTurnsSendEachActionAndTheResultSettlesThePot() throws Exception {
		server.tables.betSeconds = 30;
		LiengActivity game = join("LIENG", LiengActivity.class);
		sitDown(game);
		Tables.Table table = server.tables.table("110");
		GameActionControlsLieng controls = game.actionPanel;
		// one round per action: bet with the slider, call, fold, show, all-in (codes 104, 101, 102, 100, 103)
		View[] buttons = { controls.betButton, controls.callButton, controls.foldButton, controls.showButton,
				controls.betButton };
		int[] subs = { 1, 2, 3, 4, 5 };
		for (int i = 0; i < buttons.length; i++) {
			server.tables.rounds.start(table);
			// the dealer mark, our hand face up; chi_lan called before: the pot and her cash came as pushes; then
			// the turn timer and the controls are ours
			play("own turn", () -> game.seats.get("chi_lan").getCash() == server.tables.cash("chi_lan") - table.bet
					&& game.potAmount == 3 * table.bet && game.seats.get("ba_hung").isDealer()
					&& ((LiengSeat) game.seats.get("tuan")).getCards().size() == 3
					&& "tuan".equals(game.currentTurnId) && controls.betButton.isShown());
			// one timer, ours; nothing left of the last round (its face-up cards, "WINNER")
			assertEquals(java.util.Collections.singletonList("tuan"), timing(game));
			assertTrue(((LiengSeat) game.seats.get("ba_hung")).getCards().isEmpty());
			assertTrue(AppDriver.allText(game), !AppDriver.allText(game).contains("WINNER"));
			seatsOnScreen(game);
			if (buttons[i] == controls.betButton) {
				// the first tap opens the slider, the second sends its amount (all of the cash: all-in)
				AppDriver.tapOnScreen(controls.betButton);
				if (i == 4) {
					AppDriver.tapOnScreen(controls.betSlider.findViewById(R.id.raise_bar_allin_btn));
				}
			}
			AppDriver.tapOnScreen(buttons[i]);
			int sub = subs[i];
			play("LIE " + sub, () -> server.count("LIE", sub) == 1);
			play("result", () -> table.phase == 0);
			// (an all-in lost leaves tuan less than the table's bet: the server stands him up with the top-up offer)
			play("each seat's cash as the server's, the pot cleared", () -> game.potAmount == 0
					&& (!game.seats.containsKey("tuan") || game.seats.get("tuan").getCash() == server.tables.cash("tuan"))
					&& game.seats.get("ba_hung").getCash() == server.tables.cash("ba_hung"));
			assertEquals(new ArrayList<String>(), timing(game));
		}
	}

	@Test
	public void joiningWhileARoundRunsShowsThatRound() throws Exception {
		server.tables.betSeconds = 30;
		server.tables.showSeconds = 30;
		// Ba Cay: the hands are dealt, face down; lan's shown hand takes the place of hers
		Tables.Table baCay = server.tables.table("104");
		TableTest.OtherPlayer lan = new TableTest.OtherPlayer(server, "lan", "abcd");
		lan.send("SBI", 2, "[\"BACAY\",null,null,\"104\",-1,0]");
		waitFor("lan seated", () -> baCay.player("lan") != null);
		lan.send("THR", 2, "[0,\"lan\"]");
		waitFor("the deal", () -> baCay.phase == 2);
		BaCayActivity atBaCay = join("BACAY", BaCayActivity.class);
		play("each player's three cards", () -> shownCards(atBaCay, "chi_lan") == 3
				&& shownCards(atBaCay, "ba_hung") == 3 && shownCards(atBaCay, "lan") == 3);
		Card shown = new Card(baCay.player("lan").cards.getJSONArray(0));
		lan.send("THR", 12, "[]");
		play("lan's hand", () -> ((LiengSeat) atBaCay.seats.get("lan")).containsCard(shown));
		assertEquals(3, shownCards(atBaCay, "lan"));

		// Chuong: the stand-in players' bets are open
		Tables.Table chuong = server.tables.table("107");
		server.tables.rounds.start(chuong);
		ChuongActivity atChuong = join("CHUONG", ChuongActivity.class);
		play("the round's dealer, bets and countdown", () -> atChuong.seats.get("ba_hung").isDealer()
				&& atChuong.chipController.getBet("chi_lan") == chuong.bet
				&& atChuong.seats.get("chi_lan").getCash() == server.tables.cash("chi_lan") - chuong.bet
				&& atChuong.findViewById(R.id.timer).isShown());
		assertEquals(String.valueOf(chuong.roundId), atChuong.roundId);

		// Lieng: lan's turn after the deal
		Tables.Table lieng = server.tables.table("110");
		lan.send("SBI", 2, "[\"LIENG\",null,null,\"110\",-1,0]");
		waitFor("lan seated", () -> lieng.player("lan") != null);
		server.tables.rounds.start(lieng);
		LiengActivity atLieng = join("LIENG", LiengActivity.class);
		play("the round's dealer, pot, bets and turn", () -> atLieng.seats.size() == 3
				&& atLieng.seats.get("ba_hung").isDealer() && atLieng.potAmount == 3 * lieng.bet
				&& atLieng.chipController.getBet("lan") == lieng.bet && "lan".equals(atLieng.currentTurnId));
		assertEquals(java.util.Collections.singletonList("lan"), timing(atLieng));

		// Bai Cao: the hands are dealt
		Tables.Table baiCao = server.tables.table("101");
		server.tables.startRound(baiCao);
		server.tables.deal(baiCao, baiCao.roundId);
		BaiCaoActivity atBaiCao = join("BAICAO", BaiCaoActivity.class);
		play("the round's dealer, cards and countdown", () -> atBaiCao.seats.get(baiCao.dealer).isDealer()
				&& shownCards(atBaiCao, "chi_lan") == 3 && shownCards(atBaiCao, "ba_hung") == 3
				&& atBaiCao.findViewById(R.id.timer).isShown());
	}

	@Test
	public void aNoticeAtTheTableShowsAndItsCloseLeavesTheTable() throws Exception {
		BaiCaoActivity game = join("BAICAO", BaiCaoActivity.class);
		server.appWide.push("tuan", "BCA", 7, new org.json.JSONArray().put("Bàn sẽ đóng để bảo trì"));
		waitFor("the notice", () -> AppDriver.shownDialog() != null
				&& AppDriver.allText(AppDriver.shownDialog()).contains("Bàn sẽ đóng để bảo trì"));
		AppDriver.tap(AppDriver.shownDialog().getWindow().getDecorView(), game.getString(R.string.general_close));
		waitFor("left the table", () -> !server.tables.table("101").watchers().contains("tuan"));
	}

	@Test
	public void theTimersStayWithinTheirSeatAtEveryBettingTable() throws Exception {
		BaiCaoActivity game = join("BAICAO", BaiCaoActivity.class);
		server.tables.startRound(server.tables.table("101"));
		waitFor("the table's countdown", () -> game.findViewById(R.id.timer).isShown());
		int seat = game.getResources().getDimensionPixelSize(R.dimen.dimen56);
		for (ProgressView timer : all(game.getWindow().getDecorView(), ProgressView.class,
				new ArrayList<ProgressView>())) {
			assertTrue(timer.getWidth() + "x" + timer.getHeight(), timer.getWidth() <= seat && timer.getHeight() <= seat);
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void ourLongNameAndCashReadWholeAtEachSlotOfBaiCaoAndChuong() throws Exception {
		// we play under a ten-character name with cash of seven characters ("112,47N")
		logInAsNew("dinhquan88");
		server.tables.setCash("dinhquan88", 112470);
		// at nine-seat Bai Cao table 101 (ba_hung and chi_lan at slots 0 and 1) each other slot, and a round at slot 6,
		// at the right edge; at Chuong table 107 a round at slot 7, also at the right edge
		Object[][] games = { { "BAICAO", "101", BaiCaoActivity.class, new int[] { 2, 3, 4, 5, 7, 8, 6 } },
				{ "CHUONG", "107", ChuongActivity.class, new int[] { 7 } } };
		for (Object[] type : games) {
			org.robolectric.android.controller.ActivityController<? extends BaiToActivity> shown = AppDriver
					.openFirstTable((String) type[0], (Class<? extends BaiToActivity>) type[2]);
			BaiToActivity game = shown.get();
			waitFor("seats", () -> game.seats.size() == 2);
			Tables.Table table = server.tables.table((String) type[1]);
			int[] slots = (int[]) type[3];
			for (int slot : slots) {
				sitAt(game, slot);
				seatsApart(game);
				if (slot != slots[slots.length - 1]) {
					game.findViewById(R.id.buttonBack).performClick();
					AppDriver.tap(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
							.getLatestPopupWindow().getContentView(), game.getString(R.string.backmenu_standup));
					waitFor("stood up", () -> !game.seats.containsKey("dinhquan88"));
				}
			}
			if (game instanceof ChuongActivity) {
				server.tables.rounds.start(table);
			} else {
				server.tables.startRound(table);
			}
			waitFor(type[0] + " deal", () -> ((LiengSeat) game.seats.get("dinhquan88")).getCards().size() == 3);
			seatsApart(game);
			play("the result shown", () -> table.phase == 0 && game.seats.values().stream()
					.anyMatch(seat -> ((TextView) seat.findViewById(R.id.name)).getText().toString().equals("WINNER")));
			waitFor("our cash", () -> game.seats.get("dinhquan88").getCash() == server.tables.cash("dinhquan88"));
			seatsApart(game);
			shown.pause().stop().destroy();
		}
	}
}

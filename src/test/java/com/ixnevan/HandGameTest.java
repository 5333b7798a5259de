package com.ixnevan;

import static com.ixnevan.AppDriver.allText;
import static com.ixnevan.AppDriver.shownDialog;
import static com.ixnevan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.game.CardImages;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.games.GameInfoManager;
import com.ixnevan.games.songbai.HandGameActivity;
import com.ixnevan.games.songbai.PhomActivity;
import com.ixnevan.games.songbai.TienlenActivity;
import com.ixnevan.object.Card;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.GameServer;
import standin.Tables;

/** Phom and Tien Len tables, joined from the lobby and played against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HandGameTest {
	private GameServer server = AppDriver.newServer();

	@Before
	public void setUp() throws Exception {
		AppDriver.prepareDevice(server);
		server.tables.autoRounds = true;
		server.tables.pauseSeconds = 1;
		server.start();
		AppDriver.logIn("tuan", "1234");
	}

	@After
	public void tearDown() {
		AppDriver.closeConnection();
		server.stop();
	}

	/** Opens the game's lobby, joins its first table (bac_tu seated) and sits at the first empty seat. */
	private <T extends HandGameActivity> T sitAt(String game, Class<T> screen) throws Exception {
		T table = AppDriver.joinFirstTable(game, screen);
		waitFor("seats", () -> table.seats.containsKey("bac_tu"));
		assertEquals(4, table.seatCount);
		// these tables carry no room name: the game's name stands in the table info
		assertTrue(table.tableInfoText.getText().toString(), table.tableInfoText.getText().toString()
				.startsWith(GameInfoManager.getGameName(table.gameType, table)));
		AppDriver.tapOnScreen(AppDriver.firstEmptySeat(table.seatHolderView));
		waitFor("seated", () -> table.seats.containsKey("tuan"));
		return table;
	}

	/** The cards shown under a view, as "[rank,suit]". */
	private static List<String> cards(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof CardView && ((CardView) view).getCard() != null) {
			out.add(((CardView) view).getCard().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.addAll(cards(((ViewGroup) view).getChildAt(i)));
		}
		return out;
	}

	/** Taps these cards of the player's own hand. */
	private static void select(HandGameActivity game, String... shown) {
		for (String card : shown) {
			View view = find(game.cardPanel, card);
			assertTrue(card + " in the hand " + cards(game.cardPanel), view != null);
			AppDriver.tapOnScreen(view);
		}
	}

	/** Whether the card of the hand shows the selection mark; the mark leaves the card's face to be seen. */
	private static boolean marked(HandGameActivity game, String card) {
		Drawable drawn = ((CardView) find(game.cardPanel, card)).getDrawable();
		if (drawn == null) {
			return false;
		}
		Bitmap image = ((BitmapDrawable) drawn).getBitmap();
		int alpha = image.getPixel(image.getWidth() / 2, image.getHeight() / 2) >>> 24;
		boolean mark = drawn.getConstantState() == game.getDrawable(R.drawable.game_card_mark_large).getConstantState();
		assertTrue(card + " hidden under " + (mark ? "the mark" : "no mark"), mark ? alpha < 128 : alpha == 0);
		if (!mark) {
			return false;
		}
		// through the mark's tint the card's colour stays nearest its own suit's
		int tint = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
		int own = ink(face(find(game.cardPanel, card)));
		int seen = Color.rgb(blend(own >> 16, tint >> 16, alpha), blend(own >> 8, tint >> 8, alpha),
				blend(own, tint, alpha));
		for (int suit = 0; suit < 4; suit++) {
			int other = ink(((BitmapDrawable) game.getDrawable(CardImages.getResource(new Card(1, suit)))).getBitmap());
			assertTrue(card + " marked reads as suit " + suit,
					other == own || distance(seen, own) < distance(seen, other));
		}
		return true;
	}

	private static int blend(int under, int over, int alpha) {
		return ((under & 0xff) * (255 - alpha) + (over & 0xff) * alpha) / 255;
	}

	private static int distance(int a, int b) {
		int r = Color.red(a) - Color.red(b), g = Color.green(a) - Color.green(b), b2 = Color.blue(a) - Color.blue(b);
		return r * r + g * g + b2 * b2;
	}

	private static Bitmap face(View card) {
		return ((BitmapDrawable) card.getBackground()).getBitmap();
	}

	/** The colour a face draws its rank and suit in: its commonest colour but the card's white and its edge's. */
	private static int ink(Bitmap face) {
		Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
		for (int y = 0; y < face.getHeight(); y++) {
			for (int x = 0; x < face.getWidth(); x++) {
				int pixel = face.getPixel(x, y);
				if (pixel != Color.WHITE && pixel != face.getPixel(0, 0)) {
					counts.merge(pixel, 1, Integer::sum);
				}
			}
		}
		return Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
	}

	/**
	 * Each card under the view shows its whole rank (the rows of ink from the face's top down to the first row
	 * without): no card drawn after it covers any.
	 */
	private static void ranksInView(View group) {
		List<String> shown = cards(group);
		for (int i = 0; i < shown.size(); i++) {
			View card = find(group, shown.get(i));
			Bitmap face = face(card);
			int ink = ink(face);
			int[] at = new int[2];
			card.getLocationOnScreen(at);
			int seen = 0;
			int hidden = 0;
			int top = 0;
			while (!inked(face, top, ink)) {
				top++;
			}
			for (int y = top; inked(face, y, ink); y++) {
				for (int x = 0; x < face.getWidth(); x++) {
					boolean covered = false;
					for (int j = i + 1; face.getPixel(x, y) == ink && j < shown.size(); j++) {
						View over = find(group, shown.get(j));
						int[] from = new int[2];
						over.getLocationOnScreen(from);
						covered |= new Rect(from[0], from[1], from[0] + over.getWidth(), from[1] + over.getHeight())
								.contains(at[0] + x * card.getWidth() / face.getWidth(),
										at[1] + y * card.getHeight() / face.getHeight());
					}
					if (face.getPixel(x, y) == ink) {
						seen += covered ? 0 : 1;
						hidden += covered ? 1 : 0;
					}
				}
			}
			assertTrue(shown.get(i) + "'s rank: " + seen + " pixels in view, " + hidden + " covered",
					seen > 0 && hidden == 0);
		}
	}

	/** The seats apart; each rank of the other players' rows, of our play (melds, discards) and of our hand in view. */
	private static void cardsInView(HandGameActivity game, String... others) {
		BaiToTest.seatsApart(game);
		for (String name : others) {
			ranksInView(game.seats.get(name).findViewById(R.id.cardshowgroup));
		}
		ranksInView(game.ownMelds);
		ranksInView(game.ownTableCards);
		ranksInView(game.cardPanel);
	}

	private static boolean inked(Bitmap face, int y, int ink) {
		for (int x = 0; x < face.getWidth(); x++) {
			if (face.getPixel(x, y) == ink) {
				return true;
			}
		}
		return false;
	}

	private static View find(View view, String card) {
		if (view instanceof CardView && ((CardView) view).getCard() != null
				&& ((CardView) view).getCard().toString().equals(card)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), card);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps a control button once it is shown and enabled. */
	private static void tap(Activity game, int id) throws Exception {
		View button = game.findViewById(id);
		waitFor("button shown", () -> button.isShown() && button.isEnabled());
		AppDriver.tapOnScreen(button);
	}

	/** Stacks the next deal: the players' hands in seat order, dealt one card each in turn. */
	private void stack(int[][]... hands) {
		for (int i = 0; i < hands[0].length; i++) {
			for (int[][] hand : hands) {
				if (i < hand.length) {
					server.tables.hands.stackedDeck.add(hand[i]);
				}
			}
		}
	}

	private String hand(Tables.Table table) {
		List<String> out = new ArrayList<String>();
		for (int[] c : server.tables.hands.hand(table, "tuan")) {
			out.add("[" + c[0] + "," + c[1] + "]");
		}
		return out.toString();
	}

	private void resultShown(Activity game, Tables.Table table) throws Exception {
		waitFor("each seat's cash after the round", () -> {
			for (Tables.Player p : table.players) {
				SeatGeneral seat = ((HandGameActivity) game).seats.get(p.name);
				if (seat == null || seat.getCash() != server.tables.cash(p.name)) {
					return false;
				}
			}
			return true;
		});
	}

	@Test
	public void aPhomRoundDealsTakesLaysDownDrawsDiscardsAndPays() throws Exception {
		server.tables.hands.drawRounds = 2;
		// bac_tu starts with ten cards and throws its highest, the king of spades, which makes tuan's kings a meld
		stack(new int[][] { { 13, 0 }, { 1, 0 }, { 1, 1 }, { 2, 2 }, { 4, 3 }, { 5, 0 }, { 6, 1 }, { 7, 2 },
				{ 8, 3 }, { 9, 0 } }, new int[][] { { 13, 3 }, { 13, 2 }, { 2, 0 }, { 3, 1 }, { 6, 3 }, { 7, 0 },
						{ 9, 2 }, { 10, 1 }, { 11, 3 } });
		PhomActivity game = sitAt("PHOM", PhomActivity.class);
		Tables.Table table = server.tables.table("501");
		long before = server.tables.cash("tuan");

		// ready, then cancelled within the pause: no deal; ready again: the round starts once every player is ready
		// (a button's spinner shows only while it waits)
		waitFor("ready button", () -> game.findViewById(R.id.phom_sansang).isShown());
		assertTrue(!game.findViewById(R.id.phom_sansang).findViewById(R.id.progressbar).isShown());
		tap(game, R.id.phom_sansang);
		tap(game, R.id.phom_bosansang);
		waitFor("SBI 3 [0]", () -> server.received.contains("SBI 3 [0]"));
		Thread.sleep(1500);
		assertTrue(!server.tables.hands.round(table).running);
		tap(game, R.id.phom_sansang);
		waitFor("nine cards in the hand", () -> cards(game.cardPanel).size() == 9);
		BaiToTest.seatsOnScreen(game);
		assertEquals(hand(table), cards(game.cardPanel).toString());
		waitFor("bac_tu's discard shown", () -> cards(game.seats.get("bac_tu")).contains("[13,0]"));

		// take the discard (PHM 5), lay down the kings (PHM 2)
		tap(game, R.id.phom_an);
		waitFor("the king taken", () -> cards(game.cardPanel).size() == 10);
		assertTrue(server.received.contains("PHM 5 [[13,0]]"));
		waitFor("the king gone from bac_tu's discards", () -> !cards(game.seats.get("bac_tu")).contains("[13,0]"));
		// two cards that make no meld: refused, and the hand can be selected again
		select(game, "[2,0]", "[3,1]");
		tap(game, R.id.phom_ha);
		waitFor("refusal", () -> ShadowToast.showedToast("Các quân đã chọn không thành phỏm"));
		select(game, "[13,0]", "[13,3]", "[13,2]");
		tap(game, R.id.phom_ha);
		waitFor("the meld laid down", () -> cards(game.cardPanel).size() == 7);
		waitFor("the meld shown", () -> cards(game.ownMelds).containsAll(Arrays.asList("[13,0]", "[13,3]",
				"[13,2]")));
		AppDriver.assertOnScreen("the laid-down meld", game.ownMelds);
		// discard with no card selected: the game's message, nothing sent
		tap(game, R.id.phom_danh);
		waitFor("message", () -> shownDialog() != null && allText(shownDialog()).contains("Bạn chưa chọn bài."));
		shownDialog().dismiss();
		// two cards selected: the game's message, nothing sent; then one card discarded (PHM 0)
		select(game, "[2,0]", "[3,1]");
		tap(game, R.id.phom_danh);
		waitFor("message", () -> shownDialog() != null && allText(shownDialog()).contains("Bạn chọn quá nhiều bài."));
		shownDialog().dismiss();
		assertEquals(0, server.count("PHM", 0));
		select(game, "[11,3]");
		tap(game, R.id.phom_danh);
		waitFor("discarded", () -> server.count("PHM", 0) == 1 && !cards(game.cardPanel).contains("[11,3]"));
		// our discard lies apart from our meld
		waitFor("own discard shown", () -> cards(game.ownTableCards).equals(Arrays.asList("[11,3]")));
		assertEquals(3, cards(game.ownMelds).size());
		Rect melds = new Rect();
		Rect discards = new Rect();
		game.ownMelds.getGlobalVisibleRect(melds);
		game.ownTableCards.getGlobalVisibleRect(discards);
		assertFalse(melds + " " + discards, Rect.intersects(melds, discards));

		// bac_tu draws and discards; tuan sends the other codes, draws (PHM 1) and discards
		waitFor("tuan's turn", () -> server.tables.hands.round(table).draws.get("bac_tu") == 1
				&& cards(game.cardPanel).size() == 6);
		tap(game, R.id.phom_lammoi);
		tap(game, R.id.phom_xepbai);
		tap(game, R.id.phom_ketqua);
		waitFor("PHM 3, 7 and 4", () -> server.count("PHM", 3) == 1 && server.count("PHM", 7) == 1
				&& server.count("PHM", 4) == 1);
		tap(game, R.id.phom_boc);
		waitFor("drawn", () -> cards(game.cardPanel).size() == 7);
		select(game, "[10,1]");
		tap(game, R.id.phom_danh);
		// bac_tu, with no meld laid, loses the round to tuan
		waitFor("result", () -> !server.tables.hands.round(table).running);
		resultShown(game, table);
		assertEquals(before + 1000, server.tables.cash("tuan"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTienLenRoundPlaysPassesAndPays() throws Exception {
		// tuan holds the lowest card, a straight from four to ace and the two of hearts
		stack(new int[][] { { 3, 1 }, { 3, 2 }, { 3, 3 }, { 4, 0 }, { 4, 2 }, { 5, 0 }, { 6, 0 }, { 7, 0 },
				{ 8, 0 }, { 9, 0 }, { 10, 0 }, { 2, 0 }, { 2, 1 } }, new int[][] { { 3, 0 }, { 4, 1 }, { 5, 1 },
						{ 6, 1 }, { 7, 1 }, { 8, 1 }, { 9, 1 }, { 10, 1 }, { 11, 1 }, { 12, 1 }, { 13, 1 },
						{ 1, 1 }, { 2, 3 } });
		TienlenActivity game = sitAt("TIENLEN_NAM", TienlenActivity.class);
		Tables.Table table = server.tables.table("511");
		long before = server.tables.cash("bac_tu");
		waitFor("thirteen cards in the hand", () -> cards(game.cardPanel).size() == 13);
		BaiToTest.seatsOnScreen(game);
		assertEquals(hand(table), cards(game.cardPanel).toString());
		ranksInView(game.cardPanel);

		// nothing selected sends nothing; the three of spades leads, bac_tu beats it with the three of clubs
		tap(game, R.id.tienlen_danh);
		// a tapped card shows the mark, a second tap takes it off
		select(game, "[3,0]", "[4,1]");
		assertTrue(marked(game, "[3,0]") && marked(game, "[4,1]") && !marked(game, "[5,1]"));
		select(game, "[4,1]");
		assertFalse(marked(game, "[4,1]"));
		tap(game, R.id.tienlen_danh);
		waitFor("TLN 0", () -> server.received.contains("TLN 0 [[3,0]]"));
		assertEquals(1, server.count("TLN", 0));
		waitFor("own play shown", () -> cards(game.ownTableCards).equals(Arrays.asList("[3,0]")));
		AppDriver.assertOnScreen("the own play", game.ownTableCards);
		waitFor("bac_tu's play shown", () -> cards(game.seats.get("bac_tu")).contains("[3,1]"));
		// tuan passes: bac_tu leads its lowest card, in place of its last play
		tap(game, R.id.tienlen_boluot);
		waitFor("bac_tu leads", () -> cards(game.seats.get("bac_tu")).equals(Arrays.asList("[3,2]")));
		// a straight does not beat a single
		String[] straight = { "[4,1]", "[5,1]", "[6,1]", "[7,1]", "[8,1]", "[9,1]", "[10,1]", "[11,1]", "[12,1]",
				"[13,1]", "[1,1]" };
		select(game, straight);
		tap(game, R.id.tienlen_danh);
		waitFor("refusal", () -> "Bài không chặn được".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, cards(game.cardPanel).size());
		// the play took the selection, and its mark, off the cards
		assertFalse(marked(game, "[4,1]"));
		// the two of hearts stands; tuan leads the straight and is out
		select(game, "[2,3]");
		assertTrue(marked(game, "[2,3]"));
		tap(game, R.id.tienlen_danh);
		waitFor("tuan leads again", () -> !cards(game.cardPanel).contains("[2,3]")
				&& "tuan".equals(server.tables.hands.round(table).current()));
		select(game, straight);
		tap(game, R.id.tienlen_danh);
		waitFor("result", () -> !server.tables.hands.round(table).running);
		resultShown(game, table);
		assertEquals(before - 1000, server.tables.cash("bac_tu"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void atAFullTableOurWholeHandStaysInViewInEachSeat() throws Exception {
		// Tien Len (a table of each type) with us at each of the four positions, then Phom, where we start with ten
		// cards and another player holds slot 3; the other players' names of ten characters
		String[] games = { "TIENLEN_NAM", "TIENLEN_BAC", "TLMN_DEMLA", "TLMB_DEMLA", "PHOM" };
		String[] tables = { "511", "521", "531", "541", "501" };
		// (the stand-in players play no round before we sit)
		server.tables.autoRounds = false;
		for (int i = 0; i < games.length; i++) {
			int ours = i % 4;
			Tables.Table table = server.tables.table(tables[i]);
			if (ours == 0) {
				table.player("bac_tu").position = 2;
			}
			for (int n = 0; n < 4; n++) {
				int position = n;
				if (n != ours && table.players.stream().noneMatch(p -> p.position == position)) {
					server.tables.seat(table, "nam_em_da" + n, 90000).position = n;
				}
			}
			HandGameActivity game = i < 4 ? sitAt(games[i], TienlenActivity.class)
					: sitAt(games[i], PhomActivity.class);
			assertEquals(ours, table.player("tuan").position);
			if (game instanceof PhomActivity) {
				assertTrue(game.seats.values().stream().anyMatch(seat -> seat.slot == 3 && seat != game.cardPanel));
				tap(game, R.id.phom_sansang);
			} else {
				synchronized (server.tables) {
					server.tables.hands.start(table);
				}
			}
			int dealt = i < 4 ? 13 : 10;
			waitFor(dealt + " cards in the hand", () -> cards(game.cardPanel).size() == dealt);
			BaiToTest.seatsApart(game);
			ranksInView(game.cardPanel);
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void longPlaysGoOnInLinesClearOfTheOtherSeatsAndOurHand() throws Exception {
		// three players of ten-character names each beat the last with a straight of twelve cards, from the three of
		// spades (the lowest card: the first play) to the ace, at a Tien Len table of each region; we sit last, and
		// the order they sat in puts them at slots 0, 1 and 2, then at 3, 0 and 1; we beat the last with ours
		server.tables.autoRounds = false;
		String[] names = { "nguyenmanh", "hoangminh9", "tranvanan1" };
		TableTest.OtherPlayer[] others = new TableTest.OtherPlayer[3];
		for (int i = 0; i < 3; i++) {
			String name = names[i];
			new TableTest.OtherPlayer(server, "lan", "abcd").send("LGI", 2,
					"[\"" + name + "\",\"1234\",\"\",\"\",\"\",\"\",\"\",\"\",\"\"]");
			waitFor("registered", () -> server.accounts.get(name) != null);
			others[i] = new TableTest.OtherPlayer(server, name, "1234");
		}
		String[][] games = { { "TIENLEN_NAM", "511", "TLN", "0", "1", "2" }, { "TIENLEN_BAC", "521", "TLB", "1", "2", "0" } };
		for (String[] type : games) {
			Tables.Table table = server.tables.table(type[1]);
			table.players.remove(table.player("bac_tu"));
			for (int k = 3; k < 6; k++) {
				int position = Integer.parseInt(type[k]);
				others[position].send("SBI", 2, "[\"" + type[0] + "\",null,null,\"" + type[1] + "\"," + position + ",0]");
				waitFor("seated", () -> table.player(names[position]) != null);
			}
			TienlenActivity game = AppDriver.joinFirstTable(type[0], TienlenActivity.class);
			waitFor("seats", () -> game.seats.size() == 3);
			AppDriver.tapOnScreen(AppDriver.firstEmptySeat(game.seatHolderView));
			waitFor("seated", () -> game.seats.containsKey("tuan"));
			// the player at position k holds the cards of suit k, 3 to ace, and its two; ours are the hearts
			int[][][] hands = new int[4][13][];
			for (int suit = 0; suit < 4; suit++) {
				for (int rank = 0; rank < 13; rank++) {
					hands[suit][rank] = new int[] { (rank + 2) % 13 + 1, suit };
				}
			}
			stack(hands);
			synchronized (server.tables) {
				server.tables.hands.start(table);
			}
			waitFor("13 cards in the hand", () -> cards(game.cardPanel).size() == 13);
			for (int position = 0; position < 3; position++) {
				JSONArray play = new JSONArray();
				for (int rank = 0; rank < 12; rank++) {
					play.put(new JSONArray().put(hands[position][rank][0]).put(position));
				}
				String name = names[position];
				waitFor(name + "'s turn", () -> name.equals(server.tables.hands.round(table).current()));
				others[position].send(type[2], 0, play.toString());
				waitFor(name + "'s play shown", () -> cards(game.seats.get(name)).size() == 12);
			}
			// we beat the last with our hearts: our play goes on in a second line, clear of their lines and our hand
			String[] ours = new String[12];
			for (int rank = 0; rank < 12; rank++) {
				ours[rank] = "[" + hands[3][rank][0] + ",3]";
			}
			waitFor("our turn", () -> "tuan".equals(server.tables.hands.round(table).current()));
			select(game, ours);
			tap(game, R.id.tienlen_danh);
			waitFor("our play shown", () -> cards(game.ownTableCards).size() == 12);
			cardsInView(game, names);
		}

		// a Phom round to its end (slots 1, 0 and 3 taken): each player lays a run of seven of its suit in its first
		// turn and discards four cards, so eleven cards stand before each other seat
		Tables.Table table = server.tables.table("501");
		table.players.remove(table.player("bac_tu"));
		int[] positions = { 1, 2, 0 };
		for (int i = 0; i < 3; i++) {
			String name = names[i];
			others[i].send("SBI", 2, "[\"PHOM\",null,null,\"501\"," + positions[i] + ",0]");
			waitFor("seated", () -> table.player(name) != null);
		}
		PhomActivity game = AppDriver.joinFirstTable("PHOM", PhomActivity.class);
		waitFor("seats", () -> game.seats.size() == 3);
		AppDriver.tapOnScreen(AppDriver.firstEmptySeat(game.seatHolderView));
		waitFor("seated", () -> game.seats.containsKey("tuan"));
		// the player at position k holds ace to seven of suit k and high cards; ours two kings, which we keep
		int[][][] hands = { { { 8, 0 }, { 8, 1 }, { 8, 2 } }, { { 9, 0 }, { 9, 1 } }, { { 9, 2 }, { 9, 3 } },
				{ { 13, 2 }, { 13, 3 } } };
		for (int k = 0; k < 4; k++) {
			int[][] hand = new int[7 + hands[k].length][];
			for (int rank = 1; rank <= 7; rank++) {
				hand[rank - 1] = new int[] { rank, k };
			}
			System.arraycopy(hands[k], 0, hand, 7, hands[k].length);
			hands[k] = hand;
		}
		stack(hands);
		for (int rank = 8; rank <= 13; rank++) {
			for (int suit = 0; suit < 4; suit++) {
				if (rank > 9 && (rank < 13 || suit < 2) || rank == 8 && suit == 3) {
					server.tables.hands.stackedDeck.add(new int[] { rank, suit });
				}
			}
		}
		synchronized (server.tables) {
			server.tables.hands.start(table);
		}
		Set<String> laid = new HashSet<String>();
		for (boolean first = true; server.tables.hands.round(table).running; first = false) {
			String name = server.tables.hands.round(table).current();
			int move = server.count("PHM", 0);
			if (name.equals("tuan")) {
				int held = cards(game.cardPanel).size();
				tap(game, R.id.phom_boc);
				waitFor("drawn", () -> cards(game.cardPanel).size() == held + 1);
				if (laid.add(name)) {
					select(game, "[1,3]", "[2,3]", "[3,3]", "[4,3]", "[5,3]", "[6,3]", "[7,3]");
					tap(game, R.id.phom_ha);
					waitFor("our melds shown", () -> cards(game.ownMelds).size() == 7);
				}
				List<String> drawn = cards(game.cardPanel);
				drawn.removeAll(Arrays.asList("[13,2]", "[13,3]"));
				select(game, drawn.get(0));
				tap(game, R.id.phom_danh);
			} else {
				TableTest.OtherPlayer other = others[Arrays.asList(names).indexOf(name)];
				int draws = server.tables.hands.round(table).draws.get(name);
				if (!first) {
					other.send("PHM", 1, "[]");
					waitFor("drawn", () -> server.tables.hands.round(table).draws.get(name) == draws + 1);
				}
				int suit = table.player(name).position;
				if (laid.add(name)) {
					other.send("PHM", 2, "[[1," + suit + "],[2," + suit + "],[3," + suit + "],[4," + suit + "],[5,"
							+ suit + "],[6," + suit + "],[7," + suit + "]]");
				}
				waitFor("laid", () -> server.count("PHM", 2) == laid.size());
				int[] highest = { 0, 0 };
				synchronized (server.tables) {
					for (int[] c : server.tables.hands.hand(table, name)) {
						highest = c[0] > highest[0] ? c : highest;
					}
				}
				other.send("PHM", 0, "[" + highest[0] + "," + highest[1] + "]");
			}
			waitFor(name + "'s discard", () -> server.count("PHM", 0) == move + 1);
			waitFor("the turn passed", () -> !server.tables.hands.round(table).running
					|| !name.equals(server.tables.hands.round(table).current()));
		}
		resultShown(game, table);
		for (String name : names) {
			waitFor(name + "'s eleven cards", () -> cards(game.seats.get(name)).size() == 11);
		}
		waitFor("our discards", () -> cards(game.ownTableCards).size() == 4);
		cardsInView(game, names);

		// the winner (another player: we kept our kings) shows "WINNER" until the next round's deal
		waitFor("the winner shown", () -> game.seats.values().stream()
				.anyMatch(seat -> ((TextView) seat.findViewById(R.id.name)).getText().toString().equals("WINNER")));
		synchronized (server.tables) {
			server.tables.hands.start(table);
		}
		waitFor("the next deal", () -> cards(game.cardPanel).size() == 9 && cards(game.ownMelds).isEmpty());
		for (SeatGeneral seat : game.seats.values()) {
			assertEquals(seat.getPlayer().name, ((TextView) seat.findViewById(R.id.name)).getText().toString());
		}
	}

	@Test
	public void eachTienLenTypeDealsAndSendsItsCommand() throws Exception {
		String[][] types = { { "TIENLEN_BAC", "TLB" }, { "TLMN_DEMLA", "TLN" }, { "TLMB_DEMLA", "TLB" } };
		for (String[] type : types) {
			TienlenActivity game = sitAt(type[0], TienlenActivity.class);
			waitFor(type[0] + " deal", () -> cards(game.cardPanel).size() == 13);
			tap(game, R.id.tienlen_boluot);
			waitFor(type[1] + " 1", () -> server.count(type[1], 1) == 1);
			server.received.clear();
		}
	}
}

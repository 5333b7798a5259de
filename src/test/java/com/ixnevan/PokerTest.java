package com.ixnevan;

import static com.ixnevan.AppDriver.allText;
import static com.ixnevan.AppDriver.firstEmptySeat;
import static com.ixnevan.AppDriver.joinFirstTable;
import static com.ixnevan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ixnevan.customviews.game.CardView;
import com.ixnevan.games.songbai.PokerActivity;
import com.ixnevan.games.songbai.XitoActivity;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.Card;
import com.ixnevan.transport.ConnectionManager;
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
import java.util.List;

import standin.GameServer;
import standin.PokerRounds;
import standin.Tables;

/** A Poker and a Xi To round, joined from the lobby, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PokerTest {
	private GameServer server = AppDriver.newServer();
	private PokerRounds rounds;

	@Before
	public void setUp() throws Exception {
		AppDriver.prepareDevice(server);
		server.tables.autoRounds = false;
		rounds = server.tables.pokerRounds;
		rounds.botMillis = 100;
		rounds.turnSeconds = 60;
		// the same deck each run
		server.tables.random.setSeed(9);
		server.start();
		AppDriver.logIn("tuan", "1234");
	}

	@After
	public void tearDown() {
		AppDriver.closeConnection();
		server.stop();
	}

	/** Opens the game's lobby, joins its first table (the stand-in players seated there) and sits down. */
	private <T extends PokerActivity> T sitAtTable(String game, Class<T> screen, int players) throws Exception {
		T table = joinFirstTable(game, screen);
		waitFor("seats", () -> table.seats.size() == players);
		View seat = firstEmptySeat(table.seatHolderView);
		assertTrue("an empty seat is shown", seat != null);
		AppDriver.tapOnScreen(seat);
		waitFor("seated", () -> table.seats.containsKey("tuan"));
		return table;
	}

	private static void waitForTurn(PokerActivity game) throws Exception {
		waitFor("our turn", () -> game.actionPanel.showButton.isShown() && game.actionPanel.showButton.isEnabled());
	}

	private static LiengSeat seat(PokerActivity game, String name) {
		return (LiengSeat) game.seats.get(name);
	}

	/** The cards a seat shows, as the wire writes them. */
	private static String shown(LiengSeat seat) {
		StringBuilder out = new StringBuilder();
		for (Object card : seat.getCards()) {
			out.append(card);
		}
		return out.toString();
	}

	private static String cards(JSONArray cards, int from, int to) throws Exception {
		StringBuilder out = new StringBuilder();
		for (int i = from; i < to; i++) {
			out.append(new Card(cards.getJSONArray(i)));
		}
		return out.toString();
	}

	@Test
	public void aPokerRoundDealsBoardCardsTakesEachBetAndPaysTheBestHand() throws Exception {
		PokerActivity game = sitAtTable("POKER", PokerActivity.class, 2);
		assertEquals(9, game.seatCount);
		// nine seats: the two players and tuan, and six free seats
		assertEquals(6, emptySeats(game.seatHolderView));
		assertTrue(allText(game), allText(game).contains("Bàn 301 500/1N"));

		Tables.Table table = server.tables.table("301");
		long before = server.tables.cash("tuan");
		rounds.startRound(table);
		// ba_hung deals, chi_lan and tuan post the blinds; the stand-ins call, then it is tuan's turn
		waitFor("own cards", () -> seat(game, "tuan").getCards().size() == 2);
		assertEquals(cards(table.player("tuan").cards, 0, 2), shown(seat(game, "tuan")));
		assertTrue(((Card) seat(game, "ba_hung").getCards().get(0)).isHidden());
		waitForTurn(game);
		BaiToTest.seatsOnScreen(game);
		assertEquals("tuan", game.currentTurnId);
		assertTrue(allText(game), allText(game).contains("Tổng cược 3N"));

		// show (check): the flop
		AppDriver.tapOnScreen(game.actionPanel.showButton);
		waitFor("PKR 4", () -> server.count("PKR", 4) == 1);
		waitFor("flop", () -> game.board.getChildCount() > 0 && boardCards(game) == 3);
		// bet with the slider: the least it allows
		waitForTurn(game);
		AppDriver.tapOnScreen(game.actionPanel.betButton);
		assertTrue(game.actionPanel.betSlider.isShown());
		AppDriver.tapOnScreen(game.actionPanel.betButton);
		waitFor("PKR 1", () -> server.received.contains("PKR 1 [1000]"));
		waitFor("turn card", () -> boardCards(game) == 4);
		assertEquals(2000, table.player("ba_hung").bet);
		// call (nothing owed): the river
		waitForTurn(game);
		AppDriver.tapOnScreen(game.actionPanel.callButton);
		waitFor("PKR 2", () -> server.count("PKR", 2) == 1);
		waitFor("river", () -> boardCards(game) == 5);
		// each board card on screen, its middle not under the next one
		for (int i = 0; i < 5; i++) {
			View card = cardView(game.board, i);
			AppDriver.assertOnScreen("board card", card);
			assertTrue(i == 4 || cardView(game.board, i + 1).getLeft() > card.getLeft() + card.getWidth() / 2);
		}
		// all-in with the slider at its top: the others call what they can, the hands show, the best is paid
		waitForTurn(game);
		AppDriver.tapOnScreen(game.actionPanel.betButton);
		AppDriver.tapOnScreen(game.actionPanel.betSlider.findViewById(R.id.raise_bar_allin_btn));
		AppDriver.tapOnScreen(game.actionPanel.betButton);
		waitFor("PKR 5", () -> server.count("PKR", 5) == 1);
		waitFor("result", () -> table.phase == 0);
		assertTrue(server.tables.cash("tuan") != before);
		for (String name : new String[] { "tuan", "ba_hung", "chi_lan" }) {
			waitFor(name + "'s cash", () -> game.seats.get(name).getCash() == server.tables.cash(name));
		}
		assertEquals(250000 + 90000 + 250000,
				server.tables.cash("tuan") + server.tables.cash("ba_hung") + server.tables.cash("chi_lan"));

		// the next round: tuan posts the small blind and owes the rest; a show is refused, the other actions stay open
		rounds.startRound(table);
		waitForTurn(game);
		assertTrue(allText(game), !allText(game).contains("WINNER"));
		AppDriver.tapOnScreen(game.actionPanel.showButton);
		waitFor("refusal", () -> ShadowToast.showedToast("Bạn phải theo hoặc bỏ bài"));
		waitFor("call open again", () -> game.actionPanel.callButton.isEnabled());
		AppDriver.tapOnScreen(game.actionPanel.callButton);
		waitFor("PKR 2", () -> server.count("PKR", 2) == 2);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aXiToRoundOpensTheTappedCardDealsEachStreetFaceUpAndSettlesAFold() throws Exception {
		// a full table (five players): ours the last seat, slot 4; names of ten characters
		server.tables.seat(server.tables.table("401"), "co_ba_ngan", 120000);
		server.tables.seat(server.tables.table("401"), "dan_em_nam", 120000);
		XitoActivity game = sitAtTable("XITO", XitoActivity.class, 4);
		assertEquals(5, game.seatCount);
		assertEquals(0, emptySeats(game.seatHolderView));
		assertEquals(4, game.seats.get("tuan").slot);

		Tables.Table table = server.tables.table("401");
		long before = server.tables.cash("tuan");
		rounds.startRound(table);
		// two cards each: ours face up to us; the stand-ins open their first card at once
		waitFor("own cards", () -> seat(game, "tuan").getCards().size() == 2);
		assertEquals(cards(table.player("tuan").cards, 0, 2), shown(seat(game, "tuan")));
		waitFor("ba_hung's open card", () -> seat(game, "ba_hung").getCards().size() == 2
				&& !((Card) seat(game, "ba_hung").getCards().get(0)).isHidden());
		assertTrue(((Card) seat(game, "ba_hung").getCards().get(1)).isHidden());

		// a tap on our second card opens it; a second tap is refused with the server's message
		BaiToTest.seatsOnScreen(game);
		AppDriver.tapOnScreen(cardView(seat(game, "tuan"), 1));
		String second = new Card(table.player("tuan").cards.getJSONArray(1)).toString();
		waitFor("XTO 6", () -> server.received.contains("XTO 6 " + second));
		// (a reply finds its screen by the callback, so the second tap waits for the first one's answer)
		waitFor("open answered", () -> !ConnectionManager.getInstance().hasListener(game.callback));
		AppDriver.tapOnScreen(cardView(seat(game, "tuan"), 0));
		waitFor("refusal", () -> ShadowToast.showedToast("Bạn đã mở bài"));

		// call (check): the next street comes face up
		waitForTurn(game);
		AppDriver.tapOnScreen(game.actionPanel.callButton);
		waitFor("XTO 2", () -> server.count("XTO", 2) == 1);
		waitFor("third card", () -> seat(game, "tuan").getCards().size() == 3
				&& seat(game, "ba_hung").getCards().size() == 3);
		assertTrue(!((Card) seat(game, "ba_hung").getCards().get(2)).isHidden());
		assertTrue(((Card) seat(game, "ba_hung").getCards().get(1)).isHidden());
		// two more calls: at the fifth card each seat's cards, name and cash are clear of the others, of the chips, of
		// our action buttons and of the table line
		for (int n = 4; n <= 5; n++) {
			int street = n;
			waitForTurn(game);
			AppDriver.tapOnScreen(game.actionPanel.callButton);
			waitFor("card " + n, () -> seat(game, "tuan").getCards().size() == street
					&& seat(game, "co_ba_ngan").getCards().size() == street);
		}
		waitForTurn(game);
		BaiToTest.seatsApart(game);

		// fold: the four others play on to the last card, their hands show, tuan loses the table's bet
		waitForTurn(game);
		AppDriver.tapOnScreen(game.actionPanel.foldButton);
		waitFor("XTO 3", () -> server.count("XTO", 3) == 1);
		waitFor("result", () -> table.phase == 0);
		assertEquals(before - 1000, server.tables.cash("tuan"));
		waitFor("cash shown", () -> game.seats.get("tuan").getCash() == before - 1000
				&& game.seats.get("chi_lan").getCash() == server.tables.cash("chi_lan"));
		waitFor("hands shown", () -> seat(game, "ba_hung").getCards().size() == 5
				&& !((Card) seat(game, "ba_hung").getCards().get(1)).isHidden());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void atAFullPokerTableOurChipLeavesOurCardsAndNoSeatCoversAnother() throws Exception {
		Tables.Table table = server.tables.table("301");
		// names of ten characters; at slots 2 and 3 (nam_em_da3 and 4) cash of seven ("123,58N")
		for (int n = 3; n <= 8; n++) {
			server.tables.seat(table, "nam_em_da" + n, n < 5 ? 90250 + 11110 * n : 50000);
		}
		// the free seat is the top one beside the dealer's (slot 8), its chip spot under the box
		PokerActivity game = sitAtTable("POKER", PokerActivity.class, 8);
		assertEquals(8, game.seats.get("tuan").slot);
		rounds.startRound(table);
		waitForTurn(game);
		rounds.botMillis = 60000;
		AppDriver.tapOnScreen(game.actionPanel.betButton);
		AppDriver.tapOnScreen(game.actionPanel.betButton);
		waitFor("our chip", () -> server.count("PKR", 1) == 1 && game.chipController.getBet("tuan") > 0);
		BaiToTest.seatsApart(game);
	}

	/** The view of a seat's card. */
	private static View cardView(View view, int index) {
		List<CardView> found = new ArrayList<CardView>();
		collectCards(view, found);
		return found.get(index);
	}

	private static void collectCards(View view, List<CardView> out) {
		if (view instanceof CardView) {
			out.add((CardView) view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collectCards(((ViewGroup) view).getChildAt(i), out);
		}
	}

	private static int emptySeats(View view) {
		if (view instanceof ImageButton) {
			return view.isShown() ? 1 : 0;
		}
		int n = 0;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			n += emptySeats(((ViewGroup) view).getChildAt(i));
		}
		return n;
	}

	private static int boardCards(PokerActivity game) {
		return ((ViewGroup) game.board.findViewById(R.id.RelativeLayout1)).getChildCount();
	}
}

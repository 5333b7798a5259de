package com.ixnevan;

import static com.ixnevan.AppDriver.allText;
import static com.ixnevan.AppDriver.assertOnScreen;
import static com.ixnevan.AppDriver.tapOnScreen;
import static com.ixnevan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbac.XocDiaActivity;
import com.ixnevan.games.songbac.customviews.ChipView;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.ixnevan.object.ShopItem;
import com.ixnevan.ui.HomeGameActivity;
import com.ixnevan.ui.ShopActivity;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import standin.GameServer;
import standin.Tables;
import standin.XocDiaRounds;

/** Xoc Dia rounds at the home screen's tables, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class XocDiaTest {
	private GameServer server = AppDriver.newServer();
	private XocDiaRounds rounds = server.tables.xocDia;
	private Tables.Table table = server.tables.table("1");
	/** The stand-in's own pause after a result (the tests shorten it). */
	private final int resultSeconds = rounds.resultSeconds;
	private ActivityController<XocDiaActivity> screen;

	@Before
	public void setUp() throws Exception {
		AppDriver.prepareDevice(server);
		rounds.autoRounds = false;
		rounds.betSeconds = 60;
		rounds.closeSeconds = 1;
		rounds.pauseSeconds = 1;
		rounds.resultSeconds = 1;
		server.start();
		AppDriver.logIn("tuan", "1234");
	}

	@After
	public void tearDown() {
		AppDriver.closeConnection();
		server.stop();
	}

	/** Taps a table of the home screen's list and opens the Xoc Dia screen that the join starts. */
	private XocDiaActivity enterFromHome(int row) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeGameActivity.class);
		intent.putExtra("LOGIN_AS_GUEST", false);
		HomeGameActivity home = Robolectric.buildActivity(HomeGameActivity.class, intent).setup().get();
		ListView tables = home.findViewById(R.id.lv_list_table);
		waitFor("home tables", () -> tables.getCount() == 2);
		tables.performItemClick(tables.getChildAt(row), row, tables.getItemIdAtPosition(row));
		screen = Robolectric.buildActivity(XocDiaActivity.class, AppDriver.started(home, XocDiaActivity.class)).setup();
		return screen.get();
	}

	/** Enters table 1 with the help already seen, and lets the screen skip its animations (as when it is not
	 * in front), so that a round takes no more than the server's time. */
	private XocDiaActivity enterQuickly() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("XOCDIA-helpshowed", true).commit();
		XocDiaActivity game = enterFromHome(0);
		screen.pause();
		return game;
	}

	private static String text(XocDiaActivity game, int id) {
		return text(game.findViewById(id));
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** The text of the screen's notice banner (its slide animations don't run here). */
	private static String notice(XocDiaActivity game) {
		return game.networkNoticeView == null ? "" : game.networkNoticeView.getText().toString();
	}

	private static void click(XocDiaActivity game, int id) {
		game.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void roundOpen(XocDiaActivity game) throws Exception {
		rounds.startRound(table);
		waitFor("bets open", () -> game.playing && (game.findViewById(R.id.slot5).isEnabled()
				|| rounds.round(table).dealer.equals("tuan")));
	}

	@Test
	public void enteringATableShowsSeatsSlotsHistoryCountdownAndCashThenTheHelpOnce() throws Exception {
		rounds.round(table).board.addAll(Arrays.asList(0, 1, 1, 0, 1));
		rounds.startRound(table);
		XocDiaActivity game = enterFromHome(0);
		waitFor("seats", () -> game.seats.containsKey("ba_hung") && game.seats.containsKey(XocDiaRounds.HOUSE));
		// position 0 is the dealer: the house
		assertEquals(0, game.seats.get(XocDiaRounds.HOUSE).getSlot());
		assertEquals(MoneyFormat.formatCoinsAlt(250000), text(game, R.id.user_money));
		assertEquals("Chẵn", text(game, R.id.slot5));
		assertEquals("3 trắng 1 đỏ", text(game, R.id.slot2));
		// the board: two even, three odd
		assertEquals("2", text(game, R.id.label_red));
		assertEquals("3", text(game, R.id.label_blue));
		// the countdown: what is left of the server's, at most 24 s for a player
		assertTrue(game.playing);
		SongbacProgressView timer = game.findViewById(R.id.timer);
		assertTrue(timer.getProgress() == 24);
		// and it runs to the close of bets
		assertOnScreen("countdown", timer);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(21, timer.getProgress());

		// the help covers the table the first time, a tap turns its pages and the last one closes it
		View help = game.findViewById(R.id.help);
		assertTrue(help.isShown());
		for (int i = 0; i < 6; i++) {
			help.performClick();
		}
		assertTrue(!help.isShown());
		assertTrue(game.findViewById(R.id.table_img).isShown());
		XocDiaActivity again = Robolectric.buildActivity(XocDiaActivity.class, game.getIntent()).setup().get();
		assertTrue(!again.findViewById(R.id.help).isShown());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aRoundRunsAsTheServerPlaysIt() throws Exception {
		for (int position = 3; position <= 5; position++) {
			server.tables.seat(table, "khach_" + position, 90000).position = position;
		}
		XocDiaActivity game = enterQuickly();
		String k5 = MoneyFormat.formatShortAlt(5000);
		TableTest.OtherPlayer lan = new TableTest.OtherPlayer(server, "lan", "abcd");
		lan.send("SBI", 5, "[\"1\"]");
		// no bet is sent while no round runs
		click(game, R.id.slot5);
		roundOpen(game);
		assertEquals(0, server.count("XOC", 1));
		waitFor("seats 3-5 and the call to bet", () -> game.seats.containsKey("khach_3") && game.seats.containsKey("khach_5")
				&& text(game, R.id.alertmessage).equals(game.getString(R.string.xocdia_alert_player_bet)));
		assertTableReadable(game);

		// another player's bet: its slot total
		lan.send("XOC", 1, "[\"1\",\"ODD\",5000]");
		waitFor("lan's bet shown", () -> text(game, R.id.slot1).equals("Lẻ\n" + k5));
		lan.send("XOC", 9, "[\"1\"]");
		waitFor("lan's bet withdrawn", () -> text(game, R.id.slot1).equals("Lẻ"));
		lan.send("XOC", 1, "[\"1\",\"ODD\",5000]");
		waitFor("lan's bet again", () -> text(game, R.id.slot1).equals("Lẻ\n" + k5));
		// own bet with the chosen chip (the second: 5 times the table's bet)
		click(game, R.id.bet_level1);
		click(game, R.id.slot5);
		waitFor("own bet", () -> text(game, R.id.slot5).equals("Chẵn\n" + k5 + " / " + k5));
		assertEquals(245000, server.tables.cash("tuan"));
		waitFor("cash", () -> text(game, R.id.user_money).equals(MoneyFormat.formatCoinsAlt(245000)));
		click(game, R.id.slot2);
		waitFor("second bet", () -> server.count("XOC", 1) == 4);
		waitFor("", () -> text(game, R.id.slot2).equals("3 trắng 1 đỏ\n" + k5 + " / " + k5));
		assertSlotsCarryTheirChipsAndMarks(game, R.id.slot5, R.id.slot2);
		// a bet over the cash is refused with the server's message
		server.tables.setCash("tuan", 1000);
		click(game, R.id.slot3);
		waitFor("refusal", () -> notice(game).equals("Bạn không đủ tiền để đặt cược"));
		server.tables.setCash("tuan", 240000);

		rounds.closeBets(table);
		waitFor("bets closed", () -> !game.findViewById(R.id.slot5).isEnabled());
		waitFor("result", () -> rounds.round(table).faces != null && !game.playing);
		XocDiaRounds.Round round = rounds.round(table);
		int reds = 0;
		for (int face : round.faces) {
			reds += face == 0 ? 1 : 0;
		}
		final int red = reds;
		long expected = 240000 + (red % 2 == 0 ? 10000 : 0) + (red == 1 ? 20000 : 0);
		assertEquals(expected, server.tables.cash("tuan"));
		waitFor("cash after the round", () -> text(game, R.id.user_money).equals(MoneyFormat.formatCoinsAlt(expected)));
		waitFor("summary", () -> AppDriver.shownDialog() != null
				&& AppDriver.allText(AppDriver.shownDialog()).contains(game.getString(R.string.game_result_xocdia).substring(0, 3)));
		// one row: the own bets on their slots' columns, the result and the time, each readable
		View row = ((ListView) AppDriver.shownDialog().findViewById(R.id.lst_board)).getChildAt(0);
		assertReadable(row, R.id.slot5, "5000", game.getString(R.string.xocdia_slot_name_even));
		assertReadable(row, R.id.slot2, "5000", game.getString(R.string.xocdia_slot_name_1_3));
		assertOnScreen("result", row.findViewById(R.id.resultcash));
		assertOnScreen("time", row.findViewById(R.id.time));
		// the board has the round
		waitFor("board", () -> text(game, R.id.label_red).equals(red % 2 == 0 ? "1" : "0"));
		waitFor("between rounds", () -> server.count("XOC", 1) > 0 && rounds.round(table).phase == 0);
	}

	/** Each seated player's name and cash on screen, clear of the betting slots, the sit-here buttons (the empty
	 * seats here), the countdown and its call; the bottom row's buttons each on one line, apart from the next. */
	private static void assertTableReadable(XocDiaActivity game) {
		ArrayList<View> over = new ArrayList<View>();
		ViewGroup sitHere = game.seatHolderView.findViewById(R.id.RelativeLayout1);
		for (int i = 0; i < sitHere.getChildCount(); i++) {
			over.add(sitHere.getChildAt(i));
		}
		for (int id : new int[] { R.id.slot5, R.id.slot1, R.id.slot6, R.id.slot4, R.id.slot3, R.id.slot2, R.id.timer,
				R.id.alertmessage }) {
			over.add(game.findViewById(id));
		}
		for (SeatGeneral seat : game.seats.values()) {
			for (int id : new int[] { R.id.name, R.id.cash }) {
				assertOnScreen("a seat's name and cash", seat.findViewById(id));
				for (View view : over) {
					assertTrue(text(seat.findViewById(R.id.name)) + " under " + view, !view.isShown()
							|| !Rect.intersects(rect(seat.findViewById(id)), rect(view)));
				}
			}
		}
		int right = -1;
		for (int id : new int[] { R.id.pre_bet, R.id.bet_2x, R.id.btn_lam_cai, R.id.btn_history, R.id.btn_cancel }) {
			TextView button = game.findViewById(id);
			assertEquals(button.getText() + " on one line", 1, button.getLineCount());
			assertTrue(button.getText() + " apart from the button before it", rect(button).left > right);
			right = rect(button).right;
		}
	}

	/** Each slot stands clear of the disk, under its win mark, which is see-through (the slot's words and the seats
	 * under it stay readable); our chips lie whole on the slots we tapped, each slot with one. */
	private static void assertSlotsCarryTheirChipsAndMarks(XocDiaActivity game, int... tapped) {
		ArrayList<View> chips = new ArrayList<View>();
		collectOwnChips(game.getWindow().getDecorView(), chips);
		ViewGroup marks = game.findViewById(R.id.gameResultAlert);
		for (int id : new int[] { R.id.slot5, R.id.slot1, R.id.slot6, R.id.slot4, R.id.slot3, R.id.slot2 }) {
			Rect slot = rect(game.findViewById(id));
			String name = game.getResources().getResourceEntryName(id);
			for (int clear : new int[] { R.id.disk, R.id.bowl, R.id.coin_panel }) {
				assertTrue(name + " clear of the disk", !Rect.intersects(slot, rect(game.findViewById(clear))));
			}
			ImageView mark = null;
			for (int i = 0; i < marks.getChildCount(); i++) {
				Rect at = rect(marks.getChildAt(i));
				if (marks.getChildAt(i) instanceof ImageView && Math.abs(at.centerX() - slot.centerX()) <= 1
						&& at.contains(slot)) {
					mark = (ImageView) marks.getChildAt(i);
				}
			}
			assertTrue(name + "'s win mark on it", mark != null);
			Bitmap face = ((BitmapDrawable) mark.getDrawable()).getBitmap();
			assertTrue("the win mark see-through", Color.alpha(face.getPixel(face.getWidth() / 2, face.getHeight() / 2)) < 128);
			boolean tappedHere = false;
			for (int t : tapped) {
				tappedHere |= t == id;
			}
			boolean chipHere = false;
			for (View chip : chips) {
				chipHere |= slot.contains(rect(chip));
			}
			assertEquals(name + " with our chip", tappedHere, chipHere);
		}
	}

	private static void collectOwnChips(View view, ArrayList<View> chips) {
		if (view instanceof ChipView && "tuan".equals(((ChipView) view).getLabel())) {
			chips.add(view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collectOwnChips(((ViewGroup) view).getChildAt(i), chips);
		}
	}

	private static Rect rect(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
	}

	/** Taps a control that the screen shows enabled. */
	private static void tapEnabled(XocDiaActivity game, int id) {
		View view = game.findViewById(id);
		assertTrue(game.getResources().getResourceEntryName(id) + " enabled", view.isShown() && view.isEnabled());
		click(game, id);
	}

	/** Closes the bets and waits until the app has shown the result and the server is between rounds. */
	private void finishRound(XocDiaActivity game) throws Exception {
		rounds.closeBets(table);
		waitFor("result", () -> rounds.round(table).faces != null && !game.playing);
		waitFor("between rounds", () -> rounds.round(table).phase == 0);
		rounds.round(table).faces = null;
	}

	@Test
	public void rebetDoubleAndWithdrawOwnBets() throws Exception {
		XocDiaActivity game = enterQuickly();
		roundOpen(game);
		click(game, R.id.slot5);
		waitFor("bet", () -> server.count("XOC", 1) == 1);
		finishRound(game);
		long cash = server.tables.cash("tuan");
		roundOpen(game);
		String k1 = MoneyFormat.formatShortAlt(1000);
		String k2 = MoneyFormat.formatShortAlt(2000);
		// last round's bet again, then the current bets doubled
		tapEnabled(game, R.id.pre_bet);
		waitFor("rebet", () -> text(game, R.id.slot5).equals("Chẵn\n" + k1 + " / " + k1));
		tapEnabled(game, R.id.bet_2x);
		waitFor("doubled", () -> text(game, R.id.slot5).equals("Chẵn\n" + k2 + " / " + k2));
		assertEquals(cash - 2000, server.tables.cash("tuan"));
		// withdraw: the chips come back and the cash is restored
		tapEnabled(game, R.id.btn_cancel);
		waitFor("XOC 9", () -> server.count("XOC", 9) == 1);
		waitFor("withdrawn", () -> text(game, R.id.slot5).equals("Chẵn")
				&& text(game, R.id.user_money).equals(MoneyFormat.formatCoinsAlt(cash)));
		assertEquals(cash, server.tables.cash("tuan"));
		finishRound(game);

		// with 5 s or less left the withdrawal is refused on the device
		rounds.betSeconds = 16;
		roundOpen(game);
		click(game, R.id.slot5);
		waitFor("bet", () -> server.count("XOC", 1) == 4);
		waitFor("withdrawal allowed", () -> game.findViewById(R.id.btn_cancel).isEnabled());
		SongbacProgressView timer = game.findViewById(R.id.timer);
		waitFor("5 s left", () -> timer.getRemainingSeconds() <= 5);
		click(game, R.id.btn_cancel);
		waitFor("refused", () -> notice(game).equals(game.getString(R.string.xocdia_time_reset_bet_out)));
		assertEquals(1, server.count("XOC", 9));
	}

	@Test
	public void theDealerCancelsASideEndsTheRoundAndStandsUpAfterIt() throws Exception {
		rounds.closeSeconds = 60;
		XocDiaActivity game = enterQuickly();
		TableTest.OtherPlayer lan = new TableTest.OtherPlayer(server, "lan", "abcd");
		lan.send("SBI", 5, "[\"1\"]");
		tapEnabled(game, R.id.btn_lam_cai);
		waitFor("XOC 4", () -> server.received.contains("XOC 4 [\"1\"]"));
		waitFor("dealer seat", () -> game.seats.containsKey("tuan") && game.seats.get("tuan").getSlot() == 0
				&& !game.seats.containsKey(XocDiaRounds.HOUSE));
		assertEquals("tuan", rounds.round(table).dealer);

		roundOpen(game);
		lan.send("XOC", 1, "[\"1\",\"EVEN\",5000]");
		lan.send("XOC", 1, "[\"1\",\"ODD\",3000]");
		waitFor("lan's bets", () -> text(game, R.id.slot1).contains("\n"));
		rounds.closeBets(table);
		// the dealer's choice: cancel EVEN (a tap on it) or accept all
		waitFor("dealer's choice", () -> game.findViewById(R.id.btn_ok).isShown());
		tapEnabled(game, R.id.slot5);
		waitFor("XOC 3", () -> server.received.contains("XOC 3 [\"1\",\"EVEN\"]"));
		waitFor("EVEN refunded", () -> text(game, R.id.slot5).equals("Chẵn"));
		assertEquals(120000 - 3000, server.tables.cash("lan"));
		rounds.settle(table);
		waitFor("dealer's end of round", () -> server.count("XOC", 6) == 1);
		long cash = server.tables.cash("tuan");
		assertEquals(250000 + (rounds.round(table).winSlots.contains("ODD") ? -3000 : 3000), cash);
		waitFor("cash", () -> text(game, R.id.user_money).equals(MoneyFormat.formatCoinsAlt(cash)));
		waitFor("between rounds", () -> rounds.round(table).phase == 0);

		// standing up mid-round waits for the round's end
		roundOpen(game);
		lan.send("XOC", 1, "[\"1\",\"ODD\",3000]");
		game.findViewById(R.id.buttonBack).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AppDriver.tap(menu.getContentView(), game.getString(R.string.backmenu_standup));
		waitFor("notice", () -> notice(game).equals(game.getString(R.string.xocdia_dealer_wanna_left)));
		assertEquals(0, server.count("SBI", 4));
		rounds.closeBets(table);
		rounds.settle(table);
		waitFor("stood up after the round", () -> server.count("SBI", 4) == 1);
		waitFor("the house deals again", () -> game.seats.containsKey(XocDiaRounds.HOUSE)
				&& game.seats.get(XocDiaRounds.HOUSE).getSlot() == 0 && !game.seats.containsKey("tuan"));
		// the table rebuilt after the round has no bets left of it
		assertEquals("Lẻ", text(game, R.id.slot1));
	}

	@Test
	public void historyRoundBetsAndStandingPlayers() throws Exception {
		XocDiaActivity game = enterQuickly();
		TableTest.OtherPlayer lan = new TableTest.OtherPlayer(server, "lan", "abcd");
		lan.send("SBI", 5, "[\"1\"]");
		roundOpen(game);
		click(game, R.id.slot5);
		lan.send("XOC", 1, "[\"1\",\"ODD\",3000]");
		waitFor("bets", () -> server.count("XOC", 1) == 2);
		// this round's bets
		click(game, R.id.show_bet_result);
		waitFor("bets list", () -> AppDriver.shownDialog() != null && allText(AppDriver.shownDialog()).contains("tuan"));
		ListView list = AppDriver.shownDialog().findViewById(R.id.lst_board);
		assertEquals(2, list.getCount());
		assertEquals(Arrays.asList("lan", "3000", game.getString(R.string.xocdia_slot_name_odd)),
				Arrays.asList((String[]) list.getItemAtPosition(1)));
		AppDriver.shownDialog().dismiss();
		// the players with no seat, and no empty label beside them
		click(game, R.id.show_out_player);
		waitFor("standing players", () -> server.count("XOC", 2) == 1 && allText(AppDriver.shownDialog()).contains("lan"));
		assertTrue(!AppDriver.shownDialog().findViewById(R.id.empty).isShown());
		AppDriver.shownDialog().dismiss();
		// one red coin: two win slots, odd and 1-3
		server.tables.random.setSeed(0);
		finishRound(game);
		// the results history: the round played, with the own bet
		tapEnabled(game, R.id.btn_history);
		waitFor("history", () -> server.count("XOC", 11) == 1 && AppDriver.shownDialog() != null
				&& allText(AppDriver.shownDialog()).contains(game.getString(R.string.game_history_xocdia)));
		View row = ((ListView) AppDriver.shownDialog().findViewById(R.id.lst_board)).getChildAt(0);
		assertReadable(row, R.id.stt, "1", game.getString(R.string.game_history_xocdia_col_no));
		assertReadable(row, R.id.slot5, "1000", game.getString(R.string.xocdia_slot_name_even));
		assertOnScreen("result", row.findViewById(R.id.resultcash));
		assertOnScreen("time", row.findViewById(R.id.time));
		AppDriver.shownDialog().dismiss();

		// a round without our bets and two red coins (even only): the row that a scroll hands it keeps
		// neither the last round's bet nor its second win coin
		roundOpen(game);
		server.tables.random.setSeed(2);
		finishRound(game);
		tapEnabled(game, R.id.btn_history);
		waitFor("history", () -> server.count("XOC", 11) == 2 && AppDriver.shownDialog() != null
				&& ((ListView) AppDriver.shownDialog().findViewById(R.id.lst_board)).getChildCount() == 2);
		ListView board = AppDriver.shownDialog().findViewById(R.id.lst_board);
		View recycled = board.getAdapter().getView(0, board.getChildAt(1), board);
		assertEquals("", text(recycled.findViewById(R.id.slot5)));
		assertTrue(recycled.findViewById(R.id.slotWin2).getVisibility() != View.VISIBLE);
	}

	@Test
	public void sitChatGiftStandAndLeave() throws Exception {
		XocDiaActivity game = enterQuickly();
		roundOpen(game);
		View seat = AppDriver.firstEmptySeat(game.seatHolderView);
		seat.performClick();
		waitFor("seated", () -> game.seats.containsKey("tuan"));
		// sitting down mid-round: push 4 rebuilds the table with the running round
		waitFor("rebuilt", () -> notice(game).startsWith("Ván đang chơi, còn ") && game.seats.containsKey("tuan")
				&& game.seats.get(XocDiaRounds.HOUSE).getSlot() == 0 && game.playing);
		assertTrue(server.tables.table("1").player("tuan") != null);
		game.findViewById(R.id.buttonChat).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View dialog = AppDriver.shownDialog().getWindow().getDecorView();
		((EditText) dialog.findViewById(R.id.edittextwithclear_edittext)).setText("Chẵn đi!");
		dialog.findViewById(R.id.chat_btn_send).performClick();
		waitFor("chat", () -> server.received.contains("SBI 6 [\"Chẵn đi!\"]") && allText(game).contains("Chẵn đi!"));
		// a gift to ba_hung from his profile, as the shop returns the chosen item
		game.seats.get("ba_hung").findViewById(R.id.avatar).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		game.profilePanel.findViewById(R.id.dialog_profile_send_gift_btn).performClick();
		Intent shop = AppDriver.started(game, ShopActivity.class);
		Intent chosen = new Intent();
		chosen.putExtra("com.ixnevan.us.ShopActivity.EXTRA_SHOPITEM", new ShopItem(new JSONObject()
				.put("item_id", "7").put("name", "Hoa hồng").put("url", "").put("url_large", "").put("price", 5000)));
		chosen.putExtra("com.ixnevan.us.ShopActivity.EXTRA_TO", new String[] { "ba_hung" });
		shadowOf(game).receiveResult(shop, Activity.RESULT_OK, chosen);
		waitFor("TSA 0", () -> server.count("TSA", 0) == 1);
		waitFor("gift paid", () -> server.tables.cash("tuan") == 245000);
		waitFor("gift named in chat", () -> server.received.contains("SBI 6 [\"Hoa hồng\"]"));
		game.findViewById(R.id.buttonBack).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AppDriver.tap(menu.getContentView(), game.getString(R.string.backmenu_standup));
		waitFor("stood up", () -> server.count("SBI", 4) == 1 && !game.seats.containsKey("tuan"));
		game.findViewById(R.id.buttonBack).performClick();
		waitFor("left", () -> server.count("GME", 0) == 1 && game.isFinishing());
		assertTrue(!server.tables.table("1").watchers().contains("tuan"));
	}

	/** A cell of a dialog's row: on screen, showing its text on one line, under its column's heading. */
	private static void assertReadable(View row, int id, String text, String heading) {
		TextView cell = row.findViewById(id);
		assertOnScreen(text, cell);
		assertEquals(text, cell.getText().toString());
		assertEquals(text, 1, cell.getLineCount());
		int[] at = new int[2];
		cell.getLocationInWindow(at);
		int middle = at[0] + cell.getWidth() / 2;
		ArrayList<View> found = new ArrayList<View>();
		row.getRootView().findViewsWithText(found, heading, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			view.getLocationInWindow(at);
			if (((TextView) view).getText().toString().equals(heading) && view.isShown() && at[0] <= middle
					&& middle <= at[0] + view.getWidth()) {
				return;
			}
		}
		fail(text + " is not under " + heading);
	}

	/** Waits as waitFor does, with the screen's clock running as a device's, so that its animations end. */
	private static void running(String what, Callable<Boolean> condition) throws Exception {
		long now = System.currentTimeMillis();
		long end = now + 30000;
		while (System.currentTimeMillis() < end) {
			long last = now;
			now = System.currentTimeMillis();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	/** The screen in front, as on a device: the result's steps wait between them, off the thread that delivers
	 * the replies, and the server's pause after the result leaves them their time. */
	@Test
	public void aPushThatWaitsBetweenStepsRunsOffTheMainThread() throws Exception {
		rounds.resultSeconds = resultSeconds;
		XocDiaActivity game = enterQuickly();
		roundOpen(game);
		screen.resume();
		rounds.closeBets(table);
		rounds.settle(table);
		long settled = System.currentTimeMillis();
		// the first step shows while the push handler still waits before the next
		running("first step", () -> text(game, R.id.alertmessage).equals(game.getString(R.string.xocdia_dealer_nomore_bet))
				&& game.findViewById(R.id.alertmessage).isShown());
		// a reply comes at once meanwhile
		tapOnScreen(game.findViewById(R.id.btn_history));
		running("history", () -> AppDriver.shownDialog() != null
				&& allText(AppDriver.shownDialog()).contains(game.getString(R.string.game_history_xocdia)));
		assertTrue(System.currentTimeMillis() - settled < 8000);
		AppDriver.shownDialog().dismiss();
		// the result's last step (the summary) comes before the server's next step
		running("summary", () -> AppDriver.shownDialog() != null
				&& allText(AppDriver.shownDialog()).contains(game.getString(R.string.game_result_xocdia).substring(0, 3)));
		assertEquals(3, rounds.round(table).phase);
		screen.pause();
	}
}

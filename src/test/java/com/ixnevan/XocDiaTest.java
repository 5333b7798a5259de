package com.ixnevan;

import static com.ixnevan.AppDriver.allText;
import static com.ixnevan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.games.songbac.XocDiaActivity;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.ixnevan.ui.HomeGameActivity;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import standin.GameServer;
import standin.Tables;
import standin.XocDiaRounds;

/** Issue 7: Xoc Dia rounds at the home screen's tables, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class XocDiaTest {
	private GameServer server = AppDriver.newServer();
	private XocDiaRounds rounds = server.tables.xocDia;
	private Tables.Table table = server.tables.table("1");
	private ActivityController<XocDiaActivity> screen;

	@Before
	public void setUp() throws Exception {
		AppDriver.prepareDevice(server);
		rounds.autoRounds = false;
		rounds.betSeconds = 60;
		rounds.closeSeconds = 1;
		rounds.pauseSeconds = 1;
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
		final Intent[] next = new Intent[1];
		waitFor("XocDiaActivity", () -> {
			for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null;) {
				if (i.getComponent().getClassName().equals(XocDiaActivity.class.getName())) {
					next[0] = i;
					return true;
				}
			}
			return false;
		});
		screen = Robolectric.buildActivity(XocDiaActivity.class, next[0]).setup();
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
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private static void click(XocDiaActivity game, int id) {
		game.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void roundOpen(XocDiaActivity game) throws Exception {
		rounds.startRound(table);
		waitFor("bets open", () -> game.playing && game.findViewById(R.id.slot5).isEnabled());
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
		assertTrue(((SongbacProgressView) game.findViewById(R.id.timer)).getProgress() == 24);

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
	public void aRoundRunsAsTheServerPlaysIt() throws Exception {
		XocDiaActivity game = enterQuickly();
		String k5 = MoneyFormat.formatShortAlt(5000);
		TableTest.OtherPlayer lan = new TableTest.OtherPlayer(server, "lan", "abcd");
		lan.send("SBI", 5, "[\"1\"]");
		// no bet is sent while no round runs
		click(game, R.id.slot5);
		roundOpen(game);
		assertEquals(0, server.count("XOC", 1));

		// another player's bet: its slot total
		lan.send("XOC", 1, "[\"1\",\"ODD\",5000]");
		waitFor("lan's bet shown", () -> text(game, R.id.slot1).equals("Lẻ\n" + k5));
		// own bet with the chosen chip (the second: 5 times the table's bet)
		click(game, R.id.bet_level1);
		click(game, R.id.slot5);
		waitFor("own bet", () -> text(game, R.id.slot5).equals("Chẵn\n" + k5 + " / " + k5));
		assertEquals(245000, server.tables.cash("tuan"));
		waitFor("cash", () -> text(game, R.id.user_money).equals(MoneyFormat.formatCoinsAlt(245000)));
		click(game, R.id.slot2);
		waitFor("second bet", () -> server.count("XOC", 1) == 3);
		waitFor("", () -> text(game, R.id.slot2).equals("3 trắng 1 đỏ\n" + k5 + " / " + k5));
		// a bet over the cash is refused with the server's message
		server.tables.setCash("tuan", 1000);
		click(game, R.id.slot3);
		waitFor("refusal", () -> allText(game).contains("Bạn không đủ tiền để đặt cược"));
		server.tables.setCash("tuan", 240000);

		rounds.closeBets(table);
		waitFor("bets closed", () -> !game.findViewById(R.id.slot5).isEnabled());
		waitFor("result", () -> rounds.round(table).faces != null && !game.playing);
		XocDiaRounds.Round round = rounds.round(table);
		int red = 0;
		for (int face : round.faces) {
			red += face == 0 ? 1 : 0;
		}
		long expected = 240000 + (red % 2 == 0 ? 10000 : 0) + (red == 1 ? 20000 : 0);
		assertEquals(expected, server.tables.cash("tuan"));
		waitFor("cash after the round", () -> text(game, R.id.user_money).equals(MoneyFormat.formatCoinsAlt(expected)));
		waitFor("summary", () -> AppDriver.shownDialog() != null
				&& AppDriver.allText(AppDriver.shownDialog()).contains(game.getString(R.string.game_result_xocdia).substring(0, 3)));
		waitFor("between rounds", () -> server.count("XOC", 1) > 0 && rounds.round(table).phase == 0);
	}
}

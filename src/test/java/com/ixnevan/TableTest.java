package com.ixnevan;

import static com.ixnevan.AppDriver.allText;
import static com.ixnevan.AppDriver.firstEmptySeat;
import static com.ixnevan.AppDriver.logIn;
import static com.ixnevan.AppDriver.openLobby;
import static com.ixnevan.AppDriver.started;
import static com.ixnevan.AppDriver.tableList;
import static com.ixnevan.AppDriver.tapRow;
import static com.ixnevan.AppDriver.shownDialog;
import static com.ixnevan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbac.XocDiaActivity;
import com.ixnevan.games.songbai.BaiCaoActivity;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.Card;
import com.ixnevan.object.ShopItem;
import com.ixnevan.ui.BuyChipProviderActivity;
import com.ixnevan.ui.BuyChipSelectCardProviderActivity;
import com.ixnevan.ui.HomeGameActivity;
import com.ixnevan.ui.LobbyGameActivity;
import com.ixnevan.ui.ShopActivity;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import standin.GameServer;
import standin.Tables;

/** The lobby, joining a table, the shared game screen and Bai Cao, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TableTest {
	private GameServer server = AppDriver.newServer();

	@Before
	public void setUp() throws Exception {
		AppDriver.prepareDevice(server);
		server.tables.autoRounds = false;
		server.tables.betSeconds = 6;
		server.tables.showSeconds = 3;
		server.start();
		logIn("tuan", "1234");
	}

	@After
	public void tearDown() {
		AppDriver.closeConnection();
		server.stop();
	}

	/** Opens the Bai Cao lobby and joins its first table (101: two players seated, or as many as a test seats). */
	private BaiCaoActivity enterTable() throws Exception {
		LobbyGameActivity lobby = openLobby("BAICAO");
		waitFor("table rows", () -> tableList(lobby).getCount() == 3);
		tapRow(lobby, 0);
		BaiCaoActivity game = Robolectric.buildActivity(BaiCaoActivity.class, started(lobby, BaiCaoActivity.class))
				.setup().get();
		waitFor("seats", () -> game.seats.size() == server.tables.table("101").players.size());
		return game;
	}

	static View checkBox(View view) {
		if (view instanceof CheckBox) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = checkBox(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the first empty seat shown at the table. */
	private void sitDown(BaiCaoActivity game) throws Exception {
		View seat = firstEmptySeat(game.seatHolderView);
		assertTrue("an empty seat is shown", seat != null);
		seat.performClick();
		waitFor("seated", () -> game.seats.containsKey("tuan"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aBaiCaoRoundShowsTheServersCardsAndCash() throws Exception {
		// the same deal each run: tuan's cash changes with the hand
		server.tables.random.setSeed(3);
		// a full table: six stand-in players more, and us at the bottom centre
		Tables.Table table = server.tables.table("101");
		BaiToTest.fill(server, table);
		BaiCaoActivity game = enterTable();
		BaiToTest.sitAt(game, 4);
		assertEquals(9, table.players.size());
		server.tables.startRound(table);
		waitFor("bets open", () -> game.findViewById(R.id.add5).isShown());
		// our seat at the bottom centre: its box, name and cash clear of the bet buttons (the chips moved to their spots)
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		BaiToTest.seatsApart(game);
		SeatGeneral me = game.seats.get("tuan");
		AppDriver.tapOnScreen(game.findViewById(R.id.add5));
		waitFor("BCA 2", () -> server.count("BCA", 2) == 1);
		// the reply: the bet grows by the table's bet (1000) over the 1000 set at the round's start
		waitFor("bet shown", () -> me.getCash() == server.tables.cash("tuan") - 2000);
		assertEquals(2000, table.player("tuan").bet);
		AppDriver.tapOnScreen(game.findViewById(R.id.minus5));
		waitFor("BCA 3", () -> server.count("BCA", 3) == 1);
		waitFor("lower bet shown", () -> me.getCash() == server.tables.cash("tuan") - 1000);
		checkBox(game.findViewById(R.id.cuoc10)).performClick();
		waitFor("triple bet", () -> table.player("tuan").triple);
		checkBox(game.findViewById(R.id.baohiem)).performClick();
		waitFor("insurance", () -> table.player("tuan").insured);
		waitFor("deal", () -> ((LiengSeat) me).getCards().size() == 3);
		BaiToTest.seatsOnScreen(game);
		// the countdown clear of the top seat's cards, the bet buttons (still shown) of the seats' cards
		waitFor("countdown", () -> game.findViewById(R.id.timer).isShown());
		BaiToTest.seatsApart(game);
		JSONArray dealt = table.player("tuan").cards;
		for (int i = 0; i < 3; i++) {
			Card card = (Card) ((LiengSeat) me).getCards().get(i);
			assertEquals(dealt.getJSONArray(i).toString(), card.toString());
		}
		waitFor("result", () -> table.phase == 0);
		long after = server.tables.cash("tuan");
		// (the app's own cash comes with the server's balance push, SBI 7 event 1)
		waitFor("cash after the round", () -> me.getCash() == after && game.seats.get("ba_hung").getCash()
				== server.tables.cash("ba_hung") && game.app.getUserInfo().cash == after);
		// the hand is in the player's achievements: the own profile shows the game played last, one Bai Cao hand
		me.findViewById(R.id.avatar).performClick();
		waitFor("achievements", () -> game.profilePanel.findViewById(R.id.profile_win_hands_txt) != null);
		String hands = AppDriver.texts(game.profilePanel).toString();
		assertTrue(hands, hands.split("1\\(100%\\)", -1).length == 2);
		// and our cash as the server has it after the hand, not the cash at login
		assertTrue(after != 250000);
		assertEquals(MoneyFormat.formatCoinsAlt(after),
				((TextView) game.profilePanel.findViewById(R.id.profile_chipsilver_txt)).getText().toString());
	}

	@Test
	public void aPlayerWhoseCashRunsOutIsStoodUpWithTheTopUpOffer() throws Exception {
		BaiCaoActivity game = enterTable();
		sitDown(game);
		// the table's bet is all tuan has, and this seed's shuffle deals tuan a lower hand than the dealer's
		server.tables.setCash("tuan", 1000);
		server.tables.betSeconds = 1;
		server.tables.random.setSeed(2);
		server.tables.startRound(server.tables.table("101"));
		waitFor("top-up offer", () -> shownDialog() != null
				&& allText(shownDialog()).contains("Bạn đã hết chip, nạp thêm để chơi tiếp?"));
		assertTrue(!game.seats.containsKey("tuan"));
		AppDriver.tap(shownDialog().getWindow().getDecorView(), game.getString(R.string.buychip_title));
		started(game, BuyChipSelectCardProviderActivity.class);
	}

	/** Opens the lobby's filter panel, taps the given filters and closes it. */
	private static void filter(LobbyGameActivity lobby, String... labels) {
		AppDriver.tap(lobby.getWindow().getDecorView(), "Lọc bàn");
		PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(panel.isShowing());
		for (String label : labels) {
			AppDriver.tap(panel.getContentView(), label);
		}
		panel.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theLobbyListsTheServersTablesAndItsFiltersNarrowThem() throws Exception {
		// over 30 tables: the bet-range tabs apply (the three start tables, 1000, 5000 and 20000, and 30 of 10000)
		for (int i = 0; i < 30; i++) {
			server.tables.open("BAICAO", String.valueOf(200 + i), "Bàn " + (200 + i), 10000, 9);
		}
		LobbyGameActivity lobby = openLobby("BAICAO");
		waitFor("the low bets", () -> tableList(lobby).getCount() == 1);
		AppDriver.tap(lobby.getWindow().getDecorView(), "Trung lưu");
		waitFor("the middle bets", () -> tableList(lobby).getCount() == 31);

		filter(lobby, "Bàn 5");
		waitFor("5-seat tables", () -> tableList(lobby).getCount() == 2);
		filter(lobby, "Bàn trống");
		waitFor("5-seat tables with players", () -> tableList(lobby).getCount() == 1);
		assertTrue(!lobby.findViewById(R.id.empty).isShown());
		filter(lobby, "Bàn đầy");
		waitFor("no table", () -> tableList(lobby).getCount() == 0);
		assertTrue(lobby.findViewById(R.id.empty).isShown());
	}

	/** Another player's app: a plain connection to the stand-in server in the app's packet layout. */
	static final class OtherPlayer {
		private final Socket socket;
		private final DataOutputStream out;

		OtherPlayer(GameServer server, String user, String password) throws Exception {
			socket = new Socket(GameServer.HOST, server.port);
			out = new DataOutputStream(socket.getOutputStream());
			Thread drain = new Thread(() -> {
				try {
					InputStream in = socket.getInputStream();
					byte[] buffer = new byte[4096];
					while (in.read(buffer) >= 0) {
					}
				} catch (IOException e) {
				}
			});
			drain.setDaemon(true);
			drain.start();
			int logins = server.count("LGI", 0);
			send("LGI", 0, "[\"" + user + "\",\"" + password + "\"]");
			waitFor("other login", () -> server.count("LGI", 0) == logins + 1);
		}

		void send(String cmd, int sub, String json) throws IOException {
			byte[] data = json.getBytes(StandardCharsets.UTF_8);
			out.writeByte(0);
			out.writeByte(1);
			out.write(cmd.getBytes(StandardCharsets.UTF_8));
			out.writeByte(sub);
			out.writeInt(1);
			out.writeInt(data.length);
			out.write(data);
			out.flush();
		}
	}

	@Test
	public void otherPlayersJoiningChattingAndLeavingShowAtTheTable() throws Exception {
		BaiCaoActivity game = enterTable();
		OtherPlayer lan = new OtherPlayer(server, "lan", "abcd");
		lan.send("SBI", 5, "[\"101\"]");
		lan.send("SBI", 2, "[\"BAICAO\",null,null,\"101\",-1,0]");
		waitFor("lan's seat", () -> game.seats.containsKey("lan"));
		lan.send("SBI", 6, "[\"Chào cả nhà!\"]");
		waitFor("lan's bubble", () -> allText(game).contains("Chào cả nhà!"));
		lan.send("GME", 0, "[\"101\"]");
		waitFor("lan's seat gone", () -> !game.seats.containsKey("lan"));
		assertEquals(2, game.seats.size());
	}

	@Test
	public void seatedPlayerChatsStandsUpAndLeaves() throws Exception {
		BaiCaoActivity game = enterTable();
		sitDown(game);
		View root = game.getWindow().getDecorView();

		// chat by text
		game.findViewById(R.id.buttonChat).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View dialog = shownDialog().getWindow().getDecorView();
		((EditText) dialog.findViewById(R.id.edittextwithclear_edittext)).setText("Ai theo không?");
		dialog.findViewById(R.id.chat_btn_send).performClick();
		waitFor("SBI 6", () -> server.received.contains("SBI 6 [\"Ai theo không?\"]"));
		waitFor("own bubble", () -> allText(game).contains("Ai theo không?"));
		// chat by template
		game.findViewById(R.id.buttonChat).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AppDriver.tap(shownDialog().getWindow().getDecorView(), "Chat");
		AppDriver.tap(shownDialog().getWindow().getDecorView(), "Nhanh lên nào!");
		waitFor("template sent", () -> server.received.contains("SBI 6 [\"Nhanh lên nào!\"]"));

		// stand up from the back menu
		game.findViewById(R.id.buttonBack).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AppDriver.tap(menu.getContentView(), game.getString(R.string.backmenu_standup));
		waitFor("stood up", () -> server.count("SBI", 4) == 1 && !game.seats.containsKey("tuan"));
		assertEquals(2, server.tables.table("101").players.size());

		// leave: back to the home screen
		game.findViewById(R.id.buttonBack).performClick();
		waitFor("GME 0", () -> server.count("GME", 0) == 1);
		waitFor("left", game::isFinishing);
		started(game, HomeGameActivity.class);
		assertTrue(!server.tables.table("101").watchers().contains("tuan"));
	}

	@Test
	public void profileGiftAndChipTopUp() throws Exception {
		BaiCaoActivity game = enterTable();
		sitDown(game);
		// a player's profile
		game.seats.get("ba_hung").findViewById(R.id.avatar).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.profilePanel.isShown());
		assertTrue(allText(game).contains("BA_HUNG"));
		waitFor("the player's assets and game profile asked for", () -> server.count("PRX", 88) == 2);

		// a gift from the profile, as the shop returns the chosen item
		game.profilePanel.findViewById(R.id.dialog_profile_send_gift_btn).performClick();
		Intent shop = started(game, ShopActivity.class);
		assertEquals("ba_hung", shop.getStringExtra("com.ixnevan.us.ShopActivity.EXTRA_PLAYER"));
		Intent chosen = new Intent();
		chosen.putExtra("com.ixnevan.us.ShopActivity.EXTRA_SHOPITEM", new ShopItem(new JSONObject()
				.put("item_id", "7").put("name", "Hoa hồng").put("url", "").put("url_large", "").put("price", 5000)));
		chosen.putExtra("com.ixnevan.us.ShopActivity.EXTRA_TO", new String[] { "ba_hung" });
		long before = server.tables.cash("tuan");
		shadowOf(game).receiveResult(shop, Activity.RESULT_OK, chosen);
		waitFor("TSA 0", () -> server.count("TSA", 0) == 1);
		waitFor("gift paid", () -> server.tables.cash("tuan") == before - 5000);
		waitFor("cash after the gift", () -> game.seats.get("tuan").getCash() == before - 5000);
		waitFor("gift named in chat", () -> server.received.contains("SBI 6 [\"Hoa hồng\"]"));

		// chips bought elsewhere: the table's money refresh
		server.tables.setCash("tuan", 777000);
		game.findViewById(R.id.buttonGetChip).performClick();
		Intent buy = started(game, BuyChipProviderActivity.class);
		shadowOf(game).receiveResult(buy, Activity.RESULT_OK, new Intent());
		waitFor("money refreshed", () -> game.app.getUserInfo().cash == 777000);
	}

	@Test
	public void quickPlayFromTheHomeScreenSeatsThePlayerAtTheServersTable() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeGameActivity.class);
		intent.putExtra("LOGIN_AS_GUEST", false);
		HomeGameActivity home = Robolectric.buildActivity(HomeGameActivity.class, intent).setup().get();
		home.findViewById(R.id.btn_quick_play).performClick();
		waitFor("GME 6", () -> server.count("GME", 6) == 1);
		waitFor("SBI 2", () -> server.count("SBI", 2) == 1);
		Intent next = started(home, XocDiaActivity.class);
		// the fullest table the player can afford: table 1, where ba_hung sits
		assertTrue(server.tables.table("1").player("tuan") != null);
		XocDiaActivity game = Robolectric.buildActivity(XocDiaActivity.class, next).setup().get();
		waitFor("seats", () -> game.seats.containsKey("tuan") && game.seats.containsKey("ba_hung"));
	}

	@Test
	public void tappingATableOpensItsGameWithTheSeatsTheServerReports() throws Exception {
		LobbyGameActivity lobby = openLobby("BAICAO");
		waitFor("table rows", () -> tableList(lobby).getCount() == 3);
		tapRow(lobby, 0);
		waitFor("SBI 5", () -> server.count("SBI", 5) == 1);
		BaiCaoActivity game = Robolectric.buildActivity(BaiCaoActivity.class, started(lobby, BaiCaoActivity.class))
				.setup().get();
		waitFor("seats", () -> game.seats.size() == 2);
		assertTrue(game.seats.containsKey("ba_hung"));
		assertTrue(game.seats.containsKey("chi_lan"));
		String shown = allText(game);
		assertTrue(shown, shown.contains("ba_hung") && shown.contains("250N") && shown.contains("Bàn 101"));
	}

	@Test
	public void aTableTheServerRefusesShowsItsMessage() throws Exception {
		LobbyGameActivity lobby = openLobby("BAICAO");
		waitFor("table rows", () -> tableList(lobby).getCount() == 3);
		tapRow(lobby, 2);
		waitFor("refusal", () -> shownDialog() != null && allText(shownDialog()).contains("Bàn đã đủ người"));
		for (Intent next; (next = shadowOf(lobby).getNextStartedActivity()) != null;) {
			assertTrue(!next.getComponent().getClassName().equals(BaiCaoActivity.class.getName()));
		}
	}
}

package com.ixnevan;

import static com.ixnevan.AppDriver.allText;
import static com.ixnevan.AppDriver.shownDialog;
import static com.ixnevan.AppDriver.tap;
import static com.ixnevan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.v2.ListGameView;
import com.ixnevan.games.data.FriendInfo;
import com.ixnevan.games.songbai.BaiCaoActivity;
import com.ixnevan.object.ChatMessage2;
import com.ixnevan.object.ChatMessageList;
import com.ixnevan.object.ImageLoader;
import com.ixnevan.object.NotificationInfo;
import com.ixnevan.object.ShopItem;
import com.ixnevan.ui.BuyChipSelectCardProviderActivity;
import com.ixnevan.ui.ChatFormActivity;
import com.ixnevan.ui.ContactActivity;
import com.ixnevan.ui.ForumActivity;
import com.ixnevan.ui.FriendListActivity;
import com.ixnevan.ui.HomeGameActivity;
import com.ixnevan.ui.LeaderBoardActivity;
import com.ixnevan.ui.LeaderboardCateActivity;
import com.ixnevan.ui.NotificationDetailActivity;
import com.ixnevan.ui.NotificationListActivity;
import com.ixnevan.ui.NewGamesActivity;
import com.ixnevan.us.adapter.FriendListAdapter;
import com.ixnevan.us.adapter.ShopItemAdapter;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import standin.GameServer;
import standin.Tables;

/** The social screens (events, new games, leaderboard, notifications, friends, contacts, chat). */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
	private final GameServer server = AppDriver.newServer();

	@Before
	public void setUp() throws Exception {
		AppDriver.prepareDevice(server);
		server.start();
		AppDriver.logIn("tuan", "1234");
	}

	@After
	public void tearDown() {
		AppDriver.closeConnection();
		// the process's contact cache ends with it
		FriendListActivity.cachedFriends = null;
		server.stop();
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent intent(Class<?> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	/** The row view the list's adapter makes for this position. */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The names shown in a friend list. */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((TextView) row(list, i).findViewById(R.id.name)).getText().toString());
		}
		return names;
	}

	/** Picks an item of the screen's filter spinner. */
	private static void filter(Activity screen, int item) {
		screen.findViewById(R.id.filter).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		tap(menu.getContentView(), string(item));
	}

	@Test
	public void newGamesListsThePortalsGamesWithTheirStoreAndDownloadLinks() throws Exception {
		NewGamesActivity screen = open(NewGamesActivity.class, intent(NewGamesActivity.class));
		ListView list = screen.findViewById(R.id.list_games);
		waitFor("games", () -> list.getAdapter().getCount() == 4);
		assertTrue(!screen.findViewById(R.id.progressbar).isShown());
		View first = row(list, 0);
		assertEquals("BÀI CÀO", ((TextView) first.findViewById(R.id.tv_game_name)).getText().toString());
		first.findViewById(R.id.btn_download_playstore).performClick();
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.example.baicao", store.getDataString());
		first.findViewById(R.id.btn_download_wap).performClick();
		assertEquals("http://gameserver.example/download/baicao.apk", shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void newGamesShowsTheErrorReplyOrGivesUpAfterThreeTries() throws Exception {
		server.social.newGamesError = "Danh sách đang cập nhật";
		NewGamesActivity screen = open(NewGamesActivity.class, intent(NewGamesActivity.class));
		TextView message = screen.findViewById(R.id.message);
		waitFor("error message", () -> message.getText().toString().equals("Danh sách đang cập nhật"));
		assertEquals(1, server.social.newGamesFetches.get());

		server.social.portalDown = true;
		NewGamesActivity again = open(NewGamesActivity.class, intent(NewGamesActivity.class));
		TextView none = again.findViewById(R.id.message);
		waitFor("gave up", () -> none.getText().toString().equals(string(R.string.leaderboard_loadnone)));
		assertEquals(4, server.social.newGamesFetches.get());
		assertEquals(0, ((ListView) again.findViewById(R.id.list_games)).getAdapter().getCount());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void friendListFiltersBySearchAndStatusAndJoinsAPlayingFriendsGame() throws Exception {
		FriendListActivity screen = open(FriendListActivity.class, intent(FriendListActivity.class));
		ListView list = screen.findViewById(R.id.friendlist_list);
		waitFor("friends", () -> list.getAdapter().getCount() == 3);
		assertEquals(1, server.count("FRE", 0));
		// the search box, the filter, the side buttons (each with its own label) and the rows are on screen
		for (int id : new int[] { R.id.friendlist_search, R.id.filter, R.id.send_chip, R.id.send_gift }) {
			AppDriver.assertOnScreen(screen.getResources().getResourceEntryName(id), screen.findViewById(id));
		}
		AppDriver.assertOnScreen("the last friend", list.getChildAt(2));
		assertEquals(string(R.string.buychip_title), ((TextView) screen.findViewById(R.id.send_chip)
				.findViewById(R.id.lobby_sidebarbutton_button)).getText().toString());
		assertEquals(string(R.string.invitefriend_title), ((TextView) screen.findViewById(R.id.send_gift)
				.findViewById(R.id.lobby_sidebarbutton_button)).getText().toString());
		filter(screen, R.string.friendlist_filter_playing);
		waitFor("playing", () -> names(list).equals(List.of("ba_hung", "chi_lan")));
		((EditTextWithClear) screen.findViewById(R.id.friendlist_search)).setText("chi");
		waitFor("searched", () -> names(list).equals(List.of("chi_lan")));
		filter(screen, R.string.friendlist_filter_offline);
		waitFor("offline named chi", () -> names(list).isEmpty());
		((EditTextWithClear) screen.findViewById(R.id.friendlist_search)).setText("");
		waitFor("offline", () -> names(list).equals(List.of("co_tam")));
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.btn_join).getVisibility());
		filter(screen, R.string.friendlist_filter_online);
		waitFor("online", () -> names(list).isEmpty());

		// the side buttons: chips for friends, and the players to invite
		AppDriver.tapOnScreen(screen.findViewById(R.id.send_chip).findViewById(R.id.lobby_sidebarbutton_lbutton));
		AppDriver.started(screen, BuyChipSelectCardProviderActivity.class);
		AppDriver.tapOnScreen(screen.findViewById(R.id.send_gift).findViewById(R.id.lobby_sidebarbutton_lbutton));
		assertEquals(1, AppDriver.started(screen, FriendListActivity.class).getIntExtra("com.ixnevan.friendlistactivity.mode", 0));

		BaiCaoActivity game = joinChiLan(screen);
		assertTrue(server.received.contains("SBI 5 [\"101\"]"));
		waitFor("her table", () -> game.seats.containsKey("chi_lan"));
	}

	/** A row of a friend, as the player lists' JSON gives it. */
	private static FriendInfo friend(String name, String avatar) throws Exception {
		return new FriendInfo(new JSONObject().put("username", name).put("ncoin", 1000).put("avatar", avatar));
	}

	@Test
	public void aReusedRowShowsItsOwnItemsPictureAndOneThatFailsLeavesTheDefault() throws Exception {
		FriendListActivity screen = open(FriendListActivity.class, intent(FriendListActivity.class));
		// a picture (37x29) that comes only once the rows that asked for it show other items
		Bitmap late = Bitmap.createBitmap(37, 29, Bitmap.Config.ARGB_8888);
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		late.compress(Bitmap.CompressFormat.PNG, 100, png);
		java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
		HttpServer pictures = HttpServer.create(new InetSocketAddress(GameServer.HOST, 0), 0);
		pictures.createContext("/", exchange -> {
			try {
				release.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		pictures.start();
		try {
			String url = "http://" + GameServer.HOST + ":" + pictures.getAddress().getPort() + "/late.png";
			String missing = server.httpBase() + "avatar/cuong-1.jpg";
			boolean[] loaded = new boolean[2];
			ShopItemAdapter shop = new ShopItemAdapter(screen, new ArrayList<ShopItem>(List.of(
					new ShopItem(new JSONObject().put("name", "Hoa hồng").put("url", url)),
					new ShopItem(new JSONObject().put("name", "Bánh kem")))), null);
			ImageView icon = shop.getView(1, shop.getView(0, null, null), null).findViewById(R.id.icon);
			FriendListAdapter friends = new FriendListAdapter(screen, new ArrayList<FriendInfo>(List.of(friend("an", url),
					friend("binh", ""), friend("cuong", missing))), null, 0, null);
			ImageView avatar = friends.getView(1, friends.getView(0, null, null), null).findViewById(R.id.avatar);
			friends.getView(2, null, null);
			ImageLoader.getInstance().loadImage((request, image) -> loaded[0] = true, url);
			ImageLoader.getInstance().loadImage((request, image) -> loaded[1] = true, missing);
			release.countDown();
			waitFor("both pictures' ends", () -> loaded[0] && loaded[1]);
			assertTrue(icon.getDrawable() instanceof BitmapDrawable);
			assertFalse("Bánh kem's row shows the flower's picture",
					((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 37);
			assertFalse("binh's row shows an's avatar", ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 29);
		} finally {
			pictures.stop(0);
		}
	}

	/** chi_lan plays Bài Cào: her row's join button enters her table, whose screen opens. */
	private static BaiCaoActivity joinChiLan(FriendListActivity screen) throws Exception {
		ListView list = screen.findViewById(R.id.friendlist_list);
		waitFor("friends", () -> !screen.findViewById(R.id.list_loading).isShown());
		filter(screen, R.string.friendlist_filter_playing);
		waitFor("playing", () -> list.getAdapter().getCount() == 2);
		row(list, 1).findViewById(R.id.btn_join).performClick();
		return open(BaiCaoActivity.class, AppDriver.started(screen, BaiCaoActivity.class));
	}

	private HomeGameActivity home() throws Exception {
		HomeGameActivity home = open(HomeGameActivity.class, intent(HomeGameActivity.class));
		waitFor("home's buttons", () -> home.findViewById(R.id.btn_event).isShown());
		return home;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void eventsShowInPagesOfTenAndOpenTheirPageOnTheForumScreen() throws Exception {
		for (int i = 3; i <= 12; i++) {
			server.social.addEvent("Khuyến mãi nạp thẻ tháng " + i);
		}
		HomeGameActivity home = home();
		tap(home.getWindow().getDecorView(), "Sự kiện");
		ViewGroup root = home.findViewById(R.id.activity_root);
		ListGameView overlay = (ListGameView) root.getChildAt(root.getChildCount() - 1);
		ViewPager pages = overlay.findViewById(R.id.pager_panel);
		waitFor("two pages", () -> pages.getAdapter().getCount() == 2 && overlay.findViewById(R.id.folder_next_arrow).isShown());
		// on the first page the arrow points on, none back
		assertFalse(overlay.findViewById(R.id.folder_prev_arrow).isShown());
		// each title is on screen whole (not cut short), clear of the other events' icons
		List<View> names = all(pages.getChildAt(0), R.id.event_name, new ArrayList<View>());
		List<View> icons = all(pages.getChildAt(0), R.id.event_icon, new ArrayList<View>());
		assertEquals(10, names.size());
		for (View name : names) {
			AppDriver.assertOnScreen("an event's title", name);
			Layout lines = ((TextView) name).getLayout();
			assertEquals(((TextView) name).getText() + " is cut", 0, lines.getEllipsisCount(lines.getLineCount() - 1));
			Rect title = new Rect();
			name.getGlobalVisibleRect(title);
			for (View icon : icons) {
				Rect drawn = new Rect();
				icon.getGlobalVisibleRect(drawn);
				assertFalse(((TextView) name).getText() + " covers an icon", Rect.intersects(title, drawn));
			}
		}
		assertTrue(server.received.toString().contains("services.php"));
		tap(overlay, "Nạp thẻ nhận quà");
		Intent forum = AppDriver.started(home, ForumActivity.class);
		String url = forum.getStringExtra("com.ixnevan.us.web_url");
		assertEquals(server.httpBase() + "event/2.html?&username=tuan", url);
		assertEquals("Nạp thẻ nhận quà", forum.getStringExtra("com.ixnevan.us.forum_title"));
		ForumActivity page = open(ForumActivity.class, forum);
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
		assertTrue(allText(page).contains("Nạp thẻ nhận quà"));
	}

	/** The views with this id under root. */
	private static <T extends View> List<T> all(View root, int id, List<T> found) {
		if (root.getId() == id) {
			found.add((T) root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				all(((ViewGroup) root).getChildAt(i), id, found);
			}
		}
		return found;
	}

	@Test
	public void leaderboardShowsEachCategorysTopPlayersAndItsHomeButtonGoesHome() throws Exception {
		server.accounts.setCash("lan", 900000);
		HomeGameActivity home = home();
		tap(home.getWindow().getDecorView(), "Xếp hạng");
		LeaderboardCateActivity board = open(LeaderboardCateActivity.class, AppDriver.started(home, LeaderboardCateActivity.class));
		waitFor("tabs", () -> allText(board).contains("Đại gia") && allText(board).contains("Cao thủ"));
		assertEquals("Bảng xếp hạng", ((TextView) board.findViewById(R.id.title)).getText().toString());
		List<ListView> tops = all(board.getWindow().getDecorView(), R.id.lv_content, new ArrayList<ListView>());
		assertEquals(2, tops.size());
		// richest first on one tab, the one who won most at the tables first on the other
		waitFor("top lists", () -> tops.get(0).getAdapter().getCount() == 2 && tops.get(1).getAdapter().getCount() == 2);
		// the tabs and every row on screen, no spinner left
		AppDriver.assertOnScreen("the tabs", board.findViewById(R.id.tab_indicator));
		ListView shownTop = tops.get(0).isShown() ? tops.get(0) : tops.get(1);
		AppDriver.assertOnScreen("the second row", shownTop.getChildAt(1));
		assertFalse(AppDriver.spinnerShown(board.getWindow().getDecorView()));
		assertEquals(Set.of(List.of("lan", "tuan"), List.of("tuan", "lan")), Set.of(names(tops.get(0)), names(tops.get(1))));
		// each row's figure an amount: the cash, or what the player won at the tables (tuan's four hands: 15000)
		ListView masters = names(tops.get(0)).get(0).equals("tuan") ? tops.get(0) : tops.get(1);
		assertEquals("15N Xu", ((TextView) row(masters, 0).findViewById(R.id.status)).getText().toString());
		board.findViewById(R.id.btn_home).performClick();
		AppDriver.started(board, HomeGameActivity.class);
	}

	@Test
	public void leaderboardCategoryListOpensTheCategoryOnItsTab() throws Exception {
		LeaderBoardActivity screen = open(LeaderBoardActivity.class, intent(LeaderBoardActivity.class));
		ListView list = screen.findViewById(R.id.list);
		waitFor("categories", () -> list.getAdapter().getCount() == 2);
		assertTrue(!screen.findViewById(R.id.progressbar).isShown());
		assertEquals("Cao thủ", ((TextView) row(list, 1)).getText().toString());
		list.performItemClick(row(list, 1), 1, 1);
		LeaderboardCateActivity board = open(LeaderboardCateActivity.class, AppDriver.started(screen, LeaderboardCateActivity.class));
		ViewPager pages = board.findViewById(R.id.buychip_viewpager);
		waitFor("tab of the category", () -> pages.getAdapter() != null && pages.getCurrentItem() == 1);
	}

	/** The titles a notification list shows. */
	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(((NotificationInfo) list.getAdapter().getItem(i)).getTitle());
		}
		return titles;
	}

	@Test
	public void notificationsShowByCategoryAndOpenTheirDetailOrLink() throws Exception {
		server.accounts.notify("Giải đấu cuối tuần", "Thưởng 1 triệu chip", "");
		HomeGameActivity home = home();
		tap(home.getWindow().getDecorView(), "Hộp thư");
		NotificationListActivity box = open(NotificationListActivity.class, AppDriver.started(home, NotificationListActivity.class));
		waitFor("tabs", () -> allText(box).contains("Tin tức") && allText(box).contains("Sự kiện"));
		List<ListView> lists = all(box.getWindow().getDecorView(), R.id.list_notification, new ArrayList<ListView>());
		waitFor("lists", () -> lists.get(0).getAdapter().getCount() > 0 && lists.get(1).getAdapter().getCount() > 0);
		ListView news = titles(lists.get(0)).contains("Giải đấu cuối tuần") ? lists.get(0) : lists.get(1);
		ListView events = news == lists.get(0) ? lists.get(1) : lists.get(0);
		assertEquals(List.of("Giải đấu cuối tuần", "Chào mừng đến với Xóc Đĩa"), titles(news));
		assertEquals(List.of("Đua top tuần", "Nạp thẻ nhận quà"), titles(events));
		// the shown tab's rows on screen below the tabs, no spinner left
		AppDriver.assertOnScreen("the tabs", box.findViewById(R.id.tab_indicator));
		ListView shownTab = lists.get(0).isShown() ? lists.get(0) : lists.get(1);
		AppDriver.assertOnScreen("the last row", shownTab.getChildAt(shownTab.getAdapter().getCount() - 1));
		assertFalse(AppDriver.spinnerShown(box.getWindow().getDecorView()));

		// a notification without a link opens its detail, whose content the server gives
		news.performItemClick(row(news, 0), 0, 0);
		NotificationDetailActivity detail = open(NotificationDetailActivity.class,
				AppDriver.started(box, NotificationDetailActivity.class));
		waitFor("content", () -> allText(detail).contains("Thưởng 1 triệu chip"));
		assertTrue(allText(detail).contains("Giải đấu cuối tuần"));
		// an event opens its page
		events.performItemClick(row(events, 1), 1, 1);
		Intent link = shadowOf(box).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(server.httpBase() + "event/2.html", link.getDataString());

		// the home panel shows the newest, which opens the same detail
		waitFor("panel", () -> home.findViewById(R.id.panel_notification).isShown());
		home.findViewById(R.id.panel_notification).performClick();
		Intent panel = AppDriver.started(home, NotificationDetailActivity.class);
		assertEquals("Giải đấu cuối tuần",
				((NotificationInfo) panel.getExtras().get("com.ixnevan.us.NotificationDetail.EXTRA_ITEM")).getTitle());
	}

	@Test
	public void emptyNotificationCategoryShowsNoneLoaded() throws Exception {
		server.social.events.clear();
		NotificationListActivity box = open(NotificationListActivity.class, intent(NotificationListActivity.class));
		waitFor("none", () -> allText(box).contains(string(R.string.notification_load_none)));
	}

	/** The players seated at the stand-in's tables, other than tuan: the players online. */
	private int playersAtTables() {
		Set<String> players = new TreeSet<String>();
		for (Tables.Table t : server.tables.all()) {
			for (Tables.Player p : new ArrayList<Tables.Player>(t.players)) {
				players.add(p.name);
			}
		}
		players.remove("tuan");
		return players.size();
	}

	private static Intent mode(int mode) {
		return intent(FriendListActivity.class).putExtra("com.ixnevan.friendlistactivity.mode", mode);
	}

	@Test
	public void inviteModeListsOnlinePlayersOrFriendsAndInvitesThePickedOne() throws Exception {
		FriendListActivity screen = open(FriendListActivity.class, mode(1));
		assertTrue(allText(screen).contains(string(R.string.invitefriend_title)));
		ListView list = screen.findViewById(R.id.friendlist_list);
		// the players at the tables are online
		waitFor("players", () -> list.getAdapter().getCount() == playersAtTables());
		assertTrue(server.received.contains("GME 3 [\"\",0,0,100]"));
		assertTrue(!names(list).contains("tuan"));
		filter(screen, R.string.friendlist_filter_friendlist);
		waitFor("friends", () -> names(list).equals(List.of("ba_hung", "chi_lan", "co_tam")));

		View friend = row(list, 2);
		assertEquals(string(R.string.friendlist_item_invite), ((TextView) friend.findViewById(R.id.btn_join)).getText().toString());
		friend.findViewById(R.id.btn_join).performClick();
		waitFor("reply", () -> shownDialog() != null && allText(shownDialog()).contains("co_tam đã là bạn của bạn"));
		shownDialog().dismiss();
		filter(screen, R.string.friendlist_filter_online);
		waitFor("players", () -> list.getAdapter().getCount() == playersAtTables());
		int first = names(list).indexOf("dai_gia0");
		row(list, first).findViewById(R.id.btn_join).performClick();
		waitFor("invited", () -> shownDialog() != null && allText(shownDialog()).contains("Đã gửi lời mời kết bạn tới dai_gia0"));
		assertTrue(server.received.contains("INV 2 [\"dai_gia0\",\"\"]"));
	}

	@Test
	public void invitationOnTheHomeScreenIsAcceptedOrRefused() throws Exception {
		HomeGameActivity home = home();
		server.social.invite("dai_gia0", "tuan");
		waitFor("invitation", () -> shownDialog() != null && allText(shownDialog()).contains("dai_gia0 mời bạn kết bạn"));
		tap(shownDialog().getWindow().getDecorView(), string(R.string.general_ok));
		waitFor("accepted", () -> server.social.areFriends("tuan", "dai_gia0"));
		assertTrue(server.received.contains("INV 1 [[\"dai_gia0\",\"1\",1]]"));

		server.social.invite("dai_gia1", "tuan");
		waitFor("invitation", () -> shownDialog() != null && allText(shownDialog()).contains("dai_gia1 mời bạn kết bạn"));
		tap(shownDialog().getWindow().getDecorView(), string(R.string.general_cancel));
		waitFor("refused", () -> server.count("INV", 1) == 2);
		assertTrue(!server.social.areFriends("tuan", "dai_gia1"));
	}

	/** The device's contacts, as its contacts provider gives them: id, name, phone (none for the last). */
	public static final class DeviceContacts extends ContentProvider {
		private static final String[][] CONTACTS = { { "1", "Lan", "0912345678" }, { "2", "Minh", "+84987654321" },
				{ "3", "Tuấn Anh", null } };

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(projection);
			boolean phones = uri.getPath().startsWith("/data/phones");
			for (String[] contact : CONTACTS) {
				if (phones && (contact[2] == null || args != null && !args[0].equals(contact[0]))) {
					continue;
				}
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					String column = projection[i];
					row[i] = column.equals("display_name") ? contact[1] : column.equals("data1") ? contact[2]
							: column.equals("has_phone_number") ? (contact[2] == null ? 0 : 1) : contact[0];
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void freeChipsSmsGoesToThePickedContactsPhoneWithTheOffersText() throws Exception {
		Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
		FriendListActivity screen = open(FriendListActivity.class,
				mode(2).putExtra("com.ixnevan.friendlistactivity.sms_format", "XD TANG tuan"));
		ListView list = screen.findViewById(R.id.friendlist_list);
		// the contacts with a phone number
		waitFor("contacts", () -> list.getAdapter().getCount() == 2);
		AppDriver.assertOnScreen("the second contact", list.getChildAt(1));
		View lan = row(list, 0);
		assertEquals("Lan", ((TextView) lan.findViewById(R.id.name)).getText().toString());
		assertEquals("0912345678", ((TextView) lan.findViewById(R.id.cash)).getText().toString());
		lan.performClick();
		waitFor("confirm", () -> shownDialog() != null && allText(shownDialog()).contains(
				string(R.string.send_freechip_sms_confirm1) + " Lan " + string(R.string.send_freechip_sms_confirm2)));
		tap(shownDialog().getWindow().getDecorView(), string(R.string.general_accept));
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("0912345678", sms.getDestinationAddress());
		assertEquals("XD TANG tuan", sms.getText());
		// the delivery report
		sms.getDeliveryIntent().send(Activity.RESULT_OK);
		waitFor("delivered", () -> string(R.string.send_sms_receiver_delivered).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void importingContactsAddsThePlayersAmongThemAsFriends() throws Exception {
		Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
		FriendListActivity screen = open(FriendListActivity.class, intent(FriendListActivity.class));
		ListView list = screen.findViewById(R.id.friendlist_list);
		waitFor("friends", () -> list.getAdapter().getCount() == 3);
		screen.findViewById(R.id.import_friend).performClick();
		waitFor("confirm", () -> shownDialog() != null
				&& allText(shownDialog()).contains(string(R.string.import_contactlist_confirm)));
		tap(shownDialog().getWindow().getDecorView(), string(R.string.general_accept));
		waitFor("imported", () -> names(list).equals(List.of("ba_hung", "chi_lan", "co_tam", "lan")));
		assertTrue(server.received.contains(
				"FRE 1 {\"myprofile\":{\"phone\":\"\"},\"fprofile\":[{\"name\":\"Lan\",\"phone\":\"0912345678\"},"
						+ "{\"name\":\"Minh\",\"phone\":\"+84987654321\"}]}"));
		assertTrue(server.social.areFriends("lan", "tuan"));
	}

	@Test
	public void profilePanelOfAPlayerAtTheTableShowsHisCashAndSendsAFriendInvitation() throws Exception {
		server.tables.seat(server.tables.table("101"), "co_ba", 50000);
		BaiCaoActivity game = joinChiLan(open(FriendListActivity.class, intent(FriendListActivity.class)));
		waitFor("seats", () -> game.seats.containsKey("co_ba"));
		game.seats.get("co_ba").findViewById(R.id.avatar).performClick();
		waitFor("profile", () -> game.findViewById(R.id.dialog_profile_make_friend_btn) != null
				&& game.findViewById(R.id.dialog_profile_make_friend_btn).isShown());
		AppDriver.assertOnScreen("the player's name", game.findViewById(R.id.profile_username));
		// his cash as the server has it (FRE 2); opened again, at once from the panel's cache
		TextView cash = game.findViewById(R.id.profile_chipsilver_txt);
		waitFor("his cash", () -> cash.getText().toString().equals(MoneyFormat.formatCoinsAlt(50000)));
		AppDriver.assertOnScreen("his cash", cash);
		game.findViewById(R.id.profile_closetop_btn).performClick();
		game.seats.get("co_ba").findViewById(R.id.avatar).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(MoneyFormat.formatCoinsAlt(50000), cash.getText().toString());
		game.findViewById(R.id.dialog_profile_make_friend_btn).performClick();
		waitFor("reply", () -> shownDialog() != null && allText(shownDialog()).contains("Đã gửi lời mời kết bạn tới co_ba"));
		assertTrue(server.received.contains("INV 2 [\"co_ba\",\"\"]"));
	}

	@Test
	public void contactsScreenListsFriendsOrPlayersAndInvites() throws Exception {
		ContactActivity friends = open(ContactActivity.class, intent(ContactActivity.class));
		ListView list = friends.findViewById(R.id.friendlist_list);
		waitFor("friends", () -> list.getAdapter().getCount() == 3);
		filter(friends, R.string.friendlist_filter_offline);
		waitFor("offline", () -> names(list).equals(List.of("co_tam")));

		AppDriver.assertOnScreen("the filter", friends.findViewById(R.id.filter));
		AppDriver.assertOnScreen("the friend", list.getChildAt(0));
		ContactActivity players = open(ContactActivity.class,
				intent(ContactActivity.class).putExtra("com.ixnevan.friendlistactivity.mode", 1));
		ListView online = players.findViewById(R.id.friendlist_list);
		waitFor("players", () -> online.getAdapter().getCount() == playersAtTables());
		assertTrue(server.received.contains("GME 3 [\"\",0,0,20]"));
		row(online, names(online).indexOf("dai_gia2")).findViewById(R.id.btn_join).performClick();
		waitFor("invited", () -> shownDialog() != null && allText(shownDialog()).contains("Đã gửi lời mời kết bạn tới dai_gia2"));
	}

	@Test
	public void chatFormShowsTheHistoryAndReturnsTheTextTheGameSends() throws Exception {
		BaiCaoActivity game = joinChiLan(open(FriendListActivity.class, intent(FriendListActivity.class)));
		ChatMessage2 hello = new ChatMessage2();
		hello.sender = "chi_lan";
		hello.content = "Chào cả bàn";
		ChatMessageList history = new ChatMessageList();
		history.messages.add(hello);
		Intent request = intent(ChatFormActivity.class).putExtra("com.ixnevan8.chatform.all_message", history);
		game.startActivityForResult(request, 100);
		ChatFormActivity form = open(ChatFormActivity.class, request);
		assertTrue(allText(form).contains("chi_lan: Chào cả bàn"));
		((EditTextWithClear) form.findViewById(R.id.chatform_message)).setText("Chào chị");
		form.findViewById(R.id.chatform_send).performClick();
		assertTrue(form.isFinishing());
		shadowOf(game).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		waitFor("SBI 6", () -> server.received.contains("SBI 6 [\"Chào chị\"]"));

		// opened with nothing to show, it closes as well
		Robolectric.buildActivity(ChatFormActivity.class, intent(ChatFormActivity.class)).setup().destroy();
	}
}

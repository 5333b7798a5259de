package com.ixnevan;

import static com.ixnevan.AppDriver.allText;
import static com.ixnevan.AppDriver.shownDialog;
import static com.ixnevan.AppDriver.tap;
import static com.ixnevan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.games.songbai.BaiCaoActivity;
import com.ixnevan.ui.FriendListActivity;
import com.ixnevan.ui.NewGamesActivity;
import com.xocdia88.usdeveloper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.GameServer;

/** Issue 11, jobs 1-9: the social screens (events, new games, leaderboard, notifications, friends, contacts, chat). */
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
	public void friendListFiltersBySearchAndStatusAndJoinsAPlayingFriendsGame() throws Exception {
		FriendListActivity screen = open(FriendListActivity.class, intent(FriendListActivity.class));
		ListView list = screen.findViewById(R.id.friendlist_list);
		waitFor("friends", () -> list.getAdapter().getCount() == 3);
		assertEquals(1, server.count("FRE", 0));
		filter(screen, R.string.friendlist_filter_playing);
		waitFor("playing", () -> names(list).equals(List.of("ba_hung", "chi_lan")));
		((EditTextWithClear) screen.findViewById(R.id.friendlist_search)).setText("chi");
		waitFor("searched", () -> names(list).equals(List.of("chi_lan")));
		filter(screen, R.string.friendlist_filter_offline);
		waitFor("offline named chi", () -> names(list).isEmpty());
		((EditTextWithClear) screen.findViewById(R.id.friendlist_search)).setText("");
		waitFor("offline", () -> names(list).equals(List.of("lan")));
		assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.btn_join).getVisibility());

		// chi_lan plays Bài Cào: her row's join button enters her table
		filter(screen, R.string.friendlist_filter_playing);
		waitFor("playing", () -> list.getAdapter().getCount() == 2);
		row(list, 1).findViewById(R.id.btn_join).performClick();
		Intent game = AppDriver.started(screen, BaiCaoActivity.class);
		assertTrue(server.received.contains("SBI 5 [\"101\"]"));
		assertTrue(game.hasExtra("com.iwin.games.data.tabledata.id"));
	}
}

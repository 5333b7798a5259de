package com.ixnevan;

import static com.ixnevan.AppDriver.allText;
import static com.ixnevan.AppDriver.shownDialog;
import static com.ixnevan.AppDriver.tap;
import static com.ixnevan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.SwipeRefreshView;
import com.ixnevan.customviews.v2.ListGameView;
import com.ixnevan.ui.CashOutNativeActivity;
import com.ixnevan.ui.ChangePasswordActivity;
import com.ixnevan.ui.HomeGameActivity;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.LeaderboardCateActivity;
import com.ixnevan.ui.LoginOptionsActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.ui.NotificationListActivity;
import com.ixnevan.ui.PreferencesActivity;
import com.ixnevan.ui.ResetPassActivity;
import com.xocdia88.usdeveloper.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.GameServer;

/** Accounts and the home screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private GameServer server = AppDriver.newServer();

	@Before
	public void setUp() throws Exception {
		AppDriver.prepareDevice(server);
		// the language was chosen on an earlier start
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(RuntimeEnvironment.getApplication().getString(R.string.pref_lang), "vi").commit();
		server.start();
	}

	@After
	public void tearDown() {
		AppDriver.closeConnection();
		server.stop();
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** The intent of the activity that this one starts next. */
	private static Intent nextIntent(Activity from, Class<?> type) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(type.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	private final Map<Activity, ActivityController<?>> shown = new HashMap<>();

	private <T extends Activity> T launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		shown.put(controller.get(), controller);
		return controller.get();
	}

	/** The activity that this one starts next, set up as Android would; the one left is stopped, or destroyed if it finished. */
	private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		T next = launch(type, nextIntent(from, type));
		ActivityController<?> left = shown.get(from);
		if (left != null) {
			left.pause().stop();
			if (from.isFinishing()) {
				left.destroy();
				shown.remove(from);
			}
		}
		return next;
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Starts the app with this account saved by an earlier login: it logs in by itself and opens home. */
	private HomeGameActivity startLoggedIn(String user, String password) throws Exception {
		prefs().edit().putString(string(R.string.pref_saved_username_key), user)
				.putString(string(R.string.pref_saved_password_key), password)
				.putString(string(R.string.pref_saved_acc_type), "ibet").commit();
		LoadingActivity loading = launch(LoadingActivity.class, null);
		return next(loading, HomeGameActivity.class);
	}

	/** Starts the app without a saved account and opens the login or register form (by its button's text). */
	private LoginOptionsActivity form(String button) throws Exception {
		LoadingActivity loading = launch(LoadingActivity.class, null);
		LoginOptionsActivity login = next(loading, LoginOptionsActivity.class);
		tap(login.getWindow().getDecorView(), button);
		waitFor("form", () -> login.findViewById(R.id.username_txt) != null);
		return login;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private HomeGameActivity logIn(LoginOptionsActivity login, String user, String password) throws Exception {
		type(login, R.id.username_txt, user);
		type(login, R.id.password_txt, password);
		login.findViewById(R.id.login_login).performClick();
		return next(login, HomeGameActivity.class);
	}

	@Test
	public void logInShowsTheHomeScreenWithNameAndCash() throws Exception {
		LoginOptionsActivity login = form("Đăng nhập");
		// an empty or badly formed name is refused by the form itself
		login.findViewById(R.id.login_login).performClick();
		waitFor("form message", () -> shownDialog() != null
				&& allText(shownDialog()).contains(string(R.string.login_error_username_not_filled)));
		shownDialog().dismiss();
		type(login, R.id.username_txt, "tu an");
		type(login, R.id.password_txt, "1234");
		login.findViewById(R.id.login_login).performClick();
		waitFor("form message", () -> shownDialog() != null
				&& allText(shownDialog()).contains(string(R.string.register_error_fail_format)));
		assertEquals(0, server.count("LGI", 0));
		shownDialog().dismiss();
		// a wrong password shows the server's message
		type(login, R.id.username_txt, "tuan");
		type(login, R.id.password_txt, "9999");
		login.findViewById(R.id.login_login).performClick();
		waitFor("server message", () -> shownDialog() != null
				&& allText(shownDialog()).contains("Tên đăng nhập hoặc mật khẩu không đúng"));
		assertEquals(null, shadowOf(login).getNextStartedActivity());
		shownDialog().dismiss();

		HomeGameActivity home = logIn(login, "tuan", "1234");
		MyApplication app = (MyApplication) home.getApplication();
		assertEquals(server.accounts.get("tuan").session, app.getSession());
		assertEquals(server.accounts.get("tuan").markId, app.getUserMarkId());
		assertEquals(250000, app.getUserInfo().cash);
		assertEquals(1, server.count("CRT", 2));
		assertEquals(1, server.count("GME", 7));
		waitFor("name and cash", () -> allText(home).contains("TUAN\n250N Xu"));
	}

	@Test
	public void registerCreatesTheAccountAndLogsIn() throws Exception {
		LoginOptionsActivity login = form("Đăng ký");
		type(login, R.id.username_txt, "lan");
		type(login, R.id.password_txt, "5678");
		type(login, R.id.re_enter_password_txt, "5678");
		login.findViewById(R.id.register_button).performClick();
		waitFor("server message", () -> shownDialog() != null && allText(shownDialog()).contains("đã có người dùng"));
		shownDialog().dismiss();

		// a long name
		type(login, R.id.username_txt, "quang_sms7");
		login.findViewById(R.id.register_button).performClick();
		waitFor("registered", () -> shownDialog() != null && allText(shownDialog()).contains("Đăng ký thành công"));
		assertEquals("5678", server.accounts.get("quang_sms7").password);
		tap(shownDialog().getWindow().getDecorView(), string(R.string.general_close));
		HomeGameActivity home = next(login, HomeGameActivity.class);
		assertEquals(1, server.count("LGI", 0));
		waitFor("name and cash", () -> allText(home).contains("QUANG_SMS7\n10N Xu"));
		// the name leaves the quick play button and the tables on screen
		ListView tables = home.findViewById(R.id.lv_list_table);
		waitFor("tables", () -> tables.getChildCount() > 0);
		AppDriver.assertOnScreen("the quick play button", home.findViewById(R.id.btn_quick_play));
		AppDriver.assertOnScreen("the first table", tables.getChildAt(0));
	}

	@Test
	public void savedAccountLogsInWithoutTheLoginScreen() throws Exception {
		HomeGameActivity home = startLoggedIn("lan", "abcd");
		assertEquals(1, server.count("LGI", 0));
		waitFor("name and cash", () -> allText(home).contains("LAN\n120N Xu"));
	}

	@Test
	public void withoutASavedPasswordTheDeviceAccountLogsIn() throws Exception {
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		waitFor("home", () -> allText(home).contains("TUAN"));
		// as a log-out leaves it: no password; then the session is lost
		prefs().edit().putString(string(R.string.pref_saved_password_key), "").commit();
		server.accounts.forgetSessions();
		server.dropClients();
		HomeGameActivity again = next(home, HomeGameActivity.class);
		assertEquals(1, server.count("LGI", 5));
		String device = prefs().getString(string(R.string.pref_saved_username_key), "");
		assertEquals(server.accounts.get(device).password, prefs().getString(string(R.string.pref_saved_password_key), ""));
		waitFor("home", () -> allText(again).contains(device.toUpperCase() + "\n10N Xu"));
	}

	@Test
	public void logOutFromTheSettingsReturnsToTheLoginScreen() throws Exception {
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		tap(home.getWindow().getDecorView(), "Cài đặt");
		Intent request = nextIntent(home, PreferencesActivity.class);
		PreferencesActivity settings = launch(PreferencesActivity.class, request);
		AppDriver.tapOnScreen(settings.findViewById(R.id.logout));
		tap(shownDialog().getWindow().getDecorView(), string(R.string.general_yes));
		assertTrue(settings.isFinishing());
		shadowOf(home).receiveResult(request, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

		LoginOptionsActivity login = next(home, LoginOptionsActivity.class);
		waitFor("LGI 1", () -> server.count("LGI", 1) == 1);
		assertEquals("", prefs().getString(string(R.string.pref_saved_password_key), null));
		assertEquals("", prefs().getString(string(R.string.pref_session), null));
		assertEquals(null, server.accounts.get("tuan").session);
		assertTrue(home.isFinishing());
	}

	/** Pulls the list down inside the pull-to-refresh view, as a finger would. */
	private static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	@Test
	public void homeShowsLevelOnlineNewestPlayersNotificationAndTables() throws Exception {
		server.accounts.notify("Giải đấu cuối tuần", "Thưởng lớn", "");
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		waitFor("home lists", () -> allText(home).contains("LEVEL 3")
				&& allText(home).contains("1 " + string(R.string.home_user_online))
				&& allText(home).contains("Giải đấu cuối tuần")
				&& ((ViewGroup) home.findViewById(R.id.layout_new_player)).getChildCount() == 2);
		assertTrue(((ImageView) home.findViewById(R.id.iv_avatar)).getDrawable() != null);
		assertTrue(home.findViewById(R.id.btn_event).isShown());
		assertTrue(home.findViewById(R.id.btn_transfer_gift).isShown());
		assertTrue(server.count("SBI", 1) > 0);

		SwipeRefreshView swipe = home.findViewById(R.id.swipe_refresh);
		waitFor("first load answered", () -> !swipe.isRefreshing());
		ListView tables = home.findViewById(R.id.lv_list_table);
		assertEquals(2, tables.getCount());
		assertTrue(!home.findViewById(R.id.empty).isShown());
		// what the header and the list show is on screen, the online count on one line
		for (int id : new int[] { R.id.tv_username, R.id.tv_cash, R.id.txt_level, R.id.online_number, R.id.title,
				R.id.btn_quick_play, R.id.btn_base_setting }) {
			AppDriver.assertOnScreen(home.getResources().getResourceEntryName(id), home.findViewById(id));
		}
		assertEquals(1, ((TextView) home.findViewById(R.id.online_number)).getLineCount());
		AppDriver.assertOnScreen("the first table", tables.getChildAt(0));
		// the server closes its tables: the reload shows the empty view
		server.tables.close("1");
		server.tables.close("2");
		int loads = server.count("SBI", 1);
		pullDown(swipe);
		assertTrue(swipe.isRefreshing());
		waitFor("reload", () -> server.count("SBI", 1) == loads + 1 && !swipe.isRefreshing());
		assertEquals(0, tables.getCount());
		assertTrue(home.findViewById(R.id.empty).isShown());
	}

	@Test
	public void homeButtonsOpenTheirScreens() throws Exception {
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		waitFor("buttons", () -> home.findViewById(R.id.btn_transfer_gift).isShown());
		tap(home.getWindow().getDecorView(), "Xếp hạng");
		nextIntent(home, LeaderboardCateActivity.class);
		tap(home.getWindow().getDecorView(), "Hộp thư");
		nextIntent(home, NotificationListActivity.class);
		tap(home.getWindow().getDecorView(), "Tặng quà");
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		tap(menu.getContentView(), string(R.string.profilepanel_cashout));
		nextIntent(home, CashOutNativeActivity.class);
		tap(home.getWindow().getDecorView(), "Sự kiện");
		ViewGroup root = home.findViewById(R.id.activity_root);
		assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof ListGameView);
		// the Facebook invite, through the stand-in SDK's request dialog
		tap(home.getWindow().getDecorView(), "Mời bạn");
		waitFor("invite dialog", () -> shownDialog() != null && allText(shownDialog()).contains("Send"));
		tap(shownDialog().getWindow().getDecorView(), "Send");
		waitFor("invited", () -> "Đã gửi lời mời chơi thành công!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void openingTheProfileRefreshesTheCashShown() throws Exception {
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		waitFor("cash", () -> allText(home).contains("TUAN\n250N Xu"));
		server.accounts.setCash("tuan", 300000);
		home.findViewById(R.id.btn_profile).performClick();
		waitFor("ACC 0", () -> server.count("ACC", 0) == 1);
		waitFor("new cash", () -> ((TextView) home.findViewById(R.id.tv_cash)).getText().toString().equals("300N Xu"));
	}

	@Test
	public void droppedConnectionRestoresTheSessionOrLogsInAgain() throws Exception {
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		waitFor("home", () -> allText(home).contains("TUAN"));
		// the session survives on the server: it is restored on the new connection
		waitFor("home loaded", () -> server.count("NSU", 0) == 1);
		int loads = server.count("SBI", 1);
		server.dropClients();
		waitFor("session restored", () -> server.count("ACC", 4) == 1);
		waitFor("home reloaded", () -> server.count("SBI", 1) > loads);
		assertEquals(1, server.count("LGI", 0));
		assertEquals(null, shadowOf(home).getNextStartedActivity());
		assertTrue(!home.isFinishing());
		// the server forgot it: the app logs in again with the saved account and opens home anew
		server.accounts.forgetSessions();
		server.dropClients();
		HomeGameActivity again = next(home, HomeGameActivity.class);
		assertEquals(2, server.count("LGI", 0));
		assertEquals(server.accounts.get("tuan").session, prefs().getString(string(R.string.pref_session), ""));
		waitFor("home", () -> allText(again).contains("TUAN\n250N Xu"));
	}

	private static boolean lostConnectionShown() {
		return shownDialog() != null && allText(shownDialog()).contains(string(R.string.general_lost_connection));
	}

	@Test
	public void lostServerShowsTheDialogWhoseButtonsReconnectOrLeave() throws Exception {
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		waitFor("home", () -> allText(home).contains("TUAN"));
		server.stop();
		waitFor("lost-connection dialog", AccountTest::lostConnectionShown);
		// OK, once the server is back: the app connects and logs in again
		server = new GameServer(server.port).start();
		tap(shownDialog().getWindow().getDecorView(), string(R.string.general_ok));
		HomeGameActivity again = next(home, HomeGameActivity.class);
		assertEquals(1, server.count("LGI", 0));
		waitFor("home", () -> allText(again).contains("TUAN\n250N Xu"));

		server.stop();
		waitFor("lost-connection dialog", AccountTest::lostConnectionShown);
		// Exit leaves the app (its process ends: the exit is caught here)
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			tap(shownDialog().getWindow().getDecorView(), string(R.string.general_exit));
			fail("the app did not exit");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(again.isFinishing());
		assertEquals(Intent.CATEGORY_HOME, shadowOf(again).getNextStartedActivity().getCategories().iterator().next());
		assertTrue(!prefs().contains(string(R.string.pref_session)));
	}

	@Test
	public void resetPasswordFromTheLoginFormShowsTheServersMessage() throws Exception {
		LoginOptionsActivity login = form("Đăng nhập");
		tap(login.getWindow().getDecorView(), "Quên mật khẩu?");
		ResetPassActivity reset = next(login, ResetPassActivity.class);
		reset.findViewById(R.id.login_get_pass).performClick();
		waitFor("form message", () -> shownDialog() != null
				&& allText(shownDialog()).contains(string(R.string.resetpassword_error_info_not_filled)));
		shownDialog().dismiss();
		assertEquals(0, server.count("LGI", 4));

		((EditTextWithClear) reset.findViewById(R.id.forgetpassword_user)).setText("tuan");
		((EditTextWithClear) reset.findViewById(R.id.forgetpassword_email)).setText("tuan@example.com");
		reset.findViewById(R.id.login_get_pass).performClick();
		waitFor("server message", () -> shownDialog() != null
				&& allText(shownDialog()).contains("Mật khẩu mới đã được gửi tới tuan@example.com"));
		assertTrue(!server.accounts.get("tuan").password.equals("1234"));
		waitFor("button enabled again", () -> reset.findViewById(R.id.login_get_pass).isEnabled());
		assertEquals(0, server.count("LGI", 5));
		assertEquals(null, shadowOf(reset).getNextStartedActivity());
	}

	/** Fills the change-password form, submits it and returns the message shown. */
	private static String changePassword(ChangePasswordActivity screen, String old, String password, String retype)
			throws Exception {
		((EditTextWithClear) screen.findViewById(R.id.oldpassword)).setText(old);
		((EditTextWithClear) screen.findViewById(R.id.newpassword)).setText(password);
		((EditTextWithClear) screen.findViewById(R.id.retypenewpassword)).setText(retype);
		screen.findViewById(R.id.submit).performClick();
		waitFor("message", () -> shownDialog() != null && !allText(shownDialog()).equals(string(R.string.changepassword_changing)));
		String text = allText(shownDialog());
		shownDialog().dismiss();
		return text;
	}

	@Test
	public void changePasswordChecksTheFormThenSavesTheNewPassword() throws Exception {
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		tap(home.getWindow().getDecorView(), "Cài đặt");
		PreferencesActivity settings = next(home, PreferencesActivity.class);
		tap(settings.getWindow().getDecorView(), string(R.string.preferences_change_password));
		ChangePasswordActivity screen = next(settings, ChangePasswordActivity.class);
		// the form's title, and each field's hint
		AppDriver.assertOnScreen("the title", screen.findViewById(R.id.preferences_title));
		assertEquals(string(R.string.preferences_change_password), ((TextView) screen.findViewById(R.id.preferences_title)).getText().toString());
		assertEquals("Mật khẩu cũ", AppDriver.hintOnScreen(screen.findViewById(R.id.oldpassword)));
		assertEquals("Mật khẩu mới", AppDriver.hintOnScreen(screen.findViewById(R.id.newpassword)));
		assertEquals("Nhập lại mật khẩu mới", AppDriver.hintOnScreen(screen.findViewById(R.id.retypenewpassword)));
		// each field hides what is typed, as the login form's does
		for (int field : new int[] { R.id.oldpassword, R.id.newpassword, R.id.retypenewpassword }) {
			assertTrue(((TextView) screen.findViewById(field).findViewById(R.id.edittextwithclear_edittext))
					.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
		}
		assertTrue(changePassword(screen, "1234", "abc", "abc").contains(string(R.string.validate_invalid_password_length)));
		assertTrue(changePassword(screen, "1234", "abcdefghijklmnopqrstu", "abcdefghijklmnopqrstu")
				.contains(string(R.string.validate_invalid_password_length)));
		assertTrue(changePassword(screen, "1234", "ab-cd", "ab-cd").contains(string(R.string.validate_invalid_password_pattern)));
		assertTrue(changePassword(screen, "1234", "abcd", "abce").contains(string(R.string.changepassword_error_newpassword_not_equal)));
		assertEquals(0, server.count("MWE", 2));
		assertTrue(changePassword(screen, "9999", "abcd", "abcd").contains("Mật khẩu cũ không đúng"));

		((EditTextWithClear) screen.findViewById(R.id.oldpassword)).setText("1234");
		screen.findViewById(R.id.submit).performClick();
		waitFor("saved", () -> "abcd".equals(prefs().getString(string(R.string.pref_saved_password_key), "")));
		assertEquals("Đổi mật khẩu thành công", ShadowToast.getTextOfLatestToast());
		assertEquals("abcd", server.accounts.get("tuan").password);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void forceLogoutPushShowsTheMessageAndReturnsToTheLoginScreen() throws Exception {
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		waitFor("home", () -> allText(home).contains("TUAN"));
		server.accounts.forceLogout("tuan", "Tài khoản đã đăng nhập ở thiết bị khác");
		waitFor("message", () -> shownDialog() != null && allText(shownDialog()).contains("Tài khoản đã đăng nhập ở thiết bị khác"));
		assertEquals("", prefs().getString(string(R.string.pref_saved_password_key), null));
		assertEquals("", prefs().getString(string(R.string.pref_session), null));
		tap(shownDialog().getWindow().getDecorView(), string(R.string.general_close));
		next(home, LoginOptionsActivity.class);
		assertTrue(home.isFinishing());
	}

	@Test
	public void facebookLoginMakesTheNetworkAccountAndOpensHome() throws Exception {
		LoadingActivity loading = launch(LoadingActivity.class, null);
		LoginOptionsActivity login = next(loading, LoginOptionsActivity.class);
		tap(login.getWindow().getDecorView(), "Đăng nhập Facebook");
		HomeGameActivity home = next(login, HomeGameActivity.class);
		assertEquals(1, server.count("LGI", 6));
		// the stand-in SDK's identity
		assertTrue(server.received.toString().contains("\"name\":\"Local Player\""));
		assertEquals(1, server.count("LGI", 0));
		assertEquals("facebook", prefs().getString(string(R.string.pref_saved_acc_type), ""));
		waitFor("home", () -> allText(home).contains("FB100000000000001\n10N Xu"));
	}

	/** Fills the register form, submits it and returns the message shown. */
	private static String register(LoginOptionsActivity login, String user, String password, String retype) throws Exception {
		type(login, R.id.username_txt, user);
		type(login, R.id.password_txt, password);
		type(login, R.id.re_enter_password_txt, retype);
		login.findViewById(R.id.register_button).performClick();
		waitFor("message", () -> shownDialog() != null);
		String text = allText(shownDialog());
		shownDialog().dismiss();
		return text;
	}

	@Test
	public void registerFormRulesShowTheirMessagesAndSendNothing() throws Exception {
		LoginOptionsActivity login = form("Đăng ký");
		assertTrue(register(login, "minh", "5678", "").contains(string(R.string.register_error_retype_password_not_filled)));
		assertTrue(register(login, "minh", "5678", "5679").contains(string(R.string.register_error_password_not_match)));
		assertTrue(register(login, "minh!", "5678", "5678").contains(string(R.string.validate_invalid_username_pattern)));
		assertTrue(register(login, "abcdefghijklmnopqrstu", "5678", "5678")
				.contains(string(R.string.validate_invalid_username_length)));
		assertTrue(register(login, "minh", "567", "567").contains(string(R.string.validate_invalid_password_length)));
		assertEquals(0, server.count("LGI", 2));
	}

	@Test
	public void busyServerHidesTheHomeScreensExtraButtons() throws Exception {
		server.accounts.busy = 1;
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		waitFor("buttons hidden", () -> !home.findViewById(R.id.btn_leader_board).isShown()
				&& ((TextView) home.findViewById(R.id.txt_level)).getText().length() > 0
				&& ((ViewGroup) home.findViewById(R.id.layout_new_player)).getChildCount() > 0);
		assertTrue(!home.findViewById(R.id.btn_message_box).isShown());
		assertTrue(!home.findViewById(R.id.panel_notification).isShown());
		assertTrue(!home.findViewById(R.id.btn_event).isShown());
		assertTrue(!home.findViewById(R.id.btn_transfer_gift).isShown());
	}
}

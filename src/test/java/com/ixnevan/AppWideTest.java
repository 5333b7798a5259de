package com.ixnevan;

import static com.ixnevan.AppDriver.allText;
import static com.ixnevan.AppDriver.shownDialog;
import static com.ixnevan.AppDriver.tap;
import static com.ixnevan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.ixnevan.activation.ActivationActivity;
import com.ixnevan.activation.ActivationHelper;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.transport.ListenerRegistry;
import com.ixnevan.ui.HomeGameActivity;
import com.ixnevan.games.lottery.LotteryStatisticActivity;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.LocationDenyActivity;
import com.ixnevan.ui.LoginOptionsActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.ui.NotificationListActivity;
import com.ixnevan.ui.WebDialog;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.SelectingServerActivity;
import com.ixnevan.ui.UpdateActivity;
import com.ixnevan.us.crash.CrashHandler;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.notification.GCMIntentService;
import com.ixnevan.utils.theme.ThemeManager;
import com.ixnevan.vip.VipAboutActivity;
import com.ixnevan.vip.VipHomeActivity;
import com.ixnevan.vip.VipPinConfirmActivity;
import com.ixnevan.vip.VipPromotionActivity;
import com.ixnevan.utils.EncoderHelper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.GameServer;

/** The app-wide jobs (update, server choice, VIP, activation, referrer, push, help, popups, ...). */
@RunWith(RobolectricTestRunner.class)
public class AppWideTest {
	private GameServer server = AppDriver.newServer();
	/** A second server, for the jobs that move the connection. */
	private GameServer other;

	@Before
	public void setUp() throws Exception {
		AppDriver.prepareDevice(server);
		// a new process reads the URL table afresh (the app keeps it in memory once read)
		EncoderHelper.urlCache = null;
		// the language was chosen on an earlier start; the URL table also points the portal and the API host here
		prefs().edit().putString(string(R.string.pref_lang), "vi").putString("F24JR02J93RJFWJFOIWEJFOWIEF0N234",
				EncoderHelper.encryptToBase64(new JSONObject().put("http://gameserver.example/", server.httpBase())
						.put("http://203.0.113.10/", server.httpBase()).put("http://portal.example/", server.httpBase())
						.put("http://api.example/", server.httpBase()).toString())).commit();
	}

	@After
	public void tearDown() {
		AppDriver.closeConnection();
		server.stop();
		if (other != null) {
			other.stop();
		}
		AppConfig.showChangeIp = false;
		ActivationHelper.activationMode = "";
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private final Map<Activity, ActivityController<?>> shown = new HashMap<>();

	private <T extends Activity> T launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		shown.put(controller.get(), controller);
		return controller.get();
	}

	private static Intent nextIntent(Activity from, Class<?> type) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(type.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), next[0].getComponent().getClassName());
		return next[0];
	}

	/** The activity that this one starts next, set up as Android would; the one left is stopped. */
	private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		T next = launch(type, nextIntent(from, type));
		ActivityController<?> left = shown.get(from);
		if (left != null) {
			left.pause().stop();
		}
		return next;
	}

	private static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	private static View dialogRoot() {
		return shownDialog().getWindow().getDecorView();
	}

	private static boolean dialogShows(String text) {
		return shownDialog() != null && allText(shownDialog()).contains(text);
	}

	/** The first view of this type under view. */
	private static <T extends View> T first(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = first(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// update download

	@Test
	public void acceptedUpdateDownloadsAndRefusesAFileNotSignedLikeTheApp() throws Exception {
		server.newerVersion = "9.9.9";
		server.start();
		LoadingActivity loading = launch(LoadingActivity.class, null);
		waitFor("update dialog", () -> dialogShows("9.9.9"));
		tap(dialogRoot(), string(R.string.general_accept));
		Intent intent = nextIntent(loading, UpdateActivity.class);
		assertEquals(server.httpBase() + "update.apk", intent.getStringExtra("com.ixnevan.UpdateActivity.Extras.URL"));

		UpdateActivity update = launch(UpdateActivity.class, intent);
		waitFor("download error dialog", () -> dialogShows(string(R.string.update_error_message_not_force_update)));
		assertEquals(100, ((ProgressBar) update.findViewById(R.id.progress)).getProgress());
		assertEquals(null, shadowOf(update).getNextStartedActivity());

		// back leaves the update screen with its rule: an optional update lets the start go on
		update.onBackPressed();
		assertEquals(0, shadowOf(update).getResultCode());
		shadowOf(loading).receiveResult(intent, 0, shadowOf(update).getResultIntent());
		nextIntent(loading, LoginOptionsActivity.class);
		// Cancel in the error dialog returns to the start screen
		tap(dialogRoot(), string(R.string.general_cancel));
		nextIntent(update, LoadingActivity.class);
		assertTrue(update.isFinishing());

		// an update without an address: the download can't start, and the error dialog says so
		UpdateActivity noAddress = launch(UpdateActivity.class, new Intent(intent).putExtra("com.ixnevan.UpdateActivity.Extras.URL", ""));
		waitFor("error dialog", () -> shownDialog() != null && shownDialog().getOwnerActivity() == noAddress
				&& dialogShows(string(R.string.update_error_message_not_force_update)));
	}

	// choose the server

	@Test
	public void ipDialogSavesTheServerAndTheAppReconnectsThere() throws Exception {
		server.start();
		other = AppDriver.newServer().start();
		// the address lookup names no server, so the one chosen stands
		server.appWide.ipLookup = false;
		AppConfig.showChangeIp = true;
		LoadingActivity loading = launch(LoadingActivity.class, null);
		nextIntent(loading, LoginOptionsActivity.class);
		loading.findViewById(R.id.loading_change_ip).performClick();
		TextView host = shownDialog().findViewById(R.id.dialog_ip_txt);
		TextView port = shownDialog().findViewById(R.id.dialog_ip_port_txt);
		// the host and port are on screen whole
		waitFor("the dialog laid out", () -> host.getWidth() > 0);
		for (TextView field : new TextView[] { host, port }) {
			AppDriver.assertOnScreen("a server field", field);
			assertTrue(field.getPaint().measureText(field.getText().toString()) <= field.getWidth());
		}
		assertEquals(String.valueOf(server.port), port.getText().toString());
		// a port that is not a number is refused before anything is saved
		port.setText("90a");
		try {
			shownDialog().findViewById(R.id.dialog_default_positivebutton).performClick();
			fail("a port that is not a number was taken");
		} catch (NumberFormatException e) {
			assertEquals(server.port, prefs().getInt("PREF_PORT", 0));
		}
		host.setText(GameServer.HOST);
		port.setText(String.valueOf(other.port));
		shownDialog().findViewById(R.id.dialog_default_positivebutton).performClick();
		assertEquals(other.port, prefs().getInt("PREF_PORT", 0));
		Intent restart = nextIntent(loading, LoadingActivity.class);
		assertTrue(restart.getBooleanExtra("com.ixnevan.loadingActiviy.reconnect", false));
		launch(LoadingActivity.class, restart);
		waitFor("version check at the new server", () -> other.count("UDT", 0) > 0);
	}

	@Test
	public void selectingServerRestartsTheStartWithHostPortAndChannel() throws Exception {
		server.start();
		other = AppDriver.newServer().start();
		// the address lookup names no server, so the one chosen stands
		server.appWide.ipLookup = false;
		SelectingServerActivity select = launch(SelectingServerActivity.class, null);
		((TextView) select.findViewById(R.id.dialog_ip_port_txt)).setText(String.valueOf(other.port));
		((TextView) select.findViewById(R.id.dialog_channel_txt)).setText("kenh2 ");
		select.findViewById(R.id.dialog_default_positivebutton).performClick();
		assertTrue(select.isFinishing());
		Intent restart = nextIntent(select, LoadingActivity.class);
		assertTrue(restart.getBooleanExtra("force_start", false));
		launch(LoadingActivity.class, restart);
		waitFor("version check at the new server", () -> other.count("UDT", 0) > 0);
		assertTrue(other.received.toString(), other.received.toString().contains("\"kenh2\""));
		assertEquals(0, server.count("UDT", 0));
	}

	/** Starts the app with this account saved by an earlier login: it logs in by itself and opens home. */
	private HomeGameActivity startLoggedIn(String user, String password) throws Exception {
		prefs().edit().putString(string(R.string.pref_saved_username_key), user)
				.putString(string(R.string.pref_saved_password_key), password)
				.putString(string(R.string.pref_saved_acc_type), "ibet").commit();
		LoadingActivity loading = launch(LoadingActivity.class, null);
		return next(loading, HomeGameActivity.class);
	}

	@Test
	public void returningToTheNormalServerReconnectsLogsInAndReloadsHome() throws Exception {
		server.start();
		other = AppDriver.newServer().start();
		server.appWide.normal = other;
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		waitFor("home lists", () -> server.count("CCU", 0) > 0);
		home.sendNormalRequest();
		waitFor("login at the normal server", () -> other.count("LGI", 0) == 1);
		assertEquals(other.port, prefs().getInt("PREF_PORT", 0));
		waitFor("session of the normal server", () -> other.accounts.get("tuan").session
				.equals(((MyApplication) home.getApplication()).getSession()));
		waitFor("home lists reloaded", () -> other.count("CCU", 0) > 0);
	}

	// help

	@Test
	public void helpBeforeLoginShowsAboutAndContactsWithoutTheChat() throws Exception {
		server.start();
		LoadingActivity loading = launch(LoadingActivity.class, null);
		LoginOptionsActivity login = next(loading, LoginOptionsActivity.class);
		login.findViewById(R.id.login_help).performClick();
		assertFalse(shownDialog().findViewById(R.id.dialoghelp_chatwithcenter).isShown());
		assertTrue(allText(shownDialog()), allText(shownDialog()).contains(BaseActivity.channel));
		shownDialog().findViewById(R.id.dialoghelp_contact).performClick();
		shownDialog().findViewById(R.id.ic_viber).performClick();
		Intent viber = shadowOf(login).getNextStartedActivity();
		assertEquals("viber://chat?number=" + string(R.string.viber_number), viber.getDataString());
		shownDialog().findViewById(R.id.ic_phone).performClick();
		Intent dial = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + string(R.string.customer_care), dial.getDataString());
		shownDialog().findViewById(R.id.ic_mail).performClick();
		assertEquals("mailto:" + string(R.string.customer_email),
				shadowOf(login).getNextStartedActivity().getDataString());
	}

	@Test
	public void helpAfterLoginLoadsAndSendsTheSupportChat() throws Exception {
		server.start();
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		tap(root(home), "Hộp thư");
		NotificationListActivity list = next(home, NotificationListActivity.class);
		list.findViewById(R.id.btn_hotline).performClick();
		shownDialog().findViewById(R.id.dialoghelp_chatwithcenter).performClick();
		waitFor("chat log asked", () -> server.count("MSG", 11) == 1);
		EditTextWithClear input = shownDialog().findViewById(R.id.edtext_chat);
		input.setText("Làm sao nạp xu?");
		shownDialog().findViewById(R.id.btn_send).performClick();
		waitFor("support answer", () -> allText(shownDialog()).contains("hotro: Chúng tôi đã nhận câu hỏi số 1: Làm sao nạp xu?"));
		assertTrue(allText(shownDialog()).contains("tuan: Làm sao nạp xu?"));
		assertEquals("", input.getText().toString());
	}

	// the phone asked by the server

	@Test
	public void phonePushAsksForThePhoneAndSendsAValidOne() throws Exception {
		server.start();
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		server.appWide.push("tuan", "MWE", 15, new JSONArray());
		waitFor("phone dialog", () -> shownDialog() != null && shownDialog().findViewById(R.id.et_username) != null);
		android.app.Dialog phoneDialog = shownDialog();
		EditTextWithClear phone = phoneDialog.findViewById(R.id.et_username);
		AppDriver.assertOnScreen("the phone field", phone);
		phone.setText("09123");
		AppDriver.tapOnScreen(phoneDialog.findViewById(R.id.btn_ok_edit));
		waitFor("refused", () -> dialogShows(string(R.string.register_error_phone_not_valid)));
		shownDialog().dismiss();
		phone.setText(" 0912345678 ");
		phoneDialog.findViewById(R.id.btn_ok_edit).performClick();
		waitFor("confirm", () -> dialogShows(string(R.string.activate_register_phone_confirm_title).toUpperCase()));
		assertEquals(0, server.count("MWE", 3));
		shownDialog().findViewById(R.id.btn_ok).performClick();
		waitFor("server reply", () -> dialogShows("Đã cập nhật số điện thoại 0912345678"));
		assertEquals("0912345678", server.appWide.phones.get("tuan"));
		assertFalse(phoneDialog.isShowing());
	}

	// server messages and popups

	@Test
	public void serverMessagesPopupsAndNotificationsShow() throws Exception {
		server.start();
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		server.appWide.push("tuan", "MSG", -1, new JSONArray().put("Bảo trì lúc 23 giờ"));
		// the blocking message dialog (-2, built from its bundle: Robolectric's showDialog builds dialogs without one)
		waitFor("message", () -> Integer.valueOf(-2).equals(shadowOf(home).getLastShownDialogId()));
		server.appWide.push("tuan", "MSG", 0, new JSONObject().put("msg", "Bạn nhận được 500 xu"));
		waitFor("message object", () -> dialogShows("Bạn nhận được 500 xu"));
		shownDialog().dismiss();
		// paused and resumed without a stop (a system dialog over it), the screen still shows what comes
		shown.get(home).pause().resume();
		server.appWide.push("tuan", "ANC", -1, new JSONArray().put("Khuyến mãi nạp thẻ").put("").put(0));
		waitFor("announcement", () -> dialogShows("Khuyến mãi nạp thẻ"));
		shownDialog().dismiss();
		// [decline, game command, -, -, room, bet, message]: an invitation to a table
		server.appWide.push("tuan", "MSG", 3, new JSONArray().put("").put("XOCDIA").put("").put("").put("phong1")
				.put(1000).put("Mời vào bàn Xóc Đĩa"));
		waitFor("notification", () -> dialogShows("Mời vào bàn Xóc Đĩa"));
		tap(dialogRoot(), string(R.string.general_decline));
		// a URL popup opens its page through the app's URL table
		server.appWide.push("tuan", "ANC", -1, new JSONArray().put("").put("").put(1)
				.put(new JSONObject().put("url", "http://portal.example/khuyenmai")));
		waitFor("web popup", () -> shownDialog() instanceof WebDialog);
		WebView web = first(dialogRoot(), WebView.class);
		waitFor("page", () -> (server.httpBase() + "khuyenmai").equals(shadowOf(web).getLastLoadedUrl()));
	}

	// distributor activation

	@Test
	public void activationModeWithoutActivationStopsTheStartAtTheActivationScreen() throws Exception {
		server.start();
		ActivationHelper.activationMode = "1";
		LoadingActivity loading = launch(LoadingActivity.class, null);
		nextIntent(loading, ActivationActivity.class);
		assertTrue(loading.isFinishing());
		assertEquals(0, server.count("UDT", 0));
	}

	@Test
	public void homeBackPressRunsTheActivationCheck() throws Exception {
		server.start();
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		ActivationHelper.activationMode = "1";
		home.onBackPressed();
		// dialog 1 offers the activation SMS (Robolectric's showDialog(int) builds only onCreateDialog(int) dialogs)
		waitFor("activation dialog", () -> Integer.valueOf(1).equals(shadowOf(home).getLastShownDialogId()));
		ActivationHelper.markActivated(home);
		home.onBackPressed();
		waitFor("logout question", () -> dialogShows(string(R.string.dialoglogout_message)));
	}

	// install referrer

	@Test
	public void installReferrerSavesTheUtmValuesAndSendsThem() throws Exception {
		server.start();
		LoadingActivity loading = launch(LoadingActivity.class, null);
		nextIntent(loading, LoginOptionsActivity.class);
		assertTrue(AppsFlyerLib.calls.contains("key " + string(R.string.appflyer_key)));
		assertTrue(AppsFlyerLib.calls.contains("start"));
		int sent = server.count("UDT", 0);
		Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer",
				"utm_source%3Ddaily%26utm_medium%3Dbanner-tet%26utm_campaign%3Dxuan%26gclid");
		RuntimeEnvironment.getApplication().sendBroadcast(referrer);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		SharedPreferences utm = RuntimeEnvironment.getApplication().getSharedPreferences("ReferralParamsFile", 0);
		assertEquals("daily", utm.getString("utm_source", null));
		assertEquals("xuan", utm.getString("utm_campaign", null));
		waitFor("device info with the referrer", () -> server.count("UDT", 0) == sent + 1);
		String last = server.received.get(server.received.size() - 1);
		assertTrue(last, server.received.toString().contains("\"banner-tet\"]"));
	}

	// push messages

	@Test
	public void pushRegistersTheIdShowsMessagesAndUnregisters() throws Exception {
		server.start();
		PackageInfo gsf = new PackageInfo();
		gsf.packageName = "com.google.android.gsf";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gsf);
		startLoggedIn("tuan", "1234");
		Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
		String id = registration.getStringExtra("registration_id");
		waitFor("registered at register.php", () -> server.appWide.pushIds.contains(id));

		Robolectric.buildIntentService(GCMIntentService.class, new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("msg", "Giải đấu bắt đầu lúc 20 giờ")).create().handleIntent();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Giải đấu bắt đầu lúc 20 giờ", shadowOf(shown).getContentText().toString());
		assertEquals(LoadingActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		Robolectric.buildIntentService(GCMIntentService.class, new Intent("com.google.android.c2dm.intent.REGISTRATION")
				.putExtra("unregistered", id)).create().handleIntent();
		assertFalse(server.appWide.pushIds.contains(id));
	}

	// network change, rate, crash restart, exit

	@Test
	public void networkChangeWhileReconnectingIsShown() throws Exception {
		server.start();
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		// the transport's "reconnecting" event shows the connecting dialog
		NotificationCenter.getInstance().dispatch("NETWORK_NOTIFICATION", -1, "");
		// its content shows once the wait has lasted about a second
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertTrue(dialogShows(string(R.string.connection_reconnecting)));
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				android.net.ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(wifi).setExtraInfo("nha");
		home.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("networkInfo", wifi));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		// the Wi-Fi network is named by its extra info
		assertTrue(dialogShows("Đang chuyển sóng từ") && dialogShows("NHA"));
	}

	@Test
	public void ratePromptAtTheTenthCountOpensTheStore() throws Exception {
		server.start();
		// the home screen that the start opens counts once; the prompt shows at the stored count 10
		RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putInt("COUNT_LOGIN_KEYS", 10)
				.commit();
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		waitFor("rate prompt", () -> dialogShows(string(R.string.dialog_rateapp_accept)));
		tap(dialogRoot(), string(R.string.dialog_rateapp_accept));
		assertEquals("market://details?id=" + home.getPackageName(),
				shadowOf(home).getNextStartedActivity().getDataString());
		assertEquals(11, RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0)
				.getInt("COUNT_LOGIN_KEYS", 0));
	}

	@Test
	public void ratePromptOnAPhoneWithoutAStoreClosesWithoutACrash() throws Exception {
		server.start();
		RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putInt("COUNT_LOGIN_KEYS", 10)
				.commit();
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		waitFor("rate prompt", () -> dialogShows(string(R.string.dialog_rateapp_accept)));
		tap(dialogRoot(), string(R.string.dialog_rateapp_accept));
		assertFalse(dialogShows(string(R.string.dialog_rateapp_accept)));
		assertFalse(home.isFinishing());
	}

	@Test
	public void backOnTheStartScreenLeavesTheApp() throws Exception {
		server.start();
		LoadingActivity loading = launch(LoadingActivity.class, null);
		nextIntent(loading, LoginOptionsActivity.class);
		loading.onBackPressed();
		Intent home = shadowOf(loading).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(loading.isFinishing());
		assertFalse(ConnectionManager.getInstance().isConnected());
		// the screen, once gone, leaves none of its push listeners behind
		shown.get(loading).pause().stop().destroy();
		Field listeners = ListenerRegistry.class.getDeclaredField("pushListeners");
		listeners.setAccessible(true);
		for (Object listener : (List<?>) listeners.get(ListenerRegistry.getInstance())) {
			assertFalse(listener.getClass().getSimpleName(), listener.getClass().getSimpleName().startsWith("Login"));
		}
	}

	// the VIP server

	/** Logs in through the login form, as after which the app asks for its game's server (CRT 2 ["XOCDIA"]). */
	private LoginOptionsActivity logInWithTheForm(String user, String password) throws Exception {
		LoadingActivity loading = launch(LoadingActivity.class, null);
		LoginOptionsActivity login = next(loading, LoginOptionsActivity.class);
		tap(root(login), "Đăng nhập");
		waitFor("form", () -> login.findViewById(R.id.username_txt) != null);
		((EditText) login.findViewById(R.id.username_txt)).setText(user);
		((EditText) login.findViewById(R.id.password_txt)).setText(password);
		login.findViewById(R.id.login_login).performClick();
		return login;
	}

	@Test
	public void vipServerWithAnAcceptedKeyCodeTakesTheLogin() throws Exception {
		server.start();
		other = AppDriver.newServer().start();
		server.appWide.vip = other;
		other.appWide.keyCodeRequired = true;
		other.appWide.keyCodes.add("VIP-2024");
		prefs().edit().putString("PREF_UDT_KEYCODE", "VIP-2024").commit();
		logInWithTheForm("tuan", "1234");
		waitFor("login at the VIP server", () -> other.count("LGI", 0) == 1);
		assertEquals(1, other.count("UDT", 3));
		assertEquals(other.port, prefs().getInt("PREF_PORT", 0));
		waitFor("session of the VIP server", () -> other.accounts.get("tuan").session
				.equals(((MyApplication) RuntimeEnvironment.getApplication()).getSession()));
	}

	@Test
	public void vipServerWithoutAGoodKeyCodeOpensThePromotionWhichSavesOne() throws Exception {
		server.start();
		other = AppDriver.newServer().start();
		server.appWide.vip = other;
		other.appWide.keyCodeRequired = true;
		prefs().edit().putString("PREF_UDT_KEYCODE", "SAI").commit();
		LoginOptionsActivity login = logInWithTheForm("tuan", "1234");
		waitFor("key code refused", () -> other.count("UDT", 3) == 1);
		VipPromotionActivity promotion = next(login, VipPromotionActivity.class);
		assertEquals(0, other.count("LGI", 0));
		assertEquals("Nhập mã VIP", AppDriver.hintOnScreen(first(dialogRoot(), EditText.class)));
		first(dialogRoot(), EditText.class).setText(" VIP-2025 ");
		tap(dialogRoot(), string(R.string.general_ok));
		assertEquals("VIP-2025", prefs().getString("PREF_UDT_KEYCODE", ""));
		assertTrue(promotion.isFinishing());
		// back at the login form, still connected to the VIP server: it refuses the device it has not accepted
		login.findViewById(R.id.login_login).performClick();
		waitFor("login refused", () -> dialogShows("Thiết bị chưa được kích hoạt bằng mã VIP"));
		assertEquals(null, other.accounts.get("tuan").session);
	}

	@Test
	public void vipScreensCheckThePinAndOpenTheVipHome() throws Exception {
		server.start();
		server.appWide.pins.put("tuan", "2468");
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		VipPinConfirmActivity pin = launch(VipPinConfirmActivity.class, null);
		View pinDialog = dialogRoot();
		assertEquals("Nhập mã PIN", AppDriver.hintOnScreen(first(pinDialog, EditText.class)));
		first(pinDialog, EditText.class).setText("1111");
		tap(pinDialog, string(R.string.general_confirm));
		waitFor("PIN refused", () -> dialogShows("Mã PIN không đúng"));
		assertEquals(null, shadowOf(pin).getNextStartedActivity());
		// the message closed, the PIN field is there for another try
		tap(dialogRoot(), string(R.string.general_close));
		AppDriver.assertOnScreen("the PIN field", first(pinDialog, EditText.class));
		first(pinDialog, EditText.class).setText("2468");
		tap(pinDialog, string(R.string.general_confirm));
		nextIntent(pin, VipHomeActivity.class);
		assertEquals(2, server.count("ACC", 7));

		VipAboutActivity about = launch(VipAboutActivity.class, null);
		assertTrue(dialogShows(string(R.string.dialoghelp_about_title)));
		about.onBackPressed();
		nextIntent(about, VipHomeActivity.class);
		assertTrue(about.isFinishing());
	}

	// lottery results

	@Test
	public void lotteryShowsTheResultsOfEachAreaAndPickedDate() throws Exception {
		server.start();
		LoadingActivity loading = launch(LoadingActivity.class, null);
		nextIntent(loading, LoginOptionsActivity.class);
		LocationDenyActivity lottery = launch(LocationDenyActivity.class, null);
		LinearLayout rows = lottery.findViewById(R.id.lottery_main_result_layout);
		// the north shows eight prize rows (no eighth prize), the south nine
		waitFor("north results", () -> rows.getChildCount() == 8 && allText(lottery).contains("Hà Nội"));
		// the date on one line, the buttons on screen
		TextView date = (TextView) ((ViewGroup) lottery.findViewById(R.id.lottery_main_result_header)).getChildAt(0);
		AppDriver.assertOnScreen("the date", date);
		assertEquals(1, date.getLineCount());
		AppDriver.assertOnScreen("the back button", lottery.findViewById(R.id.lottery_main_button_back));
		assertTrue(allText(lottery).contains("Đặc biệt"));
		assertEquals(1, server.count("PRX", 88));
		lottery.findViewById(R.id.lottery_main_nam_btn).performClick();
		waitFor("south results", () -> rows.getChildCount() == 9 && allText(lottery).contains("TP. Hồ Chí Minh"));
		String today = String.join("\n", AppDriver.texts(rows));

		tap(root(lottery), new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()));
		DatePickerDialog picker = (DatePickerDialog) shownDialog();
		picker.updateDate(2024, 1, 10);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("results of the picked day", () -> allText(lottery).contains("10/02/2024"));
		waitFor("its rows", () -> rows.getChildCount() == 9 && !String.join("\n", AppDriver.texts(rows)).equals(today));

		lottery.findViewById(R.id.lottery_main_statistic_btn).performClick();
		nextIntent(lottery, LotteryStatisticActivity.class);
	}

	@Test
	public void savedThemeImageIsUsedForTheSplash() throws Exception {
		server.start();
		String url = "http://203.0.113.10/theme/splash.png";
		prefs().edit().putString("LOADING_URL_KEY", url).commit();
		// the image an earlier start fetched, in the themes' file cache
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(3, 2, java.awt.image.BufferedImage.TYPE_INT_RGB), "png",
				new java.io.File(ThemeManager.getInstance().getCacheDir(), url.hashCode() + ".png"));
		LoadingActivity loading = launch(LoadingActivity.class, null);
		ImageView splash = loading.findViewById(R.id.splash_img);
		assertEquals(3, ((BitmapDrawable) splash.getDrawable()).getBitmap().getWidth());
		// the start runs to its end: its connect, posted once the sounds are loaded, would else run in the next
		// test and point the connection at this test's server, stopped by then
		nextIntent(loading, LoginOptionsActivity.class);
	}

	@Test
	public void crashRestartsTheStartScreen() throws Exception {
		server.start();
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof CrashHandler);
		// the handler ends the process: here the exit is refused, so that the test goes on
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
			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("lỗi"));
			fail("the process was not ended");
		} catch (SecurityException e) {
			assertEquals("exit 10", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		Intent restart = nextIntent(home, LoadingActivity.class);
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}

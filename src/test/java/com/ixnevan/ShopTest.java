package com.ixnevan;

import static com.ixnevan.AppDriver.allText;
import static com.ixnevan.AppDriver.shownDialog;
import static com.ixnevan.AppDriver.started;
import static com.ixnevan.AppDriver.tap;
import static com.ixnevan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevan.activation.ActivationHelper;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.GetChipGridItem;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.BuyChipFillCardData;
import com.ixnevan.ui.BuyChipHistoryActivity;
import com.ixnevan.ui.BuyChipProviderActivity;
import com.ixnevan.ui.BuyChipSelectAmountActivity;
import com.ixnevan.ui.BuyChipSelectCardProviderActivity;
import com.ixnevan.ui.CashOutNativeActivity;
import com.ixnevan.ui.CashOutTransactionActivity;
import com.ixnevan.ui.FreeChipsListActivity;
import com.ixnevan.ui.FriendListActivity;
import com.ixnevan.ui.HomeGameActivity;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.us.transaction.LogActivity;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.EncoderHelper;
import com.xocdia88.usdeveloper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.GameServer;

/** Buying chips, the purchase history, cash-out and its history, free chips and the log (stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private GameServer server = AppDriver.newServer();
	private HomeGameActivity home;

	@Before
	public void setUp() throws Exception {
		AppDriver.prepareDevice(server);
		// the hosts of the purchase history and cash-out service, as an earlier UDT 6 left them in the URL table
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(string(R.string.pref_lang), "vi")
				.putString("F24JR02J93RJFWJFOIWEJFOWIEF0N234", EncoderHelper.encryptToBase64("{\"http://games.example/\":\""
						+ server.httpBase() + "\",\"http://gameserver.example/\":\"" + server.httpBase() + "\"}"))
				.commit();
		EncoderHelper.urlCache = null;
		server.start();
	}

	@After
	public void tearDown() {
		AppDriver.closeConnection();
		server.stop();
		ActivationHelper.activationMode = "";
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Starts the app with this saved account: it logs in by itself and opens home. */
	private void logIn(String user, String password) throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(string(R.string.pref_saved_username_key), user)
				.putString(string(R.string.pref_saved_password_key), password)
				.putString(string(R.string.pref_saved_acc_type), "ibet").commit();
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		home = open(loading, HomeGameActivity.class);
		// the server isn't busy (SVE 3): the extra buttons show, and the buy screens' history button will too
		waitFor("home", () -> allText(home).contains(user.toUpperCase()) && home.findViewById(R.id.btn_transfer_gift).isShown());
	}

	/** The next screen of this class that the activity starts, set up. */
	private static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
		return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
	}

	private static <T extends Activity> T launch(Class<T> screen) {
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/** The view of the tab's page that the screen's pager shows (its neighbours are kept beside it). */
	private static View shownPage(BuyChipProviderActivity tabs) {
		ViewPager pages = tabs.findViewById(R.id.buychip_viewpager);
		return tabs.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.buychip_viewpager + ":" + pages.getCurrentItem()).getView();
	}

	/** Taps the grid cell (provider or amount) showing this title. */
	private static void tapCell(View root, String title) {
		GetChipGridItem cell = cell(root, title);
		assertTrue("a cell shows " + title + " in " + AppDriver.texts(root), cell != null);
		cell.findViewById(R.id.get_chips_grid_item_icon).performClick();
	}

	private static GetChipGridItem cell(View view, String title) {
		if (view instanceof GetChipGridItem && AppDriver.texts(view).contains(title)) {
			return (GetChipGridItem) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			GetChipGridItem found = cell(((ViewGroup) view).getChildAt(i), title);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static int icon(GetChipGridItem cell) {
		return shadowOf(((ImageView) cell.findViewById(R.id.get_chips_grid_item_icon)).getDrawable()).getCreatedFromResId();
	}

	private static void type(Activity activity, int id, String text) {
		((EditTextWithClear) activity.findViewById(id)).setText(text);
	}

	/** The texts of every row of the list, as its adapter makes them. */
	private static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.append(String.join("\n", AppDriver.texts(list.getAdapter().getView(i, null, list)))).append("\n");
		}
		return out.toString();
	}

	/** The SMS compose screen the app opened last, or null. */
	private static Intent smsOpened(Activity from) {
		for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;) {
			if ("vnd.android-dir/mms-sms".equals(i.getType())) {
				return i;
			}
		}
		return null;
	}

	/** A device with an SMS app, or without one. */
	private static void smsApp(boolean installed) {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent sms = new Intent(Intent.ACTION_VIEW).setType("vnd.android-dir/mms-sms");
		if (installed) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.packageName = "com.android.mms";
			info.activityInfo.name = "ComposeMessageActivity";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(sms, info);
		}
	}

	/** The table's top-up: the tabbed provider screen, a tab a provider. */
	private static BuyChipProviderActivity openTabs() throws Exception {
		BuyChipProviderActivity tabs = launch(BuyChipProviderActivity.class);
		ViewPager pager = tabs.findViewById(R.id.buychip_viewpager);
		waitFor("tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10);
		return tabs;
	}

	@Test
	public void providerScreenOpenedWithoutAConnectionSaysSo() throws Exception {
		BuyChipProviderActivity tabs = launch(BuyChipProviderActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(tabs.getString(R.string.buychip_loaderror),
				((TextView) tabs.findViewById(R.id.message)).getText().toString());
		assertFalse(tabs.findViewById(R.id.progressbar).isShown());
	}

	@Test
	public void providersFromTheServerInPagesOfEightAndTheFreeOffers() throws Exception {
		logIn("tuan", "1234");
		// the table's top-up opens the provider grid
		BuyChipSelectCardProviderActivity grid = launch(BuyChipSelectCardProviderActivity.class);
		ViewPager pager = grid.findViewById(R.id.buychip_viewpager);
		waitFor("provider pages", () -> pager.getAdapter() != null);
		// nine providers besides SMS, which this grid leaves out: a page of eight and a page of one
		assertEquals(2, pager.getAdapter().getCount());
		// icons by type, and for cards by the issuer's name
		assertEquals(R.drawable.getchip_icon_card_viettel, icon(cell(pager, "Viettel")));
		assertEquals(R.drawable.getchip_icon_free, icon(cell(pager, "Nhận chip miễn phí")));
		assertTrue(cell(pager, "Nạp qua SMS") == null);
		assertFalse(grid.findViewById(R.id.message).isShown());
		assertFalse(AppDriver.spinnerShown(grid.getWindow().getDecorView()));

		tapCell(pager, "Nhận chip miễn phí");
		FreeChipsListActivity free = open(grid, FreeChipsListActivity.class);
		ListView offers = free.findViewById(R.id.list);
		waitFor("offers", () -> offers.getCount() == 2);
		assertTrue(allText(free).contains("Mời bạn qua SMS: +5.000 chip mỗi bạn"));
		offers.performItemClick(offers.getChildAt(0), 0, 0);
		Intent friends = started(free, FriendListActivity.class);
		assertEquals(2, friends.getIntExtra("com.ixnevan.friendlistactivity.mode", 0));
		assertEquals("Choi Xoc Dia cung minh, nhap ma tuan de nhan qua",
				friends.getStringExtra("com.ixnevan.friendlistactivity.sms_format"));

		// the tabbed screen lists every provider, and shows the distributors' button
		BuyChipProviderActivity tabs = openTabs();
		waitFor("distributors", () -> tabs.findViewById(R.id.btn_bit_distributor).isShown());
		waitFor("tabs loaded", () -> !AppDriver.spinnerShown(tabs.getWindow().getDecorView()));
		// its first tab has the free offers, and a tap on one does what the free-chips list's does
		ViewPager tabPages = tabs.findViewById(R.id.buychip_viewpager);
		waitFor("free offers", () -> cell(tabPages, "Mời 5 bạn: +30.000 chip") != null);
		tapCell(tabPages, "Mời 5 bạn: +30.000 chip");
		Intent invite = started(tabs, FriendListActivity.class);
		assertEquals(2, invite.getIntExtra("com.ixnevan.friendlistactivity.mode", 0));
		assertEquals("Tai game Xoc Dia, nhap ma tuan", invite.getStringExtra("com.ixnevan.friendlistactivity.sms_format"));
	}

	@Test
	public void noProviderOrARefusalShowsItsMessage() throws Exception {
		logIn("tuan", "1234");
		server.shop.providers.clear();
		BuyChipSelectCardProviderActivity grid = launch(BuyChipSelectCardProviderActivity.class);
		waitFor("no method", () -> allText(grid).contains(string(R.string.buychip_no_method)));
		// the distributors' button shows with any provider list, an empty one too
		BuyChipProviderActivity none = launch(BuyChipProviderActivity.class);
		waitFor("no method", () -> allText(none).contains(string(R.string.buychip_no_method)));
		assertTrue(none.findViewById(R.id.btn_bit_distributor).isShown());
		server.shop.closed = true;
		BuyChipProviderActivity tabs = launch(BuyChipProviderActivity.class);
		waitFor("load error", () -> allText(tabs).contains(string(R.string.buychip_loaderror)));
	}

	@Test
	public void phoneCardTopUpChecksTheFormThenCreditsTheCard() throws Exception {
		logIn("tuan", "1234");
		server.shop.issueCard("viettel", "712345678901", "10001234567", 50000);
		BuyChipSelectCardProviderActivity grid = launch(BuyChipSelectCardProviderActivity.class);
		waitFor("providers", () -> cell(grid.findViewById(R.id.buychip_viewpager), "Viettel") != null);
		tapCell(grid.findViewById(R.id.buychip_viewpager), "Viettel");
		BuyChipSelectAmountActivity amounts = open(grid, BuyChipSelectAmountActivity.class);
		waitFor("amounts", () -> cell(amounts.findViewById(R.id.buychip_viewpager), "+5") != null);
		tapCell(amounts.findViewById(R.id.buychip_viewpager), "+5");
		BuyChipFillCardData form = open(amounts, BuyChipFillCardData.class);
		waitFor("form", () -> allText(form).contains("Nhập mã thẻ Viettel và số seri in trên thẻ."));
		assertTrue(form.findViewById(R.id.series).isShown());
		for (int id : new int[] { R.id.card_code, R.id.series, R.id.detail }) {
			AppDriver.assertOnScreen(form.getResources().getResourceEntryName(id), form.findViewById(id));
		}
		assertEquals("Mã thẻ", AppDriver.hintOnScreen(form.findViewById(R.id.card_code)));
		assertEquals("Số seri", AppDriver.hintOnScreen(form.findViewById(R.id.series)));

		// nothing typed: both messages, nothing sent
		AppDriver.tapOnScreen(form.findViewById(R.id.submit));
		waitFor("checks", () -> shownDialog() != null && allText(shownDialog()).contains(
				string(R.string.buychipfillcard_cardid_not_filled) + "\n" + string(R.string.buychipfillcard_serial_not_filled)));
		shownDialog().dismiss();
		assertEquals(0, server.count("LGI", 3));

		// a wrong serial: the server's refusal, the cash unchanged
		type(form, R.id.card_code, "712345678901");
		type(form, R.id.series, "10009999999");
		form.findViewById(R.id.submit).performClick();
		waitFor("refusal", () -> shownDialog() != null && allText(shownDialog()).contains("Thẻ không đúng hoặc đã được sử dụng"));
		// the loading spinner is gone: the answer is the only dialog up
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
		shownDialog().dismiss();
		assertEquals(250000, server.accounts.cash("tuan"));

		type(form, R.id.series, "10001234567");
		int balances = server.count("ACC", 0);
		form.findViewById(R.id.submit).performClick();
		waitFor("result", () -> shownDialog() != null && allText(shownDialog()).contains("Nạp thẻ thành công, bạn nhận được 52000 chip"));
		assertTrue(allText(shownDialog()).contains(string(R.string.general_continue)));
		assertEquals(302000, server.accounts.cash("tuan"));
		assertTrue(server.received.contains("LGI 3 [\"viettel\",\"712345678901\",\"10001234567\"]"));
		waitFor("balance reloaded", () -> server.count("ACC", 0) > balances
				&& ((MyApplication) form.getApplication()).getUserInfo().cash == 302000);

		// the purchase history lists it
		BuyChipProviderActivity tabs = launch(BuyChipProviderActivity.class);
		tap(tabs.getWindow().getDecorView(), "Lịch sử");
		BuyChipHistoryActivity history = open(tabs, BuyChipHistoryActivity.class);
		waitFor("history row", () -> allText(history).contains("712345678901"));
		assertEquals(1, ((ListView) history.findViewById(R.id.lv_list_table)).getCount());
		View row = ((ListView) history.findViewById(R.id.lv_list_table)).getChildAt(0);
		AppDriver.assertOnScreen("the top-up's chips", row.findViewById(R.id.tv_exchange_money));
		assertFalse(AppDriver.spinnerShown(history.getWindow().getDecorView()));

		// a card without a serial: its form has no serial field
		tap(tabs.getWindow().getDecorView(), "Zing");
		waitFor("Zing's amounts", () -> cell(shownPage(tabs), "+5") != null);
		tapCell(shownPage(tabs), "+5");
		BuyChipFillCardData zing = open(tabs, BuyChipFillCardData.class);
		waitFor("form", () -> allText(zing).contains("Nhập mã thẻ Zing."));
		assertFalse(zing.findViewById(R.id.series).isShown());
	}

	@Test
	public void smsAmountOpensTheSmsAppWithTheServersNumberAndBody() throws Exception {
		logIn("tuan", "1234");
		BuyChipProviderActivity tabs = openTabs();
		ViewPager pager = tabs.findViewById(R.id.buychip_viewpager);
		pager.setCurrentItem(1);
		waitFor("SMS amounts", () -> cell(pager, "15.000đ - 12.000 chip") != null);
		// a device without an SMS app
		smsApp(false);
		tapCell(pager, "10.000đ - 8.000 chip");
		waitFor("coming soon", () -> string(R.string.general_coming_soon).equals(ShadowToast.getTextOfLatestToast()));

		smsApp(true);
		tapCell(pager, "15.000đ - 12.000 chip");
		Intent sms = smsOpened(tabs);
		assertEquals("8785", sms.getStringExtra("address"));
		assertEquals("XD NAP tuan", sms.getStringExtra("sms_body"));

		// a build that sends the TVA form: the body's keyword replaced, the config appended
		AppConfig.useTvaSms = true;
		try {
			tapCell(pager, "10.000đ - 8.000 chip");
			assertEquals("TVA NAP tuan@@" + BaseActivity.config, smsOpened(tabs).getStringExtra("sms_body"));
		} finally {
			AppConfig.useTvaSms = false;
		}
	}

	@Test
	public void billPackageGoesToBillingWhichAnswersUnpaid() throws Exception {
		logIn("tuan", "1234");
		BuyChipProviderActivity tabs = openTabs();
		ViewPager pager = tabs.findViewById(R.id.buychip_viewpager);
		pager.setCurrentItem(9);
		waitFor("packages", () -> cell(pager, "22000đ") != null);
		tapCell(pager, "22000đ");
		waitFor("unpaid", () -> shownDialog() != null && allText(shownDialog()).contains("billing is not available"));
		assertEquals(250000, server.accounts.cash("tuan"));
		assertEquals(250000, ((MyApplication) tabs.getApplication()).getUserInfo().cash);
	}

	@Test
	public void purchaseHistoryWithoutTopUpsOrWithoutTheServerSaysSo() throws Exception {
		logIn("lan", "abcd");
		BuyChipProviderActivity tabs = launch(BuyChipProviderActivity.class);
		tap(tabs.getWindow().getDecorView(), "Lịch sử");
		BuyChipHistoryActivity none = open(tabs, BuyChipHistoryActivity.class);
		waitFor("no data", () -> allText(none).contains(string(R.string.get_chip_history_no_data)));
		// a reply that holds no history (the stand-in answers a page it doesn't know with "[]")
		EncoderHelper.urlCache.put("http://games.example/", server.httpBase() + "none/");
		BuyChipHistoryActivity unreadable = launch(BuyChipHistoryActivity.class);
		waitFor("error", () -> allText(unreadable).contains(string(R.string.get_chip_history_error)));
		assertFalse(AppDriver.spinnerShown(unreadable.getWindow().getDecorView()));
		server.stop();
		BuyChipHistoryActivity failed = launch(BuyChipHistoryActivity.class);
		waitFor("error", () -> allText(failed).contains(string(R.string.get_chip_history_error)));
	}

	private void openCashOut(int item) throws Exception {
		tap(home.getWindow().getDecorView(), "Tặng quà");
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		tap(menu.getContentView(), string(item));
	}

	@Test
	public void cashOutTakesTheItemsPriceOrShowsTheRefusal() throws Exception {
		logIn("tuan", "1234");
		openCashOut(R.string.profilepanel_cashout);
		CashOutNativeActivity cashOut = open(home, CashOutNativeActivity.class);
		waitFor("items", () -> allText(cashOut).contains("Thẻ Viettel 50.000đ"));
		assertTrue(allText(cashOut).contains("Thẻ cào") && allText(cashOut).contains("Vật phẩm"));
		tap(cashOut.getWindow().getDecorView(), "Thẻ Viettel 50.000đ");
		waitFor("confirm", () -> shownDialog() != null && allText(shownDialog()).contains("Thẻ Viettel 50.000đ"));
		tap(shownDialog().getWindow().getDecorView(), string(R.string.general_yes));
		waitFor("done", () -> shownDialog() != null && allText(shownDialog()).contains("Yêu cầu đổi Thẻ Viettel 50.000đ đã được ghi nhận"));
		assertEquals(190000, server.accounts.cash("tuan"));
		assertEquals(190000, ((MyApplication) cashOut.getApplication()).getUserInfo().cash);
		shownDialog().dismiss();

		server.accounts.setCash("tuan", 1000);
		tap(cashOut.getWindow().getDecorView(), "Thẻ Viettel 100.000đ");
		tap(shownDialog().getWindow().getDecorView(), string(R.string.general_yes));
		waitFor("refusal", () -> shownDialog() != null && allText(shownDialog()).contains("Bạn cần 120000 chip"));
		assertEquals(1000, server.accounts.cash("tuan"));
	}

	/** Home's cash-out history, its first tab (cards) loaded. */
	private CashOutTransactionActivity openCashOutHistory() throws Exception {
		logIn("tuan", "1234");
		openCashOut(R.string.profilepanel_cashout_history);
		CashOutTransactionActivity history = open(home, CashOutTransactionActivity.class);
		// the list is the tab fragment's, there once the fragment is attached
		waitFor("rows", () -> history.findViewById(R.id.lv_content) != null
				&& ((ListView) history.findViewById(R.id.lv_content)).getAdapter() != null
				&& ((ListView) history.findViewById(R.id.lv_content)).getAdapter().getCount() == 2);
		return history;
	}

	@Test
	public void cashOutHistoryShowsStatusesAndCancelsAPendingOne() throws Exception {
		CashOutTransactionActivity history = openCashOutHistory();
		ListView cards = history.findViewById(R.id.lv_content);
		// the column titles above the rows
		AppDriver.assertOnScreen("the titles", history.findViewById(R.id.col_title));
		AppDriver.assertOnScreen("the last row", cards.getChildAt(1));
		int[] titles = new int[2];
		int[] rows = new int[2];
		history.findViewById(R.id.col_title).getLocationInWindow(titles);
		cards.getLocationInWindow(rows);
		assertTrue(titles[1] < rows[1]);
		// each heading names its column: the card or item, its price in chips, the state
		assertTrue(allText(history).contains("Thẻ\nGiá\nTrạng thái\nThẻ Viettel 100.000đ\n120000 chip"));
		tap(history.getWindow().getDecorView(), "Vật phẩm");
		waitFor("the items' tab", () -> allText(history).contains("Vật phẩm\nGiá\nTrạng thái\nTai nghe\n400000 chip"));
		// pending faded, done with the card's code and serial
		assertEquals("Thẻ Viettel 100.000đ\n120000 chip\nĐang chờ\nThẻ Viettel 50.000đ\n60000 chip\n"
				+ "MT: 712345678901\nSN: 10004567890\nĐã gửi thẻ\n", rows(cards));

		// the pending one: confirm, cancel, the chips back, the list reloaded
		tap(history.getWindow().getDecorView(), "Thẻ Viettel 100.000đ");
		waitFor("confirm", () -> shownDialog() != null && allText(shownDialog()).contains(string(R.string.cashout_confirm_cancel_transaction)));
		tap(shownDialog().getWindow().getDecorView(), string(R.string.general_accept));
		waitFor("refunded", () -> ((MyApplication) history.getApplication()).getUserInfo().cash == 370000);
		assertEquals(370000, server.accounts.cash("tuan"));
		waitFor("reloaded", () -> rows(cards).contains("Đã hủy\nNgười chơi đã hủy, chip đã được hoàn"));
	}

	@Test
	public void cancellingACashOutTheServiceHandledShowsItsRefusal() throws Exception {
		CashOutTransactionActivity history = openCashOutHistory();
		server.shop.settleCashOuts("tuan");
		tap(history.getWindow().getDecorView(), "Thẻ Viettel 100.000đ");
		tap(shownDialog().getWindow().getDecorView(), string(R.string.general_accept));
		waitFor("refusal", () -> shownDialog() != null && allText(shownDialog()).contains("Giao dịch đã được xử lý, không hủy được"));
		assertEquals(250000, server.accounts.cash("tuan"));
	}

	@Test
	public void transactionLogPagesAndTypeFilter() throws Exception {
		logIn("tuan", "1234");
		LogActivity log = launch(LogActivity.class);
		ListView rows = log.findViewById(R.id.log_list);
		waitFor("first page", () -> rows.getAdapter().getCount() == 10);
		// the list reaches its last row: the next page
		rows.getAdapter().getView(9, null, rows);
		waitFor("second page", () -> rows.getAdapter().getCount() == 12);
		AppDriver.assertOnScreen("a row's time", rows.getChildAt(0).findViewById(R.id.log_item_time));
		log.findViewById(R.id.log_menu_btn).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		tap(menu.getContentView(), string(R.string.log_type_cash_in));
		waitFor("cash-in rows", () -> rows.getAdapter().getCount() == 4);
		assertTrue(server.received.get(server.received.size() - 1).contains("\"type\":\"CASH_IN\""));
		// "all" is chosen, then Tien Len twice before the pages come in (the stand-in's shop holds its answers
		// meanwhile): only the last pick's page is listed
		synchronized (server.shop) {
			log.findViewById(R.id.log_menu_btn).performClick();
			tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
					string(R.string.log_type_all));
			log.findViewById(R.id.log_menu_btn).performClick();
			tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
					string(R.string.gamename_tienlen_mn));
			log.findViewById(R.id.log_menu_btn).performClick();
			tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
					string(R.string.gamename_tienlen_mn));
		}
		waitFor("Tien Len rows", () -> rows.getAdapter().getCount() >= 8);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(8, rows.getAdapter().getCount());
	}

	@Test
	public void activationDialogOpensTheSmsAppWithTheActivationMessage() throws Exception {
		logIn("tuan", "1234");
		// the back key's activation check, on a distributor build whose device is not activated: the distributor's
		// activation gives the SMS to send (none kept from before, as in a new process)
		ActivationHelper.lastDistName = "";
		ActivationHelper.activationMode = "1";
		home.onBackPressed();
		waitFor("activation answered", () -> Integer.valueOf(1).equals(shadowOf(home).getLastShownDialogId())
				&& ActivationHelper.lastDistName.length() > 0);
		smsApp(true);
		// the activation check's dialog 1, made as Android's showDialog(1) makes it (Robolectric's shadow asks only
		// onCreateDialog(int), which this screen leaves to Activity)
		Dialog dialog = ReflectionHelpers.callInstanceMethod(home, "onCreateDialog",
				ReflectionHelpers.ClassParameter.from(int.class, 1), ReflectionHelpers.ClassParameter.from(Bundle.class, null));
		dialog.show();
		assertTrue(allText(dialog).contains(string(R.string.activate_register_phone_title)));
		tap(dialog.getWindow().getDecorView(), string(R.string.general_ok));
		Intent sms = smsOpened(home);
		assertEquals("8079", sms.getStringExtra("address"));
		assertEquals("XD KH a1b2c3d4e5f60718", sms.getStringExtra("sms_body"));
	}
}

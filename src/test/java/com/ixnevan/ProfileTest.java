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
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.ui.AccountInfoActivity;
import com.ixnevan.ui.ChangePasswordActivity;
import com.ixnevan.ui.HomeGameActivity;
import com.ixnevan.object.ImageLoader;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.ui.PreferencesActivity;
import com.ixnevan.ui.ShopActivity;
import com.ixnevan.utils.MoneyFormat;
import com.ixnevan.utils.sound.SoundManager;
import com.ixnevan.utils.camera.CameraCaptureActivity;
import com.xocdia88.usdeveloper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import standin.GameServer;

/** Settings, account info, the profile panel with its gifts, the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	private final GameServer server = AppDriver.newServer();
	private final Map<Activity, ActivityController<?>> shown = new HashMap<>();

	@Before
	public void setUp() throws Exception {
		AppDriver.prepareDevice(server);
		ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
		prefs().edit().putString(string(R.string.pref_lang), "vi").commit();
		server.start();
	}

	@After
	public void tearDown() {
		AppDriver.closeConnection();
		server.stop();
		ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
	}

	private static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private <T extends Activity> T launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		shown.put(controller.get(), controller);
		return controller.get();
	}

	/** The activity that this one starts next, set up as Android would; the one left is stopped. */
	private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(type.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), next[0].getComponent().getClassName());
		T started = launch(type, next[0]);
		ActivityController<?> left = shown.get(from);
		if (left != null && !from.isFinishing()) {
			left.pause().stop();
		}
		return started;
	}

	/** Starts the app with this account saved by an earlier login: it logs in by itself and opens home. */
	private HomeGameActivity startLoggedIn(String user, String password) throws Exception {
		prefs().edit().putString(string(R.string.pref_saved_username_key), user)
				.putString(string(R.string.pref_saved_password_key), password)
				.putString(string(R.string.pref_saved_acc_type), "ibet").commit();
		HomeGameActivity home = next(launch(LoadingActivity.class, null), HomeGameActivity.class);
		waitFor("home", () -> allText(home).contains(user.toUpperCase()));
		return home;
	}

	private PreferencesActivity openSettings(HomeGameActivity home) throws Exception {
		tap(home.getWindow().getDecorView(), "Cài đặt");
		return next(home, PreferencesActivity.class);
	}

	/** Opens the profile panel and taps the player's own avatar: the change-avatar dialog shows. */
	private static void openAvatarDialog(HomeGameActivity home) {
		home.findViewById(R.id.btn_profile).performClick();
		home.findViewById(R.id.profile_avatar).performClick();
	}

	/** Taps "take a photo" in the change-avatar dialog; returns the intent it starts. */
	private static Intent takePhoto(HomeGameActivity home) {
		openAvatarDialog(home);
		tap(shownDialog().getWindow().getDecorView(), string(R.string.dialog_editavatar_take_a_photo));
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void settingsSwitchSoundAndCameraAndChangeTheLanguage() throws Exception {
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		assertEquals(CameraCaptureActivity.class.getName(), takePhoto(home).getComponent().getClassName());
		PreferencesActivity settings = openSettings(home);
		SoundManager sound = SoundManager.getInstance(settings.getApplicationContext());
		Field pool = SoundManager.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		SoundPool soundPool = (SoundPool) pool.get(sound);
		sound.loadSound(4, R.raw.flip_a);

		CheckBox soundBox = settings.findViewById(R.id.enable_sound);
		assertTrue(soundBox.isChecked());
		soundBox.performClick();
		assertEquals(false, prefs().getBoolean(string(R.string.pref_enable_sound), true));
		sound.playSound(4);
		assertEquals(false, shadowOf(soundPool).wasResourcePlayed(R.raw.flip_a));
		soundBox.performClick();
		sound.playSound(4);
		assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.flip_a));

		CheckBox camera = settings.findViewById(R.id.using_default_camera);
		camera.performClick();
		assertEquals(false, prefs().getBoolean(string(R.string.pref_using_advance_camera_key), true));
		// the photo button now hands over to the device's camera app instead of the app's own capture screen
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, takePhoto(home).getAction());

		// the language dialog: English reloads the screen's labels and tells the server
		settings.findViewById(R.id.change_lang).performClick();
		tap(shownDialog().getWindow().getDecorView(), "English");
		assertEquals("en", prefs().getString(string(R.string.pref_lang), ""));
		waitFor("UDT 2", () -> server.count("UDT", 2) == 1);
		assertTrue(server.received.contains("UDT 2 {\"language\":\"en\",\"src\":true}"));
		waitFor("labels in English", () -> allText(settings).contains("Settings\nAdvanced camera"));
		assertTrue(allText(settings).contains("Language\nEnglish"));
		assertEquals("English", ((TextView) settings.findViewById(R.id.change_lang_current)).getText().toString());
		// a screen opened after the choice has its texts in English: the password form's check
		AppDriver.tapOnScreen(settings.findViewById(R.id.change_password));
		ChangePasswordActivity password = next(settings, ChangePasswordActivity.class);
		AppDriver.tapOnScreen(password.findViewById(R.id.submit));
		waitFor("check in English", () -> shownDialog() != null
				&& allText(shownDialog()).equals("Notice\nYou have not entered the old password.\n\nClose"));
		shownDialog().dismiss();
		password.finish();
		shown.get(settings).restart().resume();

		settings.findViewById(R.id.change_lang).performClick();
		tap(shownDialog().getWindow().getDecorView(), "Tiếng Việt");
		waitFor("labels in Vietnamese", () -> allText(settings).contains("Âm thanh\nBật\nNgôn ngữ\nTiếng Việt"));
		waitFor("UDT 2 again", () -> server.count("UDT", 2) == 2);

		tap(settings.getWindow().getDecorView(), "Thông tin tài khoản");
		next(settings, AccountInfoActivity.class);
	}

	/** Types into the account info form, submits it and returns the message shown. */
	private static String submit(AccountInfoActivity screen, String phone, String email) throws Exception {
		((EditTextWithClear) screen.findViewById(R.id.vip_account_phoneno_txt)).setText(phone);
		((EditTextWithClear) screen.findViewById(R.id.vip_account_email_txt)).setText(email);
		AppDriver.tapOnScreen(screen.findViewById(R.id.vip_account_confirm_btn));
		waitFor("message", () -> shownDialog() != null);
		String text = allText(shownDialog());
		shownDialog().dismiss();
		return text;
	}

	@Test
	public void accountInfoLoadsTheAccountAndSavesPhoneAndEmail() throws Exception {
		PreferencesActivity settings = openSettings(startLoggedIn("tuan", "1234"));
		tap(settings.getWindow().getDecorView(), "Thông tin tài khoản");
		AccountInfoActivity screen = next(settings, AccountInfoActivity.class);
		waitFor("account loaded", () -> ((TextView) screen.findViewById(R.id.vip_account_gold_txt)).getText()
				.toString().equals("250000 Xu"));
		assertEquals("tuan", ((TextView) screen.findViewById(R.id.vip_account_id_txt)).getText().toString());
		// each field with its label, on screen
		for (int id : new int[] { R.id.vip_account_id_txt, R.id.vip_account_gold_txt, R.id.vip_account_phoneno_txt,
				R.id.vip_account_email_txt, R.id.vip_account_confirm_btn }) {
			AppDriver.assertOnScreen(screen.getResources().getResourceEntryName(id), screen.findViewById(id));
		}
		assertTrue(allText(screen).contains(string(R.string.accountinfo_phone)));

		// the device checks the form: nothing is sent until it passes
		assertTrue(submit(screen, "", "tuan@example.com").contains(string(R.string.validate_phone_no)));
		assertTrue(submit(screen, "0912345678", "").contains(string(R.string.validate_email)));
		assertTrue(submit(screen, "0912345678", "tuan@example").contains(string(R.string.validate_invalid_email)));
		assertTrue(submit(screen, "09", "tuan@example.com").contains(string(R.string.register_error_phone_not_valid)));
		assertEquals(0, server.count("MWE", 1));

		assertTrue(submit(screen, "0912345678", "tuan.nguyen@example.com").contains("Cập nhật thông tin tài khoản thành công"));
		assertEquals("0912345678", server.profile.contact("tuan")[0]);
		assertEquals("tuan.nguyen@example.com", server.profile.contact("tuan")[1]);
	}

	/** The panel's text views' texts, in order. */
	private static String panelText(HomeGameActivity home) {
		return allText(home).substring(allText(home).indexOf("TUAN", allText(home).indexOf("TUAN") + 1));
	}

	private static String giftPrice(HomeGameActivity home, int slot) {
		GridView grid = home.findViewById(R.id.profile_gift_grid);
		View row = grid.getAdapter().getView(slot, null, grid);
		return ((TextView) row.findViewById(R.id.coin)).getText().toString();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void profilePanelShowsAchievementsAndGiftsAndSendsAGift() throws Exception {
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		home.findViewById(R.id.btn_profile).performClick();
		waitFor("achievements", () -> home.findViewById(R.id.profile_win_hands_txt) != null
				&& home.findViewById(R.id.profile_win_hands_txt).isShown());
		assertTrue(panelText(home).startsWith("TUAN\n0\n" + MoneyFormat.formatCoinsAlt(250000)));
		// four XOCDIA hands: won 5000 and 12000, lost 2000, one draw; level 3 from the account's experience
		assertEquals("3", ((TextView) home.findViewById(R.id.profile_level)).getText().toString());
		assertEquals("2(50%)", ((TextView) home.findViewById(R.id.profile_win_hands_txt)).getText().toString());
		assertEquals("1(25%)", ((TextView) home.findViewById(R.id.profile_draw_hands_txt)).getText().toString());
		assertEquals("1(25%)", ((TextView) home.findViewById(R.id.profile_lose_hands_txt)).getText().toString());
		assertEquals(MoneyFormat.formatCoins(15000), ((TextView) home.findViewById(R.id.profile_win_money_txt)).getText().toString());
		GridView grid = home.findViewById(R.id.profile_gift_grid);
		assertEquals(8, grid.getCount());
		assertEquals("", giftPrice(home, 0));
		// the name, cash, achievements and gift grid are on screen
		for (int id : new int[] { R.id.profile_username, R.id.profile_chipsilver_txt, R.id.profile_level,
				R.id.profile_win_hands_txt, R.id.profile_win_money_txt, R.id.profile_gift_grid,
				R.id.dialog_profile_send_gift_btn, R.id.profile_closetop_btn }) {
			AppDriver.assertOnScreen(home.getResources().getResourceEntryName(id), home.findViewById(id));
		}

		// the gift button opens the shop; a rose bought for the player comes back to the lobby (TSA 0)
		home.findViewById(R.id.dialog_profile_send_gift_btn).performClick();
		ShopActivity shop = next(home, ShopActivity.class);
		waitFor("shop items", () -> allText(shop).contains("Hoa hồng"));
		tap(shop.getWindow().getDecorView(), "Hoa hồng");
		shownDialog().findViewById(R.id.buyforone).performClick();
		assertTrue(shop.isFinishing());
		shown.get(home).restart();
		shadowOf(home).receiveResult(shop.getIntent(), shadowOf(shop).getResultCode(), shadowOf(shop).getResultIntent());
		shown.get(home).resume();
		waitFor("new cash", () -> ((TextView) home.findViewById(R.id.tv_cash)).getText().toString()
				.equals(MoneyFormat.formatCoinsAlt(249500)));
		assertEquals(249500, server.accounts.cash("tuan"));
		assertTrue(server.received.toString().contains("\"item_id\":\"rose\""));

		// the panel shows the gift the next time it opens
		home.findViewById(R.id.btn_profile).performClick();
		waitFor("gift", () -> giftPrice(home, 0).equals("500"));
		assertEquals(8, grid.getCount());
	}

	@Test
	public void profilePanelPagesThroughTheAchievementsOfEachGame() throws Exception {
		server.profile.recordHand("tuan", "PHOM", 3000);
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		home.findViewById(R.id.btn_profile).performClick();
		ViewPager pager = home.findViewById(R.id.profile_achivement_viewpager);
		waitFor("achievements", () -> home.findViewById(R.id.profile_win_hands_txt) != null);
		// the home game's hands first, then on the next page the other game's, under its name
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppDriver.texts(pager).toString(), AppDriver.texts(pager).toString().contains("2(50%)"));
		assertTrue(AppDriver.texts(pager).toString(), AppDriver.texts(pager).toString().contains("Phỏm"));
	}

	@Test
	public void profilePanelOfAnAccountWithoutGamesSaysSo() throws Exception {
		server.accounts.get("lan").exp = 0;
		HomeGameActivity home = startLoggedIn("lan", "abcd");
		home.findViewById(R.id.btn_profile).performClick();
		waitFor("no data", () -> home.findViewById(R.id.profile_achievement_message).isShown()
				&& "Chưa có dữ liệu".equals(((TextView) home.findViewById(R.id.profile_achievement_message)).getText().toString()));
		assertEquals(null, home.findViewById(R.id.profile_win_hands_txt));
	}

	/** Picks this picture from the gallery for the player's avatar, from the profile panel. */
	private static void pickAvatar(HomeGameActivity home, File picture) {
		openAvatarDialog(home);
		tap(shownDialog().getWindow().getDecorView(), string(R.string.dialog_editavatar_select_from_gallery));
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void avatarFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
		HomeGameActivity home = startLoggedIn("tuan", "1234");
		// a red 300x200 picture on the device; no crop app is there
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.rgb(220, 30, 30));
		try (FileOutputStream out = new FileOutputStream(picture)) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		pickAvatar(home, picture);
		waitFor("MWE 3", () -> server.accounts.get("tuan").avatar.endsWith("/avatar/tuan-1.jpg"));
		String avatar = server.accounts.get("tuan").avatar;
		assertEquals(1, server.count("THM", 4));
		MyApplication app = (MyApplication) home.getApplication();
		waitFor("new avatar", () -> avatar.equals(app.getUserInfo().avatarUri)
				&& ImageLoader.getInstance().getImageData(avatar) != null);
		// the uploaded picture is the centre square, scaled to the avatar size
		byte[] uploaded = ImageLoader.getInstance().getImageData(avatar);
		Bitmap square = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
		int size = home.getResources().getInteger(R.integer.avatar_size);
		assertEquals(size, square.getWidth());
		assertEquals(size, square.getHeight());
		waitFor("header and panel show it", () -> shows((ImageView) home.findViewById(R.id.iv_avatar), Color.rgb(220, 30, 30))
				&& shows((ImageView) home.findViewById(R.id.profile_avatar), Color.rgb(220, 30, 30)));
		// the uploaded avatar keeps its place in the header: the quick play button and the tables stay on screen
		home.findViewById(R.id.profile_closetop_btn).performClick();
		ListView tables = home.findViewById(R.id.lv_list_table);
		waitFor("tables", () -> tables.getChildCount() > 0);
		AppDriver.assertOnScreen("the quick play button", home.findViewById(R.id.btn_quick_play));
		AppDriver.assertOnScreen("the first table", tables.getChildAt(0));

		// a photo from the camera: the camera app writes it through the uri it is given, and it is uploaded
		red.eraseColor(Color.rgb(30, 30, 220));
		takePhotoWithTheCamera(home, red);
		waitFor("photo uploaded", () -> server.accounts.get("tuan").avatar.endsWith("/avatar/tuan-2.jpg"));
		waitFor("header shows it", () -> shows((ImageView) home.findViewById(R.id.iv_avatar), Color.rgb(30, 30, 220)));

		// an upload the stand-in refuses (too large) shows the failure (dialog -5, update_avatar_fail: Robolectric's
		// showDialog asks only the one-argument onCreateDialog, so the id shown is read) and keeps the avatar
		assertEquals(null, shadowOf(home).getLastShownDialogId());
		server.profile.maxUploadBytes = 100;
		pickAvatar(home, picture);
		waitFor("failure shown", () -> Integer.valueOf(-5).equals(shadowOf(home).getLastShownDialogId()));
		assertEquals(3, server.count("THM", 4));
		assertEquals(2, server.count("MWE", 3));
		assertTrue(server.accounts.get("tuan").avatar.endsWith("/avatar/tuan-2.jpg"));

		// with a crop app on the device, it gets the photo to read through the app's provider (a file uri would
		// be stopped as it leaves the app, and the failure shown)
		ResolveInfo cropApp = new ResolveInfo();
		cropApp.activityInfo = new ActivityInfo();
		cropApp.activityInfo.packageName = "com.example.crop";
		cropApp.activityInfo.name = "com.example.crop.CropActivity";
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(
				new Intent("com.android.camera.action.CROP").setType("image/*"), cropApp);
		takePhotoWithTheCamera(home, red);
		Intent crop = shadowOf(home).getNextStartedActivity();
		assertEquals(cropApp.activityInfo.name, crop.getComponent().getClassName());
		assertEquals("content", crop.getData().getScheme());
		try (InputStream in = home.getContentResolver().openInputStream(crop.getData())) {
			int pixel = BitmapFactory.decodeStream(in).getPixel(150, 100);
			assertTrue(Color.blue(pixel) > 180 && Color.red(pixel) < 80);
		}
	}

	/**
	 * Takes this picture with the app's capture screen and the device's camera app. The platform stops a
	 * file uri that leaves the app (from Android 7, for this app's target SDK: setUp asks for the same).
	 */
	private static void takePhotoWithTheCamera(HomeGameActivity home, Bitmap picture) throws Exception {
		Intent capture = takePhoto(home);
		CameraCaptureActivity camera = Robolectric.buildActivity(CameraCaptureActivity.class, capture).setup().get();
		Intent toCameraApp = shadowOf(camera).getNextStartedActivity();
		try (OutputStream out = camera.getContentResolver().openOutputStream(
				(Uri) toCameraApp.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
			picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		shadowOf(camera).receiveResult(toCameraApp, Activity.RESULT_OK, null);
		shadowOf(home).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
	}

	/** Whether the middle of the picture shown is this colour, give or take 40 in each channel. */
	private static boolean shows(ImageView view, int color) {
		if (!(view.getDrawable() instanceof BitmapDrawable)) {
			return false;
		}
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		return Math.abs(Color.red(pixel) - Color.red(color)) < 40 && Math.abs(Color.green(pixel) - Color.green(color)) < 40
				&& Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
	}
}

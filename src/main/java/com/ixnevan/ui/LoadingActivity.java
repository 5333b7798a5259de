/*
 * Runs the splash screen: it restores stored settings, fetches the server IP list, opens the game
 * server connection, checks the app version and then logs in with saved credentials or opens the
 * login options screen. onCreate loads preferences, resource strings and UI, then hands control to
 * IpConfigCallback. switchLanguage or checkReconnect registers this activity for network
 * notifications and opens the connection. onNotification drives the rest: on connect it may start
 * activation, then either skips the version check (hasSession) or runs requestConnection, whose
 * reply handleResponse parses before checkForceUpdate chooses between the language picker and
 * login. The fields langReady and hasSession, set earlier in the flow, decide these branches.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.ixnevan.activation.ActivationActivity;
import com.ixnevan.activation.ActivationHelper;
import com.ixnevan.activation.DistOfflineRegistrar;
import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.api.request.CellInfoRequest;
import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.api.request.NotificationListener;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.api.request.UserRequest;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.customviews.ButtonHelp;
import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.tlmn.SplashLoadingBar;
import com.ixnevan.object.GameInfo;
import com.ixnevan.object.ImageLoader;
import com.ixnevan.us.callback.login.LoginCallback;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.HttpHelper;
import com.ixnevan.utils.Utils;
import com.ixnevan.utils.sound.SoundManager;
import com.ixnevan.utils.theme.ThemeManager;
import com.xocdia88.usdeveloper.R;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingActivity extends BaseActivityBeforeLogin implements
        NotificationListener {
	private final String tag = "LoadingActivity";
	SplashLoadingBar loadingBar;

	SharedPreferences prefs;
	TextView messageView;
	/**
	 * Raised to true when the application already holds a non-empty session. On connect it makes
	 * the version check be skipped, and it is passed as the autoConnect flag.
	 */
	boolean hasSession = false;
	private String pendingLang = "";
	RelativeLayout langWrapper;
	private Button vietnameseButton;
	private Button englishButton;
	private ButtonHelp helpButton;
	String language = "vi";
	/**
	 * True once a language is saved in pref_lang or AppConfig.skipLanguageSelection is set. Until
	 * then switchLanguage does not persist a language and checkForceUpdate shows the language
	 * buttons instead of logging in.
	 */
	private boolean langReady = false;
	public static String sharedText = "";

	/**
	 * Static so helper callbacks can drive the activity. It reads the saved language (defaulting
	 * to "vi"), swaps the language picker for the loading bar and starts ConnectTask on a new
	 * background thread.
	 */
	static void startWithSavedLanguage(LoadingActivity activity) {
		String lang = activity.prefs.getString(
				activity.getString(R.string.pref_lang), "vi");
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.langWrapper.setVisibility(View.GONE);
		activity.language = lang;
		AppLog.logWithoutException("LoadingActivity",
				"SelectLang@ start run thread load sound and create connection");
		new Thread(new ConnectTask(activity, lang)).start();
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * There are three paths. A reconnect extra, without force_start, re-registers for network
	 * notifications and reuses the ConnectionManager, then returns without calling switchLanguage.
	 * Otherwise hasSession is only ever raised here, and switchLanguage opens the connection with
	 * it.
	 */
	static void checkReconnect(LoadingActivity activity, String lang) {
		Intent intent = activity.getIntent();
		Bundle extras = intent.getExtras();
		AppLog.logWithoutException("LoadingActivity", "checkReconnect(String lang)");
		if (extras != null && !intent.getBooleanExtra("force_start", false)) {
			if (extras.getBoolean("com.ixnevan.loadingActiviy.reconnect")) {
				NotificationCenter.getInstance().register(
						"NETWORK_NOTIFICATION", activity);
				ConnectionManager.getInstance().setApplication(activity.app);
				ConnectionManager.getInstance().setContext(
						activity.getApplicationContext());
				AppLog.logWithoutException("LoadingActivity", "RECONNECT");
				// Skips opening when an attempt is already in progress, so a second connection is
				// not started on top of it.
				if (!ConnectionManager.getInstance().connecting) {
					if (activity.app.getSession().length() > 0) {
						activity.hasSession = true;
					} else {
						activity.hasSession = false;
					}
					ConnectionManager.getInstance().openConnection(
							activity.hasSession);
				}
				activity.loadingBar.setVisibility(View.VISIBLE);
				return;
			}
			if (activity.app.getSession().length() > 0) {
				activity.hasSession = true;
			}
		} else {
			if (activity.app.getSession().length() > 0) {
				activity.hasSession = true;
			}
			AppLog.logWithoutException("LoadingActivity", "Reset lai session va user");
		}
		activity.switchLanguage(lang, activity.hasSession);
	}

	/**
	 * Replaces the shared static array with the array's elements in order and rewinds remoteIndex
	 * to 0. A null argument leaves both the array and the index unchanged.
	 */
	public static void loadRemoteStrings(JSONArray data) throws JSONException {
		if (null != data) {
			remoteStrings = new String[data.length()];
			for (int i = 0; i < data.length(); i++) {
				String tmpTmp = data.getString(i);

				remoteStrings[i] = tmpTmp;
			}
			remoteIndex = 0;
		}
	}

	/**
	 * A forced update sends the user to the home screen and closes this activity. Otherwise, for
	 * example on a first run with no saved language, the picker is shown and login waits for a
	 * choice.
	 */
	void checkForceUpdate(boolean forceUpdate) {

		AppLog.logDebug(tag, "check force update 1: " + forceUpdate);
		if (forceUpdate) {
			goToHomeScreen();
			this.finish();
			return;
		}
		if (!langReady) {
			loadingBar.setVisibility(View.GONE);
			langWrapper.setVisibility(View.VISIBLE);
			return;
		}
		login();
	}

	/**
	 * Builds a dialog with the given text and a single Close button, which is handled by
	 * RetryDialogClickListener.
	 */
	static Dialog createMessageDialog(LoadingActivity activity, String message) {
		DialogBuilder db = new DialogBuilder(activity);
		db.setMessage(message);
		db.setNeutralButton(activity.getString(R.string.general_close),
				new RetryDialogClickListener(activity));
		return db.create();
	}

	/**
	 * The first call, when the key is absent, writes a fixed encoded seed whatever sessionId is;
	 * onCreate calls this with null to do exactly that. Later calls with a non-null id overwrite
	 * it with EncoderHelper.encryptToBase64(sessionId). commit writes synchronously.
	 */
	final void storeSession(String sessionId) {
		if (!prefs.contains("F24JR02J93RJFWJFOIWEJFOWIEF0N234")) {
			prefs.edit()
					.putString(
							"F24JR02J93RJFWJFOIWEJFOWIEF0N234",
							"Q1IHHBoDX20tQh8sMWFkC2N0Ew3nUXMeRqE8EtOyq3UtYE1ucab9iKnsW81qFUjmMmVfaWRiuBO1OnJxCN4DAgVhSpgtZgrsN8YyjBGnQi3lZjnwSu3ZVcVLTa4ESNvFWWkRTcBYRftOJ1oYF3bdR8kbBtfkJTNAx5pmcKCzDleiZFwzZtYuAVsmGOvQEvkzWOesMqkaPXoZMTHWZ2kBWGtAC79hJL3dJUmxhJZ5rLhGAvk8SzGrCH2tJp12KNV/Qr70jwxLKb9LZFATEbhAnS6UTJEVGRyHCR1ANr7JH4NLM6aCXSPfOlu7TM9sMX1POTpnwxM9WKO/GjQ7RuFoWS6bT9h8MIHEKr==")
					.commit();
		} else {
			if (null != sessionId) {
				prefs.edit()
						.putString("F24JR02J93RJFWJFOIWEJFOWIEF0N234",
								EncoderHelper.encryptToBase64(sessionId))
						.commit();
			}
		}
	}

	/**
	 * Shows the checking-version status on the UI thread, then sends the device-info request whose
	 * reply ServerResponseListener receives.
	 */
	private void requestConnection() throws JSONException {
		uiHandler.post(new ShowCheckingVersionTask(this));
		ServerRequests.sendDeviceInfo(new ServerResponseListener(this),
				getApplicationContext());
	}

	/**
	 * Reports the current cell to the server through CellInfoRequest with a listener that ignores
	 * the reply.
	 */
	private void sendDeviceInfo() {
		Bundle deviceInfo = new Bundle();
		deviceInfo.putString("os", android.os.Build.VERSION.RELEASE);
		deviceInfo.putString("device", android.os.Build.MODEL);

		Context context = getApplicationContext();

		TelephonyManager tm = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE));
		CellLocation cl = tm.getCellLocation();
		String cid = "";
		String lac = "";
		// Cell id and LAC are filled only for a GSM cell location; otherwise both stay empty
		// strings.
		if (cl instanceof GsmCellLocation) {
			GsmCellLocation loc = (GsmCellLocation) cl;

			if (loc != null) {
				cid = String.valueOf(loc.getCid());
				lac = String.valueOf(loc.getLac());
			}
		}
		String mccMnc = tm.getNetworkOperator();
		String mcc = "";
		String mnc = "";

		// The operator string is split after three characters into MCC and MNC, for example
		// "45204" gives "452" and "04". With no operator both stay empty.
		if (mccMnc != null && mccMnc.length() > 0) {
			mcc = mccMnc.substring(0, 3);
			mnc = mccMnc.substring(3);
		}

		CellInfoRequest.sendCellLocation(new NoOpResponseListener(this), mcc,
				mnc, lac, cid);
	}

	/**
	 * The message is the server version, a blank line, then the change log. Accept, decline and
	 * cancel each get forceUpdate so their listeners can decide whether the app may continue.
	 */
	public final Dialog createUpdateDialog(String serverVersion, String url,
			boolean forceUpdate, String changeLog) {
		DialogBuilder db = new DialogBuilder(this);

		db.setTitle(getString(R.string.update_dialog_title));

		String msg = serverVersion + "\n\n" + changeLog;
		db.setMessage(msg);
		db.setPositiveButton(getString(R.string.general_accept),
				new PlayStoreClickListener(this, url, forceUpdate));
		db.setNegativeButton(getString(R.string.general_decline),
				new DialogRetryListener(this, forceUpdate));
		db.setOnCancelListener(new DialogCancelListener(this, forceUpdate));
		return db.create();
	}

	/**
	 * An "ok" reply is [serverVersion, updateInfo, changeLog]. An empty updateInfo means no
	 * update, so for example ["1.2",[]] goes straight to checkForceUpdate(false) and the change
	 * log is never read. A non-empty one is [minimumVersion, url, canSkip, message]. A reply with
	 * neither "ok" nor "error" leaves the screen as it is.
	 */
	protected final void handleResponse(JsonResponse resp) throws JSONException {
		if (resp.hasKey("ok")) {
			JSONArray ok = resp.getJSONArray("ok");
			String serverVersion = ok.getString(0);
			JSONArray forceUpdate = ok.getJSONArray(1);
			if (forceUpdate.length() == 0) {
				checkForceUpdate(false);
			} else {
				String minimumVersion = forceUpdate.getString(0);
				String url = forceUpdate.getString(1);
				boolean canSkipUpdate = forceUpdate.getBoolean(2);
				String updateMsg = forceUpdate.getString(3);
				String changeLog = ok.getString(2);
				uiHandler.post(new ShowUpdateDialogTask(this, serverVersion,
						minimumVersion, url, canSkipUpdate, updateMsg, changeLog));
			}
		} else if (resp.hasKey("error")) {
			String errorMsg = resp.getString("error");
			uiHandler.post(new ShowDialogMessageTask(this, errorMsg));
		}
	}

	/**
	 * Sends the default request for the game's code, then opens the game's own activity with the
	 * GameInfo and the rate-dialog flag.
	 */
	@Override
	public final void navigate(GameInfo gameInfo) {
		Intent intent = new Intent(getApplicationContext(), gameInfo.getActivityClass());

		UserRequest.sendDefault(gameInfo.getCode());

		intent.putExtra("com.iwin.homegalleryitem.id", gameInfo);
		intent.putExtra("POPUP_RATE_DIALOG", true);

		startActivity(intent);
	}

	/**
	 * Only NETWORK_NOTIFICATION is handled. ShowViewTask runs for every such event, and events
	 * other than 0, 2, 3, 4 and 6 do nothing further.
	 */
	@Override
	public final void onNotification(String name, int event, String message) {
		AppLog.logWithoutException(tag, "receiveNotification " + name + " " + NotificationCenter.describeNetworkEvent(event));
		if (name.equals("NETWORK_NOTIFICATION")) {

			runOnUiThread(new ShowViewTask(this));
			switch (event) {
			case 0: // connected
				AppLog.logWithoutException(tag, "NETWORK_CONNECT_SUCCESS");
				AppLog.logMessage("network connect success " + hasSession);
				String ids = EncoderHelper.decryptFromBase64(prefs.getString(
						"F24JR02J93RJFWJFOIWEJFOWIEF0N234", ""));
				JSONArray names = new JSONArray();
				JSONObject jso;
				try {
					// The stored value is parsed as a JSON object whose key names are sent. A
					// parse failure is only printed, and the connect flow continues without
					// sending.
					jso = new JSONObject(ids);
					// names() is null for an empty table; the empty list is sent then.
					if (jso.length() > 0) {
						names = jso.names();
					}
					ServerRequests.sendJsonArray(names,
							new LoadingLoginListener(LoadingActivity.this));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				// Offline registration is started on every connect event, before the activation
				// check.
				DistOfflineRegistrar dsor = new DistOfflineRegistrar(
						getApplicationContext());
				dsor.startRegistration();

				// lien quan active dt
				if ((getIntent() == null || getIntent().getBooleanExtra(
						"force_activate", true))
						&& (ActivationHelper.activationMode.equals("1")
								|| ActivationHelper.activationMode.equals("2")
								|| ActivationHelper.activationMode.equals("4"))) {
					// Activation applies only when the intent is missing or force_activate is
					// absent or true, and the activation mode is 1, 2 or 4.
					Bundle bundle = new Bundle();
					bundle.putString("type_active", ActivationHelper.activationMode);
					bundle.putString("dt_id", BaseActivity.retail);
					// When activation is still needed, ActivationActivity replaces this screen.
					// The break then skips the device info and the version check.
					boolean activated = ActivationHelper
							.initSslIfNotActivated(getApplicationContext());
					AppLog.logDebug("Active", activated + "");
					if (!activated) {
						Intent intent = new Intent(getApplicationContext(),
								ActivationActivity.class);
						startActivity(intent);
						finish();
						break;
					}
				}
				// lien quan active dt
				sendDeviceInfo();

				// With an existing session the device is initialised and the flow goes straight to
				// checkForceUpdate. Without one, requestConnection runs the version check first.
				if (hasSession) {
					ServerRequests.initDevice(getApplicationContext());
					checkForceUpdate(false);
				} else {
					try {
						requestConnection();
					} catch (JSONException e) {
						AppLog.logError("LoadingActivity_DUYNT", "Error@receiveNotification:" + e.getMessage(), e);
					}
				}
				break;
			// Shows the loading dialog on the UI thread.
			case 2:
				uiHandler.post(new ShowLoadingDialogTask(this));
				break;
			// The message is expected as "token@@gameId", for example "abc@@12", which rejoins
			// game 12 with token "abc". Text with no separator falls back to login. A separator
			// with an empty side sends nothing. A null message throws inside the try and also ends
			// in login.
			case 3: // reconnected
				AppLog.logMessage("network reconnect success: " + hashCode());
				String mgs = message;
				try {
					String[] parts = mgs.split("@@");
					if (parts.length > 1) {
						if (parts[0].length() > 0 && parts[1].length() > 0) {
							final String token = parts[0];
							final String gameId = parts[1];

							UserRequest.sendStringPair(
									new GameTableResponseListener(this, token,
											gameId), token, gameId, -1, 1);
						}
					} else {
						login();
					}
				} catch (Exception e4) {
					e4.printStackTrace();
					login();
				}
				break;
			// The old session could not be resumed, so a fresh login is attempted.
			case 4: // reconnected without the old session
				AppLog.logMessage("network reconnect lost session");
				login();
				break;
			// Puts the notification's message into the status text view.
			case 6:
				uiHandler.post(new SetStatusTextTask(this, message));
				break;
			}
		}
	}

	protected final void switchLanguage(String language, boolean autoConnect) {
		// Before the user picks a language (first start), connecting must leave it unchosen so that
		// checkForceUpdate shows the language buttons.
		if (langReady) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(getString(R.string.pref_lang), language);
			editor.commit();
		}

		NotificationCenter.getInstance().register(
				"NETWORK_NOTIFICATION", this);
		ConnectionManager.getInstance().setApplication(app);
		ConnectionManager.getInstance().setContext(getApplicationContext());
		ConnectionManager.getInstance().openConnection(autoConnect);
		loadingBar.setVisibility(View.VISIBLE);

		// Because the preference was either just written or is absent, this read yields the
		// language argument in both cases.
		String lang = prefs.getString(getString(R.string.pref_lang), language);
		Locale locale = new Locale(lang);

		// The base context's configuration is updated before general_connecting is read, so the
		// status text already appears in the new language.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

		messageView.setVisibility(View.VISIBLE);
		messageView.setText(getString(R.string.general_connecting));
	}

	/**
	 * Uses request code 0, which onActivityResult matches to handle the update screen's result.
	 */
	protected final void openUpdateScreen(String url, boolean forceUpdate) {
		final Intent intent = new Intent(getApplicationContext(), UpdateActivity.class);
		intent.putExtra("com.ixnevan.UpdateActivity.Extras.ForceUpdate", forceUpdate);
		intent.putExtra("com.ixnevan.UpdateActivity.Extras.URL", url);
		startActivityForResult(intent, 0);
	}

	@Override
	public void finish() {
		super.finish();
		AppLog.logMessage("LOADING FINISH " + hashCode());
	}

	/**
	 * Registers 17 raw sounds in SoundManager under slot numbers 0 to 16.
	 */
	protected final void loadSoundEffects() {
		SoundManager.getInstance(getApplicationContext()).loadSound(
				0, R.raw.booted);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				1, R.raw.call2);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				2, R.raw.check2);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				3, R.raw.deal2);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				4, R.raw.flip_a);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				5, R.raw.flip_b);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				6, R.raw.flip_c);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				7, R.raw.fold4);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				8, R.raw.gasp);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				9, R.raw.raise);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				10, R.raw.shuffle);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				11, R.raw.turnhurryup2);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				12, R.raw.turnreminder);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				13, R.raw.turnstart);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				14, R.raw.winchips);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				15, R.raw.youlose);
		SoundManager.getInstance(getApplicationContext()).loadSound(
				16, R.raw.youwin);
	}

	/**
	 * Fills the fields from PREF_HOST and PREF_PORT, falling back to the resource defaults, and
	 * shows the dialog at once. SaveServerSettingsListener receives the same preferences and
	 * fields so it can write back what was edited.
	 */
	public final void showIpDialog() {
		DialogBuilder dialogBuilder = new DialogBuilder(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogContentView = inflater.inflate(R.layout.dialog_ip, null);

		TextView portEdittext = (TextView) dialogContentView.findViewById(R.id.dialog_ip_port_txt);
		TextView ipEdittext = (TextView) dialogContentView.findViewById(R.id.dialog_ip_txt);

		Button positiveButton = (Button) dialogContentView.findViewById(R.id.dialog_default_positivebutton);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String host = prefs.getString("PREF_HOST", getString(R.string.default_host));
		int port = prefs.getInt("PREF_PORT", getResources().getInteger(R.integer.default_port));
		portEdittext.setText("" + port);
		ipEdittext.setText(host);

		dialogBuilder.setContentView(dialogContentView);
		dialogBuilder.setCloseListener(new IpDialogCloseListener(this));
		positiveButton.setOnClickListener(new SaveServerSettingsListener(this, prefs, portEdittext, ipEdittext));

		Dialog dialog = dialogBuilder.create();

		dialog.show();
	}

	/**
	 * Auto-login needs a non-empty saved username and password and an account type of "ibet" or
	 * "facebook", where a missing type counts as "ibet". Any other case, for example a saved type
	 * "google", opens LoginOptionsActivity with NEW_TASK and CLEAR_TOP and a slide animation.
	 */
	public final void login() {
		String username = prefs.getString(getString(R.string.pref_saved_username_key), "");
		String password = prefs.getString(getString(R.string.pref_saved_password_key), "");
		String accountType = prefs.getString(getString(R.string.pref_saved_acc_type), "ibet");
		if (!username.equals("") && !password.equals("")
				&& (accountType.equals("ibet") || accountType.equals("facebook"))) {
			uiHandler.post(new ShowLoggingInTask(this));
			LoginCallback loginCallback = new LoginCallback(this);
			AppLog.logMessage("Login: " + username + " " + accountType);
			loginCallback.setCredentials(username, password, app, accountType);
			ServerRequests.sendPairWithContext(loginCallback, username, password,
					getApplicationContext());
		} else {
			Intent intent = new Intent(getApplicationContext(),
					LoginOptionsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.android_push_right_in,
					R.anim.android_push_left_out);
		}
	}

	/**
	 * Not cancellable, so the dialog closes only through OK (ReloadDialogListener) or Exit
	 * (ContinueDialogListener).
	 */
	public final Dialog createLostConnectionDialog() {
		DialogBuilder db = new DialogBuilder(this);
		db.setCancelable(false);
		db.setMessage(getString(R.string.general_lost_connection));
		db.setPositiveButton(getString(R.string.general_ok),
				new ReloadDialogListener(this));
		db.setNegativeButton(getString(R.string.general_exit),
				new ContinueDialogListener(this));
		return db.create();
	}

	/**
	 * Request 100 is the activation screen: success marks the device activated and resumes the
	 * post-connect steps, while any other result closes this screen. Request 0 is the update
	 * screen, of which only RESULT_CANCELED is acted on; it needs a non-null data intent carrying
	 * the force flag.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 100: // activation screen
			if (resultCode == RESULT_OK) {
				ActivationHelper.markActivated(getApplicationContext());
				sendDeviceInfo();
				if (hasSession) {
					ServerRequests.initDevice(getApplicationContext());

				} else {
					try {
						requestConnection();
					} catch (JSONException e) {
						AppLog.logError("LoadingActivity_DUYNT", "Error@receiveNotification:" + e.getMessage(), e);
					}
				}
			} else {
				finish();
			}
			break;
		case 0: // update screen
			switch (resultCode) {
			case RESULT_CANCELED:
				boolean forceUpdate = data.getBooleanExtra(
						"com.ixnevan.UpdateActivity.Extras.ForceUpdate", false);
				AppLog.logDebug(tag, "check force update 1: " + forceUpdate);
				checkForceUpdate(forceUpdate);
				break;
			}
			break;
		}
	}

	/**
	 * Back sends the user to the home screen instead of the default close.
	 */
	@Override
	public void onBackPressed() {
		goToHomeScreen();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		// The scale ratio must be computed before the DimensUtils.scale calls below use it.
		DimensUtils.computeScaleRatio(this);

		messageView = (TextView) findViewById(R.id.message);
		loadingBar = (SplashLoadingBar) findViewById(R.id.loading_roll);
		langWrapper = (RelativeLayout) findViewById(R.id.loading_lang_wrapper);
		helpButton = (ButtonHelp) findViewById(R.id.loading_help);
		vietnameseButton = (Button) findViewById(R.id.loading_selectlang_vie);
		englishButton = (Button) findViewById(R.id.loading_selectlang_eng);

		DimensUtils.scaleTextView(messageView);
		DimensUtils.scaleViewTree(loadingBar);
		DimensUtils.scaleViewTree(findViewById(R.id.splash_img));
		BitmapDrawable d = new BitmapDrawable(getResources(),
				ThemeManager.getInstance().getBackground());
		findViewById(R.id.activity_root).setBackgroundDrawable(d);

		AppLog.logMessage("LoadingActivity: getLoadingBitmap");
		((ImageView) findViewById(R.id.splash_img))
				.setImageBitmap(ThemeManager.getInstance().getLoadingImage());

		DimensUtils.scaleViewTree(findViewById(R.id.layout_copyright));
		findViewById(R.id.layout_copyright).getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

		// prefs must be set before storeSession and every later preference read.
		prefs = PreferenceManager.getDefaultSharedPreferences(this
				.getApplicationContext());

		ImageLoader.init();
		ImageLoader.init(getApplicationContext());

		// Seeds the encoded preference value on the first start only.
		storeSession(null);
		// A stored, encoded JSON array of DNS links is passed to ConnectionManager. Decoding or
		// parsing errors are only printed.
		if (prefs.contains("092U3JFW4F904H09JOFGM340JG292T")) {
			String ips = prefs.getString("092U3JFW4F904H09JOFGM340JG292T", "");
			try {
				String x = EncoderHelper.decryptFromBase64(ips);
				JSONArray y = new JSONArray(x);
				ConnectionManager.setLinkGetDNS(y);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Stored remote strings take precedence; otherwise the built-in encoded array fills
		// remoteStrings.
		if (prefs.contains("0FH2394HJ0R2J3JRNIEOHGW8YT928TR4J0")) {
			String ips = prefs.getString("0FH2394HJ0R2J3JRNIEOHGW8YT928TR4J0", "");
			try {
				String x = EncoderHelper.decryptFromBase64(ips);
				JSONArray y = new JSONArray(x);
				loadRemoteStrings(y);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			try {
				String a = "Y3IjJTk7ZyZmPD5/OjcgIHZsISk1KzR+dS9/KW98IX4ra29yd3BxJDl0aycpKm11dig1NDVrLjE4NTQtZXg3K3kzZTNkeGljPD5qcS0mdmk9Omk1JCY6IDlzZHgoKmxobTtsbi1zbnZ+MzhgYSg1Pio2aTE1ND4ncSRyImY2OCI5ejJybml/JmNoPSd/f2k3cnYkcitjY38lMjYofH5+LjU0YWAkf25uIyZkNmg3bXcxKSMyeS5xZCImLnotLmQzLyIhOmU/anQlJDstcTkM";

				loadRemoteStrings(new JSONArray(
						EncoderHelper.decryptFromBase64(a)));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		vietnameseButton.setOnClickListener(new ViLanguageClickListener(this));
		englishButton.setOnClickListener(new EnLanguageClickListener(this));
		helpButton.setOnClickListener(new RetryClickListener(this));

		// The change-IP label is shown and wired only when AppConfig.showChangeIp is set.
		if (AppConfig.showChangeIp) {
			TextView ip = (TextView) findViewById(R.id.loading_change_ip);
			ip.setVisibility(View.VISIBLE);
			ip.setOnClickListener(new ExitClickListener(this));
		}

		// Initialises AppsFlyer with the key and currency taken from string resources.
		AppsFlyerLib.b(this.getString(R.string.appflyer_key));
		AppsFlyerLib.c(getString(R.string.appflyer_currency));
		AppsFlyerLib.a(getApplicationContext());

		// Set tat ca font chu trong app la regular
		View view = this.findViewById(android.R.id.content).getRootView();
		Utils.setAppFont((ViewGroup) view, MyApplication.regularTypeface);

		AppLog.logMessage("LOADING ON CREATE: " + hashCode() + "Connected: " + ConnectionManager.getInstance().isConnected());
		// Drops any live or pending connection so this screen always begins with a fresh one.
		if (ConnectionManager.getInstance().isConnected()
				|| ConnectionManager.getInstance().connecting) {
			ConnectionManager.getInstance().disconnect();
		}

		if (prefs.contains(getString(R.string.pref_lang)) || AppConfig.skipLanguageSelection) {
			langReady = true;
		}

		boolean changeIp = AppConfig.showChangeIp;
		String ip_list_file = String.format("http://gameserver.example/ipv3/");
		String url = EncoderHelper.resolveCachedUrl(getApplicationContext(), ip_list_file);
		// The fetch result goes to IpConfigCallback, which continues the startup flow
		// asynchronously.
		HttpHelper.fetchBytes(url, new IpConfigCallback(this, ip_list_file));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NotificationCenter.getInstance().unregister(
				"NETWORK_NOTIFICATION", this);
		AppLog.logMessage("LOADING ONDESTROY: " + this.hashCode());
	}

	/**
	 * Unregistering here means notifications arriving while the screen is stopped do not reach it.
	 * Registration happens again only in switchLanguage or checkReconnect.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		loadingBar.setVisibility(View.GONE);
		NotificationCenter.getInstance().unregister(
				"NETWORK_NOTIFICATION", this);
	}

	/**
	 * Static, so it is shared by every LoadingActivity instance. loadRemoteStrings resets it to 0.
	 */
	private static int remoteIndex = 0;
	/**
	 * Starts empty and is replaced as a whole by loadRemoteStrings.
	 */
	private static String[] remoteStrings = new String[] {};
}

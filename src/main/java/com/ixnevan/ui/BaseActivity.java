/*
 * Base class for the app's screens. It handles each screen's lifecycle, the dialogs it shows and
 * the pushes it receives from the server. In onCreate it loads the channel, retail and config text
 * from raw resources into static fields, applies the saved locale, and registers a connectivity
 * receiver and a "NETWORK_NOTIFICATION" listener. In onStart it registers push listeners, and when
 * the connection is up but the session is lost it shows a reconnecting dialog and logs in again
 * from saved or device credentials. Server pushes arrive through onServerPush and onNotifyArray
 * and become dialogs posted to the shared handler; most are gated by the visible flag, which
 * onResume and onStart set and onPause clears. Package-level static helpers let listener classes
 * that hold a BaseActivity reach its members, and subclasses must implement handleResponse.
 */
package com.ixnevan.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.Session;
import com.flurry.android.FlurryAgent;
import com.ixnevan.BaseGameActivity;
import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.transport.ListenerRegistry;
import com.ixnevan.transport.PushListener;
import com.ixnevan.transport.ScreenPushListener;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.api.request.CellInfoRequest;
import com.ixnevan.api.request.Command;
import com.ixnevan.api.request.GameRequests;
import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.api.request.NotificationListener;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.api.request.UserRequest;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.LoadingDialogBuilder;
import com.ixnevan.customviews.TimedDialog;
import com.ixnevan.games.GameActivity;
import com.ixnevan.object.GameInfo;
import com.ixnevan.object.ImageLoader;
import com.ixnevan.us.crash.CrashHandler;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.EncoderHelper;
import com.ixnevan.utils.notification.PushRegistrar;
import com.ixnevan.utils.theme.ThemeManager;
import com.ixnevan.vip.upgrade.ServerConnector;
import com.xocdia88.usdeveloper.R;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity implements
        BaseGameActivity, ScreenPushListener {
    /**
     * Shared by every instance and loaded once per process by onCreate from R.raw.channel. It
     * falls back to R.string.channel when the resource is unreadable or only whitespace, and is
     * then sent with login requests and shown in the about dialog.
     */
    public static String channel = "";
    /**
     * Loaded once from R.raw.retail; it stays "" when the read fails or the content is only
     * whitespace.
     */
    public static String retail = "";
    public static String version = "";
    /**
     * Loaded from R.raw.cnf only when AppConfig.hasCustomConfig is set; otherwise it stays "".
     */
    public static String config = "";
    boolean active;
    /**
     * Holds the latest dialog that onCreateDialog built for ids -1, -2 or -3, so that onDestroy
     * can dismiss it. createConnectingDialog does not assign it on its own.
     */
    Dialog connectingDialog;
    public Dialog currentDialog;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs it, so runnables
     * posted here run on that thread and not on the caller's network thread.
     */
    public Handler handler;
    /**
     * True from onStart/onResume until onPause, onStop or onDestroy; isForeground exposes it to
     * other classes.
     */
    boolean foreground;
    static String label = "";
    /**
     * Guards networkNoticeView creation and notifyState in showNetworkNotification, whose wait on
     * it also serves as a short delay.
     */
    protected final Object lock;
    protected TimedDialog alertDialog;
    protected TimedDialog loadingDialog;
    public MyApplication app;
    public TextView networkNoticeView;
    public NotificationListener networkListener;

    /**
     * Gates which pushes become UI: onResume and onStart set it true and onPause sets it false.
     */
    private boolean visible;

    /**
     * State of the network banner. It starts at -1, and showNetworkNotification sets it to 1 once
     * a banner is shown; 1 makes later calls only update the text, and 0 makes them wait up to 720
     * ms first.
     */
    protected int notifyState;

    /**
     * The listeners and the receiver are built here rather than in onCreate, so they exist before
     * any lifecycle callback uses them; the final connectivityReceiver must be assigned in this
     * constructor.
     */
    public BaseActivity() {
        active = false;
        handler = new Handler();
        lock = new Object();
        notifyState = -1;
        visible = false;
        foreground = false;
        serverPushListener = new ActivityResponseCallback(this);
        connectivityReceiver = new NetworkChangeReceiver(this);
        signalListener = new SignalReceiver(this);
    }

    /**
     * Registered for CONNECTIVITY_ACTION in onCreate and unregistered in onDestroy; the two calls
     * must stay paired, because unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered.
     */
    private final BroadcastReceiver connectivityReceiver;

    public ResponseCallback serverPushListener;

    /**
     * Registered with ListenerRegistry in onStart, together with the activity itself.
     */
    public PushListener signalListener;

    public final boolean isForeground() {
        return foreground;
    }

    /**
     * Static bridge of the same kind as the helpers below: it lets a class holding a BaseActivity
     * reach an instance member. This one only delegates to createConnectingDialog.
     */
    static Dialog connectingDialogFor(BaseActivity activity, String message) {
        return activity.createConnectingDialog(message);
    }

    /**
     * Builds a one-button message dialog whose close button wraps onCommitListener;
     * showUrgentMessage passes null for it.
     */
    static Dialog createMessageDialog(BaseActivity activity, String message,
            OnCompleteCallback onCommitListener) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setMessage(message);
        builder.setNeutralButton(activity.getString(R.string.general_close),
                new ActionClickListener(activity, onCommitListener));
        return builder.create();
    }

    /**
     * Two-button dialog: accept gets acceptParam, target and type, decline gets declineParam and
     * the same target, and the close control has its own dismiss listener.
     */
    static Dialog createActionDialog(BaseActivity activity, String message,
            String acceptParam, String target, int type, String declineParam) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(activity.getString(R.string.general_accept),
                new ReconnectClickListener(activity, acceptParam, target, type));
        builder.setNegativeButton(activity.getString(R.string.general_decline),
                new DeclineActionListener(activity, declineParam, target));
        builder.setCloseListener(new DismissClickListener2(activity));
        return builder.create();
    }

    /**
     * autoLogin is private, so other classes trigger it through this bridge.
     */
    static void startAutoLogin(BaseActivity activity) {
        activity.autoLogin();
    }

    /**
     * The response must carry an "ok" array; getJSONArray throws JSONException when it is missing,
     * before anything is posted. Rendering is posted to the handler so it runs on the UI thread.
     */
    static void appendChatLog(BaseActivity activity, LinearLayout chatbox,
            ScrollView scrollView, JSONObject object) throws JSONException {
        JSONArray messages = object.getJSONArray("ok");
        activity.handler.post(new ChatMessagesRunnable(activity, chatbox, messages,
                scrollView));
    }

    /**
     * Requires "ip2location" and "dns" arrays and a "server" object with "ip" and "port". Each
     * getter throws JSONException on a missing key, and every commit happens before the next key
     * is read, so a missing "dns" still leaves the locations saved and the remote strings loaded.
     */
    static void saveServerConfig(BaseActivity activity, JSONObject object)
            throws JSONException {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(activity.getApplicationContext());
        JSONArray locations = object.getJSONArray("ip2location");
        String encodedLocations = EncoderHelper.encryptToBase64(locations.toString());
        // Readers must use this exact key literal, and the value is the
        // EncoderHelper.encryptToBase64 form, not plain JSON.
        preferences.edit()
                .putString("0FH2394HJ0R2J3JRNIEOHGW8YT928TR4J0", encodedLocations)
                .commit();
        // The remote strings are loaded from the plain array, not from the encoded copy.
        LoadingActivity.loadRemoteStrings(locations);
        JSONArray dnsList = object.getJSONArray("dns");
        String encodedDns = EncoderHelper.encryptToBase64(dnsList.toString());
        preferences.edit()
                .putString("092U3JFW4F904H09JOFGM340JG292T", encodedDns)
                .commit();
        ConnectionManager.setLinkGetDNS(dnsList);
        JSONObject server = object.getJSONObject("server");
        String ip = server.getString("ip");
        int port = server.getInt("port");
        // app is assigned in onCreate, so this must run after the activity is created.
        activity.app.setHost(ip, port);
        AppLog.logDebug("BaseActivity",
                "-----------------Saved UDT5-----------------");
    }

    /**
     * Opens the home screen as the root of a new task and closes this one. isRegisteredAccount is
     * true for any saved account type other than "demo", including a missing one (read as ""). For
     * example, a saved "demo" gives isRegisteredAccount false and LOGIN_AS_GUEST true.
     */
    static void openHome(BaseActivity activity) {
        activity.setLoading(false);
        GameInfo home = new GameInfo(HomeGameActivity.class, "HOME",
                "Song bai", R.drawable.ic_launcher_tet);
        Intent intent = new Intent(activity.getApplicationContext(),
                home.getActivityClass());
        HomeGameActivity.isRegisteredAccount = !PreferenceManager
                .getDefaultSharedPreferences(activity.getApplicationContext())
                .getString(activity.getString(R.string.pref_saved_acc_type), "")
                .equals("demo");
        intent.putExtra("LOGIN_AS_GUEST", !HomeGameActivity.isRegisteredAccount);
        // CLEAR_TASK only takes effect together with NEW_TASK; with both set, the existing back
        // stack is cleared and home becomes the only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // Push registration happens after the home screen is launched and before this activity
        // finishes.
        PushRegistrar.register(activity);
        activity.finish();
    }

    static void showUrgentMessage(BaseActivity activity, String msg) {
        // Posting lets this be called from a non-UI thread; the dialog has no completion callback.
        activity.handler.post(new ShowMessageDialogRunnable(activity, msg, null));
    }

    /**
     * Dispatches by comparing the command bytes against the Command constants, and only the first
     * matching branch runs. Most branches act only on type -1, and some act only on a visible
     * screen or a specific screen class.
     */
    protected void onServerPush(byte[] command, int type, JSONArray arr) {
        AppLog.logWithoutException("BaseActivity", "on server push Arr");
        if (AppHelper.arraysEqual(command, Command.msgCommand)) {
            if (type == -1) {
                Bundle b = new Bundle();
                try {
                    // Stored under "message_normal", the key dialogs -1 and -2 read. If index 0 is
                    // missing, the exception is swallowed and the bundle is posted without the
                    // key.
                    b.putString("message_normal", arr.getString(0));
                } catch (JSONException e) {
                }
                handler.post(new ApplyBundleRunnable(this, b));
            }
        } else if (AppHelper.arraysEqual(command, Command.friendInviteCommand)) {
            // Invites are shown only on a visible home screen; elsewhere they are dropped.
            if (visible && this instanceof HomeGameActivity) {
                handler.post(new ConfirmDialogRunnable(this, arr));
            }
        } else if (AppHelper.arraysEqual(command, Command.ancCommand)) {
            try {
                // Layout used here: arr[0] is the message, arr[2] the action flag, arr[3] an
                // object with "url", and the optional arr[4] the popup target. Target 1 is skipped
                // on non-game screens and target 2 on game screens; for example, arr[4]=2 received
                // in a GameActivity returns with nothing shown.
                if (type == -1) {
                    if (visible) {
                        String msg = AppHelper.replaceAppName(
                                getApplicationContext(), arr.getString(0));
                        if (!isFinishing()) {
                            if (arr.length() > 4) {
                                int popup = arr.getInt(4);
                                if ((popup == 1 && !(this instanceof GameActivity))
                                        || (popup == 2 && this instanceof GameActivity)) {
                                    return;
                                }
                            }
                            // isNull is true both for a missing index and for a JSON null, and
                            // either one falls through to showing the message. Flag 1 in a
                            // GameActivity shows nothing at all.
                            if (!arr.isNull(2) && arr.getInt(2) == 1) {
                                if (!(this instanceof GameActivity)) {
                                    // Open URL
                                    JSONObject obj = arr.getJSONObject(3);
                                    final String url = obj.getString("url");
                                    runOnUiThread(new ShowPopupRunnable(this,
                                            url));
                                }
                            } else {
                                // Show msg
                                handler.post(new ServerMessageTask(this, msg));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse error, including a missing index, is printed and the push is dropped.
                e.printStackTrace();
            }
        } else if (AppHelper.arraysEqual(command, Command.lgiCommand)) {
            // Force logout (type -1, [message]) while logged in.
            if (type == -1) {
                // optString returns "" rather than throwing when index 0 is absent, so the logout
                // still proceeds.
                handler.post(new ForceLogoutTask(this, arr.optString(0)));
            }
        } else if (AppHelper.arraysEqual(command, Command.mweCommand)) {
            AppLog.logDebug("BaseActivity", "bat nhap so dien thoai-----------");
            try {
                if (this instanceof HomeGameActivity) {
                    // Only type 15 on the home screen triggers the refresh.
                    if (type == 15) {
                        handler.post(new RefreshRunnable(this));
                    }
                }
            } catch (Exception e) {
                AppLog.logError("BaseActivity", e.getMessage(), e);
            }

        }

    }

    @Override
    public void onInfo(String code, String message) {
    }

    /**
     * Always uses id -2, the non-cancelable message dialog, so the bundle must carry
     * "message_normal". Returns false without showing anything once the activity is finishing.
     */
    protected final boolean showDialogSafely(Bundle bundle) {
        if (!isFinishing()) {
            return super.showDialog(-2, bundle);
        }
        return false;
    }

    /**
     * Only non-empty fields are sent, under the keys "phone", "fullname", "cmnd" and "address";
     * with all four empty, an empty map is still sent. The true return only means the request was
     * queued; the outcome reaches the observer through DialogResponseCallback.
     */
    protected final boolean submitProfile(String phone, String nickname,
            String idCard, String city, Observer observer) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (phone != null && phone.length() > 0) {
            params.put("phone", phone);
        }
        if (nickname != null && nickname.length() > 0) {
            params.put("fullname", nickname);
        }
        if (idCard != null && idCard.length() > 0) {
            params.put("cmnd", idCard);
        }
        if (city != null && city.length() > 0) {
            params.put("address", city);
        }
        GameRequests.sendMap(new DialogResponseCallback(this, observer), params);
        return true;
    }

    protected void showForgotPasswordDialog() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setCancelable(false);
        View root = View.inflate(getApplicationContext(),
                R.layout.dialog_forgot_pwd, null);
        ((TextView) root.findViewById(R.id.tv_title)).setText(getString(
                R.string.activate_register_phone_title).toUpperCase());
        TextView tvGuide = (TextView) root.findViewById(R.id.tv_guide);
        tvGuide.setText(getString(R.string.activate_register_phone_hint));
        final EditTextWithClear etPhone = (EditTextWithClear) root
                .findViewById(R.id.et_username);
        etPhone.setInputType(195);
        View btnOK = root.findViewById(R.id.btn_ok_edit);
        View btnClose = root.findViewById(R.id.btn_cancel_edit);
        builder.setCloseListener(new DismissListener(this));
        builder.setContentView(root);
        // The dialog is created before the click listeners are attached, because both listeners
        // need a reference to it.
        final Dialog phoneInputDialog = builder.create();
        btnOK.setOnClickListener(new PhoneInputClickListener(this, etPhone,
                phoneInputDialog));
        btnClose.setOnClickListener(new DismissDialogListener(this,
                phoneInputDialog));
        phoneInputDialog.show();
        // Forces the soft keyboard open once the dialog is shown, so the user can type the phone
        // number at once.
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Reuses the forgot-password layout, hiding its input panel and showing the control panel. The
     * first dialog is handed to the OK listener, so the confirm step can still reach it.
     */
    protected final void showConfirmDialog(final String phone,
            final Dialog phoneInputDialog) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setCancelable(false);
        View root = View.inflate(getApplicationContext(),
                R.layout.dialog_forgot_pwd, null);
        ((TextView) root.findViewById(R.id.tv_title)).setText(getString(
                R.string.activate_register_phone_confirm_title).toUpperCase());
        ((TextView) root.findViewById(R.id.tv_guide)).setText(getString(
                R.string.activate_register_phone_confirm, phone));
        ((TextView) root.findViewById(R.id.tv_info_typed))
                .setVisibility(View.GONE);
        root.findViewById(R.id.input_panel).setVisibility(View.GONE);
        View buttonPanel = root.findViewById(R.id.control_panel);
        buttonPanel.setVisibility(View.VISIBLE);
        View btnOK = buttonPanel.findViewById(R.id.btn_ok);
        View btnClose = buttonPanel.findViewById(R.id.btn_cancel);
        builder.setContentView(root);
        final Dialog confirmDialog = builder.createFullScreen();
        btnOK.setOnClickListener(new PhoneConfirmOkListener(this, phone,
                phoneInputDialog, confirmDialog));
        btnClose.setOnClickListener(new DialogDismissListener(this,
                confirmDialog));
        confirmDialog.show();
    }

    public final void showDialogId(int id) {
        if (!isFinishing()) {
            super.showDialog(id);
        }
    }

    /**
     * A response without "msg" is logged and ignored; otherwise the text, with the app name
     * substituted, is shown on the UI thread.
     */
    @Override
    public void onMessageReceived(JsonResponse responses) {
        String message;
        try {
            message = AppHelper.replaceAppName(getApplicationContext(),
                    responses.getString("msg"));
        } catch (JSONException e) {
            AppLog.logError("BaseActivity", responses.toString(), e);
            return;
        }
        runOnUiThread(new ServerMessageTask(this, message));
    }

    /**
     * Every finish, including those from logout, openHome and exitApp, uses the reverse slide
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.android_push_left_in,
                R.anim.android_push_right_out);
    }

    public final void showDefaultMessage(String msg) {
        // Message type 0 and no completion callback.
        showMessageWithAction(msg, 0, null);
    }

    @Override
    public void showMessage(String msg, int messageType) {
        showMessageWithAction(msg, messageType, null);
    }

    @Override
    public final void navigate(GameInfo item) {
        Intent intent = new Intent(getApplicationContext(),
                item.getActivityClass());
        UserRequest.sendDefault(item.getCode());
        intent.putExtra("com.iwin.homegalleryitem.id", item);
        startActivity(intent);
    }

    /**
     * messageType is not read by this implementation; it posts the dialog, so it can be called
     * from any thread.
     */
    protected void showMessageWithAction(final String msg, int messageType,
            final OnCompleteCallback onCommitListener) {
        handler.post(new ShowMessageDialogRunnable(this, msg, onCommitListener));
    }

    /**
     * With jnChannel the join request carries iComm, className, bid and wbid; otherwise only
     * className is sent, and a JSONException drops the request without any callback firing.
     */
    public void sendRequest(String iComm, String className, int bid,
            boolean jnChannel, int wbid) {
        if (jnChannel) {
            UserRequest.sendStringPair(new GameJoinCallback(this, iComm,
                    className), iComm, className, bid, wbid);
        } else {
            GameEnterCallback callback = new GameEnterCallback(this, iComm,
                    className);
            try {
                UserRequest.sendQuery(callback, className);
            } catch (JSONException e) {
                // Ignore
            }
        }
    }

    /**
     * Default completion only hides the loading dialog; subclasses override it to act on the
     * result.
     */
    public void onRequestDone(String iComm, String className, boolean isDone) {
        setLoading(false);
    }

    public abstract void handleResponse(JsonResponse response) throws JSONException;

    /**
     * Array counterpart of handleResponse; screens that expect array data override it.
     */
    public void onJsonArray(JSONArray array) {
    }

    @Override
    public void setLoading(boolean loading) {
        // Routed through runOnUiThread so network callbacks can toggle loading directly.
        runOnUiThread(new LoadingDialogRunnable(this, loading));
    }

    public final void sendNormalRequest() {
        // forceReload is cleared before the request is sent.
        AppConfig.forceReload = false;
        CellInfoRequest.sendSingleString(new ServerConnector(this), "NORMAL");
    }

    protected final Dialog createAboutDialog() {
        DialogBuilder builder = new DialogBuilder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.dialog_about, null);
        TextView tv = (TextView) root.findViewById(R.id.about);
        // The R.string.about format must have eight placeholders in this order; a mismatch throws
        // at runtime or shows misplaced text.
        String message = String
                .format(getString(R.string.about),
                        getString(R.string.update),
                        getString(R.string.version),
                        getString(R.string.build),
                        getString(R.string.filesize),
                        BaseActivity.channel,
                        getString(R.string.homepage),
                        getString(R.string.customer_care),
                        getString(R.string.app_copyright));
        tv.setText(Html.fromHtml(message));
        builder.setContentView(root);
        builder.setCloseListener(new DismissClickListener2(this));
        Dialog aboutdialog = builder.create();
        return aboutdialog;
    }

    /**
     * Reads the saved language (default "vi"), makes it the process-wide default Locale and
     * updates the base context's resources. It runs in both onCreate and onStart, so a screen
     * picks up a language change when it is shown again.
     */
    protected final void applyLocale() {
        SharedPreferences mPrefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        String loc = mPrefs.getString(getString(R.string.pref_lang), "vi");

        Locale locale = new Locale(loc);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

    }

    // Dialog ids: 1 about, -1 message, -2 blocking message, -3 reconnecting,
    // -5 avatar update failed
    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        Dialog dialog;
        switch (id) {
        case 1:
            dialog = createAboutDialog();
            break;
        case -1: {
            DialogBuilder dialog2 = new DialogBuilder(this);
            dialog2.setMessage(bundle.getString("message_normal"));
            dialog2.setNeutralButton(getString(R.string.general_close),
                    new DismissClickListener(this));
            connectingDialog = dialog2.create();
            dialog = connectingDialog;
        }
            break;
        case -3: {
            // createConnectingDialog also registers a network listener tied to this dialog.
            connectingDialog = createConnectingDialog(getString(R.string.connection_reconnecting));
            AppLog.logDebug("BaseActivity",
                    "Dialog connecting: " + connectingDialog.toString());
            dialog = connectingDialog;
            break;
        }
        case -2: {
            DialogBuilder dialog2 = new DialogBuilder(this);
            dialog2.setCancelable(false);
            dialog2.setMessage(bundle.getString("message_normal"));
            dialog2.setNeutralButton(getString(R.string.general_close),
                    new DismissAndRefreshListener(this));
            connectingDialog = dialog2.create();
            dialog = connectingDialog;
            break;
        }
        case -5: {
            DialogBuilder dialog2 = new DialogBuilder(this);
            dialog2.setMessage(getString(R.string.update_avatar_fail));
            dialog2.setNeutralButton(getString(R.string.general_close),
                    new AvatarFailCloseListener(this));
            dialog = dialog2.create();
        }

            break;
        default:
            dialog = super.onCreateDialog(id, bundle);
        }
        return dialog;
    }

    protected Dialog createCustomDialog() {
        // No custom dialog by default; subclasses override this to supply one.
        return null;
    }

    /**
     * The server is notified first, and any failure there is ignored so the local logout always
     * completes. The saved password and session are cleared while the username is kept, and the
     * login screen then replaces the whole task.
     */
    protected final void logout() {
        try {
            ServerRequests.sendNull(new NoOpCallback(this));
        } catch (Exception e) {
        }
        Session session = Session.getActiveSession();
        if (session != null) {
            if (session.isOpened()) {
                session.closeAndClearTokenInformation();
                // The app's cached session is cleared only when the session was open.
                app.facebookSession = null;
            }
        }
        SharedPreferences mPrefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putString(getString(R.string.pref_saved_password_key), "");
        mEditor.putString(getString(R.string.pref_session), "");
        mEditor.commit();
        Intent loginIntent = new Intent(getApplicationContext(),
                LoginOptionsActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginIntent.putExtra(LoginOptionsActivity.NEW_TASK_KEY, true);

        startActivity(loginIntent);
        finish();
    }

    public final void showReconnecting(String msg) {
        // Runs on the UI thread, so it can be called from connection callbacks.
        runOnUiThread(new ShowProgressRunnable(this, msg));
    }

    /**
     * Slides a "weak connection" banner into activity_root: animationUp moves it from one
     * own-height above to its place in 500 ms, and animationDown moves it back. The first call
     * builds the view. Later calls with notifyState 1 only replace the text, and with 0 wait on
     * lock (which releases it) for at most 720 ms before showing the banner again.
     */
    public final synchronized void showNetworkNotification(String msg) {
        final RelativeLayout root = (RelativeLayout) findViewById(R.id.activity_root);
        final TranslateAnimation animationDown = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animationDown.setDuration(500);
        animationDown.setAnimationListener(new ViewRemovalAnimationListener(
                this, root));

        final TranslateAnimation animationUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animationUp.setDuration(500);
        animationUp.setAnimationListener(new MarqueeRestartListener(this,
                animationDown));
        synchronized (lock) {
            if (networkNoticeView == null) {
                networkNoticeView = new TextView(getApplicationContext());
                networkNoticeView
                        .setBackgroundResource(R.drawable.bg_network_notification);
                // Vertical padding is a third of the horizontal one; for example, a 60 px dimen
                // gives 60 px left and right and 20 px top and bottom.
                final int padding = getResources().getDimensionPixelOffset(
                        R.dimen.dimen50);
                networkNoticeView.setPadding(padding, padding / 3, padding,
                        padding / 3);
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                param.addRule(RelativeLayout.CENTER_HORIZONTAL,
                        RelativeLayout.TRUE);
                networkNoticeView.setLayoutParams(param);
                networkNoticeView.setText(getString(R.string.weak_connect_message));
                networkNoticeView.setTextColor(0xFFFFFFFF);
                networkNoticeView.setTypeface(Typeface.SANS_SERIF,
                        Typeface.BOLD);
                networkNoticeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                networkNoticeView.setGravity(Gravity.CENTER);
                DimensUtils.scaleTextView(networkNoticeView);
            } else {
                if (notifyState == 0) {
                    try {
                        lock.wait(720L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else if (notifyState == 1) {
                    runOnUiThread(new SetTextRunnable(this, msg));
                    return;
                }
            }
        }
        synchronized (lock) {
            // Set before the banner is posted, so any call that takes the lock after this point
            // only updates the text.
            notifyState = 1;
        }
        runOnUiThread(new ShowMarqueeRunnable(this, root, msg, animationUp));
    }

    /**
     * Reads title at 0, message at 1, icon at 4, button type at 5 and params at 6; indices 2 and 3
     * are not read. Any missing index throws JSONException to the caller before anything is
     * posted.
     */
    @Override
    public final void onNotifyArray(JSONArray notifyType) throws JSONException {
        String title = notifyType.getString(0);
        String msg = notifyType.getString(1);
        String icon = notifyType.getString(4);
        int buttonType = notifyType.getInt(5);
        String params = notifyType.getString(6);
        handler.post(new DialogRunnable(this, params, msg, icon, buttonType,
                title));
    }

    public void onBackBtnClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // app must be set first, because later helpers such as saveServerConfig and logout use it.
        app = (MyApplication) getApplication();
        AppLog.logMessage("ON CREATE: " + this.getClass().toString());
        // Replaces the process-wide default handler each time any screen is created, so the most
        // recently created screen is the one passed to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this,
                getClass()));
        // The static fields are filled only while empty, so only the first created screen reads
        // the resources. available() is used as the full size and is read with a single call.
        if (channel.length() == 0) {
            InputStream stream = null;
            try {
                stream = getResources().openRawResource(
                        R.raw.channel);
                byte[] buffer = new byte[stream.available()];
                stream.read(buffer);
                channel = new String(buffer);
            } catch (Exception e) {
                channel = getString(R.string.channel);
            } finally {
                closeQuietly(stream);
                // finally runs after the catch as well, so unreadable and whitespace-only content
                // both fall back to the string resource.
                if (channel.trim().length() == 0) {
                    channel = getString(R.string.channel);
                }
            }
        }
        if (retail.length() == 0) {
            InputStream stream = null;
            try {

                stream = getResources().openRawResource(
                        R.raw.retail);
                byte[] buffer = new byte[stream.available()];
                stream.read(buffer);
                retail = new String(buffer);
            } catch (Exception e) {
                retail = "";
            } finally {
                closeQuietly(stream);
                if (retail.trim().length() == 0) {
                    retail = "";
                }
            }
        }
        if (AppConfig.hasCustomConfig && (config.length() == 0)) {
            InputStream stream = null;
            try {
                stream = getResources()
                        .openRawResource(R.raw.cnf);
                byte[] buffer = new byte[stream.available()];
                stream.read(buffer);
                config = new String(buffer);
            } catch (Exception e) {
                config = "";
            } finally {
                closeQuietly(stream);
                if (config.trim().length() == 0) {
                    config = "";
                }
            }
        }
        // Keep the device screen always turn on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered again in onStart, because this class's startActivity override unregisters it
        // when another screen is launched.
        networkListener = new ConnectionStateListener(this);
        NotificationCenter.getInstance().register("NETWORK_NOTIFICATION",
                networkListener);
        AppLog.logHeapUsage(getClass().getName() + "-CREATE",
                BaseActivity.class);
        applyLocale();
        // Notify user of changes in the mobile network connection
        registerReceiver(connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        // The singleton is fetched before init is given the application context.
        ImageLoader.getInstance();
        ImageLoader.init(getApplicationContext());
    }

    /**
     * Each call builds a full-screen loading dialog and registers a new NETWORK_NOTIFICATION
     * listener bound to that dialog.
     */
    public Dialog createConnectingDialog(String message) {
        LoadingDialogBuilder dialogBuilder = new LoadingDialogBuilder(
                BaseActivity.this);
        dialogBuilder.setMessage(message);
        dialogBuilder.setFullScreen();
        TimedDialog dialog = dialogBuilder.create();
        NotificationListener listener = new NetworkNotificationListener(this,
                dialog);
        NotificationCenter.getInstance().register("NETWORK_NOTIFICATION",
                listener);
        return dialog;

    }

    /**
     * With a saved username and password it logs in with them. Otherwise it falls back to a device
     * identity: the name of the first "com.google" account, or else of the first account; for
     * example, accounts [x (other), y (google), z (google)] give y, and no accounts give "".
     */
    private void autoLogin() {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        // Read the saved username and password
        String username = preferences.getString(
                getString(R.string.pref_saved_username_key), "");
        String password = preferences.getString(
                getString(R.string.pref_saved_password_key), "");
        @SuppressWarnings("unused")
        String logintype = preferences.getString(
                getString(R.string.pref_saved_acc_type), "");
        if (username.equals("") || password.equals("")) {
            Account[] accounts = AccountManager.get(this).getAccounts();
            // Prefer the Google account name, else the first account
            String emailid = "";
            int i;
            for (i = 0; i < accounts.length; i++) {
                if (i == 0)
                    emailid = accounts[i].name;

                // uses a GMail Account username
                if (accounts[i].type.equals("com.google")) {
                    emailid = accounts[i].name;
                    break;
                }
            }

            TelephonyManager tm = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
            // This first call's result is discarded; the next line reads the id again.
            tm.getDeviceId();

            // IMEI
            String imei = tm.getDeviceId();

            // The password is derived from the MD5 hash of the IMEI
            try {
                MessageDigest m = MessageDigest.getInstance("MD5");
                if (imei == null || imei.length() == 0) {
                    // A missing or empty device id is replaced by a random long, so the login name
                    // differs on each such attempt.
                    imei = "" + new SecureRandom().nextLong();
                }
                // The length passed is a character count, which matches the byte count for ASCII
                // digits and a decimal long.
                m.update(imei.getBytes(), 0, imei.length());
                // signum 1 keeps the value positive. toString(16) drops leading zeros, so the hex
                // string can be shorter than 32 characters; if MD5 is unavailable, the raw id is
                // sent instead.
                imei = new BigInteger(1, m.digest()).toString(16);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            String version1 = BaseActivity.channel;
            ServerRequests.sendTripleAnnounce(
                    new DeviceAccountLoginCallback(this), emailid, "imei" + imei,
                    version1);
        } else {
            final String loginUsername = username;
            try {
                ServerRequests.sendTripleWithContext(
                        new BaseLoginListener(this, loginUsername), username,
                        password, channel, getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Close errors are ignored, because the content has already been read or the read has already
     * failed.
     */
    private static void closeQuietly(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.logMessage("ON DESTROY: " + this.getClass().toString());
        // Dismissed so the window is not left attached after the activity is destroyed.
        if (connectingDialog != null) {
            connectingDialog.dismiss();
        }
        // Undoes the registrations made in onCreate; the receiver must have been registered for
        // unregisterReceiver to succeed.
        NotificationCenter.getInstance().unregister("NETWORK_NOTIFICATION",
                networkListener);
        unregisterReceiver(connectivityReceiver);
        foreground = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // visible is set back to true in onResume and onStart. Popups and invites arriving while
        // paused are ignored.
        visible = false;
        foreground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
        foreground = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        foreground = true;
        AppLog.logDebug("BaseActivity",
                "--------------------Flurry StartSession----------------------"
                        + this.toString());
        FlurryAgent.b();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.c();
        applyLocale();
        AppLog.logDebug("BaseActivity", "Test Lang: "
                + getString(R.string.backmenu_leave_table) + ", "
                + getResources().getConfiguration().locale.getLanguage() + ", "
                + getResources().getConfiguration().toString());
        NotificationCenter.getInstance().register("NETWORK_NOTIFICATION",
                networkListener);
        ListenerRegistry.getInstance().register(signalListener);
        ListenerRegistry.getInstance().register(this);
        visible = true;
        // Reconnects only when the socket is up but the server session was lost; the reconnecting
        // dialog is shown before the login is sent.
        if (ConnectionManager.getInstance().isConnected()
                && ConnectionManager.getInstance().isLostSession()) {
            showReconnecting(AppHelper.getLocalizedString(this,
                    R.string.connection_reconnecting));
            autoLogin();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLog.logDebug("BaseActivity",
                "--------------------Flurry EndSession----------------------"
                        + this.toString());
        FlurryAgent.onEndSession(this);
        // The view is only removed, and the field stays non-null, so the next
        // showNetworkNotification reuses it.
        if (networkNoticeView != null) {
            RelativeLayout root = (RelativeLayout) findViewById(R.id.activity_root);
            root.removeView(networkNoticeView);
        }
        foreground = false;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Unregistered after the launch so the screen being left stops reacting to network
        // notifications; onStart registers it again on return.
        NotificationCenter.getInstance().unregister("NETWORK_NOTIFICATION",
                networkListener);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only this variant sets the forward slide transition; plain startActivity uses the
        // default one.
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.android_push_right_in,
                R.anim.android_push_left_out);
    }

    /**
     * Create logout / logoff confirmation dialog
     */
    protected final Dialog createLogoutConfirmDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        String message = getString(R.string.dialoglogout_message);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(getString(R.string.general_yes),
                new ActionOkListener(this));
        dialogBuilder.setNegativeButton(getString(R.string.general_no),
                new ClearDialogListener(this));
        Dialog dialog = dialogBuilder.create();
        return dialog;
    }

    /**
     * Create the lost connection dialog
     */
    public final Dialog createConnectionLostDialog() {

        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(AppHelper.getLocalizedString(this,
                R.string.general_lost_connection));
        dialogBuilder.setPositiveButton(getString(R.string.general_ok),
                new ConnectionLostReconnectListener(this));
        dialogBuilder.setNegativeButton(getString(R.string.general_exit),
                new ConnectionLostExitListener(this));
        Dialog dialog = dialogBuilder.create();
        return dialog;
    }

    /**
     * Exit the application
     */
    public final void exitApp() {
        // Brings up the home screen before tearing down the connection, images, listeners and
        // saved session, then finishes and ends the process.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(i);
        ConnectionManager.getInstance().disconnect();
        ImageLoader.getInstance().clear();
        NotificationCenter.getInstance().clearListeners("NETWORK_NOTIFICATION");
        MyApplication mApplication = (MyApplication) getApplication();
        mApplication.saveSession("");
        finish();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Create the help dialog with the about, chat and contact tabs
     */
    public final Dialog createHelpDialog() {
        // Three tabs share the content container, and each tab listener receives that container,
        // its own page and the tab views so it can swap the page and the highlights. The about tab
        // starts selected, with its page already added.
        final DialogBuilder builder = new DialogBuilder(this);
        builder.setCloseListener(new OkDismissListener(this));
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout root = (LinearLayout) layoutInflater.inflate(
                R.layout.dialog_help, null);

        TextView tabChatWithCenter = (TextView) root
                .findViewById(R.id.dialoghelp_chatwithcenter);
        TextView tabContact = (TextView) root
                .findViewById(R.id.dialoghelp_contact);
        TextView tabAbout = (TextView) root.findViewById(R.id.dialoghelp_about);

        RelativeLayout content = (RelativeLayout) root
                .findViewById(R.id.content);

        RelativeLayout aboutChat = (RelativeLayout) layoutInflater.inflate(
                R.layout.help_chat_with_sp, null);
        ScrollView scrollView = (ScrollView) aboutChat
                .findViewById(R.id.chat_log);
        LinearLayout chatbox = (LinearLayout) aboutChat
                .findViewById(R.id.chatlog_content);

        Button send = (Button) aboutChat.findViewById(R.id.btn_send);
        EditTextWithClear text = (EditTextWithClear) aboutChat
                .findViewById(R.id.edtext_chat);
        // The send button gets the input, chat box and scroll view, so it can append messages and
        // scroll the log.
        send.setOnClickListener(new SendClickListener(this, text, chatbox,
                scrollView));

        RelativeLayout contact = (RelativeLayout) layoutInflater.inflate(
                R.layout.help_contact, null);

        TextView about = (TextView) layoutInflater.inflate(R.layout.about, null);
        final RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        about.setLayoutParams(param);
        // String.format with no arguments still turns "%%" into "%", and it throws for any other
        // placeholder in about_2.
        about.setText(Html.fromHtml(String
                .format(getString(R.string.about_2))));
        about.setMovementMethod(new ScrollingMovementMethod());

        View viber = contact.findViewById(R.id.viber);
        View phone = contact.findViewById(R.id.phone);
        View email = contact.findViewById(R.id.mail);

        View txtviber = viber.findViewById(R.id.ic_viber);
        View txtphone = phone.findViewById(R.id.ic_phone);
        View txtemail = email.findViewById(R.id.ic_mail);

        txtviber.setOnClickListener(new ViberClickListener(this));
        txtphone.setOnClickListener(new PhoneClickListener(this));
        txtemail.setOnClickListener(new MailClickListener(this));

        TextView txtviber2 = (TextView) viber.findViewById(R.id.txt_viber);
        String txtVi = getString(R.string.viber_number);
        txtviber2.setText(Html
                .fromHtml(getString(R.string.help_contact_viber, txtVi)));

        TextView txtphone2 = (TextView) phone.findViewById(R.id.txt_phone);
        String tgTV = getString(R.string.customer_price);
        String cmsCS = getString(R.string.customer_care);
        txtphone2.setText(Html.fromHtml(getString(R.string.help_contact_phone,
                tgTV, cmsCS)));

        TextView txtemail2 = (TextView) email.findViewById(R.id.txt_mail);
        String email2 = getString(R.string.customer_email);
        txtemail2.setText(Html.fromHtml(getString(R.string.help_contact_email,
                email2)));

        tabAbout.setOnClickListener(new TabSelectListener(this, content, about,
                tabAbout, tabContact, tabChatWithCenter));
        tabChatWithCenter.setOnClickListener(new TabSwitchListener(this, content,
                aboutChat, tabAbout, tabChatWithCenter, tabContact, chatbox,
                scrollView));
        tabContact.setOnClickListener(new ContactTabClickListener(this, content,
                contact, tabAbout, tabChatWithCenter, tabContact));

        tabAbout.setBackgroundResource(R.drawable.dialoghelp_title_selected);
        tabChatWithCenter.setBackgroundResource(R.drawable.blank);
        tabContact.setBackgroundResource(R.drawable.blank);

        content.addView(about);

        builder.setCancelable(false);
        builder.setContentView(root);
        Dialog dialog = builder.create();
        return dialog;
    }

    public synchronized void onCheckSignal(final long ping) {
        // Only logs the ping; subclasses override this to show signal strength.
        AppLog.logDebug("BaseActivity", "Check Signal: " + ping);
    }

    public void registerSession() {
        // Makes this screen the one ConnectionManager reports to.
        ConnectionManager.getInstance().setActivity(this);
    }

    public final void loadProfile() {
        // The balance result goes to BalanceCallback, which is bound to this screen.
        GameRequests.sendEmptyArray(new BalanceCallback(this));
    }

    // Apply the theme background to the root view
    public void setBackgroundImage() {

        // A missing activity_root view, or running out of memory while building the drawable, is
        // printed and leaves the background unchanged.
        try {
            Bitmap bitmap = ThemeManager.getInstance().getMainBackground();
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),
                    bitmap);

            View v = findViewById(R.id.activity_root);
            v.setBackgroundDrawable(bitmapDrawable);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }
}

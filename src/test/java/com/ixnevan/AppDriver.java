package com.ixnevan;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.object.GameInfo;
import com.ixnevan.object.UserInfo;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.transport.ListenerRegistry;
import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.ui.LobbyGameActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.EncoderHelper;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.GameServer;

/** Drives the app as a user would: waits for the screen to settle, reads and taps what is shown. */
public final class AppDriver {
	private AppDriver() {
	}

	/** A stand-in server on a free port pair (TCP, then HTTP on the next), so test runs don't meet. */
	public static GameServer newServer() {
		while (true) {
			try (ServerSocket tcp = new ServerSocket(0); ServerSocket http = new ServerSocket(tcp.getLocalPort() + 1)) {
				return new GameServer(tcp.getLocalPort());
			} catch (IOException e) {
				// the next port is taken: try another pair
			}
		}
	}

	/**
	 * What a device has before the app starts: an ANDROID_ID, the server setting (PREF_HOST/PREF_PORT, as the app's
	 * server dialog saves it) and the URL table that an earlier UDT 6 reply left (the built-in table is under the
	 * hidden key), pointing the placeholder hosts at the stand-in server.
	 */
	public static void prepareDevice(GameServer server) {
		// the app's crash handler (CrashHandler, installed by every screen) ends the process with 10; a test's JVM
		// must not end with it: the exit is refused and the crash printed
		if (System.getSecurityManager() == null) {
			System.setSecurityManager(new SecurityManager() {
				@Override
				public void checkPermission(java.security.Permission permission) {
				}

				@Override
				public void checkExit(int status) {
					if (status == 10) {
						for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("dev_user")) {
							if (item.msg.startsWith("handler exception")) {
								System.err.println("CRASH in " + Thread.currentThread().getName() + ": " + item.msg);
							}
						}
						throw new SecurityException("exit " + status);
					}
				}
			});
		}
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
				"a1b2c3d4e5f60718");
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("PREF_HOST", GameServer.HOST).putInt("PREF_PORT", server.port)
				.putString("F24JR02J93RJFWJFOIWEJFOWIEF0N234", EncoderHelper.encryptToBase64(
						"{\"http://gameserver.example/\":\"" + server.httpBase() + "\",\"http://203.0.113.10/\":\"" + server.httpBase()
						+ "\",\"http://dl.gameportal.example/\":\"" + server.httpBase() + "\"}"))
				.commit();
		// a new process reads the table anew
		EncoderHelper.urlCache = null;
	}

	/**
	 * Ends a test as the end of the app's process would: the connection closed, and the screens this test left
	 * alive in the shared sandbox no longer registered for network events and pushes.
	 */
	public static void closeConnection() {
		// a connect attempt still under way would open its socket into the next test's connection: wait it out
		ConnectionManager manager = ConnectionManager.getInstance();
		try {
			Field connectThread = ConnectionManager.class.getDeclaredField("connectThread");
			connectThread.setAccessible(true);
			for (Thread attempt; (attempt = (Thread) connectThread.get(manager)) != null && attempt.isAlive();) {
				manager.disconnect();
				attempt.join(10000);
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		manager.disconnect();
		NotificationCenter.getInstance().clearListeners("NETWORK_NOTIFICATION");
		try {
			Field registry = ListenerRegistry.class.getDeclaredField("instance");
			registry.setAccessible(true);
			registry.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until the condition holds (the app's network threads post to it). */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	public static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The texts of the visible views under root. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	public static String allText(Dialog dialog) {
		return String.join("\n", texts(dialog.getWindow().getDecorView()));
	}

	public static String allText(Activity activity) {
		return String.join("\n", texts(activity.getWindow().getDecorView()));
	}

	/** What a player sees of the view: shown, with a size above 0, wholly inside its window. */
	public static void assertOnScreen(String what, View view) {
		Rect onScreen = new Rect();
		assertTrue(what + " is not shown", view != null && view.isShown());
		View root = view.getRootView();
		assertTrue(what + " has no size on screen", view.getGlobalVisibleRect(onScreen)
				&& onScreen.width() == view.getWidth() && onScreen.height() == view.getHeight()
				&& onScreen.width() > 0 && onScreen.height() > 0 && onScreen.right <= root.getWidth()
				&& onScreen.bottom <= root.getHeight());
	}

	/** The hint of a field (an EditText, or an EditTextWithClear's inner one), the empty field on screen. */
	public static String hintOnScreen(View field) {
		TextView text = field.findViewById(R.id.edittextwithclear_edittext);
		text = text != null ? text : (TextView) field;
		assertOnScreen("the field", text);
		assertTrue("the field is empty", text.length() == 0);
		return String.valueOf(text.getHint());
	}

	/** Whether a loading spinner (a ProgressBar or the app's chip spinner) is shown with a size under root. */
	public static boolean spinnerShown(View root) {
		if ((root instanceof android.widget.ProgressBar || root instanceof com.ixnevan.customviews.ProgressBarChipSilver)
				&& root.isShown() && root.getWidth() > 0) {
			return true;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				if (spinnerShown(((ViewGroup) root).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/** A finger's tap at the middle of the view, through its window: it reaches what lies on top there. */
	public static void tapOnScreen(View view) {
		assertOnScreen("the tapped view", view);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		View root = view.getRootView();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the visible view showing this text (or its nearest clickable parent). */
	public static void tap(View root, String text) {
		View view = find(root, text);
		if (view == null) {
			fail("no view shows \"" + text + "\" in " + texts(root));
		}
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View find(View view, String text) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A login as the login code makes it: the connection logged in, then the reply's session kept in MyApplication. */
	public static void logIn(String user, String password) throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		ConnectionManager.getInstance().setApplication(app);
		ConnectionManager.getInstance().setContext(app);
		// (re)connects as the app does, also when the last test's connection is still winding down
		// (one attempt at a time: a second one started before the first opened its socket would replace it)
		final long[] lastAttempt = {0};
		waitFor("connection", () -> {
			if (!ConnectionManager.getInstance().isConnected() && !ConnectionManager.getInstance().connecting
					&& System.currentTimeMillis() - lastAttempt[0] > 5000) {
				lastAttempt[0] = System.currentTimeMillis();
				ConnectionManager.getInstance().openConnection(false);
			}
			return ConnectionManager.getInstance().isConnected();
		});
		final JSONArray[] reply = new JSONArray[1];
		ServerRequests.sendPairWithContext(new ResponseCallback() {
			@Override
			public void onResponse(JsonResponse response) throws JSONException {
				reply[0] = response.getJSONArray("ok");
			}

			@Override
			public void onError(String message, int code) {
			}

			@Override
			public void onError(String message, int code, String round) {
			}
		}, user, password, app);
		waitFor("login", () -> reply[0] != null);
		// what LoginCallback keeps: [session, cash, -, mark id]
		app.saveSession(reply[0].getString(0));
		app.setUserMarkId(reply[0].optString(3));
		app.saveUser(new UserInfo(user, reply[0].getLong(1), ""));
	}

	/** The next screen of this class that the activity starts (screens the app starts meanwhile are passed over). */
	public static Intent started(Activity from, Class<?> screen) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(screen.getSimpleName(), () -> {
			for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
					next[0] = i;
					return true;
				}
			}
			return false;
		});
		return next[0];
	}

	public static LobbyGameActivity openLobby(String game) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LobbyGameActivity.class);
		intent.putExtra("com.iwin.homegalleryitem.id", new GameInfo(LobbyGameActivity.class, game, game, 0));
		return Robolectric.buildActivity(LobbyGameActivity.class, intent).setup().get();
	}

	public static void tapRow(LobbyGameActivity lobby, int row) {
		ListView list = lobby.findViewById(R.id.lv_list_table);
		list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static ListView tableList(LobbyGameActivity lobby) {
		return lobby.findViewById(R.id.lv_list_table);
	}

	/** The first empty-seat button shown under view. */
	public static View firstEmptySeat(View view) {
		if (view instanceof ImageButton && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = firstEmptySeat(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Opens the game's lobby, taps its first table and sets up the game screen that the join opens. */
	public static <T extends Activity> T joinFirstTable(String game, Class<T> screen) throws Exception {
		return openFirstTable(game, screen).get();
	}

	/** The same, with the screen's controller (to close the screen when a test goes on at another table). */
	public static <T extends Activity> ActivityController<T> openFirstTable(String game, Class<T> screen)
			throws Exception {
		LobbyGameActivity lobby = openLobby(game);
		waitFor("table rows", () -> tableList(lobby).getCount() > 0 && tableList(lobby).getChildCount() > 0);
		tapRow(lobby, 0);
		return Robolectric.buildActivity(screen, started(lobby, screen)).setup();
	}
}

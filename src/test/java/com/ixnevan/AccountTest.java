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
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.ixnevan.ui.HomeGameActivity;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.LoginOptionsActivity;
import com.xocdia88.usdeveloper.R;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;

/** Issue 3: accounts and the home screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/** On a port of its own (the app learns it from the server's ipv3 reply), so parallel runs don't meet. */
	private GameServer server = new GameServer(freePort());

	private static int freePort() {
		for (int tries = 0; ; tries++) {
			try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(a.getLocalPort() + 1)) {
				return a.getLocalPort();
			} catch (IOException e) {
				if (tries > 20) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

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

	/** The activity that this one starts next, set up as Android would. */
	private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(type.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), next[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, next[0]).setup().get();
	}

	/** Starts the app without a saved account and opens the login or register form (by its button's text). */
	private LoginOptionsActivity form(String button) throws Exception {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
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
		// a badly formed name is refused by the form itself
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

		type(login, R.id.username_txt, "minh");
		login.findViewById(R.id.register_button).performClick();
		waitFor("registered", () -> shownDialog() != null && allText(shownDialog()).contains("Đăng ký thành công"));
		assertEquals("5678", server.accounts.get("minh").password);
		tap(shownDialog().getWindow().getDecorView(), string(R.string.general_close));
		HomeGameActivity home = next(login, HomeGameActivity.class);
		assertEquals(1, server.count("LGI", 0));
		waitFor("name and cash", () -> allText(home).contains("MINH\n10N Xu"));
	}
}

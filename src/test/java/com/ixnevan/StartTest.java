package com.ixnevan;

import static com.ixnevan.AppDriver.allText;
import static com.ixnevan.AppDriver.shownDialog;
import static com.ixnevan.AppDriver.tap;
import static com.ixnevan.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.LoginOptionsActivity;
import com.xocdia88.usdeveloper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;

/** The start, the version check and the lost connection, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private GameServer server = AppDriver.newServer();

	@Before
	public void setUp() {
		AppDriver.prepareDevice(server);
	}

	@After
	public void tearDown() {
		AppDriver.closeConnection();
		server.stop();
	}

	private LoadingActivity launch() {
		return Robolectric.buildActivity(LoadingActivity.class).setup().get();
	}

	private static boolean languageShown(LoadingActivity activity) {
		return activity.findViewById(R.id.loading_lang_wrapper).getVisibility() == View.VISIBLE;
	}

	@Test
	public void firstStartShowsLanguagesThenTheLoginForm() throws Exception {
		server.start();
		final LoadingActivity activity = launch();
		waitFor("language buttons", () -> languageShown(activity));
		assertEquals(1, server.count("UDT", 6));
		assertEquals(1, server.count("CRT", 3));
		assertEquals(1, server.count("UDT", 0));

		tap(activity.getWindow().getDecorView(), "Tiếng Việt");
		waitFor("UDT 2", () -> server.count("UDT", 2) == 1);
		final Intent[] next = new Intent[1];
		waitFor("login screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(LoginOptionsActivity.class.getName(), next[0].getComponent().getClassName());

		LoginOptionsActivity login = Robolectric.buildActivity(LoginOptionsActivity.class, next[0]).setup().get();
		tap(login.getWindow().getDecorView(), "Đăng nhập");
		waitFor("login form", () -> login.findViewById(R.id.username_txt) != null);
		assertTrue(login.findViewById(R.id.username_txt).isShown());
		assertTrue(login.findViewById(R.id.password_txt).isShown());
		assertTrue(login.findViewById(R.id.login_login).isShown());
	}

	@Test
	public void newerVersionShowsTheUpdateDialog() throws Exception {
		server.newerVersion = "9.9.9";
		server.start();
		final LoadingActivity activity = launch();
		waitFor("update dialog", () -> shownDialog() != null && allText(shownDialog()).contains("9.9.9"));
		String text = allText(shownDialog());
		assertTrue(text, text.contains("Phiên bản 9.9.9 đã có"));

		tap(shownDialog().getWindow().getDecorView(), activity.getString(R.string.general_decline));
		waitFor("language buttons", () -> languageShown(activity));
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void declinedForcedUpdateLeavesTheApp() throws Exception {
		server.newerVersion = "9.9.9";
		server.forceUpdate = true;
		server.start();
		final LoadingActivity activity = launch();
		waitFor("update dialog", () -> shownDialog() != null && allText(shownDialog()).contains("9.9.9"));
		tap(shownDialog().getWindow().getDecorView(), activity.getString(R.string.general_decline));
		waitFor("app left", activity::isFinishing);
	}

	@Test
	public void lostConnectionRetriesOnceTheServerIsUp() throws Exception {
		final LoadingActivity activity = launch();
		waitFor("lost-connection dialog", () -> shownDialog() != null);
		server.start();
		tap(shownDialog().getWindow().getDecorView(), activity.getString(R.string.general_ok));
		// (an OK tapped while the last attempt was still under way shows the dialog again: OK once more, as a user would)
		waitFor("version check", () -> {
			if (server.count("UDT", 0) == 0 && shownDialog() != null
					&& allText(shownDialog()).contains(activity.getString(R.string.general_ok))) {
				tap(shownDialog().getWindow().getDecorView(), activity.getString(R.string.general_ok));
			}
			return server.count("UDT", 0) > 0;
		});
		waitFor("language buttons", () -> languageShown(activity));
	}
}

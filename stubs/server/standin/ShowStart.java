package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixnevan.AppDriver;
import com.ixnevan.ui.LoadingActivity;
import com.xocdia88.usdeveloper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not a test): starts the stand-in server, launches the app's launcher activity under
 * Robolectric, runs it until its screen settles, prints what is shown and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowStart {
	@Test
	public void show() throws Exception {
		GameServer server = new GameServer(RuntimeEnvironment.getApplication().getResources()
				.getInteger(R.integer.default_port)).start();
		AppDriver.prepareDevice(server);
		Activity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		String shown = "";
		long settled = System.currentTimeMillis();
		long end = settled + 30000;
		while (System.currentTimeMillis() < end && System.currentTimeMillis() - settled < 3000) {
			shadowOf(Looper.getMainLooper()).idle();
			String now = screen(activity);
			if (!now.equals(shown)) {
				shown = now;
				settled = System.currentTimeMillis();
			}
			Thread.sleep(100);
		}
		System.out.println("Activity shown: " + activity.getClass().getName());
		System.out.println("Visible texts:\n" + shown);
		System.out.println("Requests the server got: " + server.received);
		View root = activity.getWindow().getDecorView();
		Dialog dialog = AppDriver.shownDialog();
		if (dialog != null) {
			root = dialog.getWindow().getDecorView();
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/start.png");
		AppDriver.closeConnection();
		server.stop();
	}

	private static String screen(Activity activity) {
		Dialog dialog = AppDriver.shownDialog();
		return AppDriver.allText(activity) + (dialog != null ? "\n[dialog]\n" + AppDriver.allText(dialog) : "");
	}
}

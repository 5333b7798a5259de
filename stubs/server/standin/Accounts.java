package standin;

import org.json.JSONException;
import org.json.JSONObject;

/** Part of the stand-in server: Accounts, sessions and the home screen's requests (LGI, MWE, ACC, CRT 2, GME 7 and the home lists). */
final class Accounts {
	private final GameServer server;

	Accounts(GameServer server) {
		this.server = server;
	}

	/** The reply to a request of this part, or null when the request is not one of its. */
	JSONObject answer(Client client, String cmd, int sub, String payload) throws JSONException {
		return null;
	}
}

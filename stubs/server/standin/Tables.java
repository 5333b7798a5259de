package standin;

import org.json.JSONException;
import org.json.JSONObject;

/** Part of the stand-in server: Lobbies, tables and the rounds the stand-in deals (SBI, GME, the game commands and their pushes). */
final class Tables {
	private final GameServer server;

	Tables(GameServer server) {
		this.server = server;
	}

	/** The reply to a request of this part, or null when the request is not one of its. */
	JSONObject answer(Client client, String cmd, int sub, String payload) throws JSONException {
		return null;
	}
}

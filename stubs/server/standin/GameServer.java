package standin;

import com.ixnevan.transport.Packet;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the game server, which can't be had: a plain server on 127.0.0.1 that speaks the app's packet
 * layout (see com.ixnevan.transport.Packet) on the TCP port, and its HTTP fetches on the next port. It answers each
 * request with a reply computed from the request and a small in-memory state. Not the real server.
 */
public final class GameServer {
	public static final String HOST = "127.0.0.1";

	public final int port;
	/** Every request received, as "CMD sub payload", for the start command's log and the tests. */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	/** The version the server announces; null answers with the app's own version (no update). */
	public volatile String newerVersion;
	public volatile boolean forceUpdate;

	/** Accounts, sessions and the home screen's requests. */
	public final Accounts accounts = new Accounts(this);
	/** Lobbies, tables and the rounds dealt at them. */
	public final Tables tables = new Tables(this);
	/** Friends, invitations, leaderboard, events and the social screens' lists. */
	public final Social social = new Social(this);
	/** Chip buying, cash-out and the transaction log. */
	public final Shop shop = new Shop(this);
	/** The app-wide requests: update file, push ids, support chat, phone, VIP, lottery. */
	public final AppWide appWide = new AppWide(this);
	/** Account info, the profile panel, gifts and the avatar. */
	public final Profile profile = new Profile(this);

	private ServerSocket serverSocket;
	private HttpServer httpServer;
	final List<Client> clients = Collections.synchronizedList(new ArrayList<Client>());

	public GameServer(int port) {
		this.port = port;
	}

	public final GameServer start() throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		serverSocket.bind(new InetSocketAddress(InetAddress.getByName(HOST), port));
		httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port + 1), 0);
		httpServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = http(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(),
						new String(exchange.getRequestBody().readAllBytes(), "UTF-8")).getBytes("UTF-8");
				// no kept-alive connection that a later POST could meet closed
				exchange.getResponseHeaders().set("Connection", "close");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		httpServer.createContext("/avatar/", profile);
		httpServer.start();
		Thread acceptor = new Thread("stand-in server") {
			@Override
			public void run() {
				while (!serverSocket.isClosed()) {
					try {
						final Client client = new Client(serverSocket.accept());
						clients.add(client);
						new Thread("stand-in client") {
							@Override
							public void run() {
								serve(client);
							}
						}.start();
					} catch (IOException e) {
						return;
					}
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
		return this;
	}

	public final void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
		dropClients();
		httpServer.stop(0);
	}

	/** Closes every client socket, as a server that lost the connection would. */
	public final void dropClients() {
		synchronized (clients) {
			for (Client client : clients) {
				client.close();
			}
			clients.clear();
		}
	}

	/** Where the app's remapped HTTP fetches reach this server. */
	public final String httpBase() {
		return "http://" + HOST + ":" + (port + 1) + "/";
	}

	/** How many requests with this command and sub-command arrived. */
	public final int count(String command, int sub) {
		int n = 0;
		synchronized (received) {
			for (String line : received) {
				if (line.startsWith(command + " " + sub + " ")) {
					n++;
				}
			}
		}
		return n;
	}

	private void serve(Client client) {
		try {
			DataInputStream in = new DataInputStream(client.socket.getInputStream());
			while (true) {
				byte type = in.readByte();
				byte flag = in.readByte();
				byte[] command = new byte[3];
				in.readFully(command);
				byte sub = in.readByte();
				int requestId = in.readInt();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				String cmd = new String(command, "UTF-8");
				String payload = new String(data, "UTF-8");
				received.add(cmd + " " + sub + " " + payload);
				JSONObject reply;
				try {
					reply = answer(client, cmd, sub, payload);
				} catch (JSONException e) {
					reply = new JSONObject().put("error", "Bad request: " + e.getMessage()).put("error_code", 1);
				}
				// an ack (type 2) is answered in kind, every other request with its reply (type 0)
				client.send(new Packet((byte) (type == 2 ? 2 : 0), flag, command, sub, requestId,
						reply.toString().getBytes("UTF-8")));
				tables.xocDia.afterReply(client);
			}
		} catch (IOException | JSONException e) {
			clients.remove(client);
		}
	}

	static void write(DataOutputStream out, Packet packet) throws IOException {
		out.writeByte(packet.type);
		out.writeByte(packet.flag);
		out.write(packet.command, 0, 3);
		out.writeByte(packet.subCommand);
		out.writeInt(packet.requestId);
		out.writeInt(packet.data.length);
		out.write(packet.data);
		out.flush();
	}

	/** The reply to one request. */
	JSONObject answer(Client client, String cmd, int sub, String payload) throws JSONException {
		String key = cmd + " " + sub;
		if (key.equals("UDT 6")) {
			// URL remap table: every placeholder host the app names is pointed at this server's HTTP port
			JSONArray hosts = new JSONArray(payload);
			JSONObject table = new JSONObject();
			for (int i = 0; i < hosts.length(); i++) {
				table.put(hosts.getString(i), httpBase());
			}
			return ok(table);
		}
		if (key.equals("UDT 0")) {
			// [version, platform, devicename, channel, imei, lang, sharedText]
			JSONArray device = new JSONArray(payload);
			client.device = device.optString(4);
			String appVersion = device.getString(0);
			JSONArray update = new JSONArray();
			if (newerVersion != null) {
				update.put(newerVersion).put(httpBase() + "update.apk").put(forceUpdate)
						.put("Phiên bản " + newerVersion + " đã có");
			}
			return ok(appWide.deviceReply(new JSONArray().put(newerVersion != null ? newerVersion : appVersion).put(update)
					.put(newerVersion != null ? "Sửa lỗi và cải thiện" : "")));
		}
		if (key.equals("UDT 2")) {
			JSONObject request = new JSONObject(payload);
			return new JSONObject().put("data", new JSONObject().put("language", request.getString("language")));
		}
		if (key.equals("CRT 3") || cmd.equals("PNG")) {
			return ok(new JSONArray());
		}
		JSONObject reply = profile.answer(client, cmd, sub, payload);
		if (reply == null) {
			reply = appWide.answer(client, cmd, sub, payload);
		}
		if (reply == null) {
			reply = shop.answer(client, cmd, sub, payload);
		}
		if (reply == null) {
			reply = accounts.answer(client, cmd, sub, payload);
		}
		if (reply == null) {
			reply = tables.answer(client, cmd, sub, payload);
		}
		if (reply == null) {
			reply = social.answer(client, cmd, sub, payload);
		}
		if (reply != null) {
			return reply;
		}
		return new JSONObject().put("error", "Lệnh " + key + " chưa được hỗ trợ").put("error_code", 1);
	}

	static JSONObject ok(Object value) throws JSONException {
		return new JSONObject().put("ok", value);
	}

	/** The app's HTTP fetches that reach this server through the URL remap table. */
	String http(String path, String query, String body) throws IOException {
		try {
			String wide = appWide.http(path, query, body);
			if (wide != null) {
				return wide;
			}
			if (path.equals("/services/ingame/fin.php")) {
				return shop.topUpHistory(query);
			}
			if (path.startsWith("/ipv3")) {
				return new JSONObject().put("ip", HOST).put("port", port).toString();
			}
			String page = social.http(path);
			if (page != null) {
				return page;
			}
			return new JSONArray().toString();
		} catch (JSONException e) {
			return "{}";
		}
	}

	public static void main(String[] args) throws Exception {
		GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 9188).start();
		System.out.println("stand-in server on " + HOST + ":" + server.port);
	}
}

package standin;

import com.ixnevan.transport.Packet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** One app connected to the stand-in server, with the account logged in on it. */
public final class Client {
	final Socket socket;
	private final DataOutputStream out;
	/** The user name logged in on this connection, or null. */
	public String user;
	/** The device id that the app's device info (UDT 0) gave on this connection, or null. */
	String device;

	Client(Socket socket) throws IOException {
		this.socket = socket;
		this.out = new DataOutputStream(socket.getOutputStream());
	}

	synchronized void send(Packet packet) throws IOException {
		GameServer.write(out, packet);
	}

	/** Pushes (type 1) a JSON array or object with this command and sub-command. */
	public void push(String cmd, int sub, Object json) {
		try {
			send(new Packet((byte) 1, (byte) 0, cmd.getBytes(StandardCharsets.UTF_8), (byte) sub, 0,
					json.toString().getBytes(StandardCharsets.UTF_8)));
		} catch (IOException e) {
			close();
		}
	}

	void close() {
		try {
			socket.close();
		} catch (IOException e) {
		}
	}
}

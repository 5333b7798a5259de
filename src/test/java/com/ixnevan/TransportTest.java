package com.ixnevan;

import static org.junit.Assert.assertEquals;

import com.ixnevan.api.request.Command;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.transport.ConnectionManager;
import com.ixnevan.transport.ListenerRegistry;
import com.ixnevan.transport.Packet;
import com.ixnevan.transport.PushListener;
import com.ixnevan.transport.ResponseCallback;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules ConnectionManager routes replies and pushes by. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {
	private final List<String> calls = new ArrayList<String>();

	private final ResponseCallback callback = new ResponseCallback() {
		@Override
		public void onResponse(JsonResponse response) {
			calls.add("ok " + response);
		}

		@Override
		public void onError(String message, int code) {
			calls.add("error " + message + " " + code);
		}

		@Override
		public void onError(String message, int code, String idVanChoi) {
			calls.add("error " + message + " " + code + " " + idVanChoi);
		}
	};

	private String reply(String json) {
		calls.clear();
		ConnectionManager manager = ConnectionManager.getInstance();
		manager.sendRequest(new Packet((byte) 0, (byte) 1, Command.udtCommand, (byte) 0, callback.hashCode(),
				"[]".getBytes()), callback);
		manager.onPacketReceived(new Packet((byte) 0, (byte) 1, Command.udtCommand, (byte) 0, callback.hashCode(),
				json.getBytes()));
		// the entry is gone once answered: a second reply reaches nobody
		manager.onPacketReceived(new Packet((byte) 0, (byte) 1, Command.udtCommand, (byte) 0, callback.hashCode(),
				json.getBytes()));
		assertEquals(1, calls.size());
		return calls.get(0);
	}

	@Test
	public void repliesGoToTheSlotTheirCodesName() {
		assertEquals("ok {\"error_code\":0}", reply("{\"error_code\":0}"));
		assertEquals("error Sai mật khẩu 3", reply("{\"error_code\":3,\"msg\":\"Sai mật khẩu\"}"));
		assertEquals("error x 7", reply("{\"error_code\":7,\"error\":\"x\"}"));
		assertEquals("error m 5 v", reply("{\"code\":5,\"msg\":\"m\",\"id_van_choi\":\"v\"}"));
		assertEquals("ok {\"ok\":[1]}", reply("{\"ok\":[1]}"));
		assertEquals("ok {\"data\":{}}", reply("{\"data\":{}}"));
		assertEquals("error  -1", reply("{}"));
	}

	@Test
	public void pushesReachTheRegisteredListenersWithTheirSubCommand() {
		final List<String> pushes = new ArrayList<String>();
		PushListener listener = new PushListener() {
			@Override
			public void onPush(byte[] command, int status, JSONArray data) {
				pushes.add(new String(command) + " " + status + " " + data);
			}
		};
		ListenerRegistry.getInstance().register(listener);
		try {
			ConnectionManager.getInstance().onPacketReceived(new Packet((byte) 1, (byte) 0, Command.baiCaoCommand,
					(byte) 4, 0, "[\"an\",2]".getBytes()));
		} finally {
			ListenerRegistry.getInstance().unregister(listener);
		}
		assertEquals("[BCA 4 [\"an\",2]]", pushes.toString());
	}
}

package com.ixnevan.transport;

/**
 * One packet on the game socket. On the wire (big-endian): type (1 byte), flag (1), command (3 letters),
 * subCommand (1), requestId (4), data length (4), data (UTF-8 JSON).
 * type: 0 request or its reply, 1 server push, 2 ack.
 */
public final class Packet {
	public final byte type;
	public final byte flag;
	public final byte[] command;
	public final byte subCommand;
	public final int requestId;
	public final byte[] data;

	public Packet(byte type, byte flag, byte[] command, byte subCommand, int requestId, byte[] data) {
		this.type = type;
		this.flag = flag;
		this.command = command;
		this.subCommand = subCommand;
		this.requestId = requestId;
		this.data = data;
	}

	public final String describe() {
		return new String(command) + ", " + subCommand + ", " + requestId;
	}
}

/*
 * Base for responses that take a packet's type, command bytes, subCommand and request id into
 * public fields for subclasses to process.
 */
package com.ixnevan.response;

import com.ixnevan.transport.Packet;

public abstract class BaseResponse {
	/*
	 * Store Packet data to processing
	 */
	public byte type = 0;
	public byte[] data = null;
	public byte flag = 0;
	public int requestId = 0;

	public BaseResponse() {

	}

	public BaseResponse(Packet packet) {
		this.type = packet.type;
		// The packet's array is shared, not copied, so changes through either reference show in
		// both.
		this.data = packet.command;
		this.flag = packet.subCommand;
		this.requestId = packet.requestId;
	}
}

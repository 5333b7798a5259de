package com.ixnevan.object;

import java.io.Serializable;

/**
 * One line of the in-game chat history: type 0 is a player's message (sender = user id),
 * type 1 a console line. It is Serializable so the chat form receives it in a broadcast.
 */
public class ChatMessage2 implements Serializable {
	private static final long serialVersionUID = 1L;

	public int type;
	public String sender;
	public String content;
}

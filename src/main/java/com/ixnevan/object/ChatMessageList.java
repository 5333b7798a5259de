package com.ixnevan.object;

import java.io.Serializable;
import java.util.ArrayList;

/** The chat history handed to the chat form in one extra: its ChatMessage2 entries. */
public class ChatMessageList implements Serializable {
	private static final long serialVersionUID = 1L;

	public ArrayList<ChatMessage2> messages = new ArrayList<ChatMessage2>();
}

/*
 * Runs on the chat history text view's queue. It appends one message through
 * GameActivity.appendChatMessage, then posts a ChatScrollRunnable so the scroll to the bottom runs
 * after this append.
 */
package com.ixnevan.games;

import android.widget.TextView;

import com.ixnevan.object.ChatMessage2;

final class ChatHistoryRunnable
  implements Runnable
{
  private TextView view;
  final ChatReceiveRunnable parent;
  private ChatMessage2 chatMessage;
  
  ChatHistoryRunnable(ChatReceiveRunnable paramUIView, TextView paramTextView, ChatMessage2 paramChatMessage)
  {
    this.parent = paramUIView;
    this.view = paramTextView;
    this.chatMessage = paramChatMessage;
  }
  
  public final void run()
  {
    GameActivity.appendChatMessage(this.view, this.chatMessage);
    ((GameActivity)this.parent.activity).chatHistoryScroll.post(new ChatScrollRunnable(this));
  }
}

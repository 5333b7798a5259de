/*
 * Scrolls the chat history view to its bottom; 130 is View.FOCUS_DOWN.
 */
package com.ixnevan.games;

final class ChatScrollRunnable
  implements Runnable
{
  private ChatHistoryRunnable parent;
  
  ChatScrollRunnable(ChatHistoryRunnable paramNK)
  {
    this.parent = paramNK;
  }
  
  public final void run()
  {
    ((GameActivity)this.parent.parent.activity).chatHistoryScroll.fullScroll(130);
  }
}

/*
 * Handles one incoming chat line from a seated player and shows it at the seat through the chat
 * controller. It broadcasts the line as a ChatMessage2 on the receive action. When the chat
 * history scroll view is on screen, it also posts a ChatHistoryRunnable to append the line there.
 * A GameException anywhere in these steps is logged and ends the run.
 */
package com.ixnevan.games;

import android.content.Intent;
import android.view.Display;
import android.widget.TextView;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.object.ChatMessage2;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;
import com.xocdia88.usdeveloper.R;

final class ChatReceiveRunnable
  implements Runnable
{
  final GameActivity activity;
  final SeatGeneral seat;
  final String message;
  
  ChatReceiveRunnable(GameActivity paramGameActivity, SeatGeneral paramSeatHD, String paramString)
  {
    this.activity = paramGameActivity;
    this.seat = paramSeatHD;
    this.message = paramString;
  }
  
  public final void run()
  {
    try
    {
      GameChatController chatController = this.activity.chatController;
      Display display = this.activity.getWindowManager().getDefaultDisplay();
      String selfUserId = this.activity.app.getUserInfo().name;
      chatController.showChatMessage(this.seat, this.message, display);
      Intent localIntent = new Intent("com.ixnevan8.chatform.action.receive_chat_message");
      final ChatMessage2 localChatMessage = new ChatMessage2();
      localChatMessage.content = this.message;
      localChatMessage.sender = this.seat.playerInfo.name;
      localChatMessage.type = 0;
      localIntent.putExtra("com.ixnevan8.chatform.receive", localChatMessage);
      this.activity.sendBroadcast(localIntent);
      // Locks on the activity so the null and shown check and the view lookup agree with other
      // code synchronized on the activity.
      synchronized (this.activity)
      {
        if ((((GameActivity)this.activity).chatHistoryScroll != null) && (((GameActivity)this.activity).chatHistoryScroll.isShown()))
        {
          final TextView localTextView = (TextView)((GameActivity)this.activity).chatHistoryScroll.findViewById(R.id.ln_chat_history);
          // Posting runs the append on the text view's queue after this method returns.
          localTextView.post(new ChatHistoryRunnable(this, localTextView, localChatMessage));
        }
      }
    }
    catch (GameException e) {
      AppLog.logError(getClass().getName(), "Error@GME0receiveChatMessage:" + e.getMessage(), e);
    }
  }
}

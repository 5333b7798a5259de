/*
 * Reply handler for an item sent by SendClickListener. When the response has a non-null "ok"
 * entry, it posts a task that clears the input and appends the response JSON to the chat log. Both
 * error variants show their message through the activity's default message display.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONException;

final class SendResultCallback
  implements ResponseCallback
{
  final SendClickListener listener;
  
  SendResultCallback(SendClickListener sendClickListener)
  {
    listener = sendClickListener;
  }
  
  @Override
  public final void onResponse(JsonResponse response)
  {
    // If "ok" is missing or JSON null, nothing is cleared or logged and the typed text stays in
    // the field.
    if (!response.json.isNull("ok"))
    {
      listener.activity.handler.post(new ResetInputRunnable(this));
      try
      {
        // A JSONException here is only printed. The input is still cleared, because that task was
        // posted before the append.
        BaseActivity.appendChatLog(listener.activity, 
          listener.logLayout, 
          listener.scrollView, response.json);
      }
      catch (JSONException ex)
      {
        ex.printStackTrace();
      }
    }
  }
  
  @Override
  public final void onError(String error, int errorCode)
  {
    listener.activity.showDefaultMessage(error);
  }
  
  @Override
  public final void onError(String detail, int errorCode, String response)
  {
    listener.activity.showDefaultMessage(detail);
  }
}

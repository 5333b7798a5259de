/*
 * Click handler for a send button. It reads the input text and, if the text is non-empty, sends it
 * as a single item. The reply goes to a SendResultCallback that holds this listener, which gives
 * it the activity, input, log layout and scroll view.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.customviews.EditTextWithClear;

import org.json.JSONException;

final class SendClickListener
  implements View.OnClickListener
{
  final BaseActivity activity;
  final EditTextWithClear input;
  final LinearLayout logLayout;
  final ScrollView scrollView;
  
  SendClickListener(BaseActivity activity, EditTextWithClear input, LinearLayout log, ScrollView scroller)
  {
    this.activity = activity;
    this.input = input;
    logLayout = log;
    scrollView = scroller;
  }
  
  @Override
  public final void onClick(View view)
  {
    String request = input.getText().toString();
    // Empty input returns early, so no request is made and the field is left unchanged.
    if ((request == null) || (request.equals(""))) {
      return;
    }
    try
    {
      if (false) {
        throw (JSONException) null;
      }
      // A new callback is created for every click, and each one keeps a reference to this listener
      // for clearing the input and logging the reply.
      ServerRequests.sendSingleItem(new SendResultCallback(this), request);
    }
    catch (JSONException ex)
    {
      ex.printStackTrace();
    }
  }
}

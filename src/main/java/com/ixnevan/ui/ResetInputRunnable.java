/*
 * Clears the text of the send listener's input field; it is posted to the activity handler after a
 * send succeeds.
 */
package com.ixnevan.ui;

final class ResetInputRunnable
  implements Runnable
{
  final SendResultCallback callback;
  
  ResetInputRunnable(SendResultCallback sendResultCallback)
  {
    callback = sendResultCallback;
  }
  
  @Override
  public final void run()
  {
    callback.listener.input.setText("");
  }
}

/*
 * Handles the server reply for account details. On success it clears the activity's loading state
 * and copies the tag and bank fields from the "ok" array into the activity. It then passes
 * currency, balance and hold time to a SetStatusRunnable that runs on the UI thread. The failure
 * that carries a request string shows the message and clears loading, while the two-argument
 * failure does nothing.
 */
package com.ixnevan.ui;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

final class AccountInfoCallback
  implements ResponseCallback
{
  final AccountInfoActivity accountInfoActivity;
  
  AccountInfoCallback(AccountInfoActivity accountInfoActivity)
  {
    this.accountInfoActivity = accountInfoActivity;
  }
  
  @Override
  public final void onResponse(JsonResponse response)
    throws JSONException
  {
    // Loading is cleared before any parsing, so it is already off if a getter below throws
    // JSONException out of this method.
    accountInfoActivity.setLoading(false);
    // Positions in the array are fixed: 0 is the tag, 1 the balance, 2 the currency, 3 to 6 the
    // bank fields and 7 the hold time as a long.
    JSONArray items = response.getJSONArray("ok");
    accountInfoActivity.sourceTag = items.getString(0);
    accountInfoActivity.bankCode = items.getString(3);
    accountInfoActivity.bankName = items.getString(4);
    accountInfoActivity.bankAccount = items.getString(5);
    accountInfoActivity.bankBranch = items.getString(6);
    
    String currency = items.getString(2);
    String balance = items.getString(1);
    long holdTime = items.getLong(7);
    accountInfoActivity.runOnUiThread(new SetStatusRunnable(this, currency, balance, holdTime));
  }
  
  @Override
  public final void onError(String message, int status) {}
  
  @Override
  public final void onError(String detail, int status, String request)
  {
    accountInfoActivity.showMessage(detail, status);
    accountInfoActivity.setLoading(false);
  }
}

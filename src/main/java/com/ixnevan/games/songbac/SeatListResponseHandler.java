/*
 * Handles the seat list reply. It reads the "ok" array into UserInfo entries, measures seat size
 * and spacing for this screen, and posts SeatLayoutTask to activity.handler to build the views.
 * The two-argument error posts ShowEmptyStateTask instead, and the three-argument error does
 * nothing. The views and dialog are kept in fields so that the posted tasks and SeatSelectListener
 * can reach them.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.transport.ResponseCallback;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.object.UserInfo;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;

final class SeatListResponseHandler implements ResponseCallback {
  final SongBacActivity activity;
  final View loadingView;
  final TextView emptyLabel;
  final TextView countLabel;
  final Dialog dialog;
  final RelativeLayout seatContainer;

  SeatListResponseHandler(SongBacActivity activity, View loadingView, TextView emptyLabel,
      TextView countLabel, Dialog dialog, RelativeLayout seatContainer) {
    this.activity = activity;
    this.loadingView = loadingView;
    this.emptyLabel = emptyLabel;
    this.countLabel = countLabel;
    this.dialog = dialog;
    this.seatContainer = seatContainer;
  }

  @Override
  public final void onResponse(JsonResponse response) throws JSONException {
    JSONArray okArray = response.getJSONArray("ok");

    Context context = activity.getApplicationContext();
    // Seat sizes and the start offset come from dimension resources, and the gaps are fixed at 9
    // dp vertical and 18 dp horizontal, all scaled to pixels for this device.
    int seatWidth = DimensUtils.scaleDimenPixels(context, R.dimen.player_vip_songbac_width);
    int seatHeight = DimensUtils.scaleDimenPixels(context, R.dimen.player_vip_songbac_height_progressview);
    int startX = DimensUtils.scaleDimenPixels(context, R.dimen.dimen12);
    int spacingY = DimensUtils.dpToScaledPixels(context, 9);
    int spacingX = DimensUtils.dpToScaledPixels(context, 18);

    // An empty "ok" array gives a zero-length players array, which SeatLayoutTask shows as the
    // empty label.
    UserInfo[] players = new UserInfo[okArray.length()];
    for (int i = 0; i < okArray.length(); i++) {
      players[i] = new UserInfo(okArray.getJSONArray(i));
    }

    activity.handler.post(new SeatLayoutTask(this, players, seatWidth, seatHeight, startX, spacingX, spacingY));
  }

  @Override
  public final void onError(String msg, int code) {
    activity.handler.post(new ShowEmptyStateTask(this));
  }

  @Override
  public final void onError(String msg, int code, String data) {
  }
}

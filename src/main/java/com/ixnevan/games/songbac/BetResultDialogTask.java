/*
 * Builds and shows a dialog listing bet results for a SongBacActivity. It inflates the layout,
 * scales it and fills its list through GameResultAdapter. It shows an empty marker when there are
 * no results, then wires the close button and starts a DialogCountdownTimer on the shown dialog.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

final class BetResultDialogTask implements Runnable {

    final SongBacActivity activity;

    final ArrayList results;

    BetResultDialogTask(SongBacActivity songbacactivity, ArrayList _results) {
        activity = songbacactivity;
        results = _results;
    }

    @Override
    public final void run() {
        DialogBuilder builder = new DialogBuilder(activity);
        View view = View.inflate(activity.getApplicationContext(), R.layout.dialog_game_songbac_bet_result, null);
        DimensUtils.scaleRelativeView(view);
        ListView listview = (ListView)view.findViewById(R.id.lst_board);
        View closeButton = view.findViewById(R.id.btn_close);
        listview.setAdapter(new GameResultAdapter(activity.getApplicationContext(), results));
        builder.setContentView(view);
        // The adapter is still set on an empty list; only the separate empty view is made visible.
        if(results.isEmpty()) {
            (view.findViewById(R.id.empty)).setVisibility(View.VISIBLE);
        }
        Dialog dialog = builder.create();
        dialog.show();
        // Listener and timer both get the dialog instance returned by create(), after it is shown.
        closeButton.setOnClickListener(new BetResultCloseClickListener(this, dialog));
        (new DialogCountdownTimer(this, dialog)).start();
    }
}

package com.ixnevan.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnevan.object.LeaderBoardCategory;
import com.xocdia88.usdeveloper.R;

import java.util.List;

/**
 * Renders each LeaderBoardCategory as one text row. Every item must be a LeaderBoardCategory, or
 * the cast in getView throws ClassCastException.
 */
final class LeaderBoardAdapter extends ArrayAdapter
{
    final LeaderBoardActivity activity;

    public LeaderBoardAdapter(LeaderBoardActivity activity, Context context, List objects)
    {
        super(context, R.layout.main, objects);

        this.activity = activity;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent)
    {
        // A fresh TextView is built on every call and convertView is not used, so each row shown
        // allocates a new view.
        TextView cateView = new TextView(activity.getApplicationContext());
        // Rows fill the list width and take their height from R.dimen.dimen48.
        cateView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                                                                activity.getResources().getDimensionPixelOffset(R.dimen.dimen48)));

        /*Set category name*/
        cateView.setText(((LeaderBoardCategory)getItem(i)).getName());

        /*Set text style*/
        cateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        cateView.setTextColor(Color.parseColor("#ffffff"));
        cateView.setPadding(activity.getResources().getDimensionPixelOffset(R.dimen.dimen8), 0,
                            activity.getResources().getDimensionPixelOffset(R.dimen.dimen8), 0);
        cateView.setGravity(Gravity.CENTER_VERTICAL);

        /*dot(...) at end*/
        cateView.setSingleLine(true);
        // With single-line mode, a long name ends in an ellipsis and does not wrap to a second
        // line.
        cateView.setEllipsize(TextUtils.TruncateAt.END);

        return cateView;
    }
}

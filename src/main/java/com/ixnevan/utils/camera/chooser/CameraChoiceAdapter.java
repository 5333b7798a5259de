package com.ixnevan.utils.camera.chooser;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of a chooser dialog: the app's icon and label.
 */
public final class CameraChoiceAdapter extends ArrayAdapter<CameraChoiceItem> {

    public CameraChoiceAdapter(Context context, ArrayList<CameraChoiceItem> items) {
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row;
        ImageView icon;
        TextView label;
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
            icon = (ImageView) row.getChildAt(0);
            label = (TextView) row.getChildAt(1);
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (8 * density);
            row.setPadding(padding, padding, padding, padding);
            icon = new ImageView(context);
            int size = (int) (40 * density);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            label = new TextView(context);
            label.setPadding(padding, 0, 0, 0);
            row.addView(label, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        CameraChoiceItem item = getItem(position);
        icon.setImageDrawable(item.icon);
        label.setText(item.label);
        return row;
    }
}

/*
 * Shows one BuyChipEntry as a grid cell. The three-argument constructor inflates
 * get_chips_grid_item2, binds its child views, keeps the entry in data along with the listener,
 * and puts an ItemClickListener on the icon. The setters then fill or hide the title, info, icon
 * and VIP point views.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.object.BuyChipEntry;
import com.ixnevan.utils.AppConfig;
import com.xocdia88.usdeveloper.R;

public class GetChipGridItem extends RelativeLayout {
    private TextView title;
    private ImageView icon;
    private TextView info;
    private TextView infoOld;
    private RelativeLayout markOld;
    private TextView vipPointTitle;
    private TextView vipPoint;
    private ImageView star;
    BuyChipItemListener listener;
    public BuyChipEntry data;

    /**
     * Only the three-argument constructor inflates and binds views. After this constructor or the
     * next one, every view field is null.
     */
    public GetChipGridItem(Context context, AttributeSet attrset) {
        super(context, attrset);
    }

    public GetChipGridItem(Context context, AttributeSet attrset, int i) {
        super(context, attrset, i);
    }

    public GetChipGridItem(Context context, BuyChipEntry buychipentry, BuyChipItemListener item) {
        super(context);
        ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.get_chips_grid_item2, this);
        icon = (ImageView)findViewById(R.id.get_chips_grid_item_icon);
        title = (TextView)findViewById(R.id.get_chips_grid_item_title);
        // In VIP mode the info text goes to the _info_vip view and the plain _info view is hidden.
        // setInfo writes to whichever view is chosen here, and that choice is fixed at
        // construction.
        if (AppConfig.vipMode) {
            info = (TextView)findViewById(R.id.get_chips_grid_item_info_vip);
            info.setVisibility(View.VISIBLE);
            findViewById(R.id.get_chips_grid_item_info).setVisibility(View.GONE);
        } else {
            info = (TextView)findViewById(R.id.get_chips_grid_item_info);
        }
        infoOld = (TextView)findViewById(R.id.get_chips_grid_item_info_old);
        markOld = (RelativeLayout)findViewById(R.id.mark_old);
        vipPointTitle = (TextView)findViewById(R.id.vippoint_title);
        vipPoint = (TextView)findViewById(R.id.vippoint);
        star = (ImageView)findViewById(R.id.star);
        icon.setOnClickListener(new ItemClickListener(this));
        data = buychipentry;
        listener = item;
    }


    public final void setVipPoint(int point) {
        // A value of 0 hides the title, the value and the star together. Any other value shows all
        // three, so 25 appears as "+25".
        if (point == 0) {
            vipPointTitle.setVisibility(View.GONE);
            vipPoint.setVisibility(View.GONE);
            star.setVisibility(View.GONE);
        } else {
            vipPointTitle.setVisibility(View.VISIBLE);
            vipPoint.setVisibility(View.VISIBLE);
            star.setVisibility(View.VISIBLE);
            vipPoint.setText((new StringBuilder("+")).append(point).toString());
        }
    }

    public final void setTitle(String s) {
        // Null or empty hides the title.
        if (s == null || s.equals("")) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(s);
        }
    }

    public final void setIcon(int i) {
        icon.setImageResource(i);
    }

    public final void setInfo(String s) {
        // Follows the same rule as setTitle: null or "" hides the chosen info view, and otherwise
        // the text is set and the view shown.
        if (s == null || s.equals("")) {
            info.setVisibility(View.GONE);
        } else {
            info.setText(s);
            info.setVisibility(View.VISIBLE);
        }
    }
}

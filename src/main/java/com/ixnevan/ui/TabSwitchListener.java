/*
 * Click handler for the second tab. It swaps the container's contents to the second page,
 * highlights the second tab label and blanks the other two. It then sends a single-item request
 * with empty text, and the reply goes to a BaseActivityCallback that holds this listener.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevan.api.request.ServerRequests;
import com.xocdia88.usdeveloper.R;

import org.json.JSONException;

final class TabSwitchListener
  implements View.OnClickListener
{
  final BaseActivity activity;
  final RelativeLayout rl_1_1;
  final RelativeLayout rl_1_2;
  final TextView tv1;
  final TextView tv2;
  final TextView tv3;
  final LinearLayout logLayout;
  final ScrollView scrollView;
  
  TabSwitchListener(BaseActivity activity, RelativeLayout container, RelativeLayout page, TextView firstTab, TextView secondTab, TextView thirdTab, LinearLayout log, ScrollView scroller)
  {
    this.activity = activity;
    rl_1_1 = container;
    rl_1_2 = page;
    tv1 = firstTab;
    tv2 = secondTab;
    tv3 = thirdTab;
    logLayout = log;
    scrollView = scroller;
  }
  
  @Override
  public final void onClick(View v)
  {
    // The container is emptied before the page is added, for the same reason as in
    // TabSelectListener: one page at a time, and no view added while it still has a parent.
    rl_1_1.removeAllViews();
    rl_1_1.addView(rl_1_2);
    tv1.setBackgroundResource(R.drawable.blank);
    tv2.setBackgroundResource(R.drawable.dialoghelp_title_selected);
    tv3.setBackgroundResource(R.drawable.blank);
    try
    {
      if (false) {
        throw (JSONException) null;
      }
      // Unlike SendClickListener, this sends an empty string on every click, so each switch to
      // this tab makes a new request. The callback gets this listener, through which it can reach
      // the log layout and scroll view.
      ServerRequests.sendSingleItem(new BaseActivityCallback(this), "");
    }
    catch (JSONException ex)
    {
      ex.printStackTrace();
    }
  }
}

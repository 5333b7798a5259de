/*
 * Click handler for the first of three tabs. It replaces everything in the container with the
 * content view, highlights the first tab label and blanks the other two.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

final class TabSelectListener
  implements View.OnClickListener
{
  final BaseActivity activity;
  final RelativeLayout rl_1;
  final TextView content;
  final TextView tv_1;
  final TextView tv_2;
  final TextView tv_3;
  
  TabSelectListener(BaseActivity activity, RelativeLayout container, TextView contentView, TextView firstTab, TextView secondTab, TextView thirdTab)
  {
    this.activity = activity;
    rl_1 = container;
    content = contentView;
    tv_1 = firstTab;
    tv_2 = secondTab;
    tv_3 = thirdTab;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Clearing first keeps one page in the container at a time. It also detaches the content view
    // if the view is already there, since addView throws for a view that still has a parent.
    rl_1.removeAllViews();
    rl_1.addView(content);
    tv_1.setBackgroundResource(R.drawable.dialoghelp_title_selected);
    tv_2.setBackgroundResource(R.drawable.blank);
    tv_3.setBackgroundResource(R.drawable.blank);
  }
}

package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Help overlay of the bowl tables: shows its pages one at a time over the table. A tap turns to
 * the next page, and a tap on the last page (or on an overlay without pages) closes it.
 */
public class ViewHelp extends RelativeLayout implements View.OnClickListener {
  private ImageView pageView;
  private ArrayList pages;
  private int pageIndex;

  public ViewHelp(Context context) {
    super(context);
    initView();
  }

  public ViewHelp(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public ViewHelp(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  private void initView() {
    pageView = new ImageView(getContext());
    pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    addView(pageView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
    setClickable(true);
    setOnClickListener(this);
  }

  /**
   * Each entry is a Pair whose second value is the page's drawable id (the first is 0 for every
   * page the screens build). A null list leaves the overlay without pages. Starts at page one.
   */
  public void setImages(ArrayList images) {
    pages = images;
    pageIndex = 0;
    showPage();
  }

  private void showPage() {
    if (pages != null && pageIndex < pages.size()) {
      pageView.setImageResource((Integer) ((Pair) pages.get(pageIndex)).second);
      pageView.setVisibility(VISIBLE);
    } else {
      pageView.setImageDrawable(null);
      pageView.setVisibility(GONE);
    }
  }

  @Override
  public void onClick(View v) {
    pageIndex++;
    if (pages == null || pageIndex >= pages.size()) {
      setVisibility(GONE);
      pageIndex = 0;
    }
    showPage();
  }
}

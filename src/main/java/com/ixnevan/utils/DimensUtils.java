/*
 * Scales sizes, margins, paddings, text sizes and dimension resources by one factor, scaleRatio,
 * taken from the screen size compared with the design size. computeScaleRatio measures the display
 * and saves the ratio under "RATIO". The other methods load it from preferences, or use 1.0, while
 * it is still -1 or 0. Each call multiplies the current values, so scaling one view twice scales
 * it twice.
 */
package com.ixnevan.utils;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xocdia88.usdeveloper.R;

public final class DimensUtils {
	/**
	 * -1 means not yet measured or loaded. The loaders also treat 0 as unset.
	 */
	public static float scaleRatio = -1.0f;
	public static float widthRatio = -1.0f;
	public static float heightRatio = -1.0f;
	public static String ratioKey = "";
	/**
	 * Takes the resource's pixel offset times the ratio, truncated. For example, 48px at 1.5 gives
	 * 72, and 10px at 1.25 gives 12.
	 */
	public static int scaleDimenPixels(Context context, int dimenPixel) {
		DimensUtils.loadScaleRatio(context);
		int px = context.getResources().getDimensionPixelOffset(dimenPixel);
		return (int)((float)px * scaleRatio);
	}

	/**
	 * Measures only while the ratio is -1. If a scale method already loaded the stored value or
	 * 1.0, that value is kept and the display is not measured.
	 */
	public static void computeScaleRatio(Activity activity) {
		float ratio;
		if (scaleRatio == -1.0f) {
			int small;
			int big;
			DisplayMetrics dm = new DisplayMetrics();
			((Activity)activity).getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Pairs the long side with default_width and the short side with default_height, so
			// orientation does not matter.
			if (dm.widthPixels < dm.heightPixels) {
				big = dm.heightPixels;
				small = dm.widthPixels;
			} else {
				big = dm.widthPixels;
				small = dm.heightPixels;
			}
			AppLog.logWithoutException("DimensUtils", "Screen size: " + String.valueOf(big) + ", " + String.valueOf(small));
			int defaultWidth = activity.getResources().getDimensionPixelOffset(R.dimen.default_width);
			int defaultHeight = activity.getResources().getDimensionPixelOffset(R.dimen.default_height);
			AppLog.logWithoutException("DimensUtils", "design size: " + String.valueOf(defaultWidth) + ", " + String.valueOf(defaultHeight));
			// The smaller factor makes the design fit both ways. For example, 1280x800 against
			// 960x540 gives min(1.333, 1.481), which is 1.333.
			ratio = Math.min((float)big / (float)defaultWidth, (float)small / (float)defaultHeight);
			// Saved so that a later process can load the ratio before computeScaleRatio runs.
			PreferenceManager.getDefaultSharedPreferences((Context)activity).edit().putFloat("RATIO", ratio).commit();
		} else {
			ratio = scaleRatio;
		}
		scaleRatio = ratio;
		AppLog.logWithoutException("RATIO",String.valueOf(scaleRatio));
	}

	/**
	 * Fills an unset ratio from preferences, or uses 1.0 (no scaling) when none is stored.
	 */
	private static void loadScaleRatio(Context context) {
		if (scaleRatio == 0.0f || scaleRatio == -1.0f) {
			scaleRatio = PreferenceManager.getDefaultSharedPreferences((Context)context).getFloat("RATIO", 1.0f);
		}
	}

	/**
	 * Recursively scales a view tree in place, parent first and then each child depth-first.
	 * Negative width and height, such as MATCH_PARENT and WRAP_CONTENT, are kept as they are. For
	 * example, a width of 100 and a margin of 3 at 1.5 become 150 and 4.
	 */
	public static void scaleViewTree(View view) {
		int i = 0;
		DimensUtils.loadScaleRatioForView(view);
		if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams rlayoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
			if (rlayoutParams != null) {
				rlayoutParams.width = rlayoutParams.width < 0 ? rlayoutParams.width : (int)(rlayoutParams.width * scaleRatio);
				rlayoutParams.height = rlayoutParams.height < 0 ? rlayoutParams.height : (int)(rlayoutParams.height * scaleRatio);
				rlayoutParams.leftMargin = (int)(rlayoutParams.leftMargin * scaleRatio);
				rlayoutParams.topMargin = (int)(rlayoutParams.topMargin * scaleRatio);
				rlayoutParams.rightMargin = (int)(rlayoutParams.rightMargin * scaleRatio);
				rlayoutParams.bottomMargin = (int)(rlayoutParams.bottomMargin * scaleRatio);
			}
		} else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
			// Relative and Linear parameters are the only ones whose margins are scaled. Other
			// parameters fall to the last branch and get width and height only.
			LinearLayout.LayoutParams llayoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();

			if (llayoutParams != null) {
				llayoutParams.width = llayoutParams.width < 0 ? llayoutParams.width : (int)(llayoutParams.width * scaleRatio);
				llayoutParams.height = llayoutParams.height < 0 ? llayoutParams.height : (int)(llayoutParams.height * scaleRatio);
				llayoutParams.leftMargin = (int)(llayoutParams.leftMargin * scaleRatio);
				llayoutParams.topMargin = (int)(llayoutParams.topMargin * scaleRatio);
				llayoutParams.rightMargin = (int)(llayoutParams.rightMargin * scaleRatio);
				llayoutParams.bottomMargin = (int)(llayoutParams.bottomMargin * scaleRatio);
			}
		} else {
			// A view with no layout parameters gets only its padding and text scaled.
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

			if (layoutParams != null) {
				layoutParams.width = layoutParams.width < 0 ? layoutParams.width : (int)(layoutParams.width * scaleRatio);
				layoutParams.height = layoutParams.height < 0 ? layoutParams.height : (int)(layoutParams.height * scaleRatio);
			}


		}
		// Each side of the padding is truncated separately.
		view.setPadding((int)(view.getPaddingLeft() * scaleRatio), (int)(view.getPaddingTop() * scaleRatio), (int)(view.getPaddingRight() * scaleRatio), (int)(view.getPaddingBottom() * scaleRatio));
		// An ImageView with a null scale type is given FIT_XY.
		if (view instanceof ImageView && ((ImageView)view).getScaleType() == null) {
			((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
		}
		// Covers every TextView subclass as well.
		if (view instanceof TextView) {
			DimensUtils.scaleTextView((TextView)view);
		}
		// Each child is scaled by its own layout parameters type.
		if (view instanceof ViewGroup) {
			while (i < ((ViewGroup)view).getChildCount()) {
				DimensUtils.scaleViewTree(((ViewGroup)view).getChildAt(i));
				++i;
			}
		}



	}

	/**
	 * Unit 0 is pixels, so the result is not scaled again by density. For example, 20px at 1.5
	 * becomes 30px.
	 */
	public static void scaleTextView(TextView tv) {
		DimensUtils.loadScaleRatioForView(tv);
		float textSize = tv.getTextSize() * scaleRatio;
		tv.setTextSize(0, textSize);
	}

	/**
	 * Uses the float dimension without truncating, so 10.5px at 2 gives 21.0.
	 */
	public static float scaleDimenFloat(Context context, int dimenId) {
		DimensUtils.loadScaleRatio(context);
		float px = context.getResources().getDimension(dimenId);
		return px * scaleRatio;
	}

	/**
	 * Scales only width and height, not margins or padding. Every view in the subtree must have
	 * RelativeLayout.LayoutParams or none, or the cast throws ClassCastException. A view with null
	 * parameters is skipped along with its children.
	 */
	public static void scaleRelativeView(View view) {
		DimensUtils.loadScaleRatioForView(view);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.width = layoutParams.width < 0 ? layoutParams.width : (int)(layoutParams.width * scaleRatio);
			layoutParams.height = layoutParams.height < 0 ? layoutParams.height : (int)(layoutParams.height * scaleRatio);
			if (view instanceof ImageView && ((ImageView)view).getScaleType() == null) {
				((ImageView)view).setScaleType(ImageView.ScaleType.FIT_XY);
			}
			if (view instanceof TextView) {
				DimensUtils.scaleTextView((TextView)view);
			}
			if (view instanceof ViewGroup) {
				int i = 0;
				while (i < ((ViewGroup)view).getChildCount()) {
					DimensUtils.scaleRelativeView(((ViewGroup)view).getChildAt(i));
					++i;
				}
			}
		}
	}

	/**
	 * Unit 1 is dp. For example, 10dp at density 2.0 becomes 20px, and at a ratio of 1.5 gives 30.
	 */
	public static int dpToScaledPixels(Context context, int dp) {
		DimensUtils.loadScaleRatio(context);
		int origin = (int)TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
		return (int)((float)origin * scaleRatio);
	}

	/**
	 * Same as loadScaleRatio, but takes the context from the view.
	 */
	private static void loadScaleRatioForView(View view) {
		if (scaleRatio == 0.0f || scaleRatio == -1.0f) {
			scaleRatio = PreferenceManager.getDefaultSharedPreferences((Context)view.getContext()).getFloat("RATIO", 1.0f);
		}
	}

	/**
	 * Converts dp to pixels without the scale ratio, truncated: 3dp at density 1.5 gives 4.
	 */
	public static int dpToPixels(Context context, int dp) {
		return (int)TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
	}

}

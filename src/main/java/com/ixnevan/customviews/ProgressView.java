/*
 * Draws a countdown as a colored pie wedge that shrinks toward the top, with the remaining seconds
 * written in the middle. startCounting sets the elapsed time from the requested seconds and calls
 * tick. tick advances elapsed, picks a color from the static gradient table, updates progress and
 * passes the next delay to the ticker. Observers added through addObserver are notified with -1
 * once elapsed passes two thirds of totalDuration, and with 0 at expiry, after which fadeOut stops
 * counting and fades the view. totalDuration and levelColors are static, so all instances share
 * them.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GradientUtil;
import com.xocdia88.usdeveloper.R;

import java.util.Observable;
import java.util.Observer;

public class ProgressView extends View {
	public static int totalDuration = 30000; //30 second
	private boolean warningShown = false;
	Paint paint = new Paint();
	public float thickness = 5;
	public float margin = 10;
	public int width;
	public int height;
	public final int maxValue = 20;
	public float scale = 0;
	private float progress = 1;
	private float elapsed = 0;
	private int remainingSeconds = 0;
	/**
	 * This is the delay handed to the ticker, but each tick adds tickDelay + 6 to elapsed, so
	 * every call counts 66 ms.
	 */
	private long tickDelay = 60;
	/**
	 * Starts true, so tick does nothing until startCounting clears it; fadeOut sets it again.
	 */
	private boolean stopped = true;
	public Observable observable;
	private ProgressTicker ticker = new ProgressTicker(
			this);
	public ProgressView(Context context) {
		super(context);
		thickness = getResources().getDimensionPixelOffset(
				R.dimen.player_progressview_thickness);
		margin = getResources().getDimensionPixelOffset(R.dimen.dimen10);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		thickness = getResources().getDimensionPixelOffset(
				R.dimen.player_progressview_thickness);
		margin = getResources().getDimensionPixelOffset(R.dimen.dimen10);
		paint.setColor(0xEF68BF27);
		paint.setTextSize(25);
		paint.setAntiAlias(true);
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		thickness = getResources().getDimensionPixelOffset(
				R.dimen.player_progressview_thickness);
		margin = getResources().getDimensionPixelOffset(R.dimen.dimen10);
	}

	/**
	 * Xac dinh level mau
	 */
	static int[] levelColors = GradientUtil.createGradientColors(totalDuration / 500 + 1);

	/**
	 * Thiet lap thoi gian dem nguoc (don vi giay)
	 * 
	 * @param duration
	 */
	public static void setDurationSeconds(int duration) {
		// Only a positive value that differs from the current total rebuilds the table, with one
		// color per 500 ms plus one. For example, 15 seconds gives 15000 ms and 31 colors. Zero,
		// negatives or the same value leave both untouched.
		int durationMillis = duration * 1000;
		if (totalDuration != durationMillis && duration > 0) {
			totalDuration = durationMillis;
			levelColors = GradientUtil.createGradientColors(totalDuration / 500 + 1);
		}
	}

	/**
	 * Progress view update method
	 */
	final void tick() {
		if (stopped == false) {
			// This is computed before elapsed advances. With a 30000 ms total and elapsed at
			// 20000, it gives (30000 - 20000) / 1000 = 10.
			remainingSeconds = (int) ((totalDuration - elapsed) / 1000f);
			elapsed += tickDelay + 6;
			// There is one color step per 500 ms of elapsed time. With 30000 ms the table holds 61
			// colors, so the index runs from 0 to 60 and later ticks stay on the last color.
			int colorIndex = (int) elapsed / 500;

			if (colorIndex < 0)
				colorIndex = 0;

			if (colorIndex >= levelColors.length)
				colorIndex = levelColors.length - 1;
			try {
				paint.setColor(levelColors[colorIndex]);
			} catch (Exception e) {
			}

			progress = elapsed / totalDuration; // Tinh phan tram progress
			
			// Expiry is checked before the warning. The warning threshold uses integer math, so
			// 30000 * 2 / 3 is 20000. The -1 notice fires at most once per run, because
			// warningShown is reset only in startCounting.
			if (elapsed >= totalDuration) {
				if(observable != null){
					observable.notifyObservers(0);
				}
				fadeOut();
			} else if (elapsed > totalDuration * 2 / 3 && warningShown == false) {
				if(observable != null){
					observable.notifyObservers(-1);
				}
				warningShown = true;
			}
			// This is reached even on the expiry call, but any later tick returns at once because
			// fadeOut has already set stopped.
			ticker.schedule((long) tickDelay);
		}
	}

	/**
	 * Restart startCounting
	 */
	public final void restart(){
		// Runs the full duration again, because startCounting(totalDuration / 1000) sets elapsed
		// to 0.
		startCounting(totalDuration/1000);
		postInvalidate();
	}
	
	/**
	 * Huy dang ky time counting observer
	 * 
	 * @param o
	 */
	public final void removeObserver( Observer o) {
		if (observable != null) {
			observable.deleteObserver(o);
		}
	}

	/**
	 * An progressview
	 */
	public final void fadeOut(){
		// Setting progress to 1 makes onDraw sweep 0 degrees, and stopped hides the ring and text.
		// The redraw therefore clears the wedge while the alpha fades from 1 to 0.
		postInvalidate();
		stopped = true;
		progress = 1;
		AlphaAnimation animation = new AlphaAnimation(1,0);
		animation.setDuration(getResources().getInteger(R.integer.time_counter_hide));
		animation.setAnimationListener(new ProgressFadeOutListener(this));
		this.startAnimation(animation);
	}

	/**
	 * Bat dau hien thi progressview
	 * 
	 * @param duration
	 */
	public final void startCounting(int duration) {
		AppLog.logDebug("ProgressView", "Time counting start: " + duration);
		warningShown = false;
		stopped = false;
		remainingSeconds = duration * 1000;
		// Asking for fewer seconds than the total starts partway through. Duration 10 with a 30000
		// total starts elapsed at 20000, so the first tick already passes the two-thirds mark and
		// sends -1.
		elapsed = ProgressView.totalDuration - duration * 1000;
		progress = 0;
		paint.setColor(0xEF68BF27);
		// tick runs at once, so color, progress and remaining seconds are set before the fade-in
		// starts.
		tick();
		AlphaAnimation animation = new AlphaAnimation(0,1);
		animation.setDuration(getResources().getInteger(R.integer.time_counter_show));
		this.startAnimation(animation);
	}

	/**
	 * Tao khoi tao observable
	 */
	public final void addObserver( Observer o) {
		// The observable is created on first use; until then removeObserver does nothing.
		if (observable == null) {
			observable = new ProgressObservable(this);
		}
		observable.addObserver(o);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		height = getMeasuredHeight();
		width = getMeasuredWidth();
		scale = thickness / (float) maxValue;
		
		RectF pieRect = new RectF(0, 0, width,height);
		// The wedge starts where progress points and sweeps to the top. For example, progress 0.25
		// gives start 0 (three o'clock) and sweep 270, which ends at 270, twelve o'clock.
		float startAngle = -90+(progress*360);
		float swipeAngle = 360 - progress*360;
		paint.setStrokeWidth(1);
		paint.setStrokeCap(Paint.Cap.SQUARE);
		paint.setStyle(android.graphics.Paint.Style.FILL);
		canvas.drawArc(pieRect, startAngle,swipeAngle,true, paint);
		
		// The ring and number are drawn only while counting; after fadeOut only the empty wedge
		// remains.
		if (stopped == false) {
			Paint piePaint = new Paint();
			piePaint.setStrokeWidth(getResources().getDimension(R.dimen.dimen2));
			piePaint.setStrokeCap(Paint.Cap.SQUARE);
			piePaint.setStyle(android.graphics.Paint.Style.STROKE);
			piePaint.setColor(0xAFDDDDDD);
			canvas.drawArc(new RectF(pieRect.left+1,pieRect.top+1,pieRect.right-2,pieRect.bottom-2), 0,360,true, piePaint);
			piePaint.setColor(0xEFFFFFFF);
			piePaint.setTextSize(getResources().getDimension(R.dimen.dimen19));
			
			String text = remainingSeconds+"";
			
			float textWidth = piePaint.measureText(text);
			// Left is 0 here, so halving right minus the text width centers the text horizontally.
			// The baseline sits half the text size below center, raised by a small dimension.
			canvas.drawText(text,((int) pieRect.right-(int)textWidth)>>1 , pieRect.centerY()+(int) piePaint.getTextSize()/2-getResources().getDimension(R.dimen.dimen3),piePaint);
		}
	}

	@Override
	public void postInvalidate() {
		// Every redraw in this class comes through here. Instead of invalidating at once, it posts
		// an InvalidateRunnable for this view with a 30 ms delay.
		postDelayed(new InvalidateRunnable(this), 30);
	}
}

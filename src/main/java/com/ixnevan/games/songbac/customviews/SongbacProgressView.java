package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observer;

/**
 * Round countdown of the bowl tables: a bar that empties once a second, with the seconds left
 * written over it. When it reaches 0 the timer listener is told with Integer 0.
 * <p>
 * The remaining time is also kept in static state (the seconds given to setRemainingTime and the
 * moment they were given), from which getRemainingSeconds reads the time left by the clock.
 */
public class SongbacProgressView extends View {
  /** Moment (System.currentTimeMillis) of the last setRemainingTime, 0 when released. */
  public static long startTime = 0;
  private static int remainingTime = 0;

  private final Paint trackPaint = new Paint();
  private final Paint barPaint = new Paint();
  private final Paint textPaint = new Paint();
  private final ProgressTickTask ticker = new ProgressTickTask(this);
  private Observer timerListener;
  private int total;
  private int progress;
  private boolean running;

  public SongbacProgressView(Context context) {
    super(context);
  }

  public SongbacProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SongbacProgressView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public static void setRemainingTime(int seconds) {
    remainingTime = seconds;
    startTime = System.currentTimeMillis();
  }

  /** Clears the shared state when the screen goes away. */
  public static void release() {
    remainingTime = 0;
    startTime = 0;
  }

  public void init() {
    trackPaint.setColor(0x80000000);
    barPaint.setColor(0xFFFCB74B);
    barPaint.setAntiAlias(true);
    textPaint.setColor(Color.WHITE);
    textPaint.setAntiAlias(true);
    textPaint.setTextAlign(Paint.Align.CENTER);
    total = 0;
    progress = 0;
    running = false;
  }

  public void setTimerListener(Observer listener) {
    timerListener = listener;
  }

  /** Starts the bar again, full, at the given number of seconds. */
  public void setProgress(int seconds) {
    progress = seconds > 0 ? seconds : 0;
    total = progress;
    invalidate();
  }

  /** Empties the bar without telling the listener. */
  public void reset() {
    progress = 0;
    total = 0;
    invalidate();
  }

  /** Lets the bar count down; it keeps counting whatever the progress set later. */
  public void start() {
    if (!running) {
      running = true;
      removeCallbacks(ticker);
      postDelayed(ticker, 1000);
    }
  }

  public int getProgress() {
    return progress;
  }

  /** Seconds left by the clock since the last setRemainingTime, never below 0. */
  public int getRemainingSeconds() {
    if (startTime == 0) {
      return 0;
    }
    int left = remainingTime - (int) ((System.currentTimeMillis() - startTime) / 1000);
    return left > 0 ? left : 0;
  }

  final void tick() {
    if (!running) {
      return;
    }
    if (progress > 0) {
      progress--;
      invalidate();
      if (progress == 0 && timerListener != null) {
        timerListener.update(null, Integer.valueOf(0));
      }
    }
    postDelayed(ticker, 1000);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    running = false;
    removeCallbacks(ticker);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    canvas.drawRect(0, 0, width, height, trackPaint);
    if (total > 0 && progress > 0) {
      canvas.drawRect(0, 0, width * (float) progress / total, height, barPaint);
      textPaint.setTextSize(height * 0.8f);
      canvas.drawText(String.valueOf(progress), width / 2f,
          height / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
  }
}

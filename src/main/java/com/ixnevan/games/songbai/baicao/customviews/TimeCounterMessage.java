/*
 * Countdown banner that inflates timecountermessage and shows a message, a seconds label and a
 * progress bar. startCountdown makes it visible, starts a CountdownTicker and restarts the
 * progress view. The counting flag then blocks a second positive-length start until hide clears it
 * and cancels the timer.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.ProgressView;
import com.xocdia88.usdeveloper.R;

public class TimeCounterMessage extends RelativeLayout {
	private TextView messageView;
	private TextView timeView;
	private ProgressView progressView;
	private CountDownTimer timer;
	
	boolean counting = false;
	CountdownListener listener;

	Handler handler = new Handler();

	public TimeCounterMessage(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		LayoutInflater linflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		linflater.inflate(R.layout.timecountermessage, this);

		messageView = (TextView) findViewById(R.id.message);
		timeView = (TextView) findViewById(R.id.time);
		progressView = (ProgressView) findViewById(R.id.progressview);
	}

	/**
	 * The argument is divided by 1000 with integer division, so 4500 displays 4.
	 */
	public final void setSecondsText(long seconds) {
		timeView.setText(String.valueOf(seconds/1000));
	}

    public final void setListener(CountdownListener listener) {
        this.listener = listener;
    }
    
    public final void setMessageColor(String color) {
		messageView.setTextColor(Color.parseColor(color));
    }
	
    public final void startCountdown(String message, long durationInSeconds) {
        // While counting, a new positive duration is ignored, but a zero duration still reaches
        // hide below.
        if (counting && (durationInSeconds > 0)) {
            return;
        }
        if (durationInSeconds == 0) {
        	hide();
        } else {
	    	setVisibility(View.VISIBLE);
	        messageView.setText(message);
	        timer = new CountdownTicker(TimeCounterMessage.this, durationInSeconds*1000).start();
	        counting = true;
	        // The duration is set through a static call on ProgressView before restart, so it is
	        // shared by the class rather than held by this one view.
	        ProgressView.setDurationSeconds((int)durationInSeconds);
	        progressView.restart();
        }
    }

    public final boolean isCounting() {
        return counting; 
    }
    
    /**
     * Works before any start, because a null timer is skipped. The progress view fades out on
     * every call.
     */
    public final void hide() {
        this.setVisibility(View.GONE);
        counting = false;
        if (timer != null) {
        	timer.cancel();
        }
        progressView.fadeOut();
    }
}

/*
 * Displays one notification passed as a serializable extra, and finishes at once when the extras
 * or the item are missing. A title wider than the display minus 100 scaled dp gets an
 * AutoScrollTimer. onStop cancels that timer and onResume restarts it from the beginning. The full
 * detail is requested from the server with serverPushListener, and handleResponse posts each reply
 * to handler as a ProcessResponseRunnable.
 */
package com.ixnevan.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnevan.object.NotificationInfo;
import com.ixnevan.api.request.ServerRequests;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

import org.json.JSONArray;
import org.json.JSONException;

public class NotificationDetailActivity extends BaseActivityOutGame {
	private TextView titleView;
	TextView contentView;
	HorizontalScrollView scrollBar;
	NotificationInfo item;
	@Override
	public final void onJsonArray(JSONArray arr) {
	}

	@Override
	public final void handleResponse(final JsonResponse js) {
		handler.post(new ProcessResponseRunnable(this, js));
		
	}

	@Override
	protected final void autoLogin() {
		
	}

	CountDownTimer scrollTimer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.base_notificationdetail);
		titleView = (TextView)findViewById(R.id.title);
		contentView = (TextView)findViewById(R.id.content);
		scrollBar = (HorizontalScrollView)findViewById(R.id.scrollbar);
		settingButton.setVisibility(View.GONE);
		toolbarButton = (ImageButton)findViewById(R.id.btn_home);
		DimensUtils.scaleViewTree(toolbarButton);
		toolbarButton.setOnClickListener(new OpenHomeClickListener(this));
		DimensUtils.scaleViewTree(scrollBar);
		scrollBar.getLayoutParams().width = LayoutParams.MATCH_PARENT;
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			finish();
			return;
		}

		item = (NotificationInfo)extras.getSerializable("com.ixnevan.us.NotificationDetail.EXTRA_ITEM");
		if (item == null){
			finish();
			return;
		}else {
			titleView.setText(item.getTitle());
			WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
			// Room for the title: the display width less 100 scaled dp, compared below with the
			// title's measured width.
			int width = wm.getDefaultDisplay().getWidth() - DimensUtils.dpToScaledPixels(getApplicationContext(), 100);
			
			titleView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			int measuredWidth = titleView.getMeasuredWidth();
			if (measuredWidth > width){
				
				if (scrollTimer != null){
					scrollTimer.cancel();
				}
				// Integer division: width 600 and title 900 give 1200/900 = 1, times 60 = 60,
				// which is below 100, so 80 is used. This branch requires measuredWidth to exceed
				// width, so the quotient is 0 or 1 and time comes out as 80.
				long time = (width*2)/measuredWidth*60 < 100 ? 80 : (width*2)/measuredWidth*60;
				scrollTimer = new AutoScrollTimer(this, time);
				scrollTimer.start();
			}
		}
		if (item != null){
			try{
				ServerRequests.getDetail(item.getId(), serverPushListener);
			}catch(JSONException e){
				AppLog.logError("NotificationDetailActivity_DEV", "Error @ requestDetail:" + e.getMessage(), e);
			}
		}
		
	}
	@Override
	protected void onResume(){
		super.onResume();
		if (scrollTimer != null){
			// Cancels any running countdown first, then starts it again from its full length.
			scrollTimer.cancel();
			scrollTimer.start();
		}
		
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		if (scrollTimer != null){
			scrollTimer.cancel();
		}
		
	}
}

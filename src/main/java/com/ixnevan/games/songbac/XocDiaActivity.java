/*
 * Runs the client side of a betting table where a bowl covers four two-faced coins on a disk,
 * layered on SongBacActivity. bindViews and onTableData build the screen from a table snapshot.
 * Server pushes enter through handleMessage and are handed to a single-thread executor, so
 * handlePush and handleRoundFinish run one at a time off the delivering thread. Each push case
 * posts UI tasks to the handler and, while the screen is resumed, blocks on the shared lock
 * between steps so each animation can finish first. The wantsBetAgain and wantsBetOther flags hold
 * the main player's leave or stand-up choice until the round ends.
 */
package com.ixnevan.games.songbac;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.data.BetEntry;
import com.ixnevan.games.data.GameTable;
import com.ixnevan.games.data.PlayerData;
import com.ixnevan.games.data.XocDiaTable;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.games.songbac.xocdia.customviews.GameActionControlsXocDia;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.api.request.Command;
import com.ixnevan.api.request.XocDiaRequest;
import com.ixnevan.utils.AnimationCache;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.MoneyFormat;
import com.ixnevan.utils.sound.SoundManager;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XocDiaActivity extends SongBacActivity {
	
	/**
	 * Slot hit areas in screen pixels, built once by initSlotRects and also stored in slotRects
	 * under their slot keys.
	 */
	private Rect evenRect;
	private Rect oddRect;
	private Rect slot40Rect;
	private Rect slot04Rect;
	private Rect slot31Rect;
	private Rect slot13Rect;
	/**
	 * scatterCoins has a four-row side table indexed by coin, so coinCount must not exceed four;
	 * openBowl also reads one face per coin.
	 */
	final int coinCount = 4; 
	final int chipLimit = 8;
	ImageView coins[] = new ImageView[coinCount];
	/**
	 * Set only one at a time by showBetAgainAction or dismissPlayerAction, cleared by the
	 * round-start push, and read at round finish and on flag 18.
	 */
	boolean wantsBetAgain = false;
	boolean wantsBetOther = false;
	/**
	 * When true, showResultDialog builds the round-result dialog but does not show it or start its
	 * timer.
	 */
	boolean dontShowAgain = false;
	/**
	 * Points at the close timer of the most recently built result dialog; finish cancels it.
	 */
	CountDownTimer resultTimer;
	TextView userMoney;
	ImageView disk;
	ImageView bowl;
	/**
	 * Cancelled and cleared by every setAlertMessage call and cancelled again in onStop.
	 */
	CountDownTimer messageTimer;
	ImageButton showOutPlayerButton;
	/**
	 * Seeded with the clock once; scatterCoins draws its four margin factors per coin from it.
	 */
	Random random = new Random(System.currentTimeMillis());
	
	// The table's pushes, handled in order off the thread that delivers every push and reply, since
	// their steps wait between them.
	final ExecutorService pushThread = Executors.newSingleThreadExecutor();
	/**
	 * Maps slot key strings ("EVEN", "ODD", "4-0", "0-4", "3-1", "1-3") to the Rects of
	 * initSlotRects; slotBets maps the same keys to the slot state ints from the table snapshot.
	 */
	HashMap slotRects = new HashMap();
	HashMap slotBets = new HashMap();
	/**
	 * Cleared when a round finishes and by resetRoundState.
	 */
	boolean roundRunning = false;
	// The controls as their own type. GameActivity holds the same view as GameActionControls.
	GameActionControlsXocDia actionControls;
	
	private final int maxHistory = 5;
	
	// Betting slot areas, measured from the left edge of the centred default-width table
	final void initSlotRects() {
		// Builds the rects only while any of the six is null, so repeated onTableData calls reuse
		// the first measurement.
		if(evenRect == null || oddRect == null || slot40Rect == null 
				|| slot04Rect == null || slot31Rect == null || slot13Rect == null) {
			DisplayMetrics metrics = new DisplayMetrics();
			Display display = getWindowManager().getDefaultDisplay();
			display.getMetrics(metrics);
			int screenWidth = metrics.widthPixels;
			// Half of the screen width left over beside the table, added to every left edge. With
			// a 1080-pixel screen and a 960-pixel table, diff is 60, so the even slot starts at
			// the scaled 93dp plus 60 pixels. On a screen narrower than the table diff is negative
			// and the slots shift left.
			int diff = (screenWidth 
					- DimensUtils.scaleDimenPixels(getApplicationContext(), R.dimen.default_width)) >> 1;
			
			int left = DimensUtils.dpToScaledPixels(getApplicationContext(), 93) + diff;
			int right = left + DimensUtils.dpToScaledPixels(getApplicationContext(), 85);
			// The even and odd slots share one row: top at 109dp and 40dp tall, each 85dp wide, at
			// 93dp and 301dp from the table's left edge.
			int top = DimensUtils.dpToScaledPixels(getApplicationContext(), 109);
			int bottom = top + DimensUtils.dpToScaledPixels(getApplicationContext(), 40);
			evenRect = new Rect(left, top, right, bottom);
			left = DimensUtils.dpToScaledPixels(getApplicationContext(), 301) + diff;
			right = left + DimensUtils.dpToScaledPixels(getApplicationContext(), 85);
			oddRect = new Rect(left, top, right, bottom);
			
			// The four count slots share a second row at 185dp, 29dp tall and 69dp wide each, with
			// lefts at 94, 168, 243 and 318dp.
			top = DimensUtils.dpToScaledPixels(getApplicationContext(), 185);
			left = DimensUtils.dpToScaledPixels(getApplicationContext(), 94) + diff;
			right = left + DimensUtils.dpToScaledPixels(getApplicationContext(), 69);
			bottom = top + DimensUtils.dpToScaledPixels(getApplicationContext(), 29);
			slot40Rect = new Rect(left, top, right, bottom);
			
			left = DimensUtils.dpToScaledPixels(getApplicationContext(), 168) + diff;
			right = left + DimensUtils.dpToScaledPixels(getApplicationContext(), 69);
			slot04Rect = new Rect(left, top, right, bottom);
			
			left = DimensUtils.dpToScaledPixels(getApplicationContext(), 243) + diff;
			right = left + DimensUtils.dpToScaledPixels(getApplicationContext(), 69);
			slot31Rect = new Rect(left, top, right, bottom);
			
			left = DimensUtils.dpToScaledPixels(getApplicationContext(), 318) + diff;
			right = left + DimensUtils.dpToScaledPixels(getApplicationContext(), 69);
			slot13Rect = new Rect(left, top, right, bottom);
			
			// These keys match the slot strings the server sends and that formatBetData and
			// onTableData compare against.
			slotRects.put("EVEN", evenRect);
			slotRects.put("ODD", oddRect);
			slotRects.put("4-0", slot40Rect);
			slotRects.put("0-4", slot04Rect);
			slotRects.put("3-1", slot31Rect);
			slotRects.put("1-3", slot13Rect);
		}
		
	}
	
	/**
	 * Unwraps the "ok" array of a bet reply and hands it to the JSONArray form of handleBetResult,
	 * which posts the table sync.
	 */
	static void handleBetResponse(XocDiaActivity activity, JsonResponse response) throws JSONException {
		activity.handleBetResult(response.getJSONArray("ok"));
	}
	
	// Shows the coin faces and lifts the bowl with property animators
	static void openBowl(XocDiaActivity activity, JSONArray array) throws JSONException {
		// The face array must hold at least coinCount entries, since each coin reads faces[i].
		int[] faces = new int[array.length()];
		for (int i = 0; i < faces.length; i++) {
			faces[i] = array.getInt(i);
		}
		SoundManager.getInstance(activity.getApplicationContext()).playSound(4);
		for (int i = 0; i < activity.coins.length; i++) {
			// A face value of 0 shows the yellow coin; any other value shows the gray one.
			activity.coins[i].setImageResource(faces[i] == 0 ? R.drawable.src_game_xocdia_yellow_coin
					: R.drawable.src_game_xocdia_gray_coin);
			activity.coins[i].setVisibility(View.VISIBLE);
		}
		// With init false the text is kept and only faded out and hidden.
		activity.setAlertMessage("", false);
		// When paused no lift animation runs: the bowl is simply hidden and playWinPulse releases
		// the lock waiter at once.
		if (!activity.resumed) {
			activity.bowl.setVisibility(View.GONE);
			activity.playWinPulse();
		} else {
			// Slides the bowl up by dimen192 pixels over one second, easing out.
			ObjectAnimator animator = ObjectAnimator.ofFloat(activity.bowl, "translationY",
					new float[]{0.0F,
					-DimensUtils.scaleDimenPixels(activity.getApplicationContext(), R.dimen.dimen192)});
			animator.setInterpolator(new DecelerateInterpolator());
			animator.setDuration(1000L);
			animator.addListener(new AnimatorHideListener(activity));
			animator.start();
		}
	}
	
	// type 0 shows the game history, type 1 the result of the finished round
	static void showResultDialog(XocDiaActivity activity, JSONArray array, int type) {
		DialogBuilder builder = new DialogBuilder(activity);
		View view = View.inflate(activity.getApplicationContext(), R.layout.dialog_xocdia_result, null);
		View closeButton = view.findViewById(R.id.btn_close);
		CheckBox dontShowAgainBox = (CheckBox) view.findViewById(R.id.dialog_checkbox_dont_showagain);
		TextView title = (TextView) view.findViewById(R.id.dialog_title);
		((ListView) view.findViewById(R.id.lst_board)).setAdapter(new ResultListAdapter(activity, array, type));
		builder.setContentView(view);
		Dialog dialog = builder.create();
		closeButton.setOnClickListener(new DismissDialogClickListener(activity, dialog));
		if (type == 0) {
			title.setText(R.string.game_history_xocdia);
			dontShowAgainBox.setVisibility(View.GONE);
			((GameActionControlsXocDia) activity.actionControls).historyButton.setEnabled(true);
		}
		if (type == 1) {
			title.setText(R.string.game_result_xocdia);
			dontShowAgainBox.setChecked(activity.dontShowAgain);
			// Result mode hides the numbering column header.
			view.findViewById(R.id.header_stt).setVisibility(View.GONE);
			try {
				JSONObject jsonObject = array.getJSONObject(0);
				// Only the first entry's first winning slot names the title: EVEN and ODD get
				// their string, and any other slot fills the format with an empty string. A JSON
				// error keeps the plain result title.
				if (!jsonObject.isNull("win_slots")) {
					JSONArray winSlots = jsonObject.getJSONArray("win_slots");
					Object[] formatArgs = new Object[1];
					String winSlot = winSlots.getString(0);
					formatArgs[0] = winSlot.equals("EVEN") ? activity.getString(R.string.slot_even)
							: winSlot.equals("ODD") ? activity.getString(R.string.slot_odd) : "";
					title.setText(activity.getString(R.string.game_result_xocdia_game, formatArgs));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		dontShowAgainBox.setOnCheckedChangeListener(new AutoBetCheckListener(activity));
		// A new close timer is made for every dialog, and dismissal goes through
		// DialogDismissListener.
		activity.resultTimer = new DialogCloseTimer(activity, dialog);
		dialog.setOnDismissListener(new DialogDismissListener(activity));
		// Nothing is shown while the activity is finishing. Type 0 is always shown; type 1 only
		// when dontShowAgain is false, and only then does its close timer start. Any other type
		// builds the dialog without showing it.
		if (!activity.isFinishing()) {
			if (type == 0) {
				dialog.show();
			} else if (!activity.dontShowAgain && type == 1) {
				dialog.show();
				if (activity.resultTimer != null) {
					activity.resultTimer.start();
				}
			}
		}
	}
	
	@Override
    protected final String formatBetData(JSONArray params) throws JSONException {
		String betSlot = params.getString(2);
		return betSlot.equals("EVEN") ? getResources().getString(R.string.xocdia_slot_name_even) : 
				(betSlot.equals("ODD") ? getResources().getString(R.string.xocdia_slot_name_odd) : 
					(betSlot.equals("4-0") ? getResources().getString(R.string.xocdia_slot_name_4_0) : 
					(betSlot.equals("0-4") ? getResources().getString(R.string.xocdia_slot_name_0_4)  :
					(betSlot.equals("3-1") ? getResources().getString(R.string.xocdia_slot_name_3_1) : 
					getResources().getString(R.string.xocdia_slot_name_1_3)))));
	}
	
	@Override
	public void finish() {
		super.finish();
		if (resultTimer != null) {
			resultTimer.cancel();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		// shutdown lets pushes already queued run to their end but takes no new ones.
		super.onDestroy();
		pushThread.shutdown();
	}

	@Override
	protected void onStop() {
		// Only the message timer is stopped here; the push thread keeps running until onDestroy.
		super.onStop();
		if (messageTimer != null) {
			messageTimer.cancel();
		}
	}
	
	
	
	/**
	 * Picks where the chips fly from: the user's money text for the user, the player's seat when
	 * seated, or the show-out-player button for players without a seat.
	 */
	private void showPlayerBets(final String mPlayerId, final long totalBet, 
			final JSONArray mBets) throws JSONException {
		View srcView = null;
		if(mPlayerId.equals(app.getUserInfo().name)) {
			srcView = userMoney;
		}
		else if(seats.containsKey(mPlayerId)) {
			srcView = (SongBacSeat) seats.get(mPlayerId);
		}
		else {
			srcView = showOutPlayerButton;
		}
		// One BetEntry per bet, built from the bet's first element as a string and its third as a
		// long, with -1 in the other two fields.
		BetEntry[] betList = new BetEntry[mBets.length()];
		for (int i = 0; i < mBets.length(); i++) {
			JSONArray bet = mBets.getJSONArray(i);
			BetEntry betInfo = new BetEntry(
					bet.getString(0),
					-1.0f,
					bet.getLong(2),
					-1L);
			betList[i] = betInfo;
		}
		// Called from the push thread, so the chip update is posted to the UI thread.
		handler.post(new BetUpdateTask(
				this,
				mPlayerId,
				betList, 
				srcView, 
				totalBet
				));
	}
	
	/**
	 * init true fades the alert in from 0 to 1 over 400ms and shows it, replacing the text only
	 * when msg is not empty; init false fades it out and hides it. Either way any pending message
	 * timer is cancelled and dropped.
	 */
	void setAlertMessage(String msg, boolean init) {
        if (init && msg.length() > 0) {
        	alertMessage.setText(msg);
        }
        AlphaAnimation anim = new AlphaAnimation(init ? 0.0f : 1.0f, init ? 1.0f : 0.0f);
        anim.setDuration(400);
        anim.setInterpolator(getApplicationContext(), android.R.anim.decelerate_interpolator);
        alertMessage.startAnimation(anim);
        alertMessage.setVisibility(init ? View.VISIBLE : View.GONE);
        if(messageTimer != null) {
        	messageTimer.cancel();
        	messageTimer = null;
        }
    }
	
	// Gives each coin a random offset inside the coin panel
	static void scatterCoins(XocDiaActivity activity) {
		int maxMargin = DimensUtils.dpToScaledPixels(activity.getApplicationContext(), 8);
		// Each row chooses which margins may get an offset: coin 0 left and top, coin 1 top and
		// right, coin 2 left and right, coin 3 right and bottom. A chosen margin is a random
		// fraction of maxMargin, so with maxMargin 16 pixels and a factor of 0.5 the margin is 8
		// pixels; unchosen margins are 0.
		int[][] sides = {{1, 1, 0, 0}, {0, 1, 1, 0}, {1, 0, 1, 0}, {0, 0, 1, 1}};
		for (int i = 0; i < activity.coins.length; i++) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.coins[i].getLayoutParams();
			float leftFactor = activity.random.nextFloat();
			float topFactor = activity.random.nextFloat();
			float rightFactor = activity.random.nextFloat();
			float bottomFactor = activity.random.nextFloat();
			layoutParams.setMargins((int) (leftFactor * (sides[i][0] * maxMargin)), (int) (topFactor * (sides[i][1] * maxMargin)),
					(int) (rightFactor * (sides[i][2] * maxMargin)), (int) (bottomFactor * (sides[i][3] * maxMargin)));
			activity.coins[i].setLayoutParams(layoutParams);
			activity.coins[i].setVisibility(View.VISIBLE);
		}
	}
	
	// Puts the bowl back over the disk with a property animator
	static void coverBowl(XocDiaActivity activity) {
		// The animator runs the bowl from dimen192 pixels above back to its resting place.
		ObjectAnimator animator = ObjectAnimator.ofFloat(activity.bowl, "translationY",
				new float[]{-DimensUtils.scaleDimenPixels(activity.getApplicationContext(),
				R.dimen.dimen192), 0.0F});
		// When paused no animation plays, so the bowl is shown, the coins hidden and the lock
		// waiter released here directly.
		if (!activity.resumed) {
			activity.bowl.setVisibility(View.VISIBLE);
			for (int i = 0; i < activity.coins.length; i++) {
				activity.coins[i].setVisibility(View.GONE);
			}
			synchronized (activity.lock) {
				activity.lock.notify();
			}
		} else {
			// One second, easing out; AnimatorHideSeatsListener handles the end of the slide.
			animator.setInterpolator(new DecelerateInterpolator());
			animator.setDuration(1000L);
			animator.addListener(new AnimatorHideSeatsListener(activity));
			activity.bowl.setVisibility(View.VISIBLE);
			animator.start();
		}
	}
	
	// Puts the bowl back over the disk with a view animation
	static void coverBowlCompat(XocDiaActivity activity) {
		// Same branches as coverBowl, using a cached view TranslateAnimation instead of a property
		// animator.
		TranslateAnimation animation = AnimationCache.translateFromAnimation(0.0F,
				-DimensUtils.scaleDimenPixels(activity.getApplicationContext(), R.dimen.dimen192));
		if (!activity.resumed) {
			activity.bowl.setVisibility(View.VISIBLE);
			for (int i = 0; i < activity.coins.length; i++) {
				activity.coins[i].setVisibility(View.GONE);
			}
			synchronized (activity.lock) {
				activity.lock.notify();
			}
		} else {
			animation.setDuration(1000L);
			animation.setInterpolator(activity.getApplicationContext(), android.R.anim.decelerate_interpolator);
			animation.setAnimationListener(new AnimationHideSeatsListener(activity));
			activity.bowl.startAnimation(animation);
		}
	}
	
	private void handleRoundFinish(GameDataResponse res) throws JSONException {
		// Runs off the UI thread: each step posts its UI work to the handler, then blocks on lock
		// until that work calls notify or the timeout ends. A notify that lands before the wait
		// begins is not remembered, so that wait runs its full timeout. With resumed false (the screen
		// paused) every wait is skipped and the steps are only queued in order.
		String tabId = res.getString(res.json.length() - 1);
		if(tabId.equals(tableId)) {
			// playing goes false first, so that showBetAgainAction and dismissPlayerAction at the
			// end fall through to the base leave and stand-up calls.
			playing = false;
			handler.post(new NoMoreBetTask(this));
			// This first pause happens only when the main player is "cai_xocdia", giving its work
			// up to three seconds.
			if (resumed && mainPlayerId.equals("cai_xocdia")) {
				synchronized (lock) {
					try {
						this.lock.wait(3000);
					} catch (InterruptedException e) {
						AppLog.logError("XocDiaActivity", "Error:" + e.getMessage(), e);
					}
				}
			}
			handler.post(new OpenBowlTask(this));
			if(resumed) {
				synchronized(lock) {
					try {
						this.lock.wait(1000);
					} catch (InterruptedException e) {
						AppLog.logError("XocDiaActivity", "Error:" + e.getMessage(), e);
					}
				}
			}
			// Payload layout: 1 coin results, 2 winning slots, 3 bet values, 4 player
			// data after payout, 5 per-seat round counts.
			JSONArray results = res.getJSONArray(1);
			// Up to five seconds are allowed for the result display.
			handler.post(new ResultDisplayTask(this, results));
			if (resumed) {
				synchronized (lock) {
					try {
						this.lock.wait(4000 + 1000);
					} catch (InterruptedException e) {
						AppLog.logError(getClass().getName(), "Erorr@serverPushFinishRound:" + e.getMessage(), e);
					}
				}
			}
			// The winning slots are collected before the chip tasks so settle, refund and bet tasks
			// can treat those slots apart.
			ArrayList leaveIds = new ArrayList();
			// Each entry is kept as a string and also gets its own PlayerLeaveTask posted.
			JSONArray leaveIdsArray = res.getJSONArray(2);
			for(int i = 0; i < leaveIdsArray.length(); i++) {
				String leaveId = leaveIdsArray.getString(i);
				leaveIds.add(leaveId);
				handler.post(new PlayerLeaveTask(this, leaveId));
			}
			if(resumed) {
				synchronized (lock) {
					try {
						this.lock.wait(3000);
					} catch (InterruptedException e) {
						AppLog.logError(getClass().getName(), "Erorr@serverPushFinishRound:" + e.getMessage(), e);
					}
				}
			}
			handler.post(new PayWinAlertTask(this));
			if(resumed) {
				synchronized (lock) {
					try {
						this.lock.wait(2000);
					} catch (InterruptedException e) {
						AppLog.logError(getClass().getName(), "Erorr@serverPushFinishRound:" + e.getMessage(), e);
					}
				}
			}
			// Bet values are read now but only used by BetSettleTask further down.
			JSONArray betValues = res.getJSONArray(3);
			handler.post(new ChipSettleTask(this, leaveIds));
			if (resumed) {
				synchronized (lock) {
					try {
						this.lock.wait(10000);
					} catch (InterruptedException e) {
						AppLog.logError(getClass().getName(), "Erorr@serverPushFinishRound:" + e.getMessage(), e);
					}
				}
			}
			// ChipRefundTask runs after the settle wait, with the same list as ChipSettleTask.
			handler.post(new ChipRefundTask(this, leaveIds));
			// The refund pause is only needed when a slot won.
			if(resumed && !leaveIds.isEmpty()) {
				synchronized (lock) {
					try {
						this.lock.wait(2000);
					} catch (InterruptedException e) {
						AppLog.logError(getClass().getName(), "Erorr@serverPushFinishRound:" + e.getMessage(), e);
					}
				}
			}
			// The longest pause of the round: BetSettleTask gets up to 20 seconds, then a fixed
			// further 2 seconds follow. Resumed, with a winning slot and the main player
			// "cai_xocdia", the waits add up to 3+1+5+3+2+10+2+20+2+1 = 49 seconds at most.
			handler.post(new BetSettleTask(this, leaveIds, betValues));
			if(resumed) {
				synchronized (lock) {
					try {
						this.lock.wait(20000);
					} catch (InterruptedException e) {
						AppLog.logError(getClass().getName(), "Erorr@serverPushFinishRound:" + e.getMessage(), e);
					}
				}
			}
			if(resumed){
				synchronized(lock){
					try {
						this.lock.wait(2000);
					} catch (InterruptedException e) {
						AppLog.logError(getClass().getName(), "Erorr@serverPushFinishRound:" + e.getMessage(), e);
					}
				}
			}
			
			JSONArray postUserData = res.getJSONArray(4);
			// Player data after the payout goes to the seat list.
			handler.post(new SeatListUpdater(this, postUserData));
			if(resumed){
				synchronized(lock){
					try {
						this.lock.wait(1000);
					} catch (InterruptedException e) {
						AppLog.logError(getClass().getName(), "Erorr@serverPushFinishRound:" + e.getMessage(), e);
					}
				}
			}
			
			JSONArray addBets = res.getJSONArray(5);
			// One round count per element of index 5, passed with the player data to SeatSyncTask.
			int rounds[] =  new int[addBets.length()];
			for(int i = 0; i < rounds.length; i++) {
				rounds[i] = addBets.getInt(i);
			}
			handler.post(new SeatSyncTask(this, postUserData, rounds));
			
			// With the round over, a held choice is carried out: wantsBetOther before
			// wantsBetAgain, and both reach the base calls because playing is false.
			roundRunning = false;
			if(wantsBetOther) {
				dismissPlayerAction();
			}
			else if(wantsBetAgain) {
				showBetAgainAction();
			}
			else {
				// With no held choice, only the user who is the main player sends command 6 with
				// the table id.
				if (mainPlayerId != null && app.getUserInfo().name.equals(mainPlayerId)) {
					try {
						XocDiaRequest.sendXocDiaCommand(new GameEventAdapter(this), gameType, 6, new Object[] {tableId});
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
	}
	
	// Shows the coin faces and lifts the bowl with a view animation
	static void openBowlCompat(XocDiaActivity activity, JSONArray array) throws JSONException {
		// Same face setup as openBowl; the face array needs at least coinCount entries.
		int[] faces = new int[array.length()];
		for (int i = 0; i < faces.length; i++) {
			faces[i] = array.getInt(i);
		}
		SoundManager.getInstance(activity.getApplicationContext()).playSound(4);
		for (int i = 0; i < activity.coins.length; i++) {
			activity.coins[i].setImageResource(faces[i] == 0 ? R.drawable.src_game_xocdia_yellow_coin
					: R.drawable.src_game_xocdia_gray_coin);
			activity.coins[i].setVisibility(View.VISIBLE);
		}
		activity.setAlertMessage("", false);
		TranslateAnimation animation = AnimationCache.translateToAnimation(0.0F,
				-DimensUtils.scaleDimenPixels(activity.getApplicationContext(), R.dimen.dimen192));
		// When paused the bowl is hidden and the coin panel pulse plays; that pulse releases the
		// lock only when its animation listener fires, not at the start.
		if (!activity.resumed) {
			activity.bowl.setVisibility(View.GONE);
			activity.playCoinPanelPulse();
		} else {
			// One second, easing out; AnimationShowSeatsListener handles the end of the lift.
			animation.setDuration(1000L);
			animation.setInterpolator(activity.getApplicationContext(), android.R.anim.decelerate_interpolator);
			animation.setAnimationListener(new AnimationShowSeatsListener(activity));
			activity.bowl.startAnimation(animation);
		}
	}
	
	/**
	 * Unpacks the player id, that player's bets, an int at index 2 and the message at index 3, and
	 * posts the table sync to the UI thread. Used by push flag 3 and by handleBetResponse.
	 */
	private void handleBetResult(JSONArray json) throws JSONException {
		String playerId = json.getString(0);
		JSONArray bets = json.getJSONArray(1);
		int errorCode = json.getInt(2);
		String errorMessage = json.getString(3);
		handler.post(new TableSyncTask(this, playerId, bets, errorMessage));
	}
	
	// Shakes bowl and disk together with property animators
	static void shakeBowl(XocDiaActivity activity) {
		// The shake only plays on a resumed screen; when paused the bowl is just made visible.
		if (activity.resumed) {
			Random random = new Random(System.currentTimeMillis());
			int maxOffset = activity.getResources().getDimensionPixelOffset(R.dimen.dimen10);
			int minOffset = activity.getResources().getDimensionPixelOffset(R.dimen.dimen7);
			// nextInt(2 * max) - max gives a value from -max to max - 1; values smaller than min
			// in size are pushed out to min. With max 10 and min 7 pixels, 3 becomes 7, -2 becomes
			// -7 and 0 becomes 7.
			int offsetX = random.nextInt(maxOffset << 1) - maxOffset;
			if (Math.abs(offsetX) < minOffset) {
				if (offsetX < 0) {
					offsetX = -minOffset;
				} else {
					offsetX = minOffset;
				}
			}
			int offsetY = random.nextInt(maxOffset << 1) - maxOffset;
			if (Math.abs(offsetY) < minOffset) {
				if (offsetY < 0) {
					offsetY = -minOffset;
				} else {
					offsetY = minOffset;
				}
			}
			ObjectAnimator bowlShakeX = ObjectAnimator.ofFloat(activity.bowl, "translationX", new float[]{-offsetX, 0.0F});
			// A repeat count of 39 makes 40 runs of 120ms, about 4.8 seconds of shaking for bowl
			// and disk alike.
			bowlShakeX.setRepeatCount(39);
			ObjectAnimator bowlShakeY = ObjectAnimator.ofFloat(activity.bowl, "translationY",
					new float[]{-offsetY, 0.0F});
			bowlShakeY.setRepeatCount(39);
			ObjectAnimator diskShakeX = ObjectAnimator.ofFloat(activity.disk, "translationX", new float[]{-offsetX, 0.0F});
			diskShakeX.setRepeatCount(39);
			ObjectAnimator diskShakeY = ObjectAnimator.ofFloat(activity.disk, "translationY",
					new float[]{-offsetY, 0.0F});
			diskShakeY.setRepeatCount(39);
			ObjectAnimator bowlResetX = ObjectAnimator.ofFloat(activity.bowl, "translationX", new float[]{0.0F, 0.0F});
			ObjectAnimator bowlResetY = ObjectAnimator.ofFloat(activity.bowl, "translationY", new float[]{0.0F, 0.0F});
			ObjectAnimator diskResetX = ObjectAnimator.ofFloat(activity.disk, "translationX", new float[]{0.0F, 0.0F});
			ObjectAnimator diskResetY = ObjectAnimator.ofFloat(activity.disk, "translationY", new float[]{0.0F, 0.0F});
			AnimatorSet set = new AnimatorSet();
			// All four shakes run together; the four zero-to-zero animators run after them to
			// leave both views at rest.
			set.play(bowlShakeX).with(bowlShakeY).with(diskShakeX).with(diskShakeY).before(bowlResetX).before(bowlResetY)
					.before(diskResetX).before(diskResetY);
			set.setDuration(120L);
			// The cycle interpolator makes each 120ms run swing back and forth twice;
			// AnimatorNotifyListener is attached to the whole set.
			set.setInterpolator(new CycleInterpolator(2.0F));
			set.addListener(new AnimatorNotifyListener(activity));
			set.start();
			SoundManager.getInstance(activity.getApplicationContext()).playSound(10);
		} else {
			activity.bowl.setVisibility(View.VISIBLE);
		}
	}
	
	// Shakes bowl and disk together with view animations
	static void shakeBowlCompat(XocDiaActivity activity) {
		// The offsets are drawn the same way as in shakeBowl: a random value in plus or minus
		// maxOffset, pushed out to at least minOffset.
		Random random = new Random(System.currentTimeMillis());
		int maxOffset = activity.getResources().getDimensionPixelOffset(R.dimen.dimen10);
		int minOffset = activity.getResources().getDimensionPixelOffset(R.dimen.dimen7);
		int offsetX = random.nextInt(maxOffset << 1) - maxOffset;
		if (Math.abs(offsetX) < minOffset) {
			if (offsetX < 0) {
				offsetX = -minOffset;
			} else {
				offsetX = minOffset;
			}
		}
		int offsetY = random.nextInt(maxOffset << 1) - maxOffset;
		if (Math.abs(offsetY) < minOffset) {
			if (offsetY < 0) {
				offsetY = -minOffset;
			} else {
				offsetY = minOffset;
			}
		}
		TranslateAnimation animation = AnimationCache.translateToAnimation(offsetX, offsetY);
		animation.setDuration(120L);
		animation.setInterpolator(activity.getApplicationContext(), R.anim.cycle_interpolator);
		// A repeat count of 40 gives 41 runs of 120ms each.
		animation.setRepeatCount(40);
		// Only the bowl's animation carries a listener; the disk runs the same motion without one.
		animation.setAnimationListener(new EmptyAnimationListener(activity));
		if (activity.resumed) {
			activity.bowl.startAnimation(animation);
			TranslateAnimation diskAnimation = AnimationCache.translateToAnimation(offsetX, offsetY);
			diskAnimation.setDuration(120L);
			diskAnimation.setInterpolator(activity.getApplicationContext(), R.anim.cycle_interpolator);
			diskAnimation.setRepeatCount(40);
			activity.disk.startAnimation(diskAnimation);
			SoundManager.getInstance(activity.getApplicationContext()).playSound(10);
		} else {
			activity.bowl.setVisibility(View.VISIBLE);
		}
	}
	
	final void handleBetConfirm(JsonResponse res) throws JSONException {
		// The reply is handed to the UI thread whole; an extra message at index 6, when not empty,
		// is shown from the calling thread.
		handler.post(new BetResultTask(this, res));
		JSONArray json = res.getJSONArray("ok");
		String info = json.getString(6);
		if(info != null && info.length() > 0) {
			showDefaultMessage(info);
		}
	}
	
	final void handleBetResult(JsonResponse res) throws JSONException {
		
		// Same shape as handleBetConfirm but posts a SettleResultTask.
		handler.post(new SettleResultTask(this, res));
		final JSONArray json = res.getJSONArray("ok");
		String info = json.getString(6);
		if(info != null && info.length() > 0) {
			showDefaultMessage(info);
		}
	}
	
	
	
	final void handleUpdateBalance(JsonResponse res) throws JSONException {
		JSONArray json = res.getJSONArray("ok");
		// Treats the reply as the user's own bets: index 0 is the total and index 1 the bet list.
		showPlayerBets(app.getUserInfo().name, json.getLong(0), json.getJSONArray(1));
	}

	@Override
	protected final void onGameSetup() {
		super.onGameSetup();
		// Seat holders are refreshed after the base setup.
		handler.post(new SeatHolderUpdateTask(this));
	}
	
	@Override
	public final void handleMessage(GameDataResponse res) throws JSONException {
		// Every push is queued on pushThread, so pushes are handled one after another in arrival
		// order, and the lock waits inside them never block the thread that delivers pushes.
		pushThread.execute(new TablePushTask(this, res));
	}

	final void handlePush(GameDataResponse res) throws JSONException {
		// The base class sees every push first, whatever the flag and table.
		super.handleMessage(res);
		JSONArray json = res.json;
		int flag = res.flag;
		switch(flag) {
		
		// A deal for another table only shows a fixed wait message. For this table the deal is
		// shown and a second message follows three seconds later. A JSON error in the table check
		// falls through to dealing.
		case 10:
			try {
				if(!res.getString(res.json.length() - 1).equals(tableId)) {
					showDefaultMessage("Vui l\u00f2ng ch\u1edd v\u00e1n m\u1edbi");
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			handler.post(new DealResultTask(this, res));
			handler.postDelayed(new WaitNewRoundToast(this), 3000);
			break;
		case 3:
			if(!res.getString(res.json.length() - 1).equals(tableId)) {
				return;
			}
			handleBetResult(json);
			break;
		case 0:
			// The round flags and the held choices are cleared before the table check, so a start
			// push for another table clears them too.
			playing = false;
			wantsBetOther = false;
			wantsBetAgain = false;
			if(!res.getString(res.json.length() - 1).equals(tableId)) {
				return;
			}
			// The new round is staged as reset, bowl placement and dealer update, with waits of up
			// to 2, 5 and 1 seconds between them.
			handler.post(new ResetTableTask(this));
			if (resumed) {
				synchronized (lock) {
					try {
						this.lock.wait(2000);
					} catch (InterruptedException e) {
						AppLog.logError(getClass()
								.getName(), "Erorr@serverPushFinishRound:"
								+ e.getMessage(), e);
					}
				}
			}
			handler.post(new BowlPositionTask(this));
			if(resumed) {
				synchronized (lock) {
					try {
						this.lock.wait(5000);
					} catch (InterruptedException e) {
						AppLog.logError(getClass()
								.getName(), "Erorr@serverPushFinishRound:"
								+ e.getMessage(), e);
					}
				}
			}
			handler.post(new DealerUpdateTask(this, res));
			if(resumed) {
				synchronized (lock) {
					try {
						this.lock.wait(1000);
					} catch (InterruptedException e) {
						AppLog.logError(getClass()
								.getName(), "Erorr@serverPushFinishRound:"
								+ e.getMessage(), e);
					}
				}
			}
			// playing is set true before the start task is posted so that task and any later
			// push see the round as running.
			playing = true;
			
			handler.post(new TableStartTask(this, res));
			SoundManager.getInstance(getApplicationContext()).playSound(13);
			final boolean isDealer = app.getUserInfo().name.equals(mainPlayerId);
			// A non-empty text at index 3 shows a fixed bet alert followed by that text.
			String alertInfo = res.getString(3);
			if(alertInfo != null && alertInfo.length() > 0) {
				showDefaultMessage(getString(R.string.xocdia_alert_player_bet));
				showDefaultMessage(alertInfo);
			}
			playing = true;
			AppLog.logWithoutException("XocDiaActivity", "gameIsStart = " + playing);
			break;
		case 1:
			if(!res.getString(res.json.length() - 1).equals(tableId)) {
				return;
			}
			// Chip dealing is posted, and a non-empty text at index 1 is shown as a message.
			handler.post(new ChipDealTask(this, res));
			String roundInfo = res.getString(1);
			if(roundInfo != null && roundInfo.length() > 0) {
				showDefaultMessage(roundInfo);
			}
			break;
		case 15:
			if(!res.getString(res.json.length() - 1).equals(tableId)) {
				return;
			}
			// Index 1 non-null starts the no-more-bets countdown. After up to 2 seconds, index 0
			// non-null shows the dealer-cancel alert to the main player and refreshes controls for
			// everyone else.
			if(!res.isNull(1)) {
				handler.post(new NoMoreBetCountdownTask(this, res));
			}
			if(resumed){
				synchronized(lock){
					try {
						this.lock.wait(2000);
					} catch (InterruptedException e) {
						AppLog.logError("XocDiaActivity", "Error:" + e.getMessage(), e);
					}
				}
			}
			if(!res.isNull(0)) {
				String cancelDealerMsg = res.getString(0);
				if(mainPlayerId.equals(app.getUserInfo().name)) {
					handler.post(new DealerCancelAlertTask(this));
				}
				else {
					handler.post(new ControlsRefreshTask(this));
				}
			}
			break;
		case 5:
			// handleRoundFinish checks the table id itself.
			handleRoundFinish(res);
			break;
		case 9:
			if(!res.getString(res.json.length() - 1).equals(tableId)) {
				return;
			}
			// Another player's bets: name at index 0, total at 1, bet list at 2.
			showPlayerBets(res.getString(0), res.getLong(1), res.getJSONArray(2));
			break;
		
		case 4:
			if(!res.getString(res.json.length() - 1).equals(tableId)) {
				return;
			}
			handler.post(new TableStateTask(this, res));
			break;
		case 18:
			AppLog.logWithoutException("XocDiaActivity", "RArray =" + res.toString());
			// playing is cleared and the round reset posted before the table check. For an empty
			// push the check and the held-choice branches are skipped and only the wait runs.
			playing = false;
			handler.post(new ResetRoundTask(this));
			if(res.json.length() > 0) {
				
				if(!res.getString(res.json.length() - 1).equals(tableId)) {
					return;
				}
				// A held choice of the main player is carried out here and skips the wait.
				if(wantsBetAgain && mainPlayerId.equals(app.getUserInfo().name)) {
					showBetAgainAction();
					break;
				}
				else if(wantsBetOther && mainPlayerId.equals(app.getUserInfo().name)) {
					dismissPlayerAction();
					break;
				}
			}
			if(resumed){
				synchronized(lock){
					try {
						this.lock.wait(1000);
					} catch (InterruptedException e) {
						AppLog.logError("XocDiaActivity", "Error:" + e.getMessage(), e);
					}
				}
			}
			break;
		}
	}
	

	
	/** Leaving the table goes through the dealer's choice below. */
	@Override
	public final void sendLeaveRoom() {
		showBetAgainAction();
	}

	/** Standing up goes through the dealer's choice below. */
	@Override
	public final void sendStandUp() {
		dismissPlayerAction();
	}

	protected final void showBetAgainAction() {
		// Only the main player during a running round has the choice held: the flag is set, the
		// other flag cleared and the dealer prompt posted. Anyone else, or any time between
		// rounds, leaves through the base class at once.
		if(app.getUserInfo().name.equals(mainPlayerId) && playing) {
			wantsBetAgain = true;
			wantsBetOther = false;
			handler.post(new DealerWannaLeftTask(this));
		}
		else {
			super.sendLeaveRoom();
		}
	}
	
	protected final void dismissPlayerAction() {
		// Mirrors showBetAgainAction for standing up.
		if(app.getUserInfo().name.equals(mainPlayerId) && playing) {
			wantsBetOther = true;
			wantsBetAgain = false;
			handler.post(new DealerWannaLeftTask(this));
		}
		else {
			super.sendStandUp();
		}
	}
	
	/**
	 * When not resumed the waiter is released at the start, so the round goes on while the pulse
	 * still plays.
	 */
	final void playWinPulse() {
		if(!resumed) {
			synchronized (lock) {
				this.lock.notify();
			}
		}
		// Scales the coin panel up to 1.4 and the disk up to 1.3 together, then a second set
		// scales them back after a one-second start delay. Both sets use the default animator
		// duration and ease out.
		View coinPanel = findViewById(R.id.coin_panel);
		ObjectAnimator panelAnimation1 = ObjectAnimator.ofFloat(coinPanel, "scaleX", 1.0f, 1.4f);
		ObjectAnimator panelAnimation2 = ObjectAnimator.ofFloat(coinPanel, "scaleY", 1.0f, 1.4f);
		ObjectAnimator diskAni1 = ObjectAnimator.ofFloat(disk, "scaleX", 1.0f, 1.3f);
		ObjectAnimator diskAni2 = ObjectAnimator.ofFloat(disk, "scaleY", 1.0f, 1.3f);
		AnimatorSet popupSet = new AnimatorSet();
		Interpolator inter1 = new DecelerateInterpolator();
		popupSet.setInterpolator(inter1);
		popupSet.playTogether(panelAnimation1, panelAnimation2, diskAni1, diskAni2);
		popupSet.start();
		panelAnimation1 = ObjectAnimator.ofFloat(coinPanel, "scaleX", 1.4f, 1.0f);
		panelAnimation2 = ObjectAnimator.ofFloat(coinPanel, "scaleY", 1.4f, 1.0f);
		diskAni1 = ObjectAnimator.ofFloat(disk, "scaleX", 1.3f, 1.0f);
		diskAni2 = ObjectAnimator.ofFloat(disk, "scaleY", 1.3f, 1.0f);
		AnimatorSet hideSet = new AnimatorSet();
		Interpolator inter2 = new DecelerateInterpolator();
		hideSet.setInterpolator(inter2);
		hideSet.playTogether(panelAnimation1, panelAnimation2, diskAni1, diskAni2);
		hideSet.setStartDelay(1000);
		// Only the shrink set carries the listener, so it fires once the whole pulse is over.
		hideSet.addListener(new AnimatorNotifyListener(this));
		hideSet.start();
		
	}
	
	final void playCoinPanelPulse() {
		View coinPanel = findViewById(R.id.coin_panel);
		// Each scale runs 200ms and the shrink starts 1000ms in, so the pulse lasts 1.2 seconds.
		// AnimationSet(false) keeps each child's own interpolator.
		ScaleAnimation coinAni1 = AnimationCache.scaleAnimation(1.0f, 1.4f,
				1.0f, 1.4f);
		coinAni1.setDuration(200);
		coinAni1.setInterpolator(getApplicationContext(),
				android.R.anim.decelerate_interpolator);
		ScaleAnimation coinAni2 = AnimationCache.scaleAnimation(1.4f, 1.0f,
				1.4f, 1.0f);
		coinAni2.setDuration(200);
		coinAni2.setStartOffset(1000);
		coinAni2.setInterpolator(getApplicationContext(),
				android.R.anim.accelerate_interpolator);
		AnimationSet popupSet = new AnimationSet(false);
		popupSet.addAnimation(coinAni1);
		popupSet.addAnimation(coinAni2);
		// Only the coin panel set carries the listener; the disk pulse runs the same timing
		// without one.
		popupSet.setAnimationListener(new AnimationNotifyListener(this));
		coinPanel.startAnimation(popupSet);
		ScaleAnimation diskAni1 = AnimationCache.scaleAnimation(1.0f, 1.3f,
				1.0f, 1.3f);
		diskAni1.setDuration(200);
		diskAni1.setInterpolator(getApplicationContext(),
				android.R.anim.decelerate_interpolator);
		ScaleAnimation diskAni2 = AnimationCache.scaleAnimation(1.3f, 1.0f,
				1.3f, 1.0f);
		diskAni2.setDuration(200);
		diskAni2.setStartOffset(1000);
		diskAni2.setInterpolator(getApplicationContext(),
				android.R.anim.accelerate_interpolator);
		AnimationSet hideSet = new AnimationSet(false);
		hideSet.addAnimation(diskAni1);
		hideSet.addAnimation(diskAni2);
		disk.startAnimation(hideSet);
	}
	
	/**
	 * Before a new round is shaken: the last round's chips leave the table and the winning-slot
	 * alerts are hidden.
	 */
	final void resetTableState() {
		((GameChipControllerSongBac) chipController).inflateChipLayout();
		resultAlert.hideWinAlerts();
	}

	/**
	 * When the result comes: the dealer's choice of this round is over and the betting countdown
	 * is emptied.
	 */
	final void resetRoundState() {
		roundRunning = false;
		progressView.reset();
	}

	/**
	 * When the bowl opens, the round's bets can no longer be withdrawn.
	 */
	final void resetBets() {
		actionControls.setResetBetEnabled(false);
	}

	/**
	 * The betting countdown set for the new round runs from now.
	 */
	final void onGameWasStart() {
		startTimer();
	}

	/**
	 * Dealers get state 6 whether or not a round runs. Others get state 1 between rounds and state
	 * 0 during one, and then can bet with their seat's cash when seated or the account cash when
	 * not.
	 */
	final void updateActionButtons() {
		try {
			boolean mIsMainPlayer = seats.containsKey(app.getUserInfo().name);
			// Dealer status compares mainSeat with the user's seat by reference.
			boolean isDealer = mainSeat != null && mainSeat == seats.get(app.getUserInfo().name);
			if(!playing) {
				((GameActionControlsXocDia) actionControls).setState(isDealer ? 6 : 1);
			}
			else {
				((GameActionControlsXocDia) actionControls).setState(isDealer ? 6 : 0);
				if(!isDealer) {
					actionControls.setBetEnabled(true, mIsMainPlayer ? 
							((SeatGeneral) seats.get(app.getUserInfo().name)).getCash() : app.getUserInfo().cash, actionControls.getMinBet(), actionControls.getMaxBet());
				}
			}
		}
		catch (GameException e) {
			// A GameException only logs; the bet button below is still set.
			AppLog.logError("XocDiaActivity", e.getMessage(), e);
		}
		((GameActionControlsXocDia) actionControls).setBetButtonEnabled("cai_xocdia".equals(mainPlayerId));
		
	}
	
	@Override
	protected final boolean isSeatEligible(final SongBacSeat cur) {
		// Every seat checked gets the dealer avatar; only the slot 0 seat whose player is
		// "cai_xocdia" passes.
		cur.showDealerAvatar();
		return cur.getSlot() == 0 && cur.playerInfo.name.equals("cai_xocdia");
	}
	
	@Override
	protected final void bindViews() {
		// The base binding runs first, so songBacControls exists before it is cast.
		super.bindViews();
		actionControls = (GameActionControlsXocDia) songBacControls;
		View coinPanel = findViewById(R.id.coin_panel);
		DimensUtils.scaleViewTree(coinPanel);
		// The coin ids are read from the coin panel, in the order the coin and face indexes use.
		coins[0] = (ImageView) coinPanel.findViewById(R.id.coin0);
		coins[1] = (ImageView) coinPanel.findViewById(R.id.coin1);
		coins[2] = (ImageView) coinPanel.findViewById(R.id.coin2);
		coins[3] = (ImageView) coinPanel.findViewById(R.id.coin3);
		disk = (ImageView) findViewById(R.id.disk);
		DimensUtils.scaleViewTree(disk);
		bowl = (ImageView) findViewById(R.id.bowl);
		DimensUtils.scaleViewTree(bowl);
		// the slots' plates, on the spots of initSlotRects as the slots' words over them
		DimensUtils.scaleViewTree(findViewById(R.id.slot_plates));
		// The history cell sizes are scaled from dimens before being passed on as whole pixels.
		setActionControlsState(
				(int) DimensUtils.scaleDimenFloat(getApplicationContext(), R.dimen.xocdia_history_cell_width),
				(int) DimensUtils.scaleDimenFloat(getApplicationContext(), R.dimen.xocdia_history_cell_height),
				(int) DimensUtils.scaleDimenFloat(getApplicationContext(), R.dimen.xocdia_history_cell_marginleft),
				(int) DimensUtils.scaleDimenFloat(getApplicationContext(), R.dimen.xocdia_history_cell_margintop),
				(int) DimensUtils.scaleDimenFloat(getApplicationContext(), R.dimen.xocdia_history_cell_img_size));
		userMoney = (TextView) findViewById(R.id.user_money);
		DimensUtils.scaleViewTree((View) userMoney);
		View user_moneyIcon = findViewById(R.id.ic_user_money);
		DimensUtils.scaleViewTree(user_moneyIcon);
		AppLog.logWithoutException("XocDiaActivity", "ic_user_money = " + DimensUtils.dpToScaledPixels(getApplicationContext(), 11));
		showOutPlayerButton = (ImageButton) findViewById(R.id.show_out_player);
	}
	
	@Override
	protected final void bindClickListeners() {
		super.bindClickListeners();
		// Both listeners need the views bound in bindViews, so bindViews must run first.
		actionControls.setListener(new XocDiaControlActionListener(this));
		showOutPlayerButton.setOnClickListener(new TogglePanelClickListener(this));
	}

	@Override
	public final void handleResponse(JsonResponse res) throws JSONException {
		// Only replies to the xoc dia command are handled, and of those only flag 1; any other
		// reply is ignored.
		if((AppHelper.arraysEqual(res.data, Command.xocDiaCommand))) {
			switch(res.flag) {
			case 1:
				handleBetResult(res);
				break;
			}
		}
	}

	@Override
	public final void onServerEvent(JSONArray params) throws JSONException {
		super.onServerEvent(params);
		// Controls are refreshed on every event. During a round, an event about the user while the
		// user is the main player also clears the alert.
		handler.post(new RefreshControlsTask(this));
		if(playing) {
			String playerName = params.getString(2);
			if(playerName.equals(app.getUserInfo().name) && app.getUserInfo().name.equals(mainPlayerId)) {
				handler.post(new ClearAlertTask(this));
			}
		}
	}

	@Override
	public final void onTableData(GameTable data) {
		// The snapshot must be a XocDiaTable. Seats and chips are cleared first, so the table is
		// rebuilt from nothing each time.
		XocDiaTable xdTable = (XocDiaTable) data;
		AppLog.logWithoutException("XocDiaActivity", "init table");
		actionControls.updateControls(1);
		clearSeats();
		((GameChipControllerSongBac) chipController).inflateChipLayout();
		playing = xdTable.ready;
		actionControls.setCurrentBet(xdTable.prize);
		for(int k = 0; k < data.players.length; k++) {
    		if(data.players[k] != null) {
    			PlayerData cur = data.players[k];
    			if(cur.position >= 0) {
    				final SongBacSeat seat = (SongBacSeat) addPlayer(cur.name, cur.coins, cur.position, cur.avatarUrl, cur.json);
    				
    				// The seat in slot 0 becomes the main seat, and its player the main player id.
    				mainSeat = seat.getSlot() == 0 ? seat : mainSeat;
        			mainPlayerId = seat.getSlot() == 0 ? seat.getPlayer().name : mainPlayerId;
        			
    			}
    			if(cur.name.equals(app.getUserInfo().name)) {
    				// The user's cash is taken from the snapshot entry and shown; the line after
    				// the loop shows the account cash again whether or not the user was found.
    				app.getUserInfo().cash = cur.coins;
    				userMoney.setText(MoneyFormat.formatCoinsAlt(cur.coins));
    			}
    		}
		}
		userMoney.setText(MoneyFormat.formatCoinsAlt(app.getUserInfo().cash));
		refreshSeats();
		if(xdTable.history != null) {
			actionControls.setBetLevels(xdTable.history, xdTable.prize);
		}
		boolean hasChips = false;
		if(xdTable.slots != null) {
			// Slot rects are needed only when the snapshot has slots, to place win alerts and
			// chips.
			initSlotRects();
			for (int i = 0; i < xdTable.slots.length; i++) {
				
				// Win alerts get a minimum width of 96dp, or 120dp for the EVEN and ODD slots.
				int minWidth = DimensUtils.dpToScaledPixels(getApplicationContext(), 96);
				if (xdTable.slots[i].slot.equals("EVEN")
						|| xdTable.slots[i].slot.equals("ODD"))
					minWidth = DimensUtils.dpToScaledPixels(getApplicationContext(), 120);
				
				resultAlert.showWinAlertInHolder((Rect) slotRects.get(xdTable.slots[i].slot),
						xdTable.slots[i].slot, minWidth);
				
				slotBets.put(xdTable.slots[i].slot,
						(int) xdTable.slots[i].state);
				((GameActionControlsXocDia) actionControls).setSlotBet(
						xdTable.slots[i].slot,
						(int) xdTable.slots[i].state,
						xdTable.slots[i].totalBet,
						xdTable.slots[i].ownBet);
				// Each pair's first value is a chip count and its second a bet value. A pair of
				// (2, 500) scatters two chips of the level for 500 from the matching bet view into
				// the slot, under the user's name.
				ArrayList pairs = actionControls.computeBetSplit(xdTable.slots[i].ownBet);
				for(int k = 0; k < pairs.size(); k++) {
					Pair pair = (Pair) pairs.get(k);
					for(int j = 0; j < (Long) pair.first; j++) {
						((GameChipControllerSongBac) chipController).scatterChip(
								actionControls.getBetViewFor((Long) pair.second),
								(Rect) slotRects.get(xdTable.slots[i].slot), 
								app.getUserInfo().name,
								xdTable.slots[i].slot, 
								actionControls.getLevelForBet((Long) pair.second),
								null,
								false);
					}
					// hasChips turns true only when the user's own bet splits into at least one
					// pair, and later enables the reset-bet control.
					hasChips = true;
				}
				// The rest of the slot total belongs to other players and is scattered from the
				// show-out-player button under "unknown_player".
				pairs = actionControls.computeBetSplit(xdTable.slots[i].totalBet - xdTable.slots[i].ownBet);
				for(int k = 0; k < pairs.size(); k++) {
					Pair pair = (Pair) pairs.get(k);
					for(int j = 0; j < (Long) pair.first; j++) {
						((GameChipControllerSongBac) chipController).scatterChip(
								showOutPlayerButton,
								(Rect) slotRects.get(xdTable.slots[i].slot), 
								"unknown_player",
								xdTable.slots[i].slot, 
								actionControls.getLevelForBet((Long) pair.second),
								null,
								false);
					}
				}
			}
		}
		if (xdTable.betValues != null) {
			updateBetValues(xdTable.betValues);
		}
		updateActionButtons();
		((GameActionControlsXocDia) actionControls).setResetBetEnabled(hasChips);
		
		// The countdown resumes only for a running round with time left. Players other than the
		// main player are capped at 24, so 30 remaining becomes 24 for them and stays 30 for the
		// main player.
		if(playing && xdTable.remainingTime > 0) {
			boolean differ = !mainPlayerId.equals(app.getUserInfo().name);
			if(differ) {
				setTimer(xdTable.remainingTime > 24 ? 24 : xdTable.remainingTime);
			}
			else {
				setTimer(xdTable.remainingTime);
			}
			startTimer();
			if(differ) {
				// Only players other than the main player get the delayed alert thread.
				DelayedAlertThread alertThread = new DelayedAlertThread(this);
				alertThread.start();
			}
			
		}
		
		if(tableInfoText != null) {
			tableInfoText.setText(MoneyFormat.formatCoinsAlt(xdTable.prize));
		}
		// Any non-empty table message is shown last.
		if(xdTable.message.length() > 0) {
			showDefaultMessage(xdTable.message);
		}
	}
	
}

/*
 * Base view for one player's seat: it shows avatar, name, cash, gift, dealer mark, win alert,
 * countdown and chat bubbles for a single UserInfo. createSeat picks the subclass that matches a
 * game type. rebuildViews inflates the layout named by layoutId, finds the child views, rebinds
 * the click listeners and then calls the onReady hook. Most setters write straight into the found
 * views, so they need rebuildViews to have run first; the name and cash setters also need a player
 * set through setPlayer. Several non-final methods are left empty here so subclasses can override
 * them.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.customviews.base.ChatMessage;
import com.ixnevan.games.songbac.SongBacSeat;
import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.games.songbai.poker.customviews.PokerSeat;
import com.ixnevan.games.songbai.xito.customviews.XitoSeat;
import com.ixnevan.object.ImageLoader;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.UserInfo;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.MoneyFormat;
import com.xocdia88.usdeveloper.R;

import java.util.Observable;
import java.util.Observer;

public class SeatGeneral extends RelativeLayout{

	public AlphaAnimation fadeInAnimation;
	public AlphaAnimation fadeOutAnimation;
	public ChatMessage chatMessage = null;
	public ImageView avatarView;
	protected TextView nameView;
	protected TextView cashView;
	protected ImageView giftView;
	protected RelativeLayout backgroundLayout;
	protected RelativeLayout playerLayout;
	public ImageView winAlertView;
	protected ImageView dealerView;
	protected ProgressView progressView;
	protected boolean dealer = false;
	public UserInfo playerInfo;
	protected android.widget.RelativeLayout.LayoutParams avatarParams;
	public ShopItem gift;
	protected View.OnClickListener avatarClickListener;
	protected View.OnClickListener giftClickListener;
	protected View.OnClickListener backgroundClickListener;
	/**
	 * Holds a SeatSelectListener that arrived before the avatar view existed; findViews later
	 * wires it through PendingAvatarClickListener.
	 */
	public SeatSelectListener pendingAvatarClick;
	public int position = 0;
	public int slot = 0;
	/**
	 * Read by isSeatActive and isActive; setActive also reports each change to onSeatStateChanged.
	 */
	public boolean active = true;
	public Handler handler = new Handler();
	/**
	 * Layout resource that rebuildViews inflates into this seat.
	 */
	protected int layoutId = 0;
	protected boolean winner = false;
	public boolean ready = false;
	Object lock = new Object();
	public SeatGeneral(Context context) {
		super(context);
	}

	public SeatGeneral(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SeatGeneral(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Matches the game type exactly and case-sensitively. Three types share BaiCaoSeat, and any
	 * other string gets a plain SeatGeneral. A null gameType throws NullPointerException.
	 */
	public static SeatGeneral createSeat(String gameType, Context context) {
		if (gameType.equals("LIENG")) {
			return new LiengSeat(context);
		} else if (gameType.equals("POKER")) {
			return new PokerSeat(context); 
		} else if (gameType.equals("XITO")) {
			return new XitoSeat(context);
		} else if (gameType.equals("BAICAO")) {
			return new BaiCaoSeat(context);
		} else if (gameType.equals("CHUONG")) {
			return new BaiCaoSeat(context);
		} else if (gameType.equals("BACAY")) {
			return new BaiCaoSeat(context);
		} else if (gameType.equals("XOCDIA")) {
			return new SongBacSeat(context);
		}
		return new SeatGeneral(context);
	}

	/**
	 * Empty hook. setActive passes 1 here when the seat becomes inactive and 0 when it becomes
	 * active.
	 */
	public void onSeatStateChanged(int state) {
		
	}

	public void setCash(long cash) {
		// Updates the player's cash as well as the label, so playerInfo and cashView must both be
		// set first.
		playerInfo.cash = cash;
		this.cashView.setText(MoneyFormat.formatShort(cash));
	}

	/** Chips this seat has put on the table in the current round. */
	public long bet = 0;

	public final void setBet(long bet) {
		this.bet = bet;
	}

	public final void setGiftClickListener(android.view.View.OnClickListener l) {
		giftClickListener = l;
		if (giftView != null) {
			giftView.setOnClickListener(l);
		}
	}

	/**
	 * If the avatar view is not found yet, the listener waits in pendingAvatarClick until
	 * findViews wires it.
	 */
	public final void setAvatarClickListener(SeatSelectListener seaSelectListener) {
		if (avatarView != null) {
			avatarView.setOnClickListener(new AvatarClickListener(
					this, seaSelectListener));
		} else {
			pendingAvatarClick = seaSelectListener;
		}
	}

	/** A plain click listener for the avatar; bindClickListeners applies it again after rebuilds. */
	public final void setAvatarClickListener(View.OnClickListener l) {
		// Stored so bindClickListeners can apply it again after each rebuild; with no view yet,
		// only the field is set.
		avatarClickListener = l;
		if (avatarView != null) {
			avatarView.setOnClickListener(l);
		}
	}

	/**
	 * Hien thi gift
	 * 
	 * @param gift
	 * @param wm
	 */
	public final void showGift(ShopItem gift, WindowManager wm) {
		// A null gift is ignored, and the current gift field and image stay as they are.
		if (gift != null) {
			this.gift = gift;
			String imageUrl = gift.getImageUrl(wm);
			if (imageUrl != null && !imageUrl.equals("")) {
				// loadImage is given a DialogCallback for this seat. When it returns no bytes at
				// once, the default gift image is shown.
				byte[] thumb = ImageLoader.getInstance().loadImage(
						new DialogCallback(this), imageUrl);
				if (thumb!= null) {
					try{
						Bitmap image = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
						giftView.setImageBitmap(image);
					}catch (OutOfMemoryError e) {
						AppLog.logMessage("OUT OF MEMORY: "+gift.getName()+" "+ imageUrl+" "+thumb.length);
						e.printStackTrace();
					}
				} else {
					giftView.setImageResource(R.drawable.gamegift);
				}
			} else {
				giftView.setImageResource(R.drawable.gamegift);
			}
		}
	}

	/**
	 * Thiet lap thong tin player
	 * 
	 * @param info
	 */
	public void setPlayer(UserInfo info, boolean win) {
		// refreshPlayer runs before winner is stored and needs the views from findViews; a null
		// info throws inside it.
		this.playerInfo = info;
		refreshPlayer();
		this.winner = win;
	}

	/**
	 * 
	 * Ham hien thi bong bong chat tren avatar
	 * 
	 * @param text
	 */
	public final void showChatBubble(String text) {
		// Null or empty text shows no bubble.
		if (text != null && !text.equals("")) {
			TextView bubble = new TextView(getContext());
			int bubbleWidth = getResources().getDimensionPixelOffset(R.dimen.dimen102);
			int bubbleHeigth = getResources().getDimensionPixelOffset(R.dimen.dimen28);
			LayoutParams params = new LayoutParams(bubbleWidth,bubbleHeigth);
			int[] position = computeBubblePosition(bubbleWidth, bubbleHeigth);
			params.setMargins(position[0], position[1], 0, 0);
			bubble.setLayoutParams(params);	
			bubble.setText(text);
			bubble.setTextColor(Color.YELLOW);
			bubble.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
			bubble.setGravity(Gravity.CENTER);
			bubble.setBackgroundColor(Color.parseColor("#CC000000"));
			
			Resources r = this.getResources();
			
			AnimationSet set = new AnimationSet(true);
			// Entry animation: the bubble slides up from twice dimen34 below its spot while fading
			// in, over 500 ms.
			TranslateAnimation animation = new TranslateAnimation(0, 0, r.getDimensionPixelOffset(R.dimen.dimen34)*2, 0);			
			AlphaAnimation animation0 = new AlphaAnimation(0, 1f);
			set.addAnimation(animation);
			set.addAnimation(animation0);
			set.setDuration(500);
			
			Resources r1 = getResources();
			AnimationSet set1 = new AnimationSet(true);
			TranslateAnimation animation1 = new TranslateAnimation(0, 0, 0, r1.getDimensionPixelOffset(R.dimen.dimen34)*2);
			AlphaAnimation animation01 = new AlphaAnimation(1f, 0);
			set1.addAnimation(animation1);
			set1.addAnimation(animation01);
			set1.setDuration(500);
			// The exit starts 2500 ms in and lasts 500 ms, so the bubble stays on screen about 3
			// seconds. BubbleRemoveListener receives the events of this exit set.
			set1.setStartOffset(2500);
			set1.setAnimationListener(new BubbleRemoveListener(this, bubble));
			addView(bubble);
			// Passing false lets each inner set keep its own interpolator, and both play under
			// this one set on the bubble.
			AnimationSet bubbleSet = new AnimationSet(false);
			bubbleSet.addAnimation(set);
			bubbleSet.addAnimation(set1);
			bubble.startAnimation(bubbleSet);
		}
	}

	public void removeObserver( Observer o) {
		
	}
	/**
	 * Converts the avatar's screen position to coordinates inside this seat by subtracting the
	 * seat's own screen position. It then centers the bubble over the player background and rests
	 * the bubble's bottom on the background's bottom plus 2 dp. For example, with a background
	 * width of 100 px and a bubble width of 102 px, x is the avatar's x + 50 - 51, one pixel left
	 * of the avatar.
	 */
	protected int[] computeBubblePosition(int bubbleWith,int bubbleHeight){
		int[] avatarLocation = getAvatarLocation();
		int[] myLocation = new int[2];
		this.getLocationOnScreen(myLocation);
		avatarLocation[0] -= myLocation[0];
		avatarLocation[1] -= myLocation[1];
		int[] position = new int[2];
		position[0] = avatarLocation[0] + getResources().getDimensionPixelOffset(R.dimen.player_background_width)/2 - bubbleWith/2;
		// Applies only when the avatar sits at the seat's left edge and the centered x is smaller
		// than the seat's screen x; x then becomes that screen x.
		if(position[0] < myLocation[0] && avatarLocation[0] == 0){
			position[0] = myLocation[0];
		}
		position[1] = avatarLocation[1] + getResources().getDimensionPixelOffset(R.dimen.player_background_height) - bubbleHeight;
		position[1] += TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,getResources().getDisplayMetrics());
		return position;
	}
	/**
	 * Thiet lap slot cho player
	 * 
	 * @param slot
	 */
	public void setSlot(int slot) {
		this.slot = slot;
		// Before the views or the player exist, only the slot number is stored.
		if(nameView != null && playerInfo != null){
			refreshName();
		}
	}

	public void addObserver(Observer o) {
		
	}

	public void onTurnChanged(int turn) {
		
	}
	
	public void setDealer(boolean value) {
		dealer = value;
		if (value) {
			dealerView.setVisibility(View.VISIBLE);
		} else {
			dealerView.setVisibility(View.GONE);
		}
	}
	/**
	 * Reset rebuild views
	 */
	protected void rebuildViews(){
		// The order matters: old children are removed first, then the layout is inflated, then
		// findViews points the fields at the new views, then listeners are bound, and finally the
		// onReady hook runs.
		this.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(layoutId, this);
		findViews();
		bindClickListeners();
		onReady();
	}

	public void showWinner(boolean force) {
		// The name label is replaced even without force; refreshName puts the name back.
		nameView.setText("WINNER");
		if (force) {
			// The alert waits WinAlertDurationInMillis and then fades out over
			// ActivityChangingDuration; WinAlertHideListener receives the animation's events.
			winAlertView.setVisibility(View.VISIBLE);
			AlphaAnimation animation = new AlphaAnimation(
					1,0);
			animation.setDuration(getContext().getResources().getInteger(
					R.integer.ActivityChangingDuration));
			animation.setStartOffset(getContext().getResources().getInteger(
					R.integer.WinAlertDurationInMillis));
			animation.setAnimationListener(new WinAlertHideListener(this));
			winAlertView.startAnimation(animation);
		}
	}

	public boolean isSeatActive() {
		return active;
	}

	public void onReset() {

	}

	public void onReady(){
		
	}

	public final void setActive(final boolean active){
		this.active = active;
		// 1 means inactive and 0 means active.
		if(active == false){
			onSeatStateChanged(1);
		}else{
			onSeatStateChanged(0);
		}		
	}

	protected void bindClickListeners() {
		giftView.setOnClickListener(giftClickListener);
		// A pending SeatSelectListener wired in findViews is kept unless a plain listener was set,
		// because passing null here would remove it.
		if (avatarClickListener != null || pendingAvatarClick == null) {
			avatarView.setOnClickListener(avatarClickListener);
		}
		backgroundLayout.setOnClickListener(backgroundClickListener);
	}

	/**
	 * Refresh text name and avatar
	 */
	protected void refreshPlayer() {
		// Neu khong phai avatar mac dinh
		avatarView.setVisibility(View.VISIBLE);
		// The avatar image is fetched only when identity is not hidden and the URI is non-empty.
		// AvatarImageCallback is handed the request, and a null result from loadImage leaves the
		// current image in place.
		if (!AppConfig.hideIdentity && playerInfo.avatarUri != null
				&& playerInfo.avatarUri.length() >0) {
			String url = playerInfo.avatarUri;
			byte[] thumb = ImageLoader.getInstance().loadImage(new AvatarImageCallback(
					this), url);
			if (thumb != null) {
				Bitmap image = BitmapFactory.decodeByteArray(thumb, 0,
						thumb.length);
				// The decoded bitmap is cut to a circle before display.
				Bitmap immageCircle = AppHelper.toCircleBitmap(image);
				avatarView.setImageBitmap(immageCircle);
			}
		}

		refreshName();
		setCash(playerInfo.cash);
	}

	protected void findViews() {
		avatarView = (ImageView) findViewById(R.id.avatar);
		nameView = (TextView) findViewById(R.id.name);
		cashView = (TextView) findViewById(R.id.cash);
		giftView = (ImageView) findViewById(R.id.gift);
		backgroundLayout = (RelativeLayout) findViewById(R.id.background);
		playerLayout = (RelativeLayout) findViewById(R.id.player);
		winAlertView = (ImageView) findViewById(R.id.win_alert);
		// After each rebuild the win alert starts hidden, and so does the dealer mark when the
		// layout has one.
		this.winAlertView.setVisibility(View.GONE);
		dealerView = (ImageView) findViewById(R.id.dealer);
		if (dealerView != null)
			dealerView.setVisibility(View.GONE);
		if (pendingAvatarClick != null) {
			avatarView.setOnClickListener(new PendingAvatarClickListener(this));
		}
		// Carries the observable from the old ProgressView to the newly found one, so observers
		// added before a rebuild stay attached. If the new layout has no progress view, the
		// reference is dropped.
		Observable ob = null;
		if(progressView != null){
			ob = progressView.observable;
		}
		progressView = (ProgressView) findViewById(R.id.progressview);
		if(progressView != null){
			progressView.observable = ob;
		}

		// With hidden identity, a fixed placeholder avatar replaces any image.
		if (AppConfig.hideIdentity) {
			avatarView.setImageResource(R.drawable.avatar2013_do);
		}
	}

	protected void onClear() {

	}

	public void onShow(){}
	public void onHide(){}
	public final boolean isDealer() {
		return dealer;
	}

	public final int getSlot() {
		return slot;
	}

	public final long getCash() {
		// Throws NullPointerException until setPlayer has supplied a player.
		return playerInfo.cash;
	}

	public final UserInfo getPlayer() {
		return playerInfo;
	}

	public final boolean isActive() {
		return active;
	}

	/**
	 * <dl>
	 * <dt>Purpose:</dt>
	 * <dd>Refresh player's nick name to Player's layout.</dd>
	 * </dl>
	 */
	public final void refreshName(){
		// With hidden identity every seat shows the same masked name. In both cases the text color
		// is set to white.
		if(AppConfig.hideIdentity){
			nameView.setText("*****");
		}else{
			nameView.setText(playerInfo.name);
		}
		nameView.setTextColor(Color.WHITE);
	}
	
	/**
	 * Tra ve vi tri hien tai cua element Cash cua view trong parent khi animation di chuyen Cash tu 
	 * view cu ve hoac tu view ve view
	 * @return
	 */
	public int[] getCashLocation(){
		int[] result = new int[2];
		cashView.getLocationOnScreen(result);
		return result;
	}
	
	/**
	 * Ham dung de lay vi tri mac dinh de di chuyen animation. Mac dinh player dung o giua ban
	 * @return
	 */
	public int[] getDefaultLocation(){
		// The base seat returns the origin; subclasses can override this to return another point.
		return new int[]{0,0};
	}
	/**
	 * Ham dung de lay vi tri khi di chuyen dong xu danh lan o tren Avatar
	 * 
	 * @return
	 */
	public final int[] getAvatarLocation(){
		int[] result = new int[2];
		// The position comes from the player layout, not from the avatar image.
		playerLayout.getLocationOnScreen(result);
		return result;
	}
	/**
	 * Ham dung de lay vi tri khi di chuyen gift
	 * 
	 * @return
	 */
	public int[] getBackgroundLocation(){
		int[] result = new int[2];
		backgroundLayout.getLocationOnScreen(result);
		return result;
	}
	
	/**
	 * tra ve vi tri gift giua ngang, voi toa do y bang toa do y center
	 * @return
	 */
	public final int[] getGiftLocation(){
		// Adds half the width and half the height to the top-left screen corner to give the gift's
		// center. Before layout both sizes are 0, so the result is the corner itself.
		int[] result = new int[2];
		giftView.getLocationOnScreen(result);
		int w = giftView.getWidth();
		int h = giftView.getHeight();
		result[0] += w/2;
		result[1] += h/2;
		return result;
	}
	/**
	 * Kiem tra seat co phai la winner hay khong
	 * 
	 * @return : false - Neu khong phai la winner, true - Neu la winner
	 */
	public final boolean isWinner() {
		return winner;
	}
}

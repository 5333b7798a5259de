/*
 * Seat view for the songbac tables: an avatar with name, cash, gift and a dealer badge, placed by
 * margins that depend on its slot. setSlot drives the layout. It stores the slot, lets onClear
 * compute avatarParams, rebuilds the child views, scales them and applies the params. Player data
 * arrives through setPlayer and refreshPlayer, which asks the image loader for the avatar and
 * shows a circular copy when bytes come back. getBackgroundLocation estimates the seat's screen
 * position from its margins, and getLocationOnScreen falls back to that estimate when the real
 * position is (0, 0).
 */
package com.ixnevan.games.songbac;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.object.ImageLoader;
import com.ixnevan.object.UserInfo;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.xocdia88.usdeveloper.R;

public class SongBacSeat extends SeatGeneral {
   /**
    * Badge image found in findViews. showDealerMark(true) makes it visible, and showDealerAvatar
    * swaps its picture.
    */
   protected ImageView dealerBadge;

   /**
    * Reads the layout id from the styled attributes and builds the views. Any exception is logged,
    * which can leave a seat whose views were never built.
    */
   public SongBacSeat(Context context, AttributeSet attrs) {
      super(context, attrs, 0);

      try {
         this.readStyle(attrs, 0);
         this.rebuildViews();
      } catch (Exception e) {
         AppLog.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
      }

   }

   private void readStyle(AttributeSet attrs, int defStyle) {
      // Index 0 of the SONG_BAC_SEAT styleable picks the layout, and without that attribute the
      // default seat layout is used. The TypedArray is recycled after reading, as Android
      // requires.
      TypedArray styledAttributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.SONG_BAC_SEAT, defStyle, 0);
      this.layoutId = styledAttributes.getResourceId(0, R.layout.game_song_bac_seat);
      styledAttributes.recycle();
   }

   /**
    * Unlike the other constructors, this one reads no style and does not call rebuildViews itself.
    */
   public SongBacSeat(Context context) {
      super(context, null);
   }

   public SongBacSeat(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);

      try {
         this.readStyle(attrs, defStyle);
         this.rebuildViews();
      } catch (Exception e) {
         AppLog.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
      }

   }

   @Override
   protected final void findViews() {
      super.findViews();
      this.dealerBadge = (ImageView)this.findViewById(R.id.server_chuong);
      // The avatar starts with the default image until refreshPlayer replaces it.
      Bitmap defaultAvatar = BitmapFactory.decodeResource(this.getResources(), R.drawable.avatar_default);
      this.avatarView.setImageBitmap(defaultAvatar);
      RelativeLayout.LayoutParams giftParams = (RelativeLayout.LayoutParams)this.giftView.getLayoutParams();
      // Slots 0 to 4 pin the gift to the parent's right edge (-1 is RelativeLayout.TRUE) and move
      // the old left margin to the right. For example, slot 2 with leftMargin 10 gets margins (0,
      // top, 10, 0). Slots 5 and up keep the layout's placement.
      if(this.slot < 5) {
         giftParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
         giftParams.setMargins(0, giftParams.topMargin, giftParams.leftMargin, 0);
      }

      this.giftView.setScaleType(ImageView.ScaleType.CENTER_CROP);
   }

   @Override
   protected final void onClear() {
      int left;
      this.avatarParams = new RelativeLayout.LayoutParams(DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.player_vip_songbac_width), DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.player_vip_songbac_height_progressview));
      if(this.slot != 0) {
         this.avatarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
         this.avatarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
      }

      this.layoutId = R.layout.game_song_bac_seat;
      RelativeLayout.LayoutParams params = this.avatarParams;
      int top = 0;
      int right = 0;
      switch(this.slot) {
      case 0:
         left = (DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.default_width) - DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.player_vip_songbac_width)) / 2;
         top = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_01287_margin_top);
         break;
      case 1:
         left = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_1_margin_left);
         top = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_01287_margin_top);
         break;
      case 2:
         left = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_2_margin_left);
         top = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_01287_margin_top);
         break;
      case 3:
         left = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_34_margin_left);
         top = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_36_margin_top);
         break;
      case 4:
         left = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_34_margin_left);
         top = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_45_margin_top);
         break;
      case 5:
         left = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_56_margin_left);
         top = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_45_margin_top);
         break;
      case 6:
         left = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_56_margin_left);
         top = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_36_margin_top);
         break;
      case 7:
         left = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_7_margin_left);
         top = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_01287_margin_top);
         break;
      case 8:
         left = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_8_margin_left);
         top = DimensUtils.scaleDimenPixels(this.getContext(), R.dimen.seat_song_bac_01287_margin_top);
         break;
      default:
         left = 0;
      }

      params.setMargins(left, top, right, 0);
   }

   public final void showDealerAvatar() {
      // Only changes the badge picture; showDealerMark sets its visibility.
      this.dealerBadge.setImageResource(R.drawable.avatar_xocdia_nhacai);
   }

   @Override
   public final void setCash(long cash) {
      super.setCash(cash);
   }

   /**
    * true hides the background and gift and shows the badge. false changes nothing, so a badge
    * shown once stays until something else hides it.
    */
   public final void showDealerMark(boolean isShow) {
      if(isShow) {
         this.backgroundLayout.setVisibility(View.INVISIBLE);
         this.giftView.setVisibility(View.INVISIBLE);
         this.dealerBadge.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public final void setPlayer(UserInfo userInfo, boolean isCurrentUser) {
      super.setPlayer(userInfo, isCurrentUser);
      if(isCurrentUser) {
         this.winAlertView.setVisibility(View.VISIBLE);
         AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
         long duration = (long)this.getContext().getResources().getInteger(R.integer.ActivityChangingDuration);
         fadeIn.setDuration(duration);
         this.winAlertView.startAnimation(fadeIn);
      }

   }

   @Override
   public final void setSlot(int _slot) {
      super.setSlot(_slot);
      this.onClear();
      this.rebuildViews();
      DimensUtils.scaleViewTree(this);
      this.setLayoutParams(this.avatarParams);
      if(this.pendingAvatarClick != null) {
         this.avatarView.setOnClickListener(new SeatActionClickListener(this));
      }

   }

   @Override
   public final void showWinner(boolean isWinner) {
      if(isWinner) {
         this.winAlertView.setVisibility(View.VISIBLE);
         AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
         long duration = (long)this.getContext().getResources().getInteger(R.integer.ActivityChangingDuration);
         fadeOut.setDuration(duration);
         long startOffset = (long)this.getContext().getResources().getInteger(R.integer.WinAlertDurationInMillis);
         fadeOut.setStartOffset(startOffset);
         Animation.AnimationListener listener = new AvatarAnimationListener(this);
         fadeOut.setAnimationListener(listener);
         this.winAlertView.startAnimation(fadeOut);
      }

   }

   @Override
   protected final void refreshPlayer() {
      AppLog.logWithoutException("SeatGeneral", "Seat initControlsForPlayer : " + this.playerInfo.name);

      this.avatarView.setVisibility(View.VISIBLE);
      if(!AppConfig.hideIdentity && this.playerInfo.avatarUri != null && this.playerInfo.avatarUri.length() > 0) {
         byte[] avatarBytes = ImageLoader.getInstance().loadImage(new AvatarUpdateObserver(this), this.playerInfo.avatarUri);

         try {
            if(this.playerInfo.avatarUri != null && avatarBytes != null) {
               Bitmap decoded = BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.length);
               Bitmap circle = AppHelper.toCircleBitmap(decoded);
               this.avatarView.setImageBitmap(circle);
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }

      this.refreshName();
      super.setCash(this.playerInfo.cash);
   }

   @Override
   public final int[] getBackgroundLocation() {
      int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
      int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
      int longSide;
      if(screenWidth > screenHeight) {
         longSide = this.getResources().getDisplayMetrics().widthPixels;
      } else {
         longSide = this.getResources().getDisplayMetrics().heightPixels;
      }

      int currentHeight = this.getResources().getDisplayMetrics().heightPixels;
      int currentWidth = this.getResources().getDisplayMetrics().widthPixels;
      int shortSide;
      if(currentHeight < currentWidth) {
         shortSide = this.getResources().getDisplayMetrics().heightPixels;
      } else {
         shortSide = this.getResources().getDisplayMetrics().widthPixels;
      }

      Context widthContext = this.getContext();
      int scaledWidth = DimensUtils.dpToScaledPixels(widthContext, 480);
      Context heightContext = this.getContext();
      int scaledHeight = DimensUtils.dpToScaledPixels(heightContext, 320);
      int offsetX = (longSide - scaledWidth) / 2;
      int offsetY = (shortSide - scaledHeight) / 2;
      RelativeLayout.LayoutParams params = this.avatarParams;
      int x = offsetX + params.leftMargin;
      int y = offsetY + this.avatarParams.topMargin;
      return new int[]{x, y};
   }

   @Override
   public void getLocationOnScreen(int[] location) {
      super.getLocationOnScreen(location);
      // When the real position is (0, 0), as it can be before layout, the estimate replaces it.
      // location must hold at least two elements.
      if(location[0] == 0 && location[1] == 0) {
         System.arraycopy(this.getBackgroundLocation(), 0, location, 0, 2);
      }

   }
}

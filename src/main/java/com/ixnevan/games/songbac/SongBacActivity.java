/*
 * Base screen for the songbac table games. onCreate binds the shared views and applies the table
 * carried by the launching intent. Later table replies arrive in onTableInfoResponse or
 * onTableUpdate; each replaces tableData and flows into onTableData, which clears and refreshes
 * the seats and the prize label. Player seats are built by addPlayer, which stores and attaches
 * them, or by addPlayerWithView, which only builds one. Subclasses decide which seat shows the
 * dealer mark and how one player's bet entry is formatted. Server commands go out through
 * XocDiaRequest with the gameType and tableId that initTable sets.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.api.request.XocDiaRequest;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SeatSelectListener;
import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.customviews.base.GameChipController;
import com.ixnevan.games.GameActivity;
import com.ixnevan.games.GameInfoManager;
import com.ixnevan.games.data.GameTable;
import com.ixnevan.games.data.GameTableFactory;
import com.ixnevan.games.data.PlayerSummary;
import com.ixnevan.games.songbac.customviews.GameActionControlsSongBac;
import com.ixnevan.games.songbac.customviews.GameResultAlertControllerSongBac;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.ixnevan.games.songbac.customviews.ViewHelp;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.UserInfo;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.MoneyFormat;
import com.ixnevan.utils.sound.SoundManager;
import com.ixnevan.utils.theme.ThemeManager;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SongBacActivity extends GameActivity {
   final String TAG;
   /**
    * Seat at position 0, set by addPlayer; it stays as it was when a player is added at any other
    * position.
    */
   protected SongBacSeat mainSeat;
   protected TextView alertMessage;
   protected ImageButton helpButton;
   protected GameChipController chipController;
   protected GameResultAlertControllerSongBac resultAlert;
   protected GameActionControlsSongBac songBacControls;
   protected GameTable tableData;
   /**
    * Id of the player added at position 0, empty until then. TableStartTask compares it with the
    * signed-in user's name to choose its timer branch.
    */
   protected String mainPlayerId;
   /** The last seat-dialog listener handed to addPlayerWithView. */
   SeatSelectListener seatSelectListener;
   protected SongbacProgressView progressView;
   protected ImageButton showBetResultButton;
   /**
    * Theme images loaded by setBackgroundImage, kept so onDetachedFromWindow can recycle them on
    * API levels below 11.
    */
   Bitmap tableBitmap;
   Bitmap backgroundBitmap;

   /**
    * mainPlayerId starts empty rather than null, so the equals call in TableStartTask does not
    * throw before a position-0 player joins.
    */
   public SongBacActivity() {
      this.TAG = "SongBacActivity";
      this.mainPlayerId = "";
   }

   @Override
   protected final SeatGeneral createSeat(String userId, long cash, long value, int position, String name, String gift, boolean flag) {
      return null;
   }

   protected void onGameSetup() {
   }

   protected void refreshGameState() {
   }

   /**
    * GameActivityObserver calls this when our turn timer ends; no seat of this screen gets that
    * observer (seats only remove it), so it is not called here.
    */
   @Override
   protected void autoLogin() {
   }

   /**
    * Builds a seat that is neither stored in seats nor attached through seatManager, unlike
    * addPlayer. It sits in slot 0 and takes the given avatar listener. It counts as the signed-in
    * user's seat when userId equals that user's name. The casts assume SeatGeneral.createSeat
    * returns a SongBacSeat for this gameType; any other type throws ClassCastException.
    */
   protected final SeatGeneral addPlayerWithView(String userId, long cash, String avatarUrl, SeatSelectListener listener) {
      SeatGeneral seat = SeatGeneral.createSeat(this.gameType, this.getApplicationContext());

      // A GameException here is ignored and the seat is still returned; if setting the listener
      // throws, setSlot is skipped as well.
      try {
         seat.setAvatarClickListener(listener);
         seat.setSlot(0);
      } catch (GameException e) {
         ;
      }

      UserInfo userInfo = new UserInfo(userId, cash, avatarUrl);
      seat.setPlayer(userInfo, userId.equals(this.app.getUserInfo().name));

      ((SongBacSeat)seat).showDealerMark(this.isSeatEligible((SongBacSeat)seat));
      return seat;
   }

   /**
    * Creates the seat for a player at a table position, wires its gift and avatar clicks, records
    * it in seats under userId and attaches it through seatManager. Position 0 also sets mainSeat
    * and mainPlayerId. The subclass decides whether the dealer mark shows, after setPlayer has
    * given the seat its player.
    */
   protected final SeatGeneral addPlayer(String userId, long cash, int position, String avatarUrl, String giftJson) {
      SeatGeneral seat = SeatGeneral.createSeat(this.gameType, this.getApplicationContext());
      AppLog.logWithoutException("SongBacActivity", "SongBacActivityaddPlayer : " + userId + " pos : " + position);
      seat.setGiftClickListener(new SeatButtonClickListener(this, seat));
      seat.setAvatarClickListener(new SeatButtonClickListener(this, seat));
      // For a SongBacSeat, setSlot recomputes the seat's margins for this position and reapplies
      // its layout params.
      seat.setSlot(position);
      seat.position = position;
      seat.setActive(true);
      if(position == 0) {
         this.mainSeat = (SongBacSeat)seat;
      } else {
         this.mainSeat = this.mainSeat;
      }

      if(position == 0) {
         this.mainPlayerId = userId;
      }

      UserInfo userInfo = new UserInfo(userId, cash, avatarUrl);
      boolean isCurrentUser = userId.equals(this.app.getUserInfo().name);
      seat.setPlayer(userInfo, isCurrentUser);
      ((SongBacSeat)seat).showDealerMark(this.isSeatEligible((SongBacSeat)seat));
      seat.removeObserver(this.seatObserver);

      // giftJson must hold a JSON object; an empty or malformed string raises JSONException, which
      // skips only the gift, and the seat is still added.
      try {
         JSONObject giftObject = new JSONObject(giftJson);
         ShopItem shopItem = new ShopItem(giftObject);
         seat.showGift(shopItem, this.getWindowManager());
      } catch (JSONException e) {
         ;
      }

      seat.removeObserver(this.seatObserver);
      this.seats.put(userId, seat);
      // Clears whatever seatHolderView shows at this position before the seat itself is attached.
      this.seatHolderView.removeSeat(position);
      // The seat view is attached through seatManager. When its slot was already taken, this is
      // treated as a reconnect, and the table is requested again through onRequestDone.
      if(!this.seatManager.addSeat(seat)) {
         AppLog.logWithoutException("SongBacActivity", "check player in players: " + this.app.getUserInfo().name + ", " + this.seats.containsKey(this.app.getUserInfo().name));
         AppLog.logWithoutException("SongBacActivity", "SongBac Activity add player reconnect");
         this.onRequestDone(this.gameType, this.tableId, this.seats.containsKey(this.app.getUserInfo().name));
      }

      return seat;
   }

   @Override
   public void handleResponse(JsonResponse response) throws JSONException {
   }

   /**
    * Game replies take the same way as every other reply.
    */
   @Override
   protected final void onGameResponse(JsonResponse response) throws JSONException {
      this.handleResponse(response);
   }

   @Override
   public void handleMessage(GameDataResponse response) throws JSONException {
   }

   @Override
   protected final void setupActions(GameActionControls controls) {
      // The cast requires a GameActionControlsSongBac. bindViews scales songBacControls after
      // super.bindViews, so this field must be set by then.
      this.songBacControls = (GameActionControlsSongBac)controls;
   }

   @Override
   protected final void onTableInfoResponse(JsonResponse response) throws JSONException {
      // Builds the table from the reply's ok array. When the new table has a summary, it keeps the
      // extraTag and note of the current tableData, so tableData must already be set, as onCreate
      // does from the intent.
      GameTable table = GameTableFactory.createTable(response.getJSONArray("ok"), true, this.gameType);
      if(table.summary != null) {
         table.extraTag = this.tableData.extraTag;
         table.note = this.tableData.note;
      }

      this.tableData = table;
      AppLog.logWithoutException("SongBacActivity", Thread.currentThread().getName());
      this.onTableData(this.tableData);
   }

   /**
    * Nothing to do before onTableUpdate, which the join also calls and which applies the table.
    */
   @Override
   protected final void onTableInfo(GameTable table) {
   }

   @Override
   public final void onTableUpdate(GameTable table) {
      this.tableData = table;
      // initTable stores extraTag as tableId and note as gameType.
      this.initTable(table.extraTag, table.playerCount, table.note);
      this.onTableData(table);
   }

   public final void onEventArray(JSONArray data) {
   }

   @Override
   public final void onRoomUpdate(JSONArray data) throws JSONException {
      AppLog.logWithoutException("SongBacActivity", "SBI2playerJoinIntoTable");
      boolean isJoined;
      // Any non-zero first element counts as joined: 1 or -1 give true, and 0 gives false.
      if(data.getInt(0) != 0) {
         isJoined = true;
      } else {
         isJoined = false;
      }

      // The join is applied later on the handler's thread by SongBacStartTask, with the raw data
      // and the flag.
      this.handler.post(new SongBacStartTask(this, data, isJoined));
   }

   @Override
   protected final void initTable(String tableId, int playerCount, String gameName) {
      // Sets the fields that requestTableInfo and showPlayerDialog send with each command, and
      // that getHelpImages and setBackgroundImage read.
      this.tableId = tableId;
      this.seatCount = playerCount;
      this.gameType = gameName;
   }

   protected final void setActionControlsState(int first, int second, int third, int fourth, int fifth) {
      this.songBacControls.initGrid(first, second, third, fourth, fifth);
   }

   protected final void setTimer(int remaining) {
      // setRemainingTime is a static call, so the value is set class-wide; this screen's view then
      // gets the same number as its progress.
      SongbacProgressView.setRemainingTime(remaining);
      this.progressView.setProgress(remaining);
   }

   protected final void startTimer() {
      this.progressView.start();
   }

   public final void onTurnChanged(String userId, int value) {
   }

   public final void onBetsUpdate(JSONArray data) {
   }

   @Override
   protected void bindViews() {
      // seatManager, songBacControls and tableInfoText are used below but are not set in this
      // method, so they must be ready once the base setup returns.
      super.bindViews();
      this.alertMessage = (TextView)this.findViewById(R.id.alertmessage);
      // The alert stays hidden until a round needs it.
      this.alertMessage.setVisibility(View.GONE);
      DimensUtils.scaleViewTree((View)this.alertMessage);
      this.helpButton = (ImageButton)this.findViewById(R.id.buttonhelp);
      // The help overlay is scaled only when the ratio is above 1; at or below it, the overlay
      // keeps its layout sizes.
      if(DimensUtils.scaleRatio > 1.0F) {
         DimensUtils.scaleViewTree((ViewHelp)this.findViewById(R.id.help));
      }

      this.helpButton.setOnClickListener(new HelpClickListener(this));
      this.chipController = (GameChipController)this.findViewById(R.id.gamegatherchip);
      this.chipController.layoutForDisplay(this.getWindowManager().getDefaultDisplay());
      this.resultAlert = (GameResultAlertControllerSongBac)this.findViewById(R.id.gameResultAlert);
      DimensUtils.scaleViewTree(this.seatManager.container);
      DimensUtils.scaleViewTree(this.songBacControls);
      this.progressView = (SongbacProgressView)this.findViewById(R.id.timer);
      this.progressView.init();
      this.progressView.setTimerListener(new ActivityUpdateObserver(this));
      DimensUtils.scaleViewTree(this.progressView);
      DimensUtils.scaleViewTree((View)this.tableInfoText);
      this.showBetResultButton = (ImageButton)this.findViewById(R.id.show_bet_result);
      this.showBetResultButton.setOnClickListener(new BetButtonClickListener(this));
   }

   @Override
   public final void onSeatChanged(SeatGeneral seat) {
   }

   @Override
   public final void onTurnChanged() {
   }

   /**
    * Seats are cleared through the base class, then refreshSeats rebuilds them, and playing
    * mirrors table.ready. When tableInfoText exists, it shows the game name, a colon and the
    * formatted prize.
    */
   public void onTableData(GameTable table) {
      super.clearSeats();
      this.playing = table.ready;
      PlayerSummary summary = table.summary;
      this.refreshSeats();
      if(this.tableInfoText != null) {
         this.tableInfoText.setText(GameInfoManager.getGameName(this.gameType, this.getApplicationContext()) + ": " + MoneyFormat.formatCoinsAlt(table.prize));
      }

   }

   @Override
   public final void clearSeats() {
      super.clearSeats();
   }

   /**
    * Subclass rule for the dealer mark. It is called for each seat built by addPlayer or
    * addPlayerWithView, right after setPlayer, so the seat already holds its player.
    */
   protected abstract boolean isSeatEligible(SongBacSeat seat);

   /**
    * Subclass formatting of one entry from sendPlayerList into the third text column. The entry
    * holds the name at index 0 and a long amount at index 1.
    */
   protected abstract String formatBetData(JSONArray data) throws JSONException;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The layout is set and the scale ratio computed before bindViews, because bindViews looks
      // views up and scales them.
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.game_xocdia);
      DimensUtils.computeScaleRatio(this);

      // A GameException anywhere in this block is logged and stops the rest of it, so
      // bindClickListeners is skipped; the help check below still runs.
      try {
         this.bindViews();
         Bundle extras = this.getIntent().getExtras();
         // When extras are present, the serialized table under this key must be there too, since
         // its note is read at once.
         if(extras != null) {
            this.tableData = (GameTable)extras.getSerializable("com.iwin.games.data.tabledata.id");
            AppLog.logDebug("SongBacActivity", "gameid: " + this.tableData.note);
            this.seatHolderView.setGameType(this.tableData.note);
            String extraTag = this.tableData.extraTag;
            int playerCount = this.tableData.playerCount;
            String note = this.tableData.note;
            PlayerSummary summary = this.tableData.summary;
            this.initTable(extraTag, playerCount, note);
            // Runs after initTable, because the theme lookup uses gameType.
            this.setBackgroundImage();
            GameTable table = this.tableData;
            String tableExtraTag = table.extraTag;
            int tablePlayerCount = table.playerCount;
            String tableNote = table.note;
            PlayerSummary tableSummary = table.summary;
            this.initTable(tableExtraTag, tablePlayerCount, tableNote);
            this.onTableData(table);
            AppLog.logDebug("SongBacActivity", "TIME WAIT PUSH: " + (SongbacProgressView.startTime + 20000));
         }

         this.bindClickListeners();
      } catch (GameException e) {
         AppLog.logError(this.getClass().getName(), "Error@onCreate:" + e.getMessage(), e);
      }

      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
      // The help overlay opens automatically once per gameType. The flag is written with commit,
      // so it is saved before the method returns.
      String helpShownKey = this.gameType + "-helpshowed";
      // Example: for gameType XOCDIA the key is XOCDIA-helpshowed. The first launch finds false,
      // shows the overlay and stores true, so later launches skip it.
      if(!preferences.getBoolean(helpShownKey, false)) {
         ViewHelp help = (ViewHelp)this.findViewById(R.id.help);
         ArrayList helpImages = this.getHelpImages();
         help.setImages(helpImages);
         help.setVisibility(View.VISIBLE);
         preferences.edit().putBoolean(helpShownKey, true).commit();
      }

   }

   /**
    * Only XOCDIA has help pages: six pairs in display order, each holding 0 first and a drawable
    * id second. Any other gameType yields null, which callers pass on to ViewHelp.setImages as is.
    * gameType must be non-null, since equals is called on it.
    */
   protected final ArrayList getHelpImages() {
      ArrayList images;
      if(this.gameType.equals("XOCDIA")) {
         ArrayList list = new ArrayList();
         Pair pair1 = new Pair(Integer.valueOf(0), Integer.valueOf(R.drawable.img_help_xocdia_1));
         list.add(pair1);
         Pair pair2 = new Pair(Integer.valueOf(0), Integer.valueOf(R.drawable.img_help_xocdia_2));
         list.add(pair2);
         Pair pair3 = new Pair(Integer.valueOf(0), Integer.valueOf(R.drawable.img_help_xocdia_3));
         list.add(pair3);
         Pair pair4 = new Pair(Integer.valueOf(0), Integer.valueOf(R.drawable.img_help_xocdia_4));
         list.add(pair4);
         Pair pair5 = new Pair(Integer.valueOf(0), Integer.valueOf(R.drawable.img_help_xocdia_5));
         list.add(pair5);
         Pair pair6 = new Pair(Integer.valueOf(0), Integer.valueOf(R.drawable.img_help_xocdia_6));
         list.add(pair6);
         images = list;
      } else {
         images = null;
      }

      return images;
   }

   /**
    * Shows the player-list dialog at once, then sends game command 2 with the tableId.
    * SeatListResponseHandler receives the reply together with the loading, empty, title and
    * content views and the dialog. If building the command throws JSONException, the error is only
    * logged and the dialog stays open.
    */
   protected final void showPlayerDialog() {
      DialogBuilder builder = new DialogBuilder(this);
      View dialogView = View.inflate(this.getApplicationContext(), R.layout.dialog_songbac_view_player, null);
      // The dialog view is scaled before it is set as the dialog content, so its sizes follow the
      // same ratio as the rest of the screen.
      DimensUtils.scaleViewTree(dialogView);
      RelativeLayout content = (RelativeLayout)dialogView.findViewById(R.id.content);
      View loadingView = dialogView.findViewById(R.id.loading_roll);
      View closeButton = dialogView.findViewById(R.id.btn_close);
      TextView titleView = (TextView)dialogView.findViewById(R.id.tv_title);
      TextView emptyView = (TextView)dialogView.findViewById(R.id.empty);
      builder.setContentView(dialogView);
      Dialog dialog = builder.create();
      dialog.show();
      closeButton.setOnClickListener(new PlayerListCloseClickListener(this, dialog));

      try {
         String gameName = this.gameType;
         Object[] params = new Object[]{this.tableId};
         SeatListResponseHandler responseHandler = new SeatListResponseHandler(this, loadingView, emptyView, titleView, dialog, content);
         XocDiaRequest.sendXocDiaCommand(responseHandler, gameName, 2, params);
      } catch (JSONException e) {
         AppLog.logError("SongBacActivity", e.getMessage(), e);
      }

   }

   /**
    * Sends game command 8 with the tableId, and ActionResponseHandler handles the reply for this
    * activity. A JSONException while building the command goes to the caller.
    */
   protected final void requestTableInfo() throws JSONException {
      String gameName = this.gameType;
      Object[] params = new Object[]{this.tableId};
      ActionResponseHandler responseHandler = new ActionResponseHandler(this);
      XocDiaRequest.sendXocDiaCommand(responseHandler, gameName, 8, params);
   }

   /**
    * Each element of data must itself be an array: the name at 0, a long amount at 1, and the
    * whole entry is handed to formatBetData. For example, [["p1", 500, ...]] gives the row {"p1",
    * "500", formatted}. Rows are built on the calling thread and the dialog is posted to handler.
    * An empty array posts an empty list.
    */
   protected final void sendPlayerList(JSONArray data) throws JSONException {
      ArrayList players = new ArrayList();

      for(int index = 0; index < data.length(); ++index) {
         JSONArray entry = data.getJSONArray(index);
         String name = entry.getString(0);
         String amount = String.valueOf(entry.getLong(1));
         String betData = this.formatBetData(entry);
         String[] row = new String[]{name, amount, betData};
         players.add(row);
      }

      this.handler.post(new BetResultDialogTask(this, players));
   }

   /**
    * After the base teardown, it stops any vibration and releases the class-wide progress view
    * state.
    */
   @Override
   protected void onDestroy() {
      super.onDestroy();
      SoundManager.getInstance(this.getApplicationContext()).cancelVibration();
      SongbacProgressView.release();
      AppLog.logDebug("SongBacActivity", this.gameType + " ONDESTROY-------------------------");
   }

   protected final void updateBetValues(int[] values) {
      // A null array leaves the shown history as it was.
      if(values != null) {
         this.songBacControls.showHistory(values);
      }

   }

   @Override
   public final void setBackgroundImage() {
      AppLog.logDebug("SongBacActivity", "update theme --------------------------------");

      try {
         ThemeManager backgroundTheme = ThemeManager.getInstance();
         String gameName = this.gameType;
         Bitmap background = backgroundTheme.getTableBackground(gameName);
         this.backgroundBitmap = background;
         BitmapDrawable drawable = new BitmapDrawable(this.getResources(), this.backgroundBitmap);
         this.findViewById(R.id.activity_root).setBackgroundDrawable(drawable);
         ThemeManager tableTheme = ThemeManager.getInstance();
         Bitmap table = tableTheme.getGameImage(gameName);
         this.tableBitmap = table;
         ImageView tableImage = (ImageView)this.findViewById(R.id.table_img);
         tableImage.setImageBitmap(this.tableBitmap);
         DimensUtils.scaleViewTree((View)this.findViewById(R.id.table_img));
      } catch (NullPointerException e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Recycling runs only below API level 11; on newer levels nothing is freed here. Each
      // recycle error is ignored and the field is cleared either way, so a second detach does
      // nothing.
      if(Build.VERSION.SDK_INT < 11) {
         if(this.backgroundBitmap != null) {
            try {
               this.backgroundBitmap.recycle();
            } catch (Exception e) {
               ;
            }

            this.backgroundBitmap = null;
         }

         if(this.tableBitmap != null) {
            try {
               this.tableBitmap.recycle();
            } catch (Exception e) {
               ;
            }

            this.tableBitmap = null;
         }
      }

   }
}

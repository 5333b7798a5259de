/*
 * Runs the Bai Cao card table screen on top of LiengActivity: server pushes reach
 * handleServerPush, which picks a handler by flag, and those handlers parse the GameDataResponse
 * and post Runnable tasks to the UI thread. Player actions go out through
 * CardGameRequest.sendCardGameCommand, mostly carrying roundId parsed as a long, so onGameStart
 * must have stored a numeric roundId before any of them is sent. The seats Hashtable, keyed by
 * player id, ties it all together: seats are added, dealt, charged and cleared through it.
 * onCreate must set playerSlot and dealRepeats before initViews, and initViews must run before
 * setupListeners, because each step reads what the one before it set.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ixnevan.api.request.CardGameRequest;
import com.ixnevan.api.request.GameRequest;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.customviews.ButtonCheckHybrid;
import com.ixnevan.customviews.DialogBuilder;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.SeatSelectListener;
import com.ixnevan.games.data.GameTable;
import com.ixnevan.games.songbai.baicao.customviews.BaiCaoSeat;
import com.ixnevan.games.songbai.baicao.customviews.GameActionControlsBaiCao;
import com.ixnevan.games.songbai.baicao.customviews.GameChipControllerBaiCao;
import com.ixnevan.games.songbai.baicao.customviews.PlayerSeat;
import com.ixnevan.games.songbai.baicao.customviews.TipListener;
import com.ixnevan.games.songbai.baicao.customviews.TimeCounterMessage;
import com.ixnevan.games.songbai.lieng.customviews.GameCardControllerLieng;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.Card;
import com.ixnevan.object.ShopItem;
import com.ixnevan.object.UserInfo;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.GameException;
import com.xocdia88.usdeveloper.R;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bai Cao screen. Dealing and end-of-round handling sleep or wait on the thread that delivers the
 * push, while their visible steps are posted to the UI thread.
 */
public class BaiCaoActivity extends LiengActivity {

    protected ImageButton helpButton;
    /**
     * Assigned in initTimer. resetCountdown and startCountDown call it directly, so neither may
     * run before initViews.
     */
    protected TimeCounterMessage timeCounter;
    protected Dialog dialog;
    
    protected long timeStamp = 0L;

    /**
     * Passed by onGameStart to RoundStateUpdateTask as the round state value. Subclasses can
     * override it to change that value.
     */
    protected long getTimeout() {
        return 10L;
    }
    
    protected static void prepareRound() {
    }

    protected static void finishRound() {
    }

    protected static void releaseResources() {
    }

    /**
     * Deals the next card to the given player's seat. Our own seat takes the
     * next of our pending cards, other seats get a card back.
     */
    static void dealNextCard(BaiCaoActivity activity, String playerId, DealListener callback, boolean hasMore) {
        // A player id with no seat is ignored completely, and the callback is not notified.
        if (activity.seats.containsKey(playerId)) {
            BaiCaoSeat seat = (BaiCaoSeat) activity.seats.get(playerId);
            if (playerId.equals(activity.app.getUserInfo().name)) {
                // For our own seat, an empty pending queue or a null seat also returns before the
                // callback, even when hasMore is false.
                if (activity.pendingCards.isEmpty() || seat == null) {
                    return;
                }
                // pendingCards is consumed first-in first-out: the first element is dealt and then
                // index 0 is removed.
                seat.dealCard((Card) activity.pendingCards.firstElement(), true, true);
                activity.pendingCards.remove(0);
            } else {
                seat.reserveCard();
            }
            // the last seat dealt notifies the callback
            if (!hasMore && callback != null) {
                callback.onDealFinished();
            }
        }
    }

    /**
     * Stores the flag that requestTripleBet reads to decide whether to show the triple-bet tip;
     * commit writes it synchronously.
     */
    static void saveTripleBetHelpOpened(BaiCaoActivity activity, boolean opened) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                activity.getApplicationContext()).edit();
        editor.putBoolean(activity.getString(R.string.pref_baicao_opened_cuoc_3_tien_key), opened);
        editor.commit();
    }

    static void sendRoundRequest(BaiCaoActivity activity) throws JSONException {
        // Command 9 sends roundId as it is, a String inside the argument array, unlike the other
        // round commands, which parse it to a long.
        CardGameRequest.sendCardGameCommand(new BaiToResponseCallback(activity), activity.gameType, 9,
                new Object[] {
                    activity.roundId
                });
    }

    /** Accepting the offer of a player who sells the dealer seat: we buy it (command 9). */
    static void sendSellDealer(BaiCaoActivity activity) throws JSONException {
        sendRoundRequest(activity);
    }

    /**
     * Stores the flag that requestInsurance reads before showing the insurance tip.
     */
    static void saveInsuranceHelpOpened(BaiCaoActivity activity, boolean opened) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                activity.getApplicationContext()).edit();
        editor.putBoolean(activity.getString(R.string.pref_baicao_opened_baohiem_key), opened);
        editor.commit();
    }

    /**
     * Deals cards seat by seat, starting at the given player, for as many
     * rounds as set in dealRepeats.
     */
    private void dealCardsInOrder(ArrayList<String> playerIds, String firstPlayerId, ArrayList<Card> myCards,
            DealListener callback) {
        int cardIndex = 0;
        int size = playerIds.size();
        int start = 0;
        // Finds where firstPlayerId sits in the list. If it is absent, start stays 0 and the list
        // keeps its order.
        for (int i = 0; i < size; i++) {
            if (playerIds.get(i).equals(firstPlayerId)) {
                start = i;
                break;
            }
        }
        // Rotates the list so dealing starts at that player, for example [A,B,C,D] with first C
        // gives tail [C,D] plus head [A,B], which is [C,D,A,B].
        List<String> tail = playerIds.subList(start, playerIds.size());
        List<String> head = playerIds.subList(0, start);
        ArrayList<String> orderedIds = new ArrayList<String>();
        orderedIds.addAll(tail);
        orderedIds.addAll(head);
        ArrayList<SeatGeneral> dealOrder = new ArrayList<SeatGeneral>();
        // Repeats the rotated order dealRepeats times; with 3 repeats and 4 players, dealOrder
        // holds 12 seat entries, one per card.
        for (int round = 0; round < dealRepeats; round++) {
            int count = orderedIds.size();
            for (int i = 0; i < count; i++) {
                try {
                    dealOrder.add(seats.get(orderedIds.get(i)));
                } catch (Exception e) {
                    AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
                }
            }
        }
        Iterator<SeatGeneral> iterator = dealOrder.iterator();
        while (iterator.hasNext()) {
            SeatGeneral seat = iterator.next();
            // Read before the branch, so hasMore is false only for the final entry in dealOrder.
            boolean hasMore = iterator.hasNext();
            if (seat.getPlayer().name.equals(app.getUserInfo().name)) {
                // Our cards are used in the order they appear, one per appearance of our seat, so
                // myCards needs at least dealRepeats cards.
                Card card = myCards.get(cardIndex);
                cardIndex++;
                // The callback travels only with DealOtherCardTask; DealOwnCardTask gets the card,
                // the seat and the id list instead.
                runOnUiThread(new DealOwnCardTask(this, card, seat, playerIds));
                try {
                    // Blocks the calling thread for 300 ms after each of our own cards, so three
                    // own cards add 900 ms to the deal.
                    Thread.sleep(300L);
                } catch (InterruptedException e) {
                    AppLog.logError(getClass().getName(), "Erorr@sendCard:" + e.getMessage(), e);
                }
                continue;
            }
            runOnUiThread(new DealOtherCardTask(this, seat, callback, hasMore));
        }
    }

    protected void onAfterDeal() throws JSONException {
    }

    protected void onBeforeDeal() throws JSONException {
    }

    /**
     * Command 11 with argument 1 turns the triple bet on; cancelTripleBet sends the same command
     * with 0.
     */
    protected void requestTripleBet() throws JSONException {
        // Send Triple Bet request
        CardGameRequest.sendCardGameCommand(new BaiToResponseCallback(this), this.gameType,
                11, 1, Long.parseLong(this.roundId));
        // The tip shows on every request while the preference is false; it defaults to false, so a
        // new install always sees it.
        if (!PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean(
                getString(R.string.pref_baicao_opened_cuoc_3_tien_key), false)) {
            this.showSeatMessage(getString(R.string.help_baicao_cuoc3tien), new TripleBetHelpCallback(this));
        }
    }

    protected void cancelTripleBet() throws JSONException {
        // Send Cancel Triple Bet reqeust
        CardGameRequest.sendCardGameCommand(new BaiToResponseCallback(this), this.gameType,
                11, 0, Long.parseLong(this.roundId));
    }

    /**
     * Command 10 with argument 1 asks for insurance; cancelInsurance sends 0. The tip follows the
     * same preference rule as the triple bet.
     */
    protected void requestInsurance() throws JSONException {
        // Send Insurrance request to Server
        CardGameRequest.sendCardGameCommand(new BaiToResponseCallback(this), this.gameType, 10,
                1, Long.parseLong(this.roundId));
        if (!PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getBoolean(
                getString(R.string.pref_baicao_opened_baohiem_key), false)) {
            showSeatMessage(getString(R.string.help_baicao_baohiem), new InsuranceHelpCallback(this));
        }
    }

    protected void cancelInsurance() throws JSONException {
        CardGameRequest.sendCardGameCommand(new BaiToResponseCallback(this), this.gameType,
                10, 0, Long.parseLong(this.roundId));
    }

    protected void sendPlayerAction() throws JSONException {
        // Unlike the round commands, the reply goes to BaiCaoEventListener rather than
        // BaiToResponseCallback.
        CardGameRequest.sendCardGameCommand(new BaiCaoEventListener(this), this.gameType, 6,
                new Object[] {
                    Long.parseLong(this.roundId)

                });
    }

    protected final void showSeatList() {
        // Posted to the UI thread, so this can be called from a push-handling thread.
        runOnUiThread(new SeatListDialogTask(this));
    }

    @Override
    protected final boolean isMultiBetAllowed() {
        return false;
    }

    protected final void resetCountdown() {
        // Hides the timer and puts the action panel into state 104. checkTableEmpty relies on this
        // when the table drops below two seats.
        this.timeCounter.hide();
        this.actionPanel.setState(104);
    }

    /**
     * Takes the current-turn seat's cash minus the bets of every seat that is neither that seat
     * nor ours. Example: cash 1000 and other bets of 200 and 300 give 500. The result is 0 when
     * there is no current turn or no seat for it, and it can be negative.
     */
    protected final long getOtherPlayersTotal() {
        long totalBet = 0;
        if (currentTurnId != null) {
            final SeatGeneral currentPlayerSeat = seats.get(currentTurnId);
            if (currentPlayerSeat != null) {
                final Enumeration<SeatGeneral> seatEnums = seats.elements();
                while (seatEnums.hasMoreElements()) {
                    final SeatGeneral seat = seatEnums.nextElement();
                    if (seat != currentPlayerSeat && !seat.getPlayer().name.equals(app.getUserInfo().name)) {
                        try {
                            // A seat whose bet lookup throws GameException adds nothing to the
                            // sum.
                            totalBet += chipController.getBet(seat.getPlayer().name);
                        } catch (GameException e) {
                            AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
                        }
                    }
                }
                totalBet = currentPlayerSeat.getCash() - totalBet;
            }
        }
        return totalBet;
    }

    /**
     * Sets the table's top margin.
     */
    @Override
    protected final void adjustTableLayout() {
        // Prepare layout specs
        final int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight()
                - this.getResources().getDimensionPixelOffset(R.dimen.dimen320);
        final int lowerMargin = screenHeight / 2 + this.getResources().getDimensionPixelOffset(R.dimen.dimen116);

        RelativeLayout.LayoutParams tableParams = (RelativeLayout.LayoutParams) tableView.getLayoutParams();
        tableParams.setMargins(0, lowerMargin, 0, 0);

    }

    /**
     * Creates and places the seat of the given player.
     * 
     * @return added seat
     */
    @Override
    protected final SeatGeneral addSeat(String playerId, long playerTotalChip, long playerCash, int pos, String name,
            String userItemJSON, boolean isDealer) {
        int tempSlot = 0;

        // The first seat placed fixes the layout: our own seat takes playerSlot (4 from onCreate),
        // and anyone else takes slot 0.
        if (seats.isEmpty()) {
            if (playerId.equals(app.getUserInfo().name)) {
                tempSlot = playerSlot;
            } else {
                tempSlot = 0;
            }
        } else {
            // Later seats get a slot relative to our seat. If we are not seated, they are placed
            // relative to whichever seat the Hashtable enumerates first, which has no defined
            // order.
            if (seats.containsKey(app.getUserInfo().name)) {
                tempSlot = setSlotFor(seats.get(app.getUserInfo().name), pos);
            } else {
                tempSlot = setSlotFor(seats.elements().nextElement(), pos);
            }
        }

        SeatGeneral newSeat = null;
        // If this is us, then use the player cards seat
        if (playerId.equals(app.getUserInfo().name)) {
            newSeat = new PlayerSeat(getApplicationContext());
            // setup click listener on cards
            ((PlayerSeat) newSeat).setCardListener(new BaiCaoCardListener(this));
        } else {
            newSeat = SeatGeneral.createSeat(gameType, getApplicationContext());
        }
        newSeat.setGiftClickListener(seatClickListener);
        newSeat.setAvatarClickListener((SeatSelectListener) new SeatClickListener(this, newSeat));
        newSeat.setSlot(tempSlot);
        newSeat.position = pos;

        if (playerId.equals(app.getUserInfo().name)) {
            // our own seat shows the session's cash
            playerCash = app.getUserInfo().cash;
        }
        // The second argument marks whether this seat belongs to the session user.
        newSeat.setPlayer(new UserInfo(playerId, playerCash, name), playerId.equals(app.getUserInfo().name));
        // A userItemJSON that fails to parse throws JSONException, which is swallowed, so the seat
        // simply shows no gift.
        try {
            newSeat.showGift(new ShopItem(new JSONObject(userItemJSON)),
                    getWindowManager());
        } catch (JSONException e) {
        }
        newSeat.setActive(isDealer);
        if (playerId.equals(app.getUserInfo().name)) {
            newSeat.setGiftClickListener(playerClickListener);
        }
        // put replaces any seat already stored under the same player id.
        seats.put(playerId, newSeat);
        // The placeholder at the chosen slot is removed before the new seat is handed to
        // seatManager.
        seatHolderView.removeSeat(tempSlot);
        // If seatManager refuses the seat, onRequestDone is called, passing whether we are seated.
        if (!seatManager.addSeat(newSeat)) {
            onRequestDone(gameType, tableId, seats.containsKey(app.getUserInfo().name));
        }
        // The chip total is applied 200 ms later through uiHandler rather than at once.
        uiHandler.postDelayed(new SeatChipUpdateTask(this, playerTotalChip, playerId), 200);
        // this seat is us, so schedule the auto action
        if (playerId.equals(app.getUserInfo().name)) {
            try {
                // Only our own seat triggers scheduleAutoAction; a JSONException from sending it
                // is swallowed.
                scheduleAutoAction();
            } catch (JSONException e) {
            }
        }
        return newSeat;
    }

    @Override
    public void handleServerPush(GameDataResponse responseData) throws JSONException {
        // Each flag routes to one handler; flags 3 and 9 are handled inline, and any other value,
        // including 10 to 12, is only logged.
        switch (responseData.flag) {
            case 0:
                onStartDeal(responseData);
                break;
            case 1:
                onSeatMessage(responseData);
                break;
            case 2:
                onSeatTimeUpdate(responseData);
                break;
            case 3: {
                String playerID = responseData.getString(0);
                // Indices 3 and 4 hold the bet and the chip total; note that the task takes the
                // chip total before the bet.
                long totalBet = responseData.getLong(3);
                long totalChip = responseData.getLong(4);
                runOnUiThread(new SeatBalanceUpdateTask(this, playerID, totalChip, totalBet));
                break;
            }
            case 4:
                onDealCards(responseData);
                break;
            case 5:
                onRoundFinished(responseData);
                break;
            case 6:
                onPlayerLeft(responseData);
                break;
            case 7:
                showNotice(responseData);
                break;
            case 8:
                onGameStart(responseData);
                break;
            case 9: {
                String playerid = responseData.getString(0);
                runOnUiThread(new DealerBoughtUpdateTask(this, playerid));
                break;
            }
            case 13:
                onPlayerChipsUpdate(responseData);
                break;
            default:
                AppLog.logWithoutException("BCActivity", "processBaiToServerPush: type:" + responseData.flag);
                break;
        }

    }

    @Override
    public void onRoomUpdate(GameTable reports) {
        // The parent update runs first; the bet amount is pushed to the controls only for BAICAO
        // and CHUONG.
        super.onRoomUpdate(reports);
        if (gameType.equals("BAICAO") || gameType.equals("CHUONG")) {
            ((GameActionControlsBaiCao) actionControls).setBetAmount(reports.prize);
        }
        // Starts the countdown with an empty player id, using reports.seatCount as the maximum
        // seconds.
        startCountDown("", reports.seatCount);

        // A non-empty reports.message is used as a player id; only a seated id has onShow called
        // on its seat.
        if (reports.message != null && reports.message.length() != 0) {
            SeatGeneral seat = seats.get(reports.message);
            if (seat != null) {
                seat.onShow();
            }
        }
    }

    /**
     * Sends the given card to the server.
     *
     * @param card
     */
    protected void sendCardPlay(Card card) {
        JSONArray cardData = new JSONArray();
        try {
            // card.toString() must itself be a JSON array. It is wrapped in an outer array, and a
            // parse failure is logged with nothing sent.
            cardData.put(new JSONArray(card.toString()));
            CardGameRequest.sendCardGameCommand(callback, gameType, 4, cardData,
                    Long.parseLong(roundId));
        } catch (JSONException e) {
            AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
        }
    }

    /**
     * Removes the seat of the given player.
     */
    @Override
    public final void onPlayerRemoved(String userId, int leftPosition) {
        // hide players message
        runOnUiThread(new PlayerRemovedTask(this));
        // Runs on the caller's thread right away, so the seat may be gone before the posted
        // PlayerRemovedTask runs.
        super.removeSeat(userId);
    }

    protected final void startCountDown(String playerid, long maxSeconds) {

        AppLog.logWithoutException("BCActivity", "Start count down:" + maxSeconds);
        this.timeCounter.startCountdown(playerid, maxSeconds);
    }

    /**
     * Shows a tip message.
     *
     * @param text text to show
     * @param listener
     */
    protected final void showSeatMessage(String text, TipListener listener) {
        // Posted to the UI thread, so the tip requests in requestTripleBet and requestInsurance
        // can come from any thread.
        runOnUiThread(new TipDialogTask(this, text, listener));
    }

    protected void updateActionControls(boolean showControls, boolean allIn, Hashtable<String, Long> minBets,
            Hashtable<String, Long> maxBets) {
        // Three panel states: 104 when the controls are hidden, 1 when all-in, otherwise 0 with
        // the button states recomputed.
        if (!showControls) {
            actionPanel.setState(104);
        } else {
            if (allIn) {
                actionPanel.setState(1);
            } else {
                if (minBets.containsKey(app.getUserInfo().name) && maxBets.containsKey(app.getUserInfo().name)) {
                    ((GameActionControlsBaiCao) actionControls).updateButtonStates(minBets.get(app.getUserInfo().name),
                            maxBets.get(app.getUserInfo().name), getOtherPlayersTotal());
                }
                actionPanel.setState(0);
                if (seats.containsKey(app.getUserInfo().name)) {
                    ((GameActionControlsBaiCao) actionControls).updateButtonStates(seats.get(app.getUserInfo().name)
                            .getCash(), this.chipController.getBet(app.getUserInfo().name),
                            this.getOtherPlayersTotal());
                }
            }
        }
    }

    @Override
    public void handleServerResponse(JsonResponse responseData) throws JSONException {
        // Flags 2 and 3 both show the winners from the "ok" array; any other flag is ignored.
        switch (responseData.flag) {
            case 2:
                showWinners(responseData.getJSONArray("ok"));
                break;
            case 3:
                showWinners(responseData.getJSONArray("ok"));
                break;
        }
    }

    protected void onDealCards(GameDataResponse responseData) {
        try {
            // Index 0 holds the cards' position, index 1 the card strings and index 2 the next
            // turn. Any parse failure is logged and no update is posted.
            String cardsPosition = responseData.getString(0);
            JSONArray incomingCards = responseData.getJSONArray(1);
            ArrayList<Card> cards = new ArrayList<Card>();
            for (int i = 0; i < incomingCards.length(); i++) {
                // Parse cards data...
                cards.add(new Card(new JSONArray(incomingCards.getString(i))));
            }
            String nextTurn = responseData.getString(2);
            runOnUiThread(new SeatCardsUpdateTask(this, cardsPosition, nextTurn, cards));
        } catch (JSONException e) {
            AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
        }
    }

    @Override
    protected final void onRoomData(JSONArray playerArray) {
        super.onRoomData(playerArray);
    }

    @Override
    protected final int processSeatLeave(String seatId) {
        // The chips are cleared or transferred before the parent handles the leave, and the
        // table-empty check runs after it. Any exception is swallowed; if it is thrown before the
        // parent returns, slot stays 0.
        int slot = 0;
        try {
            clearSeatsExcept(seatId);
            slot = super.processSeatLeave(seatId);
            checkTableEmpty(seatId);
        } catch (Exception e) {
        }
        return slot;
    }

    @Override
    protected void requestBetAmount(long betAmount) {
        try {
            // Command 2 carries the bet amount and the round id; the reply goes to
            // BaiCaoSocketForwarder.
            CardGameRequest.sendCardGameCommand(new BaiCaoSocketForwarder(this), gameType, 2,
                    betAmount, Long.parseLong(roundId));
        } catch (JSONException e) {
            AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
        }
    }

    /**
     * handle when a game is over
     *
     * @param message
     */
    protected void onRoundFinished(GameDataResponse message) {
        // Blocks the calling thread: while animating, it waits up to 1 s, then 2 s, then 2 s per
        // settlement, so three settlements can take up to 9 s. Calls to wait must hold the
        // monitor, hence each synchronized block, and a notify on lock ends a wait early.
        dealing = false;
        // wait for animation to complete if there is any
        if (animating) {
            synchronized (lock) {
                try {
                    lock.wait(1000L);
                } catch (InterruptedException e) {
                    AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
                }
            }
        }
        // Hiển thị danh sách thắng thua.
        runOnUiThread(new RoundResultTask(this, message));
        if (animating) {
            synchronized (lock) {
                try {
                    lock.wait(2000L);
                } catch (InterruptedException e) {
                    AppLog.logError(getClass().getName(), "Erorr@serverPushFinishRound:" + e.getMessage(), e);
                }
            }
        }
        try {
            // Each settlement is an array: index 0 holds its transfer list and index 2 the seat
            // whose timer is shown.
            final JSONArray listSettlements = message.getJSONArray(2);
            for (int i = 0, length = listSettlements.length(); i < length; i++) {
                final JSONArray stmArray = listSettlements.getJSONArray(i);
                final JSONArray stmListDetail = stmArray.getJSONArray(0);
                final String seatId = stmArray.getString(2);
                showTurnTimer(seatId, countdownValue);
                final int total = stmListDetail.length();
                for (int j = 0, lengths = stmListDetail.length(); j < lengths; j++) {
                    final JSONArray detail = stmListDetail.getJSONArray(j);
                    // Each transfer is an array: index 0 is the paying seat, 5 the receiving seat,
                    // 2 the amount and 4 the win value; transfers whose seat is not at the table
                    // are skipped.
                    final String fromSeatId = detail.getString(0);
                    final String toSeatId = detail.getString(5);
                    final long sortval = detail.getLong(2);
                    final long winSort = detail.getLong(4);
                    final BaiCaoSeat fromSeat = (BaiCaoSeat) seats.get(fromSeatId);
                    final BaiCaoSeat toSeat = (BaiCaoSeat) seats.get(toSeatId);
                    if (fromSeat != null && toSeat != null) {
                        long oldtotal = 0;
                        // When the receiver holds the current turn, its starting total excludes
                        // the amount, for example cash 1500 and amount 200 start the animation at
                        // 1300.
                        if (toSeatId.equals(currentTurnId)) {
                            oldtotal = toSeat.getCash() - sortval;
                        } else {
                            oldtotal = toSeat.getCash();
                        }
                        // The transfer index j and the transfer count let each countdown task know
                        // its place in the settlement.
                        final CountdownSeatTask localSeatTask = new CountdownSeatTask(this, j, fromSeat, total);
                        runOnUiThread(new ChipMoveTask(this, toSeat, fromSeat, oldtotal, winSort, sortval,
                                localSeatTask));
                    }
                }
                // tạm gián đoạn 2 giây để show UI chip.
                if (animating) {
                    synchronized (lock) {
                        try {
                            lock.wait(2000L);
                        } catch (InterruptedException ex) {
                            AppLog.logError(getClass().getName(), "Erorr@serverPushFinishRound:" + ex.getMessage(), ex);
                        }
                    }
                }
            }
            // Posted only when every settlement parses; an exception logs and skips the final
            // cleanup task.
            runOnUiThread(new ClearRoundTask(this));
        } catch (Exception e) {
            AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
        }
    }

    /**
     * Asks the server to raise our bet.
     *
     * @param betAmount
     */
    @Override
    protected void requestRaise(long betAmount) {
        // Command 3 raises by betAmount for the current round.
        try {
            CardGameRequest.sendCardGameCommand(new BaiToResponseCallback(this), gameType, 3,
                    betAmount, Long.parseLong(roundId));
        } catch (JSONException e) {
            AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
        }
    }

    protected final void onPlayerChipsUpdate(GameDataResponse responseData) throws JSONException {
        final int type = responseData.getInt(0);
        final String playerid = responseData.getString(1);
        // The maximum seconds is read straight from the raw JSON at index 2 as a double.
        final double secondsMax = responseData.json.getDouble(2);
        switch (type) {
            case 0:
                showTurnTimer(playerid, secondsMax);
                break;
            default:
                showTurnTimer(playerid, secondsMax);
                break;
        }
    }

    protected void clearSeatsExcept(String seatId) {
        // currentTurnId is null while no turn runs.
        if (seatId.equals(currentTurnId)) {
            final Enumeration<SeatGeneral> removeSeats = seats.elements();
            while (removeSeats.hasMoreElements()) {
                final SeatGeneral cseat = removeSeats.nextElement();
                if (!cseat.getPlayer().name.equals(seatId)) {
                    long curSeatTotal = 0;
                    try {
                        // A failed bet lookup leaves the bet at 0, so only the cash is counted.
                        curSeatTotal = chipController.getBet(cseat.getPlayer().name);
                    } catch (GameException e) {
                    }
                    ((GameChipControllerBaiCao) chipController).transferChips(null, cseat, curSeatTotal + cseat.getCash(),
                            curSeatTotal + cseat.getCash(), curSeatTotal, new ChipTransferCallback(this), animating);
                }
            }
        } else {
            chipController.clearChips(seatId, null, animating);
        }
    }

    @Override
    public final void onGameStateUpdate(JSONArray jsonContent) throws JSONException {
        // A non-zero first element means the table is waiting; the rest of the work runs on
        // uiHandler.
        final boolean isWaiting = jsonContent.getInt(0) != 0;
        uiHandler.post(new GameStateTask(this, isWaiting, jsonContent));
    }

    @Override
    protected final void onResumeState() {
    }

    protected void onPlayerLeft(GameDataResponse responseData) throws JSONException {
        String userId = responseData.getString(0);
        // A push about our own id is ignored; only another player's id posts SellDealerDialogTask.
        if (!userId.equals(app.getUserInfo().name)) {
            runOnUiThread(new SellDealerDialogTask(this, userId));
        }
    }

    protected void checkTableEmpty(String userId) {
        // Below two seats, the countdown stops and every seat is cleared; the cast requires all
        // seats to be LiengSeat.
        if (seats.size() < 2) {
            resetCountdown();
            Enumeration<SeatGeneral> normalSeats = seats.elements();
            while (normalSeats.hasMoreElements()) {
                ((LiengSeat) normalSeats.nextElement()).clearAll();
            }
        }

        // Whatever the seat count, our own leaving always puts the panel into state 104.
        if (userId.equals(app.getUserInfo().name)) {
            actionPanel.setState(104);
        }
    }

    @Override
    protected final void initViews() {
        // The parent must set up its views first: seatHolderView is used below, and actionControls
        // is used through initTimer.
        super.initViews();
        // setup game card controller
        cardController = (GameCardControllerLieng) findViewById(R.id.gamesendcard);
        seatHolderView.setGameType(getGameName());
        helpButton = (ImageButton) findViewById(R.id.buttonhelp);
        // The controls' box reads "Cược 10" (Chương's bet); at Bài Cào it is the three-face bet.
        if (getGameName().equals("BAICAO")) {
            ((ButtonCheckHybrid) findViewById(R.id.cuoc10)).setText(getString(R.string.gamecontrol_baicao_cuoc3tien));
        }
        // Runs last so that the timer and the action-control listener are attached once every view
        // exists.
        initTimer();
    }

    @Override
    protected final void onActivityStop() {
    }

    protected boolean isMultiplayer() {
        return true;
    }

    protected void onGameStart(final GameDataResponse responseData) throws JSONException {
        // clear old cards
        runOnUiThread(new ClearAllCardsTask(this));
        // Index 1 is the dealer, 2 the player list and 3 the round id. Storing roundId here is
        // what lets the later commands parse it.
        final String dealerId = responseData.getString(1);
        final JSONArray playerArray = responseData.getJSONArray(2);
        ArrayList<String> onlinePlayerIds = new ArrayList<String>();
        Hashtable<String, ArrayList> onlineCards = new Hashtable<String, ArrayList>();
        Hashtable<String, Long> onlineTripleBets = new Hashtable<String, Long>();
        Hashtable<String, Long> onlineMaxBets = new Hashtable<String, Long>();
        roundId = responseData.getString(3);

        for (int i = 0, i1 = playerArray.length(); i < i1; i++) {
            // Each player entry holds the id, the card arrays, the min bet (stored as the triple
            // bet) and the max bet; a repeated id appears twice in the list but keeps only its
            // last map values.
            final JSONArray playerInfo = playerArray.getJSONArray(i);
            final String playerId = playerInfo.getString(0);
            // cards current player game house got
            final ArrayList<Card> tempCards1 = new ArrayList<Card>();
            final JSONArray cardJsonArr = playerInfo.getJSONArray(1);
            for (int j = 0, j1 = cardJsonArr.length(); j < j1; j++) {
                tempCards1.add(new Card(cardJsonArr.getJSONArray(j)));
            }
            final long minBet = playerInfo.getLong(2);
            final long maxBet = playerInfo.getLong(3);
            onlinePlayerIds.add(playerId);
            onlineCards.put(playerId, tempCards1);
            onlineTripleBets.put(playerId, minBet);
            onlineMaxBets.put(playerId, maxBet);
        }
        // Both flags compare against the session user's name, so the UI task can tell whether we
        // deal and whether we play this round.
        boolean amDealer = dealerId.equals(app.getUserInfo().name);
        boolean meOnline = onlinePlayerIds.contains(app.getUserInfo().name);
        long state = getTimeout();

        runOnUiThread(new RoundStateUpdateTask(this, dealerId, state, meOnline, amDealer, onlineMaxBets, onlineTripleBets,
                onlinePlayerIds, onlineCards));
    }

    protected final boolean isSameRoom(String currentRoomID) {
        // Compares against roundId, which onGameStart stores.
        return roundId.equals(currentRoomID);
    }

    protected String getGameName() {
        // initViews relabels the cuoc10 box only when this returns "BAICAO", so an override
        // changes that too.
        return "BAICAO";
    }

    protected void initTimer() {
        // Called from initViews, so the timer view must be present in game_baicao.
        this.timeCounter = (TimeCounterMessage) findViewById(R.id.timer);
        this.timeCounter.setListener(new BaiCaoActivityCallback(this));
        this.timeCounter.setMessageColor("#FFFF00");
        actionControls.setListener(new BaiCaoCommandHandler(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_baicao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Both values are needed before initViews: addSeat reads playerSlot and
            // dealCardsInOrder reads dealRepeats, giving each player three cards.
            playerSlot = 4;
            dealRepeats = 3;
            initViews();
            initGameState();
            setupListeners();
        } catch (Exception e) {
            AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
        }
    }

    @Override
    protected void sendQuitRequest() {
        try {
            // Command 12 is sent with null arguments and no round id.
            CardGameRequest.sendCardGameCommand(callback, gameType, 12, null);
        } catch (JSONException e) {
            AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // helpButton is found in initViews, which onCreate runs before this method.
        this.helpButton.setOnClickListener(new HelpClickListener(this));
    }

    protected final void showNotice(final GameDataResponse data) throws JSONException {
        // The builder is filled on the push thread; the message is the push's first string, and
        // closing goes through ExitDialogClickListener.
        final DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(AppHelper.getLocalizedString(this, R.string.general_notice));
        builder.setMessage(data.getString(0));
        builder.setPositiveButton(AppHelper.getLocalizedString(this, R.string.general_close),
                new ExitDialogClickListener(this));
        // The push comes off the UI thread; the dialog is made and shown on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                builder.create().show();
            }
        });
    }

    protected void showWinners(final JSONArray json) throws JSONException {
        runOnUiThread(new PlayerTurnTask(this, json));
    }

    protected final void onSeatTimeUpdate(final GameDataResponse responseData) throws JSONException {
        final String playerid = responseData.getString(0);
        // Index 3 holds the seconds left and index 4 the maximum; the task takes the maximum
        // first.
        final long secondsLeft = responseData.getLong(3);
        final long secondsMax = responseData.getLong(4);
        runOnUiThread(new SeatBetUpdateTask(this, playerid, secondsMax, secondsLeft));
    }

    protected void onSeatMessage(final GameDataResponse responseData) throws JSONException {
        final String currentPlayerId = responseData.getString(0);
        // Index 1 is read as a long and handed to SeatCashUpdateTask for that player.
        final long message = responseData.getLong(1);
        runOnUiThread(new SeatCashUpdateTask(this, currentPlayerId, message));
    }

    protected final void onStartDeal(final GameDataResponse responseData) throws JSONException {
        // A null or empty first string falls back to the default opening-cards text.
        final String message = (responseData.getString(0) != null && !responseData.getString(0).equals("")) ? responseData
                .getString(0) : getString(R.string.baicao_opening_cards);
        final String currentPlayerId = responseData.getString(1);
        final JSONArray playerArray = responseData.getJSONArray(2);
        ArrayList<String> onlinePlayerIds = new ArrayList<String>();
        Hashtable<String, ArrayList> onlineCards = new Hashtable<String, ArrayList>();
        Hashtable<String, Long> onlineTripleBets = new Hashtable<String, Long>();
        Hashtable<String, Long> onlineMaxBets = new Hashtable<String, Long>();
        long timeout = 0;

        // The timeout sits at index 3 for BAICAO and at index 4 for CHUONG; any other game type
        // keeps 0.
        if (this.gameType.equals("BAICAO")) {
            timeout = responseData.getLong(3);
        } else if (this.gameType.equals("CHUONG")) {
            timeout = responseData.getLong(4);
        }

        // If parsing fails partway, the error is logged and only the players parsed so far go
        // forward.
        try {
            for (int i = 0, length = playerArray.length(); i < length; i++) {
                final JSONArray playerInfo = playerArray.getJSONArray(i);
                final String playerId = playerInfo.getString(0);
                // cards current player game house got
                final ArrayList<Card> tempCards1 = new ArrayList<Card>();
                final JSONArray cardJsonArr = playerInfo.getJSONArray(1);
                for (int j = 0, length1 = cardJsonArr.length(); j < length1; j++) {
                    tempCards1.add(new Card(cardJsonArr.getJSONArray(j)));
                }
                final long minBet = playerInfo.getLong(2);
                final long maxBet = playerInfo.getLong(3);
                onlinePlayerIds.add(playerId);
                onlineCards.put(playerId, tempCards1);
                onlineTripleBets.put(playerId, minBet);
                onlineMaxBets.put(playerId, maxBet);
            }
        } catch (Exception e) {
            AppLog.logError("BCActivity", "Error:" + e.getMessage(), e);
        }
        // The UI update is posted before dealing starts on this thread.
        runOnUiThread(new NewRoundStateTask(this, message, timeout, currentPlayerId, onlinePlayerIds, onlineTripleBets));
        // Dealing starts at the first listed player, so the rotation leaves the order unchanged.
        // The list must not be empty, or get(0) throws.
        dealCardsInOrder(onlinePlayerIds, onlinePlayerIds.get(0), onlineCards.get(app.getUserInfo().name),
                new DealCallbackAdapter(this));
    }

    protected void scheduleAutoAction() throws JSONException {
        // Command 1 sends five times turnTime, for example 100 when turnTime is 20; addSeat calls
        // this when our own seat is added.
        GameRequest.sendGameCommand(callback, gameType, 1, turnTime * 5L);
    }

}

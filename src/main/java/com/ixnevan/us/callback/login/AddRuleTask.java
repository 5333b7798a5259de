/*
 * Runs on the UI thread after a successful login to register the Xoc Dia game entry. It writes a
 * one-entry phrase list for the "XOCDIA" code into GameInfoManager and reads it back. It builds a
 * GameInfo from the login callback's profile item and the first phrase key, and caches it. It then
 * sends the upper-cased game code through CellInfoRequest, with a VipActivationFlow bound to the
 * login activity.
 */
package com.ixnevan.us.callback.login;

import com.ixnevan.games.GameInfoManager;
import com.ixnevan.games.Phrase;
import com.ixnevan.object.GameInfo;
import com.ixnevan.api.request.CellInfoRequest;
import com.ixnevan.utils.AppLog;
import com.ixnevan.vip.upgrade.VipActivationFlow;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

final class AddRuleTask implements Runnable {
    final LoginCallback paramLoginCallback;

    AddRuleTask(LoginCallback paramLoginCallback) {
        this.paramLoginCallback = paramLoginCallback;
    }

    @Override
    public final void run() {
        AppLog.logDebug(this.paramLoginCallback.pendingMessage, "Add Rule: XOCDIA");
        try {
            JSONArray localJSONArray = new JSONArray("[[XOCDIA,\"Xoc Dia\"]]");
            GameInfoManager.getInstance().setPhraseList(
                    "XOCDIA", localJSONArray);
            // Index 0 is read right away, so this relies on the list just set producing at least
            // one phrase.
            Phrase[] arrayOfPhrase = GameInfoManager.getInstance()
                    .getPhraseList("XOCDIA");
            GameInfo localGameInfo = new GameInfo(
                    this.paramLoginCallback.profileItem.getActivityClass(),
                    arrayOfPhrase[0].getKey(),
                    this.paramLoginCallback.profileItem.getTitle(), 0);
            GameInfoManager.getInstance().cacheObject(localGameInfo);
            // Upper-casing uses the process default locale, which LanguageCallback may have
            // replaced with the server's language.
            CellInfoRequest.sendSingleString(new VipActivationFlow(
                            this.paramLoginCallback.activity, localGameInfo),
                    localGameInfo.getCode().toUpperCase(Locale.getDefault()));
            return;
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }
}

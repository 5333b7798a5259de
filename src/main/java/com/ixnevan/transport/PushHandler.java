/*
 * Passes each JSON push's data and json to the registry's pushBaiListener through onPushBai, and
 * logs instead when that listener is not set. Game-data pushes are accepted and ignored. getName
 * reports Command.pushCommand as a String, and the package-visible constructor only delegates to
 * the private one.
 */
package com.ixnevan.transport;

import com.ixnevan.api.request.Command;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.utils.AppLog;

final class PushHandler
        implements PushListener {

    final ListenerRegistry registry;

    private PushHandler(ListenerRegistry listenerregistry) {
        registry = listenerregistry;
    }

    PushHandler(ListenerRegistry listenerregistry, byte byte0) {
        this(listenerregistry);
    }

    @Override
    public final String getName() {
        return new String(Command.pushCommand);
    }

    @Override
    public final void onGameDataPush(GameDataResponse gamedataresponse) {

    }

    @Override
    public final void onJsonPush(JsonResponse jsonresponse) {
        if (registry.pushBaiListener != null) {
            registry.pushBaiListener.onPushBai(jsonresponse.data, jsonresponse.json);
            return;
        } else {
            AppLog.logMessage("pushBaiToListener is null");
            return;
        }
    }
}

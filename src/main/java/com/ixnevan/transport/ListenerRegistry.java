package com.ixnevan.transport;

import com.ixnevan.api.request.Command;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.response.BaseResponse;
import com.ixnevan.utils.AppHelper;
import com.ixnevan.utils.AppLog;

import java.util.Vector;

import org.json.JSONException;

/**
 * Routes server pushes (packet type 1) to the listeners the screens register.
 * Every PushListener gets every push (onPush for arrays, onResponse for objects), and the pushes
 * of the command it names. ScreenPushListener screens get chat, messages and notices; game screens
 * (DefaultCallback) get the game pushes.
 */
public final class ListenerRegistry {

    private static ListenerRegistry instance;

    private final Vector<PushListener> pushListeners = new Vector<PushListener>();
    private final Vector<ScreenPushListener> screenListeners = new Vector<ScreenPushListener>();

    public PushBaiListener pushBaiListener;

    private ListenerRegistry() {
        register(new PushHandler(this, (byte) 0));
    }

    public static synchronized ListenerRegistry getInstance() {
        if (instance == null) {
            instance = new ListenerRegistry();
        }
        return instance;
    }

    /**
     * Byte-wise equality of two command codes.
     */
    public static boolean contains(byte[] a, byte[] b) {
        return AppHelper.arraysEqual(a, b);
    }

    public final void register(PushListener listener) {
        if (listener != null && !pushListeners.contains(listener)) {
            pushListeners.add(listener);
        }
    }

    public final void register(ScreenPushListener listener) {
        if (listener != null && !screenListeners.contains(listener)) {
            screenListeners.add(listener);
        }
    }

    public final void unregister(PushListener listener) {
        pushListeners.remove(listener);
    }

    public final void unregister(ScreenPushListener listener) {
        screenListeners.remove(listener);
    }

    public final void onPush(BaseResponse response) {
        byte[] command = response.data;
        int flag = response.flag;
        AppLog.logDebug("ListenerRegistry", "push " + new String(command) + " " + flag);

        Object[] listeners = pushListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            PushListener listener = (PushListener) listeners[i];
            try {
                String name = listener.getName();
                boolean named = name != null && contains(command, name.getBytes());
                if (response instanceof GameDataResponse) {
                    GameDataResponse game = (GameDataResponse) response;
                    listener.onPush(command, flag, game.json);
                    if (named) {
                        listener.onGameDataPush(game);
                    }
                } else if (response instanceof JsonResponse) {
                    JsonResponse json = (JsonResponse) response;
                    listener.onResponse(flag, json.json);
                    if (named) {
                        listener.onJsonPush(json);
                    }
                }
            } catch (Exception e) {
                AppLog.logError("ListenerRegistry", "Error@onPush: " + e.getMessage(), e);
            }
        }

        listeners = screenListeners.toArray();
        for (int i = 0; i < listeners.length; i++) {
            try {
                dispatchToScreen((ScreenPushListener) listeners[i], response, command, flag);
            } catch (Exception e) {
                AppLog.logError("ListenerRegistry", "Error@onPush: " + e.getMessage(), e);
            }
        }
    }

    private static void dispatchToScreen(ScreenPushListener listener, BaseResponse response, byte[] command, int flag)
            throws JSONException {
        DefaultCallback game = listener instanceof DefaultCallback ? (DefaultCallback) listener : null;
        if (response instanceof GameDataResponse) {
            GameDataResponse data = (GameDataResponse) response;
            if (contains(command, Command.profileCommand) && flag == 0) {
                // chat line: [from, message]
                listener.onInfo(data.getString(0), data.getString(1));
            } else if (contains(command, Command.msgCommand)) {
                // type -1 is the plain message that the screen's PushListener shows
                if (flag != -1) {
                    listener.onNotifyArray(data.json);
                }
            } else if (game != null) {
                if (contains(command, Command.userInfoCommand) && flag == 2) {
                    game.onRoomUpdate(data.json);
                } else if (contains(command, Command.userInfoCommand) && flag == 7) {
                    game.onServerEvent(data.json);
                } else {
                    game.handleMessage(data);
                }
            }
        } else if (response instanceof JsonResponse) {
            JsonResponse json = (JsonResponse) response;
            if (contains(command, Command.msgCommand)) {
                listener.onMessageReceived(json);
            } else if (game != null) {
                if (contains(command, Command.shopCommand)) {
                    game.processServerPushSendGift(json);
                } else {
                    game.onServerPush(json);
                }
            }
        }
    }
}

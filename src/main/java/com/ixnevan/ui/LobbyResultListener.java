/*
 * Relays result events to a BaseGameLobby. Only event type 0 is handled, by running
 * BaseGameLobby.onUploadFinished with the message on the lobby's handler; other types are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.utils.result.ResultEvent;
import com.ixnevan.utils.result.ResultListener;

final class LobbyResultListener implements ResultListener {
    final BaseGameLobby lobby;

    private LobbyResultListener(BaseGameLobby lobby) {
        this.lobby = lobby;
    }

    /**
     * The byte argument is never read and only gives this package-visible constructor a signature
     * distinct from the private one.
     */
    LobbyResultListener(BaseGameLobby lobby, byte b) {
        this(lobby);
    }

    @Override
    public final void onResult(final String message, ResultEvent event) {
        switch (event.getType()) {
            case 0:
                // The upload reports on its own thread; its toasts and dialogs need the lobby's.
                lobby.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BaseGameLobby.onUploadFinished(lobby, message);
                    }
                });
                break;
        }
    }

}

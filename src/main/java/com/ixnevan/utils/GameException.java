package com.ixnevan.utils;

/**
 * Failure while changing a game view (cards, seats, controls).
 */
public class GameException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public GameException(String message) {
        super(message);
    }
}

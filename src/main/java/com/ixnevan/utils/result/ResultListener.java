package com.ixnevan.utils.result;

/**
 * Receives the result of a background task (see ResultEvent).
 */
public interface ResultListener {

    void onResult(String message, ResultEvent event);
}

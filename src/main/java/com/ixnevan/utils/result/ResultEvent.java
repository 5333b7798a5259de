package com.ixnevan.utils.result;

/**
 * Kind of a result reported to a ResultListener: 0 = the task finished (its message is the
 * result, or null when it failed).
 */
public final class ResultEvent {

    private final int type;

    public ResultEvent(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}

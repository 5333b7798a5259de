/*
 * Stand-in for the Facebook SDK 3.x sign-in service (not available here): the answer to a
 * graph request, a graph object or an error.
 */
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {

    private final Request request;
    private final GraphObject graphObject;
    private final FacebookException error;

    Response(Request request, GraphObject graphObject, FacebookException error) {
        this.request = request;
        this.graphObject = graphObject;
        this.error = error;
    }

    public final GraphObject getGraphObject() {
        return graphObject;
    }

    public final FacebookException getError() {
        return error;
    }

    @Override
    public String toString() {
        return "{Response: request " + request + ", graphObject " + (graphObject == null ? "null"
                : graphObject.getInnerJSONObject().toString()) + ", error " + (error == null ? "null" : error.getMessage()) + "}";
    }
}

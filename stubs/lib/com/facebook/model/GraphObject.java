/*
 * Stand-in for the Facebook SDK 3.x sign-in service (not available here): a graph answer.
 */
package com.facebook.model;

import org.json.JSONObject;

public class GraphObject {

    private final JSONObject json;

    public GraphObject(JSONObject json) {
        this.json = json;
    }

    public final JSONObject getInnerJSONObject() {
        return json;
    }

    public final Object getProperty(String name) {
        return json.opt(name);
    }
}

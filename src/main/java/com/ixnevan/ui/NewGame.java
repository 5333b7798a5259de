package com.ixnevan.ui;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One game entry parsed from JSON, with every field a string.
 */
final class NewGame
{

    /**
     * All five keys, including "jaibreak", are required; any missing key throws JSONException.
     */
    NewGame(JSONObject jsonobject)
        throws JSONException
    {
        title = jsonobject.getString("title");
        imageUrl = jsonobject.getString("image");
        description = jsonobject.getString("extract");
        storeUrl = jsonobject.getString("store");
        jailbreakUrl = jsonobject.getString("jaibreak");
    }

    String title;
    String imageUrl;
    String description;
    String storeUrl;
    String jailbreakUrl;
}

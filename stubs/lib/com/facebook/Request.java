/*
 * Stand-in for the Facebook SDK 3.x sign-in service (not available here): a graph request.
 * Only "me" is served, from the session's local identity, with the fields the request asks
 * for; other paths and closed sessions answer an error. Callbacks run on the main thread.
 */
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class Request {

    public interface Callback {
        void onCompleted(Response response);
    }

    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod method;
    private Callback callback;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod method) {
        this(session, graphPath, parameters, method, null);
    }

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.method = method;
        this.callback = callback;
    }

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    public final void executeAsync() {
        executeBatchAsync(this);
    }

    public static void executeBatchAsync(final Request... requests) {
        new Thread("FacebookRequest") {
            @Override
            public void run() {
                for (final Request request : requests) {
                    final Response response = request.execute();
                    if (request.callback != null) {
                        Session.post(new Runnable() {
                            @Override
                            public void run() {
                                request.callback.onCompleted(response);
                            }
                        });
                    }
                }
            }
        }.start();
    }

    private Response execute() {
        if (session == null || !session.isOpened()) {
            return new Response(this, null, new FacebookException("Session is not open"));
        }
        String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        if (method != HttpMethod.GET || !path.equals("me")) {
            return new Response(this, null, new FacebookException("Unsupported request: " + method + " " + graphPath));
        }
        JSONObject user = Session.getLocalUser();
        JSONObject answer = new JSONObject();
        try {
            String fields = parameters.getString("fields");
            if (fields == null) {
                answer = new JSONObject(user.toString());
            } else {
                for (String field : fields.split(",")) {
                    String name = field.trim();
                    if (user.has(name)) {
                        answer.put(name, user.get(name));
                    }
                }
                if (!answer.has("id")) {
                    answer.put("id", user.get("id"));
                }
            }
        } catch (JSONException e) {
            return new Response(this, null, new FacebookException(e.getMessage()));
        }
        return new Response(this, new GraphObject(answer), null);
    }

    @Override
    public String toString() {
        return "{Request: " + method + " " + graphPath + "}";
    }
}

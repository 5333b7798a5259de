/*
 * Stand-in for the Facebook SDK 3.x sign-in service (not available here). A session opens for
 * a local identity (no network, no login screen): opening grants the requested permissions and
 * reports OPENED to the session's callback on the main thread; Request answers /me from the
 * identity.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Session {

    private static final long TOKEN_LIFETIME = 60L * 24 * 60 * 60 * 1000;

    private static Session activeSession;
    private static String cachedToken;
    private static JSONObject localUser = defaultUser();

    private final String applicationId;
    private SessionState state = SessionState.CREATED;
    private final List<String> permissions = new ArrayList<String>();
    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
    private String accessToken;
    private Date expirationDate = new Date(0);

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static final class Builder {
        private final Context context;
        private String applicationId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Session build() {
            return new Session(applicationId);
        }
    }

    public static final class OpenRequest {
        private final Fragment fragment;
        int requestCode;
        StatusCallback callback;
        final List<String> permissions = new ArrayList<String>();

        public OpenRequest(Fragment fragment) {
            this.fragment = fragment;
        }

        public OpenRequest setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }

        public OpenRequest setPermissions(List<String> permissions) {
            this.permissions.clear();
            this.permissions.addAll(permissions);
            return this;
        }
    }

    public static final class NewPermissionsRequest {
        private final Fragment fragment;
        final List<String> permissions;

        public NewPermissionsRequest(Fragment fragment, List<String> permissions) {
            this.fragment = fragment;
            this.permissions = permissions;
        }
    }

    Session(String applicationId) {
        this.applicationId = applicationId;
    }

    static synchronized JSONObject getLocalUser() {
        return localUser;
    }

    private static JSONObject defaultUser() {
        JSONObject user = new JSONObject();
        try {
            user.put("id", "100000000000001");
            user.put("name", "Local Player");
            user.put("first_name", "Local");
            user.put("last_name", "Player");
            user.put("email", "local.player@example.com");
            user.put("verified", true);
            user.put("locale", "vi_VN");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return user;
    }

    public static synchronized Session getActiveSession() {
        return activeSession;
    }

    public static synchronized void setActiveSession(Session session) {
        activeSession = session;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = new Session(null);
        setActiveSession(session);
        if (callback != null) {
            session.callbacks.add(callback);
        }
        if (allowLoginUI || cachedToken != null) {
            session.open(new ArrayList<String>());
        }
        return session;
    }

    public static Session openActiveSessionFromCache(Context context) {
        if (cachedToken == null) {
            return null;
        }
        Session session = new Session(null);
        setActiveSession(session);
        session.open(new ArrayList<String>());
        return session;
    }

    public final boolean isOpened() {
        return state.isOpened();
    }

    public final SessionState getState() {
        return state;
    }

    public final Date getExpirationDate() {
        return expirationDate;
    }

    public final List<String> getPermissions() {
        return Collections.unmodifiableList(new ArrayList<String>(permissions));
    }

    public final void openForRead(OpenRequest request) {
        if (request.callback != null && !callbacks.contains(request.callback)) {
            callbacks.add(request.callback);
        }
        open(request.permissions);
    }

    private void open(final List<String> requested) {
        state = SessionState.OPENING;
        post(new Runnable() {
            @Override
            public void run() {
                if (cachedToken == null) {
                    cachedToken = UUID.randomUUID().toString();
                }
                accessToken = cachedToken;
                expirationDate = new Date(System.currentTimeMillis() + TOKEN_LIFETIME);
                for (String permission : requested) {
                    if (!permissions.contains(permission)) {
                        permissions.add(permission);
                    }
                }
                changeState(SessionState.OPENED);
            }
        });
    }

    public final void requestNewReadPermissions(NewPermissionsRequest request) {
        for (String permission : request.permissions) {
            if (!permissions.contains(permission)) {
                permissions.add(permission);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                changeState(SessionState.OPENED_TOKEN_UPDATED);
            }
        });
    }

    public final void refreshPermissions() {
    }

    public final void closeAndClearTokenInformation() {
        cachedToken = null;
        accessToken = null;
        permissions.clear();
        changeState(SessionState.CLOSED);
    }

    /** No login screen is ever started, so no result belongs to the session. */
    public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    final void addCallback(StatusCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    private void changeState(SessionState newState) {
        state = newState;
        for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
            callback.call(this, newState, null);
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public String toString() {
        return "{Session state:" + state + ", token:" + (accessToken == null ? "null" : "ACCESS_TOKEN")
                + ", appId:" + applicationId + ", permissions:" + permissions + "}";
    }
}

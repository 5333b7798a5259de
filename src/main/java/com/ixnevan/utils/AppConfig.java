package com.ixnevan.utils;

/**
 * Build-time switches of the client. Each flag has one name; the defaults let the plain start run
 * (normal server, no VIP flow, no logging to files).
 */
public final class AppConfig {

    /** Connected to the VIP server: VIP host/port prefs, VIP home screen and VIP theme. Set by the VIP switch. */
    public static boolean vipMode = false;

    /** Debug output: console/file logs and debug messages. */
    public static boolean debugMode = false;

    /** Hide player names and avatars at the tables. */
    public static boolean hideIdentity = false;

    /** Reduced UI: no card details, no camera choice. */
    public static boolean liteMode = false;

    /** Buy-chip "bill" packages are bought through the billing client (ApiClient). */
    public static boolean enableSupplierLookup = true;

    /** Show the gold and id panels on the account screen. */
    public static boolean showAccountPanel = true;

    /** SMS purchase bodies are rewritten to the "TVA ...@@config" form. */
    public static boolean useTvaSms = false;

    /** The app name from R.raw.app is read at start and appended to SMS purchase bodies. */
    public static boolean appendAppName = false;

    /** The config string is appended to the session sent with ACC 4. */
    public static boolean appendConfig = false;

    /** The client version is added to requests that carry it. */
    public static boolean includeVersion = false;

    /** The R.raw.cnf resource is read into BaseActivity.config. */
    public static boolean hasCustomConfig = false;

    /** The "change IP" text on the loading screen. */
    public static boolean showChangeIp = false;

    /** Start without asking for the language. */
    public static boolean skipLanguageSelection = false;

    /** The language is fixed (no language setting). */
    public static boolean FIXED_LANGUAGE = false;

    /** The install referrer sets the channel at start. */
    public static boolean TRACK_REFERRER = false;

    /** The referrer's utm_source sets the channel and partner. */
    public static boolean useReferralChannel = false;

    /** Partner named by the referrer (set by DbtorReceiver). */
    public static String referralPartner = "";

    /** Ask the user to rate the app at the stored counts. */
    public static boolean rateAppEnabled = true;

    /** Set while the app reconnects after a lost connection. */
    public static boolean reconnecting = false;

    /** Set to reload the game list on the next request. */
    public static boolean forceReload = false;

    private AppConfig() {
    }
}

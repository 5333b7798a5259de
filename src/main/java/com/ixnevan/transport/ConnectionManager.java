/*
 * Keeps a single shared socket connection to the game server and routes traffic over it.
 * openConnection starts a ConnectThread, which calls doConnect; openSocket reads host and port
 * from shared preferences and, once connected, starts a heartbeat thread, after which
 * ConnectThread adds reader and writer threads. sendRequest queues packets in sendQueue and stores
 * each callback in listeners under its hashCode; onPacketReceived matches replies by request id
 * and calls onResponse or onError, while pushes go to ListenerRegistry. When the socket cannot be
 * opened, tryNextHost walks the hosts URL list, fetching and saving fresh server details before a
 * retry.
 */
package com.ixnevan.transport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.preference.PreferenceManager;

import com.ixnevan.games.GameActivity;
import com.ixnevan.object.ImageLoader;
import com.ixnevan.api.request.Command;
import com.ixnevan.api.request.NotificationCenter;
import com.ixnevan.response.BaseResponse;
import com.ixnevan.response.GameDataResponse;
import com.ixnevan.response.JsonResponse;
import com.ixnevan.ui.BaseActivity;
import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLog;
import com.ixnevan.utils.EncoderHelper;
import com.xocdia88.usdeveloper.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectionManager {

    /**
     * Created lazily by getInstance; the private constructor means only that call makes one.
     */
    private static volatile ConnectionManager instance;
    /**
     * URLs queried by tryNextHost for server details; static so the constructor, setLinkGetDNS and
     * setApplication can replace it, with hostIndex holding the round-robin position of the next
     * URL to try.
     */
    private static String[] hosts = new String[0];
    private static int hostIndex = 0;
    /**
     * Milliseconds; setActivity chooses 20000 for a GameActivity and 30000 otherwise.
     */
    int timeout;
    Thread connectThread;
    Thread readThread;
    Thread writeThread;
    MyApplication application;
    public BaseActivity activity;
    Context context;
    Socket socket;
    OutputStream outputStream;
    InputStream inputStream;
    /**
     * Maps an Integer key (the callback's hashCode, as put by sendRequest) to its ListenerEntry;
     * replies are looked up by packet request id, so the two must match.
     */
    Hashtable listeners;
    ConcurrentLinkedQueue outQueue;
    /**
     * connected and connecting together gate openConnection: a new ConnectThread starts only when
     * both are false.
     */
    boolean connected;
    public boolean connecting;
    boolean lostSession;
    long lastActivity;
    public String host;
    public int port;
    public String hostAddress;
    public int hostPort;
    public String serverAddress;
    /**
     * Pending outgoing packets; its monitor is also the wait/notify point for sendRequest, the
     * pause in doConnect's retry loop, and the wake-ups in disconnect and handleDisconnect.
     */
    Vector sendQueue;
    long lastReceived;
    int retryCount;
    private Thread heartbeatThread;
    boolean firstRun;
    /**
     * Results of requestServerInfo, set in the constructor: resultOk 0, resultRetry 1,
     * resultExpired -1, resultUnknown -2.
     */
    final int resultRetry;
    final int resultOk;
    final int resultExpired;
    final int resultUnknown;
    /**
     * Ping-command packet with an empty JSON array body and request id 0, built once in the
     * constructor.
     */
    private final Packet ackPacket;

    /**
     * Fetches one server-info URL, decrypts the JSON payload with EncoderHelper and classifies it.
     * An expiry timestamp earlier than now gives resultExpired, a non-zero code gives resultRetry,
     * and code 0 saves the details and gives resultOk. A null decryption, or any exception on the
     * way such as a missing key, leaves resultUnknown.
     */
    private int requestServerInfo(final String url) {
        int result = resultUnknown;
        AppLog.logDebug("Transport", "--------Get Other Server from 000---------: " + url);
        try {
            final String payload = fetchUrl(url);
            JSONObject jsonObject = new JSONObject(payload);
            String ret = EncoderHelper.decryptPayload(jsonObject);
            if (ret != null) {
                jsonObject = new JSONObject(ret);
                String expired = jsonObject.getString("expired");
                // The pattern needs a single space between date and time, and the text is read in
                // the device's default time zone.
                SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
                try {
                    Date exp_date = date_format.parse(expired);
                    Date current = new Date(System.currentTimeMillis());
                    if (exp_date.before(current)) {
                        AppLog.logWithoutException("Transport", "===================Host is expired=======================");
                        return resultExpired;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int code = jsonObject.getInt("code");
                if (code != 0) {
                    // Without a context the preferences cannot be reached, so a non-zero code is
                    // reported as a retry with nothing stored.
                    if (context == null) {
                        return resultRetry;
                    }
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    if (jsonObject.has("msg")) {
                        String msg = jsonObject.getString("msg");
                        // The server's message is kept under a fixed preference key before the
                        // retry result is returned; commit writes it synchronously.
                        preferences.edit().putString("9283Y8F2NFIO32NF239TRHJ239RJ2", msg).commit();
                        return resultRetry;
                    }
                    result = resultRetry;
                } else {
                    // Throws JSONException when a required key is missing, which the catch below
                    // turns into resultUnknown because result is only set afterwards.
                    saveServerInfo(jsonObject);
                    result = resultOk;
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return result;
    }

    /**
     * Sets defaults (30 s timeout, empty host, empty queues) and, while the static host list is
     * empty, fills it from a built-in encoded JSON array. A JSONException there is only logged,
     * leaving the list empty for setApplication to fill.
     */
    private ConnectionManager() {
        host = "";
        port = 0;
        hostAddress = "";
        hostPort = 0;
        firstRun = true;
        timeout = 30000;
        listeners = new Hashtable();
        outQueue = new ConcurrentLinkedQueue();
        connected = false;
        lostSession = false;
        lastActivity = -1L;
        connecting = false;
        sendQueue = new Vector();
        lastReceived = 0L;
        retryCount = 0;
        resultRetry = 1;
        resultOk = 0;
        resultExpired = -1;
        resultUnknown = -2;
        byte[] buf = "[]".getBytes();
        ackPacket = new Packet((byte) 2, (byte) 0, Command.pngCommand, (byte) 0, 0, buf);
        if (hosts == null || hosts.length == 0) {
            try {
                JSONArray jsonArray = new JSONArray(EncoderHelper.decryptFromBase64("Y3IjJTk7Z1UVeicwZ2dyPTZmcWM+OxZJCQYcBAgKHEUPEhREDkJFAgQbEiBpQl5OEwxNHFQdAAkODThnLHoxNTg4cHRoNChlejY4O3xkZ0pXYz01YmZ9JXoyMi91aG1DChcdXFhSE1NfWwcBGkdXV1JWFUVxMAVaGk0aG0sBXx8TT1Bjf2JhZCEsZzhge2V7al0="));
                setLinkGetDNS(jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Creates the manager on the first call and returns that same object on later calls.
     */
    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /**
     * Priority 10 is Thread.MAX_PRIORITY; ConnectThread sets it again before starting the thread.
     */
    static Thread newReadThread(ConnectionManager manager) {
        Thread thread = new ReadThread(manager);
        thread.setPriority(10);
        return thread;
    }

    // Delivers a reply to the callback registered for its request id
    static void dispatchResponse(ConnectionManager manager, Packet packet, ListenerEntry entry) {
        JsonResponse response;
        try {
            // A packet that cannot be parsed is dropped here before its listener is removed, so
            // the entry stays registered.
            response = new JsonResponse(packet);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Integer requestId = packet.requestId;
        ResponseCallback callback = entry.callback;
        // The entry is removed under the table's lock before the callback runs.
        synchronized (manager.listeners) {
            AppLog.logDebug("Listener", "Remove Listener 1: " + new String(packet.command) + ", " + (int) packet.subCommand + ", " + packet.requestId);
            manager.listeners.remove(requestId);
        }
        if (callback != null) {
            try {
                // Outcome rules: error_code 0 is success; a non-zero error_code reports msg, or
                // error when msg is absent; without error_code, any of ok, data or msg counts as
                // success; anything else reports error (or an empty string) with code -1. Example:
                // {"error_code":5,"msg":"x"} calls onError("x", 5).
                if (response.hasKey("error_code")) {
                    int errorCode = response.getInt("error_code");
                    if (errorCode == 0) {
                        callback.onResponse(response);
                    } else {
                        String message;
                        if (response.hasKey("msg")) {
                            message = response.getString("msg");
                        } else {
                            message = response.getString("error");
                        }
                        // When id_van_choi is present it is passed to onError as a third argument.
                        if (response.hasKey("id_van_choi")) {
                            callback.onError(message, errorCode, response.getString("id_van_choi"));
                        } else {
                            callback.onError(message, errorCode);
                        }
                    }
                } else if (response.hasKey("ok")) {
                    callback.onResponse(response);
                } else if (response.hasKey("data")) {
                    callback.onResponse(response);
                } else if (response.hasKey("msg")) {
                    callback.onResponse(response);
                } else {
                    String message;
                    if (response.hasKey("error")) {
                        message = response.getString("error");
                    } else {
                        message = "";
                    }
                    int errorCode = -1;
                    if (response.hasKey("error_code")) {
                        errorCode = response.getInt("error_code");
                    }
                    if (response.hasKey("id_van_choi")) {
                        callback.onError(message, errorCode, response.getString("id_van_choi"));
                    } else {
                        callback.onError(message, errorCode);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the address and port on the singleton and hands them to the application via setHost.
     * A null application falls back to the one set by setApplication; if that is also null, the
     * resulting exception is logged instead of thrown.
     */
    public static void saveIpAddressFromServer(MyApplication myapplication, String s, int i) {
        if (myapplication == null) {
            myapplication = getInstance().application;
        }
        try {
            getInstance().hostAddress = s;
            getInstance().hostPort = i;
            myapplication.setHost(s, i);
        } catch (Exception exception) {
            AppLog.logError("Transport", "saveIpAddressFromServer@Error: " + exception.getMessage(), exception);
        }
    }

    /**
     * Replaces the host URL list with the array's strings in order and restarts the round robin at
     * index 0; an empty array leaves tryNextHost nothing to try.
     */
    public static void setLinkGetDNS(JSONArray jSONArray) throws JSONException {
        AppLog.logDebug("Transport", "setLinkGetDNS: " + jSONArray.toString());
        hosts = new String[jSONArray.length()];
        for (int i = 0; i < jSONArray.length(); i++) {
            hosts[i] = jSONArray.getString(i);
        }
        hostIndex = 0;
    }

    /**
     * Does nothing without a context. Otherwise it stores the ip2location and dns arrays, each
     * re-encoded with EncoderHelper, under fixed preference keys, passes ip2location to
     * LoadingActivity.loadRemoteStrings, makes dns the new host URL list and gives the server ip
     * and port to the application.
     */
    private void saveServerInfo(JSONObject info) throws JSONException {
        if (context != null) {
            SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
            JSONArray ja = info.getJSONArray("ip2location");
            String encode = EncoderHelper.encryptToBase64(ja.toString());
            sharedpreferences.edit().putString("0FH2394HJ0R2J3JRNIEOHGW8YT928TR4J0", encode).commit();
            LoadingActivity.loadRemoteStrings(ja);
            JSONArray dns = info.getJSONArray("dns");
            encode = EncoderHelper.encryptToBase64(dns.toString());
            sharedpreferences.edit().putString("092U3JFW4F904H09JOFGM340JG292T", encode).commit();
            setLinkGetDNS(dns);
            JSONObject location = info.getJSONObject("server");
            String ip = location.getString("ip");
            int port = location.getInt("port");
            if (application != null) {
                application.setHost(ip, port);
            }
            AppLog.logDebug("Transport", "-----------------Saved UDT5-----------------");
        }
    }

    /**
     * Walks the host URL list round robin until one URL yields resultOk, then returns true.
     * resultRetry stops the walk at once with false; expired or unknown results add one to
     * checkTime, and the walk ends with false once it reaches 4, so a start of 0 allows four
     * requests. Each request first broadcasts NETWORK_NOTIFICATION code 6 with a 1-based server
     * number.
     */
    private boolean tryNextHost(int checkTime) {
        boolean result = false;
        while (true) {
            AppLog.logDebug("Transport", "-------------------getHostFromDnsUrl--------------------: " + hosts.length);
            // An empty list returns false without making any request.
            if (hosts != null && hosts.length != 0 && checkTime != 4) {
                if (context != null) {
                    final String prefix = context.getString(R.string.general_connecting_to) + " ";
                    NotificationCenter.getInstance().dispatch("NETWORK_NOTIFICATION", 6, prefix + (hostIndex + 1));
                } else {
                    // Fixed Vietnamese text used when no context is available to read the string
                    // resource.
                    NotificationCenter.getInstance().dispatch("NETWORK_NOTIFICATION", 6, "Đang kết nối tới Server " + (hostIndex + 1));
                }
                int index = hostIndex;
                // Advances before the request so a failure moves on; with 3 URLs and hostIndex 2,
                // index 2 is tried and hostIndex wraps to 0.
                hostIndex = hostIndex >= hosts.length - 1 ? 0 : hostIndex + 1;
                int ret = requestServerInfo(hosts[index]);
                if (ret == resultOk) {
                    break;
                }
                if (ret != resultRetry) {
                    checkTime = checkTime + 1;
                } else {
                    return result;
                }
            } else {
                return result;
            }
        }
        result = true;

        return result;
    }


    // internal socket functions
    public static byte[] readFully(final InputStream stream, final int expectedSize) throws IOException {
        final byte[] buffer = new byte[expectedSize];
        int bytesRead = 0;
        while (bytesRead < expectedSize) {
            final int read = stream.read(buffer, bytesRead, expectedSize - bytesRead);
            bytesRead += read;
            if (read == -1) {
                throw new IOException("Server close");
            }
        }
        return buffer;
    }

    /**
     * Downloads the whole HTTP response body as text with a 15 s connect timeout and no caching,
     * decoded with the platform default charset. The stream is closed and the connection
     * disconnected in finally blocks even when reading fails; an HTTP error status surfaces as an
     * IOException from getInputStream.
     */
    private static String fetchUrl(final String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setUseCaches(false);
            InputStream in = conn.getInputStream();
            BufferedInputStream buf = new BufferedInputStream(in);
            try {
                ByteArrayBuffer baf = new ByteArrayBuffer(50);
                int current = 0;

                // Reads one byte at a time from the buffered stream; the byte buffer grows past
                // its initial 50 bytes as needed.
                while ((current = buf.read()) != -1) {
                    baf.append((byte) current);
                }

                return new String(baf.toByteArray());
            } finally {
                buf.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    static Thread newWriteThread(ConnectionManager manager) {
        return new WriteThread(manager);
    }

    /**
     * Returns whether a socket was opened. A normal call tries openSocket once and, on
     * IOException, refreshes the server details through tryNextHost and tries once more. A forced
     * call skips the URL list and makes up to two openSocket attempts, pausing up to 1 s after
     * each.
     */
    final boolean doConnect(boolean forced) {
        boolean connected = false;
        AppLog.logWithoutException("Transport", "do Connect ");
        // Code -1 announces that a connection attempt is starting.
        NotificationCenter.getInstance().dispatch("NETWORK_NOTIFICATION", -1, "");

        // Try to connect to server
        if (!forced) {
            try {
                openSocket();
                connected = true;
            } catch (IOException e) {
                if (tryNextHost(0)) {
                    try {
                        openSocket();
                        connected = true;
                    } catch (IOException e1) {
                    }
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            retryCount = 0;
            AppLog.logWithoutException("Transport", "Reconnect");
            // Ends after two attempts or as soon as openSocket has set connected.
            while (!isConnected() && retryCount < 2) {
                try {
                    openSocket();
                } catch (final IOException ioex) {
                    AppLog.logError("Transport", "Error@doConnect:" + ioex.getMessage(), ioex);
                }
                retryCount++;
                synchronized (sendQueue) {
                    try {
                        // Waiting on sendQueue's monitor lets a notify from sendRequest,
                        // disconnect or handleDisconnect cut the pause short.
                        sendQueue.wait(1000);
                    } catch (final InterruptedException ie) {
                        AppLog.logError("Transport", "Error@doConnect:" + ie.getMessage(), ie);
                    }
                }
            }

            connected = isConnected();
        }

        return connected;
    }

    /**
     * Sends a ping whose request id is the AckCallback's hashCode, the same key sendRequest
     * registers, so onPacketReceived routes the reply to that callback.
     */
    final synchronized void sendAck() {
        final ResponseCallback callback = new AckCallback(this);
        byte[] buf = "[]".getBytes();
        sendRequest(new Packet((byte) 2, (byte) 0, Command.pngCommand, (byte) 0, callback.hashCode(), buf), callback);
    }

    /**
     * Entry point for ConnectThread; starting checkTime at 0 allows up to four URL requests.
     */
    static boolean requestHostFromDns(ConnectionManager manager) {
        return manager.tryNextHost(0);
    }

    /**
     * Opens the socket to the host and port in shared preferences (VIP keys when
     * AppConfig.vipMode, resource defaults otherwise). A ConnectTimeoutThread starts before the
     * blocking Socket constructor; if it clears the socket meanwhile, the check below throws. On
     * success it sets connected, registers a NetworkObserver, clears listeners and starts the
     * heartbeat thread. Without a context it returns at once and opens nothing.
     */
    private void openSocket() throws IOException {
        connecting = false;
        if (context == null) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String address;
        int port;
        if (AppConfig.vipMode) {
            address = prefs.getString("PREF_HOST_VIP", context.getString(R.string.default_host));
            port = prefs.getInt("PREF_PORT_VIP", context.getResources().getInteger(R.integer.default_port));
        } else {
            address = prefs.getString("PREF_HOST", context.getString(R.string.default_host));
            port = prefs.getInt("PREF_PORT", context.getResources().getInteger(R.integer.default_port));
            boolean debug = AppConfig.debugMode;
        }
        boolean debug = AppConfig.debugMode;

        // Started before connecting so it runs while the Socket constructor blocks.
        new ConnectTimeoutThread(this).start();
        AppLog.logMessage("Connecting " + hashCode() + " " + address + ":" + port);
        // connecting stays true while the Socket constructor blocks; after a failure ConnectThread
        // clears it.
        connecting = true;
        try {
            socket = new Socket(address, port);
            this.port = port;
            host = address;
            serverAddress = address + ":" + port;
            connecting = false;
            AppLog.logMessage("Connect success " + address + ":" + port);
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            // connection open; the timeout thread may have cleared the socket meanwhile
            synchronized (host) {
                if (socket == null) {
                    throw new IOException("Socket is timeout");
                }
                AppLog.logDebug("Transport", "Set connection for timeout to TRUE");
                connected = true;
                // Wakes a thread waiting on the host monitor once the connection is marked open.
                host.notify();
            }
            lostSession = false;
            final NetworkObserver listener = new NetworkObserver(this);
            NotificationCenter.getInstance().register("NETWORK_NOTIFICATION", listener);
            // Callbacks registered before this connection are dropped, so their request ids no
            // longer match anything.
            listeners.clear();

            // Thread.MAX_PRIORITY, the same as the reader thread.
            heartbeatThread = new HeartbeatThread(this);
            heartbeatThread.setPriority(Thread.MAX_PRIORITY);
            heartbeatThread.start();
            retryCount = 0;
        } catch (final IOException ioex) {
            synchronized (host) {
                // Wakes any waiter on the host monitor before the failure is passed on to the
                // caller.
                host.notify();
            }
            throw ioex;
        }
    }

    /**
     * Runs only while connected, and clears connected itself, so calls after the first do nothing
     * until a new connection is made. It resets the image loader, broadcasts code 1, empties both
     * queues and wakes their waiters, drops all listeners, waits 1 s, interrupts a live connect
     * thread and starts a forced reconnect.
     */
    static void handleDisconnect(ConnectionManager manager) {
        if (manager.connected) {
            AppLog.logMessage("DISCONNECT");
            ImageLoader.getInstance().reset();
            NotificationCenter.getInstance().dispatch("NETWORK_NOTIFICATION", 1, "");
            manager.connected = false;
            manager.sendQueue.clear();
            manager.outQueue.clear();
            synchronized (manager.sendQueue) {
                manager.sendQueue.clear();
                manager.sendQueue.notifyAll();
            }
            synchronized (manager.outQueue) {
                manager.outQueue.clear();
                manager.outQueue.notifyAll();
            }
            if (!manager.listeners.isEmpty()) {
                manager.listeners.clear();
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
            }
            if (manager.connectThread != null && manager.connectThread.isAlive()) {
                manager.connectThread.interrupt();
            }
            // connected is already false here, so openConnection's guard passes unless a connect
            // is still in progress.
            manager.openConnection(true);
        }
    }

    static Thread startMonitorThread(ConnectionManager manager) {
        Thread thread = new MonitorThread(manager);
        thread.start();
        return thread;
    }

    /**
     * Clears the socket field; done before openSocket's post-connect check, it makes that check
     * throw "Socket is timeout". Always returns null.
     */
    static Socket clearSocket(ConnectionManager manager) {
        manager.socket = null;
        return null;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Parses each incoming packet first as GameDataResponse, then as JsonResponse; a packet
     * neither can parse is logged and dropped. Type 0 is matched to its listener by request id,
     * which is removed before the callback runs, and unknown ids are ignored. Type 1 goes to
     * ListenerRegistry.onPush; other types are ignored. Exceptions and OutOfMemoryError are
     * logged, not thrown.
     */
    public final void onPacketReceived(Packet packet) {
        BaseResponse response;
        try {
            response = new GameDataResponse(packet);
        } catch (Exception e) {
            try {
                response = new JsonResponse(packet);
            } catch (Exception e1) {
                AppLog.logMessage(e.toString() + " " + (packet == null));
                e1.printStackTrace();
                return;
            }
        }
        try {
            // type 0 answers a registered request, type 1 is a server push
            if (packet.type == 0) {
                Integer requestId = packet.requestId;
                ListenerEntry entry;
                synchronized (listeners) {
                    entry = (ListenerEntry) listeners.get(requestId);
                }
                if (entry == null) {
                    return;
                }
                ResponseCallback callback = entry.callback;
                AppLog.logDebug("Listener", "Remove Listener: " + new String(packet.command) + ", " + (int) packet.subCommand + ", " + packet.requestId);
                listeners.remove(requestId);
                if (callback != null) {
                    try {
                        JsonResponse json = (JsonResponse) response;
                        // Same outcome rules as dispatchResponse with one extra step: without
                        // error_code, a code key decides, 0 meaning success and anything else
                        // onError with msg. Example: {"code":3,"msg":"m"} calls onError("m", 3).
                        if (json.hasKey("error_code")) {
                            int errorCode = json.getInt("error_code");
                            if (errorCode == 0) {
                                callback.onResponse(json);
                                return;
                            }
                            String message;
                            if (json.hasKey("msg")) {
                                message = json.getString("msg");
                            } else {
                                message = json.getString("error");
                            }
                            if (json.hasKey("id_van_choi")) {
                                callback.onError(message, errorCode, json.getString("id_van_choi"));
                                return;
                            }
                            callback.onError(message, errorCode);
                            return;
                        }
                        if (json.hasKey("code")) {
                            int code = json.getInt("code");
                            if (code == 0) {
                                callback.onResponse(json);
                                return;
                            }
                            String message = json.getString("msg");
                            if (json.hasKey("id_van_choi")) {
                                callback.onError(message, code, json.getString("id_van_choi"));
                                return;
                            }
                            callback.onError(message, code);
                            return;
                        }
                        if (json.hasKey("ok")) {
                            callback.onResponse(json);
                            return;
                        }
                        if (json.hasKey("data")) {
                            callback.onResponse(json);
                            return;
                        }
                        if (json.hasKey("msg")) {
                            callback.onResponse(json);
                            return;
                        }
                        String message;
                        if (json.hasKey("error")) {
                            message = json.getString("error");
                        } else {
                            message = "";
                        }
                        int errorCode = -1;
                        if (json.hasKey("error_code")) {
                            errorCode = json.getInt("error_code");
                        }
                        if (json.hasKey("id_van_choi")) {
                            callback.onError(message, errorCode, json.getString("id_van_choi"));
                            return;
                        }
                        callback.onError(message, errorCode);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            if (packet.type == 1) {
                ListenerRegistry.getInstance().onPush(response);
            }
        } catch (Exception e) {
            AppLog.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        } catch (OutOfMemoryError e) {
            AppLog.logWithoutException(getClass().getName(), "Error:" + e.getMessage());
        }
    }

    /**
     * Registers the callback under its hashCode with a timestamp, queues the packet and wakes one
     * thread waiting on sendQueue. The callback must be non-null, and replies are looked up by
     * request id, which sendAck sets to the callback's hashCode.
     */
    public final void sendRequest(final Packet packet, final ResponseCallback call_back) {
        synchronized (sendQueue) {
            AppLog.logDebug("Listener", "Add Listener: " + packet.describe());
            // A second request with the same callback replaces the earlier entry.
            listeners.put(call_back.hashCode(), new ListenerEntry(call_back, System.currentTimeMillis()));
            sendQueue.addElement(packet);
            sendQueue.notify();
        }
    }

    public final void setActivity(BaseActivity mainactivity) {
        activity = mainactivity;
        if (activity != null && activity instanceof GameActivity) {
            timeout = 20000;
        } else {
            timeout = 30000;
        }
    }

    /**
     * Falls back to the host URL from string resources when the list is still empty; the
     * application must be non-null in that case.
     */
    public final void setApplication(MyApplication myapplication) {
        application = myapplication;
        if (hosts == null || hosts.length == 0) {
            hosts = new String[]{application.getResources().getString(R.string.url_to_get_connect_address)};
        }
    }

    /**
     * Starts a connect thread only when neither connected nor connecting, discarding any pending
     * packets first.
     */
    public final synchronized void openConnection(boolean forced) {
        AppLog.logMessage("openConnection: " + connected + " " + connecting + " reconnect: " + forced);
        if (!connected && !connecting) {
            sendQueue.clear();
            connectThread = new ConnectThread(this, forced);
            connectThread.start();
        }
    }

    /**
     * A null callback gives false; otherwise checks the key that sendRequest used.
     */
    public final boolean hasListener(final ResponseCallback resp_callback) {
        boolean flag;
        if (resp_callback == null) {
            flag = false;
        } else {
            synchronized (listeners) {
                flag = listeners.containsKey(resp_callback.hashCode());
            }
        }
        return flag;
    }

    /**
     * Removes the entry only when it exists and holds a callback; the argument must be non-null.
     */
    public final void removeListener(final ResponseCallback resp_callback) {
        final ListenerEntry entry = (ListenerEntry) listeners.get(resp_callback.hashCode());
        if (entry != null && entry.callback != null) {
            listeners.remove(resp_callback.hashCode());
        }
    }

    /**
     * Stores the negation: passing true clears lostSession and passing false sets it.
     */
    public final void setLostSession(boolean flag) {
        lostSession = !flag;
    }

    public final boolean isConnected() {
        return connected;
    }

    public final boolean isLostSession() {
        // Logs the value on every call.
        AppLog.logMessage("lostSession: " + lostSession);
        return lostSession;
    }

    /**
     * Tears the connection down without reconnecting: it clears state, queues and listeners,
     * interrupts a live connect thread, closes the streams and socket (nulling each even if close
     * fails) and wakes waiters on both queues. Because connected is cleared first, a later
     * handleDisconnect does nothing.
     */
    public final void disconnect() {
        AppLog.logMessage("FREECONNECTION");
        connected = false;
        connecting = false;
        sendQueue.removeAllElements();
        outQueue.clear();
        listeners.clear();
        if (connectThread != null && connectThread.isAlive()) {
            connectThread.interrupt();
        }
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (IOException e) {
                inputStream = null;
                e.printStackTrace();
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                outputStream = null;
                e.printStackTrace();
            }
        }
        if (socket != null) {
            try {
                socket.close();
                socket = null;
            } catch (IOException e) {
                socket = null;
                e.printStackTrace();
            }
        }
        synchronized (outQueue) {
            outQueue.notifyAll();
        }
        synchronized (sendQueue) {
            sendQueue.notifyAll();
        }
    }
}

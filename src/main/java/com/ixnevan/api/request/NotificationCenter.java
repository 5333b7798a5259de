package com.ixnevan.api.request;

import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.AppLog;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This is Notification Handler for Dispatching local event. Such as Network
 * connected.
 * 
 * This class is implemented as a Publish, Subscription model.
 * 
 * The client will use this way for dispatch, register, unregister event.
 */
public final class NotificationCenter {

	/**
	 * The instance of NotificationHandler
	 */
	private static NotificationCenter instance = null;

	private final String tag = "NotificationHandler";

	private Hashtable listeners;

	/**
	 * Singleton access
	 * 
	 * @return
	 */
	public static NotificationCenter getInstance() {
		if (instance == null) {
			instance = new NotificationCenter();
		}
		return instance;
	}

	/**
	 * Private constructor for the singleton
	 */
	private NotificationCenter() {
		listeners = new Hashtable();
	}

	/**
	 * Describe about Network event and convert code to string.
	 * 
	 * @param event
	 * @return
	 */
	public static String describeNetworkEvent(int event) {
		String des = "";
		if (!AppConfig.debugMode) {
			return des;
		}
		switch (event) {
			case 5:
				des = "NETWORK_OPEN_CONNECT_SUCCESS";
				break;

			case 1:
				des = "NETWORK_DISCONECT";
				break;

			case 0:
				des = "NETWORK_CONNECT_SUCCESS";
				break;

			case 2:
				des = "NETWORK_CONNECTION_NOT_FOUND";
				break;

			case 3:
				des = "NETWORK_RECONNECT_SUCCESS";
				break;

			case 4:
				des = "NETWORK_RECONNECT_LOST_SESSION";
				break;
			case -1:
				des = "NETWORK_CONNECTING";
				break;
		}
		return des;
	}

	// get a listener vector with given index
	// search into listener table
	private Vector getListeners(String notification_name) {
		Vector list_listener;
		if (listeners.containsKey(notification_name)) {
			list_listener = (Vector) listeners.get(notification_name);
		} else {
			list_listener = new Vector();
			listeners.put(notification_name, list_listener);
		}
		return list_listener;
	}

	public final void clearListeners(String notification_name) {
		synchronized (listeners) {
			Vector currListener = getListeners(notification_name);
			currListener.clear();
		}
	}

	/**
	 * Dispatch local event
	 * 
	 * @param notification_name
	 * @param notification_event
	 * @param data
	 */
	public final void dispatch(final String notification_name,
			final int notification_event, final String data) {
		synchronized (listeners) {
			Vector currListener = getListeners(notification_name);
			AppLog.logWithoutException(tag, "dispatch: " + notification_name + " "
					+ describeNetworkEvent(notification_event) + " "
					+ currListener.size());
			if (!currListener.isEmpty()) {
				for (int i = 0; i < currListener.size(); i++) {
					NotificationListener listener = (NotificationListener) currListener
							.elementAt(i);
					AppLog.logWithoutException(tag, listener.getClass()
							.toString()
							+ " " + listener.hashCode());
					listener.onNotification(notification_name,
							notification_event, data);
					// A listener that removed itself shifted the rest down by one
					if (!currListener.contains(listener))
						i--;
				}

			}
		}
	}

	/**
	 * Register an incoming event.
	 * 
	 * @param notification_name
	 * @param listener
	 */
	public final void register(final String notification_name,
			final NotificationListener listener) {
		AppLog.logWithoutException(tag, "register: "
				+ listener.getClass().toString() + " " + listener.hashCode());

		synchronized (listeners) {
			Vector currListener = getListeners(notification_name);
			if (!currListener.contains(listener))
				currListener.add(listener);
		}
	}

	public final void notifyStringEvent(String gameEvent, String message) {
		dispatch(
				gameEvent,
				5,
				message);
	}

	/**
	 * Unregister a previous event
	 * 
	 * @param notification_name
	 * @param listener
	 */
	public final void unregister(final String notification_name,
			final NotificationListener listener) {
		AppLog.logWithoutException(tag, "unregister: "
				+ listener.getClass().toString() + " " + listener.hashCode());
		synchronized (listeners) {
			Vector currListener = getListeners(notification_name);
			currListener.remove(listener);
		}
	}

}

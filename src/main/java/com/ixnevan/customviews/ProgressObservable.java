package com.ixnevan.customviews;

import java.util.Observable;

/**
 * The time-counting observable of a ProgressView: every notifyObservers reaches the observers
 * (0 when the time is up, -1 at the warning point).
 */
final class ProgressObservable extends Observable {
	final ProgressView view;

	ProgressObservable(ProgressView view) {
		this.view = view;
	}

	@Override
	public void notifyObservers(Object arg) {
		setChanged();
		super.notifyObservers(arg);
	}
}

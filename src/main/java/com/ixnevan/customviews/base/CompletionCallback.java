package com.ixnevan.customviews.base;

/**
 * Told when a chip animation (or its instant replacement) has finished.
 */
public interface CompletionCallback {
	void onComplete();
}

package com.ixnevan.customviews.base;

/**
 * Work run once a chip collect or settle animation has ended.
 */
public interface TaskRunner {
	void run();
}

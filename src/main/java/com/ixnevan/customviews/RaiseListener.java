/*
 * Callback that receives the confirmed raise amount and whether it is an all-in bet.
 */
package com.ixnevan.customviews;

public interface RaiseListener {
	public void confirm(long betAmount, boolean isAllInAmount); 
}

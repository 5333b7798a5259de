package com.ixnevan.customviews;

/**
 * The seat-dialog name of SeatSelectListener: the same callback, so one can be passed where the
 * other is asked for.
 */
public interface OnSeatSelectListener extends SeatSelectListener {
}

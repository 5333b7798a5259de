/*
 * One-method callback run when an operation signals it has completed.
 */
package com.ixnevan.ui;

public interface OnCompleteCallback {

    void onComplete();
}

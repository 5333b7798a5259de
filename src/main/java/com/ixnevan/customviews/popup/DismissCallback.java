/*
 * Declares no methods; PopupMenu stores one in its dismissCallback field.
 */
package com.ixnevan.customviews.popup;

public interface DismissCallback {

}

/*
 * Empty interface with no methods, so implementers have nothing to define.
 */
package com.ixnevan.games.songbai.lieng.customviews;

public interface ChipCallback {
}

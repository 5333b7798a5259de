/*
 * Deal listener bound to a BaiCaoActivity; its onDealFinished takes no action when dealing ends.
 */
package com.ixnevan.games.songbai;

final class DealCallbackAdapter implements DealListener {
    final BaiCaoActivity activity;

    DealCallbackAdapter(BaiCaoActivity baicao) {
        activity = baicao;
    }

    @Override
    public final void onDealFinished() {
    }
}

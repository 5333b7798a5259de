package com.ixnevan.games.songbai;

/**
 * Deal callback whose completion hook does nothing.
 */
final class DealCallbackAdapter implements DealCallback {
    final BaiCaoActivity activity;

    DealCallbackAdapter(BaiCaoActivity baicao) {
        activity = baicao;
    }

    @Override
    public final void onCallbackDone() {
    }
}

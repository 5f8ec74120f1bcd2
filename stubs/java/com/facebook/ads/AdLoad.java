// Part of the Audience Network stand-in: how every ad answers its load.
package com.facebook.ads;

import java.util.function.Supplier;

import stubs.ads.Placeholder;

final class AdLoad {

    private AdLoad() {
    }

    /**
     * Answers ad's load later on the main thread, so a listener set after loadAd still hears it:
     * with a placement id, onServed runs and the listener hears onAdLoaded; without one, onError.
     */
    static void answer(final Ad ad, String placementId, final Runnable onServed,
                       final Supplier<? extends AdListener> listener) {
        final boolean served = placementId != null && !placementId.isEmpty();
        Placeholder.answer(() -> {
            if (served) {
                onServed.run();
            }
            AdListener adListener = listener.get();
            if (adListener == null) {
                return;
            }
            if (served) {
                adListener.onAdLoaded(ad);
            } else {
                adListener.onError(ad, AdError.noPlacement());
            }
        });
    }
}

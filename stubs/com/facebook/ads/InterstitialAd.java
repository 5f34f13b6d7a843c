package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network SDK's interstitial ad. There is no ad server here, so
 * a load answers its listener "no fill" and nothing is ever shown.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    /** Keeps the listener that loadAd() answers. */
    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad: with no ad server, the listener hears "no fill". */
    public void loadAd() {
        // Fails every load at once, unlike the SDK, which fetches asynchronously and may call
        // onAdLoaded.
        if (listener != null) {
            listener.onError(this, new AdError("No fill"));
        }
    }

    /** Shows the loaded ad; none ever loads here. */
    public void show() {
    }
}

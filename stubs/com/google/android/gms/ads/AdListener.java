package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad listener, which no registry here serves; no ad service is
 * rebuilt here. Each event does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

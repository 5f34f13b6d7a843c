package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network SDK's interstitial ad. There is no ad server here, so
 * a load answers its listener "no fill" and nothing is ever shown.
 */
public class g implements a_2 {
    private i listener;

    public g(Context context, String placementId) {
    }

    /** Keeps the listener that a() answers. */
    public void a(i listener) {
        this.listener = listener;
    }

    /** Loads an ad: with no ad server, the listener hears "no fill". */
    public void a() {
        if (listener != null) {
            listener.a(this, new b("No fill"));
        }
    }

    /** Shows the loaded ad; none ever loads here. */
    public void b() {
    }
}

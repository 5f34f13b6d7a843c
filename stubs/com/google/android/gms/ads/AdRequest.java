package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request: it carries nothing, since there is no ad server here.
 */
public class AdRequest {
    /** The error code a load fails with when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        /**
         * Builds an empty request, with none of the SDK builder's options.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

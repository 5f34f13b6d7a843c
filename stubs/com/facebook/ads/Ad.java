package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's ad type, which no registry here serves; no ad
 * service is rebuilt here. It is what the listener's callbacks are handed.
 */
public interface Ad {
}

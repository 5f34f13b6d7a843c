package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's interstitial listener: a(ad) when loaded,
 * a(ad, error) when the load failed, b to e the other events.
 */
public interface i {
    void a(a_2 ad);

    void a(a_2 ad, b error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}

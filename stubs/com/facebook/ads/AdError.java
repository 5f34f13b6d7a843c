/*
 * Holds only a message, which toString returns; the SDK's AdError also carries an error code.
 */
package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's ad error. With no ad server every load fails
 * with "no fill".
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

/*
 * Stand-in for AdMob's AdRequest and its Builder (Google Mobile Ads SDK, not served by any
 * registry here): an empty request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

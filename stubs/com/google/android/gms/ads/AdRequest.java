package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdRequest (no registry serves the real one): a request that carries
 * nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

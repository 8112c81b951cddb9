package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdListener (no registry serves the real one). The stand-in serves no
 * ad, so nothing calls it.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}

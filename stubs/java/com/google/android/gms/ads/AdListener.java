package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad listener (no registry here serves the SDK). No ad server
 * answers here, so nothing calls it.
 */
public abstract class AdListener {
    /**
     * Only this callback exists here; the SDK's listener also has failure and opening callbacks.
     */
    public void onAdLoaded() {
    }
}

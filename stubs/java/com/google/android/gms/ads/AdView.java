package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner view (no registry here serves the SDK). There is no ad
 * server, so a load never completes and the view stays empty.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
    }

    /**
     * Does nothing and never calls the listener; the SDK fetches an ad and reports through the
     * listener.
     */
    public void loadAd(AdRequest adRequest) {
    }
}

/*
 * Loads and shows AdMob and Facebook banner and interstitial ads, and falls back to AdMob whenever
 * a Facebook ad errors or is not ready. Each banner goes into a caller's LinearLayout, which stays
 * hidden until an ad loads. Interstitials are held in static fields, so initialAdmobInterstitial
 * or initialFacebookInterstitial must run before any request or show call. Counted show calls on
 * both networks share mCount, and a counted call only tries to show when it brings mCount up to
 * interstitialFrequence.
 */
package com.lannetro.cutebackgrounds.adsconfig;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lannetro.cutebackgrounds.globals.SettingsClasse;

public class admobfacebook {

    private static InterstitialAd fbInterstitislAd;
    /**
     * Starts one below interstitialFrequence so the first counted call shows at once. With a
     * frequency of 3 it starts at 2, and the first counted call makes it 3 and shows. It then
     * resets to 0, so the fourth counted call shows next.
     */
    public static int mCount = SettingsClasse.interstitialFrequence - 1;
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;


    /**
     * The layout is hidden first and made visible only by onAdLoaded, so a failed load leaves no
     * empty space. The banner is added without removing views already in the layout.
     */
    public static void admobBannerCall(final Activity acitivty, final LinearLayout linerlayout) {

        linerlayout.setVisibility(View.GONE);
        final AdView mAdView = new AdView(acitivty);
        mAdView.setAdUnitId(SettingsClasse.admBanner);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        linerlayout.setVisibility(View.GONE);
        linerlayout.addView(mAdView);

        mAdView.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linerlayout.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Tries a Facebook banner 50dp high first. On error, an AdMob banner is requested into the
     * same layout, next to the Facebook view already added there.
     */
    public static void facebookBannerCall(final Activity acitivty, final LinearLayout linerlayout) {

        linerlayout.setVisibility(View.GONE);
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(acitivty, SettingsClasse.fbBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        linerlayout.addView(adView);

        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "BanneronError ");
                admobBannerCall(acitivty, linerlayout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("TAG", "onAdLoaded ");
                linerlayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("TAG", "onAdClicked ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("TAG", "onLoggingImpression ");
            }
        });
        adView.loadAd();
    }


    /**
     * Creates the shared AdMob interstitial and starts its first load; the AdMob request and show
     * paths dereference mInterstitialAd.
     */
    public static void initialAdmobInterstitial(Activity acitivty) {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(acitivty);
        mInterstitialAd.setAdUnitId(SettingsClasse.admInterstitial);
        requestNewAdmobInterstitial();
    }

    /**
     * AdMob is set up too because the Facebook show methods fall back to showadmobInterstitial.
     */
    public static void initialFacebookInterstitial(Activity activity) {
        initialAdmobInterstitial(activity);
        fbInterstitislAd = new InterstitialAd(activity, SettingsClasse.fbInterstitial);
        requestNewFacebookInterstitial();
    }

    /**
     * Must follow initialAdmobInterstitial, or mInterstitialAd is null.
     */
    public static void requestNewAdmobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public static void requestNewFacebookInterstitial() {
        fbInterstitislAd.loadAd();

    }

    /**
     * With iscount false it shows whenever an ad is loaded. Both a show and a miss start a new
     * load.
     */
    public static void showadmobInterstitial(final boolean iscount) {

        if (iscount) {
            mCount++;

            if (SettingsClasse.interstitialFrequence == mCount) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // Waits 5000 ms before loading the next ad. new Handler() binds to the calling
                    // thread's Looper, so this must run on a thread that has one, such as the main
                    // thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            requestNewAdmobInterstitial();

                        }
                    }, 5000);
                    mCount = 0;

                } else {
                    requestNewAdmobInterstitial();
                    // Steps the counter back to interstitialFrequence - 1, so the next counted
                    // call retries instead of waiting a full cycle.
                    mCount--;
                }

            }
        } else {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        requestNewAdmobInterstitial();

                    }
                }, 5000);

            } else {
                requestNewAdmobInterstitial();
            }
        }

    }

    public static void showFacebookInterstitial(final boolean iscount) {

        if (iscount) {
            mCount++;
            if (SettingsClasse.interstitialFrequence == mCount) {

                if (fbInterstitislAd != null && fbInterstitislAd.isAdLoaded()) {
                    fbInterstitislAd.show();

                    // Reloads on dismissal so a Facebook ad is ready for the next show.
                    fbInterstitislAd.setAdListener(new InterstitialAdListener() {


                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            requestNewFacebookInterstitial();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {


                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                    });
                    mCount = 0;

                } else {
                    // A failed or missing Facebook load is asked for again for the next show.
                    if (fbInterstitislAd != null) {
                        requestNewFacebookInterstitial();
                    }
                    // Undoes this call's increment, because showadmobInterstitial(true) adds it
                    // again. With a frequency of 3, mCount goes from 3 back to 2, then AdMob makes
                    // it 3 and tries to show on this same call.
                    mCount--;
                    showadmobInterstitial(true);
                }

            }
        } else {
            if (fbInterstitislAd != null && fbInterstitislAd.isAdLoaded()) {
                fbInterstitislAd.show();

                fbInterstitislAd.setAdListener(new InterstitialAdListener() {


                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        requestNewFacebookInterstitial();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {


                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                });
            } else {
                // No loaded Facebook ad: Facebook is asked for again and AdMob is tried without
                // counting.
                if (fbInterstitislAd != null) {
                    requestNewFacebookInterstitial();
                }
                showadmobInterstitial(false);

            }
        }


    }
}

/*
 * Checks the interstitial counter in admobfacebook through a fake AdMob interstitial whose loaded
 * state the test sets and whose show calls it counts.
 */
package com.lannetro.cutebackgrounds;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.InterstitialAd;
import com.lannetro.cutebackgrounds.adsconfig.admobfacebook;
import com.lannetro.cutebackgrounds.globals.SettingsClasse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Read by the fake's isLoaded; it starts false and is switched on partway through.
     */
    boolean loaded;
    int shown;

    @Test
    public void everySecondCountedTapShowsAnInterstitialAndAMissRetriesOnTheNext() {
        admobfacebook.mInterstitialAd = new InterstitialAd(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean isLoaded() {
                return loaded;
            }

            @Override
            public void show() {
                shown++;
            }
        };
        assertEquals(2, SettingsClasse.interstitialFrequence);
        // Starts one below the frequency so the very next tap reaches it.
        admobfacebook.mCount = SettingsClasse.interstitialFrequence - 1;

        // The first tap reaches the frequency, but no ad is loaded: the count steps back.
        admobfacebook.showFacebookInterstitial(true);
        assertEquals(0, shown);
        assertEquals(1, admobfacebook.mCount);

        // Now loaded: the tap that reaches the frequency shows the ad and resets the count to
        // zero.
        loaded = true;
        admobfacebook.showFacebookInterstitial(true);
        assertEquals(1, shown);
        assertEquals(0, admobfacebook.mCount);

        // After a reset one tap is not enough; with frequency 2, the second tap shows the ad
        // again.
        admobfacebook.showFacebookInterstitial(true);
        assertEquals(1, shown);
        admobfacebook.showFacebookInterstitial(true);
        assertEquals(2, shown);
    }
}

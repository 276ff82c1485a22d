/*
 * Static app settings: the theme default, data source, contact and link strings, ad options and ad
 * unit ids, and tab switches. The class extends Activity but declares only static fields.
 */
package com.lannetro.cutebackgrounds.globals;

import android.app.Activity;

import com.lannetro.cutebackgrounds.BuildConfig;

public class SettingsClasse extends Activity {
	/**
	 * Constants stores this as the theme when no theme has been saved yet.
	 */
	public static String firstTheme = "p";
	/**
	 * Where SplashActivity loads the wallpaper data file from.
	 */
	public static String dataUrl = BuildConfig.SERVER_URL;
	public static String contactMail = "contact@studio.example";
	public static String more_apps_link = "https://apps.studio.example/more";
	public static String privacy_policy_url = "https://apps.studio.example/privacy";
	public static boolean isFacebookAdPriority = false;
	public static int interstitialFrequence = 2;
	public static int nativeAdCount = 30;
	public static boolean isFacebookNativeAds = false;

	public static String publisher_id = "pub-XXXXXXXXXXXXXXXX";
	public static String fbInterstitial = "";
	public static String fbBanner = "";
	public static String fbNativeAd = "";
	public static String admBanner = "";
	public static String admNative = "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_ID";
	public static String admInterstitial = "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID";

	public static String shop_url = "";
	public static boolean multipleTabsSwitch = true;
	public static boolean isCategoriesSwitch = false;
	public static boolean isShopTab = false;
}

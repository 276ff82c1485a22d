/*
 * Static getters and setters that keep an app-open count, a rated flag, a popup-open flag and a
 * week-date string in one private preferences file. Each call looks up the file again from the
 * given Context, and each setter saves with commit, so the write has finished before it returns.
 * The static fields only hold the handle from the latest lookup. Reads that find no stored value
 * return 0, false, false and an empty string respectively.
 */
package com.lannetro.cutebackgrounds.globals;

import android.content.Context;
import android.content.SharedPreferences;

public class Globals {

	/**
	 * All four handles refer to the same appOpenCountingFile; the distinct keys appOpenCounting,
	 * isRate, isPopupOpen and weekDate keep the values apart.
	 */
	static SharedPreferences sharedPreferencesAppOpen;
	static SharedPreferences sharedPreferencesIsRate;
	static SharedPreferences sharedPreferencesPopupOpen;
	static SharedPreferences sharedpreferencesWeekDate;

	public static void setAppOpenCounting(Context context, int count) {
		sharedPreferencesAppOpen = context.getSharedPreferences
				("appOpenCountingFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferencesAppOpen.edit();
		editor.putInt("appOpenCounting", count);
		// commit writes before returning, unlike the apply that Constants uses, so a getter called
		// right after sees the new count.
		editor.commit();
	}

	public static int getAppOpenCounting(Context context) {
		sharedPreferencesAppOpen = context.getSharedPreferences
				("appOpenCountingFile", Context.MODE_PRIVATE);
		return sharedPreferencesAppOpen.getInt("appOpenCounting", 0);
	}

	public static void setRated(Context context,boolean isRated){

		sharedPreferencesIsRate = context.getSharedPreferences("appOpenCountingFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferencesIsRate.edit();
		editor.putBoolean("isRate", isRated);
		editor.commit();
	}

	public static boolean isRated(Context context){

		sharedPreferencesIsRate = context.getSharedPreferences("appOpenCountingFile",Context.MODE_PRIVATE);
		return sharedPreferencesIsRate.getBoolean("isRate",false);
	}

	public static void setPopupOpen(Context context,boolean isPopupOpen){

		sharedPreferencesPopupOpen = context.getSharedPreferences("appOpenCountingFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferencesPopupOpen.edit();
		editor.putBoolean("isPopupOpen", isPopupOpen);
		editor.commit();
	}

	public static boolean isPopupOpen(Context context){

		sharedPreferencesPopupOpen = context.getSharedPreferences("appOpenCountingFile",Context.MODE_PRIVATE);
		return sharedPreferencesPopupOpen.getBoolean("isPopupOpen",false);
	}

	public static void setWeekDate(Context context,String weekDate){

		// The string is stored as given; no date format is checked.
		sharedpreferencesWeekDate = context.getSharedPreferences("appOpenCountingFile",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferencesWeekDate.edit();
		editor.putString("weekDate", weekDate);
		editor.commit();

	}

	public static String getWeekDate(Context context){
		sharedpreferencesWeekDate = context.getSharedPreferences("appOpenCountingFile",Context.MODE_PRIVATE);
		return sharedpreferencesWeekDate.getString("weekDate","");
	}
}

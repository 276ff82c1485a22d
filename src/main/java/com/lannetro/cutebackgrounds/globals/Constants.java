/*
 * Keeps the theme choice in the private "setting" preferences file through one static handle,
 * which the constructor opens and seeds with SettingsClasse.firstTheme when no theme is stored
 * yet.
 */
package com.lannetro.cutebackgrounds.globals;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannetro.cutebackgrounds.models.wallpaperModel.WallpaperModel;

public class Constants implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static SharedPreferences sharedPreferences;
    public static WallpaperModel wallpaperModel;
    public static WallpaperModel wallpaperModel2;

    /**
     * Must run before setTheme or getTheme, because they use the static handle set here; a theme
     * that is already saved is left unchanged.
     */
    public Constants(Context context) {
        sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        if (!sharedPreferences.contains("theme")) {
            sharedPreferences.edit().putString("theme", SettingsClasse.firstTheme).apply();
        }
    }

    public void setTheme(String str) {
        sharedPreferences.edit().putString("theme", str).apply();
    }

    public String getTheme() {
        return sharedPreferences.getString("theme", "");
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {

    }

}

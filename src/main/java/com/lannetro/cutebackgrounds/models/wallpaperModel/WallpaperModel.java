/*
 * Holds the parsed data file as two lists that Gson fills through the annotated fields, and is
 * Serializable so it can travel as an intent extra from the splash to the main screen.
 */
package com.lannetro.cutebackgrounds.models.wallpaperModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson mapping of the whole data file: its "categories" and "wallpapers" arrays.
 */
public class WallpaperModel implements Serializable {

    /**
     * Stays null if the JSON has no "categories" key; the getters return the stored lists as they
     * are.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
    @SerializedName("wallpapers")
    @Expose
    private List<Wallpaper> wallpapers = null;

    public List<Category> getCategories() {
        return categories;
    }

    public List<Wallpaper> getWallpapers() {
        return wallpapers;
    }
}

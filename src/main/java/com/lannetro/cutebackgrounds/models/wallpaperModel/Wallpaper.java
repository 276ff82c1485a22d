/*
 * Maps one wallpaper JSON object onto fields through Gson's SerializedName keys, with plain
 * getters and setters for callers. Because it implements Serializable, a whole instance can be
 * written and read through Java object serialization.
 */
package com.lannetro.cutebackgrounds.models.wallpaperModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wallpaper implements Serializable {

    /**
     * This is a boxed Integer, so it stays null rather than 0 when the wallpaper_index key is
     * missing.
     */
    @SerializedName("wallpaper_index")
    @Expose
    private Integer wallpaperIndex;
    @SerializedName("wallpaper_name")
    @Expose
    private String wallpaperName;
    /**
     * As a primitive boolean, a missing house_ad key leaves it false. Gson binds the field itself,
     * so the isHouseAd and setHouseAd accessor names have no effect on the JSON key.
     */
    @SerializedName("house_ad")
    @Expose
    private boolean isHouseAd;
    @SerializedName("open_site_url")
    @Expose
    private String openSiteUrl;
    @SerializedName("wallpaper_url")
    @Expose
    private String wallpaperUrl;
    @SerializedName("category_type")
    @Expose
    private String categoryType;
    public Integer getWallpaperIndex() {
        return wallpaperIndex;
    }

    public void setWallpaperIndex(Integer wallpaperIndex) {
        this.wallpaperIndex = wallpaperIndex;
    }

    public String getWallpaperName() {
        return wallpaperName;
    }

    public void setWallpaperName(String wallpaperName) {
        this.wallpaperName = wallpaperName;
    }

    public boolean isHouseAd() {
        return isHouseAd;
    }

    public void setHouseAd(boolean houseAd) {
        isHouseAd = houseAd;
    }

    public String getOpenSiteUrl() {
        return openSiteUrl;
    }

    public void setOpenSiteUrl(String openSiteUrl) {
        this.openSiteUrl = openSiteUrl;
    }

    public String getWallpaperUrl() {
        return wallpaperUrl;
    }

    public void setWallpaperUrl(String wallpaperUrl) {
        this.wallpaperUrl = wallpaperUrl;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }
}

package com.lannetro.cutebackgrounds.models.wallpaperModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One category of the data file; its type is the key its wallpapers carry as category_type.
 */
public class Category implements Serializable {

    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * This value is compared with equals to each wallpaper's category type, so case and spaces
     * matter.
     */
    @SerializedName("category_type")
    @Expose
    private String categoryType;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryType() {
        return categoryType;
    }
}

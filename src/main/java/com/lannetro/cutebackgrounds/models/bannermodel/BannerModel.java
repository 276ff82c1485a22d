/*
 * Holds the shop banner list that Gson reads from the shopBanners JSON key.
 */
package com.lannetro.cutebackgrounds.models.bannermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerModel {

    /**
     * This stays null, not an empty list, when the key is absent from the JSON.
     */
    @SerializedName("shopBanners")
    @Expose
    private List<ShopBanner> shopBanners = null;

    public List<ShopBanner> getShopBanners() {
        return shopBanners;
    }

    public void setShopBanners(List<ShopBanner> shopBanners) {
        this.shopBanners = shopBanners;
    }

}

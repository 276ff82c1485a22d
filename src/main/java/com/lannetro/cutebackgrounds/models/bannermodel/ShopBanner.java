package com.lannetro.cutebackgrounds.models.bannermodel;

/**
 * Element type of BannerModel's "shopBanners" list; nothing reads its fields.
 */
public class ShopBanner {
}

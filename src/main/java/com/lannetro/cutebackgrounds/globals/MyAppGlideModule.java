package com.lannetro.cutebackgrounds.globals;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's {@link AppGlideModule}; uses Glide's default configuration.
 */
public final class MyAppGlideModule extends AppGlideModule {
}

package com.lannetro.cutebackgrounds.globals;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point to Glide that hands out {@link GlideRequests}; Glide builds them through the app's
 * generated module.
 */
public final class GlideApp {
    /**
     * The class only holds a static method and is never instantiated.
     */
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only while the app's generated module builds GlideRequests.
        return (GlideRequests) Glide.with(context);
    }
}

/*
 * Bridges Glide's setup to the app's own module. The option, component and manifest-parsing calls
 * pass straight to one MyAppGlideModule instance held for this object's life. The request-manager
 * factory makes the RequestManagers Glide builds through it into GlideRequests, and GlideApp.with
 * relies on that when it casts the result of Glide.with.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.lannetro.cutebackgrounds.globals.GlideRequests;
import com.lannetro.cutebackgrounds.globals.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's module in the form Glide looks it up by name: it wraps MyAppGlideModule and makes Glide
 * hand out GlideRequests, which GlideApp.with returns. Written by hand in place of the one Glide's
 * annotation processor writes.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    /**
     * No module classes are excluded; an empty set leaves manifest modules to the
     * isManifestParsingEnabled answer above.
     */
    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each build returns a fresh GlideRequests bound to the given lifecycle and tree node, so
        // each screen gets its own typed request manager.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}

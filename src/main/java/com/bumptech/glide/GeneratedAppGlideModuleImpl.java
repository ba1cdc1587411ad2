/*
 * Hands each of Glide's app-module hooks (options, component registration and manifest parsing) to
 * one GlideModule created along with this object. The Context passed to the constructor is not
 * used.
 */
package com.bumptech.glide;

import android.content.Context;

import com.priratix.commonlib.image.GlideModule;

/** What Glide's annotation processor writes for the app's @GlideModule; the Maven build runs none. */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModule appGlideModule = new GlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}

/*
 * Sets Glide's caches for the app: a 512 MB disk cache in a named folder under the app's internal
 * cache directory, and a 20 MB in-memory LRU cache. Manifest module parsing is turned off.
 */
package com.priratix.commonlib.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule

@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheFolderName(context), diskCacheSizeBytes()))
        builder.setMemoryCache(LruResourceCache(memoryCacheSizeBytes().toLong()))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {}

    /**
     * Returning false stops Glide from scanning the manifest for modules, so settings come from
     * annotated modules.
     */
    override fun isManifestParsingEnabled(): Boolean = false

    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes; converted to Long for LruResourceCache.
     */
    private fun memoryCacheSizeBytes(): Int = 1024 * 1024 * 20

    /**
     * 1024 × 1024 × 512 = 536,870,912 bytes, computed as Long because of the L suffix.
     */
    private fun diskCacheSizeBytes(): Long = 1024 * 1024 * 512L

    private fun diskCacheFolderName(context: Context): String {
        return "kft-cache-img"
    }
}

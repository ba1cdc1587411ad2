package com.priratix.commonlib.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.e_2
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import k.f_2

class GlideModule : e_2() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 512L makes the product a Long: 1024 * 1024 * 512 = 536,870,912 bytes.
        builder.i = k.e_2(context, diskCacheFolderName(context), diskCacheSizeBytes())
        builder.f = f_2(memoryCacheSizeBytes())
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {}

    override fun isManifestParsingEnabled(): Boolean = false

    /**
     * 1024 * 1024 * 20 = 20,971,520 bytes, which fits in an Int.
     */
    private fun memoryCacheSizeBytes(): Int = 1024 * 1024 * 20

    private fun diskCacheSizeBytes(): Long = 1024 * 1024 * 512L

    private fun diskCacheFolderName(context: Context): String {
        return "kft-cache-img"
    }
}
